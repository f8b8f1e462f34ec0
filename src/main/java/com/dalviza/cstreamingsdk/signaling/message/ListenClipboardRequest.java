/*
 * Clipboard-listening request for the cloud device, carrying a peer ID and an integer listen
 * value.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 监听云机剪贴板请求
 *
 */
public class ListenClipboardRequest extends SignalingMessage {

    private String peerID;
    /**
     * An int, not a boolean, and it reads 0 when unset.
     */
    private int listen;

    public int getListen() {
        return listen;
    }

    public void setListen(int listen) {
        this.listen = listen;
    }

    public String getPeerID() {
        return peerID;
    }

    public void setPeerID(String peerID) {
        this.peerID = peerID;
    }
}
