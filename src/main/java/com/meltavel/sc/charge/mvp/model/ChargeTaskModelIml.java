/*
 * Loads charge task detail from ApiInterface with BaseConstant.currentApp3,
 * BaseConstant.IS_PROJECT_MODEL and the caller's map, and composes the result through
 * RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import java.util.Map;

import rx.Observable;

public class ChargeTaskModelIml implements ChargeContract.ChargeTaskModel {
    @Override
    public Observable<ChargeTaskDetailRsp> getChargeTaskDetail(Map map) {
        // The endpoint is chosen on each call from the stored preference. A match with the
        // ChargeBillInfoType.YUEHE string uses getChargeTaskDetail, and any other value, null
        // included, uses getChargeTaskDetailCharge; both take the same arguments.
        if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(SharedPreferenceHelper.getIsYuehe())) {
            return RxService.createApi(ApiInterface.class).getChargeTaskDetail( BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
        } else return RxService.createApi(ApiInterface.class).getChargeTaskDetailCharge(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }
}
