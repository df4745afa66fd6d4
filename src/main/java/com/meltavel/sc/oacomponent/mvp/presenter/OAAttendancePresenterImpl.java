/*
 * Drives the attendance clock screen by turning each view request into one model call and routing
 * the reply back to the view. Every method follows the same path: it calls mModel and subscribes
 * with two actions. The success action forwards the response to a matching show method, and the
 * error action handles failures. The resulting subscription is registered with mRxManager. An
 * ApiException is shown through mView.showError, while any other throwable is only logged, so the
 * view receives no callback for it. Except for the image upload, each request also carries
 * BaseConstant.currentApp6 and BaseConstant.IS_PROJECT_MODEL, read at the moment of the call.
 */
package com.meltavel.sc.oacomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonObjectBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceAddressListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceClockRecordTotalRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceRecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.UnFinishedAttendanceRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.view.cameraview.ScreenShot;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.io.File;
import java.util.Map;

import rx.functions.Action1;

public class OAAttendancePresenterImpl extends AppContract.OAAttendancePresenter {
    /**
     * Empty; requests start only when the view calls one of the methods below.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getClockList(String longitude,String latitude,String appId,String appName) {
        // Coordinates travel as strings and are passed through without parsing, so a blank or
        // malformed value is not caught here.
        mRxManager.add(mModel.getClockList(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL,longitude,latitude,appId,appName)
                .subscribe(new Action1<AttendanceAddressListRsp>() {
                    @Override
                    public void call(AttendanceAddressListRsp attendanceRecordListRsp) {
                        mView.showGetClockList(attendanceRecordListRsp);

                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Because an error action is supplied, RxJava does not raise
                        // OnErrorNotImplementedException for a failed request; the stream ends in
                        // this handler.
                        if (throwable instanceof ApiException) {
                            ApiException baseException = (ApiException) throwable;
                            mView.showError(baseException);
                        } else {
                            // The throwable itself is passed alongside its message, which may be
                            // null.
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void getClockRecordDetail(String id, String timeStamp) {
        // id and timeStamp are forwarded untouched, and the reply arrives as
        // UnFinishedAttendanceRsp, which is what showGetClockRecordDetail receives.
        mRxManager.add(mModel.getClockRecordDetail( BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL,id,timeStamp)
                .subscribe(new Action1<UnFinishedAttendanceRsp>() {
                    @Override
                    public void call(UnFinishedAttendanceRsp unFinishedAttendanceRsp) {
                        mView.showGetClockRecordDetail(unFinishedAttendanceRsp);

                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ApiException baseException = (ApiException) throwable;
                            mView.showError(baseException);
                        } else {
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void getClockRecordList(Map map,String type) {
        // type never reaches the model. The anonymous success action captures it and hands it back
        // with the list, so the view can tell which request a reply belongs to. For example, two
        // calls with different type values each get their own tag back.
        mRxManager.add(mModel.getClockRecordList( BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,map)
                .subscribe(new Action1<AttendanceRecordListRsp>() {
                    @Override
                    public void call(AttendanceRecordListRsp attendanceRecordListRsp) {
                        mView.showGetClockRecordList(attendanceRecordListRsp,type);

                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ApiException baseException = (ApiException) throwable;
                            mView.showError(baseException);
                        } else {
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void getClockRecordTotal(String startTime, String endTime,String tenantId) {
        // startTime, endTime and tenantId are forwarded as given, with no parsing or ordering
        // here.
        mRxManager.add(mModel.getClockRecordTotal( BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,startTime,endTime,tenantId)
                .subscribe(new Action1<AttendanceClockRecordTotalRsp>() {
                    @Override
                    public void call(AttendanceClockRecordTotalRsp attendanceClockRecordTotalRsp) {
                        mView.showGetClockRecordTotal(attendanceClockRecordTotalRsp);

                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ApiException baseException = (ApiException) throwable;
                            mView.showError(baseException);
                        } else {
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void postUploadImage(File file) {
        // This is the only request in this class sent without the BaseConstant app and
        // project-mode values; the model receives just the file.
        mRxManager.add(mModel.postUploadImage(file)
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean baseCommonObjectBean) {
                        // The same file goes to ScreenShot.deleteFile on both the success and the
                        // error path, ahead of any view callback. Callers should treat the file as
                        // handed over once this method is called.
                        ScreenShot.deleteFile(file);
                        mView.showPostUploadImage(baseCommonObjectBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ScreenShot.deleteFile(file);
                        if (throwable instanceof ApiException) {
                            ApiException baseException = (ApiException) throwable;
                            mView.showError(baseException);
                        } else {
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void putClockRecordClock(Map map) {
        // The map is forwarded unchanged, and the raw BaseCommonObjectBean reply goes to
        // showPutClockRecordClock without being inspected here.
        mRxManager.add(mModel.putClockRecordClock( BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,map)
                .subscribe(new Action1<BaseCommonObjectBean>() {
                    @Override
                    public void call(BaseCommonObjectBean baseCommonObjectBean) {
                        mView.showPutClockRecordClock(baseCommonObjectBean);

                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ApiException baseException = (ApiException) throwable;
                            mView.showError(baseException);
                        } else {
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }
}
