package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 打开麦克风通知 (IN, messageID 1039)
 *
 */
public class TermMicOpenNotify extends SignalingMessage {
}
