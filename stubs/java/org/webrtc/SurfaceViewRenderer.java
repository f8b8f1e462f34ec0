/*
 * Stand-in for WebRTC's SurfaceViewRenderer (WebRTC is native code with no use on the JVM): a plain
 * SurfaceView that draws nothing but keeps the renderer's bookkeeping: it reports the first frame
 * and every change of the frame size to its RendererEvents, and drops frames while paused.
 */
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private final Object lock = new Object();
    private RendererCommon.RendererEvents rendererEvents;
    private boolean initialized;
    private boolean paused;
    private boolean firstFrameRendered;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        synchronized (lock) {
            this.rendererEvents = rendererEvents;
            initialized = true;
            paused = false;
            firstFrameRendered = false;
            frameWidth = 0;
            frameHeight = 0;
            frameRotation = 0;
        }
    }

    /**
     * Frames that arrive while paused are dropped until disableFpsReduction().
     */
    public void pauseVideo() {
        synchronized (lock) {
            paused = true;
        }
    }

    public void disableFpsReduction() {
        synchronized (lock) {
            paused = false;
        }
    }

    public void release() {
        synchronized (lock) {
            initialized = false;
            rendererEvents = null;
        }
    }

    @Override
    public void onFrame(VideoFrame frame) {
        RendererCommon.RendererEvents events;
        boolean sizeChanged;
        boolean first;
        synchronized (lock) {
            if (!initialized || paused) {
                return;
            }
            events = rendererEvents;
            sizeChanged = frame.getWidth() != frameWidth || frame.getHeight() != frameHeight
                    || frame.getRotation() != frameRotation;
            frameWidth = frame.getWidth();
            frameHeight = frame.getHeight();
            frameRotation = frame.getRotation();
            first = !firstFrameRendered;
            firstFrameRendered = true;
        }
        if (events == null) {
            return;
        }
        // Both events are reported at once on the delivering thread, while the real renderer
        // reports the first frame from its render thread after drawing it.
        if (sizeChanged) {
            events.onFrameResolutionChanged(frame.getWidth(), frame.getHeight(), frame.getRotation());
        }
        if (first) {
            events.onFirstFrameRendered();
        }
    }
}
