/*
 * Drives the three notice screens through ARouter navigation under Robolectric and checks what
 * reaches the React side: each route resolves to its activity, and the activity is set up and
 * recorded in opened so tearDown can destroy it. The JS calls and native-module fields read
 * through ReactBridgeSupport show that each screen was handed over. The second test first runs
 * HomeActivity against a FakeBackend, polls until LoginManager holds the loaded user, then asks
 * the notice module for appPermission and expects the backend's reactNativePermission string back.
 * The login user and all preferences are cleared after each test so the next one starts without
 * them.
 */
package com.meltavel.sc.ui.reactnative;

import static com.meltavel.sc.ReactBridgeSupport.call;
import static com.meltavel.sc.ReactBridgeSupport.reactContext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.ReactBridgeSupport.Answers;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.ZSQApp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.homecomponent.activity.HomeActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.ui.reactnative.communication.NoticeListModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The notice screens (notice list, announcement management, notice management) open from their
 * routes on the app's React host, hand the route type to JS and give their module the screen; the
 * permission their modules answer is the one the server gave the user at home.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {
    /**
     * Every controller built by start, in the order the screens were opened, kept so tearDown can
     * run the closing lifecycle on each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
    }

    @After
    public void tearDown() {
        // closed screens leave the shared event bus
        for (ActivityController<?> controller : opened) {
            // Runs even on screens that goBack has already marked as finishing, because finish
            // alone does not drive onDestroy under Robolectric.
            controller.pause().stop().destroy();
        }
        // Drops the user the permission test loaded and every preference it wrote (tenant map,
        // access token, open id), so a later test cannot see them.
        LoginManager.getInstance().setUserInfoOld(null);
        SharedPreferenceHelper.getPreferences().edit().clear().commit();
    }

    /**
     * Builds the activity from the given intent and runs it through setup (create, start, resume,
     * visible), then records its controller for tearDown. The intent may be null, as the home
     * screen start passes.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Navigates through ARouter with rn_type set to type and reads back the Intent that
     * Robolectric captured at application level. It checks that the Intent targets screen, then
     * starts that activity from the same Intent so the extra reaches it. It fails at assertEquals
     * if the route maps to another class, and with a NullPointerException if navigation started
     * nothing.
     */
    private <T extends Activity> T open(String route, String type, Class<T> screen) {
        ARouter.getInstance().build(route).withString("rn_type", type).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    @Test
    public void eachScreenOpensFromItsRouteWithItsModuleAndTheRouteType() throws Exception {
        NoticeListActivity list = open("/app/NoticeListActivity", "noticeList", NoticeListActivity.class);
        assertEquals("NoticeListModule", list.getMainComponentName());
        // The list module is read from the app's React package and must be the same instance the
        // React context returns, so the screen was given to the module JS actually talks to.
        NoticeListModule listModule = ZSQApp.getReactPackage().mModule;
        assertSame(listModule, reactContext().getNativeModule(NoticeListModule.class));
        assertSame(list, listModule.noticeListActivity);
        // Both forms of the jumpTo event are expected: one with the route type as a bare string,
        // and one as a map under the key route.
        assertTrue(reactContext().getJSCalls().contains("RCTDeviceEventEmitter.emit [jumpTo, noticeList]"));
        assertTrue(reactContext().getJSCalls().contains("RCTDeviceEventEmitter.emit [jumpTo, {route=noticeList}]"));

        // Each later screen is matched to its own module field: mModule1 holds the announcement
        // screen and mModule2 the notice management screen.
        AnnouncementManageActivity announcements = open("/app/AnnouncementManageActivity", "announce", AnnouncementManageActivity.class);
        assertSame(announcements, ZSQApp.getReactPackage().mModule1.announcementManageActivity);
        NoticeManageActivity manage = open("/app/NoticeManageActivity", "manage", NoticeManageActivity.class);
        assertSame(manage, ZSQApp.getReactPackage().mModule2.noticeManageActivity);
        assertTrue(reactContext().getJSCalls().contains("RCTDeviceEventEmitter.emit [jumpTo, manage]"));

        // goBack from any page finishes every open notice screen
        call(ZSQApp.getReactPackage().mModule2, "goBack");
        assertTrue(list.isFinishing());
        assertTrue(announcements.isFinishing());
        assertTrue(manage.isFinishing());
    }

    @Test
    public void thePermissionAnsweredIsTheOneTheServerGaveTheUserAtHome() throws Exception {
        // The backend is started before anything is stored and stopped in finally, so a failed
        // assertion does not leave it running.
        FakeBackend backend = new FakeBackend().start();
        try {
            // The tenant map and access token make the stored session look logged in, so
            // HomeActivity goes on to fetch the user; user_info is requested under the open id u1
            // set next.
            SharedPreferenceHelper.getPreferences().edit()
                    .putString("user_tenant_map", "{\"TSP\":{\"key\":\"TSP\",\"name\":\"工单系统\",\"sysId\":3,\"open_id\":\"u-tsp\"}}")
                    .putString("access_token", "session-1").commit();
            SharedPreferenceHelper.setUserOpenId("u1");
            // The area list and menu permission replies are empty, so home can finish loading;
            // only reactNativePermission in the user reply matters here.
            backend.on("GET", "/pro_app_api/user_info/u1", "{\"name\":\"张三\",\"reactNativePermission\":\"NOTICE_PUBLISH,NOTICE_DELETE\"}")
                    .on("GET", "/pro_app_api/area/list", "[]")
                    .on("GET", "/pro_app_api/user/permission", "{\"menuList\":[]}");
            start(HomeActivity.class, null);
            // Polls at most 250 times with a 20 ms sleep, about 5 seconds in all, idling the main
            // looper each round so callbacks posted after the reply can run. It stops as soon as
            // LoginManager holds a user.
            for (int i = 0; i < 250 && LoginManager.getInstance().getUserInfoOld() == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            // Exactly one user_info request shows the user was loaded once, from this backend.
            assertEquals(1, backend.requests("GET", "/pro_app_api/user_info/u1").size());

            open("/app/NoticeManageActivity", "NewNotice", NoticeManageActivity.class);
            Answers permission = new Answers();
            // appPermission is called with an empty first argument and an Answers collector; the
            // first value it records must equal the reactNativePermission string from the user
            // reply.
            call(ZSQApp.getReactPackage().mModule2, "appPermission", "", permission);
            assertEquals("NOTICE_PUBLISH,NOTICE_DELETE", permission.values.get(0));
        } finally {
            backend.stop();
        }
    }
}
