/*
 * Holds either a list of meal discounts or an error string, chosen by the constructor used.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.MealDiscount;

import java.util.List;

/**
 * 套餐折扣数据返回结构
 */
public class MealDisCountResult {
    /**
     * 校验失败返回的内容
     */
    private String error;

    /**
     * 通过校验返回的内容
     */
    private List<MealDiscount> success;

    public MealDisCountResult(String error) {
        this.error = error;
    }

    /**
     * The list is kept by reference, and an empty list still counts as success with a null error.
     */
    public MealDisCountResult(List<MealDiscount> success) {
        this.success = success;
    }

    public List<MealDiscount> getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
