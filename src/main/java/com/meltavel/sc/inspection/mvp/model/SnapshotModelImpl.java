/*
 * Sends the snapshot flow's two writes: posting a photograph record and putting a nearby request.
 * Both pass BaseConstant.currentApp0, unlike the other inspection models here, which use
 * currentApp4 or currentApp7. Each then composes the Observable with RxUtil.handleRestfullResult.
 * No state is kept between the two calls.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.NearByReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.PhotographReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PutNearByRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class SnapshotModelImpl implements InspectionContract.SnapshotModel {


    /**
     * Posts the whole PhotographReq. The caller only receives a BaseCommonStringBean, so any data
     * it needs afterward must already be on its side.
     */
    @Override
    public Observable<BaseCommonStringBean> postPhotograph(PhotographReq photographReq) {

        return  RxService.createApi(ApiInterface.class)
                .postPhotograph(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, photographReq)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Unlike the photograph call, this one returns a typed PutNearByRsp, so the caller gets
     * structured data back from the nearby request.
     */
    @Override
    public Observable<PutNearByRsp> putNearBy(NearByReq nearByReq) {
        return RxService.createApi(ApiInterface.class)
                .putNearBy(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, nearByReq)
                .compose(RxUtil.handleRestfullResult());
    }
}
