package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 房间内的peer, an element of GetRoomInfoResponse.peers.
 *
 */
public class Peer {

    /**
     * Null when the peers element in the JSON has no "peerID".
     */
    private String peerID;

    public String getPeerID() {
        return peerID;
    }
}
