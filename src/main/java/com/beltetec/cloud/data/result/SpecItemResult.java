/*
 * Outcome of loading spec items: a List of SpecItem on success or an error message otherwise. Each
 * constructor assigns just one field, and the unassigned one reads back as null through its
 * getter.
 */
package com.beltetec.cloud.data.result;

import androidx.annotation.Nullable;

import com.beltetec.cloud.data.model.SpecItem;

import java.util.List;

/**
 * Spec item result : success (spec items) or error message.
 */
public class SpecItemResult {

    @Nullable
    private String error;

    @Nullable
    private List<SpecItem> success;

    public SpecItemResult(@Nullable String error) {
        this.error = error;
    }

    public SpecItemResult(@Nullable List<SpecItem> success) {
        this.success = success;
    }

    @Nullable
    public List<SpecItem> getSuccess() {
        return success;
    }

    @Nullable
    public String getError() {
        return error;
    }
}
