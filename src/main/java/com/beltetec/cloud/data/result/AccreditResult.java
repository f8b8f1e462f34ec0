/*
 * Carries either an accredited list or an error text; each constructor sets one field and leaves
 * the other null.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.AccreditList;

/**
 * 授权机型 返回类
 */
public class AccreditResult {

    /**
     * 通过校验返回的内容
     */
    private AccreditList success;

    /**
     * 校验失败返回的内容
     */
    private String error;

    /**
     * A bare null argument is ambiguous between the two constructors and does not compile.
     */
    public AccreditResult(String error) {
        this.error = error;
    }

    public AccreditResult(AccreditList success) {
        this.success = success;
    }

    public AccreditList getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
