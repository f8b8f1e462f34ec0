package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 吹气响应 (IN, messageID 1536); only its arrival is used
 *
 */
public class BlowResponse extends SignalingMessage {
}
