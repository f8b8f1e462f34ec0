/*
 * Outbound pass-through message. The sender sets its peer ID, the text, a package name and the
 * target instance IDs, and Gson writes all four as fields beside the header.
 */
package com.dalviza.cstreamingsdk.signaling.message;

import java.util.List;

/**
 * description: 透传信息请求 (OUT, messageID 1525)
 *
 */
public class SendTransparentMsgRequest extends SignalingMessage {

    private String from;
    private String text;
    private String packageName;
    /**
     * Serialized as a JSON array, so one request can reach several instances.
     */
    private List<String> instanceIds;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setInstanceIds(List<String> instanceIds) {
        this.instanceIds = instanceIds;
    }
}
