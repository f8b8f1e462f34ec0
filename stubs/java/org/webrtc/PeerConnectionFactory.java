/*
 * Stand-in for WebRTC's PeerConnectionFactory (WebRTC is native code with no use on the JVM): makes
 * the stand-in peer connections and local video tracks. There are no network adapters to ignore,
 * so the options are only kept.
 */
package org.webrtc;

import java.util.List;

public class PeerConnectionFactory {
    public static class Options {
        /**
         * Bit mask of network adapter types left out of candidate gathering.
         */
        public int networkIgnoreMask;
    }

    private final Options options;

    public PeerConnectionFactory(Options options) {
        this.options = options != null ? options : new Options();
    }

    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers,
                                               PeerConnection.Observer observer) {
        // Never returns null here, unlike WebRTC, which returns null when the native connection
        // cannot be created.
        return new PeerConnection(iceServers, observer);
    }

    /**
     * Nothing native is held, so nothing is freed.
     */
    public void dispose() {
    }

    public VideoTrack createVideoTrack(String id) {
        return new VideoTrack(id);
    }
}
