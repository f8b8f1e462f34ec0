/*
 * Reply to a line switch that gives only the peer ID and a result string; it carries neither the
 * instance ID nor the line ID.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 切线路响应
 *
 */
public class SwitchLineResponse extends SignalingMessage {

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
