/*
 * Sends a work-task save request. postWorkTaskSave hands the caller's map to the inherited mModel,
 * subscribes, and passes the BaseCommonBean reply to mView.showPostWorkTaskSave, registering the
 * subscription with mRxManager.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class WorkTaskCreatePresenterImpl extends InspectionContract.WorkTaskCreatePresenter{
    
    @Override
    public void onStart() {
    }
    
    @Override
    public void postWorkTaskSave(Map map) {
        mRxManager.add(mModel.postWorkTaskSave(map)
                .subscribe(new Action1<BaseCommonBean>() {
                    @Override
                    public void call(BaseCommonBean bean) {
                        mView.showPostWorkTaskSave(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An ApiException is shown through the view; any other error is only
                        // logged, so the view gets neither a result nor an error callback.
                        if(throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }
}
