package com.beltetec.cloud.util;

import com.beltetec.cloud.BuildConfig;

/**
 * App-wide constants.
 */
public class Constants {

    /**
     * WeChat app id. Starts as the build's value; AsyncRequestUtil.getPayChannelList replaces it
     * with the "wx" pay channel's appId from the server.
     */
    public static String APP_ID = BuildConfig.WX_APP_ID;

    /**
     * Cloud disk quota in bytes: 8 GiB.
     */
    public static final long CLOUD_TOTAL_SIZE = 8L * 1024 * 1024 * 1024;

    /**
     * Holds static fields only and is never instantiated.
     */
    private Constants() {
    }
}
