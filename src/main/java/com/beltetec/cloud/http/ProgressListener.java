/*
 * Callback contract for integer progress with a total, and for completion.
 */
package com.beltetec.cloud.http;

public interface ProgressListener {
    void onProgress(int progress, long total);

    void onDone(long total);
}
