/*
 * Loads one work task item's detail and submits it. Both calls go through ApiInterface with
 * BaseConstant.currentApp7 and BaseConstant.IS_PROJECT_MODEL first, composed with
 * RxUtil.handleRestfullResult. The submit call is the same endpoint and arguments that
 * WorkTaskModelImpl.putWorkTaskSubmit uses.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskItemDetailRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class WorkTaskItemDetailModelImpl implements InspectionContract.WorkTaskItemDetailModel {
    /**
     * The id is forwarded unchanged and not checked for null or empty.
     */
    @Override
    public Observable<WorkTaskItemDetailRsp> getWorkTaskItemDetail(String id) {
        return RxService.createApi(ApiInterface.class)
                .getWorkTaskItemDetail(BaseConstant.currentApp7, BaseConstant.IS_PROJECT_MODEL, id)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Submission data comes wholly from the raw Map, and the result is a BaseCommonBean.
     */
    @Override
    public Observable<BaseCommonBean> putWorkTaskSubmit(Map map) {
        return RxService.createApi(ApiInterface.class)
                .putWorkTaskSubmit(BaseConstant.currentApp7, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }

}
