/*
 * Wraps the redeem-code lookup. The outer class has no fields, and the nested serializable
 * RedeemCode carries one code, the spec it grants and two counts.
 */
package com.beltetec.cloud.data.model;

import java.io.Serializable;

/**
 * 兑换码信息 (redeem code lookup).
 */
public class RedeemCodeList implements Serializable {

    /**
     * One redeem code and the spec it gives.
     */
    public static class RedeemCode implements Serializable {

        private String redeemCode;
        private String specName;
        private String systemVersion;
        /**
         * cpuCore, memory and storage are plain strings, so any units come as part of the text.
         */
        private String cpuCore;
        private String memory;
        private String storage;
        private Integer num;
        /**
         * A separate boxed count next to num; unboxing either one while it is null throws.
         */
        private Integer alreadyNum;

        public String getRedeemCode() {
            return redeemCode;
        }

        public String getSpecName() {
            return specName;
        }

        public String getSystemVersion() {
            return systemVersion;
        }

        public String getCpuCore() {
            return cpuCore;
        }

        public String getMemory() {
            return memory;
        }

        public String getStorage() {
            return storage;
        }

        public Integer getNum() {
            return num;
        }

        public Integer getAlreadyNum() {
            return alreadyNum;
        }
    }
}
