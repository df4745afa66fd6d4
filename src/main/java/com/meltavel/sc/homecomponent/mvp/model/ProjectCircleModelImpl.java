/*
 * Fetches the unread count of dynamics for the caller's map as a
 * ProjectInspctionCircleUnreadCountRep, using BaseConstant.currentApp4,
 * BaseConstant.IS_PROJECT_MODEL and RxUtil.handleRestfullResult.
 * HomeModelIml.getDynamicUnreadCount makes the same request, so a change to its arguments is
 * needed in both places.
 */
package com.meltavel.sc.homecomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectInspctionCircleUnreadCountRep;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.Observable;

public class ProjectCircleModelImpl implements HomeContract.ProjectCircleModel {

    @Override
    public Observable<ProjectInspctionCircleUnreadCountRep> getDynamicUnreadCount(Map of) {
        return RxService.createApi(ApiInterface .class).getDynamicUnreadCount(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,of)
                .compose(RxUtil.handleRestfullResult());
    }
}
