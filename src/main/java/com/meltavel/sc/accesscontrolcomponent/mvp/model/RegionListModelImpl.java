/*
 * Gives the contract's RegionListModel three ApiInterface requests: the access list, the Bluetooth
 * list for a card type and the tenant list, all built through the one-argument
 * RxService.createApi. Each call prefixes BaseConstant.currentApp0 and
 * BaseConstant.IS_PROJECT_MODEL to its own arguments and composes RxUtil.handleRestfullResult onto
 * the result. The empty constructor sets nothing, so instances are interchangeable and hold no
 * state between requests.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.model;

import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AccessListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.smart_sdk.networkframe.bean.BluetoothListRsp;

import java.util.Map;

import rx.Observable;

public class RegionListModelImpl implements AccessControlContract.RegionListModel {

    public RegionListModelImpl() {
    }

    @Override
    public Observable<AccessListRsp> getAccessList(Map map) {
        // The map's entries go to the API as the caller built them; nothing is added or checked
        // here.
        return RxService.createApi(ApiInterface.class)
                .getAccessList(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BluetoothListRsp> getBluetoothList(int cardType) {
        return RxService.createApi(ApiInterface.class)
                .getBluetoothList(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,cardType)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<GroupTenantListRsp> getTenantList(Map map) {
        return RxService.createApi(ApiInterface.class).getTenantList(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }
}
