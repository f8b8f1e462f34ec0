package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 打开摄像头通知: the remote device wants this device's camera (IN, messageID 1035)
 *
 */
public class TermCameraOpenNotify extends SignalingMessage {

    /**
     * Both read 0 when their keys are missing, so cameraId 0 may also mean absent.
     */
    private int frameRate;
    private int cameraId;

    public int getFrameRate() {
        return frameRate;
    }

    public int getCameraId() {
        return cameraId;
    }
}
