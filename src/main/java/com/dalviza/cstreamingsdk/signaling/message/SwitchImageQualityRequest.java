/*
 * Request to switch a cloud instance's image quality, carrying peer ID, instance ID and an integer
 * quality level.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 切换实例画质清晰度
 *
 */
public class SwitchImageQualityRequest extends SignalingMessage {

    private String peerID;
    private String instanceId;
    /**
     * An int code, unlike the String mediaQuality used by the media-config request; it defaults to
     * 0.
     */
    private int imageQuality;

    public String getPeerID() {
        return peerID;
    }

    public void setPeerID(String peerID) {
        this.peerID = peerID;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public int getImageQuality() {
        return imageQuality;
    }

    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }
}
