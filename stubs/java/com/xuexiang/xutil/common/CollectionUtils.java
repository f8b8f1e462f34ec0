/* Stand-in for XUtil's CollectionUtils (the library is not served): only what this app calls. */
package com.xuexiang.xutil.common;

import java.util.Collection;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
