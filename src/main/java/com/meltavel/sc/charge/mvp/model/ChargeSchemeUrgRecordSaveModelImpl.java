/*
 * Saves a charge urge record by sending the caller's map through ApiInterface with
 * BaseConstant.currentApp1 and BaseConstant.IS_PROJECT_MODEL, and returns the Rx stream composed
 * through RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import java.util.Map;

import rx.Observable;

public class ChargeSchemeUrgRecordSaveModelImpl implements ChargeContract.ChargeSchemeUrgRecordSaveModel {
    @Override
    public Observable<BaseCommonBean> putChargeSchemeUrgeRecordSave(Map map) {
        // The stored preference is checked on each call. When it equals the string of
        // ChargeBillInfoType.YUEHE the put goes to putChargeSchemeUrgeRecordSave; otherwise, null
        // included, it goes to putChargeSchemeUrgeRecordSaveCharge.
        if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(SharedPreferenceHelper.getIsYuehe())) {
            return RxService.createApi(ApiInterface.class).putChargeSchemeUrgeRecordSave(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
        }else return RxService.createApi(ApiInterface.class).putChargeSchemeUrgeRecordSaveCharge(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }
}
