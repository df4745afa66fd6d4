/*
 * Facade that delegates to an AMapLocationStrategy built by the constructor matching the caller's
 * arguments; start, cancel and destroy pass straight through.
 */
package com.meltavel.sc.componentservice.utils.location;

import android.content.Context;

/**
 * 定位工具:
 * 1.根据实际需要(是否单次定位,定位间隔等)初始化定位策略
 * 2.初始化完成后获取定位结果
 */

public class LocationUitl implements BaseLocationStrategy {
    /**
     * Public and non-final, so a caller may swap in another BaseLocationStrategy after
     * construction, and every later call then goes to it.
     */
    public BaseLocationStrategy strategy;

    public LocationUitl(Context context) {
        strategy = new AMapLocationStrategy(context);
    }

    public LocationUitl(Context context, boolean onceLocation, int interval) {
        strategy = new AMapLocationStrategy(context, onceLocation, interval);
    }

    public LocationUitl(Context context, boolean onceLocation) {
        strategy = new AMapLocationStrategy(context, onceLocation);
    }

    @Override
    public void startGetLocation(IGetLocationCallBack callBack) {
        strategy.startGetLocation(callBack);
    }

    @Override
    public void cancelGetLoaction() {
        strategy.cancelGetLoaction();
    }

    @Override
    public void destroyLocation() {
        strategy.destroyLocation();
    }
}
