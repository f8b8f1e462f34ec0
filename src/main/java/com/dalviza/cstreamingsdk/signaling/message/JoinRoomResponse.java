/*
 * Reply to a join-room request that carries an anotherPeerID value, media and user configuration,
 * and a result string.
 */
package com.dalviza.cstreamingsdk.signaling.message;

import com.dalviza.cstreamingsdk.api.MediaConfig;
import com.dalviza.cstreamingsdk.api.UserConfig;

/**
 * description: join room响应信息
 *
 */
public class JoinRoomResponse extends SignalingMessage {

    /**
     * Named anotherPeerID where most other messages in this package use peerID, so code that reads
     * peer IDs generically must handle this one separately.
     */
    private String anotherPeerID;
    private MediaConfig mediaConfig;
    private UserConfig userConfig;
    /**
     * A string result that stays null until it is set.
     */
    private String result;


    public String getAnotherPeerID() {
        return anotherPeerID;
    }

    public void setAnotherPeerID(String anotherPeerID) {
        this.anotherPeerID = anotherPeerID;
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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
