/*
 * Model behind InspectionContract.QualityInspectionReformDetailModel for one reform task. It reads
 * the reform's detail by id, receives the reform, and redirects it, with the last two using a
 * params map. All three calls pass BaseConstant.currentApp4 and IS_PROJECT_MODEL and compose
 * through RxUtil.handleRestfullResult. The first two repeat methods in QualityInspectionModelImpl
 * exactly.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskReformDetailRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class QualityInspectionReformDetailModelImpl implements InspectionContract.QualityInspectionReformDetailModel {

    @Override
    public Observable<InspectionTaskReformDetailRsp.ReformDataBean> getInspectionTaskReformDetail(String id) {
        // Yields the nested ReformDataBean, matching
        // QualityInspectionModelImpl.getInspectionTaskReformDetail.
        return RxService.createApi(ApiInterface.class)
                .getInspectionTaskReformDetail(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,id)
                .compose(RxUtil.<InspectionTaskReformDetailRsp.ReformDataBean>handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> putInspectionTaskRecformReceiver(Map params) {
        // Identical to QualityInspectionModelImpl.putInspectionTaskRecformReceiver, including the
        // Recform spelling of the ApiInterface method.
        return RxService.createApi(ApiInterface.class)
                .putInspectionTaskRecformReceiver(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.<BaseCommonBean>handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> putInspectionTaskRecformRedirect(Map params) {
        // Only this class offers the redirect call. Like receiving, it answers with the generic
        // BaseCommonBean.
        return RxService.createApi(ApiInterface.class)
                .putInspectionTaskRecformRedirect(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.<BaseCommonBean>handleRestfullResult());
    }
}
