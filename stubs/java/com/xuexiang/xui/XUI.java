/* Stand-in for XUI's XUI (the library is not served): only what this app calls. */
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application Context that the XUI stand-ins (toasts, resources) work with.
 * The app's init task calls {@link #init(Application)}.
 */
public final class XUI {

    private static volatile Application sApplication;

    private XUI() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * @return the Context stored by {@link #init(Application)}
     */
    public static Context getContext() {
        if (sApplication == null) {
            throw new IllegalStateException("XUI.init(Application) has not been called");
        }
        return sApplication;
    }
}
