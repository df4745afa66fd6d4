/*
 * Displays the React Native component "NoticeManageModule" for the ARouter path
 * /app/NoticeManageActivity. onCreate injects rn_type, subscribes to the event bus, forwards
 * rn_type to mModule.nativeCallRn and passes this activity to mModule2. Receiving an "rn_fish"
 * event finishes the activity. onDestroy unsubscribes and removes the cached root views for three
 * module names from their parents.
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

@Route(path = "/app/NoticeManageActivity")
public class NoticeManageActivity extends ReactActivity {

    @Nullable
    @Override
    public String getMainComponentName() {
        return "NoticeManageModule";
    }
    @Autowired(name = "rn_type")
    public String rnType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before nativeCallRn so that call sees the injected rnType rather than null.
        ARouter.getInstance().inject(this);
        // Skipping registration when already registered avoids subscribing this instance twice.
        if (!DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().register(this);
        }
        ZSQApp.getReactPackage().mModule.nativeCallRn(rnType);
        ZSQApp.getReactPackage().mModule2.setNoticeManageActivity(this);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().unregister(this);
        }
        // Views remain cached after detaching; only their link to a parent layout is dropped.
        ReactNativePreLoader.deatchView("NoticeListModule");
        ReactNativePreLoader.deatchView("AnnouncementManageModule");
        ReactNativePreLoader.deatchView("NoticeManageModule");
    }
    @Subscribe
    public void onEvent(WorderOrderAction event) {
        String action = event.getType();
        // A null type would make this String switch throw NullPointerException; anything except
        // "rn_fish" is ignored.
        switch (action) {
            case "rn_fish":
                finish();
                break;
            default:
                break;
        }

    }
}
