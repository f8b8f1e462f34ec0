/*
 * Holds either a NotifyMessageList or an error text.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.NotifyMessageList;

/**
 * 返回类
 */
public class NotifyMessageResult {
    /**
     * 通过校验返回的内容
     */
    private NotifyMessageList success;

    /**
     * 校验失败返回的内容
     */
    private String error;

    /**
     * Leaves success null; passing a bare null here needs a cast to String to compile.
     */
    public NotifyMessageResult(String error) {
        this.error = error;
    }

    public NotifyMessageResult(NotifyMessageList success) {
        this.success = success;
    }

    public NotifyMessageList getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
