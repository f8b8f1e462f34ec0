package com.beltetec.cloud.data.model;

/**
 * 提交支付单结果 (submitted pay order).
 */
public class PayOrder {

    /**
     * DisplayContent JSON for WeChat, or the order string for Alipay.
     */
    private String displayContent;

    /**
     * The caller must already know the channel, since the content means something different for
     * each.
     */
    public String getDisplayContent() {
        return displayContent;
    }
}
