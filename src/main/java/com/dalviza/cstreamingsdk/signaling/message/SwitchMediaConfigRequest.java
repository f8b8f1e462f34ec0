/*
 * Request to switch audio and video parameters on a cloud instance, with peer ID, instance ID and
 * a media quality value.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 切换音视频参数请求
 *
 */
public class SwitchMediaConfigRequest extends SignalingMessage {

    private String peerID;
    private String instanceId;
    /**
     * A String, unlike the int imageQuality in the image-quality request, and null until set.
     */
    private String mediaQuality;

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

    public String getMediaQuality() {
        return mediaQuality;
    }

    public void setMediaQuality(String mediaQuality) {
        this.mediaQuality = mediaQuality;
    }
}
