/*
 * Serves the contract's OpenDoorListModel with seven ApiInterface requests: access and Bluetooth
 * lists, a door-open call, region and tenant lookups, a state-change post and a remote-open call.
 * Each one obtains the API from the one-argument RxService.createApi and prefixes its own
 * arguments with BaseConstant.currentApp0 and BaseConstant.IS_PROJECT_MODEL. It then composes
 * RxUtil.handleRestfullResult onto the returned Observable. The getOpenDoor, getRegionById,
 * getTenantList and postChangeState bodies match OnLineOpenDoorListModelImpl, and getAccessList
 * and getBluetoothList match RegionListModelImpl. A change to how one of these endpoints is called
 * here is therefore not picked up by the other class.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.model;

import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OnLineRegionDoorBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AccessListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.smart_sdk.networkframe.bean.BluetoothListRsp;

import java.util.Map;

import rx.Observable;

public class OpenDoorListModelImpl implements AccessControlContract.OpenDoorListModel {
    @Override
    public Observable<AccessListRsp> getAccessList(Map map) {
        return RxService.createApi(ApiInterface.class)
                .getAccessList(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BluetoothListRsp> getBluetoothList(int cardType) {
        // cardType is passed straight through as an int after the two BaseConstant values; nothing
        // is checked or converted here.
        return RxService.createApi(ApiInterface.class)
                .getBluetoothList(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,cardType)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> getOpenDoor(String type) {
        // The argument named type goes in the same position where OnLineOpenDoorListModelImpl
        // sends a door id, because both call ApiInterface.getOpenDoor with the same argument
        // layout.
        return RxService.createApi(ApiInterface.class).getOpenDoor(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,type)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<OnLineRegionDoorBean> getRegionById(String id, Map map) {
        return RxService.createApi(ApiInterface.class).getRegionById(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,id,map)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<GroupTenantListRsp> getTenantList(Map map) {
        return RxService.createApi(ApiInterface.class).getTenantList(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> postChangeState(Map map) {
        return RxService.createApi(ApiInterface.class).postChangeState(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBooleanBean> putRemoteOpenDoor(String id) {
        return RxService.createApi(ApiInterface.class).putRemoteOpenDoor(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,id)
                .compose(RxUtil.handleRestfullResult());
    }
}
