/*
 * Loads a list of dynamics and sends comment, like and unlike actions for them. Each method calls
 * ApiInterface through RxService.createApi with BaseConstant.currentApp4 and
 * BaseConstant.IS_PROJECT_MODEL and composes RxUtil.handleRestfullResult. Listing, commenting and
 * liking take a caller's map, while unliking takes only a dynamic id. No state is kept, so the
 * caller must track which dynamic each action targets.
 */
package com.meltavel.sc.homecomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.AddLikeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectCircleCommentRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.Observable;

public class ProjectCircleChildModelImpl implements HomeContract.ProjectCircleChildModel {

    @Override
    public Observable<InspectionDynamicListRsp> getDynamicList(Map of) {
        // The map is sent as given; any paging has to be in it.
        return RxService.createApi(ApiInterface .class).getDynamicList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,of)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<ProjectCircleCommentRsp> postDynamicSaveComment(Map param) {
        // Replies with ProjectCircleCommentRsp; the comment's fields come only from the map.
        return RxService.createApi(ApiInterface.class).postDynamicSaveComment(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,param)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<AddLikeRsp> putDynamicAddLike(Map stringObjectMap) {
        // Adding a like takes a map, and its reply type, AddLikeRsp, is shared with
        // putDynamicCancelLike.
        return RxService.createApi(ApiInterface .class).putDynamicAddLike(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,stringObjectMap)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<AddLikeRsp> putDynamicCancelLike(String dynamicId) {
        // Cancelling sends only the dynamic id, not a map.
        return RxService.createApi(ApiInterface .class).putDynamicCancelLike(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,dynamicId)
                .compose(RxUtil.handleRestfullResult());
    }

}
