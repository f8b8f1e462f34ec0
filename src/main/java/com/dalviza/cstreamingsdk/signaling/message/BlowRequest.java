/*
 * Outgoing blow request naming the target peer and instance; it has setters only, since it is only
 * sent.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 吹气请求 (OUT, messageID 1535)
 *
 */
public class BlowRequest extends SignalingMessage {

    private String peerID;
    private String instanceId;

    public void setPeerID(String peerID) {
        this.peerID = peerID;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }
}
