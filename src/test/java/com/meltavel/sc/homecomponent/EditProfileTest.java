/*
 * Drives two profile edits through the real screens against a fake back end and checks the request
 * sent, the stored profile and what is shown. setUp stores a logged-in user named "Ann", so the
 * profile screen starts from that. Each test registers the back-end replies before opening any
 * screen, because the screens call the back end as they act. The answer registered for the update
 * request, not the text typed, is what must end up stored.
 */
package com.meltavel.sc.homecomponent;

import static com.meltavel.sc.homecomponent.HomeTestSupport.closeScreens;
import static com.meltavel.sc.homecomponent.HomeTestSupport.open;
import static com.meltavel.sc.homecomponent.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.homecomponent.activity.ModifyNameActivity;
import com.meltavel.sc.homecomponent.activity.UserInfoSettingActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Editing the profile: a new name, or an avatar picked, cropped and uploaded, goes to the back
 * end, and what it answers becomes the stored profile that the profile screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    /**
     * Profile update endpoint; used both to register the reply and to look up the request the app
     * sent.
     */
    private static final String DETAIL = "/business-authentication/api/mine/detail";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        // The router is restarted first so that screens opened by route in this test resolve
        // afresh.
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        SharedPreferenceHelper.setLoginStatus(true);
        SharedPreferenceHelper.setAccessToken("user-token");
        // The stored profile is what the profile screen reads on open, which is why the name first
        // shows "Ann".
        MineBean me = new MineBean();
        me.setRealName("Ann");
        me.setPhone("13800138000");
        SharedPreferenceHelper.saveUserInfo(me);
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
    }

    @Test
    public void aNewNameIsSavedAndShown() throws Exception {
        // The reply carries "Anna"; the stored and shown name must come from this reply.
        backend.on("PUT", DETAIL, FakeBackend.ok("{\"realName\":\"Anna\",\"phone\":\"13800138000\",\"sexType\":\"MAN\"}"));
        UserInfoSettingActivity profile = open(UserInfoSettingActivity.class);
        TextView name = profile.findViewById(R.id.tv_user_name);
        assertEquals("Ann", name.getText().toString());

        profile.findViewById(R.id.ll_set_name).performClick();
        // The click only records the intent under Robolectric, so the test opens
        // ModifyNameActivity itself with that same intent.
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ModifyNameActivity.class.getName(), edit.getComponent().getClassName());
        ModifyNameActivity modify = open(ModifyNameActivity.class, edit);
        ((EditText) modify.findViewById(R.id.et_name)).setText("Anna");
        modify.findViewById(R.id.tv_save_btn).performClick();
        // Saving goes through the back end off the main thread; the edit screen finishing marks
        // the round trip as done.
        waitFor(modify::isFinishing);

        String body = backend.requests("PUT", DETAIL).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("Anna"));
        assertEquals("Anna", SharedPreferenceHelper.getUserInfo().getRealName());
        // The same TextView fetched before the edit now shows "Anna", so the open profile screen
        // updates itself without being reopened.
        assertEquals("Anna", name.getText().toString());
        assertEquals("用户信息更新成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedAndCroppedAvatarIsUploadedAndSaved() throws Exception {
        // Upload answers with the URL as a JSON string, and the update answers with a profile
        // holding that URL as headUrl.
        String url = "http://img.example/ann.jpg";
        backend.on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.ok("\"" + url + "\""))
                .on("PUT", DETAIL, FakeBackend.ok("{\"realName\":\"Ann\",\"headUrl\":\"" + url + "\"}"));
        UserInfoSettingActivity profile = open(UserInfoSettingActivity.class);
        profile.findViewById(R.id.ll_set_avatar).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.za_dialog_collection);
        // Item 0 of the chooser dialog is the choice that starts ACTION_PICK, as the next
        // assertion checks.
        choices.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked image comes back as a content URI, and handling it starts the crop request
        // taken below.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/5")));

        // The crop screen writes the square picture to the file the profile named.
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        // headUri is the output file the profile passed to the crop request. Its folder is created
        // first because Files.write fails when the parent does not exist.
        File head = new File(profile.headUri.getPath());
        head.getParentFile().mkdirs();
        Files.write(head.toPath(), new byte[]{1, 2, 3});
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // headUrl is stored only after both the upload and the update have answered, so this wait
        // covers the whole chain.
        waitFor(() -> url.equals(SharedPreferenceHelper.getUserInfo().getHeadUrl()));

        // The multipart upload body names the file head.jpg.
        assertTrue(backend.requests("POST", "/tool/api/oss/uploadObject-bus").get(0).getBody().readUtf8().contains("head.jpg"));
        String saved = backend.requests("PUT", DETAIL).get(0).getBody().readUtf8();
        // The update body is parsed as JSON so that headUrl must equal the uploaded URL exactly.
        assertEquals(url, com.google.gson.JsonParser.parseString(saved).getAsJsonObject().get("headUrl").getAsString());
    }
}
