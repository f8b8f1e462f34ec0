/*
 * Callbacks that receive signaling messages after decoding. SignalingDispatch calls one per routed
 * message ID, always on its handler's looper thread, so an implementation sees those calls one at
 * a time.
 */
package com.dalviza.cstreamingsdk.signaling;

import com.dalviza.cstreamingsdk.signaling.message.SignalingMessage;

/**
 * Every parameter is typed as SignalingMessage, but dispatch passes the concrete decoded class.
 * For example, handleJoinRoomResponse receives a JoinRoomResponse, so implementations can cast to
 * reach its fields.
 */
public interface SignalingHandler {
    void handleGetRoomInfoResponse(SignalingMessage message);
    void handleJoinRoomResponse(SignalingMessage message);
    void handleIceReconcileResponse(SignalingMessage message);
    void handleAnswerNotify(SignalingMessage message);
    void handleOfferNotify(SignalingMessage message);
    void handleUserInteractionNotify(SignalingMessage message);
    void handleSignalingErrorNotify(SignalingMessage message);
    void handleTermCameraOpenNotify(SignalingMessage message);
    void handleTermCameraCloseNotify(SignalingMessage message);
    void handleTermMicOpenNotify(SignalingMessage message);
    void handleTermMicCloseNotify(SignalingMessage message);
    void handleLeaveRoomResponse(SignalingMessage message);//离开反馈

    void handleListenClipboardResponse(SignalingMessage message);   //剪切板监听反馈(自己的)
    void handleSetNoOperTimeResponse(SignalingMessage message); //声明无操作时长反馈

    void handleNetworkInfoNotify(SignalingMessage message);
    void handlePeerLeaveNotify(SignalingMessage message);
    void handlePeerJoinNotify(SignalingMessage message);
    void handleHeartbeatResponse(SignalingMessage message);
    void handleCandidateNotify(SignalingMessage message);
    void handleCandidatesRemoveNotify(SignalingMessage message);
    void handleLeaveRoomNotify(SignalingMessage message);
    void handleMediaConfigUpdate(SignalingMessage message);// 推流更新

    void handleMediaConfigResponse(SignalingMessage message);//设备配置反馈

    void handleScreenRotationNotify(SignalingMessage message);
    void handleRotateDeviceResponse(SignalingMessage message);
    void handleScreenShotResponse(SignalingMessage message);
    void handleShakeResponse(SignalingMessage message);
    void handleSwithInputmethodResponse(SignalingMessage message);
    void handleSwitchLineResponse(SignalingMessage message);
    void handleSwitchImageQualityResponse(SignalingMessage message);
    void handleBlowResponse(SignalingMessage message);
    /**
     * Arrives under 0x05F6 as a SendTransparentMsgResponse. The notify below arrives under 0x05F7
     * as a TransparentMsgNotify.
     */
    void handleTransparencyMsgResponse(SignalingMessage message);//透传信息给服务器反馈

    void handleTransparencyMsgNotify(SignalingMessage message);//服务器透传信息给我
}
