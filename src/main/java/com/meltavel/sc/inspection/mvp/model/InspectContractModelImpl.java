/*
 * Backs the maintenance contract screens. It checks whether a contract name exists, loads one
 * contract's detail, lists contracts from a parameter map, and reads tenants as village data.
 * Every call builds an ApiInterface client via RxService.createApi and passes a BaseConstant app
 * value and BaseConstant.IS_PROJECT_MODEL before its own arguments. It then composes
 * RxUtil.handleRestfullResult. No state is kept between calls.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.MaintenanceContractDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.MaintenanceContractRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

/**
 * @desc 维保合同Model层接口实现类
 */
public class InspectContractModelImpl implements InspectionContract.InspectContractModel {

    /**
     * The answer comes back as a BaseCommonBooleanBean from getCheckContractName, and the name is
     * sent as given, without trimming.
     */
    @Override
    public Observable<BaseCommonBooleanBean> getIsHaveContract(String contractName) {
        return RxService.createApi(ApiInterface.class)
                .getCheckContractName(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,contractName)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * contractId goes alone to getMaintenanceContract and yields the detail response type.
     */
    @Override
    public Observable<MaintenanceContractDetailRsp> getMaintenanceContract(String contractId) {
        return RxService.createApi(ApiInterface.class)
                .getMaintenanceContract(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,contractId)
                .compose(RxUtil.handleRestfullResult());
    }


    /**
     * params is forwarded unchanged, so filtering and paging keys are chosen by the caller.
     */
    @Override
    public Observable<MaintenanceContractRsp> getMaintenanceContractList(Map params) {
        return RxService.createApi(ApiInterface.class)
                .getMaintenanceContractList(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * This uses the same getTenantList endpoint as DeviceStandingBookModelImpl.getTenantList but
     * passes BaseConstant.currentApp0, where every other ApiInterface call in these models passes
     * currentApp4. A change to one constant therefore does not carry over to the other tenant
     * query.
     */
    @Override
    public Observable<GroupTenantListRsp> getVillageData(Map params) {
        return RxService
                .createApi(ApiInterface.class)
                .getTenantList(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, params)
                .compose(RxUtil.handleRestfullResult());
    }
}
