/*
 * Backs the contract's DoorManagerModel with four AccessControlApi requests that return a
 * community list, an area list, a door list and a door-open result, each wrapped with
 * RxUtil.handleRestfullResult. Each method creates its proxy via RxService.createApi with the
 * fixed gateway address and "component_egs". The class holds no fields, so the order in which
 * these requests are chained is left entirely to the caller.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.model;

import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.sc.basenetworkframe.api.AccessControlApi;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessProjectBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessRegionsListBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenDoorEntity;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;

import rx.Observable;

public class DoorManagerModeIml implements AccessControlContract.DoorManagerModel {
    @Override
    public Observable<TollCollectorsBean> getCommunityList(String openId) {
        // Uses the same filter key and value layout as BleModelIml.getAreaList, but with the
        // bracketed entry "2150". For openId "u1" the value is u1,EGS,["2150"], and the trailing
        // "0" and "1000" are fixed.
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs").
                getCommunityList("user_open_id_eq_application_id_eq_roles_in" ,
                        openId + ",EGS,[\"2150\"]", "0", "1000")
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<AccessProjectBean> getAreaList(String communityId, String openId) {
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .getAreaList(communityId, openId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<AccessRegionsListBean> getDoorList(String userId, String regionId) {
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .getDoorList(userId, regionId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<OpenDoorEntity> getOpen2GDoor(String userId, String doorId) {
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .get2GOpenDoor(userId, doorId).compose(RxUtil.handleRestfullResult());
    }


}
