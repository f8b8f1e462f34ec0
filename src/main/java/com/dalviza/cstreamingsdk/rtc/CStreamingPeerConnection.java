/*
 * Drives one WebRTC session for the app's signaling layer, which carries SDP and ICE candidates
 * both ways. The calls must come in order: createPeerConnectionFactory, createPeerConnection,
 * createOffer, then setRemoteDescription and remote candidates as they arrive. close() undoes all
 * of it and always reports the close. Failures of the connection or of any SDP step go through one
 * error flag. Once that flag is set, the session calls after it do nothing. The data channel's
 * incoming JSON is routed through two maps shared between the WebRTC callback and the app's own
 * calls.
 */
package com.dalviza.cstreamingsdk.rtc;

import android.content.Context;
import android.util.Log;

import com.dalviza.cstreamingsdk.control.ControlMessage;
import com.dalviza.cstreamingsdk.control.GetClipboardControlMessage;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

/**
 * One WebRTC call with the remote device. This side always makes the offer: createOffer() hands the
 * local SDP to PeerConnectionEvents.onLocalDescription, the answer comes back through
 * setRemoteDescription, and the ICE and connection states are reported through the events. Remote
 * video goes to the sinks given to createPeerConnection.
 * <p>
 * Input and control messages go out on the data channel as the Gson JSON of the ControlMessage.
 * Messages from the remote device are JSON objects {"type": n, "sequence": s, "text": "..."}: a
 * reply to a GetClipboardControlMessage (type 8) goes to the callback given with that request
 * (matched by sequence); any other type goes to the observer registered for it (for example 1009,
 * the remote clipboard changed).
 */
public class CStreamingPeerConnection {
    private static final String TAG = "CSPeerConnection";
    private static final String DATA_CHANNEL_LABEL = "cstreaming";
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";
    /**
     * Replies of this type are first matched to a waiting request by sequence, and only then fall
     * back to the per-type observers.
     */
    private static final int GET_CLIPBOARD_TYPE = 8;

    /**
     * Settings of the data channel, as WebRTC's DataChannel.Init takes them; -1 means unset.
     */
    public static class DataChannelParameters {
        public final boolean ordered;
        public final int maxRetransmitTimeMs;
        public final int maxRetransmits;
        public final String protocol;
        public final boolean negotiated;
        public final int id;

        public DataChannelParameters(boolean ordered, int maxRetransmitTimeMs, int maxRetransmits,
                                     String protocol, boolean negotiated, int id) {
            this.ordered = ordered;
            this.maxRetransmitTimeMs = maxRetransmitTimeMs;
            this.maxRetransmits = maxRetransmits;
            this.protocol = protocol;
            this.negotiated = negotiated;
            this.id = id;
        }
    }

    /**
     * Settings of one call. Bitrates are in kbps.
     */
    public static class PeerConnectionParameters {
        public final boolean videoCallEnabled;
        public final boolean loopback;
        public final int videoWidth;
        public final int videoHeight;
        public final int videoFps;
        public final int videoMaxBitrate;
        public final int videoMinBitrate;
        public final int videoStartBitrate;
        public final String videoCodec;
        public final boolean videoCodecHwAcceleration;
        public final int audioStartBitrate;
        public final String audioCodec;
        public final boolean noAudioProcessing;
        public final boolean aecDump;
        public final boolean saveInputAudioToFile;
        public final boolean useOpenSLES;
        public final boolean disableBuiltInAEC;
        public final boolean disableBuiltInAGC;
        public final boolean disableBuiltInNS;
        public final boolean disableWebRtcAGCAndHPF;
        public final DataChannelParameters dataChannelParameters;
        public final int minPort;
        public final int maxPort;
        public final String fieldTrials;

