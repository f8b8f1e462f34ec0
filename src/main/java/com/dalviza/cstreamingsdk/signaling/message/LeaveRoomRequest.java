/*
 * Request to leave a room, carrying only a peer ID besides whatever SignalingMessage itself holds.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 退出房间请求
 *
 */
public class LeaveRoomRequest extends SignalingMessage {

    private String peerID;

    public String getPeerID() {
        return peerID;
    }

    public void setPeerID(String peerID) {
        this.peerID = peerID;
    }
}
