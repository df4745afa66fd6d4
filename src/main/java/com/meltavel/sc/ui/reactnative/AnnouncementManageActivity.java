/*
 * Shows the React Native component "AnnouncementManageModule" in a page opened through the ARouter
 * path /app/AnnouncementManageActivity. On create it reads the rn_type extra, subscribes to the
 * event bus, passes rn_type to mModule.nativeCallRn and hands itself to mModule1. An "rn_fish"
 * event closes it. On destroy it unsubscribes and detaches the cached React root views stored
 * under three module names, this one included.
 */
package com.meltavel.sc.ui.reactnative;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.ReactActivity;
import com.meltavel.sc.ZSQApp;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.manager.action.WorderOrderAction;
import com.meltavel.sc.ui.reactnative.preloadreact.ReactNativePreLoader;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/app/AnnouncementManageActivity")
public class AnnouncementManageActivity extends ReactActivity {

    @Nullable
    @Override
    public String getMainComponentName() {
        return "AnnouncementManageModule";
    }
    @Autowired(name = "rn_type")
    public String rnType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before nativeCallRn below, otherwise rnType is still null there.
        ARouter.getInstance().inject(this);
        // Registering only when not yet registered keeps this instance from being subscribed
        // twice; onDestroy mirrors the check before unregistering.
        if (!DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().register(this);
        }
        ZSQApp.getReactPackage().mModule.nativeCallRn(rnType);
        ZSQApp.getReactPackage().mModule1.setAnnouncementManageActivity(this);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().unregister(this);
        }
        // Each detach only removes the cached view from its current parent; the views stay in
        // ReactNativePreLoader's map for reuse.
        ReactNativePreLoader.deatchView("NoticeListModule");
        ReactNativePreLoader.deatchView("AnnouncementManageModule");
        ReactNativePreLoader.deatchView("NoticeManageModule");
    }
    @Subscribe
    public void onEvent(WorderOrderAction event) {
        String action = event.getType();
        // A switch on a String throws NullPointerException if getType returns null; every type
        // other than "rn_fish" is ignored.
        switch (action) {
            case "rn_fish"://  页面退出
                finish();
                break;
            default:
                break;
        }

    }
}
