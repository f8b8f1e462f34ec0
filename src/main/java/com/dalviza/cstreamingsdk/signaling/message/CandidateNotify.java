/*
 * Used both ways: getCandidate reads an incoming candidate, and the setters fill an outgoing one
 * before it is sent.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: candidate通知: one ICE candidate, both directions (messageID 1005)
 *
 */
public class CandidateNotify extends SignalingMessage {

    /**
     * from and to have only setters, so they are filled only on outgoing notices.
     */
    private String from;
    private String to;
    private Candidate candidate;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public Candidate getCandidate() {
        return candidate;
    }

    public void setCandidate(Candidate candidate) {
        this.candidate = candidate;
    }
}
