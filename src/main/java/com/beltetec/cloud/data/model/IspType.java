package com.beltetec.cloud.data.model;

/**
 * 用户网络运营商 (the user's operator, as the backend sees it).
 */
public class IspType {

    /**
     * Null when the reply omits it; check before unboxing into an int.
     */
    private Integer ispType;

    public Integer getIspType() {
        return ispType;
    }
}
