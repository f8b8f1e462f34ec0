/*
 * Request that triggers a shake on a cloud device instance, with peer ID, instance ID and the
 * length of the shake.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 设置云机摇一摇
 *
 */
public class ShakeRequest extends SignalingMessage {

    private String peerID;
    private String instanceId;
    /**
     * A long duration whose unit this class does not state; it is 0 when unset.
     */
    private long shakeDuration;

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

    public long getShakeDuration() {
        return shakeDuration;
    }

    public void setShakeDuration(long shakeDuration) {
        this.shakeDuration = shakeDuration;
    }
}
