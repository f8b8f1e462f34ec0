/*
 * Stand-in for WebRTC's VideoSink (WebRTC is native code with no use on the JVM): receives the
 * frames of a video track.
 */
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
