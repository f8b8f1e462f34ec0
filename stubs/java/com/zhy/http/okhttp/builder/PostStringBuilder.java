/* Stand-in for okhttputils' PostStringBuilder (the library is not served): only what this app calls. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * POST of one string body (for example JSON) with the given media type, plain text by default.
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private String content = "";
    private MediaType mediaType = MediaType.parse("text/plain; charset=utf-8");

    public PostStringBuilder content(String content) {
        this.content = content != null ? content : "";
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        if (mediaType != null) {
            this.mediaType = mediaType;
        }
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body = RequestBody.create(content, mediaType);
        return new RequestCall(newRequestBuilder().url(url).post(body).build());
    }
}
