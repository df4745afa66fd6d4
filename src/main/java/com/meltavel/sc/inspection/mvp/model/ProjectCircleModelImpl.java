/*
 * Requests the project circle's unread dynamic count, forwarding a caller-built map through
 * ApiInterface with currentApp4 and IS_PROJECT_MODEL and composing it with
 * RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectInspctionCircleUnreadCountRep;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class ProjectCircleModelImpl implements InspectionContract.ProjectCircleModel {
    /**
     * The raw Map is passed unchanged, so its keys are whatever the caller puts in.
     */
    @Override
    public Observable<ProjectInspctionCircleUnreadCountRep> getDynamicUnreadCount(Map map) {
        return RxService.createApi(ApiInterface.class).
                getDynamicUnreadCount(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,map).
                compose(RxUtil.handleRestfullResult());
    }
}
