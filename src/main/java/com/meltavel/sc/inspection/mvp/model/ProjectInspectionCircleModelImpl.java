/*
 * Drives the project inspection circle feed: listing dynamics, adding a like, cancelling a like
 * and saving a comment. Each method hands its argument straight to the matching ApiInterface call
 * with currentApp4 and IS_PROJECT_MODEL. It composes the result with RxUtil.handleRestfullResult
 * and keeps no state between calls.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.AddLikeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectCircleCommentRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class ProjectInspectionCircleModelImpl implements InspectionContract.ProjectInspectionCircleModel {
    /**
     * The feed query map is forwarded as is, so the caller supplies any paging keys.
     */
    @Override
    public Observable<InspectionDynamicListRsp> getDynamicList(Map map) {
        return RxService.createApi(ApiInterface.class).
                getDynamicList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,map).
                compose(RxUtil.handleRestfullResult());
    }

    /**
     * Adding a like takes a request map, while cancelling below takes only an id, and both return
     * AddLikeRsp.
     */
    @Override
    public Observable<AddLikeRsp> putDynamicAddLike(Map request) {
        return RxService.createApi(ApiInterface.class).
                putDynamicAddLike(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,request).
                compose(RxUtil.handleRestfullResult());
    }

    /**
     * The id is the only input, passed after the same currentApp4 and IS_PROJECT_MODEL pair.
     */
    @Override
    public Observable<AddLikeRsp> putDynamicCancelLike(String id) {
        return RxService.createApi(ApiInterface.class).
                putDynamicCancelLike(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,id).
                compose(RxUtil.handleRestfullResult());
    }

    /**
     * Saving a comment posts the caller's map and returns a typed ProjectCircleCommentRsp.
     */
    @Override
    public Observable<ProjectCircleCommentRsp> postDynamicSaveComment(Map request) {
        return RxService.createApi(ApiInterface.class).
                postDynamicSaveComment(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,request).
                compose(RxUtil.handleRestfullResult());
    }
}
