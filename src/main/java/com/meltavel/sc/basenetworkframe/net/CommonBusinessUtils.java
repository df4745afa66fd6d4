/*
 * Gets an access token for calls made before login, and sends device and log data through
 * ApiInterface services built by RxService. Both token methods build one signed request from a
 * single random 16-digit string. That string is RSA-encrypted for one field, AES-encrypted inside
 * the content signature, and AES-encrypted again inside the Base64 define token, so all three must
 * come from the same value. getNoStatueToken only stores the token in SharedPreferenceHelper.
 * getNoStatueTokenSyc also caches it in accessToken and returns it. Async calls run on a new
 * thread and deliver results on the main thread.
 */
package com.meltavel.sc.basenetworkframe.net;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MD5Util;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.req.UplodeDeviceReq;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.NoStatusTokenRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.UplodeDeviceRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.encrypts.MyEncryUtils;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;

import java.io.IOException;

import retrofit2.Call;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 公共方法工具类
 */
public class CommonBusinessUtils {
    /**
     * Last token from getNoStatueTokenSyc. It stays empty until a response body arrives, and
     * getNoStatueToken never updates it.
     */
    public static String accessToken = "";
    public static final String grant_type = "device_client_credentials";
    /**
     * 获取自定义的token
     */
    public static String getDefineToken(String randomStr){
        String encryptKey = new MyEncryUtils().getStringByAes(randomStr,MyEncryUtils.PASSWORD);
        String androidID = FraCommUtil.getUniqueID();
        long millisTime = System.currentTimeMillis();
        // Five colon-separated fields in fixed order: client id, encrypted key, the literal
        // ANDROID, the device id and the current time in milliseconds.
        String signStr = MyEncryUtils.CLIENTID + ":"+encryptKey + ":ANDROID:" + androidID + ":" + millisTime;
        // Base64.DEFAULT wraps its output with line breaks and ends it with a newline, and
        // getBytes uses the platform charset.
        String reulst = Base64.encodeToString(signStr.getBytes(), Base64.DEFAULT);
        LogUtils.log("timestamp:" + millisTime);
        return reulst;
    }

    /**
     * 获取未登录的访问凭证
     */
    public static void getNoStatueToken() {
        MyEncryUtils secretUtils = new MyEncryUtils();
        String timestamp = secretUtils.getTimestamp();//获取时间戳
        String first16KeyStr = secretUtils.getRandomString16();//获取随机16位的字符串
        // The same first16KeyStr must feed the RSA field, the content signature and
        // getDefineToken, or the three values will not match each other.
        String encrypt16KeyStr = secretUtils.getEncryptKeyByRSA(first16KeyStr);//使用rsa上使用常量加密
        RxService.createApi(ApiInterface.class).
                postNoStatusToken(encrypt16KeyStr,timestamp,
                        secretUtils.getNoStatusContentMd5(first16KeyStr,timestamp),
                        grant_type, getDefineToken(first16KeyStr))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoStatusTokenRsp>() {
                    @Override
                    public void call(NoStatusTokenRsp noStatusTokenRsp) {
                        // Only a non-null token is saved. An error goes to the empty handler
                        // below, so the stored token keeps its earlier value.
                        if (noStatusTokenRsp != null && noStatusTokenRsp.getAccess_token() != null) {
                            SharedPreferenceHelper.setAccessToken(noStatusTokenRsp.getAccess_token());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * 获取未登录的访问凭证
     */
    public static synchronized String getNoStatueTokenSyc() {
        MyEncryUtils secretUtils = new MyEncryUtils();
        String timestamp = secretUtils.getTimestamp();//获取时间戳
        String first16KeyStr = secretUtils.getRandomString16();//获取随机16位的字符串
        String encrypt16KeyStr = secretUtils.getEncryptKeyByRSA(first16KeyStr);//使用rsa上使用常量加密
        Call<NoStatusTokenRsp> noStatusTokenRspCall = RxService.createApi(ApiInterface.class).postNoStatusTokenSyc(encrypt16KeyStr, timestamp, secretUtils.getNoStatusContentMd5(first16KeyStr, timestamp),
                grant_type, getDefineToken(first16KeyStr));
        try {
            // body is null for a non-success response, and accessToken then keeps its previous
            // value.
            NoStatusTokenRsp noStatusTokenRsp=noStatusTokenRspCall.execute().body();
            if(noStatusTokenRsp!=null){
                // A response with no access_token stores null and returns null.
                accessToken = noStatusTokenRsp.getAccess_token();
                SharedPreferenceHelper.setAccessToken(accessToken);
            }
        } catch (IOException e) {
            // On an IOException the method falls through and returns the previous accessToken.
            e.printStackTrace();
        }
        return accessToken;
    }

    /**
     * Fire-and-forget: both the response and any error are discarded.
     */
    public static void postLog(UplodeDeviceReq req) {
        RxService.createApi(ApiInterface.class).postUplodeDeviceLog(req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonBean>() {
                    @Override
                    public void call(BaseCommonBean baseCommonBean) {}
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * 上传设备信息
     *
     * @param context
     */
    public static void upLoadDeviceInfor(Context context, String jPushId) {
        String versionName = FraCommUtil.getVersionName(context);
        int versionCode = FraCommUtil.getVersionCode(context);
        String osVersion = android.os.Build.VERSION.RELEASE;
        //厂商名称
        String osName = android.os.Build.MANUFACTURER;
        //设备型号
        String deviceModule = Build.MODEL;
        UplodeDeviceReq req = new UplodeDeviceReq();
        // The version code is sent as a decimal string, so 12 becomes "12".
        req.setAppVersionCode("" + versionCode);
        req.setAppVersion(versionName);
        req.setOsVersion(osVersion);
        req.setOsName(osName);
        req.setDeviceModule(deviceModule);
        req.setVendorType("JIGUANG");
        req.setVendorClientId(jPushId);
        LogUtils.log("上传设备信息（极光推送）：" + jPushId);
        String uploadDeviceSignatureStr = MD5Util.md5(req.toString());
        // The result and any failure are ignored, so a failed upload is not retried or reported.
        RxService.createApi(ApiInterface.class).postUplodeDevice(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UplodeDeviceRsp>() {
                    @Override
                    public void call(UplodeDeviceRsp uplodeDeviceRsp) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

}
