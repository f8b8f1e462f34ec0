/* Stand-in for XTask's ThreadType (the library is not served): only what this app calls. */
package com.xuexiang.xtask.core;

/**
 * Where a task step runs: MAIN on the main Looper, ASYNC on a background thread.
 */
public enum ThreadType {
    MAIN,
    ASYNC
}
