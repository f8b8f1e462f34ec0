/*
 * Outbound media settings update: the sender sets its peer ID and a MediaConfig, which is
 * serialized as a nested object.
 */
package com.dalviza.cstreamingsdk.signaling.message;

import com.dalviza.cstreamingsdk.api.MediaConfig;

/**
 * description: 媒体配置更新 (OUT, messageID 1015)
 *
 */
public class UpdateMediaConfig extends SignalingMessage {

    private String peerID;
    private MediaConfig mediaConfig;

    public void setPeerID(String peerID) {
        this.peerID = peerID;
    }

    public void setMediaConfig(MediaConfig mediaConfig) {
        this.mediaConfig = mediaConfig;
    }

    /**
     * Used for logging only; the header fields are left out.
     */
    @Override
    public String toString() {
        return "{peerID:" + peerID + ", mediaConfig:" + mediaConfig + "}";
    }
}
