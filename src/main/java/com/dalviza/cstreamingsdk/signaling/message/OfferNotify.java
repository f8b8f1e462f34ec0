package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: offer通知: our SDP offer to the remote peer (OUT, messageID 1003)
 *
 */
public class OfferNotify extends SignalingMessage {

    private String from;
    private String to;
    /**
     * The SDP travels as one JSON string; Gson escapes its line breaks when serializing.
     */
    private String sdp;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setSdp(String sdp) {
        this.sdp = sdp;
    }
}
