package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: answer通知: the remote peer's SDP answer to our offer (IN, messageID 1004)
 *
 */
public class AnswerNotify extends SignalingMessage {

    /**
     * Filled only by Gson from the inbound JSON; there is no setter.
     */
    private String sdp;

    public String getSdp() {
        return sdp;
    }
}
