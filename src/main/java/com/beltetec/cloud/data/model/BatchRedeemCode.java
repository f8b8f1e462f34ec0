/*
 * Pairs a redeem code with an optional instance id for batch redemption.
 */
package com.beltetec.cloud.data.model;

import java.io.Serializable;

/**
 * 批量兑换码
 */
public class BatchRedeemCode implements Serializable {


    private String redeemCode;
    private Integer instanceId;


    /**
     * Leaves instanceId null; with no no-argument constructor, every instance starts with a code.
     */
    public BatchRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public BatchRedeemCode(String redeemCode, Integer instanceId) {
        this.redeemCode = redeemCode;
        this.instanceId = instanceId;
    }


    public String getRedeemCode() {
        return redeemCode;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }
}
