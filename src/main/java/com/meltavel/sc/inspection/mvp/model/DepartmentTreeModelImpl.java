/*
 * Fetches the tenant department tree for enterpriseId and parentId. Unlike the contract models, it
 * passes BaseConstant.currentApp1 rather than currentApp4 as the first argument, alongside
 * IS_PROJECT_MODEL, and composes RxUtil.handleRestfullResult onto the result.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.TenantDepartmentTreeNewRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class DepartmentTreeModelImpl implements InspectionContract.DepartmentTreeModel{

    @Override
    public Observable<TenantDepartmentTreeNewRsp> getTenantDepartmentTree(String enterpriseId, String parentId) {
        return RxService.createApi(ApiInterface.class).getTenantDepartmentTree(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, enterpriseId,parentId).compose(RxUtil.handleRestfullResult());
    }
}
