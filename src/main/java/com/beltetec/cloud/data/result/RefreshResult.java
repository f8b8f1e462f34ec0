/*
 * Wraps the outcome of a token refresh: a RefreshTokenView holding the logged-in user on success,
 * or an error message otherwise; the field not set by the chosen constructor stays null.
 */
package com.beltetec.cloud.data.result;

import androidx.annotation.Nullable;

/**
 * Token refresh result : success (user details) or error message.
 */
public class RefreshResult {

    @Nullable
    private RefreshTokenView success;

    @Nullable
    private String error;

    public RefreshResult(@Nullable String error) {
        this.error = error;
    }

    public RefreshResult(@Nullable RefreshTokenView success) {
        this.success = success;
    }

    @Nullable
    public RefreshTokenView getSuccess() {
        return success;
    }

    @Nullable
    public String getError() {
        return error;
    }
}
