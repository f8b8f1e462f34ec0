/*
 * Carries unread-notice data as a NoticeUnread on success or an error string on failure; each
 * constructor fills only its own field, and the other remains null.
 */
package com.beltetec.cloud.data.result;

import androidx.annotation.Nullable;

import com.beltetec.cloud.data.model.NoticeUnread;

public class UnreadCountResult {

    @Nullable
    private NoticeUnread success;

    @Nullable
    private String error;

    public UnreadCountResult(@Nullable String error) {
        this.error = error;
    }

    public UnreadCountResult(@Nullable NoticeUnread success) {
        this.success = success;
    }

    @Nullable
    public NoticeUnread getSuccess() {
        return success;
    }

    @Nullable
    public String getError() {
        return error;
    }
}
