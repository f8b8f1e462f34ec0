/*
 * Holds an Integer on success or an error string otherwise.
 */
package com.beltetec.cloud.data.result;

/**
 * 返回类
 */
public class IpDataResult {
    /**
     * 通过校验返回的内容
     */
    private Integer success;

    /**
     * 校验失败返回的内容
     */
    private String error;

    public IpDataResult(String error) {
        this.error = error;
    }

    /**
     * An int argument boxes to Integer, so new IpDataResult(5) compiles and selects this
     * constructor.
     */
    public IpDataResult(Integer success) {
        this.success = success;
    }

    public Integer getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
