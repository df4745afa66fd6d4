/*
 * Fetches the government-order list: paramsMap goes, after BaseConstant.currentApp2 and
 * BaseConstant.IS_PROJECT_MODEL, to ApiInterface.getGovOrderList unchanged, and the reply stream
 * is passed through RxUtil.handleRestfullResult before being returned.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentListBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.Observable;

public class WorkOrderGovernmentModelImpl implements WorkorderContract.WorkOrderGovernmentModel {
    @Override
    public Observable<WorkOrderGovernmentListBean> getGovOrderList(Map<String, Object> paramsMap) {
        return RxService.createApi(ApiInterface.class).getGovOrderList(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL, paramsMap).compose(RxUtil.handleRestfullResult());
    }
}
