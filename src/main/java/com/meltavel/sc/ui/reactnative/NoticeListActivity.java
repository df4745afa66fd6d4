/*
 * Hosts the React Native component "NoticeListModule" behind the ARouter path
 * /app/NoticeListActivity. During onCreate it injects rn_type from the intent, joins the event
 * bus, logs rn_type, sends it through mModule.nativeCallRn and registers itself with mModule via
 * setNoticeListActivity. An "rn_fish" event finishes the page. onDestroy leaves the bus and
 * detaches the three cached root views named there from whatever layout holds them.
 */
package com.meltavel.sc.ui.reactnative;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.ReactActivity;
import com.meltavel.sc.ZSQApp;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.manager.action.WorderOrderAction;
import com.meltavel.sc.ui.reactnative.preloadreact.ReactNativePreLoader;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/app/NoticeListActivity")
public class NoticeListActivity extends ReactActivity {

    @Nullable
    @Override
    public String getMainComponentName() {
        return "NoticeListModule";
    }

    @Autowired(name = "rn_type")
    public String rnType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to precede the logging and nativeCallRn calls, which read rnType.
        ARouter.getInstance().inject(this);
        // The isRegistered guard prevents a duplicate registration of the same activity.
        if (!DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().register(this);
        }
        LogUtils.i(rnType);
        ZSQApp.getReactPackage().mModule.nativeCallRn(rnType);
        ZSQApp.getReactPackage().mModule.setNoticeListActivity(this);


    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().unregister(this);
        }
        // After detaching, each cached view has no parent, so it can be added to another layout
        // later.
        ReactNativePreLoader.deatchView("NoticeListModule");
        ReactNativePreLoader.deatchView("AnnouncementManageModule");
        ReactNativePreLoader.deatchView("NoticeManageModule");
    }
    @Subscribe
    public void onEvent(WorderOrderAction event) {
        String action = event.getType();
        // If getType returns null the String switch throws NullPointerException; unknown types
        // fall to default and do nothing.
        switch (action) {
            case "rn_fish"://  页面退出
                finish();
                break;
            default:
                break;
        }

    }
}
