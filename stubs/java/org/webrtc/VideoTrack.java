/*
 * Stand-in for WebRTC's VideoTrack (WebRTC is native code with no use on the JVM): hands the frames
 * it is given to its sinks.
 */
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack {
    private final String id;
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();

    VideoTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public void addSink(VideoSink sink) {
        // A null sink is kept here and fails at the next frame, while the real track rejects it at
        // once.
        if (!sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    /**
     * A frame arriving on this track (from the stand-in peer connection for a remote track).
     */
    void deliverFrame(VideoFrame frame) {
        for (VideoSink sink : sinks) {
            sink.onFrame(frame);
        }
    }

    void dispose() {
        sinks.clear();
    }
}
