/*
 * Handles JPush broadcasts and turns them into app actions, catching and logging any Exception
 * from every branch in one place. A registration broadcast uploads the device ID. A received or
 * opened notification parses the EXTRA JSON into a JGMessageBean and passes it to
 * dispatchPushMessage. An opened notification can first require login, then either route through
 * pushMessageIntent, which reads type, targetValue and filledMap from forward_value, or open the
 * home screen. Connection and date changes are re-posted as CommonAction events through
 * DataTransmissionProvider.
 */
package com.meltavel.sc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.jpush.JGMessageBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.CommonBusinessUtils;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.componentservice.utils.YcLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
  */
public class JpushReceiver extends BroadcastReceiver {

    public JpushReceiver(){

    }

    /**
     * Called from the registration branch to send the JPush registration ID to the server through
     * CommonBusinessUtils.
     */
    public void UplodeDeviceInfor(Context context,String rei){

        CommonBusinessUtils.upLoadDeviceInfor(context, rei);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any Exception thrown below ends in the catch at the bottom and is only logged. This
        // covers Gson parse errors and bad casts inside dispatchPushMessage, and null bundles or
        // extras.
        try {
            YcLogUtil.d("[JpushReceiver] 用户接受到了消息"+intent.getData());
            Bundle bundle = intent.getExtras();
            LogUtils.log("JpushReceiver："+intent.getAction());
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String rei = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.log("JpushReceiver--"+ rei);
                UplodeDeviceInfor(context,rei);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                // 自定义消息不做处理

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                String extras =  bundle.getString("cn.jpush.android.EXTRA");
                // If the EXTRA string is absent, extras.toString() throws before dispatch and the outer
                // catch logs it.
                System.out.println("jPush 自定义推送消息到首页处理 "+extras.toString());

                // An empty EXTRA string is skipped; only non-empty JSON is dispatched, with
                // isReceived set to true.
                if (extras.length() > 0) {
                    dispatchPushMessage(true, context, bundle, extras);
                }

                YcLogUtil.d("[JpushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                YcLogUtil.d("[JpushReceiver] 用户点击打开了通知");
                // 接着在服务器下推过来的JSON中获取自己需要的字段key-value键值对
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                // A missing EXTRA makes length() throw a NullPointerException, which the outer
                // catch logs, so nothing is dispatched.
                if (extras.length() > 0) {
                    dispatchPushMessage(false, context, bundle, extras);
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                YcLogUtil.d("[JpushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the broadcast carries no connection-change flag.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                YcLogUtil.w("[JpushReceiver]" + intent.getAction() + " connected state change to " + connected);
                DataTransmissionProvider.getInstance().sendMessage(new CommonAction("net_connected_change", connected));
            } else if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) { // 监听到日期改变
                DataTransmissionProvider.getInstance().sendMessage(new CommonAction("date_charge", null));
            } else {
                YcLogUtil.d("[JpushReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            YcLogUtil.e("" + e);
        }
    }
    // 处理推送消息：收到通知或点开通知
    public void dispatchPushMessage(boolean isReceived, Context context, Bundle bundle, String extras) {
        // Malformed JSON makes Gson throw an unchecked JsonSyntaxException. It is not caught here
        // and reaches the catch in onReceive.
        JGMessageBean messageBean = new Gson().fromJson(extras, JGMessageBean.class);
        final String forward_value = messageBean.getForward_value(); //这个有的时候是json格式
        String is_jump = messageBean.getIs_jump();
        String is_pop = messageBean.getIs_pop();
        String pop_value = messageBean.getPop_value();
        if (isReceived) { // 收到通知消息
            try {
                JSONObject json = null;
                json = new JSONObject(forward_value);
                // get throws JSONException when targetValue is absent; the catch below only prints
                // it. toString turns non-string values into text.
                String type = json.get("targetValue").toString();
                routeToTarget(context, type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else { // 点开推送消息
            // Stays false when forward_value is empty, cannot be parsed, or lacks isNeedLogin. A
            // non-string isNeedLogin throws ClassCastException, which escapes to onReceive.
            boolean isNeedLogin = false;
            try {
                if (!TextUtils.isEmpty(forward_value)) {
                    JSONObject json = new JSONObject(forward_value);
                    String isNeedLoginStr = (String) json.get("isNeedLogin");
                    if ("YES".equals(isNeedLoginStr)) {
                        isNeedLogin = true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only when login is required and the user is logged out does this open the login
            // route. It then returns, so the pushed target is not opened.
            if(isNeedLogin){
                if (!SharedPreferenceHelper.getLoginStatus()) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                    return;
                }
            }
            // Only the exact string "YES" leads to the targeted route; any other value, including
            // null, opens the home screen.
            if ("YES".equals(is_jump)) {
                pushMessageIntent(context, extras, bundle, true);
            } else {
                ARouter.getInstance().build("/home/HomeNewActivity").navigation();
            }
        }
    }
    public final void routeToTarget(Context context, String type) {


    }

    // 打开自定义的Activity
    public void pushMessageIntent(Context context, String extras, Bundle bundle,boolean isAddFlags) {
        JGMessageBean messageBean = new Gson().fromJson(extras, JGMessageBean.class);
        final String forward_value = messageBean.getForward_value(); //这个有的时候是json格式
        String type = "";
        String targetValue = "";
        JSONObject json = null;
        try {
            json = new JSONObject(forward_value);
            // A missing type, targetValue or filledMap throws JSONException, so nothing is routed.
            // targetValue must be a JSON string or the cast throws.
            type = json.get("type").toString();
            targetValue = (String) json.get("targetValue");
            String filledMapString = json.getString("filledMap");
            Log.i("fyg","获取后台返回extra:" + extras +"--type："+type +
                    "--targetValue:"+targetValue+"--filledMapString:"+filledMapString);
            // Types are compared exactly, case included. For
            // {"type":"LOCAL_APP","targetValue":"x","filledMap":"{}"} the call becomes
            // routeTo(null,"x","{}"). REMOTE_HTML5 and unknown types do nothing.
            if(type.equals(REMOTE_HTML5)){
                // 远程H5不做处理
            }else if(type.equals(LOCAL_HTML5) || type.equals(LOCAL_APP)){
                HomeRouterManager.routeTo(null,targetValue,filledMapString);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.log("e:"+e.getMessage());
        }
    }

    /**
     * Values that the type field of forward_value is compared against in pushMessageIntent.
     */
    public static final String REMOTE_HTML5 = "REMOTE_HTML5"; // 远程H5地址
    public static final String LOCAL_HTML5 = "LOCAL_HTML5"; // 本地H5地址
    public static final String LOCAL_APP = "LOCAL_APP"; // 本地映射地址 路由
}
