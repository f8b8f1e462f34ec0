/*
 * Request to switch the line used for a cloud instance, carrying peer ID, instance ID and the
 * target line ID.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 切线路请求
 *
 */
public class SwitchLineRequest extends SignalingMessage {

    private String peerID;
    private String instanceId;
    /**
     * Kept as a String, and null until set.
     */
    private String lineId;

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

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }
}
