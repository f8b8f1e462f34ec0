/*
 * Heartbeat reply carrying a peer ID, a result string and a NetworkInfo that holds round-trip
 * time, loss and jitter figures.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 心跳响应信息
 *
 */
public class HeartbeatResponse extends SignalingMessage {

    private String peerID;
    /**
     * Null until set, and NetworkInfo's own primitive fields read as zero when they are not filled
     * in.
     */
    private NetworkInfo networkInfo;
    private String result;

    public String getPeerID() {
        return peerID;
    }

    public void setPeerID(String peerID) {
        this.peerID = peerID;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    public void setNetworkInfo(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
