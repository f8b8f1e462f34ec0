/*
 * Holds a Long size on success or an error string otherwise.
 */
package com.beltetec.cloud.data.result;

/**
 * 返回类
 */
public class CloudSizeResult {
    /**
     * 通过校验返回的内容
     */
    private Long success;

    /**
     * 校验失败返回的内容
     */
    private String error;

    public CloudSizeResult(String error) {
        this.error = error;
    }

    /**
     * An int argument such as 5 does not compile here; it must be 5L or a Long.
     */
    public CloudSizeResult(Long success) {
        this.success = success;
    }

    public Long getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
