/*
 * Redirects outgoing OkHttp requests to the server named by a system property, keeping path and
 * query. base() reads the property on every call, both rewrite methods apply it, and interceptor()
 * puts the rewrite into a client's chain, so a change to the property takes effect on the next
 * request.
 */
package com.meltavel.sc.basenetworkframe.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that points every host the code names at another server: the Java system
 * property "sc.backend.url" (e.g. http://127.0.0.1:8089). When it is set, every request keeps its
 * path and query but goes to that scheme, host and port; when it is unset, the code's own hosts
 * stay.
 */
public class BackendHost {
    public static final String PROPERTY = "sc.backend.url";

    /** The configured server, or null when the setting is unset. */
    public static HttpUrl base() {
        String value = System.getProperty(PROPERTY);
        // A blank value, or one HttpUrl.parse cannot read, gives null, so requests then keep their
        // own hosts.
        return value == null || value.trim().isEmpty() ? null : HttpUrl.parse(value.trim());
    }

    public static HttpUrl rewrite(HttpUrl url) {
        HttpUrl base = base();
        if (base == null) {
            return url;
        }
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    /** For code that builds its own connections from a URL string. */
    public static String rewrite(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed == null ? url : rewrite(parsed).toString();
    }

    /** Added first to every OkHttpClient the app builds. */
    public static Interceptor interceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = rewrite(request.url());
                // The identity check works because rewrite hands back its own argument when no
                // base is set, so the original Request is passed on untouched.
                return chain.proceed(url == request.url() ? request : request.newBuilder().url(url).build());
            }
        };
    }
}
