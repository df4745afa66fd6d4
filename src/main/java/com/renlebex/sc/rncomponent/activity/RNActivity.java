/*
 * A React Native activity whose component name comes from RNComponent. When React Native asks for
 * that name, the activity also registers with the DataTransmissionProvider event bus, installs the
 * finish callback on RNComponent and records itself as the current RN activity. Leaving through
 * that callback, or being destroyed, clears the shared ReactNativeHost, so the next launch builds
 * a new React instance that reads the bundle name again. Destroy also drops the native callback.
 * An RnAction of type "rn_finish" with data "PayResultActivity" closes the activity.
 */
package com.renlebex.sc.rncomponent.activity;

import android.text.TextUtils;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.meltavel.sc.componentlibrary.eventbus.action.app.RnAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.renlebex.sc.rncomponent.RNComponent;
import com.renlebex.sc.rncomponent.callback.FinishCallBack;
import com.tencent.smtt.sdk.TbsReaderView;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;

@BindEventBus
public class RNActivity extends ReactActivity implements TbsReaderView.ReaderCallback, DefaultHardwareBackBtnHandler {

    @Nullable
    @Override
    public String getMainComponentName() {
        // The isRegistered check keeps a repeated call of this method from registering the
        // activity twice.
        if (!DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().register(RNActivity.this);
        }

        // Replaces any earlier finish callback, so RNComponent.goBack always closes the most
        // recent RNActivity that resolved its name.
        RNComponent.getInstance().setFinishCallBack(new FinishCallBack() {
            @Override
            public void goBack() {
                // goBack reaches here from a bridge method, which runs off the UI thread, so
                // clearing the host is queued on the UI thread while finish() is called directly.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hostForFinish(RNActivity.this).clear();
                    }
                });

                finish();
            }
        });

        RNComponent.getInstance().setRNActivity(RNActivity.this);

        // Returns null if setModuleName was never called.
        return RNComponent.getInstance().getModuleName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().unregister(this);
        }

        // Runs after super.onDestroy; the host may already have been cleared by goBack. Clearing
        // the native callback makes later goNative calls do nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hostForDestroy(RNActivity.this).clear();
                RNComponent.getInstance().setNativeCallBack(null);
            }
        });
    }

    public static ReactNativeHost hostForFinish(RNActivity mActivity) {
        return mActivity.getReactNativeHost();
    }

    public static ReactNativeHost hostForDestroy(RNActivity mActivity) {
        return mActivity.getReactNativeHost();
    }


    @Subscribe
    public void onEvent(RnAction rnAction) {
        // TextUtils.equals accepts nulls, but the cast needs getData to be a CharSequence; any
        // other type throws ClassCastException before the comparison.
        if (TextUtils.equals(rnAction.getType(), "rn_finish") && TextUtils.equals((CharSequence) rnAction.getData(), "PayResultActivity")) {
            finish();
        }
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }
}
