/*
 * Stand-in for WebRTC's RendererCommon (WebRTC is native code with no use on the JVM): only the
 * renderer callbacks the streaming SDK uses.
 */
package org.webrtc;

public class RendererCommon {
    /**
     * Told by a renderer about its first frame and about every change of the frame size.
     */
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
