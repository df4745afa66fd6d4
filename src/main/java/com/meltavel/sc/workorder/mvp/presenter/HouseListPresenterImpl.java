/*
 * Sends the house list screen's queries to the inherited model and passes each successful
 * response, unchanged, to the matching show method on the inherited view. Every request method
 * subscribes to the observable the model returns, using two callbacks. The success callback
 * forwards the response. The error callback sends an ApiException to showError and only logs any
 * other throwable. Each subscription is added to mRxManager. The presenter has no fields of its
 * own, so calls share no state here and can be made in any order.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseBillListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseTagCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.RentHouseTagCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.functions.Action1;

public class HouseListPresenterImpl extends WorkorderContract.HouseListPresenter {
    /**
     * There is nothing to prepare at start; requests are sent only by the get methods below.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getHouseListApp(Map map) {
        mRxManager.add(mModel.getHouseListApp(map).subscribe(new Action1<HouseBillListRsp>() {
            @Override
            public void call(HouseBillListRsp rsp) {
                mView.showGetHouseListApp(rsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only an ApiException reaches the view. Any other throwable is just logged, so
                // the screen gets no callback for that failure from this presenter.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    // The throwable is passed along with its message, and that message can be null
                    // for exceptions created without one.
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getHouseTagCount(Map map) {
        mRxManager.add(mModel.getHouseTagCount(map).subscribe(new Action1<HouseTagCountRsp>() {
            @Override
            public void call(HouseTagCountRsp rsp) {
                mView.showGetHouseTagCount(rsp);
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

    @Override
    public void getProjectsList(String projectName) {
        mRxManager.add(mModel.getProjectsList(projectName).subscribe(new Action1<ProjectsListRsp>() {
            @Override
            public void call(ProjectsListRsp rsp) {
                mView.showGetProjectsList(rsp);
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

    @Override
    public void getRentHouseTagCount(Map map) {
        mRxManager.add(mModel.getRentHouseTagCount(map).subscribe(new Action1<RentHouseTagCountRsp>() {
            @Override
            public void call(RentHouseTagCountRsp rsp) {
                mView.showGetRentHouseTagCount(rsp);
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

    @Override
    public void getTenantList(Map map) {
        mRxManager.add(mModel.getTenantList(map).subscribe(new Action1<GroupTenantListRsp>() {
            @Override
            public void call(GroupTenantListRsp rsp) {
                mView.showGetTenantList(rsp);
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
