/*
 * Fetches two workflow lists through ApiInterface. Both calls use BaseConstant.currentApp5, where
 * the neighbouring models use currentApp4 or currentApp6, plus IS_PROJECT_MODEL. Each method
 * builds a fresh proxy, passes params through unchanged and composes
 * RxUtil.handleRestfullResult(). No fields are kept, so the two calls are independent.
 */
package com.meltavel.sc.oacomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.Observable;

public class OAMainDetailModelImpl implements AppContract.OAMainDetailModel {
    @Override
    public Observable<WorkFlowApplyListRsp> getWorkflowApplyList(String ticket, boolean isRefresh, Map params) {
        return RxService.createApi(ApiInterface.class).
                getWorkflowApplyList(BaseConstant.currentApp5,BaseConstant.IS_PROJECT_MODEL,params).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<WorkFlowListRsp> getWorkflowList(String ticket, boolean isRefresh, Map params) {
        // Same arguments as getWorkflowApplyList, but a different endpoint and a WorkFlowListRsp
        // result. Both methods read the same app constant, so changing it in only one of them
        // would send the two lists with different values.
        return RxService.createApi(ApiInterface.class).
                getWorkflowList(BaseConstant.currentApp5,BaseConstant.IS_PROJECT_MODEL,params).compose(RxUtil.handleRestfullResult());
    }

}
