/*
 * Exercises RxService's handling of auth error codes against a FakeBackend. Each case starts from
 * a logged-in session holding access token old-token and refresh token refresh-1, with the static
 * refresh state cleared. Calls go through ApiInterface and are awaited with toBlocking or waitFor.
 * Refreshes, retries and logouts are then checked through the recorded requests, the saved
 * preferences and the started activities. The last case runs a presenter and a recording view to
 * show a failed call reaching showError.
 */
package com.meltavel.sc.basenetworkframe.net.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.TenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.LoginRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.login.activity.LoginActivity;
import com.meltavel.sc.login.mvp.constract.LoginContract;
import com.meltavel.sc.login.mvp.model.LoginModelIml;
import com.meltavel.sc.login.mvp.presenter.LoginPresenterIml;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * RxService's answers to the server's auth codes (AU0002 expired, AU0001 logged out, AU0030-32
 * rights changed) and the error path from a failed call to the screen's showError.
 */
@RunWith(RobolectricTestRunner.class)
public class RxServiceTokenTest {
    /**
     * The refresh request posts here; a case with no answer registered on it never expects a
     * refresh.
     */
    private static final String TOKEN_PATH = "/business-authentication/api/oauth/token";
    private static final String TENANTS_PATH = "/business-authentication/api/tenant/phone/list";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        // These statics carry refresh state from one call to the next, so each case resets them to
        // start with no earlier refresh.
        RxService.noStatusToken = null;
        RxService.cachedRefreshToken = null;
        backend = new FakeBackend().start();
        SharedPreferenceHelper.setLoginStatus(true);
        SharedPreferenceHelper.setAccessToken("old-token");
        SharedPreferenceHelper.setRefreshToken("refresh-1");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Blocks for the first emission, which is the answer after any refresh and retry RxService
     * performs.
     */
    private TenantListRsp tenants() {
        return RxService.createApi(ApiInterface.class).getTenantList("13800138000").toBlocking().first();
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetriedOnce() {
        // Two answers on the same route are served in the order registered: the first call gets
        // AU0002 and the retry gets the tenant list.
        backend.on("POST", TOKEN_PATH, "{\"access_token\":\"new-token\",\"refresh_token\":\"refresh-2\"}")
                .on("GET", TENANTS_PATH, FakeBackend.fail("AU0002", "expired"))
                .on("GET", TENANTS_PATH, FakeBackend.ok("[{\"tenantId\":\"t-1\",\"name\":\"Acme\"}]"));

        assertEquals("t-1", tenants().getData().get(0).getTenantId());
        List<RecordedRequest> calls = backend.requests("GET", TENANTS_PATH);
        // The original call used the saved token and the retry used the one from the refresh
        // answer, so the retry is rebuilt with the new header.
        assertEquals("Bearer old-token", calls.get(0).getHeader("Authorization"));
        assertEquals("Bearer new-token", calls.get(1).getHeader("Authorization"));
        String form = backend.requests("POST", TOKEN_PATH).get(0).getBody().readUtf8();
        // The refresh is a form post with grant_type=refresh_token and the refresh token saved at
        // setUp.
        assertTrue(form, form.contains("grant_type=refresh_token") && form.contains("refresh_token=refresh-1"));
        // A refresh token in the answer replaces the stored one.
        assertEquals("refresh-2", SharedPreferenceHelper.getRefreshToken());

        // Still expired after the refresh: that answer goes back as it is, with no third try.
        String codePath = "/business-authentication/api/verify-code/type/UPDATE_SECRET/phone/1";
        backend.on("GET", codePath, FakeBackend.fail("AU0002", "expired"));
        assertEquals("AU0002", RxService.createApi(ApiInterface.class).getMessageCode("1").toBlocking().first().getCode());
        // Two requests means the original and one retry; an AU0002 on the retry is returned as is.
        assertEquals(2, backend.requests("GET", codePath).size());
    }

    @Test
    public void failedRefreshAfterAnEarlierOneEndsTheSession() throws Exception {
        // Sets state as if a refresh had already happened; the fetch time of 0 is what marks it as
        // earlier. Together with a 400 from the token endpoint, this makes the failed refresh end
        // the session.
        RxService.cachedRefreshToken = "earlier-token";
        RxService.refreshTokenFetchTime = 0;
        backend.on("POST", TOKEN_PATH, 400, "{\"error\":\"invalid_grant\"}")
                .on("GET", TENANTS_PATH, FakeBackend.fail("AU0002", "expired"));

        tenants();
        // The session end happens asynchronously, so the case polls the login flag instead of
        // checking right after the call returns.
        waitFor(() -> !SharedPreferenceHelper.getLoginStatus());

        // The tenants call is never retried once the refresh fails.
        assertEquals(1, backend.requests("GET", TENANTS_PATH).size());
    }

    @Test
    public void loggedOutAnswerEndsTheSessionAndOpensLogin() throws Exception {
        backend.on("GET", TENANTS_PATH, FakeBackend.fail("AU0001", "logged out"));

        tenants();
        // Waits until the login screen start has been queued, which happens after the call
        // returns.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        assertFalse(SharedPreferenceHelper.getLoginStatus());
        // Logging out leaves an empty access token rather than removing it.
        assertEquals("", SharedPreferenceHelper.getAccessToken());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // AU0001 ends the session directly, with no refresh attempt.
        assertTrue(backend.requests("POST", TOKEN_PATH).isEmpty());
    }

    @Test
    public void changedRightsRefreshTheTokenAndThePermissions() throws Exception {
        // AU0031 triggers a token refresh and a retry, then a fetch of mine-v1 whose areaApps and
        // element keys are saved as permissions.
        backend.on("POST", TOKEN_PATH, "{\"access_token\":\"new-token\"}")
                .on("GET", TENANTS_PATH, FakeBackend.fail("AU0031", "rights changed"))
                .on("GET", TENANTS_PATH, FakeBackend.ok("[]"))
                .on("GET", "/business-authentication/api/mine-v1",
                        FakeBackend.ok("{\"areaApps\":[{\"key\":\"EGS\",\"elementKeys\":[\"door_open\"]}]}"));

        tenants();
        waitFor(() -> SharedPreferenceHelper.getPermissionString().contains("door_open"));

        assertEquals("Bearer new-token", backend.requests("GET", TENANTS_PATH).get(1).getHeader("Authorization"));
        // The permission fetch identifies itself with the current-app header PORTAL.
        assertEquals("PORTAL", backend.requests("GET", "/business-authentication/api/mine-v1").get(0).getHeader("current-app"));
        assertTrue(SharedPreferenceHelper.getAreaApps().contains("EGS"));
    }

    /** The login screen's contract as a screen would take it, recording what reaches it. */
    static class RecordingView implements LoginContract.LoginView {
        /**
         * Set only by showError; the test polls it to know the error has arrived.
         */
        ApiException error;

        public void showGetVertyCode(BaseCommonStringBean bean) { }
        public void showPutModifyPassword(BaseCommonStringBean bean) { }
        public void showGetMessageCode(BaseCommonStringBean bean) { }
        public void showGetTenantList(TenantListRsp rsp) { }
        public void showToLogin(LoginRsp rsp) { }
        public android.content.Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void showError(ApiException e) { error = e; }
    }

    @Test
    public void failedCallReachesShowErrorWithTheServersMessage() throws Exception {
        // A 400 carrying the server's failure envelope must reach the view with both the HTTP code
        // and the envelope's message.
        backend.on("GET", TENANTS_PATH, 400, FakeBackend.fail("BA0100", "手机号未注册"));
        LoginPresenterIml presenter = new LoginPresenterIml();
        RecordingView view = new RecordingView();
        // Attaching the view and model is required before getTenantList, which sends its result to
        // the attached view.
        presenter.attachVM(view, new LoginModelIml());

        presenter.getTenantList("13800138000");
        waitFor(() -> view.error != null);

        assertEquals("手机号未注册", view.error.errorInfo.error);
        assertEquals(400, view.error.code);
    }

    /**
     * Polls the condition for up to 10 seconds. Each pass runs queued main-looper tasks so posted
     * callbacks can fire, then sleeps 20 ms to let network threads progress. It fails with an
     * AssertionError on timeout rather than hanging.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
