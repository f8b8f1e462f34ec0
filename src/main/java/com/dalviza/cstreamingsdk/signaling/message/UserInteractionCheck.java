package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 用户交互确认: the user has been idle; interval is the idle time (IN, messageID 1029)
 *
 */
public class UserInteractionCheck extends SignalingMessage {

    /**
     * Reads 0 when the inbound JSON carries no "interval" key.
     */
    private long interval;

    public long getInterval() {
        return interval;
    }
}
