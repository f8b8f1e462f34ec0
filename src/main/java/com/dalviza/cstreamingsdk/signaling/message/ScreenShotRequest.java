/*
 * Screenshot request for a cloud device instance, carrying a peer ID, the instance ID and an
 * integer storage type.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 设置云机截屏请求
 *
 */
public class ScreenShotRequest extends SignalingMessage {

    private String peerID;
    private String instanceId;
    /**
     * An int code whose values are not defined in this class; it is 0 when never set.
     */
    private int storageType;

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

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }
}
