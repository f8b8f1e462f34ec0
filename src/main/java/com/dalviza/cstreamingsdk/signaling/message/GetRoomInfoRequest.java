/*
 * Room-information request carrying only a peer ID on top of whatever SignalingMessage holds.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 获取房间信息请求
 *
 */
public class GetRoomInfoRequest extends SignalingMessage {

    private String peerID;

    public String getPeerID() {
        return peerID;
    }

    public void setPeerID(String peerID) {
        this.peerID = peerID;
    }
}
