/* Stand-in for XUI's XToastUtils (the library is not served): only what this app calls. */
package com.xuexiang.xui.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

/**
 * Shows plain android.widget.Toast messages with the application Context, from any thread.
 * error/info/success are the same toast (no coloured styles here).
 */
public final class XToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private XToastUtils() {
    }

    public static void toast(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void toast(CharSequence message, int duration) {
        show(message, duration);
    }

    public static void error(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void error(CharSequence message, int duration) {
        show(message, duration);
    }

    public static void info(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void success(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    private static void show(CharSequence message, int duration) {
        Runnable r = () -> {
            Toast toast = Toast.makeText(XUI.getContext(), message, duration);
            int gravity = XToast.Config.get().getGravity();
            if (gravity != 0) {
                toast.setGravity(gravity, 0, 0);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
