/*
 * Fetches the data for a charge-scheme task list screen: the task list and single tasks, project
 * lists, base settings, tenants and identity floor ranges. Each public method passes its argument
 * straight to the matching mModel call, subscribes to the returned observable and hands the
 * subscription to mRxManager. A result goes to one mView callback. An ApiException goes to
 * mView.showError, and any other throwable is only logged, so the view gets no callback for it.
 * The class keeps no state of its own, so it places no order on these calls.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeAppQueryIdentityAdminRangeRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskListItemRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.SettingBaseSettingRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * @Description:任务列表
 */
public class ChargeChemeTaskListPresenterIml extends ChargeContract.ChargeSchemeTaskListPresenter {

    /**
     * Nothing is prepared here. Each request starts only when the view calls one of the methods
     * below.
     */
    @Override
    public void onStart() {

    }

    /**
     * Loads one task. The map is forwarded unchanged, so its keys must be what
     * mModel.getChargeSchemeTaskById expects, and no null or empty check is made here.
     */
    @Override
    public void getChargeSchemeTaskById(Map map) {
        mRxManager.add(mModel.getChargeSchemeTaskById(map).subscribe(new Action1<ChargeSchemeTaskListItemRsp>() {
            @Override
            public void call(ChargeSchemeTaskListItemRsp rsp) {
                mView.showGetChargeSchemeTaskById(rsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The cast is safe only inside this branch, which is why showError is reached only
                // for ApiException.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    // Failures of any other type end here. They are logged with message and stack
                    // trace, and the view is not told, so it keeps whatever it last showed.
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Each call subscribes anew, so two quick calls deliver to showGetChargeSchemeTaskList in the
     * order their observables emit, not necessarily the order of the calls.
     */
    @Override
    public void getChargeSchemeTaskList(Map map) {
        mRxManager.add(mModel.getChargeSchemeTaskList(map).subscribe(new Action1<ChargeSchemeTaskListRsp>() {
            @Override
            public void call(ChargeSchemeTaskListRsp rsp) {
                mView.showGetChargeSchemeTaskList(rsp);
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

    /**
     * This admin query takes a parameter map, while getProjectsList takes only an owner
     * organisation code. Both report through showGetProjectsList, so the callback alone does not
     * tell the view which request answered.
     */
    @Override
    public void getProjectsAdminList(Map map) {
        mRxManager.add(mModel.getProjectsAdminList(map).subscribe(new Action1<ProjectsListRsp>() {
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

    /**
     * The ownerOrgCode string is passed as is, so a null or empty code reaches mModel unchanged.
     */
    @Override
    public void getProjectsList(String ownerOrgCode) {
        mRxManager.add(mModel.getProjectsList(ownerOrgCode).subscribe(new Action1<ProjectsListRsp>() {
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

    /**
     * Base settings reach the view through showGetSettingBaseSetting, and failures follow the same
     * two-way split as the other requests.
     */
    @Override
    public void getSettingBaseSetting(Map map) {
        mRxManager.add(mModel.getSettingBaseSetting(map).subscribe(new Action1<SettingBaseSettingRsp>() {
            @Override
            public void call(SettingBaseSettingRsp rsp) {
                mView.showGetSettingBaseSetting(rsp);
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

    /**
     * The tenant result type GroupTenantListRsp comes from the inspection package, and the map is
     * again forwarded without checks.
     */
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


    /**
     * Delivers a ChargeSchemeAppQueryIdentityAdminRangeRsp to showGetUserQueryIdentityFloors
     * without reading or changing it.
     */
    @Override
    public void getUserQueryIdentityFloors(Map map) {
        mRxManager.add(mModel.getUserQueryIdentityFloors(map).subscribe(new Action1<ChargeSchemeAppQueryIdentityAdminRangeRsp>() {
            @Override
            public void call(ChargeSchemeAppQueryIdentityAdminRangeRsp rsp) {
                mView.showGetUserQueryIdentityFloors(rsp);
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
