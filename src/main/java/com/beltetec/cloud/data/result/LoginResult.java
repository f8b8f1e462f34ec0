/*
 * Returns a login outcome as either a LoggedInUserView or an error message; each constructor sets
 * one field and leaves the other null.
 */
package com.beltetec.cloud.data.result;

/**
 * 用户登陆返回结构
 */
public class LoginResult {
    /**
     * 通过校验返回的内容
     */
    private LoggedInUserView success;

    /**
     * 校验失败返回的内容
     */
    private String error;

    public LoginResult(String error) {
        this.error = error;
    }

    public LoginResult(LoggedInUserView success) {
        this.success = success;
    }

    public LoggedInUserView getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
