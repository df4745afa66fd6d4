/*
 * Requests the project list for the charge home page through ApiInterface and returns it after
 * RxUtil.handleRestfullResult().
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import rx.Observable;

/**
 * describe:收费首页ModelImpl
 */

public class ChargeHomePageModelImpl implements ChargeContract.ChargeHomePageModel {
    @Override
    public Observable<ProjectsListRsp> getProjectsList(String  projectType, boolean isProjectManager) {
        // Unlike the other models here, this overload sends no currentApp or IS_PROJECT_MODEL
        // constants. projectType and isProjectManager come straight from the caller.
        return RxService.createApi(ApiInterface.class).getProjectsList(projectType, isProjectManager).compose(RxUtil.handleRestfullResult());
    }

}
