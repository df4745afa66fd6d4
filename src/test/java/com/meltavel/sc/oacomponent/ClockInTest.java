/*
 * Clocks in on the attendance screen reached from the home router. Startup loads (places, company
 * detail, totals and today's records) are stubbed and awaited; a location fix is then pushed
 * straight into the location strategy's callback through reflection. Clicking the time area and
 * confirming opens the camera for a result, and returning a photo path makes the screen upload the
 * photo and then send the clock record. The upload's returned URL and the fix's matched place
 * appear in the clock body, together with the user name and company id from the preferences.
 */
package com.meltavel.sc.oacomponent;

import static com.meltavel.sc.oacomponent.OATestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.componentservice.utils.location.AMapLocationStrategy;
import com.meltavel.sc.componentservice.utils.location.LocationBean;
import com.meltavel.sc.componentservice.utils.location.LocationUitl;
import com.meltavel.sc.oacomponent.activity.AttendanceNewActivity;
import com.meltavel.sc.oacomponent.activity.CameraActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import okhttp3.HttpUrl;

/** Clocking in: the day's calendar records load, and a punch inside the place's range sends its photo and place. */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest {
    /**
     * Paths as matched by the fake backend: the clock PUT, the photo upload POST and the day's
     * record list.
     */
    private static final String CLOCK = "/office/api/clock-record/clock";
    private static final String UPLOAD = "/tool/api/oss/uploadObject-bus";
    private static final String RECORDS = "/office/api/clock-record/list";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        SharedPreferenceHelper.setCompanyid(12);
        SharedPreferenceHelper.setCompanyType("PROJECT");
        SharedPreferenceHelper.setAreaName("一号项目");
        SharedPreferenceHelper.setPermissionString("{\"KEY_ATTENDANCE\":1}");
        // realName "张三" is saved as user info and comes back as clockName in the clock body.
        MineBean me = new com.google.gson.Gson().fromJson("{\"realName\":\"张三\"}", MineBean.class);
        SharedPreferenceHelper.saveUserInfo(me);
        // Both location permissions are granted up front so the screen's location request is not
        // blocked by a missing grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        // The user accepted the agreement at the start screen; the location SDK is told so.
        SharedPreferenceHelper.setReadAgreement(true);
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        SharedPreferenceHelper.setPermissionString("");
        // The permission and agreement preferences are reset after each test.
        SharedPreferenceHelper.setReadAgreement(false);
        backend.stop();
    }

    @Test
    public void punchInsideThePlaceSendsPhotoAndPlace() throws Exception {
        // One place, 东门 with id 4 at "120.0,30.0" and validRange 200. The fix below is 0.0001° off
        // in both latitude and longitude, about 11 m by 10 m, so roughly 15 m away: inside a range
        // of 200 read as metres. The body then reports placeIdUp 4 and isFieldPunchUp false.
        backend.on("GET", "/office/api/clock/list", "{\"success\":true,\"code\":\"0\",\"listData\":"
                + "[{\"id\":4,\"placeName\":\"东门\",\"coordinate\":\"120.0,30.0\",\"validRange\":200}]}");
        // The remaining startup loads get empty or null answers so the screen can finish starting.
        backend.on("GET", "/office/api/clock-record/detail/byCompany", FakeBackend.ok("null"));
        backend.on("GET", "/office/api/clock-record/total", FakeBackend.ok("{}"));
        backend.on("GET", RECORDS, "{\"success\":true,\"code\":\"0\",\"listData\":[]}");
        // The upload answers with a URL string, which must reappear as upImg in the clock body.
        backend.on("POST", UPLOAD, FakeBackend.ok("\"http://img.example/p.jpg\""));
        backend.on("PUT", CLOCK, FakeBackend.ok("{}"));
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_ATTENDANCE, "m1", "[]");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AttendanceNewActivity.class.getName(), intent.getComponent().getClassName());
        AttendanceNewActivity screen = Robolectric.buildActivity(AttendanceNewActivity.class, intent).setup().get();
        // Both startup loads are awaited before reading RECORDS' first request.
        waitFor(() -> !backend.requests("GET", "/office/api/clock-record/detail/byCompany").isEmpty()
                && !backend.requests("GET", RECORDS).isEmpty());
        // The calendar asks for today's records, the same day as both bounds.
        HttpUrl day = backend.requests("GET", RECORDS).get(0).getRequestUrl();
        assertEquals(day.queryParameter("clockTimeUp"), day.queryParameter("clockTimeDown"));
        assertEquals("12", day.queryParameter("companyId"));
        // The punch type label reads "上班打卡" once the day's records are loaded, matching the UP
        // type sent later.
        waitFor(() -> "上班打卡".contentEquals(((android.widget.TextView) screen.findViewById(R.id.tv_work_type_name)).getText()));

        // locationHelper is a private field read by reflection, so renaming it breaks this test.
        Field helper = AttendanceNewActivity.class.getDeclaredField("locationHelper");
        helper.setAccessible(true);
        // The helper's strategy is cast to AMapLocationStrategy; the test depends on the screen
        // building the helper with that strategy.
        AMapLocationStrategy strategy = (AMapLocationStrategy) ((LocationUitl) helper.get(screen)).strategy;
        LocationBean here = new LocationBean();
        here.geoLat = 30.0001;
        here.geoLng = 120.0001;
        here.poiName = "路边";
        // Calls the success callback directly, as if the location SDK had delivered this fix.
        strategy.callback.getLocationSuccess(here);

        // Tapping the time area opens a confirmation dialog; its OK starts CameraActivity for a
        // result.
        screen.findViewById(R.id.ll_time).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());

        // A three-byte temporary file is enough for the upload to have a body.
        File photo = File.createTempFile("punch", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The photo path is returned under the PIC_PATH extra with RESULT_OK, which starts the
        // upload and then the clock request.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("PIC_PATH", photo.getPath()));
        waitFor(() -> backend.requests("PUT", CLOCK).size() == 1);
        // The upload body carries USER_AVATAR.
        assertTrue(backend.requests("POST", UPLOAD).get(0).getBody().readUtf8().contains("USER_AVATAR"));
        JSONObject sent = new JSONObject(backend.requests("PUT", CLOCK).get(0).getBody().readUtf8());
        assertEquals("UP", sent.getString("fillCardType"));
        assertEquals("东门", sent.getString("placeNameUp"));
        assertEquals(4, sent.getInt("placeIdUp"));
        assertFalse(sent.getBoolean("isFieldPunchUp"));
        assertEquals("http://img.example/p.jpg", sent.getString("upImg"));
        assertEquals("张三", sent.getString("clockName"));
        assertEquals(12, sent.getInt("companyId"));
        waitFor(() -> "打卡成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
