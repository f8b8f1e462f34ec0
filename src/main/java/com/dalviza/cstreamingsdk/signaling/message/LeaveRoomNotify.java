package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 离开房间通知: the server removes a peer from the room (IN, messageID 1014)
 *
 */
public class LeaveRoomNotify extends SignalingMessage {

    private String peerID;
    /**
     * Stays 0 when "code" is absent from the JSON; the strings stay null.
     */
    private int code;
    private String message;

    public String getPeerID() {
        return peerID;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
