/*
 * Saves a new work task by posting the caller's Map to ApiInterface.postWorkTaskSave with
 * BaseConstant.currentApp7 and BaseConstant.IS_PROJECT_MODEL, then composes with
 * RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class WorkTaskCreateModelImpl implements InspectionContract.WorkTaskCreateModel {
    /**
     * The whole task body travels in the raw Map. Nothing is added or checked here, so missing
     * fields show up only in the response.
     */
    @Override
    public Observable<BaseCommonBean> postWorkTaskSave(Map map) {
        return RxService.createApi(ApiInterface.class)
                .postWorkTaskSave(BaseConstant.currentApp7, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }
}
