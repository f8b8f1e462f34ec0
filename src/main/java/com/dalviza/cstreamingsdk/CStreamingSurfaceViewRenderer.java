/*
 * Displays decoded video frames from the remote peer and turns touch input on this view into lists
 * of pointer positions for a registered UserTouchListener. onFrame records when each frame arrives
 * so callers can poll getRecvFrameTimestamp. onTouchEvent passes the view's own width and height,
 * with the raw MotionEvent, to generatePlayTouchEvent, which picks the action code and which
 * pointers to report. The listener receives coordinates in view pixels together with those
 * dimensions, so it can scale them itself; with no listener set nothing is reported.
 */
package com.dalviza.cstreamingsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dalviza.cstreamingsdk.control.Position;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;

/**
 * surface render used to render frame received from peer end and report user touch
 * events to the registered listener
 */
public class CStreamingSurfaceViewRenderer extends SurfaceViewRenderer {
    private static final String TAG = "CStreamingSurfaceViewRenderer";
    private int videoWidth;
    private int videoHeight;
    /**
     * Caps how many pointers a multi-point report carries; with 12 fingers down only indices 0 to
     * 9 are sent.
     */
    private static final int MAX_TOUCH_POINT = 10;
    private UserTouchListener touchEventListener;
    // time of the last received frame
    private AtomicLong recvFrameTimestamp = new AtomicLong(System.currentTimeMillis());

    public CStreamingSurfaceViewRenderer(Context context) {
        super(context);
        // A clickable view lets the base onTouchEvent consume ACTION_DOWN, so the later MOVE and
        // UP events of the same gesture keep arriving here.
        setClickable(true);
    }

    public CStreamingSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setUserTouchListener(UserTouchListener listener) {
        this.touchEventListener = listener;
    }

    public void updateVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        // The frame goes to the base renderer first and the time is stored afterwards; the
        // AtomicLong lets another thread read it while frames keep arriving.
        super.onFrame(frame);
        recvFrameTimestamp.set(System.currentTimeMillis());
    }

    public long getRecvFrameTimestamp() {
        return recvFrameTimestamp.get();
    }

    /**
     * Time of the last forwarded MOVE; starting at 0 means the first MOVE always passes the 15 ms
     * check.
     */
    private long mLastMoveTS;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reports go out before the base handling, and the return value comes only from the base
        // class, so the listener never affects whether the event is consumed.
        generatePlayTouchEvent(this.getWidth(), this.getHeight(), event);
        return super.onTouchEvent(event);
    }

    private void generatePlayTouchEvent(int peerWidth, int peerHeight, MotionEvent event) {
        // A zero width or height means the view has no size yet, so nothing is reported.
        if (event == null || peerWidth == 0 || peerHeight == 0) {
            return;
        }

        // Masking strips the pointer index bits, so secondary-pointer actions arrive as
        // ACTION_POINTER_DOWN or ACTION_POINTER_UP.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        int actionIndex = event.getActionIndex();
        int pointerCount = event.getPointerCount();

        int validPointCount = Math.min(pointerCount, MAX_TOUCH_POINT);
        // MotionEvent's ACTION_DOWN, ACTION_UP, ACTION_MOVE and ACTION_CANCEL equal 0, 1, 2 and 3,
        // matching the listener's DOWN, UP, MOVE and CANCEL, so those are forwarded unchanged;
        // secondary-pointer actions are mapped to DOWN or UP explicitly, and other actions such as
        // hover are ignored.
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
                triggerEventMultiPoint(peerWidth, peerHeight, action, event);
                break;

            case MotionEvent.ACTION_MOVE:
                // throttle MOVE events to at most one per 15 ms
                if (touchEventListener != null && System.currentTimeMillis() - mLastMoveTS >= 15) {
                    // Example: a MOVE 10 ms after the last forwarded one is dropped, while one 16
                    // ms after is sent and restarts the window.
                    triggerEventMultiPoint(peerWidth, peerHeight, action, event);
                    mLastMoveTS = System.currentTimeMillis();
                }
                break;

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // For the first DOWN and the last UP of a gesture, index 0 is the only pointer
                // present.
                triggerEvent(peerWidth, peerHeight, action, event, 0);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the pointer that just went down, found by actionIndex, is sent; pointers
                // already down are not repeated.
                triggerEvent(peerWidth, peerHeight, UserTouchListener.DOWN, event, actionIndex);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                triggerEvent(peerWidth, peerHeight, UserTouchListener.UP,event, actionIndex);
                break;
        }
    }
    

    /**
     * Builds a one-element list for the pointer at touchIndex, carrying its stable pointer id and
     * its x and y in view pixels.
     */
    private void triggerEvent(int peerWidth, int peerHeight, int action, MotionEvent event, int touchIndex){
        if (touchEventListener != null){
            List<Position> touchEvents = new ArrayList<>();
            touchEvents.add(new Position(event.getPointerId(touchIndex), event.getX(touchIndex), event.getY(touchIndex)));
            touchEventListener.onUserTouch(peerWidth, peerHeight, action, touchEvents);
        }
    }

    /**
     * Sends all current pointers, up to MAX_TOUCH_POINT, in one callback, so MOVE and CANCEL cover
     * every finger at once.
     */
    private void triggerEventMultiPoint(int peerWidth, int peerHeight, int action, MotionEvent event){
        if (touchEventListener != null) {
            int validPointCount = Math.min(event.getPointerCount(), MAX_TOUCH_POINT);
            List<Position> touchEvents = new ArrayList<>();

            for (int i = 0; i < validPointCount; ++i) {
                touchEvents.add(new Position(event.getPointerId(i), event.getX(i), event.getY(i)));
            }

            touchEventListener.onUserTouch(peerWidth, peerHeight, action, touchEvents);
        }
    }

}
