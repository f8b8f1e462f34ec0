/*
 * Outcome of fetching unread notification messages: a List of NotifyMessage on success or an error
 * message. Only the field for the constructor used is assigned, so callers test getError or
 * getSuccess for null to choose the branch.
 */
package com.beltetec.cloud.data.result;

import androidx.annotation.Nullable;

import com.beltetec.cloud.data.model.NotifyMessage;

import java.util.List;

/**
 * Unread notify message result : success (messages) or error message.
 */
public class UnreadNotifyMessageResult {

    @Nullable
    private String error;

    @Nullable
    private List<NotifyMessage> success;

    public UnreadNotifyMessageResult(@Nullable String error) {
        this.error = error;
    }

    public UnreadNotifyMessageResult(@Nullable List<NotifyMessage> success) {
        this.success = success;
    }

    @Nullable
    public List<NotifyMessage> getSuccess() {
        return success;
    }

    @Nullable
    public String getError() {
        return error;
    }
}
