package com.meltavel.sc.homecomponent;

import static com.meltavel.sc.homecomponent.HomeTestSupport.closeScreens;
import static com.meltavel.sc.homecomponent.HomeTestSupport.open;
import static com.meltavel.sc.homecomponent.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Editing the name from the profile screen: the new name goes to the back end, and what it
 * answers becomes the stored profile that the profile screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    private static final String DETAIL = "/business-authentication/api/mine/detail";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        SharedPreferenceHelper.setLoginStatus(true);
        SharedPreferenceHelper.setAccessToken("user-token");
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
        backend.on("PUT", DETAIL, FakeBackend.ok("{\"realName\":\"Anna\",\"phone\":\"13800138000\",\"sexType\":\"MAN\"}"));
        UserInfoSettingActivity profile = open(UserInfoSettingActivity.class);
        TextView name = profile.findViewById(R.id.tv_user_name);
        assertEquals("Ann", name.getText().toString());

        profile.findViewById(R.id.ll_set_name).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ModifyNameActivity.class.getName(), edit.getComponent().getClassName());
        ModifyNameActivity modify = open(ModifyNameActivity.class, edit);
        ((EditText) modify.findViewById(R.id.et_name)).setText("Anna");
        modify.findViewById(R.id.tv_save_btn).performClick();
        waitFor(modify::isFinishing);

        String body = backend.requests("PUT", DETAIL).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("Anna"));
        assertEquals("Anna", SharedPreferenceHelper.getUserInfo().getRealName());
        assertEquals("Anna", name.getText().toString());
        assertEquals("用户信息更新成功", ShadowToast.getTextOfLatestToast());
    }
}
