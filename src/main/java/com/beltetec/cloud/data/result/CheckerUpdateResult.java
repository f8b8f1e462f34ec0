/*
 * Reports an update check as either an App or an error string; callers test which getter is
 * non-null to tell the two outcomes apart.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.App;

/**
 * 返回类
 */
public class CheckerUpdateResult {
    /**
     * 通过校验返回的内容
     */
    private App success;

    /**
     * 校验失败返回的内容
     */
    private String error;

    public CheckerUpdateResult(String error) {
        this.error = error;
    }

    public CheckerUpdateResult(App success) {
        this.success = success;
    }

    public App getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
