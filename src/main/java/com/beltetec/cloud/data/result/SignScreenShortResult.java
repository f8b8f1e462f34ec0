/*
 * Outcome of a screenshot signing call: a ThumbnailRegion on success or an error message. Only the
 * field matching the constructor used is assigned, so the other getter returns null and callers
 * can branch on it.
 */
package com.beltetec.cloud.data.result;

import androidx.annotation.Nullable;

import com.beltetec.cloud.data.model.ThumbnailRegion;

/**
 * Screenshot signing result : success (thumbnail region) or error message.
 */
public class SignScreenShortResult {

    @Nullable
    private ThumbnailRegion success;

    @Nullable
    private String error;

    public SignScreenShortResult(@Nullable String error) {
        this.error = error;
    }

    public SignScreenShortResult(@Nullable ThumbnailRegion success) {
        this.success = success;
    }

    @Nullable
    public ThumbnailRegion getSuccess() {
        return success;
    }

    @Nullable
    public String getError() {
        return error;
    }
}
