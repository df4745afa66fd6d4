/*
 * Backs a government-order detail screen: it loads the category list and one order's detail, and
 * posts dispatch and transfer actions. Each method calls one ApiInterface endpoint with
 * BaseConstant.currentApp2 and BaseConstant.IS_PROJECT_MODEL ahead of its own argument and returns
 * the stream after RxUtil.handleRestfullResult. The class holds no state between calls.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentCategoryListBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentDetailBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.Observable;

public class WorkOrderGovernmentDetailModelImpl implements WorkorderContract.WorkOrderGovernmentDetailModel {
    @Override
    public Observable<WorkOrderGovernmentCategoryListBean> getGovOrderCategoryList(String isProjectModel) {
        // Two project-model values go out here: the BaseConstant.IS_PROJECT_MODEL field, as in
        // every call of this class, and after it the caller's isProjectModel string.
        return RxService.createApi(ApiInterface.class).getGovOrderCategoryList(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL, isProjectModel).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<WorkOrderGovernmentDetailBean> getGovOrderDetail(String orderId) {
        return RxService.createApi(ApiInterface.class).getGovOrderDetail(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL, orderId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> postGovDispatchOrder(Map<String, Object> paramsMap) {
        return RxService.createApi(ApiInterface.class).postGovDispatchOrder(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL,paramsMap).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> postGovTransferOrder(Map<String, Object> paramsMap) {
        // Same argument layout as postGovDispatchOrder; only the endpoint differs.
        return RxService.createApi(ApiInterface.class).postGovTransferOrder(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL ,paramsMap).compose(RxUtil.handleRestfullResult());
    }
}
