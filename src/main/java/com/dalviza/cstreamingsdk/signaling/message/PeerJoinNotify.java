/*
 * Notice that a peer has joined, giving its peer ID plus the same media and user configuration
 * types that the join request and join response carry.
 */
package com.dalviza.cstreamingsdk.signaling.message;

import com.dalviza.cstreamingsdk.api.MediaConfig;
import com.dalviza.cstreamingsdk.api.UserConfig;

/**
 * description: peer 入房通知
 *
 */
public class PeerJoinNotify extends SignalingMessage {

    /**
     * Named peerID here, whereas the join response uses anotherPeerID for its peer field.
     */
    private String peerID;
    private MediaConfig mediaConfig;
    private UserConfig userConfig;

    public String getPeerID() {
        return peerID;
    }

    public void setPeerID(String peerID) {
        this.peerID = peerID;
    }

    public MediaConfig getMediaConfig() {
        return mediaConfig;
    }

    public void setMediaConfig(MediaConfig mediaConfig) {
        this.mediaConfig = mediaConfig;
    }

    public UserConfig getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(UserConfig userConfig) {
        this.userConfig = userConfig;
    }
}
