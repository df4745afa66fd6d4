/*
 * Loads the lists behind the build-management list screen: projects filtered by keyword, tenants
 * and build-management records. Each method gets an ApiInterface client from RxService, passes a
 * BaseConstant app value and IS_PROJECT_MODEL, forwards the keyword or Map and composes the call
 * with RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.BuildManageListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class BuildManageListModelImpl implements InspectionContract.BuildManageListModel{


    @Override
    public Observable<ProjectsListRsp> getProjectsList(String keyword) {
        // Projects and build-management records are sent with BaseConstant.currentApp1, while the
        // tenant call below uses currentApp4. Keep each constant with its own call.
        return RxService.createApi(ApiInterface.class).getProjectsList(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL,keyword).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<GroupTenantListRsp> getTenantList(Map map) {
        return RxService.createApi(ApiInterface.class).getTenantList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BuildManageListRsp> postBuildManageList(Map map) {
        return RxService.createApi(ApiInterface.class).postBuildManageList(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
    }
}
