/* Stand-in for XUI's BaseSplashActivity (the library is not served): only what this app calls. */
package com.xuexiang.xui.widget.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Splash screen base: onCreate hands over to {@link #onCreateActivity()}; the subclass shows its
 * image with {@link #initSplashView(int)} and calls {@link #startSplash(boolean)}, which calls
 * {@link #onSplashFinished()} after {@link #getSplashDurationMillis()}.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinishRunnable = this::onSplashFinished;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int resId = getSplashImgResId();
        if (resId != 0) {
            // Shown as the window background until the splash view is set.
            getWindow().setBackgroundDrawableResource(resId);
        }
        onCreateActivity();
    }

    /**
     * @return the splash image drawn as the window background while starting, 0 for none
     */
    protected int getSplashImgResId() {
        return 0;
    }

    protected abstract void onCreateActivity();

    protected abstract void onSplashFinished();

    protected long getSplashDurationMillis() {
        return 2000;
    }

    /**
     * Shows the drawable full screen as the content view.
     */
    protected void initSplashView(int splashImgResId) {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(splashImgResId);
        setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Posts {@link #onSplashFinished()} after {@link #getSplashDurationMillis()}.
     *
     * @param isFullScreen hide the status bar while the splash shows
     */
    protected void startSplash(boolean isFullScreen) {
        if (isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mHandler.removeCallbacks(mFinishRunnable);
        mHandler.postDelayed(mFinishRunnable, getSplashDurationMillis());
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mFinishRunnable);
        super.onDestroy();
    }
}
