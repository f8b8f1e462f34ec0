/*
 * Inbound screenshot answer that gives a result string and the path of the captured image to
 * callers.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 截屏响应 (IN, messageID 1504)
 *
 */
public class ScreenShotResponse extends SignalingMessage {

    private String result;
    private String imagePath;

    public String getResult() {
        return result;
    }

    public String getImagePath() {
        return imagePath;
    }
}
