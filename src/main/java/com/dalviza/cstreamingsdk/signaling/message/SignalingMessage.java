package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 信令消息头. Every signaling message is one JSON object (Gson of the concrete class);
 * SignalingDispatch reads the integer "messageID" to pick the class, and roomID names the room.
 *
 */
public class SignalingMessage {

    /**
     * An outbound message that skips fillHeader keeps messageID 0 and a null roomID.
     */
    private int messageID;
    private String roomID;

    /**
     * Sets the header of an outbound message before it is serialized.
     */
    public void fillHeader(int messageID, String roomID) {
        this.messageID = messageID;
        this.roomID = roomID;
    }
}
