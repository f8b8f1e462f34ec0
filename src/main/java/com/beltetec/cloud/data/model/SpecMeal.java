/*
 * Holds one purchasable meal spec: which meal and spec it belongs to, its duration and prices,
 * display text, status, and a client-side selected flag. The getters for duration, price,
 * linePrice and lowestPrice turn an unset field into zero, so callers doing arithmetic or
 * formatting on them never receive null. The remaining Long, Integer and Boolean getters can still
 * return null.
 */
package com.beltetec.cloud.data.model;

import java.io.Serializable;

/**
 * SpecMeal实体类
 */
public class SpecMeal implements Serializable {

    public SpecMeal() {

    }

    /**
     * 主键
     */
    private Long id;

    /**
     * 套餐Id
     */
    private Long mealId;

    /**
     * 套餐名
     */
    private String mealName;

    /**
     * 有效时长
     */
    private Long duration;

    /**
     * 套餐规格Id
     */
    private Long specId;


    /**
     * 售价
     */
    private Float price;

    /**
     * 划线价
     */
    private Float linePrice;

    /**
     * A primitive boolean that starts false, so a fresh object is always unselected; it pairs with
     * isSelect() and setSelect(), which name the property select.
     */
    private boolean isSelect = false;

    /**
     * 折扣后套餐最低售价
     */
    private Float lowestPrice;

    /**
     * 是否含折扣阶梯
     */
    private Boolean haveDiscountStep;

    /**
     * 文案
     */
    private String copywriter;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 备注
     */
    private String remark;

    /**
     * 创建时间
     */
    private Long createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMealId() {
        return mealId;
    }

    public void setMealId(Long mealId) {
        this.mealId = mealId;
    }

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    /**
     * Returns 0L for a null duration, so an unset spec cannot be told apart from one whose
     * duration was set to zero.
     */
    public Long getDuration() {
        if(null == duration){
            return 0L;
        }
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    /**
     * For example, new SpecMeal().getPrice() returns 0.0F; after setPrice(9.9F) it returns 9.9F.
     */
    public Float getPrice() {
        if(null == price){
            return 0F;
        }
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getLinePrice() {
        if(null == linePrice){
            return 0F;
        }
        return linePrice;
    }

    public void setLinePrice(Float linePrice) {
        this.linePrice = linePrice;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public void setCopywriter(String copywriter) {
        this.copywriter = copywriter;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Like getPrice, a null lowestPrice comes back as 0F, so comparing it with getPrice() on an
     * unset object gives 0F against 0F.
     */
    public Float getLowestPrice() {
        if(null == lowestPrice){
            return 0F;
        }
        return lowestPrice;
    }

    public void setLowestPrice(Float lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    /**
     * Unlike the price getters this one has no default and returns null when unset, so unboxing it
     * directly in a condition throws NullPointerException.
     */
    public Boolean getHaveDiscountStep() {
        return haveDiscountStep;
    }

    public void setHaveDiscountStep(Boolean haveDiscountStep) {
        this.haveDiscountStep = haveDiscountStep;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
