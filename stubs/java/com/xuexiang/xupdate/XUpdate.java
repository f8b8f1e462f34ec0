/* Stand-in for XUpdate's XUpdate (the library is not served): only what this app calls. */
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

/**
 * Global update settings (the {@link #get()} chain ends with {@link #init(Application)}) and the
 * entry to an update check, {@link #newBuild(Context)}.
 */
public final class XUpdate {

    static final String TAG = "XUpdate";

    private static final XUpdate INSTANCE = new XUpdate();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile Application mApplication;
    private volatile boolean mDebug;
    private volatile boolean mIsWifiOnly;
    private volatile boolean mIsGet;
    private volatile boolean mIsAutoMode;
    private volatile boolean mSupportSilentInstall;
    private volatile OnUpdateFailureListener mOnUpdateFailureListener;
    private volatile IUpdateHttpService mIUpdateHttpService;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public XUpdate debug(boolean isDebug) {
        mDebug = isDebug;
        return this;
    }

    /** Checks only run on Wi-Fi. */
    public XUpdate isWifiOnly(boolean isWifiOnly) {
        mIsWifiOnly = isWifiOnly;
        return this;
    }

    /** The default request method of a check (GET or POST). */
    public XUpdate isGet(boolean isGet) {
        mIsGet = isGet;
        return this;
    }

    /** Automatic (prompt-less) mode; this stand-in always prompts. */
    public XUpdate isAutoMode(boolean isAutoMode) {
        mIsAutoMode = isAutoMode;
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mOnUpdateFailureListener = listener;
        return this;
    }

    /** Silent install; this stand-in does not install, it downloads the package only. */
    public XUpdate supportSilentInstall(boolean supportSilentInstall) {
        mSupportSilentInstall = supportSilentInstall;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService updateHttpService) {
        mIUpdateHttpService = updateHttpService;
        return this;
    }

    public void init(Application application) {
        mApplication = application;
        if (mDebug) {
            Log.d(TAG, "init: wifiOnly=" + mIsWifiOnly + ", isGet=" + mIsGet + ", autoMode=" + mIsAutoMode
                    + ", silentInstall=" + mSupportSilentInstall + ", httpService=" + mIUpdateHttpService);
        }
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    boolean isDebug() {
        return mDebug;
    }

    boolean isWifiOnly() {
        return mIsWifiOnly;
    }

    boolean isGet() {
        return mIsGet;
    }

    IUpdateHttpService getIUpdateHttpService() {
        return mIUpdateHttpService;
    }

    /**
     * Hands a failure to the OnUpdateFailureListener on the main thread (or logs it if none is
     * set).
     */
    public static void onUpdateError(int code, String message, Throwable cause) {
        UpdateError error = new UpdateError(code, message, cause);
        Log.w(TAG, error.toString());
        OnUpdateFailureListener listener = INSTANCE.mOnUpdateFailureListener;
        if (listener == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onFailure(error);
        } else {
            MAIN.post(() -> listener.onFailure(error));
        }
    }
}
