/*
 * Serves the work-order reminder screens: it reads reminder lists and their history, order and
 * complaint detail, business levels and projects, and sends press requests for business and
 * complaint orders. Each method calls one ApiInterface endpoint and returns its stream after
 * RxUtil.handleRestfullResult, and the class keeps no fields. Several methods repeat calls found
 * in other model classes: getBusinessDetail matches WorkOrderHandlerModelImpl, while
 * getBusinessLevel and getProjectsList match WorkOrderDispatchModelImpl.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeHistoryRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.Observable;

public class WorkOrderRemindModelImpl implements WorkorderContract.WorkOrderRemindModel {

    @Override
    public Observable<BusinessDetailRsp> getBusinessDetail(String orderId) {
        return RxService.createApi(ApiInterface.class).getBusinessDetail(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,orderId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BusinessLevelRsp> getBusinessLevel() {
        return RxService.createApi(ApiInterface.class).getBusinessLevel(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<WorkOrderComplaintDetailRsp> getComplaintDetail(String orderId) {
        return RxService.createApi(ApiInterface.class).getComplaintDetail(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,orderId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<ProjectsListRsp> getProjectsList() {
        // Uses BaseConstant.currentApp0, unlike the other calls here, which pass currentApp2.
        return RxService.createApi(ApiInterface.class).getProjectsList(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<WorkOrderNoticeHistoryRsp> getWorkOrderRemindHistoryList(String noticeId, String noticeType) {
        // The request goes to getWorkOrderNoticeHistory with noticeId before noticeType; both are
        // Strings, so passing them in swapped order still compiles and reaches the server swapped.
        return RxService.createApi(ApiInterface.class).getWorkOrderNoticeHistory(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,noticeId,noticeType).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<WorkOrderNoticeListRsp> getWorkOrderRemindList(Map<String, String> paramsMap) {
        // paramsMap is passed unchanged to getWorkOrderNoticeList; no keys are added or checked
        // here.
        return RxService.createApi(ApiInterface.class).getWorkOrderNoticeList(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,paramsMap).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> putBusinessPress(String orderId) {
        // Business orders are pressed through putBusinessOrderPress and complaint orders through
        // putComplaintOrderPress, so the caller must choose the method that matches the order's
        // kind.
        return RxService.createApi(ApiInterface.class).putBusinessOrderPress(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,orderId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> putComplaintOrderPress(String orderId) {
        return RxService.createApi(ApiInterface.class).putComplaintOrderPress(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,orderId).compose(RxUtil.handleRestfullResult());
    }
}
