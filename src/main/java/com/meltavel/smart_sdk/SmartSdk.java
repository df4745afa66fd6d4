/*
 * Holds the SDK's process-wide setup in static fields and hands out the service singletons. init
 * or initForZh must run first. They store the context and appConfig, derive hostUrl and
 * buildTypeName from appConfig through NetworkCommonUtils, and fall back to a fixed client code
 * when none is given. They also set up BleManager with two retries. The object returned by
 * getInstance has no fields of its own: its getters and setters read and write the same static
 * fields, so every caller sees one shared configuration. The host choice depends on versionType at
 * the moment init runs, and setVerisonType recomputes hostUrl later from the stored appConfig.
 */
package com.meltavel.smart_sdk;

import android.content.Context;
import android.text.TextUtils;

import com.torbezo.BleManager;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonBean;
import com.meltavel.smart_sdk.networkframe.helper.SmartSdkSpHelper;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;
import com.meltavel.smart_sdk.service.common.CommonService;
import com.meltavel.smart_sdk.service.egs.EGSService;
import com.meltavel.smart_sdk.service.fmp.FMPService;
import com.meltavel.smart_sdk.service.ums.UMSService;
import com.meltavel.smart_sdk.utils.NetworkCommonUtils;

import java.util.HashMap;
import java.util.Map;

/*SDK初始化*/

public class SmartSdk {

    /**
     * Stored by init or initForZh and passed on to BleManager; null until one of them runs.
     */
    public static Context context;
    public static NetworkListener networkListener;
    public static String appConfig;
    public static String appVersionName;
    public static String buildTypeName;
    public static String clientCode;
    public static String hostUrl;
    public static SmartSdk instance;
    /**
     * Defaults to the new login variant, so init picks NetworkCommonUtils.getHost unless
     * setVerisonType(false) ran before it.
     */
    public static String versionType = "login_verison_new";
    /**
     * Built only by initCommonBean, which init does not call, so after init alone it stays null
     * until initForZh or clearCommonBean runs.
     */
    public static CommonBean commonBean;

    /**
     * 初始化App重点数据，
     * @param context
     * @param appConfig
     * @param appVersionName app版本名
     * @param clientCode 为空时使用 MAINSIAPPB
     */
    public static void init(Context context,String appConfig,String appVersionName,String clientCode){
        SmartSdk.context = context;
        SmartSdk.appConfig = appConfig;
        if(TextUtils.equals("login_verison_new",versionType)) {
            hostUrl = NetworkCommonUtils.getHost(SmartSdk.appConfig);
        }else{
            hostUrl = NetworkCommonUtils.getHostOld(SmartSdk.appConfig);
        }
        buildTypeName = NetworkCommonUtils.getBuildTypeName(SmartSdk.appConfig);
        SmartSdk.appVersionName = appVersionName;
        // TextUtils.isEmpty treats both null and "" as empty, so either one yields the default
        // code.
        if(TextUtils.isEmpty(clientCode)){
            SmartSdk.clientCode = "MAINSIAPPB";
        }else{
            SmartSdk.clientCode = clientCode;
        }
        // BleManager is initialised before getInstance is asked for it, and the retry count of 2
        // is applied again on every init call.
        BleManager.init(SmartSdk.context);
        BleManager.getInstance(SmartSdk.context).setRetryNum(2);
    }

    /**
     * 初始化App重点数据，
     * @param context
     * @param appConfig
     * @param appVersionName app版本名
     * @param clientCode 为空时使用 MAINSIAPPB
     * @param zhCode 不为空时按其获取host
     */
    public static void initForZh(Context context,String appConfig,String appVersionName,String clientCode,String zhCode){
        SmartSdk.context = context;
        SmartSdk.appConfig = appConfig;
        // A non-empty zhCode overrides the versionType choice: with zhCode "X" the host comes from
        // getHostForZH(appConfig, "X") whatever versionType holds.
        if(TextUtils.isEmpty(zhCode)) {
            if (TextUtils.equals("login_verison_new", versionType)) {
                hostUrl = NetworkCommonUtils.getHost(SmartSdk.appConfig);
            } else {
                hostUrl = NetworkCommonUtils.getHostOld(SmartSdk.appConfig);
            }
        }else{
            hostUrl = NetworkCommonUtils.getHostForZH(SmartSdk.appConfig,zhCode);
        }
        buildTypeName = NetworkCommonUtils.getBuildTypeName(SmartSdk.appConfig);
        SmartSdk.appVersionName = appVersionName;
        if(TextUtils.isEmpty(clientCode)){
            SmartSdk.clientCode = "MAINSIAPPB";
        }else{
            SmartSdk.clientCode = clientCode;
        }
        BleManager.init(SmartSdk.context);
        BleManager.getInstance(SmartSdk.context).setRetryNum(2);
        // Unlike init, this path also rebuilds commonBean, which reloads the stored user token.
        initCommonBean();
    }

    public static Context getContext(){
        return context;
    }
    /**
     * Created lazily on first call; it carries no state, since all data lives in the static
     * fields.
     */
    public static SmartSdk getInstance(){
        if(instance == null){
            instance = new SmartSdk();
        }
        return instance;
    }

    public String getAppVerisonName(){
        return appVersionName;
    }
    public String getBuildTypeName() {
        return buildTypeName;
    }
    public String getClientCode() {
        return clientCode;
    }
    public String getHostUrl(){
        return hostUrl;
    }
    public NetworkListener getNetworkListener(){
        return networkListener;
    }
    public void setNetworkLinstener(NetworkListener networkListener){
        SmartSdk.networkListener= networkListener;
    }
    public String getVerisonType(){
        return versionType;
    }
    /**
     * Switches versionType and recomputes hostUrl at once from appConfig, so it relies on
     * appConfig already stored by init; true selects getHost and false selects getHostOld.
     */
    public void setVerisonType(boolean loginVerisonNew){
        if(loginVerisonNew){
            versionType = "login_verison_new";
            hostUrl = NetworkCommonUtils.getHost(appConfig);
        }else{
            versionType = "login_verison_old";
            hostUrl = NetworkCommonUtils.getHostOld(appConfig);
        }
    }

    public CommonService getCommonService(){
        return CommonService.getInstance();
    }
    public FMPService getFMPServcice(){
        return FMPService.getInstance();
    }
    public UMSService getUMSService(){
        return UMSService.getInstance();
    }
    public EGSService getEGSService(){
        return EGSService.getInstance();
    }

    /**
     * Replaces commonBean with a fresh one whose map has a single "PORTAL" entry holding an empty
     * AppKeyInfoBean, and copies the x-user token from SmartSdkSpHelper. Any menus, session or
     * oauth data in the previous bean is dropped.
     */
    public static void initCommonBean(){
        commonBean = new CommonBean();

        Map<String,CommonBean.AppKeyInfoBean> map = new HashMap<>();

        CommonBean.AppKeyInfoBean oauthBean = new CommonBean.AppKeyInfoBean();
        map.put("PORTAL",oauthBean);

        commonBean.setMap(map);
        commonBean.setxUserToken(SmartSdkSpHelper.getXUserToken());
    }

    public CommonBean getCommonBean(){
        return commonBean;
    }
    /**
     * Resets rather than empties: the result is the same fresh bean that initCommonBean builds,
     * not null.
     */
    public void clearCommonBean(){
        initCommonBean();
    }

    /**
     * Callback the app registers through setNetworkLinstener; only one listener is kept at a time,
     * in a static field.
     */
    public interface NetworkListener{
        void onInvalid(ApiException e);
        void onError();
    }
}
