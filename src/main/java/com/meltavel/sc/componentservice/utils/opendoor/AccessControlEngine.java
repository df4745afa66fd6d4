/*
 * Uploads door-open records through ApiInterface, singly or as a list. Requests run on a new
 * thread and results arrive on the Android main thread. Success reaches the ServiceCallback as
 * onSuccess with an empty string. Errors go through the OpenDoorService's handlerThrowable with
 * the same callback. A successful batch upload also removes the current temp user's entry from the
 * open-door cache kept by SharedPreferenceHelper. One engine is shared through getInstance.
 */
package com.meltavel.sc.componentservice.utils.opendoor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.app.req.UplodeRecodeReq;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.egsbean.OpenDoorInfoRequestBean;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 *  门禁业务系列
 */
public class AccessControlEngine{

    /**
     * Used only to route errors through handlerThrowable.
     */
    public OpenDoorService service;

    public static AccessControlEngine instance;

    public AccessControlEngine(OpenDoorService service) {
        this.service = service;
    }

    /**
     * Lazy single instance: only the first call's service is kept, and later arguments are
     * ignored.
     */
    public static AccessControlEngine getInstance(OpenDoorService service) {
        if (instance == null) {
            instance = new AccessControlEngine(service);
        }
        return instance;
    }

    /**
     * 上传开门记录
     * @param openTime 开门时间
     * @param status 开门状态
     * @param serialNumber 设备透传码
     * @param regionId regionId
     * @param callback   响应回调
     */
    public void saveOpenDoorInfo(String openTime, String status, String serialNumber, String regionId, ServiceCallback callback) {

        UplodeRecodeReq request = new UplodeRecodeReq();
        request.setSerialNumber(serialNumber);
        request.setOpenTime(openTime);
        request.setRegionId(regionId);
        request.setStatus(status);
        // An empty or null regionId sends nothing and never calls the callback.
        if (!TextUtils.isEmpty(regionId)) {
            // Both BaseConstant flags are passed with every upload, single or batch.
            RxService.createApi(ApiInterface.class).putUplodeOpenRecord(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, request)
                    .subscribeOn(Schedulers. newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseCommonStringBean>() {
                        @Override
                        public void call(BaseCommonStringBean rsp) {
                            // A response that is not successful is passed to the error handler.
                            if (rsp.isSuccess()) {
                                // The response body is not passed on; callers get an empty string.
                                callback.onSuccess("");
                            } else {
                                service.handlerThrowable(new Exception("open door record upload unsuccessful"), callback);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            service.handlerThrowable(throwable, callback);
                        }
                    });
        }
    }

    /**
     * 上传开门记录,实体参数集合,用来批量上传
     * @param request 上传请求参数
     * @param callback 响应回调
     */
    public void saveOpenDoorInfoBatch(List<UplodeRecodeReq> request, ServiceCallback callback) {
        // Unlike the single upload, there is no regionId check; the list is sent as given.
        RxService.createApi(ApiInterface.class).putBatchUploadOpenRecord(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL, request)
                .subscribeOn(Schedulers. newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean rsp) {
                        // A response that is not successful reaches neither the callback nor
                        // handlerThrowable.
                        if (rsp.isSuccess()) {
                            String cacheRecord = SharedPreferenceHelper.getUserOpenDoorInfoCache();
                            // The cache is JSON for a map from user name to pending records; Gson
                            // returns null for a missing or empty cache, which the next check
                            // covers.
                            Map<String, List<OpenDoorInfoRequestBean>> map = new Gson().fromJson(cacheRecord, new TypeToken<Map<String, List<OpenDoorInfoRequestBean>>>() {
                            }.getType());
                            if (map != null && map.containsKey(SharedPreferenceHelper.getTempUserName())) {
                                // Only the current temp user's records are dropped; other users'
                                // entries are written back unchanged.
                                map.remove(SharedPreferenceHelper.getTempUserName());
                                SharedPreferenceHelper.saveUserOpenDoorInfoCache(new Gson().toJson(map));
                            }
                            // The callback runs even when there was no cached entry to remove.
                            callback.onSuccess("");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        service.handlerThrowable(throwable, callback);
                    }
                });
    }


    public void getAuthDeviceList(ServiceCallback callback) {
    }
}
