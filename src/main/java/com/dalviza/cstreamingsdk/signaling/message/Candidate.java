/*
 * Holds one ICE candidate as a plain bean so it can travel inside signaling messages, with
 * conversions to and from the WebRTC IceCandidate type.
 */
package com.dalviza.cstreamingsdk.signaling.message;

import org.webrtc.IceCandidate;

/**
 * description: 远端协商ICE结果
 *
 */
public class Candidate {
    private String sdp;
    private int sdpMLineIndex;
    private String sdpMid;

    /**
     * Copies all three fields from the WebRTC object; a null argument throws NullPointerException
     * on the first field read.
     */
    public static Candidate fromIceCandidate(IceCandidate iceCandidate) {
        Candidate candidate = new Candidate();
        candidate.setSdp(iceCandidate.sdp);
        candidate.setSdpMid(iceCandidate.sdpMid);
        candidate.setSdpMLineIndex(iceCandidate.sdpMLineIndex);
        return candidate;
    }

    public int getSdpMLineIndex() {
        return sdpMLineIndex;
    }

    public void setSdpMLineIndex(int sdpMLineIndex) {
        this.sdpMLineIndex = sdpMLineIndex;
    }

    public String getSdpMid() {
        return sdpMid;
    }

    public void setSdpMid(String sdpMid) {
        this.sdpMid = sdpMid;
    }

    public String getSdp() {
        return sdp;
    }

    public void setSdp(String sdp) {
        this.sdp = sdp;
    }

    /**
     * The WebRTC constructor takes mid, then line index, then sdp, which is not the order the
     * fields are declared in here.
     */
    public IceCandidate toIceCandidate() {
        return new IceCandidate(sdpMid, sdpMLineIndex, sdp);
    }
}
