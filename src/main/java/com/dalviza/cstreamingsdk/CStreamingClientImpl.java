/*
 * Drives one client session of a remote streaming service, joining a signaling room over a
 * websocket and running a WebRTC call in which the local side always sends the offer. A call to
 * join decodes the token and connects the channel. onChannelOpen sends a join-room request, and a
 * successful response leads to startCall, which builds the peer connection and exchanges SDP and
 * ICE candidates through the same channel. User input travels as sequenced control messages on the
 * peer connection, while device commands go out as JSON signaling requests whose replies come back
 * through the handle* methods. Shared state such as roomState, iceState and anotherPeerId is
 * mostly changed on the main looper through runOnUiThread.
 */
package com.dalviza.cstreamingsdk;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalviza.cstreamingsdk.api.CSInputMethodType;
import com.dalviza.cstreamingsdk.api.CStreamingClient;
import com.dalviza.cstreamingsdk.api.CStreamingError;
import com.dalviza.cstreamingsdk.api.CStreamingListener;
import com.dalviza.cstreamingsdk.api.CStreamingRender;
import com.dalviza.cstreamingsdk.api.CStreamingState;
import com.dalviza.cstreamingsdk.api.CStreamingStateObserver;
import com.dalviza.cstreamingsdk.api.GetClipboardCallback;
import com.dalviza.cstreamingsdk.api.ImageQualityLevel;
import com.dalviza.cstreamingsdk.api.InitializationParameters;
import com.dalviza.cstreamingsdk.api.KeyboardInputMode;
import com.dalviza.cstreamingsdk.api.MediaConfig;
import com.dalviza.cstreamingsdk.api.ScreenShotStorageType;
import com.dalviza.cstreamingsdk.api.StatInfoObserver;
import com.dalviza.cstreamingsdk.api.UserConfig;
import com.dalviza.cstreamingsdk.control.ControlMessage;
import com.dalviza.cstreamingsdk.control.GetClipboardControlMessage;
import com.dalviza.cstreamingsdk.control.JoystickControlMessage;
import com.dalviza.cstreamingsdk.control.KeyControlMessage;
import com.dalviza.cstreamingsdk.control.PadKeyControlMessage;
import com.dalviza.cstreamingsdk.control.SetAudioDataMessage;
import com.dalviza.cstreamingsdk.control.SetClipboardControlMessage;
import com.dalviza.cstreamingsdk.control.SetLocationDataMessage;
import com.dalviza.cstreamingsdk.control.SetSensorDataMessage;
import com.dalviza.cstreamingsdk.control.SetVideoDataMessage;
import com.dalviza.cstreamingsdk.control.TextControlRequestMessage;
import com.dalviza.cstreamingsdk.control.TouchControlMessage;
import com.dalviza.cstreamingsdk.rtc.CStreamingAudioManager;
import com.dalviza.cstreamingsdk.rtc.CStreamingPeerConnection;
import com.dalviza.cstreamingsdk.rtc.DataChannelObserver;
import com.dalviza.cstreamingsdk.signaling.SignalingChannel;
import com.dalviza.cstreamingsdk.signaling.SignalingDispatch;
import com.dalviza.cstreamingsdk.signaling.SignalingEvents;
import com.dalviza.cstreamingsdk.signaling.SignalingHandler;
import com.dalviza.cstreamingsdk.signaling.message.AnswerNotify;
import com.dalviza.cstreamingsdk.signaling.message.BlowRequest;
import com.dalviza.cstreamingsdk.signaling.message.Build;
import com.dalviza.cstreamingsdk.signaling.message.Candidate;
import com.dalviza.cstreamingsdk.signaling.message.CandidateNotify;
import com.dalviza.cstreamingsdk.signaling.message.CandidateRemoveNotify;
import com.dalviza.cstreamingsdk.signaling.message.ForceFlushFrame;
import com.dalviza.cstreamingsdk.signaling.message.GetRoomInfoRequest;
import com.dalviza.cstreamingsdk.signaling.message.GetRoomInfoResponse;
import com.dalviza.cstreamingsdk.signaling.message.HeartbeatRequest;
import com.dalviza.cstreamingsdk.signaling.message.HeartbeatResponse;
import com.dalviza.cstreamingsdk.signaling.message.IceReconcileRequest;
import com.dalviza.cstreamingsdk.signaling.message.IceReconcileResponse;
import com.dalviza.cstreamingsdk.signaling.message.JoinRoomRequest;
import com.dalviza.cstreamingsdk.signaling.message.JoinRoomResponse;
import com.dalviza.cstreamingsdk.signaling.message.LeaveRoomNotify;
import com.dalviza.cstreamingsdk.signaling.message.LeaveRoomRequest;
import com.dalviza.cstreamingsdk.signaling.message.ListenClipboardRequest;
import com.dalviza.cstreamingsdk.signaling.message.NetworkInfo;
import com.dalviza.cstreamingsdk.signaling.message.NetworkInfoNotify;
import com.dalviza.cstreamingsdk.signaling.message.OfferNotify;
import com.dalviza.cstreamingsdk.signaling.message.Peer;
import com.dalviza.cstreamingsdk.signaling.message.PeerJoinNotify;
import com.dalviza.cstreamingsdk.signaling.message.RotateDeviceRequest;
import com.dalviza.cstreamingsdk.signaling.message.ScreenShotRequest;
import com.dalviza.cstreamingsdk.signaling.message.ScreenShotResponse;
import com.dalviza.cstreamingsdk.signaling.message.SendTransparentMsgRequest;
import com.dalviza.cstreamingsdk.signaling.message.SendTransparentMsgResponse;
import com.dalviza.cstreamingsdk.signaling.message.SetnoOperationTimeRequest;
import com.dalviza.cstreamingsdk.signaling.message.ShakeRequest;
import com.dalviza.cstreamingsdk.signaling.message.SignalingErrorNotify;
import com.dalviza.cstreamingsdk.signaling.message.SignalingMessage;
import com.dalviza.cstreamingsdk.signaling.message.SwitchImageQualityRequest;
import com.dalviza.cstreamingsdk.signaling.message.SwitchInputMethodRequest;
import com.dalviza.cstreamingsdk.signaling.message.SwitchInputMethodResponse;
import com.dalviza.cstreamingsdk.signaling.message.SwitchLineRequest;
import com.dalviza.cstreamingsdk.signaling.message.SwitchMediaConfigRequest;
import com.dalviza.cstreamingsdk.signaling.message.TermCameraOpenNotify;
import com.dalviza.cstreamingsdk.signaling.message.TransparentMsgNotify;
import com.dalviza.cstreamingsdk.signaling.message.UpdateMediaConfig;
import com.dalviza.cstreamingsdk.signaling.message.UserInteractionCheck;
import com.dalviza.cstreamingsdk.token.ConnectionInfo;
import com.dalviza.cstreamingsdk.token.EncryptToken;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;

/**
 * Serves as both the public client API and the callback sink for the signaling channel, the
 * dispatcher and the peer connection, so every handler below acts on the same fields. Methods that
 * send over signaling dereference sigParams, which is assigned only inside the private join, so
 * they need a prior join whose posted work has already run.
 */
