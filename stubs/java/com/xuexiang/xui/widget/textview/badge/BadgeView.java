/* Stand-in for XUI's BadgeView (the library is not served): only what this app calls. */
package com.xuexiang.xui.widget.textview.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small red TextView showing a number, drawn on top of the target through the overlay of the
 * target (when it is a ViewGroup) or of its parent, positioned by gravity and offsets. It has no
 * layout slot of its own, so the target's layout is left alone.
 */
public class BadgeView extends AppCompatTextView implements Badge {

    private View mTarget;
    private ViewGroup mHost;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX;
    private float mOffsetY;
    private final View.OnLayoutChangeListener mLayoutListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> place();

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFE84E40);
        background.setCornerRadius(dp(100));
        setBackground(background);
        int padding = (int) dp(4);
        setPadding(padding, 0, padding, 0);
        setVisibility(GONE);
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (mHost != null) {
            mHost.getOverlay().remove(this);
            mTarget.removeOnLayoutChangeListener(mLayoutListener);
        }
        mTarget = targetView;
        if (targetView instanceof ViewGroup) {
            mHost = (ViewGroup) targetView;
        } else if (targetView != null && targetView.getParent() instanceof ViewGroup) {
            mHost = (ViewGroup) targetView.getParent();
        } else {
            mHost = null;
        }
        if (mHost != null) {
            mHost.getOverlay().add(this);
            mTarget.addOnLayoutChangeListener(mLayoutListener);
            place();
        }
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        place();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        int px = (int) (isDpValue ? dp(padding) : padding);
        setPadding(px, px, px, px);
        place();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        place();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mOffsetY = isDpValue ? dp(offsetY) : offsetY;
        place();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        if (badgeNumber <= 0) {
            hide(false);
        } else {
            setText(badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber));
            setVisibility(VISIBLE);
            place();
        }
        return this;
    }

    @Override
    public void hide(boolean animate) {
        setVisibility(GONE);
    }

    /** Measures the badge and lays it out inside the target's bounds (in host coordinates). */
    private void place() {
        if (mHost == null) {
            return;
        }
        int left = mTarget == mHost ? 0 : mTarget.getLeft();
        int top = mTarget == mHost ? 0 : mTarget.getTop();
        int right = left + mTarget.getWidth();
        int bottom = top + mTarget.getHeight();
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = Math.max(getMeasuredWidth(), getMeasuredHeight());
        int h = getMeasuredHeight();
        // At least as wide as high, so one digit shows in a circle.
        measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        int horizontal = Gravity.getAbsoluteGravity(mGravity, mHost.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int x;
        if (horizontal == Gravity.LEFT) {
            x = (int) (left + mOffsetX);
        } else if (horizontal == Gravity.RIGHT) {
            x = (int) (right - w - mOffsetX);
        } else {
            x = (left + right - w) / 2;
        }
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        int y;
        if (vertical == Gravity.TOP) {
            y = (int) (top + mOffsetY);
        } else if (vertical == Gravity.BOTTOM) {
            y = (int) (bottom - h - mOffsetY);
        } else {
            y = (top + bottom - h) / 2;
        }
        layout(x, y, x + w, y + h);
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
