/*
 * Forwards each OkHttp logging-interceptor line to XLog at debug level.
 */
package com.beltetec.cloud.http;

import com.elvishew.xlog.XLog;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 日志拦截器
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String s) {
        XLog.d(s);
    }
}
