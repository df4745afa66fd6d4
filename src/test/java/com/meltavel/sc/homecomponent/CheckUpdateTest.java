package com.meltavel.sc.homecomponent;

import static com.meltavel.sc.homecomponent.HomeTestSupport.closeScreens;
import static com.meltavel.sc.homecomponent.HomeTestSupport.open;
import static com.meltavel.sc.homecomponent.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.service.ApkUpdataService;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;
import com.meltavel.sc.homecomponent.activity.UserSettingActivity;
import com.meltavel.sc.homecomponent.fragment.MineFragment;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings' update check asks the back end for the online version of this app; a newer one,
 * once the user agrees, is downloaded by the service home starts.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {
    private static final String ONLINE = "/tool/api/version/record/getOnline";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        SharedPreferenceHelper.setLoginStatus(true);
        SharedPreferenceHelper.setAccessToken("user-token");
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
    }

    @Test
    public void aNewerVersionIsDownloadedOnceAccepted() throws Exception {
        backend.on("GET", ONLINE, FakeBackend.ok("{\"version\":\"1.0\",\"apkUrl\":\"http://files.test/app-1.0.apk\"}"))
                .on("GET", ONLINE, FakeBackend.ok("{\"version\":\"1.2\",\"apkUrl\":\"http://files.test/app-1.2.apk\"}"));
        HomeNewActivity home = open(HomeNewActivity.class);
        home.tabGroup.check(R.id.rb_home_mine);
        ShadowLooper.idleMainLooper();
        MineFragment mine = (MineFragment) home.fragments[HomeNewActivity.TAB_MINE];
        mine.getView().findViewById(R.id.ll_setting_btn).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent settingsIntent = app.getNextStartedActivity();
        assertEquals(UserSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
        UserSettingActivity settings = open(UserSettingActivity.class, settingsIntent);

        // The installed version is 1.0.
        settings.findViewById(R.id.ll_check_update).performClick();
        waitFor(() -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
                backend.requests("GET", ONLINE).get(0).getRequestUrl().queryParameter("appId"));

        settings.findViewById(R.id.ll_check_update).performClick();
        waitFor(() -> updateButton() != null);
        updateButton().performClick();
        ShadowLooper.idleMainLooper();

        Intent download = app.getNextStartedService();
        while (download != null && !ApkUpdataService.class.getName().equals(download.getComponent().getClassName())) {
            download = app.getNextStartedService();
        }
        assertEquals("http://files.test/app-1.2.apk", download.getStringExtra("apkUrl"));
    }

    /** The "update" button of the shown update dialog, or null. */
    private static android.view.View updateButton() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow().findViewById(R.id.tv_quit_btn) != null) {
                return dialog.getWindow().findViewById(R.id.tv_quit_btn);
            }
        }
        return null;
    }
}
