/* Stand-in for XUI's ViewUtils (the library is not served): only what this app calls. */
package com.xuexiang.xui.utils;

import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * XUI applies its configured custom typeface here. The app configures no custom font, so
     * the views keep the typeface they already have.
     */
    public static void setViewsFont(View... views) {
        // No custom font is configured: nothing to apply.
    }
}
