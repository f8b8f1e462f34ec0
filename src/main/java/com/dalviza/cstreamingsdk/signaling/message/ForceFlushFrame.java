package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 强制刷新画面: asks the remote peer for a new key frame (OUT, messageID 1043)
 *
 */
public class ForceFlushFrame extends SignalingMessage {

    /**
     * These are outbound only: there are setters and no getters, and from and to address the
     * peers.
     */
    private String from;
    private String to;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
