/*
 * Loads the project list for the charge home page and hands it to the view through
 * showGetProjectsList.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import rx.functions.Action1;

public class ChargeHomePagePresenterImpl extends ChargeContract.ChargeHomePagePresenter {

    @Override
    public void onStart() {

    }

    /**
     * The query always uses BaseConstant.currentApp0 and true, so callers cannot vary it. Only an
     * ApiException reaches the view, and any other throwable is neither shown nor logged.
     */
    @Override
    public void getProjectsList() {
        mRxManager.add(mModel.getProjectsList(BaseConstant.currentApp0,true).subscribe(new Action1<ProjectsListRsp>() {
            @Override
            public void call(ProjectsListRsp rsp) {
                mView.showGetProjectsList(rsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if(throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }
            }
        }));
    }


}
