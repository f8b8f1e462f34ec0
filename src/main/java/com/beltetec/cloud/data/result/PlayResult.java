/*
 * Holds either a PlayView or an error string; only the field set by the constructor used is
 * non-null.
 */
package com.beltetec.cloud.data.result;

/**
 * 云游数据返回类
 */
public class PlayResult {
    /**
     * 通过校验返回的内容
     */
    private PlayView success;

    /**
     * 校验失败返回的内容
     */
    private String error;

    public PlayResult(String error) {
        this.error = error;
    }

    public PlayResult(PlayView success) {
        this.success = success;
    }

    public PlayView getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
