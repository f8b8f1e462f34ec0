/*
 * Outbound heartbeat that carries only this client's peer ID next to the inherited header.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 心跳请求 (OUT, messageID 1019)
 *
 */
public class HeartbeatRequest extends SignalingMessage {

    private String peerID;

    public void setPeerID(String peerID) {
        this.peerID = peerID;
    }
}
