/*
 * Notice that a peer has left, carrying only that peer's ID beyond the SignalingMessage base.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: Peer 退房通知
 *
 */
public class PeerLeaveNotify extends SignalingMessage {

    private String peerID;

    public String getPeerID() {
        return peerID;
    }

    public void setPeerID(String peerID) {
        this.peerID = peerID;
    }
}
