package com.dalviza.cstreamingsdk.rtc;

/**
 * Receives the text of a data channel message from the remote device: registered per message type
 * with CStreamingPeerConnection.addDataChannelObserver, or given once with a request that expects
 * a reply.
 */
public interface DataChannelObserver {
    /**
     * text is null when the remote message had no "text" field.
     */
    void onMessage(String text);
}
