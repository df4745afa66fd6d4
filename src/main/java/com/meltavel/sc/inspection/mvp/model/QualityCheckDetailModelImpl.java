/*
 * Model behind InspectionContract.QualityCheckDetailModel that loads a quality check's detail by
 * id and its check items by scId and communityCode. Both calls pass BaseConstant.currentApp4 and
 * IS_PROJECT_MODEL and compose with RxUtil.handleRestfullResult. The two requests are independent,
 * so the caller may run them in either order or together.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityCheckItemsRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class QualityCheckDetailModelImpl implements InspectionContract.QualityCheckDetailModel {
    @Override
    public Observable<DownloadCheckRsp> getQualityCheckDetail(String id) {
        // Identical to QualityAssignmentModelImpl.getQualityCheckDetail.
        return RxService.createApi(ApiInterface.class)
                .getQualityCheckDetail(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,id)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<QualityCheckItemsRsp> getQualityCheckItems(String scId, String communityCode) {
        // scId and communityCode are sent as separate positional arguments in that order.
        return RxService.createApi(ApiInterface.class)
                .getQualityCheckItems(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,scId,communityCode)
                .compose(RxUtil.handleRestfullResult());
    }
}
