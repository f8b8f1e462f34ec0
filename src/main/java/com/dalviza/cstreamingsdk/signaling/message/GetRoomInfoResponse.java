/*
 * Reply to a room-information request that carries a peer ID, a result string and a list of Peer
 * entries, each set and read through plain accessors.
 */
package com.dalviza.cstreamingsdk.signaling.message;

import java.util.List;

/**
 * description: 获取房间信息响应
 *
 */
public class GetRoomInfoResponse extends SignalingMessage {

    private String peerID;
    /**
     * Stays null until set, so check it before iterating.
     */
    private List<Peer> peers;
    private String result;

    public String getPeerID() {
        return peerID;
    }

    public void setPeerID(String peerID) {
        this.peerID = peerID;
    }

    public List<Peer> getPeers() {
        return peers;
    }

    public void setPeers(List<Peer> peers) {
        this.peers = peers;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
