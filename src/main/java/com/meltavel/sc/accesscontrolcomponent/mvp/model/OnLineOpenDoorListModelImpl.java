/*
 * Implements the contract's OnLineOpenDoorListModel over ApiInterface for opening a door, loading
 * a region, listing tenants and posting a state change. The API comes from the one-argument
 * RxService.createApi, with no explicit address. Every request passes BaseConstant.currentApp0 and
 * BaseConstant.IS_PROJECT_MODEL ahead of its own arguments, and every result goes through
 * RxUtil.handleRestfullResult. The empty constructor and the lack of fields mean instances carry
 * nothing between calls.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.model;

import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OnLineRegionDoorBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import java.util.Map;

import rx.Observable;

public class OnLineOpenDoorListModelImpl implements AccessControlContract.OnLineOpenDoorListModel {
    public OnLineOpenDoorListModelImpl() {
    }

    @Override
    public Observable<BaseCommonStringBean> getOpenDoor(String doorId) {
        return RxService.createApi(ApiInterface.class).getOpenDoor(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,doorId)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<OnLineRegionDoorBean> getRegionById(String regionId, Map map) {
        // The raw Map is handed to the API untouched after the region id, so its keys and values
        // are exactly what the caller built.
        return RxService.createApi(ApiInterface.class).getRegionById(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,regionId,map)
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
}
