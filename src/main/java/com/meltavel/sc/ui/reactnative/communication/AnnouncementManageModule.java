/*
 * Exposes native functions to React Native under the name "AnnouncementManageModule": app identity
 * and access token, permissions, going back, logout, placing a phone call, opening an image viewer
 * and showing a choice dialog. Native code pushes routes to scripts through nativeCallRn. The
 * image and dialog methods share the result, resources and textString fields and clear them on
 * every call, and the dialog needs setAnnouncementManageActivity to have supplied an activity
 * first.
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
import com.meltavel.sc.ui.reactnative.AnnouncementManageActivity;
import com.meltavel.sc.ui.ticket.videoimage.VideoImageActivity;
import com.meltavel.smart_sdk.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 公告管理功能
 */
public class AnnouncementManageModule extends ReactContextBaseJavaModule {

    public ReactApplicationContext mContext;
    public static final String MODULE_NAME = "AnnouncementManageModule";
    public static final String EVENT_NAME = "jumpTo";
    public static final String EVENT_NAME1 = "getPatchImgs";

    public Promise              mpromise;
    public String result;
    public ArrayList<ResourcesEntity> resources = new ArrayList<ResourcesEntity>();
    public ArrayList<String> textString = new ArrayList<String>();
   public AnnouncementManageActivity announcementManageActivity;

    public AnnouncementManageModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    //App信息注入（包括appId,accessToken,clientId）
    @ReactMethod
    public void appInfo(String msg,Promise promise){
        // The token is added only while a session exists, so a logged-out caller gets JSON with
        // just appId and clientId.
        Map<String, Object> map= new HashMap<>();
        map.put("appId","prop-pro-android");
        map.put("clientId", FraCommUtil.getUniqueID());
        if (LoginManager.getInstance().getSessionInfo() != null){
            map.put("accessToken",LoginManager.getInstance().getSessionInfo().getAccess_token());
        }
        promise.resolve(GsonUtil.toJson(map));
    }
    //权限注入
    @ReactMethod
    public void appPermission(String msg,Promise promise){
        // Resolves with the reactNativePermission value of the stored user info.
        promise.resolve(LoginManager.getInstance().getUserInfoOld().reactNativePermission);
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("appId", "prop-pro-android");
        return constants;
    }

    @ReactMethod
    private void goBack() {//  返回上页
        // Going back is signalled as a "rn_fish" action carrying an empty work order through the
        // app's message provider.
        DataTransmissionProvider.getInstance()
                .sendMessage(new WorderOrderAction("rn_fish", new WorkOrderEntity()));
    }

    //退出登录
    @ReactMethod
    private void goLogin(){
        LoginManager.getInstance().logout();
    }

    //当Natvive事件触发时，通过一下方法向RN传递数据，并在js监听
    public void nativeCallRn(String params) {
        // Each call emits two "jumpTo" events: first the plain string, then a map holding it under
        // "route".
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
        // ACTION_CALL dials the number directly, and NEW_TASK is needed because the start comes
        // from a non-activity context.
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + param));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @ReactMethod
    public void rnCallNativeFromCallback(String param, Callback callback) {
        result = "";
        resources.clear();
        textString.clear();
        result =param ;
        int  position ;
        // The parameter is one URL or comma-separated URLs whose last piece is the start index;
        // for example "A,B,1" with A and B starting with http gives two images opening at index 1,
        // while a lone URL opens at index 0.
        if(result.startsWith("http")) {
            if (!result.contains(",")){
          position=0;
          ResourcesEntity entity = new ResourcesEntity();
          entity.type = "IMAGE";
          entity.thumbnails = "";
          entity.url = result;
          resources.add(entity);
            }else {
                String[] split = result.split(",");
                for (int i = 0; i <split.length-1 ; i++) {
                    ResourcesEntity entity = new ResourcesEntity();
                    entity.type = "IMAGE";
                    entity.thumbnails = "";
                    entity.url = split[i];
                    resources.add(entity);
                }
                // The last piece must parse as an integer, or parseInt throws.
                position=Integer.parseInt(split[split.length-1]);
            }
            Intent intent=new Intent(mContext, VideoImageActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("VideoImageActivity",resources);
            bundle.putSerializable("position",position);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }else {
            // Input not starting with "http" is answered with "error" and no viewer opens.
            callback.invoke("error");
        }
    }

    @ReactMethod
    public void rnCallNativeFromPromise(String param, Promise promise) {
        // The promise is kept in a field and resolved later from the dialog's back-click listener
        // with the chosen position as a string.
        this.mpromise=promise;
        YcLogUtil.e(param);
        result = "";
        resources.clear();
        textString.clear();
        result = param;
        // Each comma-separated piece becomes one dialog option, in order.
        String[] split = result.split(",");
        for (int i = 0; i <split.length ; i++) {
            textString.add(split[i]);
        }
        ShowDialog       dialog                = new ShowDialog(announcementManageActivity,0,textString);
        dialog.show();
        dialog.setOnBackClickListener(new ShowDialog.OnBackClickListener() {
            @Override
            public void onBackClick(int position) {
                mpromise.resolve(""+position);
                dialog.dismiss();
            }
        });
    }

    public void setAnnouncementManageActivity(AnnouncementManageActivity announcementManageActivity) {
        this.announcementManageActivity = announcementManageActivity;
    }
}
