/*
 * Identity, tokens and profile flags of the signed-in user; only hasPayChannel can be changed
 * after creation.
 */
package com.beltetec.cloud.data.model;

/**
 * 登录用户 (signed-in user and tokens).
 */
public class LoggedInUser {

    private String userId;
    private String accessToken;
    private String refreshToken;
    /**
     * Boxed Long; null when not supplied, so check it before comparing with a clock value.
     */
    private Long expiresTime;
    private String nickName;
    private String avatar;
    private String phone;
    /**
     * Boolean objects, so each flag can be true, false or null; unboxing a null one throws
     * NullPointerException.
     */
    private Boolean hasPayChannel;
    private Boolean useBeginners;

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Long getExpiresTime() {
        return expiresTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public Boolean getHasPayChannel() {
        return hasPayChannel;
    }

    public void setHasPayChannel(Boolean hasPayChannel) {
        this.hasPayChannel = hasPayChannel;
    }

    public Boolean getUseBeginners() {
        return useBeginners;
    }
}
