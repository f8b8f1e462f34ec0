/*
 * Plain holder for network quality figures: round-trip time and jitter as longs, loss as a double.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 网络信息
 *
 */
public class NetworkInfo {
    private long rtt;
    /**
     * Loss is a double, so fractional values are kept, and all three fields read 0 when unset.
     */
    private double lost;
    private long jitter;

    public long getRtt() {
        return rtt;
    }

    public void setRtt(long rtt) {
        this.rtt = rtt;
    }

    public double getLost() {
        return lost;
    }

    public void setLost(double lost) {
        this.lost = lost;
    }

    public long getJitter() {
        return jitter;
    }

    public void setJitter(long jitter) {
        this.jitter = jitter;
    }
}
