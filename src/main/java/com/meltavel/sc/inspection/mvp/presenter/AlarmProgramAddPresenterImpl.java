/*
 * Drives the add and edit alarm program screen with create, upgrade and delete requests and three
 * lookups: plug enums, the upgrade grade list and the program detail. Each one goes through mModel
 * and reports back through its own mView callback. Every method has the same shape: subscribe,
 * forward the emitted value, and split errors so that an ApiException reaches mView.showError and
 * anything else is only logged. No state is kept between calls, so the methods can be called in
 * any order and each call starts an independent request.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanGradeListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanProgramBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmProgramCreateBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PlugEnumBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.List;

public class AlarmProgramAddPresenterImpl extends InspectionContract.AlarmProgramAddPresenter {

    @Override
    public void createAlarmProgram(AlarmProgramCreateBean bean, String id) {
        // Create, upgrade and delete emit a plain Object, which is forwarded untouched, so the
        // view decides what the success value means.
        mRxManager.add(mModel.createAlarmProgram(bean, id).subscribe((Object o) -> {
            mView.showCreateAlarmProgram(o);
        }, (Throwable e) -> {
            if (e instanceof ApiException) {
                mView.showError((ApiException) e);
            } else {
                LogUtils.e(e.getMessage(), e);
            }
        }));
    }

    @Override
    public void upgradeAlarmProgram(AlarmProgramCreateBean bean, String id) {
        // Takes the same payload type and argument order as createAlarmProgram; the two differ
        // only in which model call runs and which view callback receives the result.
        mRxManager.add(mModel.upgradeAlarmProgram(bean, id).subscribe((Object o) -> {
            mView.showUpgradeAlarmProgram(o);
        }, (Throwable e) -> {
            if (e instanceof ApiException) {
                mView.showError((ApiException) e);
            } else {
                LogUtils.e(e.getMessage(), e);
            }
        }));
    }

    @Override
    public void deleteAlarmProgram(String id) {
        mRxManager.add(mModel.deleteAlarmProgram(id).subscribe((Object o) -> {
            mView.showDeleteAlarmProgram(o);
        }, (Throwable e) -> {
            if (e instanceof ApiException) {
                mView.showError((ApiException) e);
            } else {
                LogUtils.e(e.getMessage(), e);
            }
        }));
    }

    @Override
    public void getPlugEnum(String device_type, String param) {
        mRxManager.add(mModel.getPlugEnum(device_type, param).subscribe((List<PlugEnumBean> list) -> {
            mView.showGetPlugEnum(list);
        }, (Throwable e) -> {
            if (e instanceof ApiException) {
                mView.showError((ApiException) e);
            } else {
                LogUtils.e(e.getMessage(), e);
            }
        }));
    }

    @Override
    public void getPlanUpGradeList(String id) {
        // The list is handed to the view as emitted, so an empty list still counts as success and
        // reaches showGetPlanUpGradeList rather than the error path.
        mRxManager.add(mModel.getPlanUpGradeList(id).subscribe((List<AlarmPlanGradeListBean> listBeans) -> {
            mView.showGetPlanUpGradeList(listBeans);
        }, (Throwable e) -> {
            if (e instanceof ApiException) {
                mView.showError((ApiException) e);
            } else {
                LogUtils.e(e.getMessage(), e);
            }
        }));
    }

    @Override
    public void getPlanProgramDetail(String id) {
        mRxManager.add(mModel.getPlanProgramDetail(id).subscribe((AlarmPlanProgramBean.ListDataBean bean) -> {
            mView.showGetPlanDetails(bean);
        }, (Throwable e) -> {
            if (e instanceof ApiException) {
                mView.showError((ApiException) e);
            } else {
                LogUtils.e(e.getMessage(), e);
            }
        }));
    }

    @Override
    public void onStart() {

    }
}
