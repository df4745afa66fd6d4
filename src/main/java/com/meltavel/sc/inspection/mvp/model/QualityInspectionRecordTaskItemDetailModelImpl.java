/*
 * Loads the detail of one inspection record task item for
 * InspectionContract.QualityInspectionRecordTaskItemDetailModel. It forwards the caller's params
 * with BaseConstant.currentApp4 and IS_PROJECT_MODEL and composes through
 * RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordTaskItemDetailRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class QualityInspectionRecordTaskItemDetailModelImpl implements InspectionContract.QualityInspectionRecordTaskItemDetailModel {


    @Override
    public Observable<QualityInspectionRecordTaskItemDetailRsp> getInspectionRecordTaskItemDetail(Map params) {
        // The type argument keeps the composed stream at QualityInspectionRecordTaskItemDetailRsp,
        // the declared return type.
        return RxService.createApi(ApiInterface.class)
                .getInspectionRecordTaskItemDetail(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.<QualityInspectionRecordTaskItemDetailRsp>handleRestfullResult());
    }
}
