/*
 * Reply to a leave-room request that holds the peer ID and a result string, both null until their
 * setters run.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: leave Room响应
 *
 */
public class LeaveRoomResponse extends SignalingMessage {

    private String peerID;
    private String result;

    public String getPeerID() {
        return peerID;
    }

    public void setPeerID(String peerID) {
        this.peerID = peerID;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
