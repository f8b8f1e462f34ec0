/*
 * Stand-in for WebRTC's VideoFrame (WebRTC is native code with no use on the JVM): a frame of the
 * given size and rotation, without pixel data.
 */
package org.webrtc;

public class VideoFrame {
    private final int width;
    private final int height;
    private final int rotation;

    /**
     * The real constructor takes a pixel buffer, a rotation and a timestamp.
     */
    public VideoFrame(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Clockwise rotation in degrees (0, 90, 180 or 270) to apply when showing the frame.
     */
    public int getRotation() {
        return rotation;
    }
}
