/*
 * Holds one streaming gear's resolution, frame rate, bitrate range and flags, exposed only through
 * getters. getWidth and getHeight derive their values by parsing resolution, and the int fields
 * read 0 when never filled.
 */
package com.beltetec.cloud.data.model;

import com.xuexiang.xutil.common.StringUtils;

/**
 * 智能参数
 */

public class ModeStreamingParam {

    private long id;
    private String gearName;  //常规档(1), 自定义档(2)
    private String resolution;
    private int frameRate;
    private int startBitrate;
    private int maxBitrate;
    private int minBitrate;
    private boolean fixedFrameRate;   //固定帧率

    private boolean isDefault;

    public long getId() {
        return id;
    }

    public String getGearName() {
        return gearName;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Splits resolution on x and parses the first part, so "720x1280" gives 720; an empty value, a
     * missing x or a parse failure falls back to 540.
     */
    public int getWidth() {
        try {
            // Only a lowercase x is matched, so "720X1280" skips the split and returns the
            // default.
            if (!StringUtils.isEmpty(resolution) && resolution.contains("x")) {
                String[] split = resolution.split("x");
                return Integer.parseInt(split[0]);
            }
        } catch (Exception ignored) {

        }

        return 540;
    }

    /**
     * 获取高
     *
     * @return 高
     */
    public int getHeight() {
        // "720x1280" gives 1280; for "720x" the split has one element, split[1] throws, the catch
        // swallows it and 960 is returned.
        try {
            if (!StringUtils.isEmpty(resolution) && resolution.contains("x")) {
                String[] split = resolution.split("x");
                return Integer.parseInt(split[1]);
            }
        } catch (Exception ignored) {

        }
        return 960;
    }

    public int getFrameRate() {
        return frameRate;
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


    public boolean isFixedFrameRate() {
        return fixedFrameRate;
    }
}
