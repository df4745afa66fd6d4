/*
 * Exercises LoginActivity under Robolectric against a FakeBackend. Opening the screen fetches an
 * anonymous token. Typing a phone number looks up tenants with that token. Entering a password
 * enables login, which posts a password grant and stores the returned session in
 * SharedPreferenceHelper. The static token fields on RxService are cleared before each test
 * because they carry over between tests. The second test checks that the progress dialog is torn
 * down when the token request fails. Every wait goes through the local waitFor, which runs the
 * main looper between checks.
 */
package com.meltavel.sc.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.inspection.activity.InspectionDeviceListActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The login screen's job against the back-end stand-in: anonymous token on open, tenants found
 * by the phone number, then password login that stores the session.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Both the anonymous request and the password login post to this same path. They are told
     * apart by their order in the recorded requests.
     */
    private static final String TOKEN_PATH = "/business-authentication/api/oauth/token";
    private static final String CATEGORIES = "/api/apps/fmp/category/device_categorys";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        // These static fields survive between tests. Clearing them keeps one test's tokens out of
        // the next test's requests.
        RxService.noStatusToken = null;
        RxService.cachedRefreshToken = null;
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void passwordLoginStoresTheSession() throws Exception {
        // Two replies are registered for the token path. The test expects the anonymous request on
        // open to receive the first reply and the password login to receive the second, which is
        // why request index 1 is read as the login below.
        backend.on("POST", TOKEN_PATH, "{\"access_token\":\"anon-token\",\"token_type\":\"bearer\"}")
                .on("POST", TOKEN_PATH, "{\"success\":true,\"access_token\":\"user-token\",\"refresh_token\":\"refresh-1\","
                        + "\"userOpenId\":\"open-1\",\"oauth2UserId\":\"oauth-1\",\"userAccountId\":\"account-1\"}")
                .on("GET", "/business-authentication/api/tenant/phone/list",
                        FakeBackend.ok("[{\"tenantId\":\"t-1\",\"name\":\"Acme Property\"}]"));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The anonymous token must be stored before the phone is typed, because the tenant lookup
        // is sent with it.
        waitFor(() -> "anon-token".equals(SharedPreferenceHelper.getAccessToken()));

        EditText phone = activity.findViewById(com.meltavel.sc.login.R.id.et_phone_number);
        EditText password = activity.findViewById(com.meltavel.sc.login.R.id.et_password);
        EditText company = activity.findViewById(com.meltavel.sc.login.R.id.et_company);
        Button login = activity.findViewById(com.meltavel.sc.login.R.id.btn_login);
        phone.setText("13800138000");
        // Typing the phone triggers the tenant lookup. The single tenant's name then fills the
        // company field.
        waitFor(() -> "Acme Property".equals(company.getText().toString()));
        assertEquals("13800138000", backend.requests("GET", "/business-authentication/api/tenant/phone/list")
                .get(0).getRequestUrl().queryParameter("phone"));
        // No password yet: the button stays off.
        assertFalse(login.isEnabled());

        password.setText("secret-1");
        // With phone, tenant and password all present, the button turns on.
        assertTrue(login.isEnabled());
        ((CheckBox) activity.findViewById(com.meltavel.sc.login.R.id.checkbox)).setChecked(true);
        login.performClick();
        waitFor(SharedPreferenceHelper::getLoginStatus);

        // Index 1 is the second POST to the token path, which is the password login.
        RecordedRequest request = backend.requests("POST", TOKEN_PATH).get(1);
        String form = request.getBody().readUtf8();
        assertTrue(form, form.contains("grant_type=password") && form.contains("tenant_id=t-1"));
        // The login request is authorized with the anonymous token fetched when the screen opened.
        assertEquals("Bearer anon-token", request.getHeader("Authorization"));
        assertEquals("user-token", SharedPreferenceHelper.getAccessToken());
        assertEquals("refresh-1", SharedPreferenceHelper.getRefreshToken());
        assertEquals("open-1", SharedPreferenceHelper.getUserOpenId());
        // The tenant id and the phone number are kept as the temporary unique code and user name.
        assertEquals("t-1", SharedPreferenceHelper.getTempUniqueCode());
        assertEquals("13800138000", SharedPreferenceHelper.getTempUserName());

        // Logged in, a device list's requests carry the runtime's agent and reach the back end.
        backend.on("POST", "/api/basic/json-rpc/", "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"manageAreaDetails\":[{\"id\":11}]}}")
                .on("GET", CATEGORIES, "{\"items\":[]}");
        // Building the device list screen after login sends its requests with the stored session.
        // The test checks one of them arrives with a User-Agent starting "Dalvik/".
        Robolectric.buildActivity(InspectionDeviceListActivity.class).setup();
        waitFor(() -> backend.requests("GET", CATEGORIES).size() == 1);
        assertTrue(backend.requests("GET", CATEGORIES).get(0).getHeader("User-Agent").startsWith("Dalvik/"));
    }

    @Test
    public void progressClosesWhenNoTokenComesForTheTenantLookup() throws Exception {
        // The token endpoint answers 503, so no anonymous token is ever stored.
        backend.on("POST", TOKEN_PATH, 503, "{}");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        ((EditText) activity.findViewById(com.meltavel.sc.login.R.id.et_phone_number)).setText("13800138000");
        // Typing the phone opens the progress dialog straight away, even without a token.
        assertTrue(DialogHelper.progressDialog.isShowing());
        // The test waits for the static dialog field to become null, not merely hidden, after the
        // lookup gives up.
        waitFor(() -> DialogHelper.progressDialog == null);
    }

    /**
     * Polls the condition until it holds, for at most 10,000 ms. Between checks it runs pending
     * main-looper tasks and sleeps 20 ms, so a condition is tried up to roughly 500 times. A
     * timeout throws AssertionError, which fails the test.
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
