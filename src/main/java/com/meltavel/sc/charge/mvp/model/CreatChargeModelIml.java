/*
 * Wraps four charge endpoints: three reads load the charge bill for a room, the fee list for a
 * project and the full fee scale for a project, and one post submits a CreateMulitReq. Each call
 * goes through ApiInterface with BaseConstant.currentApp3 and BaseConstant.IS_PROJECT_MODEL first
 * and is composed through RxUtil.handleRestfullResult. No state is held between calls, so the
 * caller decides the order in which they run.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CreateMulitReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeBillRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CreateMulitRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.FeeListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.FeeScaleAllRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import rx.Observable;

public class CreatChargeModelIml implements ChargeContract.CreatChargeModel {
    @Override
    public Observable<ChargeBillRsp> getChargeBill(String projectType, String projectId, String roomId) {
        // projectType, projectId and roomId are passed in that order. getFeeList takes only the
        // first two, and getFeeScaleAll takes only projectId.
        return RxService.createApi(ApiInterface.class).getChargeBill(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,projectType, projectId, roomId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<FeeListRsp> getFeeList(String projectType, String projectId) {
        return RxService.createApi(ApiInterface.class).getFeeList(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL, projectType, projectId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<FeeScaleAllRsp> getFeeScaleAll(String projectId) {
        return RxService.createApi(ApiInterface.class).getFeeScaleAll(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL, projectId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<CreateMulitRsp> postCreatMulti(CreateMulitReq reqBean) {
        // reqBean is handed to postCreatMulti as it is, with no checks at this level.
        return RxService.createApi(ApiInterface.class).postCreatMulti(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL, reqBean).compose(RxUtil.handleRestfullResult());
    }
}
