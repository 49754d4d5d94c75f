/*
 * Declares two POST endpoints that take a raw RequestBody and return the response body as a String
 * Observable, with a token header passed by each caller.
 */
package com.melmevio.lesiter.http.api;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface VideoConfigApi {

    /**
     * The leading slash resolves this path from the host root of the base URL.
     */
    @POST("/api/short/video/shortVideo/config/controlConfig")
    Observable<String> getControlConfig(@Body RequestBody requestBody, @Header("token") String token);

    /**
     * New-user status query; encrypted body in, encrypted reply string out.
     */
    @POST("/api/short/video/shortVideo/user/newUserStatus")
    Observable<String> encryptBody(@Body RequestBody requestBody, @Header("token") String token);
}
