/*
 * Fetches a material stock list from the inherited model using a filter map, passes the result to
 * showGetMaterialStock, shows ApiException failures through showError, and only logs other errors.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.MaterialStockListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.functions.Action1;

public class MaterialStockListPresenterImpl extends WorkorderContract.MaterialStockListPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getMaterialStock(Map<String, Object> map) {
        mRxManager.add(mModel.getMaterialStock(map).subscribe(new Action1<MaterialStockListRsp>() {
            @Override
            public void call(MaterialStockListRsp rsp) {
                mView.showGetMaterialStock(rsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    // Any throwable that is not an ApiException is logged only, so the stock
                    // screen gets no error callback for it.
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }
}
