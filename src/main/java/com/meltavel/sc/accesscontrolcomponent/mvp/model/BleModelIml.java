/*
 * Supplies the access-control contract's BleModel with Rx streams for five server calls: a
 * filtered community list, personal community and door lists, a door-open request and an upload of
 * open-door info. Every method builds an AccessControlApi proxy through RxService.createApi with
 * the same fixed gateway address and the "component_egs" argument. It then calls one endpoint and
 * composes RxUtil.handleRestfullResult onto the result. The class keeps no fields, so calls share
 * no state and may be made in any order.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.model;

import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.sc.basenetworkframe.api.AccessControlApi;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessProjectBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessRegionsListBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenDoorEntity;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenDoorInfoRequestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;

import rx.Observable;

public class BleModelIml implements AccessControlContract.BleModel {
    @Override
    public Observable<TollCollectorsBean> getAreaList(String openId , String applicationId) {
        // Builds the filter value by joining three comma-separated parts: openId, the literal EGS
        // and a one-element bracketed list. There is one part for each condition named in the
        // filter key, so for openId "u1" the value is u1,EGS,["2170"]. The two trailing string
        // arguments are fixed, so every caller sends the same two values.
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .getCommunityList("user_open_id_eq_application_id_eq_roles_in" ,
                        openId + ",EGS,[\"2170\"]", "0","1000")
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<AccessProjectBean> getCommunityList(String openId, String appId) {
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .getCommunityListPersonal(openId, appId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<AccessRegionsListBean> getDoorList(String openId, String communityId) {
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .getDoorListPersonal(openId, communityId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<OpenDoorEntity> getOpen2GDoor(String openId, String doorId) {
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .get2GOpenDoor(openId, doorId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<Object> saveOpenDoorInfo(OpenDoorInfoRequestBean request) {
        // The request bean is forwarded as given, and the result is typed Observable<Object>, so
        // subscribers receive the handled response with no specific bean type.
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .saveOpenDoorInfo(request).compose(RxUtil.handleRestfullResult());
    }
}
