/*
 * Carries one RedeemCodeList.RedeemCode on success or an error string on failure. Each of the two
 * constructors sets a single field, and the field not passed in stays null.
 */
package com.beltetec.cloud.data.result;

import androidx.annotation.Nullable;

import com.beltetec.cloud.data.model.RedeemCodeList;

public class RedeemCodeResult {

    @Nullable
    private RedeemCodeList.RedeemCode success;

    @Nullable
    private String error;

    public RedeemCodeResult(@Nullable String error) {
        this.error = error;
    }

    public RedeemCodeResult(@Nullable RedeemCodeList.RedeemCode success) {
        this.success = success;
    }

    @Nullable
    public RedeemCodeList.RedeemCode getSuccess() {
        return success;
    }

    @Nullable
    public String getError() {
        return error;
    }
}
