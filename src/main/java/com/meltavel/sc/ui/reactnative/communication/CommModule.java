/*
 * Offers React Native, under the name "CommModule", the same back, logout, event and phone-call
 * methods as the announcement bridge, but delivers appId, clientId and any access token as module
 * constants instead of through a promise. Its callback and promise methods only echo the parameter
 * after a fixed prefix.
 */
package com.meltavel.sc.ui.reactnative.communication;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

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
import com.meltavel.sc.basenetworkframe.bean.app.WorkOrderEntity;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.utils.YcLogUtil;
import com.meltavel.sc.manager.action.WorderOrderAction;

import java.util.HashMap;
import java.util.Map;

/**
 * 通信功能
 */
public class CommModule extends ReactContextBaseJavaModule {
    public ReactApplicationContext mContext;
    public static final String MODULE_NAME = "CommModule";
    public static final String EVENT_NAME = "jumpTo";
    public static final String EVENT_NAME1 = "getPatchImgs";


    public CommModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    //App信息注入（包括appId,accessToken,clientId）
    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // The token is included only when a session exists at the moment the constants are read;
        // otherwise no accessToken key is present.
        Map<String, Object> constants = new HashMap<>();
        constants.put("appId", "prop-pro-android");

        constants.put("clientId", FraCommUtil.getUniqueID());
        if (LoginManager.getInstance().getSessionInfo() != null){
            constants.put("accessToken",LoginManager.getInstance().getSessionInfo().getAccess_token());
        }
        return constants;
    }



    //退出登录
    @ReactMethod
    private void goLogin(){
        LoginManager.getInstance().logout();
    }

    @ReactMethod
    private void goBack() {//  返回上页
        DataTransmissionProvider.getInstance()
                .sendMessage(new WorderOrderAction("rn_fish", new WorkOrderEntity()));
    }

    //当Natvive事件触发时，通过一下方法向RN传递数据，并在js监听
    public void nativeCallRn(String params) {
        // Each call emits two "jumpTo" events: the raw string, then a map carrying it under the
        // "route" key.
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(EVENT_NAME, params);


        WritableMap params1 = Arguments.createMap();
        params1.putString("route", params);
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(EVENT_NAME, params1);
        YcLogUtil.e(params);
    }


    //供RN调用的Native方法
    @ReactMethod
    public void rnCallNative(String param) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // The parameter is appended to "tel:" unchanged and used as the number to dial.
        intent.setData(Uri.parse("tel:" + param));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @ReactMethod
    public void rnCallNativeFromCallback(String param, Callback callback) {
        // Replies through the callback with a fixed prefix followed by the parameter.
        callback.invoke("处理结果：" + param);
    }

    @ReactMethod
    public void rnCallNativeFromPromise(String param, Promise promise) {
        Log.e("---","adasdasda");
        // Resolves at once with the same prefix and parameter as the callback variant.
        promise.resolve("处理结果：" + param);
    }
}
