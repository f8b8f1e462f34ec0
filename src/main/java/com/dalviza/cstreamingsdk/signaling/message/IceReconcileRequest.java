package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: ice更新请求: asks the remote peer to get ready for a new call (OUT, messageID 1027)
 *
 */
public class IceReconcileRequest extends SignalingMessage {

    /**
     * These fields are setter-only and exist just to be serialized into the outbound request.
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
