/*
 * Covers the settings fault report and the about page. Offline patrol data is stored through
 * SharedPreferenceUtil under a key equal to the user's open id. The inspection report uploads that
 * data as a file and then posts a log whose content is the url the upload returned. With nothing
 * stored, the report only shows a toast and sends no request. tearDown blanks the key so stored
 * data never reaches the next test.
 */
package com.meltavel.sc.homecomponent;

import static com.meltavel.sc.homecomponent.HomeTestSupport.closeScreens;
import static com.meltavel.sc.homecomponent.HomeTestSupport.open;
import static com.meltavel.sc.homecomponent.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.homecomponent.activity.MalfunctionActivity;
import com.meltavel.sc.homecomponent.activity.UserAboutActivity;
import com.meltavel.sc.homecomponent.activity.UserSettingActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.smart_sdk.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings: the fault report uploads the user's stored offline patrol data as a file and logs
 * its address; the about page shows the installed version and dials the service line.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The log endpoint is named twice, in the stub and in the request lookup, so it is kept in one
     * constant.
     */
    private static final String LOG = "/commonData/api/log/create";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        SharedPreferenceHelper.setLoginStatus(true);
        SharedPreferenceHelper.setAccessToken("user-token");
        // "open-3" is both the open id and the preference key that holds the offline patrol data.
        SharedPreferenceHelper.setUserOpenId("open-3");
        // The saved phone number is what the log sends as type1.
        SharedPreferenceHelper.saveUserInfo(new Gson().fromJson("{\"realName\":\"张三\",\"phone\":\"13800000000\"}", MineBean.class));
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        SharedPreferenceUtil.putString("open-3", "");
        backend.stop();
    }

    @Test
    public void faultReportUploadsTheStoredPatrolDataAndLogsItsAddress() throws Exception {
        // This JSON array is the stored data, and the upload body must contain it verbatim.
        SharedPreferenceUtil.putString("open-3", "[{\"taskId\":8}]");
        backend.on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.ok("\"http://files.example/log.txt\""))
                .on("POST", LOG, FakeBackend.ok("null"));
        UserSettingActivity settings = open(UserSettingActivity.class);
        settings.findViewById(R.id.ll_malfunction).performClick();
        // The fault report screen is opened from the intent settings started, so it receives the
        // same extras.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MalfunctionActivity report = open(MalfunctionActivity.class, next);

        report.findViewById(R.id.ll_inspection).performClick();
        // tv_quit_btn confirms the upload in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quit_btn).performClick();
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.requests("POST", "/tool/api/oss/uploadObject-bus").get(0).getBody().readUtf8().contains("[{\"taskId\":8}]"));
        // The log body is JSON: content holds the uploaded file url, type5 is "instpection" and
        // type1 the user's phone.
        JsonObject log = JsonParser.parseString(backend.requests("POST", LOG).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("http://files.example/log.txt", log.get("content").getAsString());
        assertEquals("instpection", log.get("type5").getAsString());
        assertEquals("13800000000", log.get("type1").getAsString());
    }

    @Test
    public void faultReportWithNothingStoredSendsNothing() throws Exception {
        MalfunctionActivity report = open(MalfunctionActivity.class);
        report.findViewById(R.id.ll_record).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quit_btn).performClick();
        // With nothing stored, the toast reports that there is no data to upload.
        waitFor(() -> "暂无品检数据可以上传".equals(ShadowToast.getTextOfLatestToast()));
        // No request of any kind is recorded: the empty check comes before any upload.
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void aboutShowsTheVersionAndDialsTheServiceLine() throws Exception {
        UserAboutActivity about = open(UserAboutActivity.class);
        // The version is read from the package manager, so the test follows whatever version the
        // build installs.
        String version = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        assertEquals("智社区当前版本 " + version, ((TextView) about.findViewById(R.id.tv_verison_code)).getText().toString());
        about.findViewById(R.id.tv_button_phone).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // ACTION_DIAL only opens the dialler with the number filled in; it does not place the
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55501234", dial.getDataString());
    }
}
