/*
 * Wraps the AMap location client behind BaseLocationStrategy. A constructor builds the client,
 * applies options and attaches the shared listener; startGetLocation stores the callback,
 * reapplies options and starts; cancelGetLoaction stops; destroyLocation releases. The listener
 * turns each fix into a LocationBean for the stored callback, or passes on an error message.
 * destroyLocation must come last, because start and cancel use locationClient without a null
 * check.
 */
package com.meltavel.sc.componentservice.utils.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class AMapLocationStrategy implements BaseLocationStrategy {
    public AMapLocationClient locationClient = null;
    public IGetLocationCallBack callback;
    /**
     * Read by buildDefaultOption and by the listener; true means the listener stops the client
     * after the first good fix.
     */
    public boolean onceLocation = true;
    /**
     * Interval in milliseconds for setInterval; it stays 2000 unless the three-argument
     * constructor sets it.
     */
    public int interval = 2000;
    private AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
    /**
     * 定位监听
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @SuppressLint("SuspiciousIndentation")
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null result and an SDK error both end in getLocationFail, and a result arriving
            // while no callback is set is dropped.
            if (null != location) {
                if (callback != null) {
                    // Only error code 0 is treated as a fix; any other code sends the SDK's error
                    // text to the callback.
                    if (location.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        if (onceLocation)
                            cancelGetLoaction();
                        LocationBean locationBean=new LocationBean();
                        locationBean.setGeoLat(location.getLatitude());//纬度
                        locationBean.setGeoLng(location.getLongitude());//经度
                        locationBean.setAdCode(location.getAdCode());
                        locationBean.setCityName(location.getCity());
                        locationBean.setCityCode(location.getCityCode());
                        locationBean.setPoiName(location.getPoiName());
                        callback.getLocationSuccess(locationBean);
                        Log.e("Location",location.toString());
                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                        callback.getLocationFail(location.getErrorInfo());
                    }
                }

            } else {
                if (callback != null) {
                    callback.getLocationFail("定位失败");
                }
            }
        }
    };

    /**
     * 配置定位参数
     */
    public final AMapLocationClientOption buildDefaultOption() {
        // Builds from the fields rather than parameters, so once a constructor has set them this
        // matches what it applied; startGetLocation calls it on every start.
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(onceLocation);
        mLocationOption.setOnceLocationLatest(onceLocation);
        //设置定位间隔
        mLocationOption.setInterval(interval);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否GPS优先
        mLocationOption.setGpsFirst(false);
        // 设置连接超时时间
        mLocationOption.setHttpTimeOut(15 * 1000);
        // 设置定位协议
        mLocationOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return mLocationOption;
    }

    /** The location SDK's client constructor declares Exception; a failure there is not recoverable. */
    private static AMapLocationClient newClient(Context context) {
        try {
            // The SDK refuses to start until told the privacy terms were shown and whether the user
            // accepted them, which the start screen's agreement records.
            AMapLocationClient.updatePrivacyShow(context.getApplicationContext(), true, true);
            AMapLocationClient.updatePrivacyAgree(context.getApplicationContext(), com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper.getReadAgreement());
            // The client gets the application context, so it does not keep an Activity passed in
            // reachable.
            return new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            // Wrapped unchecked, so a failing client constructor surfaces from the
            // AMapLocationStrategy constructor as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public AMapLocationStrategy(Context context, boolean onceLocation, int interval) {
        this.onceLocation = onceLocation;
        this.interval = interval;
        locationClient = newClient(context);
        // buildOption gets the same onceLocation just stored and reads interval from the field, so
        // (ctx, true, 5000) sets one fix with a 5000 ms interval.
        locationClient.setLocationOption(buildOption(onceLocation));
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    public AMapLocationStrategy(Context context, boolean onceLocation) {
        this.onceLocation = onceLocation;
        locationClient = newClient(context);
        // This constructor leaves interval at its 2000 ms default.
        locationClient.setLocationOption(buildOption(onceLocation));
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    public AMapLocationStrategy(Context context) {
        //初始化定位
        locationClient = newClient(context);
        locationClient.setLocationOption(buildDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 配置定位参数
     */
    public final AMapLocationClientOption buildOption(boolean onceLocation) {
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(onceLocation);
        mLocationOption.setOnceLocationLatest(onceLocation);
        //设置定位间隔
        mLocationOption.setInterval(interval);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否GPS优先
        mLocationOption.setGpsFirst(false);
        // 设置连接超时时间
        mLocationOption.setHttpTimeOut(15 * 1000);
        // 设置定位协议
        mLocationOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return mLocationOption;
    }

    /**
     * 开始定位
     */
    @Override
    public void startGetLocation(IGetLocationCallBack callBack) {
        this.callback = callBack;
        // Options are rebuilt from the fields on every start, replacing the constructor's set with
        // an equal one, and the listener is reattached.
        locationClient.setLocationOption(buildDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    /**
     * 取消定位
     */
    @Override
    public void cancelGetLoaction() {
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    @Override
    public void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            // Nulling the field makes a second destroyLocation a no-op.
            locationClient = null;
        }
    }
}
