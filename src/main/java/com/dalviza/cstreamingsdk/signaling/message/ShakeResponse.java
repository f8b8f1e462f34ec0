package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 摇一摇响应 (IN, messageID 1508); only its arrival is used
 *
 */
public class ShakeResponse extends SignalingMessage {
}
