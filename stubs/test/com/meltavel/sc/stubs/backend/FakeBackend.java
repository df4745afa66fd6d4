package com.meltavel.sc.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.basenetworkframe.net.BackendHost;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands in for the app's one back-end (every host the code names: the gateway hosts, the
 * per-call bases, SmartSdk's hosts) on loopback. It records each request and answers each
 * "METHOD /path" from what its caller registered (a test through on(), or a sample data file
 * through load()); anything else gets 404. HTTP itself is MockWebServer's. start() points the
 * app at it through the host setting (BackendHost.PROPERTY); stop() unsets it.
 *
 * Run alone (java ... FakeBackend [port] [data.json]) it serves stubs/backend/sample-data.json
 * until stopped.
 */
public class FakeBackend {
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Deque<MockResponse>> answers = new ConcurrentHashMap<>();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    public FakeBackend start() throws IOException {
        return start(0);
    }

    public FakeBackend start(int port) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                Deque<MockResponse> queue = answers.get(key(request.getMethod(), request.getRequestUrl().encodedPath()));
                if (queue == null) {
                    return new MockResponse().setResponseCode(404)
                            .setBody("{\"error_message\":\"no answer registered\"}");
                }
                synchronized (queue) {
                    // Answers registered for one path are given in turn; the last one stays.
                    return queue.size() > 1 ? queue.poll() : queue.peek();
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        System.setProperty(BackendHost.PROPERTY, url());
        return this;
    }

    public void stop() throws IOException {
        System.clearProperty(BackendHost.PROPERTY);
        server.shutdown();
    }

    /** e.g. http://127.0.0.1:43210 */
    public String url() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    /** Answers method + path with status 200 and this JSON body. */
    public FakeBackend on(String method, String path, String json) {
        return on(method, path, 200, json);
    }

    public FakeBackend on(String method, String path, int status, String json) {
        MockResponse response = new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=UTF-8").setBody(json);
        answers.computeIfAbsent(key(method, path), k -> new ArrayDeque<>()).add(response);
        return this;
    }

    /**
     * Registers the answers of a data file: {"GET /path": {"status": 200, "body": {...}}, ...};
     * status may be left out (200).
     */
    public FakeBackend load(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            JsonObject all = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : all.entrySet()) {
                String[] methodPath = entry.getKey().trim().split("\\s+", 2);
                JsonObject answer = entry.getValue().getAsJsonObject();
                int status = answer.has("status") ? answer.get("status").getAsInt() : 200;
                on(methodPath[0], methodPath[1], status, answer.get("body").toString());
            }
        }
        return this;
    }

    public List<RecordedRequest> requests() {
        return new ArrayList<>(requests);
    }

    /** The recorded requests to one method + path, in order. */
    public List<RecordedRequest> requests(String method, String path) {
        List<RecordedRequest> result = new ArrayList<>();
        for (RecordedRequest request : requests) {
            if (key(request.getMethod(), request.getRequestUrl().encodedPath()).equals(key(method, path))) {
                result.add(request);
            }
        }
        return result;
    }

    /** The envelope the app reads, successful, with this data (JSON text, or null). */
    public static String ok(String dataJson) {
        return "{\"success\":true,\"code\":\"0\",\"errorMsg\":null,\"data\":" + dataJson + "}";
    }

    /** The envelope of a refused call with the server's code and message. */
    public static String fail(String code, String message) {
        return "{\"success\":false,\"code\":\"" + code + "\",\"errorMsg\":\"" + message + "\",\"data\":null}";
    }

    private static String key(String method, String path) {
        return method.toUpperCase() + " " + path;
    }

    public static void main(String[] args) throws Exception {
        FakeBackend backend = new FakeBackend();
        backend.load(new File(args.length > 1 ? args[1] : "stubs/backend/sample-data.json"));
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("back-end stand-in at " + backend.url() + " (set -D" + BackendHost.PROPERTY + "=" + backend.url() + ")");
        Thread.currentThread().join();
    }
}
