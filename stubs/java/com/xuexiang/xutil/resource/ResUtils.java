/* Stand-in for XUtil's ResUtils (the library is not served): only what this app calls. */
package com.xuexiang.xutil.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.xuexiang.xutil.XUtil;

/**
 * Resource access; the one-argument methods use the application Context.
 */
public final class ResUtils {

    private ResUtils() {
    }

    public static String getString(int resId) {
        return XUtil.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(XUtil.getContext(), resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
