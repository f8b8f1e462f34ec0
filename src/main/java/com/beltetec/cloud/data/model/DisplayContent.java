/*
 * Carries the WeChat pay request fields as read-only strings; every value stays null until filled.
 */
package com.beltetec.cloud.data.model;

/**
 * 微信支付参数 (WeChat PayReq fields inside PayOrder.displayContent).
 */
public class DisplayContent {

    private String appid;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String noncestr;
    /**
     * Kept as a String, so it can be passed on unchanged with no numeric conversion.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
