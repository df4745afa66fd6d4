/*
 * Searches workers for a selection screen through ApiInterface.getSearchWorker, using
 * BaseConstant.currentApp7 and BaseConstant.IS_PROJECT_MODEL. The result type WorkerListRsp comes
 * from the oacomponent bean package rather than the inspection one.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkerListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class SelectWorkerModelImpl implements InspectionContract.SelectWorkerModel {

    /**
     * Search terms and paging live in the raw Map, which is forwarded without added keys or
     * checks.
     */
    @Override
    public Observable<WorkerListRsp> getSearchWorker(Map map) {
        return RxService.createApi(ApiInterface.class)
                .getSearchWorker(BaseConstant.currentApp7, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }
}
