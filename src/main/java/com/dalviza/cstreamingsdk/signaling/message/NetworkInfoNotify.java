/*
 * Inbound network report holding round-trip time and loss, which callers read through two getters.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 网络信息通知 (IN, messageID 1023)
 *
 */
public class NetworkInfoNotify extends SignalingMessage {

    private long rtt;
    private double lost;

    public long getRtt() {
        return rtt;
    }

    public double getLost() {
        return lost;
    }
}
