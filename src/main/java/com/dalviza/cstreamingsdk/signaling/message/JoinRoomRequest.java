/*
 * Request to join a room, bundling a peer ID with media and user configuration, build details and
 * app information into one message.
 */
package com.dalviza.cstreamingsdk.signaling.message;

import com.dalviza.cstreamingsdk.api.MediaConfig;
import com.dalviza.cstreamingsdk.api.UserConfig;
import com.google.gson.annotations.SerializedName;

/**
 * description: join room请求
 *
 */
public class JoinRoomRequest extends SignalingMessage {

    private String peerID;
    private MediaConfig mediaConfig;
    private UserConfig userConfig;
    /**
     * No import names Build, so it resolves to the Build type in this package and not to the
     * Android platform class.
     */
    private Build build;
    /**
     * Gson writes and reads this field under the JSON key startApp, not appInfo, so renaming the
     * Java field leaves the wire key unchanged.
     */
    @SerializedName(value = "startApp")
    private AppInfo appInfo;

    public String getPeerID() {
        return peerID;
    }

    public void setPeerID(String peerID) {
        this.peerID = peerID;
    }

    public MediaConfig getMediaConfig() {
        return mediaConfig;
    }

    public void setMediaConfig(MediaConfig mediaConfig) {
        this.mediaConfig = mediaConfig;
    }

    public UserConfig getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(UserConfig userConfig) {
        this.userConfig = userConfig;
    }

    public Build getBuild() {
        return build;
    }

    public void setBuild(Build build) {
        this.build = build;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
