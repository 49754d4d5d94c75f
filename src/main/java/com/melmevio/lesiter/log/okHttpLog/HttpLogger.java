package com.melmevio.lesiter.log.okHttpLog;

import com.melmevio.lesiter.log.AppLog;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Sends each OkHttp log line to AppLog under the given tag.
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    private final String tag;

    public HttpLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(String message) {
        // Each OkHttp line goes out at info level under this logger's tag.
        AppLog.i(tag, message);
    }
}
