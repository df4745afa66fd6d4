/*
 * Loads the company tree for the query values in the given map and hands the CompanyTreeRsp to the
 * view unchanged; onStart prepares nothing, so getCompanyTree can be called at any time.
 */
package com.meltavel.sc.homecomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyTreeRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.functions.Action1;

public class ChooseCompanyPresenterImpl extends HomeContract.ChooseCompanyPresenter{


    @Override
    public void onStart() {

    }

    @Override
    public void getCompanyTree(Map map) {
        mRxManager.add(mModel.getCompanyTree(map)
                .subscribe(new Action1<CompanyTreeRsp>() {
                    @Override
                    public void call(CompanyTreeRsp rsp) {
                        mView.showGetCompanyTree(rsp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only an ApiException reaches the view. Any other failure is written to
                        // the log and the view gets no callback, so a screen waiting on the tree
                        // is left without an answer.
                        if (throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        } else {
                            LogUtils.e(throwable.getMessage(), throwable);
                        }
                    }
                }));


    }
}
