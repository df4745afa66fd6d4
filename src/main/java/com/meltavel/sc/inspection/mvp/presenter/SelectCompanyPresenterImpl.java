/*
 * Loads the company tree for a company picker. The Map is sent to mModel, the response goes to
 * mView.showGetCompanyTree, and the subscription is kept in mRxManager.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyTreeRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class SelectCompanyPresenterImpl extends InspectionContract.SelectCompanyPresenter {
    @Override
    public void getCompanyTree(Map data) {
        mRxManager.add(mModel.getCompanyTree(data).subscribe(new Action1<CompanyTreeRsp>() {
            @Override
            public void call(CompanyTreeRsp s) {
                mView.showGetCompanyTree(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only an ApiException is passed to the view. Any other failure is logged, and the
                // picker receives nothing.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Empty start hook. The tree is fetched only when getCompanyTree is called.
     */
    @Override
    public void onStart() {

    }
}
