/*
 * Provides the contract's OpenDoor2GModel with two AccessControlApi requests, one for door type
 * data and one for opening a door. Each is built through RxService.createApi with the shared
 * gateway address and "component_egs" and composed with RxUtil.handleRestfullResult. Nothing is
 * stored between calls.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.model;

import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.sc.basenetworkframe.api.AccessControlApi;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessControlDoorTypeBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenDoorEntity;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;

import rx.Observable;

public class OpenDoor2GModelIml implements AccessControlContract.OpenDoor2GModel {
    @Override
    public Observable<AccessControlDoorTypeBean> getDoorType(String userId, String regionId) {
        // The two trailing arguments are fixed at "0" and "10", so every caller sends the same two
        // values and cannot change them.
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .getDoorType(userId, regionId,"0", "10").compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<OpenDoorEntity> getOpen2GDoor(String userId, String doorId) {
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .get2GOpenDoor(userId, doorId).compose(RxUtil.handleRestfullResult());
    }
}
