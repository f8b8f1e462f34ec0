/*
 * Bundles the beginner offer's display values: the offer and line prices, copy text, instance
 * count, duration, spec name and system version. Every field is a nullable wrapper or String with
 * plain getters and setters, so nothing here checks that price stays below linePrice or that the
 * counts are positive.
 */
package com.beltetec.cloud.data.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 新人体验
 */

public class BeginnerExperience implements Serializable {


    /**
     * 新人价格
     */
    private BigDecimal price;

    /**
     * 原价
     */
    private BigDecimal linePrice;

    /**
     * 文案
     */
    private String copywriter;

    /**
     * 体验台数
     */
    private Integer experienceInstanceCount;

    /**
     * 体验时长
     */
    private Integer experienceDuration;

    /**
     * 产品規格
     */
    private String specName;

    /**
     * 系統版本
     */
    private String systemVersion;

    /**
     * BigDecimal.equals also compares scale, so 9.9 and 9.90 are unequal; use compareTo when
     * comparing price with linePrice.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getLinePrice() {
        return linePrice;
    }

    public void setLinePrice(BigDecimal linePrice) {
        this.linePrice = linePrice;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public void setCopywriter(String copywriter) {
        this.copywriter = copywriter;
    }

    /**
     * Returns null when unset, so unboxing it into an int throws NullPointerException.
     */
    public Integer getExperienceInstanceCount() {
        return experienceInstanceCount;
    }

    public void setExperienceInstanceCount(Integer experienceInstanceCount) {
        this.experienceInstanceCount = experienceInstanceCount;
    }

    public Integer getExperienceDuration() {
        return experienceDuration;
    }

    public void setExperienceDuration(Integer experienceDuration) {
        this.experienceDuration = experienceDuration;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }
}
