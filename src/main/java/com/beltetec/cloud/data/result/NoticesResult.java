/*
 * Carries either a NoticeList or an error string; callers tell the outcomes apart by which getter
 * is non-null, since there are no setters.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.NoticeList;

/**
 * 公告数据返回结构
 */
public class NoticesResult {
    /**
     * 通过校验返回的内容
     */
    private NoticeList success;

    /**
     * 校验失败返回的内容
     */
    private String error;

    public NoticesResult(String error) {
        this.error = error;
    }

    public NoticesResult(NoticeList success) {
        this.success = success;
    }

    public NoticeList getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
