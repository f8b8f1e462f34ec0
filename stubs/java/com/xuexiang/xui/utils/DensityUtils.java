/* Stand-in for XUI's DensityUtils (the library is not served): only what this app calls. */
package com.xuexiang.xui.utils;

import android.content.Context;

/**
 * dp / px conversion with the display density of the given Context.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }
}
