/*
 * Routes each JSON signaling text from the server to one typed callback on a SignalingHandler.
 * dispatch first moves the work onto the looper thread of the given Handler, so every callback
 * runs on that one thread, in the order the texts were posted. dispatchInternal reads the integer
 * messageID field and picks the message class for that ID. Gson then decodes the whole text into
 * that class, and the result goes to the matching handle method. Request IDs such as
 * MESSAGE_ID_JOIN_ROOM_REQUEST have no case in the switch.
 */
package com.dalviza.cstreamingsdk.signaling;

import android.os.Handler;

import com.dalviza.cstreamingsdk.signaling.message.AnswerNotify;
import com.dalviza.cstreamingsdk.signaling.message.BlowResponse;
import com.dalviza.cstreamingsdk.signaling.message.CandidateNotify;
import com.dalviza.cstreamingsdk.signaling.message.CandidateRemoveNotify;
import com.dalviza.cstreamingsdk.signaling.message.GetRoomInfoResponse;
import com.dalviza.cstreamingsdk.signaling.message.HeartbeatResponse;
import com.dalviza.cstreamingsdk.signaling.message.IceReconcileResponse;
import com.dalviza.cstreamingsdk.signaling.message.JoinRoomResponse;
import com.dalviza.cstreamingsdk.signaling.message.LeaveRoomNotify;
import com.dalviza.cstreamingsdk.signaling.message.ListenClipboardResponse;
import com.dalviza.cstreamingsdk.signaling.message.NetworkInfoNotify;
import com.dalviza.cstreamingsdk.signaling.message.OfferNotify;
import com.dalviza.cstreamingsdk.signaling.message.PeerJoinNotify;
import com.dalviza.cstreamingsdk.signaling.message.PeerLeaveNotify;
import com.dalviza.cstreamingsdk.signaling.message.RotateDeviceResponse;
import com.dalviza.cstreamingsdk.signaling.message.ScreenRotationNotify;
import com.dalviza.cstreamingsdk.signaling.message.ScreenShotResponse;
import com.dalviza.cstreamingsdk.signaling.message.SendTransparentMsgResponse;
import com.dalviza.cstreamingsdk.signaling.message.SetnoOperationTimeResponse;
import com.dalviza.cstreamingsdk.signaling.message.ShakeResponse;
import com.dalviza.cstreamingsdk.signaling.message.SignalingErrorNotify;
import com.dalviza.cstreamingsdk.signaling.message.SwitchImageQualityResponse;
import com.dalviza.cstreamingsdk.signaling.message.SwitchInputMethodResponse;
import com.dalviza.cstreamingsdk.signaling.message.SwitchLineResponse;
import com.dalviza.cstreamingsdk.signaling.message.SwitchMediaConfigResponse;
import com.dalviza.cstreamingsdk.signaling.message.TermCameraCloseNotify;
import com.dalviza.cstreamingsdk.signaling.message.TermCameraOpenNotify;
import com.dalviza.cstreamingsdk.signaling.message.TermMicCloseNotify;
import com.dalviza.cstreamingsdk.signaling.message.TermMicOpenNotify;
import com.dalviza.cstreamingsdk.signaling.message.TransparentMsgNotify;
import com.dalviza.cstreamingsdk.signaling.message.UserInteractionCheck;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state beyond its collaborators. The switch only ever runs on the handler's thread, so
 * the shared Gson instance is used from that one thread.
 */
