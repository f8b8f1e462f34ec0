/*
 * Inbound reply to a pass-through request that carries only a result string.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 透传信息响应 (IN, messageID 1526)
 *
 */
public class SendTransparentMsgResponse extends SignalingMessage {

    private String result;

    public String getResult() {
        return result;
    }
}
