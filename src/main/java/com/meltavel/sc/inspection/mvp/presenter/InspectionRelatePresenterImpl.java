/*
 * Supports linking inspection cards to locations and devices. It pages through area positions for
 * a company, project and floor, loads the card info for a device or for a point, lists tenants
 * from a parameter map, and posts a card-to-device relation. Each of the five request methods
 * subscribes to one model observable, hands the subscription to mRxManager and sends the response
 * to a distinct view callback. Failures follow one rule throughout: ApiException is shown via
 * showError, and every other throwable is logged through LogUtils.e.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.InspectionNumRelateDeviceReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionPositionRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionQrDeviceRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionQrRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class InspectionRelatePresenterImpl extends InspectionContract.InspectionRelatePresenter {

    @Override
    public void getCardRelateAreaInfo(String companyId, String projectId, int page, int size, String floorId) {
        // page and size pass straight through; floorId is the last argument here, and the model
        // receives the arguments in the same order.
        mRxManager.add(mModel.getCardRelateAreaInfo(companyId, projectId, page, size, floorId).subscribe(new Action1<InspectionPositionRsp>() {
            @Override
            public void call(InspectionPositionRsp inspectionPositionRsp) {
                mView.showGetCardRelateAreaInfo(inspectionPositionRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The cast happens only after the instanceof test, so a throwable that is not an
                // ApiException never reaches showError.
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    @Override
    public void getDevicePointCardInfo(String deviceId) {
        // The device and point lookups each take a single id but answer with different response
        // types, InspectionQrDeviceRsp and InspectionQrRsp, so each has its own view method.
        mRxManager.add(mModel.getDevicePointCardInfo(deviceId).subscribe(new Action1<InspectionQrDeviceRsp>() {
            @Override
            public void call(InspectionQrDeviceRsp inspectionQrDeviceRsp) {
                mView.showGetDevicePointCardContent(inspectionQrDeviceRsp);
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
    public void getPointCardInfo(String pointId) {
        mRxManager.add(mModel.getPointCardInfo(pointId).subscribe(new Action1<InspectionQrRsp>() {
            @Override
            public void call(InspectionQrRsp inspectionQrRsp) {
                mView.showGetPointCardInfo(inspectionQrRsp);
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
    public void getTenantList(Map map) {
        // The raw Map is forwarded as the same object with no checks; its keys and values are
        // whatever the caller put in it.
        mRxManager.add(mModel.getTenantList(map).subscribe(new Action1<GroupTenantListRsp>() {
            @Override
            public void call(GroupTenantListRsp groupTenantListRsp) {
                mView.showGetTenantList(groupTenantListRsp);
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
    public void postCardRelateDeviceInfo(InspectionNumRelateDeviceReq inspectionNumRelateDeviceReq) {
        // The relation request is posted as the caller built it, and the string-bean reply goes to
        // showGetCardRelateDeviceContent without being examined here.
        mRxManager.add(mModel.postCardRelateDeviceInfo(inspectionNumRelateDeviceReq).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showGetCardRelateDeviceContent(baseCommonStringBean);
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

    /**
     * Nothing runs at start; loading begins only when the view calls a request method.
     */
    @Override
    public void onStart() {

    }
}
