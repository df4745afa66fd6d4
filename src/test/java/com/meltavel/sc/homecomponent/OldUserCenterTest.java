/*
 * Tests the older UserCenterActivity. It shows the profile stored in preferences, and both an
 * avatar change and a gender change end in a PUT to users/me whose form body carries the whole
 * profile, not just the changed field. setUp stores a session token, a full_name shown as the
 * address line, and a MineBean with name, phone and sex type. The avatar test fakes the crop step
 * by writing head.jpg to the external cache directory and delivering onActivityResult through
 * reflection.
 */
package com.meltavel.sc.homecomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.homecomponent.activity.UserCenterActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

/**
 * The older user centre: the stored profile shown, a cropped avatar uploaded then set on the
 * profile with the other fields unchanged, and a picked gender saved.
 */
@RunWith(RobolectricTestRunner.class)
public class OldUserCenterTest {
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        // full_name is the text the test expects in tv_address.
        SharedPreferenceHelper.getPreferences().edit().putString("access_token", "session-1").putString("full_name", "示例物业").commit();
        MineBean user = new MineBean();
        user.setRealName("张三");
        user.setPhone("13800000000");
        // The stored sex type "Female" is shown as "女".
        user.setSexType("Female");
        SharedPreferenceHelper.saveUserInfo(user);
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        HomeTestSupport.closeScreens();
        backend.stop();
        SharedPreferenceHelper.getPreferences().edit().clear().commit();
    }

    @Test
    public void aCroppedAvatarIsUploadedAndSetOnTheProfile() throws Exception {
        // The upload reply's data[0].url becomes the avatar sent in the PUT, and the test waits
        // until the stored user's head url equals it.
        backend.on("POST", "/proAppApi/oss/upload", "{\"data\":[{\"url\":\"http://img.example/a.png\"}]}")
                .on("PUT", "/pro_app_api/users/me", "{\"name\":\"张三\",\"avatar\":\"http://img.example/a.png\",\"gender\":\"Female\"}");
        UserCenterActivity activity = HomeTestSupport.open(UserCenterActivity.class);
        assertEquals("张三", ((TextView) activity.findViewById(com.meltavel.sc.homecomponent.R.id.tv_name)).getText().toString());
        assertEquals("13800000000", ((TextView) activity.findViewById(com.meltavel.sc.homecomponent.R.id.tv_phone)).getText().toString());
        assertEquals("女", ((TextView) activity.findViewById(com.meltavel.sc.homecomponent.R.id.tv_sex)).getText().toString());
        assertEquals("示例物业", ((TextView) activity.findViewById(com.meltavel.sc.homecomponent.R.id.tv_address)).getText().toString());

        // the crop wrote head.jpg; its result starts the upload
        try (FileOutputStream out = new FileOutputStream(new File(activity.getExternalCacheDir(), "head.jpg"))) {
            // Any bytes will do: the test checks only the file name and the form fields of the
            // upload.
            out.write(new byte[]{1, 2, 3});
        }
        // onActivityResult is protected on Activity, so it is reached by reflection with
        // setAccessible. It is called with AVATAR_CUT_PHOTO and RESULT_OK; the empty Intent
        // carries no data, so the file on disk is the only input.
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(activity, UserCenterActivity.AVATAR_CUT_PHOTO, Activity.RESULT_OK, new Intent());

        HomeTestSupport.waitFor(() -> "http://img.example/a.png".equals(SharedPreferenceHelper.getUserInfo().getHeadUrl()));
        RecordedRequest upload = backend.requests("POST", "/proAppApi/oss/upload").get(0);
        String body = upload.getBody().readUtf8();
        // The multipart upload names the file head.jpg and carries the PROPERTY_USER_AVATAR field.
        assertTrue(body.contains("filename=\"head.jpg\""));
        assertTrue(body.contains("PROPERTY_USER_AVATAR"));
        String update = backend.requests("PUT", "/pro_app_api/users/me").get(0).getBody().readUtf8();
        // The form body is url-encoded: the avatar url is percent-escaped, gender keeps its stored
        // value "Female", and the name is sent as its UTF-8 bytes, percent-escaped.
        assertTrue(update.contains("avatar=http%3A%2F%2Fimg.example%2Fa.png"));
        assertTrue(update.contains("gender=Female"));
        assertTrue(update.contains("name=%E5%BC%A0%E4%B8%89"));
        // Setting the avatar leaves the stored real name as it was.
        assertEquals("张三", SharedPreferenceHelper.getUserInfo().getRealName());
    }

    @Test
    public void aPickedGenderIsSentAndShown() throws Exception {
        backend.on("PUT", "/pro_app_api/users/me", "{\"name\":\"张三\",\"gender\":\"Male\"}");
        UserCenterActivity activity = HomeTestSupport.open(UserCenterActivity.class);
        // The gender row opens a dialog listing the choices in za_dialog_collection; item 0 is the
        // male choice, shown as "男".
        activity.findViewById(com.meltavel.sc.homecomponent.R.id.mRelativeLayout_gender).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(com.meltavel.sc.homecomponent.R.id.za_dialog_collection);
        choices.performItemClick(null, 0, 0);

        TextView sex = activity.findViewById(com.meltavel.sc.homecomponent.R.id.tv_sex);
        HomeTestSupport.waitFor(() -> "男".equals(sex.getText().toString()));
        String update = backend.requests("PUT", "/pro_app_api/users/me").get(0).getBody().readUtf8();
        // The body is used as the failure message, so a failing run prints what was actually sent.
        assertTrue(update, update.contains("gender=Male") && update.contains("name=%E5%BC%A0%E4%B8%89"));
        assertEquals("Male", SharedPreferenceHelper.getUserInfo().getSexType());
    }
}