public class SignalingDispatch {
    private static final String TAG = "SignalingDispatch";
    /**
     * Values are compared with the messageID field of incoming JSON. Each reply is its request ID
     * plus one: for example, the join request is 0x03E9 (1001) and its response is 0x03EA (1002).
     */
    public static final int MESSAGE_ID_JOIN_ROOM_REQUEST = 0x03E9;  //加入房间请求
    public static final int MESSAGE_ID_ANSWER_NOTIFY = 0x03EC;  //answer通知
    public static final int MESSAGE_ID_OFFER_NOTIFY = 0x03EB;  //offer通知
    public static final int MESSAGE_ID_LEAVE_ROOM_REQUEST = 0x03F3;  //离开房间请求
    public static final int MESSAGE_ID_SIGNALING_ERROR_NOTIFY = 0x0409;  // 信令错误消息
    public static final int MESSAGE_ID_TERM_CAMERA_OPEN = 0x040B;  // 打开摄像头
    public static final int MESSAGE_ID_TERM_CAMERA_CLOSE = 0x040D;  // 关闭摄像头
    public static final int MESSAGE_ID_TERM_MIC_OPEN     =  0x040F;  // 打开麦克风
    public static final int MESSAGE_ID_TERM_MIC_CLOSE    =   0x0411;  // 关闭麦克风

    /**
     * Only the reply ID 0x0416 of this pair is routed by dispatchInternal.
     */
    public static final int MESSAGE_ID_LISTEN_CLIPBOARD_RQUEST= 0x0415;//监听剪切板
    public static final int MESSAGE_ID_LISTEN_CLIPBOARD_RESPONSE= 0x0416;//监听剪切板反馈

    public static final int MESSAGE_ID_JOIN_ROOM_RESPONSE = 0x03EA;   //加入房间响应
    public static final int MESSAGE_ID_ICE_RECONCILE_REQUEST = 0x0403;  // ice更新请求
    public static final int MESSAGE_ID_ICE_RECONCILE_RESPONSE = 0x0404;  // 服务器上报ice更新
    public static final int MESSAGE_ID_GET_ROOM_INFO_REQUEST = 0x0401;  // 获取房间信息请求
    public static final int MESSAGE_ID_GET_ROOM_INFO_RESPONSE = 0x0402;  // 获取房间信息响应
    public static final int MESSAGE_ID_LEAVE_ROOM_RESPONSE = 0x03F4;   //离开房间响应
    public static final int MESSAGE_ID_USER_INTERACTION_CHECK = 0x0405;  // 用户交互确认
    public static final int MESSAGE_ID_CLIENT_JOIN_NOTIFY = 0x03EF;  //客户端加入房间通知
    public static final int MESSAGE_ID_CANDIDATE_NOTIFY = 0x03ED;   //candidates通知
    /**
     * Routed to handleCandidatesRemoveNotify as a CandidateRemoveNotify.
     */
    public static final int MESSAGE_ID_CANDIDATE_REMOVE_NOTIFY = 0x03F1;
    public static final int MESSAGE_ID_HEARTBEAT_REQUEST = 0x03FB;    // 发送heartbeat给服务器
    public static final int MESSAGE_ID_HEARTBEAT_RESPONSE = 0x03FC;
    public static final int MESSAGE_ID_PEER_LEAVE_NOTIFY = 0x03F5;  //获取其他peer离开房间通知
    /**
     * Separate from the peer leave notify 0x03F5; the two reach handleLeaveRoomNotify and
     * handlePeerLeaveNotify respectively.
     */
    public static final int MESSAGE_ID_LEAVE_ROOM_NOTIFY = 0x03F6;
    public static final int MESSAGE_ID_NETWORK_INFO_NOTIFY = 0x03FF;  //服务器上报网络信息
    public static final int MESSAGE_ID_SET_NO_OPER_TIME_RESPONSE = 0x0418;//设置无操作时长反馈
    public static final int MESSAGE_ID_SET_NO_OPER_TIME_RQUEST = 0x0417;//设置无操作时长
    public static final int MESSAGE_ID_FORCE_FLUSH_FRAME = 0x0413;//强制刷新画面

    public static final int MESSAGE_ID_UPDATE_MEDIA_CONFIG = 0x03f7;//设备能力集更新
    public static final int MESSAGE_ID_ROTATE_DEVICE_REQUEST = 0x05ed;  //控制相关 旋转设备
    public static final int MESSAGE_ID_ROTATE_DEVICE_RESPONSE = 0x05ee; //旋转设备回报

