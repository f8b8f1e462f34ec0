/*
 * Holds either a MobileCategoryInHomeView or an error message, one set per constructor.
 */
package com.beltetec.cloud.data.result;

/**
 * 手机分组数据返回结构
 */
public class MobileCategoryResult {
    /**
     * 通过校验返回的内容
     */
    private MobileCategoryInHomeView success;

    /**
     * 校验失败返回的内容
     */
    private String error;

    /**
     * A literal null is ambiguous between the two constructors and must be cast.
     */
    public MobileCategoryResult(String error) {
        this.error = error;
    }

    public MobileCategoryResult(MobileCategoryInHomeView success) {
        this.success = success;
    }

    public MobileCategoryInHomeView getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
