/*
 * Carries one tenant's settings: branding images and text, entry points and site addresses, a
 * settlement type, a chat token, the default avatar, and the tenant's id and name. Every field is
 * a plain property with a getter and setter and no checks. The two int fields, id and
 * settlementType, start at 0, while every String starts as null. Unlike several neighbouring
 * models it does not implement Serializable.
 */
package com.beltetec.cloud.data.model;

/**
 * 租户配置
 */
public class TenantConfig {

    /**
     * 图标
     */
    private String icon;

    /**
     * logo
     */
    private String logo;

    /**
     * 品牌
     */
    private String brand;

    /**
     * 登录背景
     */
    private String loginImg;

    /**
     * 客诉入口
     */
    private String customerIn;

    /**
     * 结算类型
     */
    private int settlementType;

    /**
     * 公网站点的配置
     */
    private String publicWebsite;

    /**
     * 第三方客服token
     */
    private String chatwootToken;

    /**
     * 无头像默认图标
     */
    private String userDefaultAvatar;

    /**
     * id
     */
    private int id;

    /**
     * name
     */
    private String name;

    /**
     * cwebsite
     */
    private String cwebsite;

    //获取云机外链地址;
    private String externalLinkFind;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLoginImg() {
        return loginImg;
    }

    public void setLoginImg(String loginImg) {
        this.loginImg = loginImg;
    }

    public String getCustomerIn() {
        return customerIn;
    }

    public void setCustomerIn(String customerIn) {
        this.customerIn = customerIn;
    }

    /**
     * Returns 0 when never set, which cannot be told apart from a tenant whose settlement type
     * really is 0.
     */
    public int getSettlementType() {
        return settlementType;
    }

    public void setSettlementType(int settlementType) {
        this.settlementType = settlementType;
    }

    public String getPublicWebsite() {
        return publicWebsite;
    }

    public void setPublicWebsite(String publicWebsite) {
        this.publicWebsite = publicWebsite;
    }

    public String getChatwootToken() {
        return chatwootToken;
    }

    public void setChatwootToken(String chatwootToken) {
        this.chatwootToken = chatwootToken;
    }

    public String getUserDefaultAvatar() {
        return userDefaultAvatar;
    }

    public void setUserDefaultAvatar(String userDefaultAvatar) {
        this.userDefaultAvatar = userDefaultAvatar;
    }

    /**
     * id is a primitive int, so an unset config reports id 0 rather than null.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCwebsite() {
        return cwebsite;
    }

    public void setCwebsite(String cwebsite) {
        this.cwebsite = cwebsite;
    }

    /**
     * Returns null until setExternalLinkFind has been called, like every other String property
     * here.
     */
    public String getExternalLinkFind() {
        return externalLinkFind;
    }

    public void setExternalLinkFind(String externalLinkFind) {
        this.externalLinkFind = externalLinkFind;
    }
}