        public PeerConnectionParameters(boolean videoCallEnabled, boolean loopback, int videoWidth,
                                        int videoHeight, int videoFps, int videoMaxBitrate, int videoMinBitrate,
                                        int videoStartBitrate, String videoCodec, boolean videoCodecHwAcceleration,
                                        int audioStartBitrate, String audioCodec, boolean noAudioProcessing,
                                        boolean aecDump, boolean saveInputAudioToFile, boolean useOpenSLES,
                                        boolean disableBuiltInAEC, boolean disableBuiltInAGC, boolean disableBuiltInNS,
                                        boolean disableWebRtcAGCAndHPF, DataChannelParameters dataChannelParameters,
                                        int minPort, int maxPort, String fieldTrials) {
            this.videoCallEnabled = videoCallEnabled;
            this.loopback = loopback;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoMaxBitrate = videoMaxBitrate;
            this.videoMinBitrate = videoMinBitrate;
            this.videoStartBitrate = videoStartBitrate;
            this.videoCodec = videoCodec;
            this.videoCodecHwAcceleration = videoCodecHwAcceleration;
            this.audioStartBitrate = audioStartBitrate;
            this.audioCodec = audioCodec;
            this.noAudioProcessing = noAudioProcessing;
            this.aecDump = aecDump;
            this.saveInputAudioToFile = saveInputAudioToFile;
            this.useOpenSLES = useOpenSLES;
            this.disableBuiltInAEC = disableBuiltInAEC;
            this.disableBuiltInAGC = disableBuiltInAGC;
            this.disableBuiltInNS = disableBuiltInNS;
            this.disableWebRtcAGCAndHPF = disableWebRtcAGCAndHPF;
            this.dataChannelParameters = dataChannelParameters;
            this.minPort = minPort;
            this.maxPort = maxPort;
            this.fieldTrials = fieldTrials;
        }
    }

    /**
     * Call events, on the thread the peer connection reports them on.
     */
    public interface PeerConnectionEvents {
        void onLocalDescription(SessionDescription sdp);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onIceConnected();

        void onIceDisconnected();

        void onConnected();

        void onDisconnected();

        void onPeerConnectionClosed();

        void onPeerConnectionStatsReady(StatsReport[] reports);

        void onPeerConnectionError(String description);
    }

    /**
     * A message from the remote device on the data channel.
     */
    private static class DataChannelMessage {
        private int type;
        private long sequence;
        private String text;
    }

    private final Context appContext;
    private final EglBase rootEglBase;
    private final PeerConnectionParameters peerConnectionParameters;
    private final PeerConnectionEvents events;
    private final Gson gson = new Gson();
    /**
     * One observer per message type; registering a type again replaces the earlier one. The maps
     * are concurrent because the data channel callback reads them while the app registers and
     * sends from its own threads.
     */
    private final Map<Integer, DataChannelObserver> dataChannelObservers = new ConcurrentHashMap<>();
    /**
     * Callbacks waiting for a clipboard reply, keyed by the request's sequence; an entry leaves
     * when its reply arrives, when its send fails, or on close.
     */
    private final Map<Long, DataChannelObserver> pendingReplies = new ConcurrentHashMap<>();
    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    private DataChannel dataChannel;
    /**
     * Never null, so onAddTrack and close can loop over it without a check.
     */
    private List<VideoSink> remoteSinks = Collections.emptyList();
    private VideoTrack remoteVideoTrack;
    private VideoTrack localVideoTrack;
    private CameraVideoCapturer videoCapturer;
    /**
     * Set by the first reportError and never cleared, not even by close; while set, the
     * connection, offer, description, candidate and video calls return without doing anything.
     */
    private boolean isError;

