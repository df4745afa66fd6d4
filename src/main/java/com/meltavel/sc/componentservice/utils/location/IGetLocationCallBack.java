/*
 * AMapLocationStrategy calls getLocationSuccess and getLocationFail, never permissionRefuse.
 */
package com.meltavel.sc.componentservice.utils.location;

public interface IGetLocationCallBack {
    void permissionRefuse();

    void getLocationSuccess(LocationBean locationBean);

    void getLocationFail(String msg);
}
