package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 切换画质响应 (IN, messageID 1514); only its arrival is used
 *
 */
public class SwitchImageQualityResponse extends SignalingMessage {
}
