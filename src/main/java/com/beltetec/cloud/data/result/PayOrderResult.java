/*
 * Carries either a PayOrder or an error message; the constructor chosen sets one field and leaves
 * the other null, with no setters afterwards.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.PayOrder;

/**
 * 支付订单结果类
 */
public class PayOrderResult {

    /**
     * 通过校验返回的内容
     */
    private PayOrder success;

    /**
     * 校验失败返回的内容
     */
    private String error;

    public PayOrderResult(String error) {
        this.error = error;
    }

    public PayOrderResult(PayOrder success) {
        this.success = success;
    }

    public PayOrder getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
