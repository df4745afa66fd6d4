/*
 * Model behind InspectionContract.ProjectUnreadCircleModel for a feed of inspection dynamics. It
 * lists entries, adds and cancels likes, saves comments, reads the unread count and clears it. All
 * six methods pass BaseConstant.currentApp4 with IS_PROJECT_MODEL and compose through
 * RxUtil.handleRestfullResult, returning an Observable the caller must subscribe to. No state
 * links the calls, so any ordering is up to the caller, such as re-reading the count after
 * clearing it.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.AddLikeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectCircleCommentRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectInspctionCircleUnreadCountRep;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class ProjectUnreadCircleModelImpl implements InspectionContract.ProjectUnreadCircleModel {

    @Override
    public Observable<InspectionDynamicListRsp> getDynamicList(Map params) {
        // Paging or filter keys, if any, come from the caller's params. The map is passed through
        // without inspection.
        return RxService.createApi(ApiInterface.class)
                .getDynamicList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<AddLikeRsp> putDynamicCancelLike(String id) {
        // Cancelling a like takes only the entry id, while adding one takes a params map. Both
        // answer with AddLikeRsp.
        return RxService.createApi(ApiInterface.class)
                .putDynamicCancelLike(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,id)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<AddLikeRsp> putDynamicAddLike(Map params) {
        // Params are forwarded without validation, so the caller sets any keys the endpoint
        // expects.
        return RxService.createApi(ApiInterface.class)
                .putDynamicAddLike(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<ProjectCircleCommentRsp> postDynamicSaveComment(Map params) {
        // This is the only call here that answers with ProjectCircleCommentRsp. It uses the same
        // currentApp4 and IS_PROJECT_MODEL prefix as its siblings.
        return RxService.createApi(ApiInterface.class)
                .postDynamicSaveComment(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> putDynamicUnreadClear(Map params) {
        // Answers with the generic BaseCommonBean rather than a count type. Callers wanting the
        // updated number call getDynamicUnreadCount separately.
        return RxService.createApi(ApiInterface.class)
                .putDynamicUnreadClear(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<ProjectInspctionCircleUnreadCountRep> getDynamicUnreadCount(Map params) {
        // Returns ProjectInspctionCircleUnreadCountRep. The spelling of that type stands as
        // declared in the bean package.
        return RxService.createApi(ApiInterface.class)
                .getDynamicUnreadCount(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.handleRestfullResult());
    }


}
