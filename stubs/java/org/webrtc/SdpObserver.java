/*
 * Stand-in for WebRTC's SdpObserver (WebRTC is native code with no use on the JVM): result of
 * creating or setting a session description.
 */
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
