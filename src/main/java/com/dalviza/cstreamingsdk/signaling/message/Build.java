/*
 * SDK build time and version as strings; setters only, since it is sent with the join request and
 * never read.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: SDK构建信息, sent with JoinRoomRequest.
 *
 */
public class Build {

    private String buildTime;
    private String version;

    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
