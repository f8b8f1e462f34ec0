/*
 * Outcome of fetching thumbnail regions: a List of ThumbnailRegion on success or an error message.
 * Each constructor sets one field only, so a failure result returns null from getSuccess and a
 * success result returns null from getError.
 */
package com.beltetec.cloud.data.result;

import androidx.annotation.Nullable;

import com.beltetec.cloud.data.model.ThumbnailRegion;

import java.util.List;

/**
 * Thumbnail region result : success (thumbnail regions) or error message.
 */
public class ThumbnailRegionResult {

    @Nullable
    private String error;

    @Nullable
    private List<ThumbnailRegion> success;

    public ThumbnailRegionResult(@Nullable String error) {
        this.error = error;
    }

    public ThumbnailRegionResult(@Nullable List<ThumbnailRegion> success) {
        this.success = success;
    }

    @Nullable
    public List<ThumbnailRegion> getSuccess() {
        return success;
    }

    @Nullable
    public String getError() {
        return error;
    }
}
