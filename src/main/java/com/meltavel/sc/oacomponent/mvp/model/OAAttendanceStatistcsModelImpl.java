/*
 * Wraps the two attendance statistics requests: a record list driven by a map and a total driven
 * by month start, month end and statistics type. Each gets an ApiInterface from
 * RxService.createApi and sends BaseConstant.currentApp5 and BaseConstant.IS_PROJECT_MODEL first.
 * It then returns the Observable composed with RxUtil.handleRestfullResult. The class has no
 * fields.
 */
package com.meltavel.sc.oacomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceClockRecordTotalRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceRecordListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.Observable;

public class OAAttendanceStatistcsModelImpl implements AppContract.OAAttendanceStatistcsModel {


    /**
     * The map is passed on unchanged to getClockRecordList.
     */
    @Override
    public Observable<AttendanceRecordListRsp> getClockRecordList(String appKey, boolean isProjectModel, Map map) {
        return RxService.createApi(ApiInterface.class)
                .getClockRecordList(BaseConstant.currentApp5,BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * The three strings keep the same argument order as in the clock-record total call elsewhere
     * in this package: start, end, type.
     */
    @Override
    public Observable<AttendanceClockRecordTotalRsp> getClockRecordTotal(String appKey, boolean isProjectModel, String monthStartTime, String monthEndTime, String statisticsType) {
        return RxService.createApi(ApiInterface.class)
                .getClockRecordTotal(BaseConstant.currentApp5,BaseConstant.IS_PROJECT_MODEL,monthStartTime,monthEndTime,statisticsType)
                .compose(RxUtil.handleRestfullResult());
    }


}
