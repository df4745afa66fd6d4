/*
 * Loads the material list for the inventory screen: getMaterialList passes the caller's Map to
 * mModel, subscribes and registers the subscription with mRxManager. The result goes to
 * showGetMaterialList, an ApiException goes to showError, and any other error is only logged.
 */
package com.meltavel.sc.oacomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.functions.Action1;

public class MaterialInvertoryPresenterImpl extends AppContract.MaterialInvertoryPresenter {

    /**
     * Nothing is fetched at start; the list loads only when getMaterialList is called.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getMaterialList(Map map){
        mRxManager.add(mModel.getMaterialList(map).subscribe(new Action1<MaterialListRsp>() {
            @Override
            public void call(MaterialListRsp materialListRsp) {
                mView.showGetMaterialList(materialListRsp);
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
