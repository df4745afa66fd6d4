/*
 * Gathers the ApiInterface requests behind the charge scheme task list: task lookup by id, the
 * task list, project lists, base settings, tenants and the user's identity range. Each method
 * creates the client, calls one endpoint and returns the observable after
 * RxUtil.handleRestfullResult(), leaving subscription to the caller. Two methods switch between a
 * plain endpoint and a Charge-suffixed one using a stored preference. getTenantList alone sends
 * currentApp1; all the others send currentApp3.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeAppQueryIdentityAdminRangeRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskListItemRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.SettingBaseSettingRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import java.util.Map;

import rx.Observable;

public class ChargeChemeTaskListModelIml implements ChargeContract.ChargeSchemeTaskListModel {
    @Override
    public Observable<ChargeSchemeTaskListItemRsp> getChargeSchemeTaskById(Map map) {
        // Although it takes a map, this returns a single ChargeSchemeTaskListItemRsp. The map is
        // sent unchanged.
        return RxService.createApi(ApiInterface.class).getChargeSchemeTaskById(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<ChargeSchemeTaskListRsp> getChargeSchemeTaskList(Map map) {
        // The flag is read on every call, so changing it redirects later requests. With a null
        // stored value, equals returns false and the Charge variant is picked.
        if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(SharedPreferenceHelper.getIsYuehe())){
            return RxService.createApi(ApiInterface.class).getChargeSchemeTaskList(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
        }else {
            return RxService.createApi(ApiInterface.class).getChargeSchemeTaskListCharge(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
        }
    }

    @Override
    public Observable<ProjectsListRsp> getProjectsAdminList(Map map) {
        // The admin and plain project lists both return ProjectsListRsp. This one takes a query
        // map, while getProjectsList takes one string.
        return RxService.createApi(ApiInterface.class).getProjectsAdminList(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<ProjectsListRsp> getProjectsList(String s) {
        return RxService.createApi(ApiInterface.class).getProjectsList(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,s).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<SettingBaseSettingRsp> getSettingBaseSetting(Map map) {
        return RxService.createApi(ApiInterface.class).getSettingBaseSetting(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<GroupTenantListRsp> getTenantList(Map map) {
        // The reply type, GroupTenantListRsp, comes from the inspection component's bean package
        // rather than the charge package.
        return RxService.createApi(ApiInterface.class).getTenantList(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<ChargeSchemeAppQueryIdentityAdminRangeRsp> getUserQueryIdentityFloors(Map map) {
        // Calls the identity admin range endpoints, chosen by the same per-call preference check
        // as getChargeSchemeTaskList. Both branches take the map unchanged.
        if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(SharedPreferenceHelper.getIsYuehe())){
            return RxService.createApi(ApiInterface.class).getUserQueryIdentityAdminRange(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
        }else {
            return RxService.createApi(ApiInterface.class).getUserQueryIdentityAdminRangeCharge(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
        }
    }
}
