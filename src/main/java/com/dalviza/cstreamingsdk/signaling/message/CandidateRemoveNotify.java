/*
 * Carries a list of ICE candidates to drop between two peers. A sender fills from, to and the list
 * before serialization, and a receiver reads the list back.
 */
package com.dalviza.cstreamingsdk.signaling.message;

import java.util.List;

/**
 * description: candidate移除通知: ICE candidates no longer valid, both directions (messageID 1009)
 *
 */
public class CandidateRemoveNotify extends SignalingMessage {

    private String from;
    private String to;
    /**
     * Null when the JSON has no candidate array.
     */
    private List<Candidate> candidate;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public List<Candidate> getCandidate() {
        return candidate;
    }

    public void setCandidate(List<Candidate> candidate) {
        this.candidate = candidate;
    }
}
