/*
 * Sends access-control requests for the EGS service and returns each result to a ServiceCallback
 * as a JSON string. Every method builds an EGSApi client from the service's HOST_PRO_APP_API and
 * runs the request on the IO scheduler. Success and failure are both delivered on the Android main
 * thread. Any failure goes to the owning EGSService's handlerThrowable, so all requests share one
 * error path. After the server accepts a batch upload, the batch method also removes the current
 * temporary user's open-door records from the local cache.
 */
package com.meltavel.smart_sdk.service.egs.engine;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.api.EGSApi;
import com.meltavel.smart_sdk.networkframe.bean.egsbean.AccessProjectBean;
import com.meltavel.smart_sdk.networkframe.bean.egsbean.AccessRegionsListBean;
import com.meltavel.smart_sdk.networkframe.bean.egsbean.AuthDeviceListBean;
import com.meltavel.smart_sdk.networkframe.bean.egsbean.OpenDoorEntity;
import com.meltavel.smart_sdk.networkframe.bean.egsbean.OpenDoorInfoRequestBean;
import com.meltavel.smart_sdk.networkframe.helper.SmartSdkSpHelper;
import com.meltavel.smart_sdk.networkframe.net.rx.RxService;
import com.meltavel.smart_sdk.networkframe.net.rx.RxUtil;
import com.meltavel.smart_sdk.service.egs.EGSService;
import com.meltavel.smart_sdk.utils.GsonUtil;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AccessControlEngine {


    /**
     * Single shared instance, created lazily by getInstance; it keeps the EGSService it was first
     * built with.
     */
    public static AccessControlEngine instance;

    /**
     * Owning service; it supplies the API host and the throwable handler used by every request in
     * this engine.
     */
    public EGSService service;

    public AccessControlEngine(EGSService service) {
        this.service = service;
    }

    public static AccessControlEngine getInstance(EGSService service) {
        // Once an instance exists, the service argument of later getInstance calls is ignored.
        if (instance == null) {
            instance = new AccessControlEngine(service);
        }
        return instance;
    }


    public void getAuthDeviceList(String communityId, String userOpenID, final ServiceCallback callback) {
        // The request runs on Schedulers.io and both callbacks fire on the Android main thread.
        // The decoded AuthDeviceListBean is turned back into JSON with a new Gson instead of
        // GsonUtil, unlike the other methods here.
        RxService.createApi(EGSApi.class, service.HOST_PRO_APP_API, "component_egs")
                .getAuthDeviceList(communityId, userOpenID)
                .compose(RxUtil.<AuthDeviceListBean>handleRestfullResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AuthDeviceListBean>() {
                    @Override
                    public void call(AuthDeviceListBean authDeviceListBean) {
                        callback.onSuccess(new Gson().toJson(authDeviceListBean));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        service.handlerThrowable(throwable, callback);
                    }
                });
    }




    public void getCommunityList(String userOpenID, final ServiceCallback callback) {
        // The filter value is the open ID followed by a trailing comma, so userOpenID "u1" sends
        // "u1,".
        RxService.createApi(EGSApi.class, service.HOST_PRO_APP_API, "component_egs")
                .getCommunityListPersonal("community_id_eq_user_open_id_eq",userOpenID + ",")
                .compose(RxUtil.<AccessProjectBean>handleRestfullResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AccessProjectBean>() {
                    @Override
                    public void call(AccessProjectBean accessProjectBean) {
                        callback.onSuccess(GsonUtil.toJson(accessProjectBean));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        service.handlerThrowable(throwable, callback);
                    }
                });
    }




    public void getDoorList(String communityId, int projectId, List<String> controlRegionType, final ServiceCallback callback) {
        // Values are joined with commas in filter order, and the list is inserted through
        // List.toString. For example, communityId "c1", projectId 7 and types ["a","b"] produce
        // "c1,7,[a, b],". A null list appears as the text "null".
        RxService.createApi(EGSApi.class, service.HOST_PRO_APP_API, "component_egs")
                .getDoorListPersonal("community_id_eq_project_id_eq_control_region_type_in_user_open_id_eq",
                        communityId + "," + projectId + "," + controlRegionType + ",")
                .compose(RxUtil.<AccessRegionsListBean>handleRestfullResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AccessRegionsListBean>() {
                    @Override
                    public void call(AccessRegionsListBean accessRegionsListBean) {
                        callback.onSuccess(GsonUtil.toJson(accessRegionsListBean));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        service.handlerThrowable(throwable, callback);
                    }
                });
    }




    public void getOpen2gDoor(String workNo, String doorId, final ServiceCallback callback) {
        // workNo and doorId go straight to the 2G open-door endpoint, and the returned
        // OpenDoorEntity is forwarded as JSON.
        RxService.createApi(EGSApi.class, service.HOST_PRO_APP_API, "component_egs")
                .get2GOpenDoor(workNo, doorId)
                .compose(RxUtil.<OpenDoorEntity>handleRestfullResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OpenDoorEntity>() {
                    @Override
                    public void call(OpenDoorEntity openDoorEntity) {
                        callback.onSuccess(GsonUtil.toJson(openDoorEntity));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        service.handlerThrowable(throwable, callback);
                    }
                });
    }




    public void saveOpenDoorInfo(String openAt, String openStatus, String deviceSerialNumber, final ServiceCallback callback) {
        // Packs one open record into a request bean; the three strings are sent exactly as given.
        OpenDoorInfoRequestBean openDoorInfoRequestBean = new OpenDoorInfoRequestBean();
        openDoorInfoRequestBean.setOpenAt(openAt);
        openDoorInfoRequestBean.setDeviceSerialNumber(deviceSerialNumber);
        openDoorInfoRequestBean.setOpenStatus(openStatus);

        RxService.createApi(EGSApi.class, service.HOST_PRO_APP_API, "component_egs")
                .saveOpenDoorInfo(openDoorInfoRequestBean)
                .compose(RxUtil.<Object>handleRestfullResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The response body is discarded, and success is reported with an empty
                        // string.
                        callback.onSuccess("");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        service.handlerThrowable(throwable, callback);
                    }
                });
    }




    public void saveOpenDoorInfoBatch(List<OpenDoorInfoRequestBean> openDoorInfoRequestBeanList, final ServiceCallback callback) {
        RxService.createApi(EGSApi.class, service.HOST_PRO_APP_API, "component_egs")
                .saveOpenDoorInfoBatch(openDoorInfoRequestBeanList)
                .compose(RxUtil.<Object>handleRestfullResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // This runs only after the server accepts the batch, so the cached records
                        // stay in place when the upload fails. The cache is one JSON map keyed by
                        // the temporary user name.
                        String cache = SmartSdkSpHelper.getUserOpenDoorInfoCache();
                        // Gson returns null for a null cache string, and the null check below
                        // covers that case.
                        Map<String, List<OpenDoorInfoRequestBean>> map = new Gson().fromJson(cache, new TypeToken<Map<String, List<OpenDoorInfoRequestBean>>>() {
                        }.getType());
                        // The whole entry for the current temporary user is dropped, not just the
                        // beans in this batch. Other users' entries are written back unchanged,
                        // and nothing is written when the key is absent.
                        if (map != null && map.containsKey(SmartSdkSpHelper.getTempUserName())) {
                            map.remove(SmartSdkSpHelper.getTempUserName());
                            SmartSdkSpHelper.saveUserOpenDoorInfoCache(new Gson().toJson(map));
                        }
                        callback.onSuccess("");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        service.handlerThrowable(throwable, callback);
                    }
                });
    }


}
