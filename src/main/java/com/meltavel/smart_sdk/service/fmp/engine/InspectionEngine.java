/*
 * Sends FMP device-inspection queries as JSON-RPC 2.0 calls and returns the relevant part of each
 * reply to a ServiceCallback as a JSON string. Each method fills a CommonNodeArrObjectRequestBean
 * with a method name, a positional params list and id 1. It posts the bean with the token from
 * SmartSdkSpHelper.getXUserToken and reads the raw ResponseBody on the main thread. fastjson
 * parses the body into CommonNodeResponseBaseBean. A reply without an error is serialized back
 * out; an error reply, a null body or a read failure goes to FMPService.handlerThrowable.
 */
package com.meltavel.smart_sdk.service.fmp.engine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.api.CommonApi;
import com.meltavel.smart_sdk.networkframe.api.FMPApi;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonNodeArrObjectRequestBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonNodeResponseBaseBean;
import com.meltavel.smart_sdk.networkframe.bean.fmpbean.IconByCategoryIdBean;
import com.meltavel.smart_sdk.networkframe.bean.fmpbean.InspectionBasicsBean;
import com.meltavel.smart_sdk.networkframe.bean.fmpbean.ProtalDeviceInfo;
import com.meltavel.smart_sdk.networkframe.helper.SmartSdkSpHelper;
import com.meltavel.smart_sdk.networkframe.net.rx.RxService;
import com.meltavel.smart_sdk.networkframe.net.rx.RxUtil;
import com.meltavel.smart_sdk.service.fmp.FMPService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class InspectionEngine {
    /**
     * Lazily created shared instance; later getInstance calls return it whatever service they
     * pass.
     */
    public static InspectionEngine instance;
    /**
     * Supplies HOST_GP_NODE_API and the error handler used by all three requests.
     */
    public FMPService service;

    public InspectionEngine(FMPService service) {
        this.service = service;
    }

    public static InspectionEngine getInstance(FMPService service) {
        if (instance == null) {
            instance = new InspectionEngine(service);
        }
        return instance;
    }

    /**
     * 获取巡检的设备分类信息
     * @param callback
     */
    public void getDeviceCategory(final ServiceCallback callback){
        CommonNodeArrObjectRequestBean arrObjectRequestBean = new CommonNodeArrObjectRequestBean();
        // Every request built in this class uses the same fixed JSON-RPC id of 1.
        arrObjectRequestBean.setJsonrpc("2.0");
        arrObjectRequestBean.setMethod("FMP:MAINAPPB:DeviceCategory:GetCategory");
        // The category query takes no arguments, so params is sent as an empty array [].
        List<Object> strings = new ArrayList<>();
        arrObjectRequestBean.setParams(strings);
        arrObjectRequestBean.setId(1);
        // The user token travels as its own argument to commonViewsBase, separate from the request
        // bean.
        RxService.createApi(FMPApi.class,service.HOST_GP_NODE_API,"devicescomponent")
                .commonViewsBase(SmartSdkSpHelper.getXUserToken(),arrObjectRequestBean)
                .compose(RxUtil.<ResponseBody>handleRestfullResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        if(responseBody != null){
                            try {
                                // bytes() reads the whole body into memory, and new String decodes
                                // it with the platform default charset before fastjson parses it.
                                // The TypeReference keeps the generic InspectionBasicsBean type,
                                // so getResult is typed.
                                CommonNodeResponseBaseBean<InspectionBasicsBean> inspectionBasicsBeanBase = JSON.parseObject(new String(responseBody.bytes()),
                                        new TypeReference<CommonNodeResponseBaseBean<InspectionBasicsBean>>(){});
                                // A null error field marks success; only the category part of the
                                // result reaches the caller.
                                if(inspectionBasicsBeanBase.getError() == null){
                                    callback.onSuccess(JSON.toJSONString(inspectionBasicsBeanBase.getResult().getCategory()));
                                }else{
                                    // The parsed bean, error included, goes to the
                                    // CommonNodeResponseBaseBean overload of handlerThrowable.
                                    service.handlerThrowable(inspectionBasicsBeanBase,callback);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // The cast selects the CommonNodeResponseBaseBean overload of
                                // handlerThrowable; a bare null would match both that overload and
                                // the Throwable one.
                                service.handlerThrowable((CommonNodeResponseBaseBean) null,callback);
                            }
                        }else {
                            // A null body is reported the same way as a failed read.
                            service.handlerThrowable((CommonNodeResponseBaseBean) null,callback);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors raised anywhere upstream in the Rx chain arrive here as a
                        // Throwable and use the other handlerThrowable overload.
                        service.handlerThrowable(throwable,callback);
                    }
                });
    }

    /**
     * 根据categoryId查看icon分类
     * @param categoryIds categoryIds
     * @param callback callback
     */
    public void getIconByCategoryId(List<Long> categoryIds, final ServiceCallback callback) {
        CommonNodeArrObjectRequestBean commonNodeArrObjectRequestBean = new CommonNodeArrObjectRequestBean();
        commonNodeArrObjectRequestBean.setJsonrpc("2.0");
        commonNodeArrObjectRequestBean.setMethod("FMP:COMMON:DeviceCategory:GetCategoryIcon");
        List<Object> params = new ArrayList<>();
        // The whole id list is added as one element, so params holds a nested array: ids [3, 5]
        // are sent as params [[3, 5]].
        params.add(categoryIds);
        commonNodeArrObjectRequestBean.setParams(params);
        commonNodeArrObjectRequestBean.setId(1);
        RxService.createApi(FMPApi.class,service.HOST_GP_NODE_API,"devicescomponent")
                .commonViewsBase(SmartSdkSpHelper.getXUserToken(),commonNodeArrObjectRequestBean)
                .compose(RxUtil.<ResponseBody>handleRestfullResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        if(responseBody != null){
                            try {
                                CommonNodeResponseBaseBean<IconByCategoryIdBean> dataBeanBase = JSON.parseObject(new String(responseBody.bytes()),
                                        new TypeReference<CommonNodeResponseBaseBean<IconByCategoryIdBean>>(){});
                                if(dataBeanBase.getError() == null){
                                    // Only the categoryIcon part of the result is handed to the
                                    // caller.
                                    callback.onSuccess(JSON.toJSONString(dataBeanBase.getResult().getCategoryIcon()));
                                }else{
                                    service.handlerThrowable(dataBeanBase,callback);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                service.handlerThrowable((CommonNodeResponseBaseBean) null,callback);
                            }
                        }else {
                            service.handlerThrowable((CommonNodeResponseBaseBean) null,callback);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        service.handlerThrowable(throwable,callback);
                    }
                });
    }

    /**
     * 根据设备id查看设备详情信息
     * @param deviceId deviceId
     * @param callback callback
     */
    public void getManageDeviceInfo(String deviceId, final ServiceCallback callback) {
        CommonNodeArrObjectRequestBean requestBean = new CommonNodeArrObjectRequestBean();
        requestBean.setJsonrpc("2.0");
        requestBean.setMethod("FMP:MAINAPPB:DeviceInfo:GetDeviceInfo");
        List<Object> params = new ArrayList<>();
        // The device id is the only positional parameter, so "d1" is sent as params ["d1"].
        params.add(deviceId);
        requestBean.setParams(params);
        requestBean.setId(1);
        // Unlike the other two requests, this one goes through createApiDefault with CommonApi,
        // not createApi with FMPApi and a component name.
        RxService.createApiDefault(CommonApi.class,service.HOST_GP_NODE_API)
                .commonViewsBase(SmartSdkSpHelper.getXUserToken(),requestBean)
                .compose(RxUtil.<ResponseBody>handleRestfullResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        if(responseBody != null){
                            try {
                                CommonNodeResponseBaseBean<ProtalDeviceInfo.ManageDeviceInfo> deviceInfoBase = JSON.parseObject(new String(responseBody.bytes()),
                                        new TypeReference<CommonNodeResponseBaseBean<ProtalDeviceInfo.ManageDeviceInfo>>(){});
                                if(deviceInfoBase.getError() == null){
                                    // The whole result object is returned here rather than one of
                                    // its fields.
                                    callback.onSuccess(JSON.toJSONString(deviceInfoBase.getResult()));
                                }else{
                                    service.handlerThrowable(deviceInfoBase,callback);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                service.handlerThrowable((CommonNodeResponseBaseBean) null,callback);
                            }
                        }else {
                            service.handlerThrowable((CommonNodeResponseBaseBean) null,callback);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        service.handlerThrowable(throwable,callback);
                    }
                });
    }
}
