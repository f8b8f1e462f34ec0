/*
 * Outbound rotate request that names the sending peer and the target instance; both are set before
 * the message is serialized.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 旋转设备请求 (OUT, messageID 1517)
 *
 */
public class RotateDeviceRequest extends SignalingMessage {

    private String peerID;
    private String instanceId;

    public void setPeerID(String peerID) {
        this.peerID = peerID;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }
}
