/*
 * Robolectric tests for the change-password screen, served by a FakeBackend. Each test restarts
 * the router, marks the user logged in with a token, and opens the screen. The save helper fills
 * the three password fields and taps save. One test checks the PUT body, the cleared session and
 * the start of the login screen. Another checks three local rejections that send nothing, followed
 * by a server refusal. The last checks that the shared progress dialog shows again after being
 * cancelled.
 */
package com.meltavel.sc.homecomponent;

import static com.meltavel.sc.homecomponent.HomeTestSupport.closeScreens;
import static com.meltavel.sc.homecomponent.HomeTestSupport.open;
import static com.meltavel.sc.homecomponent.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.homecomponent.activity.ModifyPassWordActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the password: the new password is checked before anything is sent; a changed password
 * ends the session and leads back to login.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    private static final String SECRET = "/business-authentication/api/mine/update-secret";
    private FakeBackend backend;
    private ModifyPassWordActivity activity;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // Login status and token are set first so that their clearing on success can be observed.
        SharedPreferenceHelper.setLoginStatus(true);
        SharedPreferenceHelper.setAccessToken("user-token");
        activity = open(ModifyPassWordActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
    }

    /**
     * All three fields are set before each click, so every call fully replaces the previous
     * inputs.
     */
    private void save(String oldPassword, String newPassword, String confirm) {
        ((EditText) activity.findViewById(R.id.et_old_password)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.et_new_password)).setText(newPassword);
        ((EditText) activity.findViewById(R.id.et_confirm_password)).setText(confirm);
        activity.findViewById(R.id.tv_save_btn).performClick();
    }

    @Test
    public void aChangedPasswordEndsTheSession() throws Exception {
        backend.on("PUT", SECRET, FakeBackend.ok("\"\""));
        save("old-1", "new-2", "new-2");
        // The login flag turning false shows the answer was handled, so the checks below run only
        // after it.
        waitFor(() -> !SharedPreferenceHelper.getLoginStatus());

        // The body of the first recorded PUT must carry the old value under oldSecret and the new
        // one under newSecret.
        String body = backend.requests("PUT", SECRET).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"oldSecret\":\"old-1\"") && body.contains("\"newSecret\":\"new-2\""));
        assertEquals("", SharedPreferenceHelper.getAccessToken());
        // Robolectric records activities started on the application; the next one must be the
        // login screen, compared by class name as a string.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.meltavel.sc.login.activity.LoginActivity", login.getComponent().getClassName());
    }

    @Test
    public void aNewPasswordIsCheckedBeforeSending() throws Exception {
        // Three inputs are tried in turn: an empty old password, a new password equal to the old
        // one, and a mismatched confirmation. Each must be rejected with its own toast.
        save("", "new-2", "new-2");
        assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
        save("old-1", "old-1", "old-1");
        assertEquals("新密码与原密码相同", ShadowToast.getTextOfLatestToast());
        save("old-1", "new-2", "new-3");
        assertEquals("新密码不一致", ShadowToast.getTextOfLatestToast());
        // None of the three rejected saves reached the backend.
        assertTrue(backend.requests("PUT", SECRET).isEmpty());

        // A refusal shows the server's reason and keeps the session.
        backend.on("PUT", SECRET, FakeBackend.fail("PW01", "wrong old password"));
        // The backend now refuses with a code and a message, and the test waits for that message
        // to appear as a toast.
        save("old-9", "new-2", "new-2");
        waitFor(() -> "wrong old password".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal leaves the user logged in.
        assertTrue(SharedPreferenceHelper.getLoginStatus());
    }

    @Test
    public void aWaitDialogCancelledWithBackShowsAgainOnTheNextSave() throws Exception {
        backend.on("PUT", SECRET, FakeBackend.fail("PW01", "wrong old password"));
        save("old-9", "new-2", "new-2");
        // Cancelling the static progress dialog mimics the back key while the request is still
        // pending.
        DialogHelper.progressDialog.cancel();
        waitFor(() -> "wrong old password".equals(ShadowToast.getTextOfLatestToast()));
        save("old-9", "new-2", "new-2");
        // The dialog must show again at once on the second save, before any answer arrives.
        assertTrue(DialogHelper.progressDialog.isShowing());
        // The dialog is static, so it is stopped here to keep it from showing in later tests.
        DialogHelper.stopProgressDlg();
    }
}
