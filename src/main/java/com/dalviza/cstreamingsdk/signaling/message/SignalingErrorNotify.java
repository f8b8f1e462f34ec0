/*
 * Inbound error from the signaling server: a numeric code plus a text message, exposed by getters.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 信令错误通知 (IN, messageID 1033)
 *
 */
public class SignalingErrorNotify extends SignalingMessage {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
