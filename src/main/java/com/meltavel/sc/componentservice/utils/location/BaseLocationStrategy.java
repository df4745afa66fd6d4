/*
 * Start, stop and release contract shared by LocationUitl and AMapLocationStrategy.
 */
package com.meltavel.sc.componentservice.utils.location;

public interface BaseLocationStrategy {
    void startGetLocation(IGetLocationCallBack callBack);

    void cancelGetLoaction();

    void destroyLocation();
}
