/*
 * Picks one of two reminder-record endpoints on ApiInterface for each call, based on a stored
 * preference. It returns the request observable after passing it through
 * RxUtil.handleRestfullResult(), and nothing is subscribed here.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.CalledHistoryRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import java.util.Map;

import rx.Observable;

public class CalledHistoryModelImpl implements ChargeContract.CalledHistoryModel {

    @Override
    public Observable<CalledHistoryRsp> getReminderRecordList(Map map) {
        // The preference is read on every call, so a changed value affects the next request.
        // Because the enum text is compared against the stored value, a null or any other value
        // takes the getReminderRecordListCharge branch.
        if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(SharedPreferenceHelper.getIsYuehe())){
            return RxService.createApi(ApiInterface.class).getReminderRecordList(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
        }else {
            return RxService.createApi(ApiInterface.class).getReminderRecordListCharge(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
        }
    }
}
