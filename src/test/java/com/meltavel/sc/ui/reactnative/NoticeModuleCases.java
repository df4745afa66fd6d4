/*
 * Shared JUnit cases for the three notice modules; each subclass supplies only the screen class
 * and the module name. Before each case the session is signed in and a user with two React Native
 * permissions is stored. The module's screen is then opened with rn_type "list" and the module
 * looked up by name, so the bridge methods act on a live screen. After each case the screen is
 * destroyed and the user cleared. Methods are invoked through ReactBridgeSupport.call, and their
 * answers are collected in order in Answers.
 */
package com.meltavel.sc.ui.reactnative;

import static com.meltavel.sc.ReactBridgeSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.NativeModule;
import com.meltavel.sc.R;
import com.meltavel.sc.ReactBridgeSupport;
import com.meltavel.sc.ReactBridgeSupport.Answers;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserOldEntity;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.ui.ticket.videoimage.VideoImageActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The bridge methods each notice module (notice list, announcement management, notice
 * management) gives its JS page, called as the bridge calls them while the module's screen is
 * open. Each module's test class runs these on its own module.
 */
public abstract class NoticeModuleCases {
    /**
     * Screen opened before each case; the subclass picks it, and its controller is kept so the
     * screen can be torn down afterwards.
     */
    private final Class<? extends Activity> screenClass;
    private final String moduleName;
    private ActivityController<? extends Activity> controller;
    protected Activity screen;
    /**
     * Looked up by moduleName only after the screen has been set up.
     */
    protected NativeModule module;

    protected NoticeModuleCases(Class<? extends Activity> screenClass, String moduleName) {
        this.screenClass = screenClass;
        this.moduleName = moduleName;
    }

    @Before
    public void openScreen() throws Exception {
        RouterTestSupport.restartRouter();
        SharedPreferenceHelper.setLoginStatus(true);
        SharedPreferenceHelper.setAccessToken("token-1");
        UserOldEntity user = new UserOldEntity();
        // Two permissions joined by a comma, the exact string appPermission must hand back.
        user.reactNativePermission = "notice:publish,notice:delete";
        LoginManager.getInstance().setUserInfoOld(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screenClass).putExtra("rn_type", "list");
        controller = Robolectric.buildActivity(screenClass, intent).setup();
        screen = controller.get();
        // The module is fetched after the screen is set up, so the methods run while that screen
        // is open.
        module = ReactBridgeSupport.module(moduleName);
    }

    @After
    public void closeScreen() {
        // a closed screen leaves the shared event bus
        controller.pause().stop().destroy();
        // The stored user is cleared so the permission string does not reach other tests.
        LoginManager.getInstance().setUserInfoOld(null);
    }

    /**
     * Activities started by the modules are recorded on the application's shadow, so the next one
     * is read from there.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void appInfoGivesTheAppAndTheSessionOnlyWhileSignedIn() throws Exception {
        Answers info = new Answers();
        // appInfo answers with a JSON string, parsed here; while signed in it carries appId, the
        // token and a clientId.
        call(module, "appInfo", "", info);
        JSONObject json = new JSONObject((String) info.values.get(0));
        assertEquals("prop-pro-android", json.getString("appId"));
        assertEquals("token-1", json.getString("accessToken"));
        assertTrue(json.has("clientId"));

        // With an empty token the appId is still given, but accessToken is left out.
        SharedPreferenceHelper.setAccessToken("");
        Answers none = new Answers();
        call(module, "appInfo", "", none);
        JSONObject signedOut = new JSONObject((String) none.values.get(0));
        assertEquals("prop-pro-android", signedOut.getString("appId"));
        assertFalse(signedOut.has("accessToken"));
    }

    @Test
    public void appPermissionAnswersTheSignedInUsersReactNativePermission() throws Exception {
        Answers permission = new Answers();
        call(module, "appPermission", "", permission);
        assertEquals("notice:publish,notice:delete", permission.values.get(0));

        // a user without React Native rights gets no permission
        LoginManager.getInstance().setUserInfoOld(new UserOldEntity());
        // The same collector is reused, so this second answer sits at index 1 and must be null.
        call(module, "appPermission", "", permission);
        assertNull(permission.values.get(1));
    }

    @Test
    public void rnCallNativeDialsTheNumber() throws Exception {
        call(module, "rnCallNative", "10086");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void goBackClosesTheNoticeScreen() throws Exception {
        call(module, "goBack");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void goLoginEndsTheSessionAndOpensLogin() throws Exception {
        call(module, "goLogin");
        assertFalse(SharedPreferenceHelper.getLoginStatus());
        assertEquals("", SharedPreferenceHelper.getAccessToken());
        assertEquals("com.meltavel.sc.login.activity.LoginActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void imageAddressesOpenTheViewerAtTheGivenIndexAndOtherTextAnswersError() throws Exception {
        Answers answers = new Answers();
        // Comma-separated text whose last part is a number: the parts before it become IMAGE
        // entries, and the number is the start index, here 1, the second image.
        call(module, "rnCallNativeFromCallback", "http://img/a.png,http://img/b.png,1", answers);
        Intent viewer = nextStarted();
        assertEquals(VideoImageActivity.class.getName(), viewer.getComponent().getClassName());
        List<ResourcesEntity> images = (List<ResourcesEntity>) viewer.getSerializableExtra("VideoImageActivity");
        assertEquals(2, images.size());
        assertEquals("http://img/b.png", images.get(1).url);
        assertEquals("IMAGE", images.get(0).type);
        assertEquals(1, viewer.getSerializableExtra("position"));

        // A single address with no index starts at position 0, and opening the viewer sends no
        // callback answer.
        call(module, "rnCallNativeFromCallback", "http://img/c.png", answers);
        assertEquals(0, nextStarted().getSerializableExtra("position"));
        assertTrue(answers.values.isEmpty());

        // Text that is not an image address gets "error" as its answer.
        call(module, "rnCallNativeFromCallback", "no address", answers);
        assertEquals("error", answers.values.get(0));
    }

    @Test
    public void aChoiceListOnTheScreenResolvesTheTappedRow() throws Exception {
        Answers chosen = new Answers();
        call(module, "rnCallNativeFromPromise", "置顶,删除,取消", chosen);
        // The comma list becomes the dialog's rows; the main looper is idled so the dialog exists
        // before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        RecyclerView rows = dialog.findViewById(R.id.recyclerview);
        // measure(0, 0) passes UNSPECIFIED specs, and the 1000 by 1000 layout then creates the
        // three child rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("删除", ((TextView) rows.getChildAt(1).findViewById(R.id.name)).getText().toString());
        rows.getChildAt(1).performClick();
        // Tapping row 1, the second item, resolves the promise with its index as the string "1"
        // and closes the dialog.
        assertEquals("1", chosen.values.get(0));
        assertFalse(dialog.isShowing());
    }
}
