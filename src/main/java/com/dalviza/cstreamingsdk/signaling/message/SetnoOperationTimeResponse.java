/*
 * Reply to the inactivity-timeout request with a peer ID and a result string; unlike the request,
 * it carries no timeout value.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 设置用户无操作超时时长响应
 *
 */
public class SetnoOperationTimeResponse extends SignalingMessage {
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
