/*
 * Request that sets the user inactivity timeout, with a peer ID and the timeout length.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 设置用户无操作超时时长请求
 *
 */
public class SetnoOperationTimeRequest extends SignalingMessage {
    private String peerID;
    /**
     * A long with no unit stated in this class; it holds 0 if never set.
     */
    private long noOperationTime;

    public long getNoOperationTime() {
        return noOperationTime;
    }

    public void setNoOperationTime(long noOperationTime) {
        this.noOperationTime = noOperationTime;
    }

    public String getPeerID() {
        return peerID;
    }

    public void setPeerID(String peerID) {
        this.peerID = peerID;
    }
}
