/*
 * Network requests for the bill-detail page: order detail lookup and reminder handling. Reminder
 * handling covers adding a reminder record through one of two endpoints and fetching reminder SMS
 * data. All four methods send currentApp1 and the project-model flag and return an Observable
 * passed through RxUtil.handleRestfullResult. The caller decides which of the two add methods to
 * use.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessQueryOrderRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.req.ReminderRecordReq;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import java.util.Map;

import rx.Observable;

/**
 * ContentsOfTheData:账单详情页的网络请求方法
 */
public class BillInfoModelImpl implements ChargeContract.BillInfoModel {
    @Override
    public Observable<BusinessQueryOrderRep> getOrderBusinessDetail(Map map) {
        return RxService.createApi(ApiInterface.class)
                .getBusinessQueryOrder(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> postReminderRecordAdd(ReminderRecordReq req) {
        // Sends a typed ReminderRecordReq body rather than a map. postReminderRecordAddCharge
        // below takes the same request type and differs only in the endpoint it calls.
        return RxService.createApi(ApiInterface.class)
                .postReminderRecordAdd(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL,req)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> postReminderRecordAddCharge(ReminderRecordReq req) {
        return RxService.createApi(ApiInterface.class)
                .postReminderRecordAddCharge(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL,req)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> getReminderRecordSms(Map params) {
        // The parameter map is forwarded unchanged and the result is a plain common bean.
        return RxService.createApi(ApiInterface.class)
                .getReminderRecordSms(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, params)
                .compose(RxUtil.handleRestfullResult());
    }

}
