/*
 * Serializable page of redeem records plus the total across pages. Each record gives the code,
 * type, spec, duration, the instances it applied to and its creation time, and none of these can
 * be written after creation.
 */
package com.beltetec.cloud.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 兑换记录列表 (redeem record page).
 */
public class RedeemCodeRecordList implements Serializable {

    private List<RedeemCodeRecord> list;
    private Long total;

    public List<RedeemCodeRecord> getList() {
        return list;
    }

    public Long getTotal() {
        return total;
    }

    /**
     * One redeem record.
     */
    public static class RedeemCodeRecord implements Serializable {

        private String redeemCode;
        /**
         * 1 new instance, other renew.
         */
        private Integer redeemType;
        private String specName;
        /**
         * Boxed Integer; null when absent, so check before unboxing.
         */
        private Integer duration;
        /**
         * A single String, not a list; callers must split it themselves if it holds several codes.
         */
        private String instanceCodes;
        private Long createTime;

        public String getRedeemCode() {
            return redeemCode;
        }

        public Integer getRedeemType() {
            return redeemType;
        }

        public String getSpecName() {
            return specName;
        }

        public Integer getDuration() {
            return duration;
        }

        public String getInstanceCodes() {
            return instanceCodes;
        }

        public Long getCreateTime() {
            return createTime;
        }
    }
}
