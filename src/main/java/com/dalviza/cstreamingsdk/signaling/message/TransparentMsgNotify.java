package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 透传信息通知: a message passed on from the remote device (IN, messageID 1527)
 *
 */
public class TransparentMsgNotify extends SignalingMessage {

    /**
     * Both strings are null when missing from the inbound JSON, so check them before use.
     */
    private String text;
    private String packageName;

    public String getText() {
        return text;
    }

    public String getPackageName() {
        return packageName;
    }
}
