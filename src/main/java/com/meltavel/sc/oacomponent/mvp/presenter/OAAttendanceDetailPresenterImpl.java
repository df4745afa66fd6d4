/*
 * Fetches the app clock-record list for the attendance detail screen. The caller's query map goes
 * to the model together with the current BaseConstant app and project-mode values, and the RxJava
 * subscription is registered with mRxManager. The result goes to the view. ApiException failures
 * go to showError; other errors are only logged.
 */
package com.meltavel.sc.oacomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonObjectBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.functions.Action1;

public class OAAttendanceDetailPresenterImpl extends AppContract.OAAttendanceDetailPresenter {
    @Override
    public void onStart() {

    }


    @Override
    public void getClockRecordListApp(Map map) {
        // The map is forwarded unchanged: the presenter adds no keys and does no checking, so an
        // empty or null map reaches the model as given.
        mRxManager.add(mModel.getClockRecordListApp( BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,map)
                .subscribe(new Action1<BaseCommonObjectBean>() {
                    @Override
                    public void call(BaseCommonObjectBean baseCommonObjectBean) {
                        mView.showGetClockRecordListApp(baseCommonObjectBean);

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
