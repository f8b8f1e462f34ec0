package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 关闭麦克风通知 (IN, messageID 1041)
 *
 */
public class TermMicCloseNotify extends SignalingMessage {
}
