/*
 * Reply to a media-config switch that repeats peer ID, instance ID and media quality from the
 * request and adds a result string.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 切换音视频参数响应
 *
 */
public class SwitchMediaConfigResponse extends SignalingMessage {
    private String peerID;
    private String instanceId;
    private String mediaQuality;
    /**
     * A result string, null until set; mediaQuality above keeps the request's String type so both
     * sides match.
     */
    private String result;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
