/*
 * Carries either a RedeemCodeRecordList or an error string. Only the field matching the
 * constructor used is set, and the other stays null, which is how a caller tells success from
 * failure.
 */
package com.beltetec.cloud.data.result;

import androidx.annotation.Nullable;

import com.beltetec.cloud.data.model.RedeemCodeRecordList;

public class RedeemCodeRecordsResult {

    @Nullable
    private RedeemCodeRecordList success;

    @Nullable
    private String error;

    public RedeemCodeRecordsResult(@Nullable String error) {
        this.error = error;
    }

    public RedeemCodeRecordsResult(@Nullable RedeemCodeRecordList success) {
        this.success = success;
    }

    @Nullable
    public RedeemCodeRecordList getSuccess() {
        return success;
    }

    @Nullable
    public String getError() {
        return error;
    }
}
