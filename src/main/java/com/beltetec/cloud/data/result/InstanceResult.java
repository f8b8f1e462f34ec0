/*
 * Carries either an InstanceInHomeView or an error string; callers check which getter is non-null,
 * since each constructor leaves the other field null.
 */
package com.beltetec.cloud.data.result;

/**
 * 实例数据返回结构
 */
public class InstanceResult {
    /**
     * 通过校验返回的内容
     */
    private InstanceInHomeView success;

    /**
     * 校验失败返回的内容
     */
    private String error;

    public InstanceResult(String error) {
        this.error = error;
    }

    public InstanceResult(InstanceInHomeView success) {
        this.success = success;
    }

    public InstanceInHomeView getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
