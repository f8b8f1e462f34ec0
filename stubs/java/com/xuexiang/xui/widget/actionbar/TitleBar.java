/* Stand-in for XUI's TitleBar (the library is not served): only what this app calls. */
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A title bar: a back arrow at the start, the title in the centre and actions (image or text
 * views) in a horizontal bar at the end. From XML it reads android:text or android:title (title) and
 * android:textColor (title, arrow and action text colour).
 */
public class TitleBar extends FrameLayout {

    private static final int DEFAULT_TEXT_COLOR = 0xFF333333;

    private ImageView mLeftView;
    private TextView mTitleView;
    private LinearLayout mActionLayout;
    private int mTextColor = DEFAULT_TEXT_COLOR;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CharSequence title = null;
        if (attrs != null) {
            // attribute ids in ascending order, as obtainStyledAttributes needs them
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor, android.R.attr.text, android.R.attr.title});
            title = a.hasValue(1) ? a.getText(1) : a.getText(2);
            mTextColor = a.getColor(0, DEFAULT_TEXT_COLOR);
            a.recycle();
        }
        initViews(context, title);
    }

    private void initViews(Context context, CharSequence title) {
        setMinimumHeight(dp(48));
        int padding = dp(12);

        mLeftView = new ImageView(context);
        mLeftView.setImageDrawable(new BackArrowDrawable(mTextColor, dp(2)));
        mLeftView.setPadding(padding, padding, padding, padding);
        addView(mLeftView, new LayoutParams(dp(48), dp(48), Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = new TextView(context);
        mTitleView.setTextColor(mTextColor);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setText(title);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        titleParams.leftMargin = dp(56);
        titleParams.rightMargin = dp(56);
        addView(mTitleView, titleParams);

        mActionLayout = new LinearLayout(context);
        mActionLayout.setOrientation(LinearLayout.HORIZONTAL);
        mActionLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(mActionLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public TitleBar setLeftClickListener(OnClickListener listener) {
        mLeftView.setOnClickListener(listener);
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    /**
     * Adds the action at the end of the action bar.
     *
     * @return the view that shows the action
     */
    public View addAction(Action action) {
        View view;
        int padding = dp(12);
        if (action.getDrawable() != 0) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(action.getDrawable());
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(dp(48), dp(48)));
            view = imageView;
        } else {
            TextView textView = new TextView(getContext());
            textView.setText(action.getText());
            textView.setTextColor(mTextColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, 0, padding, 0);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            view = textView;
        }
        view.setOnClickListener(action::performAction);
        mActionLayout.addView(view);
        return view;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * An entry of the action bar.
     */
    public interface Action {
        /** @return the text shown when there is no drawable */
        String getText();

        /** @return the drawable resource shown, 0 for a text action */
        int getDrawable();

        void performAction(View view);
    }

    public abstract static class ImageAction implements Action {
        private final int mDrawable;

        public ImageAction(int drawable) {
            mDrawable = drawable;
        }

        @Override
        public String getText() {
            return null;
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }
    }

    public abstract static class TextAction implements Action {
        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        @Override
        public String getText() {
            return mText;
        }

        @Override
        public int getDrawable() {
            return 0;
        }
    }

    /** A "<" chevron drawn with a path, so the bar needs no image resource. */
    private static final class BackArrowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        BackArrowDrawable(int color, float strokeWidth) {
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        protected void onBoundsChange(@NonNull Rect bounds) {
            mPath.reset();
            float w = bounds.width();
            float h = bounds.height();
            mPath.moveTo(bounds.left + w * 0.65f, bounds.top + h * 0.2f);
            mPath.lineTo(bounds.left + w * 0.3f, bounds.top + h * 0.5f);
            mPath.lineTo(bounds.left + w * 0.65f, bounds.top + h * 0.8f);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
