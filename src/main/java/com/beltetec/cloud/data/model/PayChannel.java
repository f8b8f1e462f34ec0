package com.beltetec.cloud.data.model;

/**
 * 支付渠道 (pay channel: code "wx" or "alipay", with its app id).
 */
public class PayChannel {

    /**
     * Compare with equals against "wx" or "alipay"; code may be null.
     */
    private String code;
    private String appId;

    public String getCode() {
        return code;
    }

    public String getAppId() {
        return appId;
    }
}
