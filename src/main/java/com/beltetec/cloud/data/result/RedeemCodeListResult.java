/*
 * Carries either a RedeemCodeList on success or an error string; whichever constructor is called
 * fills one field and leaves the other null, so callers check the getters for null.
 */
package com.beltetec.cloud.data.result;

import androidx.annotation.Nullable;

import com.beltetec.cloud.data.model.RedeemCodeList;

public class RedeemCodeListResult {

    @Nullable
    private RedeemCodeList success;

    @Nullable
    private String error;

    public RedeemCodeListResult(@Nullable String error) {
        this.error = error;
    }

    public RedeemCodeListResult(@Nullable RedeemCodeList success) {
        this.success = success;
    }

    @Nullable
    public RedeemCodeList getSuccess() {
        return success;
    }

    @Nullable
    public String getError() {
        return error;
    }
}
