package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 关闭摄像头通知 (IN, messageID 1037)
 *
 */
public class TermCameraCloseNotify extends SignalingMessage {
}
