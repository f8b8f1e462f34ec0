/*
 * Inbound answer to an ICE reconcile request whose only payload is a result string.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: ice更新响应 (IN, messageID 1028)
 *
 */
public class IceReconcileResponse extends SignalingMessage {

    private String result;

    public String getResult() {
        return result;
    }
}
