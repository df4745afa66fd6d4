/*
 * Posts a government-order handle request: paramsMap goes, after BaseConstant.currentApp2 and
 * BaseConstant.IS_PROJECT_MODEL, to ApiInterface.postGovHandleOrder, and the reply stream is
 * passed through RxUtil.handleRestfullResult before the caller subscribes.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.Observable;

public class WorkOrderGovernDisposeModelImpl implements WorkorderContract.WorkOrderGovernDisposeModel {
    @Override
    public Observable<BaseCommonBean> postGovHandleOrder(Map<String, Object> paramsMap) {
        return RxService.createApi(ApiInterface.class).postGovHandleOrder(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL,paramsMap).compose(RxUtil.handleRestfullResult());
    }
}
