/*
 * Outcome of loading spec meals, holding either a List of SpecMeal or an error string. Callers
 * tell the cases apart by which getter is non-null, since each constructor leaves the other field
 * null.
 */
package com.beltetec.cloud.data.result;

import androidx.annotation.Nullable;

import com.beltetec.cloud.data.model.SpecMeal;

import java.util.List;

/**
 * Spec meal result : success (spec meals) or error message.
 */
public class SpecMealResult {

    @Nullable
    private String error;

    @Nullable
    private List<SpecMeal> success;

    public SpecMealResult(@Nullable String error) {
        this.error = error;
    }

    public SpecMealResult(@Nullable List<SpecMeal> success) {
        this.success = success;
    }

    @Nullable
    public List<SpecMeal> getSuccess() {
        return success;
    }

    @Nullable
    public String getError() {
        return error;
    }
}
