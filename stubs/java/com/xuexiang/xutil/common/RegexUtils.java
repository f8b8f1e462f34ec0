/* Stand-in for XUtil's RegexUtils (the library is not served): only what this app calls. */
package com.xuexiang.xutil.common;

import java.util.regex.Pattern;

public final class RegexUtils {

    private RegexUtils() {
    }

    /**
     * @return true if the whole input matches the regex; false for null or empty input
     */
    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
