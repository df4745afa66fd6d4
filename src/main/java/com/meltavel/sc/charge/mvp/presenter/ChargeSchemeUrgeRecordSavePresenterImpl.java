/*
 * Saves a charge scheme urge record. The single method sends the map to
 * mModel.putChargeSchemeUrgeRecordSave and reports the BaseCommonBean reply to the view.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import java.util.Map;

import rx.functions.Action1;

public class ChargeSchemeUrgeRecordSavePresenterImpl extends ChargeContract.ChargeSchemeUrgRecordSavePresenter {
    @Override
    public void onStart() {

    }

    /**
     * This class does not read the bean; it goes to showPutChargeSchemeUrgeRecordSave as received.
     * A non-API failure is logged and the view gets no callback.
     */
    @Override
    public void putChargeSchemeUrgeRecordSave(Map map) {
        mRxManager.add(mModel.putChargeSchemeUrgeRecordSave(map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean bean) {
                mView.showPutChargeSchemeUrgeRecordSave(bean);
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
