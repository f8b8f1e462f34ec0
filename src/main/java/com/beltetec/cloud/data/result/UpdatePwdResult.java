/*
 * Outcome of a password update: a LoggedInUserView on success or an error message, with the unset
 * field left null.
 */
package com.beltetec.cloud.data.result;

import androidx.annotation.Nullable;

/**
 * Password update result : success (user details) or error message.
 */
public class UpdatePwdResult {

    @Nullable
    private LoggedInUserView success;

    @Nullable
    private String error;

    /**
     * Both constructors are package-private, so only classes in this package can build one.
     */
    UpdatePwdResult(@Nullable String error) {
        this.error = error;
    }

    UpdatePwdResult(@Nullable LoggedInUserView success) {
        this.success = success;
    }

    @Nullable
    public LoggedInUserView getSuccess() {
        return success;
    }

    @Nullable
    public String getError() {
        return error;
    }
}
