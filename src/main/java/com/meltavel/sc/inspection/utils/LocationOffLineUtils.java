/*
 * Streams device location fixes to a callback. The constructor picks the best enabled provider for
 * fine accuracy with no cost allowed and starts updates right away. Each fix passes its latitude
 * and longitude to the LocationListenerCallBack, if one is set. removeListener stops the updates.
 * The caller must hold location permission, because the annotations only silence the lint check.
 */
package com.meltavel.sc.inspection.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * 获取离线定位工具类
 */

public class LocationOffLineUtils {

    public final LocationManager locationManager;
    public Context context;
    public LocationListenerCallBack callBack;

    @SuppressLint("MissingPermission")
    public LocationOffLineUtils(Context context) {
        this.context = context;
        //1.获取位置管理器
         locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //2.获取位置提供者
        //true:表示只获取可用设备
        Criteria criteria = new Criteria();
        criteria.setCostAllowed(false);
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // enabledOnly is true, so only providers that are currently switched on can be chosen. If
        // none match, provider is null, no updates are ever requested and the callback never
        // fires.
        String provider = locationManager.getBestProvider(criteria,true);
        if (provider != null) {
            // Updates arrive no more often than every 2000 ms, and only after at least 10 metres
            // of movement.
            locationManager.requestLocationUpdates(provider,2 * 1000,10, locationListener);
        }
    }

    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            //获取位置
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Updates start in the constructor, so fixes that arrive before
            // setLocationListenerCallBack is called are read here and dropped.
            if(callBack == null){
                return;
            }
            callBack.locationCallBack(latitude,longitude);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
        @Override
        public void onProviderEnabled(String provider) {

        }
        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    @SuppressLint("MissingPermission")
    public void removeListener() {
        if (null != locationManager) {
            //移除监听器
            locationManager.removeUpdates(locationListener);
        }
    }


    public void setLocationListenerCallBack(LocationListenerCallBack callBack) {
        this.callBack = callBack;
    }


    public interface LocationListenerCallBack {
        void locationCallBack(double latitude, double longitude);
    }



}
