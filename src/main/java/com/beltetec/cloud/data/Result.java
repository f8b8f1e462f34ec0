package com.beltetec.cloud.data;

/**
 * Common reply of the backend: {code, msg, data}. code 0 means success; 401 means the token expired.
 */
public class Result<T> {

    private Integer code;
    private String msg;
    private T data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * True only when code is 0 (the name keeps the callers' spelling).
     */
    public boolean isSucess() {
        // A missing code (null) counts as failure, and the null check comes before unboxing, so
        // there is no NullPointerException.
        return code != null && code == 0;
    }
}
