/*
 * Loads one build-management record and posts the close, pass or refuse decision on it. Each
 * method gets an ApiInterface client from RxService and passes BaseConstant.currentApp4 and
 * BaseConstant.IS_PROJECT_MODEL first. It then forwards the jobId or the caller's Map and composes
 * the call with RxUtil.handleRestfullResult. The three posting methods differ only in the endpoint
 * they call.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.BuildManageDetailRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class BuildManageDetailModelImpl implements InspectionContract.BuildManageDetailModel {

    @Override
    public Observable<BuildManageDetailRsp> getBuildDetail(String jobId) {
        // The detail is looked up by jobId alone.
        return RxService.createApi(ApiInterface.class).getBuildDetail(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, jobId)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> postBuildManageClose(Map map) {
        // The Map is sent untyped, so the caller must fill in every field the close endpoint
        // needs.
        return RxService.createApi(ApiInterface.class).postBuildManageClose(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> postBuildManagePass(Map map) {
        return RxService.createApi(ApiInterface.class).postBuildManagePass(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> postBuildManageRefuse(Map map) {
        return RxService.createApi(ApiInterface.class).postBuildManageRefuse(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }
}
