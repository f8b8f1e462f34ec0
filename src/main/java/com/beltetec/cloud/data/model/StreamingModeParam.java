/*
 * Holds five integer streaming settings (frame rate, refresh rate, and start, maximum and minimum
 * bitrate), read through getters only.
 */
package com.beltetec.cloud.data.model;

public class StreamingModeParam {
  /**
   * No code here assigns these fields, so each stays zero unless set elsewhere.
   */
  private int frameRate;
  private int refreshRate;
  private int startBitrate;
  private int maxBitrate;
  private int minBitrate;

  public int getFrameRate() {
    return frameRate;
  }

  public int getRefreshRate() {
    return refreshRate;
  }

  public int getStartBitrate() {
    return startBitrate;
  }

  public int getMaxBitrate() {
    return maxBitrate;
  }

  public int getMinBitrate() {
    return minBitrate;
  }
}
