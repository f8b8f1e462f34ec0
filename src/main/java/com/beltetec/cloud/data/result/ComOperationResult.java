/*
 * Carries either a ComOperationView on success or an error text; the constructor chosen sets one
 * and leaves the other null.
 */
package com.beltetec.cloud.data.result;

public class ComOperationResult {
    /**
     * 通过校验返回的内容
     */
    private ComOperationView success;

    /**
     * 校验失败返回的内容
     */
    private String error;

    public ComOperationResult(String error) {
        this.error = error;
    }

    public ComOperationResult(ComOperationView success) {
        this.success = success;
    }

    public ComOperationView getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
