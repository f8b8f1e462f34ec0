/*
 * Streams a file as an octet-stream upload body. After each chunk it reports the cumulative bytes
 * written together with the file length and a caller-supplied package name.
 */
package com.beltetec.cloud.http;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ProgressRequestBody extends RequestBody {

    private final File file;
    /**
     * Typed by the nested ProgressListener below, which shadows the top-level interface of the
     * same name in this package.
     */
    private final ProgressListener progressListener;
    private final String currentPackageName;

    public interface ProgressListener {
        void onProgress(long bytesWritten, long contentLength, String currentPackageName);
    }

    public ProgressRequestBody(File file, ProgressListener progressListener, String packageName) {
        this.file = file;
        this.progressListener = progressListener;
        this.currentPackageName = packageName;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(file);
            Buffer buffer = new Buffer();
            long total = 0;
            long read;

            // Reads at most 8192 bytes per pass, so a 20000-byte file may report totals of 8192,
            // 16384 and 20000. An empty file never calls the listener.
            while ((read = source.read(buffer, 8192)) != -1) {
                sink.write(buffer, read);
                total += read;
                if (progressListener != null) {
                    progressListener.onProgress(total, file.length(), currentPackageName);
                }
                // Flushing after each chunk pushes it to the sink before the next read, so
                // reported progress follows bytes handed downstream.
                sink.flush();
            }
        } finally {
            // Runs even when a read or write throws, so the file source is closed either way.
            Util.closeQuietly(source);
        }
    }
}
