/*
 * Holds process-wide shared state that links the host app's native screens to a React Native
 * screen. A single instance, created by InstanceHolder, carries the module name, bundle name,
 * app-info map, preview class name and three callbacks. Builder's setters write straight into that
 * instance instead of building a new object. goToRNView stores the RNCallBack and starts
 * RNActivity, which reads the module name and installs the finish callback. The bridge module
 * later calls goBack, goLogin and goNative, which forward to whatever callbacks are stored at that
 * moment.
 */
package com.renlebex.sc.rncomponent;

import android.app.Activity;
import android.content.Intent;

import com.renlebex.sc.rncomponent.activity.RNActivity;
import com.renlebex.sc.rncomponent.callback.FinishCallBack;
import com.renlebex.sc.rncomponent.callback.RNCallBack;
import com.renlebex.sc.rncomponent.callback.RNNativeCallBack;
import com.tencent.smtt.sdk.TbsReaderView;

import java.util.Map;

public class RNComponent {

    public RNActivity rnActivity;

    public RNCallBack rnCallBack;
    public FinishCallBack finishCallBack;
    public RNNativeCallBack nativeCallBack;

    /**
     * An instance made with this constructor has its own fields; every other shown class reads and
     * writes only the instance from getInstance.
     */
    public RNComponent() {
    }

    /**
     * Each call returns a fresh Builder, but all of them write to the same shared instance.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The instance is created when InstanceHolder is first initialised, and the JVM makes that
     * class initialisation happen once even across threads.
     */
    public static RNComponent getInstance() {
        return RNComponent.InstanceHolder.instance;
    }

    /**
     * 指定跳转到rn指定页面-调用
     *
     * @param activity Activity
     * @param callBack 回调
     */
    public void goToRNView(Activity activity, RNCallBack callBack) {
        // Stored before the activity starts so that a goLogin request from the React Native side
        // has a target; a later call replaces the earlier callback.
        this.rnCallBack = callBack;
        activity.startActivity(new Intent(activity, RNActivity.class));
    }

    public void setFinishCallBack(FinishCallBack finishCallBack) {
        this.finishCallBack = finishCallBack;
    }

    public void setRNActivity(RNActivity rnActivity) {
        this.rnActivity = rnActivity;
    }

    public RNActivity getRNActivity() {
        return this.rnActivity;
    }

    /**
     * rn页面返回时，执行该逻辑
     */
    public void goBack() {
        // Requires a finish callback, which RNActivity installs when it resolves its component
        // name; before that the field is null and this call throws NullPointerException.
        this.finishCallBack.goBack();
    }

    /**
     * rn页面回调-调用
     */
    public void goLogin() {
        // Likewise requires goToRNView to have stored a callback first.
        rnCallBack.goLogin();
    }

    /**
     * 设置原生回调接口-回调
     *
     * @param nativeCallBack 原生回调接口
     */
    public void setNativeCallBack(RNNativeCallBack nativeCallBack) {
        this.nativeCallBack = nativeCallBack;
    }

    /**
     * 原生回调-回调
     */
    public void goNative(String args) {
        // The null check makes this a no-op once RNActivity.onDestroy has cleared the callback.
        if (nativeCallBack != null) {
            nativeCallBack.goNative(args);
        }
    }

    public Map<String, Object> appInfo;

    public void setAppInfo(Map<String, Object> appInfo) {
        this.appInfo = appInfo;
    }

    public Map<String, Object> getAppInfo() {
        return appInfo;
    }

    public String moduleName;

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }

    /**
     * Starts non-null because the switch in getBundleAssetName would throw on a null String; this
     * initial value falls to that switch's default case.
     */
    public String bundleName = "";

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getBundleName() {
        return bundleName;
    }

    /**
     * Written by CommonModule.loadFile just before it opens FileDisplayActivity.
     */
    public String rnTFilePreviewManagerName;

    public void setRNTFilePreviewManagerName(String rnTFilePreviewManagerName) {
        this.rnTFilePreviewManagerName = rnTFilePreviewManagerName;
    }

    public String getRNTFilePreviewManagerName() {
        return rnTFilePreviewManagerName;
    }

    /**
     * Each setter writes to the shared instance at once and returns this for chaining, so the
     * values are already in place when RNActivity and the bridge read them.
     */
    public static class Builder {

        public Builder setAppInfo(Map<String, Object> appInfo) {
            RNComponent.getInstance().setAppInfo(appInfo);
            return this;
        }

        public Builder setBundleName(String bundleName) {
            RNComponent.getInstance().setBundleName(bundleName);
            return this;
        }

        public Builder setModuleName(String moduleName) {
            RNComponent.getInstance().setModuleName(moduleName);
            return this;
        }

        public Builder goToRNView(Activity activity, RNCallBack callBack) {
            RNComponent.getInstance().goToRNView(activity, callBack);
            return this;
        }
    }

    public static class InstanceHolder {
        public static final RNComponent instance = new RNComponent();
    }


    public TbsReaderView tbsReaderView;

    public void setTbsReaderView(TbsReaderView tbsReaderView) {
        this.tbsReaderView = tbsReaderView;
    }

    public TbsReaderView getTbsReaderView() {
        return this.tbsReaderView;
    }
}
