/*
 * Wraps one query: getClockRecordListApp gets an ApiInterface from RxService.createApi, sends
 * BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL and the caller's map, and returns the
 * Observable composed with RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.oacomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonObjectBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.Observable;

public class OAAttendanceDetailModelImpl implements AppContract.OAAttendanceDetailModel {

    /**
     * The map is passed on unchanged, and the class keeps no state.
     */
    @Override
    public Observable<BaseCommonObjectBean> getClockRecordListApp(String appKey, boolean isProjectModel, Map map) {
        return RxService.createApi(ApiInterface.class)
                .getClockRecordListApp(BaseConstant.currentApp5,BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

}