public class CStreamingClientImpl implements CStreamingClient, CStreamingPeerConnection.PeerConnectionEvents,
        SignalingEvents, SignalingHandler {
    private static final String TAG = "CStreamingClient";
    /**
     * How long, in milliseconds, the renderer may go without a received frame before the frame
     * checker calls rejoin.
     */
    private static final long RECV_FRAMERATE_INTERVAL = 30000L;
    /**
     * Period, in milliseconds, between two runs of the received-frame check.
     */
    private static final long CHECK_RECV_FRAMERATE_TIMEOUT = 15000L;

    /**
     * Room lifecycle. It stays INVALID until the first join, becomes JOINED as soon as join's
     * posted work starts, and becomes LEAVED through leave or a leave-room notify for this peer.
     * join refuses only the JOINED state, so a join after LEAVED is accepted.
     */
    private enum RoomState {
        ROOM_STATE_INVALID,
        ROOM_STATE_LEAVED,
        ROOM_STATE_JOINED,
    }

    /**
     * Call recovery state. CLOSED goes to RECONCILING on a successful join-room response, and
     * RECONCILING goes to CONNECTED when ICE connects. CONNECTED drops to DISCONNECTED on an ICE
     * drop, which handleNewLine turns into READY_TO_RECONCILE. From there the reconcile reply or a
     * 200 ms fallback moves it back to RECONCILING and starts the call.
     */
    private enum IceState {
        IS_CLOSED,
        IS_RECONCILING,
        IS_READY_TO_RECONCILE,
        IS_CONNECTED,
        IS_DISCONNECTED,
    }

    private final Context applicationContext;
    private final SignalingChannel signalingChannel;
    /**
     * Non-null only between startCall and stopCall. Input senders treat null as "no call" and
     * return without sending.
     */
    private CStreamingPeerConnection cstreamingPeerConnection;
    private EglBase eglBase;
    private MediaConfig mediaConfig = new MediaConfig();
    private UserConfig userConfig = new UserConfig();
    /**
     * Filled by registerStatInfoObserver and notified from heartbeat responses and network-info
     * notifies. It is a plain list that is iterated while notifying, so adding or removing from
     * inside a callback would throw.
     */
    private List<StatInfoObserver> statInfoObservers = new ArrayList<>();
    private CStreamingStateObserver streamingStateObserver;
    /**
     * Set to true only by leave. The frame checker and rejoin read it so that neither restarts
     * anything after the user has left.
     */
    private final AtomicBoolean leftRoom = new AtomicBoolean(false);
    private final Gson gson = new Gson();
    private RoomState roomState = RoomState.ROOM_STATE_INVALID;
    private IceState iceState = IceState.IS_CLOSED;
    private final SignalingDispatch signalingDispatch;
    /**
     * minPort and maxPort are copied from the join parameters and passed unchanged into the peer
     * connection parameters in startCall.
     */
    private int minPort;
    private int maxPort;
    private String roomId;
    /**
     * Written by the join-room response, the room-info response and the peer-join notify. Every
     * offer, candidate, reconcile and flush message is addressed to it, so it is null until one of
     * those has arrived.
     */
    private String anotherPeerId; //对端peer ID
    private final Handler handler;
    /**
     * isCaptureCamera and isCaptureMic decide whether a server request to open the local camera or
     * mic is obeyed. They are read only when such a notify arrives.
     */
    private boolean isCaptureCamera = true;
    private boolean isCaptureMic = true;
    private SignalingParameters sigParams;
    private CStreamingPeerConnection.PeerConnectionParameters peerConnectionParameters;
    /**
     * Counter behind getSequence, shared by every control message type, so the numbers increase
     * across touch, key, text and sensor messages alike.
     */
    private int sequence;
    /**
     * instanceId and lineId hold a line switch requested while ICE was not connected.
     * handleNewLine sends it and clears both.
     */
    private String instanceId;
    private String lineId;
    private CStreamingAudioManager audioManager;
    /**
     * Created lazily by the first peer-leave notify and reused after that. A peer-join notify
     * cancels it before it fires.
     */
    private Runnable waitPeerJoinRunnable;
    private boolean isError;
    private CStreamingRender render;
    private CStreamingListener cStreamingListener;
    private Runnable checkRecvFramerateRunnable;
    /**
     * Baseline for updateMediaConfig, whose zero fields are filled from it. After join it refers
     * to the same object as mediaConfig.
     */
    private MediaConfig lastMediaConfig = new MediaConfig();
    private boolean isSpeakerMute;
    private boolean isUseEarPiece;
    /**
     * Tracks whether the websocket is usable. It is set by channel open and reconcile, and cleared
     * by channel close and error. The recovery paths check it before starting a call.
     */
    private boolean isWsOk;
    private boolean isListenClipboard;
    /**
     * Text of the local clipboard last pushed to the remote side. checkClipboard uses it to send
     * only when the text has changed.
     */
    private String lastClipboardContent;
    /**
     * Registered in startCall under data channel id 1009 and removed in stopCall. It forwards
     * clipboard text pushed by the remote side to the listener, if one is set.
     */
    private DataChannelObserver dataChannelObserver = clipboardContent -> {
        if (cStreamingListener != null) {
            cStreamingListener.onClipboardChanged(clipboardContent);
        }
    };
    /**
     * Handed to the render in setRender. Each touch becomes a type-1 control message carrying the
     * view size, the action and the pointers. When clipboard listening is on, every touch also
     * checks the local clipboard, so local copies are pushed only at the next touch.
     */
    private final UserTouchListener userTouchListener = (width, height, action, pointers) -> {
        if (cstreamingPeerConnection != null) {
            TouchControlMessage message = new TouchControlMessage(1, action, getSequence(), width, height, pointers);
            cstreamingPeerConnection.sendControlMessage(message);
        }
        if (isListenClipboard) {
            checkClipboard();
        }
    };
    private KeyboardInputMode keyboardInputMode;

    /**
     * The handler is bound to the main looper, which is where runOnUiThread posts work. The
     * EglBase created here is shared with the render in setRender and with the peer connection in
     * startCall.
     */
    private CStreamingClientImpl(Context applicationContext) {
        this.applicationContext = applicationContext;
        handler = new Handler(Looper.getMainLooper());
        eglBase = EglBase.create();
        signalingDispatch = new SignalingDispatch(this, handler);
        signalingChannel = new SignalingChannel(this);
    }

    /**
     * The only way to build an instance, since the constructor is private.
     */
    public static CStreamingClientImpl create(Context applicationContext) {
        return new CStreamingClientImpl(applicationContext);
    }

    @Override
    public int join(InitializationParameters initializationParameters) {
        if (initializationParameters == null || initializationParameters.getToken() == null) {
            Log.d(TAG, "Invalid param.You should supply with token at least.");
            return CStreamingError.CSE_INVALID_PARAM.errno();
        }

        runOnUiThread(() -> {
            // A second join while still joined is refused through the observer, and the earlier
            // session is left untouched.
            if (roomState == RoomState.ROOM_STATE_JOINED) {
                Log.d(TAG, "You have joined the room, please try it later!");
                if (streamingStateObserver != null) {
                    streamingStateObserver.onError(CStreamingError.CSE_ROOM_HAS_BEEN_JOINED.errno(),
                            "You have joined the room, please try it later.");
                }
                return;
            }

            // The state is set before the token is parsed, so a join queued right after this one
            // is refused even if parsing or connecting later fails.
            roomState = RoomState.ROOM_STATE_JOINED;
            // The token is Base64 text wrapping UTF-8 JSON, which Gson maps onto EncryptToken.
            byte[] decodedBytes = Base64.decode(initializationParameters.getToken(), Base64.DEFAULT);
            String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
            EncryptToken et = gson.fromJson(decodedString, EncryptToken.class);
            Log.d(TAG, "token after deserialize:" + et.toString());
            ConnectionInfo connectInfo = et.getConnectInfo();
            // Each ICE URL string becomes an IceServer built from the URL alone, with no username
            // or password set.
            List<PeerConnection.IceServer> iceServers = connectInfo.getIceServers()
                    .stream().map(url -> PeerConnection.IceServer.builder(url).createIceServer()).collect(Collectors.toList());
            // Only the first signaling service's websocket URL is used, so a token with an empty
            // service list throws here.
            SignalingParameters signalingParameters = new SignalingParameters(iceServers, connectInfo.getRoomID(),
                    connectInfo.getPeerID(), connectInfo.getSignalingServices().get(0).getWssUrl());
            signalingParameters.setContainerId(connectInfo.getContainerId());
            // The room id from the token replaces any room id the caller supplied, and the private
            // join then reads it back.
            initializationParameters.setRoomId(connectInfo.getRoomID());
            MediaConfig mediaConfig = et.getMediaInfo();
            Log.d(TAG, "mediaConfig1:" + mediaConfig);
            // When the token carries media info, it is combined with the caller's config through
            // assign and the result replaces the caller's config. Without media info, the caller's
            // config is used as given.
            if (mediaConfig != null) {
                mediaConfig.assign(initializationParameters.getMediaConfig());
                initializationParameters.setMediaConfig(mediaConfig);
                Log.d(TAG, "mediaConfig2:" + initializationParameters.getMediaConfig().toString());
            }

            join(initializationParameters, signalingParameters);
        });

        return CStreamingError.CSE_SUCCESS.errno();
    }

    /**
     * Copies the session settings into fields and the signaling channel, then starts the websocket
     * connection. The room is joined later, from onChannelOpen, once the socket is open.
     */
    private void join(InitializationParameters initializationParameters, SignalingParameters signalingParameters) {
        maxPort = initializationParameters.getMaxPort();
        minPort = initializationParameters.getMinPort();
        roomId = initializationParameters.getRoomId();
        sigParams = signalingParameters;
        isUseEarPiece = initializationParameters.isUseEarPiece();
        Log.i(TAG, "Parameters HeartbeatIntervalMs:" + initializationParameters.getHeartbeatIntervalMs() +
                " HeartbeatTimeoutMs:" + initializationParameters.getHeartbeatTimeoutMs() +
                " WssConnectionTemoutMs:" + initializationParameters.getWssConnectionTemoutMs() +
                " maxPort:" + maxPort + " minPort:" + minPort + " roomtId:" + initializationParameters.getRoomId() +
                " isUseEarPiece:" + isUseEarPiece);

        signalingChannel.setHeartbeatIntervalMs(initializationParameters.getHeartbeatIntervalMs());
        signalingChannel.setHeartbeatTimeoutMs(initializationParameters.getHeartbeatTimeoutMs());
        signalingChannel.setWssConnectionTemoutMs(initializationParameters.getWssConnectionTemoutMs());
        // mediaConfig and userConfig are field objects updated through assign, so the instances
        // created at field initialization are kept.
        mediaConfig.assign(initializationParameters.getMediaConfig());
        userConfig.assign(initializationParameters.getUserConfig());
        // This makes lastMediaConfig the same object as mediaConfig, so makeSense acts on the
        // config that joinRoom and startCall later read.
        this.lastMediaConfig = mediaConfig;
        this.lastMediaConfig.makeSense();

        Log.i(TAG, "Ready to connect websocket server. signaling parameters:" + sigParams.toString());
        // This check runs after the heartbeat and timeout settings have already been applied, so a
        // failed join still leaves them changed.
        if (roomId == null) {
            Log.e(TAG, "You must supply with ccshost and roomId.");
            if (streamingStateObserver != null) {
                streamingStateObserver.onError(CStreamingError.CSE_INVALID_PARAM.errno(),
                        "You must supply with roomId!");
            }
            return;
        }

        // A non-zero result from connect is passed to the observer as the error code. Zero only
        // means the attempt started, and success shows up as onChannelOpen.
        int errno = signalingChannel.connect(sigParams.getWssUrl());
        if (errno != 0) {
            if (streamingStateObserver != null) {
                streamingStateObserver.onError(errno, "Connect wss failed!");
            }
        }
    }

    @Override
    public int leave() {
        Log.i(TAG, "Leave the room. roomState:" + roomState);
        runOnUiThread(() -> {
            if (roomState == RoomState.ROOM_STATE_JOINED) {
                roomState = RoomState.ROOM_STATE_LEAVED;
                destroyMedia();
                leftRoom.set(true);
                leaveRoom();
                iceState = IceState.IS_CLOSED;
            }
        });

        return 0;
    }

    @Override
    public void setRender(CStreamingRender render) {
        // render must not be null. It must also be set before any call starts, because startCall
        // passes render.getImplementation() to the peer connection.
        this.render = render;
        render.initRender(eglBase, userTouchListener);
    }

    @Override
    public void registerStatInfoObserver(StatInfoObserver statInfoObserver) {
        statInfoObservers.add(statInfoObserver);
    }

    @Override
    public void unRegisterStatInfoObserver(StatInfoObserver statInfoObserver) {
        statInfoObservers.remove(statInfoObserver);
    }

    @Override
    public void registerCStreamingStateObserver(CStreamingStateObserver streamingStateObserver) {
        this.streamingStateObserver = streamingStateObserver;
    }

    @Override
    public void unRegisterCStreamingStateObserver(CStreamingStateObserver streamingStateObserver) {
        // Clears the observer only when the same instance is passed, so stale unregister calls
        // cannot remove a newer observer.
        if (streamingStateObserver == this.streamingStateObserver) {
            this.streamingStateObserver = null;
        }
    }

    @Override
    public void registerCStreamingListener(CStreamingListener streamingListener) {
        this.cStreamingListener = streamingListener;
    }

    @Override
    public void unRegisterCStreamingListener(CStreamingListener streamingListener) {
        if (cStreamingListener == streamingListener) {
            cStreamingListener = null;
        }
    }

    @Override
    public void screenShot(String instanceId) {
        // Uses local storage when no storage type is given.
        screenShot(instanceId, ScreenShotStorageType.SSST_LOCAL);
    }

    @Override
    public void screenShot(String containerId, ScreenShotStorageType storageType) {
        // The reply arrives in handleScreenShotResponse, which passes the image path to the
        // listener only on success. Like the other signaling senders, this needs sigParams from a
        // completed join.
        ScreenShotRequest message = new ScreenShotRequest();
        message.fillHeader(SignalingDispatch.MESSAGE_ID_SCREEN_SHOT_REQUEST, sigParams.getRoomID());
        message.setPeerID(sigParams.getPeerID());
        message.setInstanceId(containerId);
        message.setStorageType(storageType.getValue());
        String msg = gson.toJson(message);
        signalingChannel.sendMessage(msg);
    }

    @Override
    public void shake(String containerId, long duration) {
        ShakeRequest message = new ShakeRequest();
        message.fillHeader(SignalingDispatch.MESSAGE_ID_SHAKE_REQUEST, sigParams.getRoomID());
        message.setPeerID(sigParams.getPeerID());
        message.setInstanceId(containerId);
        message.setShakeDuration(duration);
        String msg = gson.toJson(message);
        signalingChannel.sendMessage(msg);
    }

    @Override
    public void switchInputMethod(String containerId, CSInputMethodType inputMethodType) {
        SwitchInputMethodRequest message = new SwitchInputMethodRequest();
        message.fillHeader(SignalingDispatch.MESSAGE_ID_SWITCH_INPUT_METHOD_REQUEST, sigParams.getRoomID());
        message.setPeerID(sigParams.getPeerID());
        message.setInstanceId(containerId);
        // The enum's ordinal is sent as the wire value, so reordering CSInputMethodType's
        // constants changes what the server receives.
        message.setInputMethodType(inputMethodType.ordinal());
        String msg = gson.toJson(message);
        signalingChannel.sendMessage(msg);
    }

    @Override
    public void switchImageQuality(String containerId, ImageQualityLevel imageQuality) {
        SwitchImageQualityRequest message = new SwitchImageQualityRequest();
        message.fillHeader(SignalingDispatch.MESSAGE_ID_SWITCH_IMAGE_QUALITY_REQUEST, sigParams.getRoomID());
        message.setPeerID(sigParams.getPeerID());
        message.setInstanceId(containerId);
        // Unlike the input method request, this sends the level's own value rather than its
        // ordinal.
        message.setImageQuality(imageQuality.getValue());
        String msg = gson.toJson(message);
        signalingChannel.sendMessage(msg);
    }

    @Override
    public void switchLine(String containerId, String lineId) {
        Log.d(TAG, "Switch line instanceId:" + containerId + " lineId:" + lineId);
        runOnUiThread(() -> {
            if (iceState == IceState.IS_CONNECTED) {
                switchLineNotify(containerId, lineId);
            } else {
                this.instanceId = containerId;
                this.lineId = lineId;
            }
        });
    }

    @Override
    public void blow(String instanceId) {
        BlowRequest message = new BlowRequest();
        message.fillHeader(SignalingDispatch.MESSAGE_ID_BLOW_REQUEST, sigParams.getRoomID());
        message.setPeerID(sigParams.getPeerID());
        message.setInstanceId(instanceId);
        String msg = gson.toJson(message);
        signalingChannel.sendMessage(msg);
    }

    @Override
    public void switchMediaConfig(String instanceId, String mediaQuality) {
        SwitchMediaConfigRequest message = new SwitchMediaConfigRequest();
        message.fillHeader(SignalingDispatch.MESSAGE_ID_SWITCH_MEDIA_CONFGI_REQUEST, sigParams.getRoomID());
        message.setPeerID(sigParams.getPeerID());
        message.setInstanceId(instanceId);
        message.setMediaQuality(mediaQuality);
        String msg = gson.toJson(message);
        signalingChannel.sendMessage(msg);
    }

    @Override
    public void rotateDevice(String instanceId) {
        RotateDeviceRequest message = new RotateDeviceRequest();
        message.fillHeader(SignalingDispatch.MESSAGE_ID_ROTATE_DEVICE_REQUEST, sigParams.getRoomID());
        message.setPeerID(sigParams.getPeerID());
        message.setInstanceId(instanceId);
        String msg = gson.toJson(message);
        signalingChannel.sendMessage(msg);
    }

    @Override
    public void forceFlushFrame() {
        // Addressed from this peer to anotherPeerId, so it carries a null target until a peer id
        // has been learned.
        ForceFlushFrame msg = new ForceFlushFrame();
        msg.fillHeader(SignalingDispatch.MESSAGE_ID_FORCE_FLUSH_FRAME, sigParams.getRoomID());
        msg.setFrom(sigParams.getPeerID());
        msg.setTo(anotherPeerId);
        String message = gson.toJson(msg);
        signalingChannel.sendMessage(message);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (cstreamingPeerConnection == null) {
            return false;
        }
        ControlMessage message;
        // 1281: gamepad | keyboard, 16777232: joystick
        if (keyEvent.getSource() != 1281 && keyEvent.getSource() != 16777232) {
            // Any source other than the two listed goes out as a type-4 pad key message. Sources
            // 1281 and 16777232 become type-3 joystick messages with subtype 2. For example, a key
            // with source 1281 takes the joystick branch.
            message = new PadKeyControlMessage(4, keyEvent.getAction(),
                    getSequence(), keyEvent.getKeyCode(), keyEvent.getRepeatCount(), keyEvent.getSource());
        } else {
            JoystickControlMessage joystickControlMessage = new JoystickControlMessage(3,
                    keyEvent.getAction(), getSequence());
            joystickControlMessage.setSubType(2);
            joystickControlMessage.setSource(keyEvent.getSource());
            joystickControlMessage.setRepeatCount(keyEvent.getRepeatCount());
            joystickControlMessage.setKeycode(keyEvent.getKeyCode());
            message = joystickControlMessage;
        }
        cstreamingPeerConnection.sendControlMessage(message);
        return false;
    }

    @Override
    public boolean injectKey(int keyCode) {
        if (cstreamingPeerConnection == null) {
            return false;
        }

        KeyControlMessage message = new KeyControlMessage(2, 0,
                getSequence(), keyCode);
        cstreamingPeerConnection.sendControlMessage(message);
        return true;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        if (cstreamingPeerConnection == null) {
            return false;
        }

        JoystickControlMessage joystickControlMessage = new JoystickControlMessage(3,
                motionEvent.getAction(), getSequence());
        joystickControlMessage.setX(motionEvent.getX());
        joystickControlMessage.setY(motionEvent.getY());
        joystickControlMessage.setZ(motionEvent.getAxisValue(MotionEvent.AXIS_Z));
        joystickControlMessage.setRz(motionEvent.getAxisValue(MotionEvent.AXIS_RZ));
        joystickControlMessage.setSource(motionEvent.getSource());
        joystickControlMessage.setSubType(1);
        cstreamingPeerConnection.sendControlMessage(joystickControlMessage);
        return false;
    }

    @Override
    public boolean setClipboard(String text, boolean paste) {
        if (cstreamingPeerConnection == null) {
            return false;
        }

        SetClipboardControlMessage message = new SetClipboardControlMessage(7,
                getSequence());
        message.setPaste(paste);
        message.setSequence(1L);
        message.setText(text);
        cstreamingPeerConnection.sendControlMessage(message);
        return true;
    }

    @Override
    public boolean getClipboard(int copyKey, GetClipboardCallback cb) {
        Log.d(TAG, "getClipboard copyKey:" + copyKey);
        if (cstreamingPeerConnection == null) {
            return false;
        }

        GetClipboardControlMessage message = new GetClipboardControlMessage(8,
                getSequence());
        message.setCopyKey(copyKey);
        cstreamingPeerConnection.sendControlMessage(message, clipboardContent -> {
            if (cb != null) {
                cb.onClipboardContent(clipboardContent);
            }
        });
        return true;
    }

    @Override
    public void updateMediaConfig(MediaConfig mediaConfig) {
        UpdateMediaConfig message = new UpdateMediaConfig();
        message.fillHeader(SignalingDispatch.MESSAGE_ID_UPDATE_MEDIA_CONFIG, sigParams.getRoomID());
        message.setPeerID(sigParams.getPeerID());
        MediaConfig.Screen newScreen = mediaConfig.getScreen();
        if (lastMediaConfig != null) {
            MediaConfig.Screen oldScreen = lastMediaConfig.getScreen();
            if (newScreen.getFrameRate() == 0) {
                newScreen.setFrameRate(oldScreen.getFrameRate());
            }
            if (newScreen.getWidth() == 0) {
                newScreen.setWidth(oldScreen.getWidth());
            }
            if (newScreen.getHeight() == 0) {
                newScreen.setHeight(oldScreen.getHeight());
            }
            if (newScreen.getMaxBitrate() == 0) {
                newScreen.setMaxBitrate(oldScreen.getMaxBitrate());
            }
            if (newScreen.getStartBitrate() == 0) {
                newScreen.setStartBitrate(oldScreen.getStartBitrate());
            }
            if (newScreen.getMinBitrate() == 0) {
                newScreen.setMinBitrate(oldScreen.getMinBitrate());
            }
            if (newScreen.getImageQuality() == 0) {
                newScreen.setImageQuality(oldScreen.getImageQuality());
            }
            if (newScreen.getMode() == 0) {
                newScreen.setMode(oldScreen.getMode());
            }
        }
        message.setMediaConfig(mediaConfig);
        Log.d(TAG, "updateMediaConfig.setMediaConfig " + message.toString());
        this.lastMediaConfig = mediaConfig;
        signalingChannel.sendMessage(gson.toJson(message));
    }

    @Override
    public void injectText(String text) {
        if (cstreamingPeerConnection == null) {
            return;
        }

        TextControlRequestMessage message = new TextControlRequestMessage(6,
                getSequence());
        message.setText(text);
        cstreamingPeerConnection.sendControlMessage(message);
    }

    @Override
    public void listenClipboard(boolean listen) {
        isListenClipboard = listen;
        ListenClipboardRequest message = new ListenClipboardRequest();
        message.fillHeader(SignalingDispatch.MESSAGE_ID_LISTEN_CLIPBOARD_RQUEST, sigParams.getRoomID());
        message.setPeerID(sigParams.getPeerID());
        message.setListen(listen ? 1 : 0);
        signalingChannel.sendMessage(gson.toJson(message));
    }

    @Override
    public boolean setSensorData(int sensorType, float[] values) {
        Log.d(TAG, "setSensorData type:" + sensorType);
        if (values.length < 3) {
            Log.d(TAG, "You must supply three elements at least.");
            return false;
        }
        if (cstreamingPeerConnection == null) {
            return false;
        }

        SetSensorDataMessage message = new SetSensorDataMessage(10, getSequence());
        message.setSubType(sensorType);
        message.setX(values[0]);
        message.setY(values[1]);
        message.setZ(values[2]);
        cstreamingPeerConnection.sendControlMessage(message);
        return true;
    }

    @Override
    public boolean setLocationData(float longitude, float latitude, float altitude, float floor,
                                   float horizontalAccuracy, float verticalAccuracy, float speed, float direction,
                                   long timestamp) {
        if (cstreamingPeerConnection == null) {
            return false;
        }

        SetLocationDataMessage message = new SetLocationDataMessage(11, getSequence());
        message.setLongitude(longitude);
        message.setLatitude(latitude);
        message.setAltitude(altitude);
        message.setFloor(floor);
        message.setHorizontalAccuracy(horizontalAccuracy);
        message.setVerticalAccuracy(verticalAccuracy);
        message.setSpeed(speed);
        message.setDirection(direction);
        message.setTimestamp(timestamp);
        cstreamingPeerConnection.sendControlMessage(message);
        return false;
    }

    @Override
    public boolean injectAudioData(String codecName, int channels, int sampleRate, float[] bytes) {
        if (cstreamingPeerConnection == null) {
            return false;
        }

        SetAudioDataMessage message = new SetAudioDataMessage(12, getSequence());
        message.setBytes(bytes);
        message.setChannels(channels);
        message.setCodecName(codecName);
        message.setSampleRate(sampleRate);
        cstreamingPeerConnection.sendControlMessage(message);
        return false;
    }

    @Override
    public boolean injectVideoData(String codecName, int fps, int width, int height, float[] bytes) {
        if (cstreamingPeerConnection == null) {
            return false;
        }

        SetVideoDataMessage message = new SetVideoDataMessage(13, getSequence());
        message.setBytes(bytes);
        message.setCodecName(codecName);
        message.setFps(fps);
        message.setHeight(height);
        message.setWidth(width);
        cstreamingPeerConnection.sendControlMessage(message);
        return false;
    }

    @Override
    public void setCameraCapture(boolean isCaptureCamera) {
        this.isCaptureCamera = isCaptureCamera;
    }

    @Override
    public boolean isCameraCapture() {
        return isCaptureCamera;
    }

    @Override
    public void setMicCapture(boolean isCaptureMic) {
        this.isCaptureMic = isCaptureMic;
    }

    @Override
    public boolean isMicCapture() {
        return isCaptureMic;
    }

    @Override
    public void setRecycleDuration(long duration) {
        SetnoOperationTimeRequest message = new SetnoOperationTimeRequest();
        message.fillHeader(SignalingDispatch.MESSAGE_ID_SET_NO_OPER_TIME_RQUEST, sigParams.getRoomID());
        message.setPeerID(sigParams.getPeerID());
        message.setNoOperationTime(duration);
        signalingChannel.sendMessage(gson.toJson(message));
    }

    @Override
    public int sendTransparentMsgReq(String msg, String pkgName, List<String> instanceIds) {
        if (instanceIds == null || instanceIds.isEmpty()) {
            Log.e(TAG, "sendTransparentMsgReq failed! invalid instanceid!");
            return CStreamingError.CSE_INVALID_PARAM.errno();
        }

        SendTransparentMsgRequest message = new SendTransparentMsgRequest();
        message.fillHeader(SignalingDispatch.MESSAGE_ID_SEND_TRANSPARENCY_MSG_REUEST, sigParams.getRoomID());
        message.setFrom(sigParams.getPeerID());
        message.setText(msg);
        message.setPackageName(pkgName);
        message.setInstanceIds(instanceIds);
        signalingChannel.sendMessage(gson.toJson(message));
        return 0;
    }

    @Override
    public void setSpeakerMute(boolean mute) {
        if (cstreamingPeerConnection != null) {
            isSpeakerMute = mute;
            cstreamingPeerConnection.setSpeakerMute(isSpeakerMute);
        }
    }

    @Override
    public boolean isSpeakerMute() {
        return isSpeakerMute;
    }

    @Override
    public void pause() {
        if (render != null) {
            render.pause();
        }
    }

    @Override
    public void resume() {
        if (render != null) {
            render.resume();
        }
    }

    @Override
    public String getInstanceId() {
        return sigParams.getContainerId();
    }

    /**
     * Runs recovery once the signaling channel is usable. A pending line switch takes priority:
     * its request is sent, and the reconcile then follows from handleSwitchLineResponse. With
     * nothing pending, the reconcile starts straight away.
     */
    private void handleNewLine() {
        Log.d(TAG, "handleNewLine lineId:" + lineId + " instanceId:" + instanceId + " iceState:" + iceState);
        if (lineId != null) {
            switchLineNotify(instanceId, lineId);
            // Both are cleared so that the next recovery does not send the same switch again.
            lineId = null;
            instanceId = null;
        } else {
            iceState = IceState.IS_READY_TO_RECONCILE;
            willReconcile();
        }
    }

    private void switchLineNotify(String instanceId, String lineId) {
        SwitchLineRequest message = new SwitchLineRequest();
        message.fillHeader(SignalingDispatch.MESSAGE_ID_SWITCH_LINE_REQUEST, sigParams.getRoomID());
        message.setPeerID(sigParams.getPeerID());
        message.setInstanceId(instanceId);
        message.setLineId(lineId);
        signalingChannel.sendMessage(gson.toJson(message));
    }

    /**
     * Post-increment, so the first message gets 0, then 1, then 2. As an int it wraps from
     * Integer.MAX_VALUE to Integer.MIN_VALUE.
     */
    private int getSequence() {
        return sequence++;
    }

    private int getDefaultFrameRate() {
        return 0;
    }

    /**
     * Builds the periodic check on first use. Every 15 s it compares the render's last
     * received-frame time with now. For example, a last frame at 100000 ms and a current time of
     * 130000 ms gives 100000 + 30000 <= 130000, so rejoin runs. The check re-posts itself after a
     * rejoin too, and stops only when render is null or the user has left.
     */
    private void checkRecvFramerate() {
        if (checkRecvFramerateRunnable == null) {
            checkRecvFramerateRunnable = () -> {
                long currentTimeStamp = System.currentTimeMillis();
                if (render == null) {
                    return;
                }
                if (leftRoom.get() == true) {
                    Log.w(TAG, "checkRecvFramerateRunnable already left room");
                    return;
                }
                long recvFrameTimeStamp = render.getRecvFrameTimestamp();
                if ((recvFrameTimeStamp + RECV_FRAMERATE_INTERVAL) <= currentTimeStamp) {
                    Log.d(TAG, "We can't recv frame about " + RECV_FRAMERATE_INTERVAL + " ms");
                    rejoin();
                }
                handler.postDelayed(checkRecvFramerateRunnable, CHECK_RECV_FRAMERATE_TIMEOUT);
            };
        }
        if (leftRoom.get() == true) {
            Log.w(TAG, "checkRecvFramerate: already left room");
            return;
        }
        handler.postDelayed(checkRecvFramerateRunnable, CHECK_RECV_FRAMERATE_TIMEOUT);
    }

    /**
     * Used only on a final leave, from leave and from the server's leave notify. Besides closing
     * the call, it releases the EglBase created in the constructor and clears the field.
     */
    private void destroyMedia() {
        Log.d(TAG, "Destroy media roomState:" + roomState);

        stopCall();
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
    }

    @Override
    public void stopMedia() {
        runOnUiThread(() -> {
            iceState = IceState.IS_DISCONNECTED;
            stopCall();
        });
    }

    /**
     * Can be called repeatedly, since each part is skipped once it is null. The data channel
     * observer is removed before close, so clipboard callbacks stop before the connection goes
     * away.
     */
    private void stopCall() {
        Log.d(TAG, "Stop call");
        if (cstreamingPeerConnection != null) {
            cstreamingPeerConnection.removeDataChannelObserver(1009);
            cstreamingPeerConnection.close();
            cstreamingPeerConnection = null;
        }

        if (audioManager != null) {
            audioManager.stop();
            audioManager = null;
        }
    }

    @Override
    public void startMedia() {
        runOnUiThread(() -> {
            if (signalingChannel != null) {
                boolean isChannelOpen = signalingChannel.isChannelOpen();
                Log.d(TAG, "Ready to start media. isWsOk:" + isChannelOpen);
                if (isChannelOpen) {
                    handleNewLine();
                }
            }
        });
    }

    /**
     * Runs only when the room is not LEAVED and iceState is RECONCILING. For example, the 200 ms
     * fallback and the reconcile reply both set RECONCILING just before calling this, while a call
     * made in the CONNECTED state just returns.
     */
    private void startCall() {
        if (roomState == RoomState.ROOM_STATE_LEAVED) {
            Log.d(TAG, "The room state is leaved. so we can't start call. roomState:" + roomState);
            return;
        }
        if (iceState != IceState.IS_RECONCILING) {
            Log.d(TAG, "The ice state is error. iceState:" + iceState);
            return;
        }

        stopCall(); /* 保证start call的时候是全新的状态 */
        Log.d(TAG, "Start call iceState:" + iceState);
        // The audio manager is started before the peer connection and stopped in stopCall, so both
        // share the call's lifetime.
        audioManager = CStreamingAudioManager.create(applicationContext, isUseEarPiece);
        Log.d(TAG, "Starting the audio manager...");
        audioManager.start(this::onAudioManagerDevicesChanged);

        MediaConfig.Audio audioConfig = mediaConfig.getAudio();
        MediaConfig.Screen screenConfig = mediaConfig.getScreen();
        CStreamingPeerConnection.DataChannelParameters parameters = new CStreamingPeerConnection.DataChannelParameters(true,
                -1, -1, "", false, -1);
        // The frame rate passed to the peer connection is fixed at 25, whatever the screen config
        // says. Width, height and codec names do come from mediaConfig.
        int frameRate = 25;

        peerConnectionParameters = new CStreamingPeerConnection.PeerConnectionParameters(true, false,
                screenConfig.getWidth(), screenConfig.getHeight(),
                frameRate, 2500, 1200, 2500, screenConfig.getCodecName(), true,
                64, audioConfig.getCodecName(), true, false,
                false, true, true, true, true,
                false, parameters, minPort, maxPort, null);
        cstreamingPeerConnection = new CStreamingPeerConnection(applicationContext,
                eglBase, peerConnectionParameters, this);

        // 创建PeerConnectionFactory
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        // Network adapters whose type bit is set in networkIgnoreMask are excluded by the factory.
        // The options must be set before createPeerConnectionFactory for the mask to take effect.
        options.networkIgnoreMask = 1 << 4;
        cstreamingPeerConnection.createPeerConnectionFactory(options);
        // The remote video is rendered into the render's sink, so setRender must have been called
        // before this point.
        cstreamingPeerConnection.createPeerConnection(sigParams.getIceServers(),
                Collections.singletonList(render.getImplementation()));
        cstreamingPeerConnection.addDataChannelObserver(1009, dataChannelObserver);
        // The local side always offers. The answer comes back through handleAnswerNotify, and an
        // incoming offer is only logged.
        cstreamingPeerConnection.createOffer();
    }

    private void onAudioManagerDevicesChanged(
            final CStreamingAudioManager.AudioDevice device, final Set<CStreamingAudioManager.AudioDevice> availableDevices) {
        Log.d(TAG, "onAudioManagerDevicesChanged: " + availableDevices + ", "
                + "selected: " + device);
    }

    /**
     * On the main thread the work runs inline, so its effects are visible when the call returns.
     * From any other thread it is posted. For example, join called from a worker thread returns
     * CSE_SUCCESS before roomState has changed.
     */
    private void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Asks the server to reconcile ICE and also schedules a 200 ms fallback. The reconcile reply
     * and the fallback both start the call only from READY_TO_RECONCILE, so whichever runs first
     * moves the state to RECONCILING and the other does nothing.
     */
    private void willReconcile() {
        Log.d(TAG, "I will reconcile ice with another peer. roomState:" + roomState + " icestate:" + iceState);
        if (roomState == RoomState.ROOM_STATE_LEAVED) {
            return;
        }

        IceReconcileRequest message = new IceReconcileRequest();
        message.fillHeader(SignalingDispatch.MESSAGE_ID_ICE_RECONCILE_REQUEST, sigParams.getRoomID());
        message.setFrom(sigParams.getPeerID());
        message.setTo(anotherPeerId);
        signalingChannel.sendMessage(gson.toJson(message));

        handler.postDelayed(() -> {
            // If the websocket is down when the fallback runs, the state drops to DISCONNECTED and
            // no call starts. A later reconcile of the channel then leads to a room-info reply
            // that sees DISCONNECTED and retries.
            if (isWsOk == false || signalingChannel == null || signalingChannel.isChannelOpen() == false) {
                Log.d(TAG, "The signalChannel isn't ok:" + isWsOk);
                iceState = IceState.IS_DISCONNECTED;
            }
            if (iceState != IceState.IS_READY_TO_RECONCILE) {
                return;
            }
            iceState = IceState.IS_RECONCILING;
            startCall();
        }, 200);
    }

    /**
     * Closes the call even after the user has left, but only disconnects the websocket and
     * notifies the app while still in the room. It does not reconnect by itself: the NEED_REJOIN
     * state hands that decision to the observer.
     */
    private void rejoin() {
        stopCall();
        if (leftRoom.get() == true) {
            Log.w(TAG, "do not rejoin cause already left");
            return;
        }
        //重新连接wss，然后再走一遍send room info request
        if (signalingChannel != null) {
            signalingChannel.disconnect();
        }
        if (streamingStateObserver != null) {
            streamingStateObserver.onState(CStreamingState.C_STREAMING_STATE_ICE_NEED_REJOIN);
        }
    }

    /**
     * Sent on every channel open and again when a peer joins. It carries the current media and
     * user config, fixed build info, and the app to start when sigParams names one.
     */
    private void joinRoom() {
        JoinRoomRequest joinRoomMessage = new JoinRoomRequest();
        joinRoomMessage.fillHeader(SignalingDispatch.MESSAGE_ID_JOIN_ROOM_REQUEST, sigParams.getRoomID());
        joinRoomMessage.setPeerID(sigParams.getPeerID());
        joinRoomMessage.setMediaConfig(mediaConfig);
        joinRoomMessage.setUserConfig(userConfig);
        Build build = new Build();
        build.setBuildTime("20251231-102631");
        build.setVersion("1.0.27");
        joinRoomMessage.setBuild(build);
        if (sigParams.getWantStartApp() != null) {
            joinRoomMessage.setAppInfo(sigParams.getWantStartApp());
        }
        String joinRoom = gson.toJson(joinRoomMessage);
        signalingChannel.sendMessage(joinRoom);
    }

    /**
     * The leave request is queued before dispose, so the server is told before the channel is torn
     * down. Reversing the order would send on a disposed channel.
     */
    private void leaveRoom() {
        if (signalingChannel != null) {
            LeaveRoomRequest message = new LeaveRoomRequest();
            message.fillHeader(SignalingDispatch.MESSAGE_ID_LEAVE_ROOM_REQUEST, sigParams.getRoomID());
            message.setPeerID(sigParams.getPeerID());
            signalingChannel.sendMessage(gson.toJson(message));

            signalingChannel.dispose();
        }
    }

    /**
     * Only the first item's text is considered. For example, with lastClipboardContent null, the
     * text "abc" is sent. The next touch with "abc" still on the clipboard sends nothing, and a
     * change to "abd" sends again. Empty or non-text clips are skipped.
     */
    private void checkClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager.hasPrimaryClip() == false) {
            return;
        }

        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData == null || clipData.getItemCount() == 0) {
            return;
        }

        ClipData.Item item = clipData.getItemAt(0);
        CharSequence content = item.getText();
        if (content == null) {
            return;
        }

        if (lastClipboardContent == null || !lastClipboardContent.equals(content.toString())) {
            lastClipboardContent = content.toString();
            setClipboard(lastClipboardContent, false);
        }
    }

    @Override
    public void onMessage(String message) {
        signalingDispatch.dispatch(message);
    }

    @Override
    public void onReconcile() {
        runOnUiThread(() -> {
            isWsOk = true;
            GetRoomInfoRequest infoRequest = new GetRoomInfoRequest();
            infoRequest.fillHeader(SignalingDispatch.MESSAGE_ID_GET_ROOM_INFO_REQUEST, sigParams.getRoomID());
            infoRequest.setPeerID(sigParams.getPeerID());
            signalingChannel.sendMessage(gson.toJson(infoRequest));
        });
    }

    @Override
    public String getHeartbeatRequest() {
        HeartbeatRequest message = new HeartbeatRequest();
        message.fillHeader(SignalingDispatch.MESSAGE_ID_HEARTBEAT_REQUEST, sigParams.getRoomID());
        message.setPeerID(sigParams.getPeerID());
        return gson.toJson(message);
    }

    @Override
    public void onChannelOpen() {
        runOnUiThread(() -> {
            isWsOk = true;
            if (streamingStateObserver != null) {
                streamingStateObserver.onState(CStreamingState.C_STREAMING_STATE_SIGNALING_CONNECTED);
            }
            joinRoom();
        });
    }

    @Override
    public void onChannelClose() {
        runOnUiThread(() -> {
            isWsOk = false;
            Log.d(TAG, "onChannelClose isWsOk:" + isWsOk);
            if (streamingStateObserver != null) {
                streamingStateObserver.onState(CStreamingState.C_STREAMING_STATE_SIGNALING_DISCONNECTED);
            }
        });
    }

    @Override
    public void onChannelError(String desc) {
        Log.d(TAG, "onChannelError : " + desc);
        runOnUiThread(() -> {
            isWsOk = false;
            rejoin();
        });
    }

    // -----Implementation of CStreamingPeerConnection.PeerConnectionEvents.---------
    // Send local peer connection SDP and ICE candidates to remote party.
    // All callbacks are invoked from peer connection client looper thread and
    // are routed to UI thread.
    @Override
    public void onLocalDescription(final SessionDescription sdp) {
        runOnUiThread(() -> {
            if (signalingChannel != null) {
                OfferNotify message = new OfferNotify();
                message.fillHeader(SignalingDispatch.MESSAGE_ID_OFFER_NOTIFY, sigParams.getRoomID());
                message.setFrom(sigParams.getPeerID());
                message.setTo(anotherPeerId);
                message.setSdp(sdp.description);
                signalingChannel.sendMessage(gson.toJson(message));
            }
        });
    }

    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        runOnUiThread(() -> {
            if (signalingChannel != null) {
                CandidateNotify message = new CandidateNotify();
                message.fillHeader(SignalingDispatch.MESSAGE_ID_CANDIDATE_NOTIFY, sigParams.getRoomID());
                message.setFrom(sigParams.getPeerID());
                message.setTo(anotherPeerId);
                message.setCandidate(Candidate.fromIceCandidate(candidate));
                signalingChannel.sendMessage(gson.toJson(message));
            }
        });
    }

    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
        Log.d(TAG, "onIceCandidatesRemoved");
        runOnUiThread(() -> {
            if (signalingChannel != null) {
                CandidateRemoveNotify message = new CandidateRemoveNotify();
                message.fillHeader(SignalingDispatch.MESSAGE_ID_CANDIDATE_REMOVE_NOTIFY, sigParams.getRoomID());
                List<Candidate> candidateList = new ArrayList<>();
                for (IceCandidate c : candidates) {
                    candidateList.add(Candidate.fromIceCandidate(c));
                }
                message.setCandidate(candidateList);
                message.setFrom(sigParams.getPeerID());
                message.setTo(anotherPeerId);
                signalingChannel.sendMessage(gson.toJson(message));
            }
        });
    }

    @Override
    public void onIceConnected() {
        runOnUiThread(() -> {
            Log.d(TAG, "onIceConnected iceState:" + iceState);
            if (iceState == IceState.IS_RECONCILING) {
                iceState = IceState.IS_CONNECTED;
            }

            if (streamingStateObserver != null) {
                streamingStateObserver.onState(CStreamingState.C_STREAMING_STATE_ICE_CONNECTED);
            }
        });
    }

    @Override
    public void onIceDisconnected() {
        runOnUiThread(() -> {
            Log.d(TAG, "onIceDisconnected iceState:" + iceState + " isWsOk:" + isWsOk);
            if (streamingStateObserver != null) {
                streamingStateObserver.onState(CStreamingState.C_STREAMING_STATE_ICE_DISCONNECTED);
            }
            if (iceState == IceState.IS_CONNECTED) {
                iceState = IceState.IS_DISCONNECTED;
            }
            if (isWsOk == false || iceState != IceState.IS_DISCONNECTED) {
                return;
            }
            handleNewLine();
        });
    }

    @Override
    public void onConnected() {
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onDisconnected() {
        Log.d(TAG, "onDisconnected");
    }

    @Override
    public void onPeerConnectionClosed() {
        Log.d(TAG, "onPeerConnectionClosed");
    }

    @Override
    public void onPeerConnectionStatsReady(final StatsReport[] reports) {
        Log.d(TAG, "onPeerConnectionStatsReady");
        for (int i = 0; i < reports.length; ++i) {
            Log.d(TAG, "onPeerConnectionStatsReady: " + reports[i].toString());
        }
    }

    @Override
    public void onPeerConnectionError(final String desc) {
        runOnUiThread(() -> {
            Log.d(TAG, "onIceDisconnected iceState:" + iceState + " desc:" + desc);
            if (streamingStateObserver != null) {
                streamingStateObserver.onState(CStreamingState.C_STREAMING_STATE_ICE_ERROR);
            }
            if (iceState == IceState.IS_RECONCILING) {
                iceState = IceState.IS_DISCONNECTED;
            }
            if (isWsOk == false || iceState != IceState.IS_DISCONNECTED) {
                return;
            }
            handleNewLine();
        });
    }

    @Override
    public void handleJoinRoomResponse(SignalingMessage message) {
        if (roomState == RoomState.ROOM_STATE_LEAVED) {
            Log.d(TAG, "The room state is leaved! roomState:" + roomState);
            if (streamingStateObserver != null) {
                streamingStateObserver.onError(CStreamingError.CSE_ROOM_HAS_BEEN_LEAVED.errno(),
                        "The room state is leaved!");
            }
            return;
        }

        JoinRoomResponse response = (JoinRoomResponse) message;
        if (!response.getResult().equals("success")) {
            if (streamingStateObserver != null) {
                streamingStateObserver.onError(CStreamingError.CSE_JOIN_ROOM_FALED_WILL_TRY_AGAIN.errno(),
                        "Join room failed and we will try again!");
            }
            rejoin();
            return;
        }

        anotherPeerId = response.getAnotherPeerID();
        // A call starts only when a peer id was returned and no call state exists yet. Any other
        // state, or a missing peer id, reports CSE_INVALID_PARAM without starting.
        if (anotherPeerId != null && iceState == IceState.IS_CLOSED) {
            /* 我们先不判断媒体配置有没有没变更，都需要重新startCall */
            iceState = IceState.IS_RECONCILING;
            startCall();
        } else {
            if (streamingStateObserver != null) {
                streamingStateObserver.onError(CStreamingError.CSE_INVALID_PARAM.errno(),
                        "Joion room failed with invalid param!");
            }
        }
    }

    @Override
    public void handleMediaConfigResponse(SignalingMessage message) {
        /* unused for now */
    }

    @Override
    public void handleGetRoomInfoResponse(SignalingMessage message) {
        GetRoomInfoResponse response = (GetRoomInfoResponse) message;
        if (!response.getResult().equals("success")) {
            rejoin();
            return;
        }

        List<Peer> peers = response.getPeers();
        if (peers != null && !peers.isEmpty()) {
            anotherPeerId = peers.get(0).getPeerID();
        }
        if (iceState == IceState.IS_DISCONNECTED) {
            handleNewLine();
        }
    }

    @Override
    public void handleHeartbeatResponse(SignalingMessage message) {
        HeartbeatResponse response = (HeartbeatResponse) message;
        if (!response.getResult().equals("success")) {
            return;
        }

        NetworkInfo networkInfo = response.getNetworkInfo();
        if (networkInfo != null) {
            for (StatInfoObserver observer : statInfoObservers) {
                observer.onNetworkInfo((int) networkInfo.getRtt(), networkInfo.getLost());
            }
        }
    }

    @Override
    public void handleLeaveRoomResponse(SignalingMessage message) {
    }

    @Override
    public void handlePeerJoinNotify(SignalingMessage message) {
        Log.d(TAG, "handlePeerJoinNotify icestate:" + iceState);
        PeerJoinNotify joinNotify = (PeerJoinNotify) message;

        anotherPeerId = joinNotify.getPeerID();

        if (anotherPeerId != null && !anotherPeerId.isEmpty()) {
            if (waitPeerJoinRunnable != null) {
                handler.removeCallbacks(waitPeerJoinRunnable);
            }

            joinRoom();
        }
    }

    @Override
    public void handlePeerLeaveNotify(SignalingMessage message) {
        stopCall();

        iceState = IceState.IS_CLOSED;
        if (streamingStateObserver != null) {
            streamingStateObserver.onState(CStreamingState.C_STREAMING_STATE_ICE_DISCONNECTED);
        }
        if (waitPeerJoinRunnable == null) {
            waitPeerJoinRunnable = () -> {
                if (streamingStateObserver != null) {
                    streamingStateObserver.onState(CStreamingState.C_STREAMING_STATE_ICE_NEED_LEAVE_ROOM);
                }
            };
        }
        handler.postDelayed(waitPeerJoinRunnable, 60000);
    }

    @Override
    public void handleLeaveRoomNotify(SignalingMessage message) {
        LeaveRoomNotify response = (LeaveRoomNotify) message;
        if (!Objects.equals(response.getPeerID(), sigParams.getPeerID())) {
            return;
        }

        if (streamingStateObserver != null) {
            Log.d(TAG, "Recv leave room signal from the signaling server. roomState:" + roomState);
            if (roomState == RoomState.ROOM_STATE_JOINED) {
                roomState = RoomState.ROOM_STATE_LEAVED;

                destroyMedia();

                if (signalingChannel != null) {
                    signalingChannel.dispose();
                }

                streamingStateObserver.onError(response.getCode(), response.getMessage());
            }
        }
    }

    @Override
    public void handleMediaConfigUpdate(SignalingMessage message) {
        Log.w(TAG, "We should not recv media config update.");
    }

    @Override
    public void handleScreenRotationNotify(SignalingMessage message) {
        /* unused for now */
    }

    @Override
    public void handleOfferNotify(SignalingMessage message) {
        Log.w(TAG, "We should not recv offer.");
    }

    @Override
    public void handleAnswerNotify(SignalingMessage message) {
        AnswerNotify answerNotify = (AnswerNotify) message;
        // 设置对端SDP
        if (cstreamingPeerConnection != null) {
            SessionDescription remoteSdp = new SessionDescription(SessionDescription.Type.ANSWER,
                    answerNotify.getSdp());
            cstreamingPeerConnection.setRemoteDescription(remoteSdp);
        }
    }

    @Override
    public void handleCandidateNotify(SignalingMessage message) {
        CandidateNotify candidateNotify = (CandidateNotify) message;
        IceCandidate iceCandidate = candidateNotify.getCandidate().toIceCandidate();
        // 将远程ICE candidate添加到peerConnection
        if (cstreamingPeerConnection != null) {
            cstreamingPeerConnection.addRemoteIceCandidate(iceCandidate);
        }
    }

    @Override
    public void handleCandidatesRemoveNotify(SignalingMessage message) {
        CandidateRemoveNotify candidateRemoveNotify = (CandidateRemoveNotify) message;
        List<Candidate> candidateList = candidateRemoveNotify.getCandidate();
        if (cstreamingPeerConnection != null && candidateList != null) {
            // The list is copied into an array of the same size in order, which is the form the
            // peer connection expects.
            IceCandidate[] icecandidate = new IceCandidate[candidateList.size()];
            int index = 0;
            for (Candidate candidate : candidateList) {
                icecandidate[index] = candidate.toIceCandidate();
                index++;
            }
            cstreamingPeerConnection.removeRemoteIceCandidates(icecandidate);
        }
    }

    @Override
    public void handleNetworkInfoNotify(SignalingMessage message) {
        // Unlike the heartbeat reply, this has no result check: every notify reaches every
        // observer.
        NetworkInfoNotify networkInfoNotify = (NetworkInfoNotify) message;
        for (StatInfoObserver observer : statInfoObservers) {
            observer.onNetworkInfo((int) networkInfoNotify.getRtt(), networkInfoNotify.getLost());
        }
    }

    @Override
    public void handleSignalingErrorNotify(SignalingMessage message) {
        SignalingErrorNotify errorNotify = (SignalingErrorNotify) message;
        if (signalingChannel != null) {
            signalingChannel.dispose();
        }
        if (streamingStateObserver != null) {
            streamingStateObserver.onError(errorNotify.getCode(), errorNotify.getMessage());
        }
    }

    @Override
    public void handleTermCameraCloseNotify(SignalingMessage message) {
        if (cstreamingPeerConnection != null) {
            cstreamingPeerConnection.removeLocalVideoTrack();
        }
    }

    @Override
    public void handleTermCameraOpenNotify(SignalingMessage message) {
        if (isCaptureCamera == false) {
            Log.w(TAG, "The user has not granted permission to access the camera.");
            return;
        }

        CameraVideoCapturer.CameraEventsHandler cameraEventsHandler = new CameraVideoCapturer.CameraEventsHandler() {
            @Override
            public void onCameraError(String s) {
                Log.d(TAG, "onCameraError: " + s);
            }

            @Override
            public void onCameraDisconnected() {
                Log.d(TAG, "onCameraDisconnected");
            }

            @Override
            public void onCameraFreezed(String s) {
                Log.d(TAG, "onCameraFreezed: " + s);
            }

            @Override
            public void onCameraOpening(String s) {
                Log.d(TAG, "onCameraOpening: " + s);
            }

            @Override
            public void onFirstFrameAvailable() {
                Log.d(TAG, "onFirstFrameAvailable");
                cstreamingPeerConnection.createOffer();
            }

            @Override
            public void onCameraClosed() {
                Log.d(TAG, "onCameraClosed");
            }
        };
        TermCameraOpenNotify termCameraOpenNotify = (TermCameraOpenNotify) message;
        /* to do: use the real width and height */
        cstreamingPeerConnection.addLocalVideoTrack(720, 1280,
                termCameraOpenNotify.getFrameRate(), termCameraOpenNotify.getCameraId(),
                cameraEventsHandler);
    }

    @Override
    public void handleTermMicCloseNotify(SignalingMessage message) {
        if (cstreamingPeerConnection != null) {
            cstreamingPeerConnection.removeLocalAudioTrack();
        }
    }

    @Override
    public void handleTermMicOpenNotify(SignalingMessage message) {
        /* mic是否需要渲染是根据capture参数决定的 */
        if (isCaptureMic == false) {
            return;
        }
        cstreamingPeerConnection.addLocalAudioTrack();
        cstreamingPeerConnection.createOffer();
    }

    @Override
    public void handleBlowResponse(SignalingMessage message) {
        /* unused for now */
    }

    @Override
    public void handleScreenShotResponse(SignalingMessage message) {
        ScreenShotResponse response = (ScreenShotResponse) message;
        if (response.getResult().equals("success")) {
            String imagePath = response.getImagePath();
            if (cStreamingListener != null) {
                cStreamingListener.onScreenshot(imagePath);
            }
        }
    }

    @Override
    public void handleShakeResponse(SignalingMessage message) {
        Log.d(TAG, "handleShakeResponse");
    }

    @Override
    public void handleSwitchImageQualityResponse(SignalingMessage message) {
        Log.d(TAG, "handleSwitchImageQualityResponse");
    }

    /**
     * The server accepted the line switch. A reconcile is started if the old line was still
     * connected or has dropped to IS_DISCONNECTED.
     */
    @Override
    public void handleSwitchLineResponse(SignalingMessage message) {
        Log.d(TAG, "handleSwitchLineResponse icestate:" + iceState);
        // Other states, such as RECONCILING or CLOSED, ignore the reply, so a call that is being
        // set up is not interrupted.
        if (iceState == IceState.IS_CONNECTED || iceState == IceState.IS_DISCONNECTED) {
            iceState = IceState.IS_READY_TO_RECONCILE;
            willReconcile();
        }
    }

    @Override
    public void handleRotateDeviceResponse(SignalingMessage message) {
        Log.d(TAG, "handleRotateDeviceResponse");
    }

    @Override
    public void handleListenClipboardResponse(SignalingMessage message) {
        Log.d(TAG, "handleListenClipboardResponse");
    }

    @Override
    public void handleSetNoOperTimeResponse(SignalingMessage message) {
        Log.d(TAG, "handleSetNoOperTimeResponse");
    }

    @Override
    public void handleSwithInputmethodResponse(SignalingMessage message) {
        SwitchInputMethodResponse response = (SwitchInputMethodResponse) message;
        boolean success = response.getResult().equals("success");
        if (cStreamingListener != null) {
            cStreamingListener.onInputMethodType(response.getInputMethodType(), success);
        }
    }

    @Override
    public void handleUserInteractionNotify(SignalingMessage message) {
        UserInteractionCheck interactionCheck = (UserInteractionCheck) message;
        if (cStreamingListener != null) {
            cStreamingListener.onNoOperNotify(interactionCheck.getInterval());
        }
    }

    @Override
    public void handleTransparencyMsgResponse(SignalingMessage message) {
        SendTransparentMsgResponse response = (SendTransparentMsgResponse) message;
        if (cStreamingListener != null) {
            cStreamingListener.onSendTransparentMessage(response.getResult());
        }
    }

    @Override
    public void handleTransparencyMsgNotify(SignalingMessage message) {
        TransparentMsgNotify transparentMsgNotify = (TransparentMsgNotify) message;
        if (cStreamingListener != null) {
            cStreamingListener.onTransparentMessageNotify(transparentMsgNotify.getText(),
                    transparentMsgNotify.getPackageName());
        }
    }

    @Override
    public void handleIceReconcileResponse(SignalingMessage message) {
        IceReconcileResponse response = (IceReconcileResponse) message;
        if (!response.getResult().equals("success")) {
            return;
        }
        if (iceState == IceState.IS_READY_TO_RECONCILE) {
            iceState = IceState.IS_RECONCILING;
            startCall();
        }
    }

    @Override
    public void setKeyboardInputMode(KeyboardInputMode keyboardInputMode) {
    }
}
