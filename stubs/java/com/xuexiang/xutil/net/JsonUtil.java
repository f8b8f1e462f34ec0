/* Stand-in for XUtil's JsonUtil (the library is not served): only what this app calls. */
package com.xuexiang.xutil.net;

import com.google.gson.Gson;

public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
