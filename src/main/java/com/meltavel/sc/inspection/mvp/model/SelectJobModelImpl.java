/*
 * Supplies the data for picking a job: a department's post list and a tenant's department tree.
 * Both calls go through ApiInterface with BaseConstant.currentApp7 and
 * BaseConstant.IS_PROJECT_MODEL first and are composed with RxUtil.handleRestfullResult. The class
 * has no fields, so the calls are independent.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DepartmentPostListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.TenantDepartmentTreeRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class SelectJobModelImpl implements InspectionContract.SelectJobModel {
    /**
     * The post list query comes entirely from the caller's raw Map, passed on unchanged.
     */
    @Override
    public Observable<DepartmentPostListRsp> getDepartmentPostList(Map map) {
        return RxService.createApi(ApiInterface.class)
                .getDepartmentPostList(BaseConstant.currentApp7, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Only one parentId is sent per request. A null or empty parentId is forwarded without any
     * check here.
     */
    @Override
    public Observable<TenantDepartmentTreeRsp> getTenantDepartmentTree(String parentId) {
        return RxService.createApi(ApiInterface.class)
                .getTenantDepartmentTree(BaseConstant.currentApp7, BaseConstant.IS_PROJECT_MODEL, parentId)
                .compose(RxUtil.handleRestfullResult());
    }
}
