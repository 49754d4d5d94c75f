/*
 * Puts OkHttp's logging interceptor behind the app's own Level enum and passes every request chain
 * straight to it.
 */
package com.melmevio.lesiter.log.okHttpLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Wraps OkHttp's (final) HttpLoggingInterceptor.
 */
public class HttpLogInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final HttpLoggingInterceptor delegate;

    public HttpLogInterceptor(HttpLoggingInterceptor.Logger logger) {
        delegate = new HttpLoggingInterceptor(logger);
    }

    public void setLevel(Level level) {
        // Maps by constant name, so each Level constant must match a HttpLoggingInterceptor.Level
        // name exactly; BODY maps to BODY.
        delegate.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
