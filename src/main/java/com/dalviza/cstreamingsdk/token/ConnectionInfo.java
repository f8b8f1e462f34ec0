package com.dalviza.cstreamingsdk.token;

import java.util.List;

/**
 * description: 连接信息 inside the join token: the room, this client's peer, the ICE server URLs and
 * the signaling services (only the first one's wss URL is used).
 *
 */
public class ConnectionInfo {

    /**
     * One signaling server the client may connect to.
     */
    public static class SignalingService {
        /**
         * Null when the service entry in the token lacks this key.
         */
        private String wssUrl;

        public String getWssUrl() {
            return wssUrl;
        }

        @Override
        public String toString() {
            return "{wssUrl:" + wssUrl + "}";
        }
    }

    private String roomID;
    private String peerID;
    private String containerId;
    /**
     * Both lists stay null, not empty, when the token omits them, so check before reading the
     * first signaling service.
     */
    private List<String> iceServers;
    private List<SignalingService> signalingServices;

    public String getRoomID() {
        return roomID;
    }

    public String getPeerID() {
        return peerID;
    }

    public String getContainerId() {
        return containerId;
    }

    public List<String> getIceServers() {
        return iceServers;
    }

    public List<SignalingService> getSignalingServices() {
        return signalingServices;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, and nested services through the one above.
        return "{roomID:" + roomID + ", peerID:" + peerID + ", containerId:" + containerId
                + ", iceServers:" + iceServers + ", signalingServices:" + signalingServices + "}";
    }
}
