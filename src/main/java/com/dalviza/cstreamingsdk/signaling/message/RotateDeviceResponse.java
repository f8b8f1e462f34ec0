package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 旋转设备响应 (IN, messageID 1518); only its arrival is used
 *
 */
public class RotateDeviceResponse extends SignalingMessage {
}