    /**
     * This server-initiated rotation ID is separate from 0x05EE, the reply to a client rotate
     * request; each has its own case and callback.
     */
    public static final int MESSAGE_ID_SCREEN_ROTATION_NOTIFY = 0x03FD;  //屏幕旋转(服务器->安卓)
    public static final int MESSAGE_ID_SCREEN_SHOT_REQUEST = 0x05DF;  // 安卓手机截屏请求
    public static final int MESSAGE_ID_SCREEN_SHOT_RESPONSE = 0x05E0;  // 安卓手机截屏请求响应
    public static final int MESSAGE_ID_SHAKE_REQUEST = 0x05E3;  // 安卓手机摇一摇请求
    public static final int MESSAGE_ID_SHAKE_RESPONSE = 0x05E4;  // 安卓手机摇一摇响应
    public static final int MESSAGE_ID_SWITCH_INPUT_METHOD_REQUEST = 0x05E5; // 切换输入法请求
    public static final int MESSAGE_ID_SWITCH_INPUT_METHOD_RESPONSE = 0x05E6; // 切换输入法响应
    public static final int MESSAGE_ID_SWITCH_LINE_REQUEST = 0x05E7; // 切换码流请求
    public static final int MESSAGE_ID_SWITCH_LINE_RESPONSE = 0x05E8; // 切换码流响应
    public static final int MESSAGE_ID_SWITCH_IMAGE_QUALITY_REQUEST = 0x05E9; // 切换图片质量请求
    public static final int MESSAGE_ID_SWITCH_IMAGE_QUALITY_RESPONSE = 0x05EA; // 切换图片质量响应

    public static final int MESSAGE_ID_BLOW_REQUEST = 0x05FF; // 发送吹吹气请求
    public static final int MESSAGE_ID_BLOW_RESPONSE = 0x0600; // 发送吹吹气响应
    /**
     * The response 0x05F6 answers a message this side sent, while the notify 0x05F7 carries one
     * the server pushes; both are routed.
     */
    public static final int MESSAGE_ID_SEND_TRANSPARENCY_MSG_REUEST = 0x05F5;//透传信息请求
    public static final int MESSAGE_ID_SEND_TRANSPARENCY_MSG_RESPONSE= 0x05F6;//透传信息响应
    public static final int MESSAGE_ID_SEND_TRANSPARENCY_MSG_NOTIFY = 0x05F7;//透传信息通知

    public static final int MESSAGE_ID_SWITCH_MEDIA_CONFGI_REQUEST = 0x0601; // 发送媒体信息切换请求
    public static final int MESSAGE_ID_SWITCH_MEDIA_CONFIG_RESPONSE = 0x0602; // 发送媒体信息切换响应


    /**
     * Its looper thread is where dispatchInternal, and so every SignalingHandler call, runs.
     */
    private final Handler handler;
    private final SignalingHandler signalingHandler;
    /**
     * One Gson instance is reused for every message. It is touched only from dispatchInternal, so
     * only on the handler's thread.
     */
    private Gson gson =new Gson();


    /**
     * peerSignalingHandler becomes the target of every callback. No null check is made, so a null
     * target fails on the first routed message.
     */
    public SignalingDispatch(SignalingHandler peerSignalingHandler, Handler handler) {
        this.signalingHandler = peerSignalingHandler;
        this.handler = handler;
    }

    /**
     * May be called from any thread. The callback for msg runs on the handler's looper thread,
     * either right away when the caller is already on it or later from its message queue.
     */
    public void dispatch(String msg) {
        if(this.handler.getLooper().isCurrentThread()) {
            this.dispatchInternal(msg);
        } else {
            // Posting a call back into dispatch, rather than dispatchInternal, makes the thread
            // test run again. On the looper thread the test passes, so the posted run goes
            // straight to dispatchInternal.
            this.handler.post(() -> {
                this.dispatch(msg);
            });
        }
    }

