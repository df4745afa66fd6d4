/*
 * Builds the network requests for one work task: its detail, its child list, its tab counts, its
 * phone list and its deletion. Each method creates an ApiInterface proxy through
 * RxService.createApi. It passes BaseConstant.currentApp7 and BaseConstant.IS_PROJECT_MODEL ahead
 * of the caller's argument and composes RxUtil.handleRestfullResult() onto the Observable before
 * returning it. The class keeps no fields, so its methods can be called in any order and from
 * separate presenters.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailChildListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailTaListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskPhoneListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class WorkTaskMyCreateModelImpl implements InspectionContract.WorkTaskMyCreateModel {


    @Override
    public Observable<WorkTaskMyCreateDetailRsp> getWorkTaskDetail(String id) {
        // A new ApiInterface proxy is requested on every call rather than cached in a field. Every
        // method here follows this pattern, so changing how the proxy is obtained means changing
        // all five methods.
        return RxService.createApi(ApiInterface.class).getWorkTaskDetail(BaseConstant.currentApp7, BaseConstant.IS_PROJECT_MODEL, id).compose(RxUtil.handleRestfullResult());

    }

    @Override
    public Observable<WorkTaskMyCreateDetailChildListRsp> getWorkTaskDetailChildList(Map map) {
        // The raw Map goes to the API unchanged as the request parameters. Its keys and values are
        // not checked here, so the caller must supply whatever the endpoint expects.
        return RxService.createApi(ApiInterface.class).getWorkTaskDetailChildList(BaseConstant.currentApp7, BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<WorkTaskMyCreateDetailTaListRsp> getWorkTaskDetailTabListCount(String id) {
        return RxService.createApi(ApiInterface.class).getWorkTaskDetailTabListCount(BaseConstant.currentApp7, BaseConstant.IS_PROJECT_MODEL,id).compose(RxUtil.handleRestfullResult());

    }

    @Override
    public Observable<WorkTaskPhoneListRsp> getWorkTaskItemPhone(String id) {
        return RxService.createApi(ApiInterface.class).getWorkTaskItemPhone(BaseConstant.currentApp7, BaseConstant.IS_PROJECT_MODEL,id).compose(RxUtil.handleRestfullResult());

    }

    @Override
    public Observable<BaseCommonBean> putWorkTaskDelete(String id) {

        // The result type is BaseCommonBean rather than a task-specific response.
        return RxService.createApi(ApiInterface.class).putWorkTaskDelete(BaseConstant.currentApp7, BaseConstant.IS_PROJECT_MODEL,id).compose(RxUtil.handleRestfullResult());
    }
}
