/*
 * Carries either an App on success or an error string on failure; each constructor sets one field
 * and leaves the other null, so callers branch on which getter is non-null.
 */
package com.beltetec.cloud.data.result;

import androidx.annotation.Nullable;

import com.beltetec.cloud.data.model.App;

public class UploadPreResult {

    @Nullable
    private App success;

    @Nullable
    private String error;

    public UploadPreResult(@Nullable String error) {
        this.error = error;
    }

    public UploadPreResult(@Nullable App success) {
        this.success = success;
    }

    @Nullable
    public App getSuccess() {
        return success;
    }

    @Nullable
    public String getError() {
        return error;
    }
}
