/*
 * Wraps two attendance write requests. Each gets an ApiInterface from RxService.createApi and
 * sends BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL and the caller's map. It then
 * returns the Observable composed with RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.oacomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonObjectBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.Observable;

public class OAAttendanceApplyModelImpl implements AppContract.OAAttendanceApplyModel {

    /**
     * The map goes to postClockFillCardCreate unchanged, and the result is a BaseCommonBean.
     */
    @Override
    public Observable<BaseCommonBean> postClockFillCardCreate(String appKey, boolean isProjectModel, Map map) {
        return RxService.createApi(ApiInterface.class)
                .postClockFillCardCreate(BaseConstant.currentApp5,BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Unlike the create call, this one yields a BaseCommonObjectBean, so callers read its result
     * through that type.
     */
    @Override
    public Observable<BaseCommonObjectBean> putClockRecordClock(String appKey, boolean isProjectModel, Map map) {
        return RxService.createApi(ApiInterface.class)
                .putClockRecordClock(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }


}
