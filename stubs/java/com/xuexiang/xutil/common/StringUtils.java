/* Stand-in for XUtil's StringUtils (the library is not served): only what this app calls. */
package com.xuexiang.xutil.common;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
