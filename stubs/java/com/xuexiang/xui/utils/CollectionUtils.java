/* Stand-in for XUI's CollectionUtils (the library is not served): only what this app calls. */
package com.xuexiang.xui.utils;

import java.util.Collection;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
