/*
 * Holds the outcome of a protocol request as either a Protocol on success or an error message;
 * each constructor sets only its own field, so the other getter returns null.
 */
package com.beltetec.cloud.data.result;

import androidx.annotation.Nullable;

import com.beltetec.cloud.data.model.Protocol;

/**
 * Protocol result : success (protocol) or error message.
 */
public class ProtocolResult {

    @Nullable
    private Protocol success;

    @Nullable
    private String error;

    public ProtocolResult(@Nullable String error) {
        this.error = error;
    }

    public ProtocolResult(@Nullable Protocol success) {
        this.success = success;
    }

    @Nullable
    public Protocol getSuccess() {
        return success;
    }

    @Nullable
    public String getError() {
        return error;
    }
}
