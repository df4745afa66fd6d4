/*
 * Serves the detail screen for a card-fill attendance application: one call loads the attendance
 * record, one loads its workflow detail, and one sends an agree or refuse decision. Each passes
 * BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL and the caller's argument to mModel,
 * subscribes, and registers the subscription with mRxManager; results go to the matching show
 * method on mView. An ApiException goes to showError, and other Throwables are only logged. The
 * two detail loads take the same businessId and are independent subscriptions, so nothing here
 * orders their replies.
 */
package com.meltavel.sc.oacomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.functions.Action1;

public class OAAttendanceApplyDetailPresenterImpl extends AppContract.OAAttendanceApplyDetailPresenter {

    /**
     * No detail is requested at start; the view triggers each load.
     */
    @Override
    public void onStart() {

    }

    /**
     * 获取补卡申请详情
     * @param businessId
     */
    @Override
    public void getClockFillCardDetail(String businessId){
        // The attendance-specific detail comes back as an AttendanceApplyDetailRsp, while
        // getWorkflowDetail below fetches the generic workflow detail for the same businessId.
        mRxManager.add(mModel.getClockFillCardDetail(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL, businessId).subscribe(new Action1<AttendanceApplyDetailRsp>() {
            @Override
            public void call(AttendanceApplyDetailRsp rsp) {
                mView.showGetClockFillCardDetail(rsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failure that is not an ApiException is logged only, so the view is not told
                // this load failed.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));

    }

    /**
     * 获取流程详情
     * @param businessId
     */
    @Override
    public void getWorkflowDetail(String businessId){
        mRxManager.add(mModel.getWorkflowDetail(BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,businessId).subscribe(new Action1<WorkFlowApplyDetailRsp>() {
            @Override
            public void call(WorkFlowApplyDetailRsp rsp) {
                mView.showGetWorkflowDetail(rsp);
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
     * 审核过程 同意/拒绝
     * @param map
     */
    @Override
    public void putWorkflowHandle(Map map){
        // Works like putWorkflowHandle in OAApplyDetailPresenterImpl: the decision travels inside
        // map, which is passed on unchanged.
        mRxManager.add(mModel.putWorkflowHandle(BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                mView.showPutWorkflowHandle(baseCommonBean);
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
