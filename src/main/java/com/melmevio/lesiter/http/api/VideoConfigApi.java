package com.melmevio.lesiter.http.api;

import f3.a_2;
import f3.i_2;
import f3.o_2;

import io.reactivex.b0_2;

import okhttp3.RequestBody;

public interface VideoConfigApi {

    /**
     * The token passed here becomes a second token header next to the one HeaderInterceptor adds.
     */
    @o_2("/api/short/video/shortVideo/config/controlConfig")
    b0_2<String> getControlConfig(@a_2 RequestBody requestBody, @i_2("token") String token);
}
