/*
 * Stand-in for WebRTC's PeerConnection (WebRTC is native code with no use on the JVM). It keeps the
 * offer/answer state machine without any transport:
 * - createOffer() writes a textual SDP ("a=stand-in") listing video, audio and, once a data channel
 *   exists, the application section;
 * - setLocalDescription() of the first offer gathers one local host candidate (onIceCandidate);
 * - setRemoteDescription() of an ANSWER to that offer "connects": ICE goes CHECKING then CONNECTED,
 *   the connection CONNECTED, data channels open, and a remote video track is announced
 *   (onAddTrack) and given one frame, sized by an "a=framesize:W-H" line of the answer (else
 *   720x1280);
 * - close() closes the data channels and reports the CLOSED states.
 * Callbacks run on the calling thread.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PeerConnection {
    private static final String LOCAL_CANDIDATE = "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host";

    public static class IceServer {
        public final List<String> urls;

        private IceServer(List<String> urls) {
            this.urls = urls;
        }

        public static Builder builder(String url) {
            return new Builder(url);
        }

        @Override
        public String toString() {
            return urls.toString();
        }

        public static class Builder {
            private final String url;

            private Builder(String url) {
                this.url = url;
            }

            public IceServer createIceServer() {
                return new IceServer(Collections.singletonList(url));
            }
        }
    }

    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, DISCONNECTED, FAILED, CLOSED
    }

    public enum PeerConnectionState {
        NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED
    }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onIceConnectionChange(IceConnectionState newState);

        void onConnectionChange(PeerConnectionState newState);

        /**
         * A remote video track; its sinks get the frames the far end sends.
         */
        void onAddTrack(VideoTrack track);
    }

    private final List<IceServer> iceServers;
    private final Observer observer;
    private final long sessionId = System.nanoTime() & 0x7fffffffffffL;
    private final List<DataChannel> dataChannels = new ArrayList<>();
    private final List<VideoTrack> localVideoTracks = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private PeerConnectionState connectionState = PeerConnectionState.NEW;
    private VideoTrack remoteVideoTrack;
    private boolean audioPlayout = true;
    private boolean audioRecording;
    private boolean candidatesGathered;
    private int sdpVersion;
    private boolean closed;

    PeerConnection(List<IceServer> iceServers, Observer observer) {
        // The ICE servers are only kept and never read, unlike WebRTC, which contacts these STUN
        // and TURN servers to gather server-reflexive and relay candidates.
        this.iceServers = iceServers;
        this.observer = observer;
    }

    public void createOffer(SdpObserver sdpObserver) {
        if (closed) {
            sdpObserver.onCreateFailure("PeerConnection is closed.");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, buildOffer()));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (closed) {
            sdpObserver.onSetFailure("PeerConnection is closed.");
            return;
        }
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        if (!candidatesGathered) {
            candidatesGathered = true;
            observer.onIceCandidate(new IceCandidate("0", 0, LOCAL_CANDIDATE));
        }
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (closed) {
            sdpObserver.onSetFailure("PeerConnection is closed.");
            return;
        }
        if (sdp.type == SessionDescription.Type.ANSWER
                && (localDescription == null || localDescription.type != SessionDescription.Type.OFFER)) {
            sdpObserver.onSetFailure("Called in wrong state: there is no local offer.");
            return;
        }
        remoteDescription = sdp;
        sdpObserver.onSetSuccess();
        if (sdp.type == SessionDescription.Type.ANSWER) {
            connect(sdp.description);
        }
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (closed) {
            return false;
        }
        // A candidate is accepted even before any remote description is set and is never used to
        // connect, unlike WebRTC, which returns false for a candidate added without a remote
        // description.
        remoteCandidates.add(candidate);
        return true;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        for (IceCandidate candidate : candidates) {
            remoteCandidates.removeIf(c -> c.sdp != null && c.sdp.equals(candidate.sdp));
        }
        return !closed;
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        if (closed) {
            return null;
        }
        DataChannel channel = new DataChannel(label, init);
        dataChannels.add(channel);
        if (iceConnectionState == IceConnectionState.CONNECTED) {
            channel.open();
        }
        return channel;
    }

    /**
     * A local video track to send; it appears in the next offer.
     */
    public boolean addTrack(VideoTrack track) {
        if (closed || localVideoTracks.contains(track)) {
            return false;
        }
        // The stub returns a boolean, unlike WebRTC, whose addTrack also takes a list of stream
        // ids and returns an RtpSender, which is later passed to removeTrack.
        return localVideoTracks.add(track);
    }

    public boolean removeTrack(VideoTrack track) {
        return localVideoTracks.remove(track);
    }

    /**
     * Whether remote audio is played out.
     */
    public void setAudioPlayout(boolean playout) {
        // Only stored and never read, so it has no effect here, unlike WebRTC, where it starts or
        // stops playout of received audio.
        audioPlayout = playout;
    }

    /**
     * Whether local audio is sent; it sets the audio direction of the next offer.
     */
    public void setAudioRecording(boolean recording) {
        audioRecording = recording;
    }

    /**
     * Frees the connection, closing it first if it is still open.
     */
    public void dispose() {
        // Only closes the connection, unlike WebRTC, where dispose also frees the native
        // connection so the object must not be used afterwards.
        close();
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        for (DataChannel channel : dataChannels) {
            channel.close();
        }
        if (remoteVideoTrack != null) {
            remoteVideoTrack.dispose();
        }
        setIceConnectionState(IceConnectionState.CLOSED);
        setConnectionState(PeerConnectionState.CLOSED);
    }

    private String buildOffer() {
        sdpVersion++;
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\n");
        sdp.append("o=- ").append(sessionId).append(' ').append(sdpVersion).append(" IN IP4 127.0.0.1\r\n");
        sdp.append("s=-\r\n");
        sdp.append("t=0 0\r\n");
        sdp.append("a=stand-in\r\n");
        sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\n");
        sdp.append("c=IN IP4 0.0.0.0\r\n");
        sdp.append("a=mid:0\r\n");
        sdp.append("a=rtpmap:96 H264/90000\r\n");
        sdp.append(localVideoTracks.isEmpty() ? "a=recvonly\r\n" : "a=sendrecv\r\n");
        sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n");
        sdp.append("c=IN IP4 0.0.0.0\r\n");
        sdp.append("a=mid:1\r\n");
        sdp.append("a=rtpmap:111 opus/48000/2\r\n");
        sdp.append(audioRecording ? "a=sendrecv\r\n" : "a=recvonly\r\n");
        if (!dataChannels.isEmpty()) {
            sdp.append("m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\n");
            sdp.append("c=IN IP4 0.0.0.0\r\n");
            sdp.append("a=mid:2\r\n");
        }
        return sdp.toString();
    }

    private void connect(String answer) {
        if (iceConnectionState != IceConnectionState.CONNECTED) {
            setIceConnectionState(IceConnectionState.CHECKING);
            setIceConnectionState(IceConnectionState.CONNECTED);
            setConnectionState(PeerConnectionState.CONNECTING);
            setConnectionState(PeerConnectionState.CONNECTED);
        }
        for (DataChannel channel : dataChannels) {
            channel.open();
        }
        if (remoteVideoTrack == null) {
            remoteVideoTrack = new VideoTrack("remote-video");
            observer.onAddTrack(remoteVideoTrack);
        }
        int width = 720;
        int height = 1280;
        for (String line : answer.split("\r?\n")) {
            if (line.startsWith("a=framesize:")) {
                String[] size = line.substring("a=framesize:".length()).trim().split("-");
                try {
                    int w = Integer.parseInt(size[0].trim());
                    int h = Integer.parseInt(size[1].trim());
                    width = w;
                    height = h;
                } catch (RuntimeException e) {
                    // A malformed line keeps the default size.
                }
            }
        }
        remoteVideoTrack.deliverFrame(new VideoFrame(width, height, 0));
    }

    private void setIceConnectionState(IceConnectionState state) {
        if (iceConnectionState != state) {
            iceConnectionState = state;
            observer.onIceConnectionChange(state);
        }
    }

    private void setConnectionState(PeerConnectionState state) {
        if (connectionState != state) {
            connectionState = state;
            observer.onConnectionChange(state);
        }
    }
}
