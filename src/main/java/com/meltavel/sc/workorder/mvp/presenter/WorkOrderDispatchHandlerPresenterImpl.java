/*
 * Presenter for choosing and assigning a work-order handler: two queries load candidate users and
 * two commands dispatch an order, one through a BusinessDispatchReq and one through a pair of ids.
 * Each method subscribes to the inherited model's Observable and registers the subscription with
 * mRxManager. Successful results go to the method's own mView callback; an ApiException goes to
 * showError and other failures are only logged. The class keeps no state, so the view must hold
 * whatever user it picked between a list result and the dispatch call.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessDispatchReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessPermissionUserListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderHandlerUserRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import rx.functions.Action1;

public class WorkOrderDispatchHandlerPresenterImpl extends WorkorderContract.WorkOrderDispatchHandlerPresenter{
    /**
     * Nothing is fetched on start; the handler lists load only on request.
     */
    @Override
    public void onStart() {

    }

    /**
     * 获取工单处理人（包括在职人员和待排序人员id及name）
     * @param areaId
     * @param type
     */
    @Override
    public void getHandlerPermissionUserList(String areaId, String keyword,String type) {
        // All three strings, keyword included, are passed unchecked to the model in the order
        // areaId, keyword, type.
        mRxManager.add(mModel.getHandlerPermissionUserList(areaId, keyword,type).subscribe(new Action1<BusinessPermissionUserListRsp>() {
            @Override
            public void call(BusinessPermissionUserListRsp businessPermissionUserListRsp) {
                mView.showGetHandlerPermissionUserList(businessPermissionUserListRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    @Override
    public void getHandlerUserList(String communityId, boolean hasOverTime, String appType, String type) {
        // This query is scoped by community rather than area and returns OrderHandlerUserRsp
        // rather than the permission list, so the view receives it through a separate callback.
        // hasOverTime and the two type strings are passed through without being read here.
        mRxManager.add(mModel.getHandlerUserList(communityId, hasOverTime,appType,type).subscribe(new Action1<OrderHandlerUserRsp>() {
            @Override
            public void call(OrderHandlerUserRsp orderHandlerUserRsp) {
                mView.showGetHandlerUserList(orderHandlerUserRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    @Override
    public void putBusinessDispatch(BusinessDispatchReq businessDispatchReq) {
        // Same dispatch body as in the create and detail presenters.
        mRxManager.add(mModel.putBusinessDispatch(businessDispatchReq).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showPutBusinessDispatch(baseCommonStringBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    @Override
    public void putComplaintOrderDispatch(String orderID, String handlerId) {
        // orderID and handlerId go to the model in that order; because both are Strings, swapped
        // arguments would not be caught by the compiler.
        mRxManager.add(mModel.putComplaintOrderDispatch(orderID,handlerId).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showPutComplaintOrderDispatch(baseCommonStringBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }
}