    private final PeerConnection.Observer pcObserver = new PeerConnection.Observer() {
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            events.onIceCandidate(candidate);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            Log.d(TAG, "IceConnectionState: " + newState);
            // ICE FAILED is fatal here, while DISCONNECTED is only passed on, since ICE can still
            // recover from it.
            if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                events.onIceConnected();
            } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                events.onIceDisconnected();
            } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                reportError("ICE connection failed.");
            }
        }

        @Override
        public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
            Log.d(TAG, "PeerConnectionState: " + newState);
            if (newState == PeerConnection.PeerConnectionState.CONNECTED) {
                events.onConnected();
            } else if (newState == PeerConnection.PeerConnectionState.DISCONNECTED) {
                events.onDisconnected();
            } else if (newState == PeerConnection.PeerConnectionState.FAILED) {
                reportError("DTLS connection failed.");
            }
        }

        @Override
        public void onAddTrack(VideoTrack track) {
            // Kept so close can detach the same sinks; every sink given to createPeerConnection
            // receives this track's frames.
            remoteVideoTrack = track;
            for (VideoSink sink : remoteSinks) {
                track.addSink(sink);
            }
        }
    };

    private final DataChannel.Observer dataChannelEvents = new DataChannel.Observer() {
        @Override
        public void onStateChange() {
            // Read into a local because close may set the field to null between the check and the
            // use.
            DataChannel channel = dataChannel;
            if (channel != null) {
                Log.d(TAG, "Data channel state: " + channel.state());
            }
        }

        @Override
        public void onMessage(DataChannel.Buffer buffer) {
            // sendControlMessage only sends text frames, and only text is parsed on the way in.
            if (buffer.binary) {
                Log.w(TAG, "Binary data channel message ignored");
                return;
            }
            // The duplicate reads the bytes without moving the position of the buffer WebRTC
            // handed in.
            ByteBuffer data = buffer.data.duplicate();
            byte[] bytes = new byte[data.remaining()];
            data.get(bytes);
            String json = new String(bytes, StandardCharsets.UTF_8);
            DataChannelMessage message;
            try {
                // Fields missing from the JSON keep their defaults, so a message without a type is
                // routed as type 0 with a null text.
                message = gson.fromJson(json, DataChannelMessage.class);
            } catch (JsonParseException e) {
                Log.w(TAG, "Bad data channel message: " + json);
                return;
            }
            // Gson gives null when the text holds no JSON value at all.
            if (message == null) {
                return;
            }
            DataChannelObserver observer = null;
            // Example: {"type":8,"sequence":3,"text":"hi"} removes the callback stored under 3 and
            // passes it "hi"; with nothing waiting under 3 it falls through to the observer for
            // type 8. sequence is a long, so it boxes to the Long keys of pendingReplies.
            if (message.type == GET_CLIPBOARD_TYPE) {
                observer = pendingReplies.remove(message.sequence);
            }
            if (observer == null) {
                observer = dataChannelObservers.get(message.type);
            }
            if (observer != null) {
                observer.onMessage(message.text);
            } else {
                Log.d(TAG, "No observer for data channel message type " + message.type);
            }
        }
    };

    /**
     * Reports failures of one SDP step as a peer connection error.
     */
    private class SdpCallback implements SdpObserver {
        /**
         * Names the step, so errors read as, for example, createOffer failed: followed by WebRTC's
         * reason.
         */
        private final String operation;

        SdpCallback(String operation) {
            this.operation = operation;
        }

        /**
         * Empty by default; createOffer overrides the success methods it needs, while
         * setRemoteDescription only cares about failures.
         */
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
        }

        @Override
        public void onSetSuccess() {
        }

        @Override
        public void onCreateFailure(String error) {
            reportError(operation + " failed: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            reportError(operation + " failed: " + error);
        }
    }

    public CStreamingPeerConnection(Context appContext, EglBase eglBase,
                                    PeerConnectionParameters peerConnectionParameters, PeerConnectionEvents events) {
        this.appContext = appContext;
        this.rootEglBase = eglBase;
        this.peerConnectionParameters = peerConnectionParameters;
        this.events = events;
    }

    public void createPeerConnectionFactory(PeerConnectionFactory.Options options) {
        // One factory per instance; close sets it back to null, so the sequence can start again
        // afterwards.
        if (factory != null) {
            throw new IllegalStateException("PeerConnectionFactory has already been constructed");
        }
        factory = new PeerConnectionFactory(options);
    }

    /**
     * Needs createPeerConnectionFactory first. The data channel is made here, so it is part of the
     * first offer.
     */
    public void createPeerConnection(List<PeerConnection.IceServer> iceServers, List<VideoSink> remoteSinks) {
        // Also returns when an earlier error was reported.
        if (factory == null || isError) {
            Log.e(TAG, "PeerConnection factory is not created");
            return;
        }
        this.remoteSinks = remoteSinks != null ? remoteSinks : Collections.emptyList();
        // pcObserver receives every ICE, connection and track callback of this connection.
        peerConnection = factory.createPeerConnection(iceServers, pcObserver);
        if (peerConnection == null) {
            reportError("Failed to create PeerConnection.");
            return;
        }
        DataChannelParameters dcParams = peerConnectionParameters.dataChannelParameters;
        // Without data channel parameters no channel exists, so every sendControlMessage returns
        // false and no incoming messages arrive.
        if (dcParams != null) {
            DataChannel.Init init = new DataChannel.Init();
            init.ordered = dcParams.ordered;
            init.negotiated = dcParams.negotiated;
            init.maxRetransmits = dcParams.maxRetransmits;
            init.maxRetransmitTimeMs = dcParams.maxRetransmitTimeMs;
            init.id = dcParams.id;
            init.protocol = dcParams.protocol;
            dataChannel = peerConnection.createDataChannel(DATA_CHANNEL_LABEL, init);
            if (dataChannel != null) {
                dataChannel.registerObserver(dataChannelEvents);
            }
        }
        Log.d(TAG, "PeerConnection created.");
    }

    public void createOffer() {
        // The local copy lets the nested callbacks use the connection that made the offer even if
        // the field changes meanwhile.
        final PeerConnection pc = peerConnection;
        if (pc == null || isError) {
            return;
        }
        pc.createOffer(new SdpCallback("createOffer") {
            @Override
            public void onCreateSuccess(SessionDescription sdp) {
                // The offer is applied locally before it is handed out, so onLocalDescription only
                // sees an SDP this side accepted; a failure at either step goes to reportError
                // instead.
                pc.setLocalDescription(new SdpCallback("setLocalDescription") {
                    @Override
                    public void onSetSuccess() {
                        events.onLocalDescription(sdp);
                    }
                }, sdp);
            }
        });
    }

    public void setRemoteDescription(SessionDescription sdp) {
        if (peerConnection == null || isError) {
            return;
        }
        // Success of the answer needs no action; a failure is reported as setRemoteDescription
        // failed.
        peerConnection.setRemoteDescription(new SdpCallback("setRemoteDescription"), sdp);
    }

    public void addRemoteIceCandidate(IceCandidate candidate) {
        // Candidates are dropped without a log before createPeerConnection or after an error; a
        // rejected candidate is only logged, never reported as an error.
        if (peerConnection != null && !isError && !peerConnection.addIceCandidate(candidate)) {
            Log.w(TAG, "addIceCandidate failed: " + candidate);
        }
    }

    public void removeRemoteIceCandidates(IceCandidate[] candidates) {
        if (peerConnection != null && !isError) {
            peerConnection.removeIceCandidates(candidates);
        }
    }

    public void addDataChannelObserver(int type, DataChannelObserver observer) {
        dataChannelObservers.put(type, observer);
    }

    public void removeDataChannelObserver(int type) {
        dataChannelObservers.remove(type);
    }

    /**
     * Sends the message as JSON on the data channel; false (and dropped) unless the channel is
     * open.
     */
    public boolean sendControlMessage(ControlMessage message) {
        DataChannel channel = dataChannel;
        // Checked on every send, so messages sent while the channel is still connecting or after
        // close are lost, not queued.
        if (channel == null || channel.state() != DataChannel.State.OPEN) {
            Log.w(TAG, "Data channel is not open, control message dropped");
            return false;
        }
        // Gson writes the fields of the message's runtime class, so a subclass's own fields go out
        // too.
        String json = gson.toJson(message);
        // false marks a text frame; the result tells whether WebRTC accepted the buffer for
        // sending.
        return channel.send(new DataChannel.Buffer(ByteBuffer.wrap(json.getBytes(StandardCharsets.UTF_8)), false));
    }

    /**
     * Sends the request; the remote clipboard text of its reply goes to callback.
     */
    public boolean sendControlMessage(GetClipboardControlMessage message, DataChannelObserver callback) {
        // Stored before sending so a fast reply still finds its callback; a second request with
        // the same sequence replaces the earlier callback.
        pendingReplies.put(message.getSequence(), callback);
        if (!sendControlMessage((ControlMessage) message)) {
            // Removed again so a failed send leaves nothing waiting.
            pendingReplies.remove(message.getSequence());
            return false;
        }
        return true;
    }

    /**
     * Starts sending this device's camera. The events handler hears the camera open; a new offer is
     * needed for the remote side to receive the track.
     */
    public void addLocalVideoTrack(int width, int height, int frameRate, int cameraId,
                                   CameraVideoCapturer.CameraEventsHandler cameraEventsHandler) {
        if (peerConnection == null || isError) {
            return;
        }
        // One local track at a time; to change camera or size, removeLocalVideoTrack must come
        // first.
        if (localVideoTrack != null) {
            Log.d(TAG, "Local video track already added");
            return;
        }
        localVideoTrack = factory.createVideoTrack(VIDEO_TRACK_ID);
        peerConnection.addTrack(localVideoTrack);
        videoCapturer = CameraVideoCapturer.create("Camera " + cameraId, cameraEventsHandler);
        // The events handler given above hears whether this camera opened and started.
        videoCapturer.startCapture(width, height, frameRate);
    }

    public void removeLocalVideoTrack() {
        if (videoCapturer != null) {
            // Capture stops before the track leaves the connection; when nothing was added, the
            // method only clears fields.
            videoCapturer.stopCapture();
            videoCapturer = null;
        }
        if (localVideoTrack != null && peerConnection != null) {
            peerConnection.removeTrack(localVideoTrack);
        }
        localVideoTrack = null;
    }

    public void addLocalAudioTrack() {
        if (peerConnection != null) {
            // Audio uses the connection's recording switch instead of a track, so add and remove
            // only turn microphone recording on and off.
            peerConnection.setAudioRecording(true);
        }
    }

    public void removeLocalAudioTrack() {
        if (peerConnection != null) {
            peerConnection.setAudioRecording(false);
        }
    }

    public void setSpeakerMute(boolean mute) {
        if (peerConnection != null) {
            // Muting turns playout off; unmuting turns it back on.
            peerConnection.setAudioPlayout(!mute);
        }
    }

    public void close() {
        Log.d(TAG, "Closing peer connection.");
        // Unregistered first so no incoming message is routed while the maps are cleared further
        // down.
        if (dataChannel != null) {
            dataChannel.unregisterObserver();
            dataChannel.dispose();
            dataChannel = null;
        }
        if (videoCapturer != null) {
            videoCapturer.stopCapture();
            videoCapturer = null;
        }
        // Sinks are detached before the connection is disposed, so the renderers get no more
        // frames from this track.
        if (remoteVideoTrack != null) {
            for (VideoSink sink : remoteSinks) {
                remoteVideoTrack.removeSink(sink);
            }
            remoteVideoTrack = null;
        }
        if (peerConnection != null) {
            peerConnection.close();
            peerConnection.dispose();
            peerConnection = null;
        }
        localVideoTrack = null;
        // Disposed after the peer connection, which was made from this factory.
        if (factory != null) {
            factory.dispose();
        }
        factory = null;
        dataChannelObservers.clear();
        // Waiting clipboard callbacks are dropped without being called.
        pendingReplies.clear();
        // Reported every time, even if nothing was ever created; isError keeps its value.
        events.onPeerConnectionClosed();
    }

    private void reportError(String description) {
        Log.e(TAG, "Peer connection error: " + description);
        // Only the first error reaches the events; later ones are only logged.
        if (!isError) {
            isError = true;
            events.onPeerConnectionError(description);
        }
    }
}
