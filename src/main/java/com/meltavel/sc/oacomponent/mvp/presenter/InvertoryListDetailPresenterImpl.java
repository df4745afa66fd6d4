/*
 * Drives an inventory-list detail screen: each public method asks mModel for a request Observable,
 * subscribes to it and hands the single success value to the matching mView.show method. Every
 * subscription is passed to mRxManager.add, so the presenter holds on to each request it starts.
 * ApiException errors reach the view through showError, but any other Throwable is only logged,
 * and the view receives no callback for it. The methods share no state and none reads another's
 * result, so each call, even a repeated one, starts its own independent subscription.
 */
package com.meltavel.sc.oacomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.ListByUniqueKeyRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialDetailListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialDetailStatusCountRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.SwitchQueryRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.functions.Action1;

public class InvertoryListDetailPresenterImpl extends AppContract.InvertoryListDetailPresenter {

    /**
     * Starting the presenter sends no request; data loads only when the view calls one of the
     * methods below.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getListByUniqueKey(){
        mRxManager.add(mModel.getListByUniqueKey().subscribe(new Action1<ListByUniqueKeyRsp>() {
            @Override
            public void call(ListByUniqueKeyRsp workFlowApplyDetailRsp) {
                mView.showGetListByUniqueKey(workFlowApplyDetailRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only an ApiException is shown to the user. Any other failure is written to the
                // log, and the screen then gets neither a result nor an error callback for this
                // request.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));

    }

    @Override
    public void getSwitchQuery(){
        mRxManager.add(mModel.getSwitchQuery().subscribe(new Action1<SwitchQueryRsp>() {
            @Override
            public void call(SwitchQueryRsp rsp) {
                mView.showGetSwitchQuery(rsp);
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
     * 获取物资统计
     */
    @Override
    public void getMaterialDetailStatusCount(String listId){
        // listId goes to the model as is, and the counts come back together in one
        // MaterialDetailStatusCountRsp.
        mRxManager.add(mModel.getMaterialDetailStatusCount(listId).subscribe(new Action1<MaterialDetailStatusCountRsp>() {
            @Override
            public void call(MaterialDetailStatusCountRsp rsp) {
                mView.showGetMaterialDetailStatusCount(rsp);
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
     * 获取物资明细表
     * @param map
     */
    @Override
    public void getMaterialDetailList(Map map){
        // The raw Map is passed through untouched, so it must already hold every query key and
        // value the model call needs.
        mRxManager.add(mModel.getMaterialDetailList(map).subscribe(new Action1<MaterialDetailListRsp>() {
            @Override
            public void call(MaterialDetailListRsp rsp) {
                mView.showGetMaterialDetailList(rsp);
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
     * 物资明细盘点
     */
    @Override
    public void getMaterialDetailCheck(Map map,int position){
        // position is never sent with the request. The callback captures it and echoes it to
        // showGetMaterialDetailCheck so the view can match the reply to a row. If the list changes
        // before the reply arrives, the echoed index still refers to the row's old place.
        mRxManager.add(mModel.getMaterialDetailCheck(map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean rsp) {
                mView.showGetMaterialDetailCheck(rsp,position);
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
     * 提交物资盘点
     */
    @Override
    public void getMaterialDetailSubmit(Map map){
        // Unlike the check call, no position is echoed here, so the view receives only the
        // BaseCommonBean from showGetMaterialDetailSubmit.
        mRxManager.add(mModel.getMaterialDetailSubmit(map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean rsp) {
                mView.showGetMaterialDetailSubmit(rsp);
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
