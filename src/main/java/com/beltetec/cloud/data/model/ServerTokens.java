/*
 * Links a numeric uuid to a device token string; it can be built empty and filled through setters,
 * or built with both values at once, and it is Serializable.
 */
package com.beltetec.cloud.data.model;

import java.io.Serializable;

/**
 * tokens集合
 */
public class ServerTokens implements Serializable {
    /**
     * Leaves both fields null until the setters run.
     */
    public ServerTokens(){
    }
    public ServerTokens(Long uuid,String serverToken){
        this.uuid = uuid;
        this.serverToken = serverToken;
    }
    private Long uuid;

    /**
     * 设备Token
     */
    private String serverToken;

    public Long getUuid() {
        return uuid;
    }

    public void setUuid(Long uuid) {
        this.uuid = uuid;
    }

    public String getServerToken() {
        return serverToken;
    }

    public void setServerToken(String serverToken) {
        this.serverToken = serverToken;
    }
}
