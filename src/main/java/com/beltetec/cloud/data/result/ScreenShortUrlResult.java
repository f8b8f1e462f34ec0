/*
 * Outcome of fetching screenshot URLs: a ScreenSUrlInHomeView wrapping the list on success, or an
 * error string on failure. Each constructor fills only its own field and leaves the other one
 * null.
 */
package com.beltetec.cloud.data.result;

import androidx.annotation.Nullable;

/**
 * Screenshot url result : success (screenshot urls) or error message.
 */
public class ScreenShortUrlResult {

    @Nullable
    private ScreenSUrlInHomeView success;

    @Nullable
    private String error;

    public ScreenShortUrlResult(@Nullable String error) {
        this.error = error;
    }

    public ScreenShortUrlResult(@Nullable ScreenSUrlInHomeView success) {
        this.success = success;
    }

    @Nullable
    public ScreenSUrlInHomeView getSuccess() {
        return success;
    }

    @Nullable
    public String getError() {
        return error;
    }
}
