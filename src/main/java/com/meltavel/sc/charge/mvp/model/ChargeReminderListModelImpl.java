/*
 * Gives the charge reminder screens two Rx streams, urge records and reminder records, each
 * fetched through ApiInterface with BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL and
 * the caller's parameter map. Both methods choose between two endpoints by comparing
 * SharedPreferenceHelper.getIsYuehe() with the string form of BeanEnum.ChargeBillInfoType.YUEHE.
 * Every result is composed through RxUtil.handleRestfullResult. No state is kept, and the
 * preference is read again on each call.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeUrgeRecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.CalledHistoryRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import java.util.Map;

import rx.Observable;

public class ChargeReminderListModelImpl implements ChargeContract.ChargeReminderListModel {
    @Override
    public Observable<ChargeSchemeUrgeRecordListRsp> getChargeSchemeUrgeRecordList(Map map) {
        // equals is called on the enum's string, so a null stored value gives false and the
        // Charge-suffixed endpoint is used.
        if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(SharedPreferenceHelper.getIsYuehe())) {
            return RxService.createApi(ApiInterface.class).getChargeSchemeUrgeRecordList(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
        }else return RxService.createApi(ApiInterface.class).getChargeSchemeUrgeRecordListCharge(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());

    }

    @Override
    public Observable<CalledHistoryRsp> getReminderRecordList(Map map) {
        // Same branch rule as above: an exact, case-sensitive match selects getReminderRecordList,
        // and any other value selects getReminderRecordListCharge.
        if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(SharedPreferenceHelper.getIsYuehe())) {
            return RxService.createApi(ApiInterface.class).getReminderRecordList(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
        }else return RxService.createApi(ApiInterface.class).getReminderRecordListCharge(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }
}
