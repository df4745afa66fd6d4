/*
 * Fetches two alarm records by id for the alarm process log screen: each method asks mModel for an
 * Observable, subscribes to it, and hands the emitted bean to the matching mView callback. An
 * ApiException failure goes to mView.showError, while any other throwable is only logged, so the
 * view gets no callback for it.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmDetailLogResBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmWorkListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

public class AlarmProcessLogPresenterImpl extends InspectionContract.AlarmProcessLogPresenter{
    @Override
    public void getAlarmDetailsLogRes(String id) {
        // The Subscription returned by subscribe is registered with mRxManager rather than kept
        // here, so this presenter holds no state of its own.
        mRxManager.add(mModel.getAlarmDetailsLogRes(id).subscribe((AlarmDetailLogResBean list) ->{
            mView.showGetAlarmDetailsLogRes(list);
        },(Throwable e)-> {
            if(e instanceof ApiException){
                mView.showError((ApiException) e);
            }else{
                LogUtils.e(e.getMessage(),e);
            }
        }));
    }

    @Override
    public void getAlarmProcessLog(String id) {
        mRxManager.add(mModel.getAlarmProcessLog(id).subscribe((AlarmWorkListBean list) ->{
            mView.showAlarmProcessLogView(list);
        },(Throwable e)-> {
            if(e instanceof ApiException){
                mView.showError((ApiException) e);
            }else{
                LogUtils.e(e.getMessage(),e);
            }
        }));
    }

    @Override
    public void onStart() {

    }
}
