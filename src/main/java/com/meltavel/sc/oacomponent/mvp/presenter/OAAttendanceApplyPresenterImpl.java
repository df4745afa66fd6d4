/*
 * Sends attendance actions: submitting a clock record and creating a card-fill application. Both
 * methods pass BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL and the caller's Map to
 * mModel, subscribe, register the subscription with mRxManager and forward the reply to mView. An
 * ApiException goes to showError, and other errors are only logged.
 */
package com.meltavel.sc.oacomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonObjectBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.functions.Action1;

public class OAAttendanceApplyPresenterImpl extends AppContract.OAAttendanceApplyPresenter {

    /**
     * Nothing is sent at start; both actions run only when the view calls them.
     */
    @Override
    public void onStart() {

    }

    /**
     * 提交打卡记录
     * @param map
     */
    @Override
    public void putClockRecordClock(Map map) {
        // The clock reply is a BaseCommonObjectBean rather than a BaseCommonBean, and it reaches
        // showPutClockRecordClock unchanged.
        mRxManager.add(mModel.putClockRecordClock(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL,map).subscribe(new Action1<BaseCommonObjectBean>() {
            @Override
            public void call(BaseCommonObjectBean baseCommonObjectBean) {
                mView.showPutClockRecordClock(baseCommonObjectBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));

    }

    /**
     * 创建补卡申请
     * @param map
     */
    @Override
    public void postClockFillCardCreate(Map map) {
        // Each call sends its own create request, even when an earlier one has not answered yet.
        // The map is forwarded untouched.
        mRxManager.add(mModel.postClockFillCardCreate(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL,map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                mView.showPostClockFillCardCreate(baseCommonBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));

    }
}
