/*
 * Loads a house bill sum and a charge scheme task's detail through ApiInterface, returning each
 * request observable after RxUtil.handleRestfullResult(). The bill sum uses currentApp1. The task
 * detail uses currentApp3 and switches endpoint based on a stored preference.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessHouseBillSumRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import java.util.Map;

import rx.Observable;

public class ChargeChemeTaskDetailModelIml implements ChargeContract.ChargeSchemeTaskDetailModel {
    @Override
    public Observable<BusinessHouseBillSumRsp> getBusinessHouseBillSum(Map map) {
        // The raw Map is forwarded as is, so its keys must be the ones the endpoint reads.
        return RxService.createApi(ApiInterface.class).getBusinessHouseBillSum(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<ChargeSchemeTaskDetailRsp> getChargeSchemeTaskDetail(String taskId, String userId) {
        // The preference is evaluated on each call. A null or non-matching stored value takes the
        // getChargeSchemeTaskDetailCharge branch. Both branches send taskId and userId in the same
        // positions.
        if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(SharedPreferenceHelper.getIsYuehe())){
            return RxService.createApi(ApiInterface.class).getChargeSchemeTaskDetail(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,taskId,userId).compose(RxUtil.handleRestfullResult());
        }else {
            return RxService.createApi(ApiInterface.class).getChargeSchemeTaskDetailCharge(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,taskId,userId).compose(RxUtil.handleRestfullResult());
        }
    }
}
