/*
 * Sends HTTP requests with OkHttp and reports the results through HttpCallback. doGet puts its
 * params in the query string, while doPost and doPut send them as a JSON body. doUploadAvatar
 * builds a multipart form. All four go through send, which picks a client from RxService and
 * enqueues the call asynchronously. Both outcomes are posted to the main thread along with the
 * caller's tag. The raw response body is passed back as a string.
 */
package com.meltavel.sc.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;

import org.xutils.ex.HttpException;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The older screens' HTTP calls: each request carries a tag, goes out with the session of the
 * named component (RxService's component client) and answers on the main thread through
 * HttpCallback. A non-2xx answer arrives as an xUtils HttpException holding the status and body.
 */
public class HttpController {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Built on the main looper, so callbacks posted through it run on the UI thread whatever
     * thread OkHttp answered on.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface HttpCallback {
        void success(String result, String tag);

        void error(Throwable ex, String tag);
    }

    public void doGet(String tag, String url, Map<String, ?> params, String componentName, HttpCallback callback) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL. That exception reaches
        // the caller directly rather than the callback.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Each value becomes text through String.valueOf, and a null value becomes "null".
                // For example, {"page": 1} becomes ?page=1. The builder encodes keys and values.
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        send(tag, new Request.Builder().url(builder.build()).get().build(), componentName, callback);
    }

    public void doPost(String tag, String url, Map<String, ?> params, String componentName, HttpCallback callback) {
        send(tag, new Request.Builder().url(url).post(jsonBody(params)).build(), componentName, callback);
    }

    public void doPut(String tag, String url, Map<String, ?> params, String componentName, HttpCallback callback) {
        send(tag, new Request.Builder().url(url).put(jsonBody(params)).build(), componentName, callback);
    }

    /**
     * Uploads the files as multipart parts named "file", with the params as further form fields.
     */
    public void doUploadAvatar(String tag, String url, List<File> files, Map<String, ?> params, HttpCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        if (files != null) {
            for (File file : files) {
                body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        // A null component name makes send use RxService's generic client, so uploads do not carry
        // a component session.
        send(tag, new Request.Builder().url(url).post(body.build()).build(), null, callback);
    }

    /**
     * A map holding only "body" carries a ready JSON text; any other map is sent as JSON.
     */
    private static RequestBody jsonBody(Map<String, ?> params) {
        String json;
        if (params == null) {
            json = "{}";
        } else if (params.size() == 1 && params.get("body") instanceof String) {
            // A single String entry under "body" is sent as the request body unchanged. For
            // example, {"body": "[1,2]"} sends [1,2]. A map like {"body": "x", "a": 1} has two
            // entries, so it is serialised by Gson instead.
            json = (String) params.get("body");
        } else {
            json = new Gson().toJson(params);
        }
        return RequestBody.create(JSON, json);
    }

    private void send(final String tag, Request request, String componentName, final HttpCallback callback) {
        // A named component gets a client built for that component's session. A null name uses the
        // shared generic client.
        OkHttpClient client = componentName == null ? RxService.genericClient() : RxService.createComponentClient(componentName);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A network error, timeout or cancellation arrives here as an IOException.
                MAIN.post(() -> callback.error(e, tag));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on OkHttp's background thread before the post, because string() consumes
                // the body and blocks. An empty body becomes "".
                final String body = response.body() != null ? response.body().string() : "";
                if (response.isSuccessful()) {
                    MAIN.post(() -> callback.success(body, tag));
                } else {
                    // A non-2xx status carries the status code, the message and the full body
                    // text, so error handlers can read what the server sent.
                    final HttpException exception = new HttpException(response.code(), response.message());
                    exception.setResult(body);
                    MAIN.post(() -> callback.error(exception, tag));
                }
            }
        });
    }
}
