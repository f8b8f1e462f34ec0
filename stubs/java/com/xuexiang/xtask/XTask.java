/* Stand-in for XTask's XTask (the library is not served): only what this app calls. */
package com.xuexiang.xtask;

import com.xuexiang.xtask.api.TaskChainEngine;

/**
 * Entry point: a new task chain per call; debug turns on step logging.
 */
public final class XTask {

    private static volatile boolean sDebug = false;

    private XTask() {
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static TaskChainEngine getTaskChain() {
        return new TaskChainEngine();
    }
}
