/*
 * Builds a bare Retrofit client with the app's BackendHost interceptor, DecodeConverterFactory and
 * the RxJava adapter, so the call's absolute gateway URL is sent to the FakeBackend. Each case
 * runs the call through RxUtil.handleRestfullResult and checks either the emitted bean or the
 * single ApiException. The cases cover a success, a raw 400 error body, the 404 for a route with
 * no answer, a 500 failure envelope, and a refused connection.
 */
package com.meltavel.sc.basenetworkframe.net.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.net.BackendHost;
import com.meltavel.sc.basenetworkframe.net.converter.DecodeConverterFactory;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import rx.Observable;
import rx.observers.TestSubscriber;

/**
 * The error path every screen rests on: a failed call reaches the subscriber as an ApiException
 * carrying the server's message, whatever host the call names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RxUtilTest {
    /** A call written the way ApiInterface writes them: absolute URL on a placeholder host. */
    interface Calls {
        /**
         * The absolute URL overrides Retrofit's baseUrl, so only the interceptor decides which
         * server receives the request.
         */
        @GET("https://gateway.example/business-authentication/api/mine/detail")
        Observable<BaseCommonStringBean> detail();
    }

    private FakeBackend backend;
    private Calls calls;

    @Before
    public void setUp() throws Exception {
        backend = new FakeBackend().start();
        // Without this interceptor the request would go to gateway.example instead of the
        // FakeBackend.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(BackendHost.interceptor()).build();
        calls = new Retrofit.Builder().baseUrl("https://restful.api.example/").client(client)
                .addConverterFactory(DecodeConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(Calls.class);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Subscribes with a TestSubscriber, then idles the main looper in 10 ms steps until an item or
     * error arrives or 10 seconds pass. It returns either way, leaving the assertions to fail on a
     * timeout.
     */
    private TestSubscriber<BaseCommonStringBean> run() {
        TestSubscriber<BaseCommonStringBean> subscriber = new TestSubscriber<>();
        calls.detail().compose(RxUtil.<BaseCommonStringBean>handleRestfullResult()).subscribe(subscriber);
        long end = System.currentTimeMillis() + 10000;
        while (subscriber.getOnErrorEvents().isEmpty() && subscriber.getOnNextEvents().isEmpty()
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        return subscriber;
    }

    private ApiException error(TestSubscriber<BaseCommonStringBean> subscriber) {
        // Exactly one error event is allowed, and it must already be an ApiException for the casts
        // and field reads that follow.
        assertEquals(1, subscriber.getOnErrorEvents().size());
        assertTrue(subscriber.getOnErrorEvents().get(0) instanceof ApiException);
        return (ApiException) subscriber.getOnErrorEvents().get(0);
    }

    @Test
    public void answerReachesSubscriberFromTheStandIn() {
        backend.on("GET", "/business-authentication/api/mine/detail", FakeBackend.ok("\"Ann\""));
        TestSubscriber<BaseCommonStringBean> subscriber = run();
        // The envelope from FakeBackend.ok is unwrapped so that its data "Ann" becomes the bean's
        // data.
        assertEquals("Ann", subscriber.getOnNextEvents().get(0).getData());
        assertEquals(1, backend.requests("GET", "/business-authentication/api/mine/detail").size());
    }

    @Test
    public void refusedCallCarriesTheServersMessage() {
        // A non-envelope body with error and error_description must be copied field by field into
        // errorInfo.
        backend.on("GET", "/business-authentication/api/mine/detail", 400,
                "{\"error\":\"密码错误\",\"error_description\":\"invalid_grant\"}");
        ApiException e = error(run());
        assertEquals(400, e.code);
        assertEquals("密码错误", e.errorInfo.error);
        assertEquals("invalid_grant", e.errorInfo.error_description);
    }

    @Test
    public void missingResourceAndEnvelopeMessages() {
        // No answer registered: the stand-in says 404 with only an error_message.
        ApiException notFound = error(run());
        assertEquals(404, notFound.code);
        // For a 404 the user-facing error is a fixed message, while the server's own text is kept
        // in error_message.
        assertEquals("服务器资源未找到，请稍后再试", notFound.errorInfo.error);
        assertEquals("no answer registered", notFound.errorInfo.error_message);

        backend.on("GET", "/business-authentication/api/mine/detail", 500, FakeBackend.fail("SY0001", "系统繁忙"));
        // A failure envelope sent with status 500 has its message placed in errorInfo.error.
        assertEquals("系统繁忙", error(run()).errorInfo.error);
    }

    @Test
    public void unreachableServerIsANetworkError() throws Exception {
        backend.stop();
        // Nothing listens on port 1 of the local host, so the connection is refused and the call
        // never gets an HTTP answer.
        System.setProperty(BackendHost.PROPERTY, "http://127.0.0.1:1");
        ApiException e = error(run());
        // With no HTTP status to report, the error carries RxUtil.NETWORK_ERROR as its code.
        assertEquals(RxUtil.NETWORK_ERROR, e.code);
    }
}
