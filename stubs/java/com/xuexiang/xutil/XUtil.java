/* Stand-in for XUtil's XUtil (the library is not served): only what this app calls. */
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

/**
 * Holds the application Context for the xutil stand-ins. The app's init task calls
 * {@link #init(Application)}.
 */
public final class XUtil {

    private static volatile Application sApplication;

    private XUtil() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context getContext() {
        if (sApplication == null) {
            throw new IllegalStateException("XUtil.init(Application) has not been called");
        }
        return sApplication;
    }

    public static Resources getResources() {
        return getContext().getResources();
    }
}
