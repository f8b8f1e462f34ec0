/* Stand-in for XUtil's ActivityUtils (the library is not served): only what this app calls. */
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.xuexiang.xutil.XUtil;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Starts the activity from the application Context (in a new task, as a non-activity Context
     * requires).
     *
     * @return false if it could not be started
     */
    public static boolean startActivity(Class<? extends Activity> clazz) {
        Intent intent = new Intent(XUtil.getContext(), clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            XUtil.getContext().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e("ActivityUtils", "cannot start " + clazz.getName(), e);
            return false;
        }
    }
}
