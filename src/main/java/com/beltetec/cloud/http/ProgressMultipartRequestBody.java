/*
 * Builds a form multipart body through the nested Builder, which fixes the length once at build
 * time, then reports upload progress while OkHttp writes the body. writeTo routes every write
 * through a counting sink. That sink calls each registered listener with the running total, the
 * fixed length and the package name. Listeners run on whatever thread writes the body, so any UI
 * work in them must be posted.
 */
package com.beltetec.cloud.http;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * A multipart/form-data body that reports, as it is written, how many bytes have gone out of how
 * many, together with the package name of the app being uploaded.
 */
public class ProgressMultipartRequestBody extends RequestBody {

    private final MultipartBody multipartBody;
    /**
     * Taken once from MultipartBody.contentLength() in build. OkHttp gives -1 when a part's size
     * is unknown, and listeners then receive -1 as the total.
     */
    private final long contentLength;
    private final String currentPackageName;
    /**
     * This is the same list the Builder holds, so listeners added after build are notified too.
     */
    private final List<ProgressListener> listeners;

    public interface ProgressListener {
        void onProgress(long bytesWritten, long contentLength, String currentPackageName);
    }

    private ProgressMultipartRequestBody(MultipartBody multipartBody, long contentLength,
                                         String currentPackageName, List<ProgressListener> listeners) {
        this.multipartBody = multipartBody;
        this.contentLength = contentLength;
        this.currentPackageName = currentPackageName;
        this.listeners = listeners;
    }

    @Override
    public MediaType contentType() {
        return multipartBody.contentType();
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
            // Reset on each writeTo call, so a repeated write starts counting from 0 again.
            private long bytesWritten = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                bytesWritten += byteCount;
                for (ProgressListener listener : listeners) {
                    listener.onProgress(bytesWritten, contentLength, currentPackageName);
                }
            }
        });
        multipartBody.writeTo(progressSink);
        // Okio.buffer keeps bytes until flushed. Without this, the tail of the body would not
        // reach sink, and the last progress call, where bytesWritten reaches the full length,
        // would not happen.
        progressSink.flush();
    }

    public static class Builder {
        private final MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        private final List<ProgressListener> listeners = new ArrayList<>();
        private String currentPackageName;

        public Builder setCurrentPackageName(String currentPackageName) {
            this.currentPackageName = currentPackageName;
            return this;
        }

        public Builder addFormDataPart(String name, String fileName, RequestBody body) {
            multipartBuilder.addFormDataPart(name, fileName, body);
            return this;
        }

        public Builder addProgressListener(ProgressListener listener) {
            // Null listeners are skipped, so writeTo never calls a null listener.
            if (listener != null) {
                listeners.add(listener);
            }
            return this;
        }

        /**
         * @throws IOException when the size of a part cannot be read (e.g. a missing file)
         */
        public ProgressMultipartRequestBody build() throws IOException {
            MultipartBody body = multipartBuilder.build();
            return new ProgressMultipartRequestBody(body, body.contentLength(), currentPackageName, listeners);
        }
    }
}
