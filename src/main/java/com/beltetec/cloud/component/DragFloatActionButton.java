/*
 * A floating action button that can be dragged inside its parent. onTouchEvent records the touch
 * and button positions on down and turns the gesture into a drag once the finger passes the touch
 * slop. It then moves the button by the finger's offset through moveTo. Drag moves and the final
 * up are kept from the button's own handling, so they do not become clicks.
 */
package com.beltetec.cloud.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * 可拖动的悬浮按钮：拖动时跟随手指（不超出父布局），未拖动的点击仍触发点击事件。
 */
public class DragFloatActionButton extends FloatingActionButton {

    private final int touchSlop;
    /**
     * Raw screen coordinates are used because view-relative ones shift as the button itself moves.
     */
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // E.g. with a slop of 24 px, a move of dx 20, dy 15 (distance 25) starts the drag,
                // while dx 10, dy 10 (about 14) does not.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    // Cancels the press (and any pending long press) so the drag is not a click.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    moveTo(startX + dx, startY + dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    // The up of a drag is consumed; the press was already cancelled, so no click
                    // fires.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Keeps the whole button inside its parent.
     */
    private void moveTo(float x, float y) {
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // E.g. parent 1080 px wide, button 168 px: x is held in 0..912. If the parent is
            // narrower than the button, x becomes 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
