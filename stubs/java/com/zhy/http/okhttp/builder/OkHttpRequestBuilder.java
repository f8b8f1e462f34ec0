/* Stand-in for okhttputils' request builder base (the library is not served): only what this app calls. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Common part of the builders: the url and the headers. Setters return the concrete builder so
 * that calls chain in any order.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    /**
     * A null value (for example no token yet) leaves the header out.
     */
    @SuppressWarnings("unchecked")
    public T addHeader(String key, String val) {
        if (key != null && val != null) {
            headers.put(key, val);
        }
        return (T) this;
    }

    protected Request.Builder newRequestBuilder() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return builder;
    }

    public abstract RequestCall build();
}
