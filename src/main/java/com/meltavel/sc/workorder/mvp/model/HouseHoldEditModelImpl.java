/*
 * Carries the household edit model's two requests. editHouseholdInfo sends a whole
 * UpdateHouseholdInfoReq to ApiInterface.updateHouseholdInfo, and getHouseholdLabel fetches labels
 * with no caller input. Both send currentApp1 and IS_PROJECT_MODEL first and compose through
 * RxUtil.handleRestfullResult(). No state is kept, so the labels can be loaded before or after an
 * edit.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.req.UpdateHouseholdInfoReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdLabelRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import rx.Observable;

public class HouseHoldEditModelImpl implements WorkorderContract.HouseHoldEditModel {

    /**
     * The request object goes through as given; this model neither fills in nor checks any of its
     * fields.
     */
    @Override
    public Observable<BaseCommonStringBean> editHouseholdInfo(UpdateHouseholdInfoReq req) {
        return RxService.createApi(ApiInterface.class).updateHouseholdInfo(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, req).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<HouseholdLabelRsp> getHouseholdLabel() {
        return RxService.createApi(ApiInterface.class).getHouseholdLabel(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL).compose(RxUtil.handleRestfullResult());
    }
}
