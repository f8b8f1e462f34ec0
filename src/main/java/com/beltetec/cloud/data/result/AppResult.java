/*
 * Holds either an AppInHomeView on success or an error message; the constructor used decides
 * which, and the other getter returns null.
 */
package com.beltetec.cloud.data.result;

/**
 * 应用数据返回结构
 */
public class AppResult {
    /**
     * 通过校验返回的内容
     */
    private AppInHomeView success;

    /**
     * 校验失败返回的内容
     */
    private String error;

    public AppResult(String error) {
        this.error = error;
    }

    public AppResult(AppInHomeView success) {
        this.success = success;
    }

    public AppInHomeView getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
