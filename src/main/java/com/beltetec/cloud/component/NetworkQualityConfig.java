/*
 * Holds the tuning values that NetworkQualityMonitor reads on every evaluation: the sliding-window
 * length, and the RTT (ms) and loss (percent) limits for the poor and critical levels. The
 * defaults are 8 samples, 100/200 ms and 3/5 percent. Setters store values as given with no range
 * checks, so changes take effect on the monitor's next sample.
 */
package com.beltetec.cloud.component;

public class NetworkQualityConfig {

    // 滑动窗口大小
    private int windowSize = 8;
    // 单位：ms
    private int rttPoorThreshold = 100;
    // 单位：ms
    private int rttCriticalThreshold = 200;


    // 单位：百分比
    private double lossPoorThreshold = 3;
    // 单位：百分比
    private double lossCriticalThreshold = 5;

    public NetworkQualityConfig() {
    }

    public int getWindowSize() {
        return windowSize;
    }

    public void setWindowSize(int windowSize) {
        this.windowSize = windowSize;
    }

    public int getRttPoorThreshold() {
        return rttPoorThreshold;
    }

    public void setRttPoorThreshold(int rttPoorThreshold) {
        this.rttPoorThreshold = rttPoorThreshold;
    }

    public int getRttCriticalThreshold() {
        return rttCriticalThreshold;
    }

    public void setRttCriticalThreshold(int rttCriticalThreshold) {
        this.rttCriticalThreshold = rttCriticalThreshold;
    }

    public double getLossPoorThreshold() {
        return lossPoorThreshold;
    }

    public void setLossPoorThreshold(double lossPoorThreshold) {
        this.lossPoorThreshold = lossPoorThreshold;
    }

    public double getLossCriticalThreshold() {
        return lossCriticalThreshold;
    }

    public void setLossCriticalThreshold(double lossCriticalThreshold) {
        this.lossCriticalThreshold = lossCriticalThreshold;
    }
}
