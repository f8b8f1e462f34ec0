/* Stand-in for XUI's CropImageView (the library is not served): only what this app calls. */
package com.xuexiang.xui.widget.imageview.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows an image (fit to the view) under a centred crop window, which keeps the aspect ratio when
 * it is fixed and otherwise covers the whole image. The crop is the part of the bitmap inside the
 * window. Guidelines: 0 never, 1 while touched, 2 always.
 */
public class CropImageView extends FrameLayout {

    private static final int MAX_DECODE_SIZE = 2048;

    private ImageView mImageView;
    private CropOverlay mOverlay;
    private Bitmap mBitmap;
    private Bitmap mCroppedImage;
    private int mGuidelines = 1;
    private boolean mFixedAspectRatio = false;
    private int mAspectRatioX = 1;
    private int mAspectRatioY = 1;
    private boolean mTouching = false;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mOverlay = new CropOverlay(context);
        addView(mOverlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setGuidelines(int guidelines) {
        mGuidelines = guidelines;
        mOverlay.invalidate();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        mFixedAspectRatio = fixedAspectRatio;
        mOverlay.invalidate();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            mAspectRatioX = aspectRatioX;
            mAspectRatioY = aspectRatioY;
            mOverlay.invalidate();
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mCroppedImage = null;
        mImageView.setImageBitmap(bitmap);
        mOverlay.invalidate();
    }

    /**
     * Loads the image file, scaled down so that no side exceeds 2048 px.
     */
    public void setImagePath(String path) {
        if (path == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_DECODE_SIZE || options.outHeight / sample > MAX_DECODE_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    /**
     * Crops the bitmap to the crop window and keeps the result for {@link #getCroppedImage()}.
     *
     * @return the cropped bitmap, null when there is no image
     */
    public Bitmap cropImage() {
        mCroppedImage = null;
        if (mBitmap == null) {
            return null;
        }
        RectF image = imageRect();
        RectF window = cropWindow(image);
        float scale = image.width() / mBitmap.getWidth();
        int x = clamp(Math.round((window.left - image.left) / scale), 0, mBitmap.getWidth() - 1);
        int y = clamp(Math.round((window.top - image.top) / scale), 0, mBitmap.getHeight() - 1);
        int w = clamp(Math.round(window.width() / scale), 1, mBitmap.getWidth() - x);
        int h = clamp(Math.round(window.height() / scale), 1, mBitmap.getHeight() - y);
        mCroppedImage = Bitmap.createBitmap(mBitmap, x, y, w, h);
        return mCroppedImage;
    }

    /**
     * @return the last crop, or a new crop of the current window if none was made
     */
    public Bitmap getCroppedImage() {
        return mCroppedImage != null ? mCroppedImage : cropImage();
    }

    /** Where the bitmap is drawn (fit centre); the bitmap's own size before layout. */
    private RectF imageRect() {
        float bw = mBitmap.getWidth();
        float bh = mBitmap.getHeight();
        float vw = mImageView.getWidth();
        float vh = mImageView.getHeight();
        if (vw <= 0 || vh <= 0) {
            return new RectF(0, 0, bw, bh);
        }
        float scale = Math.min(vw / bw, vh / bh);
        float left = (vw - bw * scale) / 2f;
        float top = (vh - bh * scale) / 2f;
        return new RectF(left, top, left + bw * scale, top + bh * scale);
    }

    /** The centred crop window inside the image rect. */
    private RectF cropWindow(RectF image) {
        if (!mFixedAspectRatio) {
            return new RectF(image);
        }
        float ratio = (float) mAspectRatioX / mAspectRatioY;
        float w = image.width();
        float h = w / ratio;
        if (h > image.height()) {
            h = image.height();
            w = h * ratio;
        }
        float left = image.centerX() - w / 2f;
        float top = image.centerY() - h / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In this stub, touch only shows or hides the guidelines, and the crop window stays fixed
        // and centred. In XUI's CropImageView, dragging moves the window and resizes it by its
        // edges and corners.
        int action = event.getActionMasked();
        boolean touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        if (touching != mTouching) {
            mTouching = touching;
            mOverlay.invalidate();
        }
        return true;
    }

    /** Dims the area outside the crop window and draws its border and guidelines. */
    private final class CropOverlay extends View {
        private final Paint mDimPaint = new Paint();
        private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        CropOverlay(Context context) {
            super(context);
            mDimPaint.setColor(0x99000000);
            mLinePaint.setColor(0xFFFFFFFF);
            mLinePaint.setStyle(Paint.Style.STROKE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mBitmap == null) {
                return;
            }
            RectF window = cropWindow(imageRect());
            mPath.reset();
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            mPath.addRect(window, Path.Direction.CW);
            canvas.drawPath(mPath, mDimPaint);
            float density = getResources().getDisplayMetrics().density;
            mLinePaint.setStrokeWidth(2 * density);
            canvas.drawRect(window, mLinePaint);
            if (mGuidelines == 2 || (mGuidelines == 1 && mTouching)) {
                mLinePaint.setStrokeWidth(density);
                for (int i = 1; i < 3; i++) {
                    float x = window.left + window.width() * i / 3f;
                    float y = window.top + window.height() * i / 3f;
                    canvas.drawLine(x, window.top, x, window.bottom, mLinePaint);
                    canvas.drawLine(window.left, y, window.right, y, mLinePaint);
                }
            }
        }
    }
}
