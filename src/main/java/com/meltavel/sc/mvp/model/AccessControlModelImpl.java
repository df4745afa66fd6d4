/*
 * Implements the access-control model by sending each request through an ApiInterface obtained
 * from RxService and passing the result stream through RxUtil.handleRestfullResult. Every call
 * puts BaseConstant.currentApp5 and BaseConstant.IS_PROJECT_MODEL, read at call time, ahead of the
 * caller's device, tenant or group arguments.
 */
package com.meltavel.sc.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AccessControlDevicesInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.mvp.constract.AppContract;

import java.util.Map;

import rx.Observable;

public class AccessControlModelImpl implements AppContract.AccessControlModel {
    @Override
    public Observable<AccessControlDevicesInfoRsp> getDevicesInfo(String requestId, boolean isAppVersion5, String deviceSn, Map suppliesList) {
        // createApi is called on each invocation and no API instance is kept in a field, so this
        // class holds no state between requests.
        return RxService.createApi(ApiInterface.class)
                .getDeviceInfor(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL, deviceSn, suppliesList)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<GroupTenantListRsp> getTenantList(Map pathParameter) {
        return RxService.createApi(ApiInterface.class)
                .getTenantList(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL, pathParameter)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> putBindDevice(String requestId, boolean isAppVersion5, String groupId, String deviceId, String tenantId) {
        // groupId, deviceId and tenantId are forwarded by position in that order. Swapping them
        // sends the wrong ids with no local check to catch it.
        return RxService.createApi(ApiInterface.class)
                .putBindDevice(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL, groupId, deviceId, tenantId)
                .compose(RxUtil.handleRestfullResult());
    }
}
