package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 屏幕旋转通知 (IN, messageID 1021); only its arrival is used
 *
 */
public class ScreenRotationNotify extends SignalingMessage {
}
