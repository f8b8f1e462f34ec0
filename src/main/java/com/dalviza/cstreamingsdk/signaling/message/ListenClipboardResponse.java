package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 监听剪切板响应 (IN, messageID 1046); only its arrival is used
 *
 */
public class ListenClipboardResponse extends SignalingMessage {
}
