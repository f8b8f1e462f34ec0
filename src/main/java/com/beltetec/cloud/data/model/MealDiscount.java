package com.beltetec.cloud.data.model;

/**
 * 套餐折扣阶梯 (discount step: a unit price for startNum..endNum pieces).
 */
public class MealDiscount {

    private Long id;
    /**
     * Both bounds and price are boxed and may be null; check them before comparing with a count.
     */
    private Integer startNum;
    private Integer endNum;
    private Float price;
    /**
     * UI selection flag only.
     */
    private boolean isSelect = false;

    public Long getId() {
        return id;
    }

    public Integer getStartNum() {
        return startNum;
    }

    public Integer getEndNum() {
        return endNum;
    }

    public Float getPrice() {
        return price;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