    /**
     * Parses msg twice: once with org.json just to read the ID, then with Gson into the class
     * chosen by that ID. For example, text with messageID 1002 (0x03EA) becomes a JoinRoomResponse
     * handed to handleJoinRoomResponse.
     */
    private void dispatchInternal(String msg) {
        int messageID;
        try {
            // getInt throws when the field is absent or cannot be read as a number; a numeric
            // string such as "1002" is coerced.
            messageID = new JSONObject(msg).getInt("messageID");
        } catch (JSONException e) {
            // Bad JSON or a missing ID becomes an unchecked exception. Nothing here catches it, so
            // it leaves dispatch on the direct path, or the posted runnable on the queued path.
            throw new RuntimeException(e);
        }
        // There is no default case, so an unknown ID produces no callback and no log.
        switch (messageID) {
            case MESSAGE_ID_JOIN_ROOM_RESPONSE:
                // Gson fills the target class's fields by name from the whole text. Fields absent
                // from the JSON stay unset and extra ones are ignored, while a type mismatch
                // throws and is not caught here.
                signalingHandler.handleJoinRoomResponse(gson.fromJson(msg, JoinRoomResponse.class));
                break;
            case MESSAGE_ID_ANSWER_NOTIFY:
                signalingHandler.handleAnswerNotify(gson.fromJson(msg, AnswerNotify.class));
                break;
            case MESSAGE_ID_OFFER_NOTIFY:
                signalingHandler.handleOfferNotify(gson.fromJson(msg,OfferNotify.class));
                break;
            case MESSAGE_ID_SIGNALING_ERROR_NOTIFY:
                signalingHandler.handleSignalingErrorNotify(gson.fromJson(msg,SignalingErrorNotify.class));
                break;
            // These four IDs lack NOTIFY in their names but are decoded as notify classes and go
            // to the matching handleTerm methods.
            case MESSAGE_ID_TERM_CAMERA_OPEN:
                signalingHandler.handleTermCameraOpenNotify(gson.fromJson(msg,TermCameraOpenNotify.class));
                break;
            case MESSAGE_ID_TERM_CAMERA_CLOSE:
                signalingHandler.handleTermCameraCloseNotify(gson.fromJson(msg,TermCameraCloseNotify.class));
                break;
            case MESSAGE_ID_TERM_MIC_OPEN:
                signalingHandler.handleTermMicOpenNotify(gson.fromJson(msg,TermMicOpenNotify.class));
                break;
            case MESSAGE_ID_TERM_MIC_CLOSE:
                signalingHandler.handleTermMicCloseNotify(gson.fromJson(msg,TermMicCloseNotify.class));
                break;
            case MESSAGE_ID_LISTEN_CLIPBOARD_RESPONSE:
                signalingHandler.handleListenClipboardResponse(gson.fromJson(msg,ListenClipboardResponse.class));
                break;
            // Reply to the no-operation time request 0x0417, decoded as
            // SetnoOperationTimeResponse.
            case MESSAGE_ID_SET_NO_OPER_TIME_RESPONSE:
                signalingHandler.handleSetNoOperTimeResponse(gson.fromJson(msg,SetnoOperationTimeResponse.class));
                break;
            case MESSAGE_ID_ICE_RECONCILE_RESPONSE:
                signalingHandler.handleIceReconcileResponse(gson.fromJson(msg, IceReconcileResponse.class));
                break;
            case MESSAGE_ID_GET_ROOM_INFO_RESPONSE:
                signalingHandler.handleGetRoomInfoResponse(gson.fromJson(msg, GetRoomInfoResponse.class));
                break;
            // The user interaction check ID goes to handleUserInteractionNotify, with
            // UserInteractionCheck as its class.
            case MESSAGE_ID_USER_INTERACTION_CHECK:
                signalingHandler.handleUserInteractionNotify(gson.fromJson(msg, UserInteractionCheck.class));
                break;
            case MESSAGE_ID_NETWORK_INFO_NOTIFY:
                signalingHandler.handleNetworkInfoNotify(gson.fromJson(msg, NetworkInfoNotify.class));
                break;
            case MESSAGE_ID_PEER_LEAVE_NOTIFY:
                signalingHandler.handlePeerLeaveNotify(gson.fromJson(msg, PeerLeaveNotify.class));
                break;
            case MESSAGE_ID_CANDIDATE_NOTIFY:
                signalingHandler.handleCandidateNotify(gson.fromJson(msg,CandidateNotify.class));
                break;
            case MESSAGE_ID_CANDIDATE_REMOVE_NOTIFY:
                signalingHandler.handleCandidatesRemoveNotify(gson.fromJson(msg,CandidateRemoveNotify.class));
                break;
            case MESSAGE_ID_LEAVE_ROOM_NOTIFY:
                signalingHandler.handleLeaveRoomNotify(gson.fromJson(msg,LeaveRoomNotify.class));
                break;
            // Reply to heartbeat request 0x03FB; its content is passed on without any check here.
            case MESSAGE_ID_HEARTBEAT_RESPONSE:
                signalingHandler.handleHeartbeatResponse(gson.fromJson(msg, HeartbeatResponse.class));
                break;
            // Client join notify 0x03EF maps to handlePeerJoinNotify, the counterpart of the peer
            // leave case.
            case MESSAGE_ID_CLIENT_JOIN_NOTIFY:
                signalingHandler.handlePeerJoinNotify(gson.fromJson(msg, PeerJoinNotify.class));
                break;
            case MESSAGE_ID_SCREEN_ROTATION_NOTIFY:
                signalingHandler.handleScreenRotationNotify(gson.fromJson(msg, ScreenRotationNotify.class));
                break;
            case MESSAGE_ID_ROTATE_DEVICE_RESPONSE:
                signalingHandler.handleRotateDeviceResponse(gson.fromJson(msg, RotateDeviceResponse.class));
                break;
            case MESSAGE_ID_SCREEN_SHOT_RESPONSE:  // 截屏响应
                signalingHandler.handleScreenShotResponse(gson.fromJson(msg, ScreenShotResponse.class));
                break;
            case MESSAGE_ID_SWITCH_INPUT_METHOD_RESPONSE: // 切换输入法响应
                signalingHandler.handleSwithInputmethodResponse(gson.fromJson(msg, SwitchInputMethodResponse.class));
                break;
            case MESSAGE_ID_SHAKE_RESPONSE:  // 摇一摇响应
                signalingHandler.handleShakeResponse(gson.fromJson(msg, ShakeResponse.class));
                break;
            case MESSAGE_ID_SWITCH_LINE_RESPONSE:  // 切换码流响应
                signalingHandler.handleSwitchLineResponse(gson.fromJson(msg, SwitchLineResponse.class));
                break;
            case MESSAGE_ID_SWITCH_IMAGE_QUALITY_RESPONSE: // 切换图片质量响应
                signalingHandler.handleSwitchImageQualityResponse(gson.fromJson(msg, SwitchImageQualityResponse.class));
                break;
            case MESSAGE_ID_BLOW_RESPONSE:    // 吹吹气响应
                signalingHandler.handleBlowResponse(gson.fromJson(msg, BlowResponse.class));
                break;
            case MESSAGE_ID_SEND_TRANSPARENCY_MSG_RESPONSE:
                signalingHandler.handleTransparencyMsgResponse(gson.fromJson(msg, SendTransparentMsgResponse.class));
                break;
            case MESSAGE_ID_SEND_TRANSPARENCY_MSG_NOTIFY:
                signalingHandler.handleTransparencyMsgNotify(gson.fromJson(msg, TransparentMsgNotify.class));
                break;
            // The media config switch reply 0x0602 goes to handleMediaConfigResponse.
            case  MESSAGE_ID_SWITCH_MEDIA_CONFIG_RESPONSE:  //设备能力集修改反馈
                signalingHandler.handleMediaConfigResponse(gson.fromJson(msg, SwitchMediaConfigResponse.class));
                break;
        }
    }
}
