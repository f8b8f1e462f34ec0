package com.beltetec.cloud.logger;

import android.content.Context;
import android.os.Build;

import com.elvishew.xlog.XLog;
import com.beltetec.cloud.BuildConfig;

/**
 * Catches exceptions no code handled: logs them with XLog (app version, device, thread), then
 * hands them on to the handler that was in place before, which ends the app as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Double-checked locking below; volatile makes other threads see a fully built instance.
     */
    private static volatile CrashHandler sInstance;

    private Context mContext;

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (sInstance == null) {
            synchronized (CrashHandler.class) {
                if (sInstance == null) {
                    sInstance = new CrashHandler();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        // Used only to name the package in the crash log; it may stay null.
        mContext = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init (a new application in the same process) keeps the first previous handler
        // rather than chaining to itself.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Logging comes first, so the entry is written before the previous handler runs.
        try {
            XLog.e("Uncaught exception in thread " + thread.getName()
                    + " | app " + (mContext == null ? "" : mContext.getPackageName())
                    + " " + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")"
                    + " | device " + Build.MANUFACTURER + " " + Build.MODEL
                    + " Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")", throwable);
        } catch (Throwable logError) {
            // Logging must never hide the original crash.
            throwable.printStackTrace();
        }
        // With no previous handler, only the trace is printed and the process is not ended from
        // here.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        } else {
            throwable.printStackTrace();
        }
    }
}
