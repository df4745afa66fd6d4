package com.meltavel.sc.ui.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.meltavel.sc.ZSQApp;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserOldEntity;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.entity.ResourcesEntity;
import com.meltavel.sc.ui.reactnative.communication.AnnouncementManageModule;
import com.meltavel.sc.ui.reactnative.communication.CommModule;
import com.meltavel.sc.ui.reactnative.communication.NoticeListModule;
import com.meltavel.sc.ui.reactnative.communication.NoticeManageModule;
import com.meltavel.sc.ui.ticket.videoimage.VideoImageActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The notice screens (notice list, announcement management, notice management) open on the app's
 * React host with their module and the route type, and the bridge methods their JS calls do what
 * they say.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {

    static class Recorder implements Promise, Callback {
        final List<Object> values = new ArrayList<>();

        @Override
        public void resolve(Object value) {
            values.add(value);
        }

        @Override
        public void reject(String code, String message) {
            values.add("reject " + code);
        }

        @Override
        public void invoke(Object... args) {
            values.add(args[0]);
        }
    }

    @Before
    public void signIn() {
        SharedPreferenceHelper.setAccessToken("token-1");
        UserOldEntity user = new UserOldEntity();
        user.reactNativePermission = "notice:manage";
        LoginManager.getInstance().setUserInfoOld(user);
    }

    @After
    public void signOut() {
        LoginManager.getInstance().setUserInfoOld(null);
    }

    private static Intent withType(Class<?> screen, String type) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("rn_type", type);
    }

    private static ReactContext reactContext() {
        return ((ZSQApp) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    @Test
    public void eachScreenOpensItsModuleWithTheRouteTypeAndClosesOnGoBack() throws Exception {
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class, withType(NoticeListActivity.class, "noticeList")).setup().get();
        assertEquals("NoticeListModule", list.getMainComponentName());
        NoticeListModule listModule = ZSQApp.getReactPackage().mModule;
        assertSame(listModule, reactContext().getNativeModule(NoticeListModule.class));
        assertSame(list, listModule.noticeListActivity);
        assertTrue(reactContext().getJSCalls().contains("RCTDeviceEventEmitter.emit [jumpTo, noticeList]"));
        assertTrue(reactContext().getJSCalls().contains("RCTDeviceEventEmitter.emit [jumpTo, {route=noticeList}]"));

        AnnouncementManageActivity announcements = Robolectric.buildActivity(AnnouncementManageActivity.class, withType(AnnouncementManageActivity.class, "announce")).setup().get();
        assertSame(announcements, ZSQApp.getReactPackage().mModule1.announcementManageActivity);
        NoticeManageActivity manage = Robolectric.buildActivity(NoticeManageActivity.class, withType(NoticeManageActivity.class, "manage")).setup().get();
        assertSame(manage, ZSQApp.getReactPackage().mModule2.noticeManageActivity);
        assertTrue(reactContext().getJSCalls().contains("RCTDeviceEventEmitter.emit [jumpTo, manage]"));

        // goBack from JS finishes every open notice screen
        Method goBack = NoticeManageModule.class.getDeclaredMethod("goBack");
        goBack.setAccessible(true);
        goBack.invoke(ZSQApp.getReactPackage().mModule2);
        assertTrue(list.isFinishing());
        assertTrue(announcements.isFinishing());
        assertTrue(manage.isFinishing());
    }

    @Test
    public void appInfoAndPermissionGiveTheSessionAndTheUsersPermission() throws Exception {
        Robolectric.buildActivity(NoticeListActivity.class, withType(NoticeListActivity.class, "noticeList")).setup();
        Recorder info = new Recorder();
        ZSQApp.getReactPackage().mModule.appInfo("", info);
        JSONObject json = new JSONObject((String) info.values.get(0));
        assertEquals("prop-pro-android", json.getString("appId"));
        assertEquals("token-1", json.getString("accessToken"));
        Recorder permission = new Recorder();
        ZSQApp.getReactPackage().mModule1.appPermission("", permission);
        assertEquals("notice:manage", permission.values.get(0));

        // without a session appInfo gives nothing
        SharedPreferenceHelper.setAccessToken("");
        Recorder none = new Recorder();
        ZSQApp.getReactPackage().mModule2.appInfo("", none);
        assertTrue(none.values.isEmpty());
        assertFalse(new CommModule(ZSQApp.getReactPackage().mModule.mContext).getConstants().containsKey("accessToken"));
    }

    @Test
    public void imageUrlsOpenTheViewerAtTheGivenIndexAndOtherTextAnswersError() {
        Robolectric.buildActivity(NoticeListActivity.class, withType(NoticeListActivity.class, "noticeList")).setup();
        NoticeListModule module = ZSQApp.getReactPackage().mModule;
        Recorder callback = new Recorder();
        module.rnCallNativeFromCallback("http://img/a.png,http://img/b.png,1", callback);
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoImageActivity.class.getName(), viewer.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<ResourcesEntity> images = (List<ResourcesEntity>) viewer.getSerializableExtra("VideoImageActivity");
        assertEquals(2, images.size());
        assertEquals("http://img/b.png", images.get(1).url);
        assertEquals("IMAGE", images.get(0).type);
        assertEquals(1, viewer.getSerializableExtra("position"));
        assertTrue(callback.values.isEmpty());

        ZSQApp.getReactPackage().mModule1.rnCallNativeFromCallback("http://img/c.png", callback);
        Intent single = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(0, single.getSerializableExtra("position"));

        module.rnCallNativeFromCallback("not a url", callback);
        assertEquals("error", callback.values.get(0));
    }

    @Test
    public void aChoiceListResolvesTheTappedIndexAndCallNativeDialsTheNumber() {
        AnnouncementManageActivity screen = Robolectric.buildActivity(AnnouncementManageActivity.class, withType(AnnouncementManageActivity.class, "announce")).setup().get();
        AnnouncementManageModule module = ZSQApp.getReactPackage().mModule1;
        Recorder chosen = new Recorder();
        module.rnCallNativeFromPromise("置顶,删除,取消", chosen);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        RecyclerView rows = dialog.findViewById(com.meltavel.sc.R.id.recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.getChildAt(1).performClick();
        assertEquals("1", chosen.values.get(0));
        assertFalse(dialog.isShowing());

        module.rnCallNative("10086");
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void commModuleEchoesAndGivesTheSessionAsConstants() {
        Robolectric.buildActivity(NoticeListActivity.class, withType(NoticeListActivity.class, "noticeList")).setup();
        CommModule module = new CommModule(ZSQApp.getReactPackage().mModule.mContext);
        assertEquals("token-1", module.getConstants().get("accessToken"));
        Recorder callback = new Recorder();
        module.rnCallNativeFromCallback("x", callback);
        module.rnCallNativeFromPromise("y", callback);
        assertEquals("处理结果：x", callback.values.get(0));
        assertEquals("处理结果：y", callback.values.get(1));
        module.nativeCallRn("home");
        assertTrue(reactContext().getJSCalls().contains("RCTDeviceEventEmitter.emit [jumpTo, {route=home}]"));
    }
}
