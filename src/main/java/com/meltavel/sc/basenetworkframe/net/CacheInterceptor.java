package com.meltavel.sc.basenetworkframe.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Gives an answer the cache policy its request asked for (a Cache-Control header on the call),
 * so an OkHttp cache such as HttpCache's keeps it that long; answers to other requests pass
 * unchanged.
 */
public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String cacheControl = request.header("Cache-Control");
        // An empty header counts as absent, so the server's own caching headers are kept.
        if (cacheControl == null || cacheControl.isEmpty()) {
            return response;
        }
        return response.newBuilder()
                .header("Cache-Control", cacheControl)
                .removeHeader("Pragma")
                .build();
    }
}
