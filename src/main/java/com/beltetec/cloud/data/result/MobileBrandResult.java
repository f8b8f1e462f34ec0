/*
 * Carries either a MobileBrandInHomeView or an error string; the chosen constructor sets one
 * field, the other stays null, and nothing can be changed afterwards.
 */
package com.beltetec.cloud.data.result;

/**
 * 手机品牌数据返回结构
 */
public class MobileBrandResult {
    /**
     * 通过校验返回的内容
     */
    private MobileBrandInHomeView success;

    /**
     * 校验失败返回的内容
     */
    private String error;

    public MobileBrandResult(String error) {
        this.error = error;
    }

    public MobileBrandResult(MobileBrandInHomeView success) {
        this.success = success;
    }

    public MobileBrandInHomeView getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
