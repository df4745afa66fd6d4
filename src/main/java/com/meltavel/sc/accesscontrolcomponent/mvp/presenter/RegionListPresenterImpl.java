/*
 * Turns three view requests (the access list, the Bluetooth list of one type and the tenant list)
 * into model observables, and forwards each emitted response to the matching show method of mView.
 * Each subscription is handed to mRxManager. Failures split in two: an ApiException reaches
 * mView.showError, while any other throwable is only logged, so the view gets no callback for it.
 * The inherited mModel, mView and mRxManager are used directly, so they must be set before any
 * request method is called.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.presenter;

import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AccessListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.smart_sdk.networkframe.bean.BluetoothListRsp;

import java.util.Map;

import rx.functions.Action1;

/**
 * describe ：查询门禁、蓝牙及租户列表的Presenter实现类
 */
public class RegionListPresenterImpl extends AccessControlContract.RegionListPresenter {
    /**
     * Nothing is prepared at start; each request begins only when its own method is called.
     */
    @Override
    public void onStart() {
    }

    /**
     * 根据传入条件获取门禁列表
     * @param params
     */
    @Override
    public void getAccessList(Map params) {
        // The params map goes to the model unchanged, so its keys and values are not checked here.
        mRxManager.add(mModel.getAccessList(params).subscribe(new Action1<AccessListRsp>() {
            @Override
            public void call(AccessListRsp accessListRsp) {
                mView.showGetAccessList(accessListRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only an ApiException is passed on to the view; the same split is repeated in the
                // other two request methods.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * 根据蓝牙类型获取对应蓝牙
     * @param type
     */
    @Override
    public void getBluetoothList(int type) {
        // The int type is passed straight to the model, and no range is checked here.
        mRxManager.add(mModel.getBluetoothList(type).subscribe(new Action1<BluetoothListRsp>() {
            @Override
            public void call(BluetoothListRsp bluetoothListRsp) {
                mView.showBluetoothList(bluetoothListRsp);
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
     * 获取租户列表
     * @param params
     */
    @Override
    public void getTenantList(Map params) {
        // The tenant list comes back as a GroupTenantListRsp and is handed to showGetTenantList
        // without changes.
        mRxManager.add(mModel.getTenantList(params).subscribe(new Action1<GroupTenantListRsp>() {
            @Override
            public void call(GroupTenantListRsp tenantListRsp) {
                mView.showGetTenantList(tenantListRsp);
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
