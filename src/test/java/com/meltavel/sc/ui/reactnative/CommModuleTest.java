/*
 * Checks CommModule's bridge methods by calling them through ReactBridgeSupport.call, with
 * callback and promise answers gathered in an Answers collector. Each test starts signed in with
 * "token-1". Changing the stored token between two calls changes what getConstants returns, so the
 * session is read when the method is called, not when the module is built.
 */
package com.meltavel.sc.ui.reactnative;

import static com.meltavel.sc.ReactBridgeSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.meltavel.sc.ReactBridgeSupport;
import com.meltavel.sc.ReactBridgeSupport.Answers;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.ui.reactnative.communication.CommModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/**
 * CommModule's bridge methods. No package registers it, so it is made on the app's React context
 * as a package would make it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommModuleTest {
    /**
     * Built fresh before each test on the shared React application context.
     */
    private CommModule module;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        SharedPreferenceHelper.setLoginStatus(true);
        SharedPreferenceHelper.setAccessToken("token-1");
        module = new CommModule((ReactApplicationContext) ReactBridgeSupport.reactContext());
    }

    @Test
    public void constantsGiveTheAppAndTheSessionOnlyWhileSignedIn() {
        Map<String, Object> constants = module.getConstants();
        assertEquals("prop-pro-android", constants.get("appId"));
        assertEquals("token-1", constants.get("accessToken"));
        // An empty token counts as signed out: the accessToken key is left out entirely rather
        // than set to an empty value.
        SharedPreferenceHelper.setAccessToken("");
        assertFalse(module.getConstants().containsKey("accessToken"));
    }

    @Test
    public void goLoginEndsTheSessionAndOpensLogin() throws Exception {
        call(module, "goLogin");
        assertFalse(SharedPreferenceHelper.getLoginStatus());
        // Login is started from the application context, so the application's shadow is checked,
        // not an activity's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.meltavel.sc.login.activity.LoginActivity", login.getComponent().getClassName());
    }

    @Test
    public void goBackClosesTheOpenNoticeScreen() throws Exception {
        // A notice screen is opened first so goBack has a screen to close; it is torn down at the
        // end so it does not stay open for later tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeListActivity.class).putExtra("rn_type", "list");
        ActivityController<NoticeListActivity> screen = Robolectric.buildActivity(NoticeListActivity.class, intent).setup();
        call(module, "goBack");
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    @Test
    public void rnCallNativeDialsTheNumber() throws Exception {
        // The number goes into a tel: URI with the call action, not the dial action.
        call(module, "rnCallNative", "95588");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:95588", dial.getDataString());
    }

    @Test
    public void rnCallNativeFromCallbackAnswersTheProcessedText() throws Exception {
        Answers answers = new Answers();
        call(module, "rnCallNativeFromCallback", "x", answers);
        // The callback receives the input text behind a fixed prefix.
        assertEquals("处理结果：x", answers.values.get(0));
    }

    @Test
    public void rnCallNativeFromPromiseResolvesTheProcessedText() throws Exception {
        Answers answers = new Answers();
        // The promise form resolves with the same prefixed text as the callback form.
        call(module, "rnCallNativeFromPromise", "y", answers);
        assertEquals("处理结果：y", answers.values.get(0));
    }
}
