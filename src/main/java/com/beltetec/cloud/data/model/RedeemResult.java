/*
 * Pairs a redeem code with the status text reported for it; both are set through the constructor
 * and can be replaced later through the setters, and the class is Serializable.
 */
package com.beltetec.cloud.data.model;

import java.io.Serializable;

/**
 * 兑换码接口结果
 */
public class RedeemResult implements Serializable {

    /**
     * Stores both arguments as given, with no check, so either may be null.
     */
    public RedeemResult(String redeemCode,String statusText){
        this.redeemCode = redeemCode;
        this.statusText = statusText;
    }

    /**
     * 兑换码
     */
    private String redeemCode;

    /**
     * 状态文本
     */
    private String statusText;

    public String getRedeemCode() {
        return redeemCode;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
