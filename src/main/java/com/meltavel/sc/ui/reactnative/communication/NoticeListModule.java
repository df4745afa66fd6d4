/*
 * Bridges the notice-list React Native screen to native Android. JavaScript calls the @ReactMethod
 * entry points to read app and login details or permissions, place a phone call, open an image
 * viewer, pick from a bottom dialog, go back or log out. nativeCallRn pushes route events the
 * other way. The fields resources, textString and result are scratch state shared by the image and
 * dialog calls, and each call clears them first. The owning NoticeListActivity must be handed in
 * through setNoticeListActivity before rnCallNativeFromPromise runs, because the dialog is built
 * on it.
 */
package com.meltavel.sc.ui.reactnative.communication;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.basenetworkframe.bean.app.WorkOrderEntity;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.utils.YcLogUtil;
import com.meltavel.sc.manager.action.WorderOrderAction;
import com.meltavel.sc.ui.reactnative.NoticeListActivity;
import com.meltavel.sc.ui.ticket.videoimage.VideoImageActivity;
import com.meltavel.smart_sdk.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NoticeListModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "NoticeListModule";
    public static final String EVENT_NAME = "jumpTo";
    public static final String EVENT_NAME1 = "getPatchImgs";
    /**
     * Image entries built by rnCallNativeFromCallback and handed to VideoImageActivity; rebuilt
     * from empty on every call.
     */
    public ArrayList<ResourcesEntity> resources = new ArrayList<>();

    public ReactApplicationContext mContext;
    public NoticeListActivity noticeListActivity;
    public String result;
    /**
     * Promise of the latest rnCallNativeFromPromise call, resolved later from the dialog's row-tap
     * listener.
     */
    public Promise mpromise;
    /**
     * Dialog rows split from the comma-separated message of rnCallNativeFromPromise.
     */
    public ArrayList<String> textString = new ArrayList<>();

    public NoticeListModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        mContext = reactApplicationContext;

    }

    /**
     * Resolves with a JSON string holding appId and the device clientId, plus the access token
     * only when a session exists.
     */
    @ReactMethod
    public void appInfo(String a, Promise promise) {
        Map<String, Object> constants = new HashMap();
        constants.put("appId", "prop-pro-android");
        constants.put("clientId", FraCommUtil.getUniqueID());
        if (LoginManager.getInstance().getSessionInfo() != null) {
            constants.put("accessToken", LoginManager.getInstance().getSessionInfo().getAccess_token());
        }
        promise.resolve(GsonUtil.toJson(constants));
    }

    @ReactMethod
    public void appPermission(String a, Promise promise) {
        // Resolves with the reactNativePermission field of the stored user info.
        promise.resolve(LoginManager.getInstance().getUserInfoOld().reactNativePermission);
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // Constants are read by the JS side when the module loads, so only the fixed appId is
        // offered here; session-dependent values come through appInfo instead.
        final Map<String, Object> constants = new HashMap<>();
        constants.put("appId", "prop-pro-android");
        return constants;
    }

    @Override
    public String getName() {
        // JavaScript reaches this module as NativeModules.NoticeListModule.
        return MODULE_NAME;
    }

    /**
     * Sends the route on the jumpTo event twice, first as a bare string and then wrapped as
     * {route: roule}, so a JS listener receives both forms for one call.
     */
    public void nativeCallRn(String roule) {
        mContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(EVENT_NAME, roule);
        WritableMap params = Arguments.createMap();
        params.putString("route", roule);
        mContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(EVENT_NAME, params);
        YcLogUtil.e(roule);
    }


    @ReactMethod
    public void rnCallNative(String methodName) {
        // ACTION_CALL dials the tel: number at once without showing the dialer, which on Android
        // requires the CALL_PHONE permission.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + methodName);
        intent.setData(data);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @ReactMethod
    private void goBack() {
        // Posts a WorderOrderAction tagged "rn_fish" with an empty WorkOrderEntity on the
        // DataTransmissionProvider bus; subscribers to that tag react to it.
        DataTransmissionProvider.getInstance().sendMessage(new WorderOrderAction("rn_fish", new WorkOrderEntity()));
    }

    @ReactMethod
    public void rnCallNativeFromCallback(String message, Callback callback) {
        result = "";
        resources.clear();
        textString.clear();
        result = message;
        int position = 0;
        // Only messages starting with "http" open the viewer; anything else answers the callback
        // with "error", and the callback is never invoked on success.
        if (result.startsWith("http")) {
            // A single URL with no comma becomes one image shown at position 0.
            if (!(result.contains(","))) {
                ResourcesEntity resourcesEntity = new ResourcesEntity();
                resourcesEntity.type = "IMAGE";
                resourcesEntity.thumbnails = "";
                resourcesEntity.url = result;
                resources.add(resourcesEntity);
            } else {
                // image urls, followed by the index of the image to show first
                String[] results = result.split(",");
                for (int i = 0; i < results.length; i++) {
                    if (i < results.length - 1) {
                        ResourcesEntity resourcesEntity = new ResourcesEntity();
                        resourcesEntity.type = "IMAGE";
                        resourcesEntity.thumbnails = "";
                        resourcesEntity.url = results[i];
                        resources.add(resourcesEntity);
                    } else {
                        position = Integer.parseInt(results[i]);
                    }
                }
            }
            Intent intentGourd = new Intent(mContext, VideoImageActivity.class);
            Bundle bundlenongye = new Bundle();
            // The list travels under the key "VideoImageActivity" and the start index under
            // "position".
            bundlenongye.putSerializable("VideoImageActivity", resources);
            bundlenongye.putSerializable("position", position);
            intentGourd.putExtras(bundlenongye);
            intentGourd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intentGourd);
        } else {
            callback.invoke("error");
        }

    }


    @ReactMethod
    public void rnCallNativeFromPromise(String message, Promise promise) {
        // Stored in a field so the anonymous listener below can resolve it once a row is tapped.
        mpromise = promise;
        YcLogUtil.e(message);
        result = "";
        resources.clear();
        textString.clear();
        result = message;
        // Each comma-separated field becomes one dialog row; for example, "Edit,Delete,Cancel"
        // gives three rows indexed 0 to 2.
        String[] result1 = result.split(",");
        for (int i = 0; i < result1.length; i++) {
            textString.add(result1[i]);
        }
        // Built on noticeListActivity rather than mContext, because a dialog window needs an
        // Activity context.
        final ShowDialog dialog=new ShowDialog(noticeListActivity,0,textString);
        dialog.show();
        dialog.setOnBackClickListener(new ShowDialog.OnBackClickListener() {
            @Override
            public void onBackClick(int position) {
                // Resolves with the tapped row index as a string, for example "2" for the third
                // row, then closes the dialog.
                mpromise.resolve("" + position);
                dialog.dismiss();
            }
        });
    }

    @ReactMethod
    private void goLogin() {
        // Ends the current session through LoginManager.
        LoginManager.getInstance().logout();
    }

    /**
     * The hosting activity calls this before JS invokes rnCallNativeFromPromise, which builds its
     * dialog on this reference.
     */
    public void setNoticeListActivity(NoticeListActivity noticeListActivity) {
        this.noticeListActivity = noticeListActivity;
    }
}
