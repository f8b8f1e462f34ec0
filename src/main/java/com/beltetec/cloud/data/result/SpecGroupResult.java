/*
 * Outcome of loading spec groups: a List of SpecGroup on success or an error message. The two
 * constructors differ only by parameter type, so a bare null argument needs a cast to choose one.
 */
package com.beltetec.cloud.data.result;

import androidx.annotation.Nullable;

import com.beltetec.cloud.data.model.SpecGroup;

import java.util.List;

/**
 * Spec group result : success (spec groups) or error message.
 */
public class SpecGroupResult {

    @Nullable
    private String error;

    @Nullable
    private List<SpecGroup> success;

    public SpecGroupResult(@Nullable String error) {
        this.error = error;
    }

    public SpecGroupResult(@Nullable List<SpecGroup> success) {
        this.success = success;
    }

    @Nullable
    public List<SpecGroup> getSuccess() {
        return success;
    }

    @Nullable
    public String getError() {
        return error;
    }
}
