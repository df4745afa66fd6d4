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
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.ZSQApp;
import com.meltavel.sc.ui.reactnative.communication.NoticeListModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The notice screens (notice list, announcement management, notice management) open from their
 * routes on the app's React host, hand the route type to JS and give their module the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
    }

    private static <T extends Activity> T open(String route, String type, Class<T> screen) {
        ARouter.getInstance().build(route).withString("rn_type", type).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void eachScreenOpensFromItsRouteWithItsModuleAndTheRouteType() throws Exception {
        NoticeListActivity list = open("/app/NoticeListActivity", "noticeList", NoticeListActivity.class);
        assertEquals("NoticeListModule", list.getMainComponentName());
        NoticeListModule listModule = ZSQApp.getReactPackage().mModule;
        assertSame(listModule, reactContext().getNativeModule(NoticeListModule.class));
        assertSame(list, listModule.noticeListActivity);
        assertTrue(reactContext().getJSCalls().contains("RCTDeviceEventEmitter.emit [jumpTo, noticeList]"));
        assertTrue(reactContext().getJSCalls().contains("RCTDeviceEventEmitter.emit [jumpTo, {route=noticeList}]"));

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
}
