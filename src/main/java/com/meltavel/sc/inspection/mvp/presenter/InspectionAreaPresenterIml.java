/*
 * Fetches the list of areas for area selection and hands it to the view. getAreaList passes its
 * two arguments unchanged to mModel and keeps the subscription in mRxManager. A TollCollectorsBean
 * result goes to showAreaContent, an ApiException to showError, and anything else only to the log.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

/**
 * 功能： 选择区域
 */
public class InspectionAreaPresenterIml extends InspectionContract.InspectionAreaPresenter {

    @Override
    public void onStart() {

    }

    /**
     * 获取园区
     * @param prantId
     * @param communityType
     */
    @Override
    public void getAreaList(String prantId, String communityType) {
        // Arguments reach mModel in the order prantId, communityType. Neither is checked here, so
        // null or empty values go straight to the model.
        mRxManager.add(mModel.getAreaList(prantId, communityType).subscribe(new Action1<TollCollectorsBean>() {
            @Override
            public void call(TollCollectorsBean tollCollectorsBean) {
                mView.showAreaContent(tollCollectorsBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                }else{
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }
}
