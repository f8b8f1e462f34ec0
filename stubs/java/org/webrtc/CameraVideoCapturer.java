/*
 * Stand-in for WebRTC's CameraVideoCapturer (WebRTC is native code with no use on the JVM): there
 * is no camera here. create() gives a capturer that reports the camera events of a capture start
 * (opening, first frame) and stop (closed), without producing frames.
 */
package org.webrtc;

public interface CameraVideoCapturer {
    /**
     * Camera events, as a capturer reports them.
     */
    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }

    void startCapture(int width, int height, int framerate);

    void stopCapture();

    static CameraVideoCapturer create(String cameraName, CameraEventsHandler eventsHandler) {
        return new CameraVideoCapturer() {
            private boolean capturing;

            @Override
            public void startCapture(int width, int height, int framerate) {
                if (capturing) {
                    return;
                }
                capturing = true;
                if (eventsHandler != null) {
                    // Both events fire at once on this thread and no frame ever follows, while a
                    // real camera reports them as it opens and delivers frames.
                    eventsHandler.onCameraOpening(cameraName);
                    eventsHandler.onFirstFrameAvailable();
                }
            }

            @Override
            public void stopCapture() {
                if (!capturing) {
                    return;
                }
                capturing = false;
                if (eventsHandler != null) {
                    eventsHandler.onCameraClosed();
                }
            }
        };
    }
}
