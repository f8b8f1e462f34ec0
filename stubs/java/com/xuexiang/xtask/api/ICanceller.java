/* Stand-in for XTask's ICanceller (the library is not served): only what this app calls. */
package com.xuexiang.xtask.api;

/**
 * Returned by a started chain: cancel() stops it before its next step.
 */
public interface ICanceller {
    void cancel();
}
