/*
 * Handles complaint work orders: fetching one complaint's detail, listing complaints from a map of
 * query values, and sending a press on a complaint. Each method gets a new ApiInterface from
 * RxService.createApi, sends BaseConstant.currentApp2 and BaseConstant.IS_PROJECT_MODEL first, and
 * composes RxUtil.handleRestfullResult. No fields are shared.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.Observable;

public class WorkOrderComplaintModelImpl implements WorkorderContract.WorkOrderComplaintModel {

    @Override
    public Observable<WorkOrderComplaintDetailRsp> getComplaintDetail(String id) {
        return RxService.createApi(ApiInterface.class)
                .getComplaintDetail(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,id)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Unlike the raw maps elsewhere in this package, this map is typed Map<String, String>, so
     * numeric filter values must be turned into text before they go in; the map is handed to
     * getComplaintList unchanged.
     */
    @Override
    public Observable<WorkOrderComplaintRsp> getWorkOrderComplaintList(Map<String, String> request) {
        return RxService.createApi(ApiInterface.class)
                .getComplaintList(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,request)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> putComplaintOrderPress(String id) {
        return RxService.createApi(ApiInterface.class)
                .putComplaintOrderPress(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,id)
                .compose(RxUtil.handleRestfullResult());
    }
}
