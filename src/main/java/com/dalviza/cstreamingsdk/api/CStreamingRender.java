package com.dalviza.cstreamingsdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.dalviza.cstreamingsdk.CStreamingSurfaceViewRenderer;
import com.dalviza.cstreamingsdk.UserTouchListener;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;

/**
 * The view that shows the remote stream. It wraps a CStreamingSurfaceViewRenderer, which receives
 * the frames and reports touches, and sizes it by the resize mode: 0 (fit) keeps the video's
 * aspect ratio inside this view, centred; 3 (fill) stretches it over the whole view.
 */
public class CStreamingRender extends FrameLayout {
    /**
     * Only FILL changes measuring. Every other value, not just 0, fits the video.
     */
    private static final int RESIZE_MODE_FIT = 0;
    private static final int RESIZE_MODE_FILL = 3;

    /**
     * Told about the first frame and about changes of the frame size, on the thread that delivers
     * frames.
     */
    public interface RenderEventListener {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotationDegree);
    }

    private final CStreamingSurfaceViewRenderer surfaceViewRenderer;
    private RenderEventListener renderEventListener;
    private int resizeMode = RESIZE_MODE_FIT;
    /**
     * volatile because the frame thread writes these and onMeasure reads them on the UI thread.
     */
    private volatile int videoWidth;
    private volatile int videoHeight;
    private boolean initialized;

    private final RendererCommon.RendererEvents rendererEvents = new RendererCommon.RendererEvents() {
        @Override
        public void onFirstFrameRendered() {
            // Read once into a local, so a listener cleared meanwhile is never called through
            // null.
            RenderEventListener listener = renderEventListener;
            if (listener != null) {
                listener.onFirstFrameRendered();
            }
        }

        @Override
        public void onFrameResolutionChanged(int width, int height, int rotation) {
            // A quarter turn swaps the shown width and height.
            boolean swap = rotation % 180 != 0;
            videoWidth = swap ? height : width;
            videoHeight = swap ? width : height;
            // This callback runs on the frame thread; requestLayout is posted to the UI thread.
            post(CStreamingRender.this::requestLayout);
            RenderEventListener listener = renderEventListener;
            if (listener != null) {
                // The listener gets the unrotated size and the rotation, not the swapped values.
                listener.onFrameResolutionChanged(width, height, rotation);
            }
        }
    };

    public CStreamingRender(Context context) {
        this(context, null);
    }

    public CStreamingRender(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceViewRenderer = new CStreamingSurfaceViewRenderer(context);
        // Centre gravity keeps the smaller fitted child centred, with bars on two sides.
        addView(surfaceViewRenderer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
    }

    /**
     * Binds the renderer to a client's EGL context and touch listener. A render that was
     * initialised before (for an earlier client) is released first.
     */
    public void initRender(EglBase eglBase, UserTouchListener userTouchListener) {
        // Releasing first means the renderer is never initialised twice.
        if (initialized) {
            surfaceViewRenderer.release();
        }
        surfaceViewRenderer.init(eglBase.getEglBaseContext(), rendererEvents);
        surfaceViewRenderer.setUserTouchListener(userTouchListener);
        initialized = true;
    }

    /**
     * The sink the remote video is drawn into.
     */
    public CStreamingSurfaceViewRenderer getImplementation() {
        return surfaceViewRenderer;
    }

    public long getRecvFrameTimestamp() {
        return surfaceViewRenderer.getRecvFrameTimestamp();
    }

    public void setRenderEventListener(RenderEventListener renderEventListener) {
        this.renderEventListener = renderEventListener;
    }

    /**
     * 0 fits the video inside the view, 3 fills the view.
     */
    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    public void pause() {
        surfaceViewRenderer.pauseVideo();
    }

    public void resume() {
        surfaceViewRenderer.disableFpsReduction();
    }

    public void release() {
        surfaceViewRenderer.setUserTouchListener(null);
        surfaceViewRenderer.release();
        // Cleared so a later initRender does not release a second time.
        initialized = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = width;
        int childHeight = height;
        // Until the first frame size arrives, or when the view has no size yet, the child fills
        // the whole view.
        if (resizeMode != RESIZE_MODE_FILL && videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            float videoAspect = (float) videoWidth / videoHeight;
            // Example: an 800x600 video (aspect 1.33) in a 1000x1000 view is wider than the view,
            // so the child is 1000x750.
            if (videoAspect > (float) width / height) {
                childHeight = Math.round(width / videoAspect);
            } else {
                childWidth = Math.round(height * videoAspect);
            }
        }
        surfaceViewRenderer.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        // This view always takes the full spec size, whatever the measure mode; only the child
        // shrinks.
        setMeasuredDimension(width, height);
    }
}
