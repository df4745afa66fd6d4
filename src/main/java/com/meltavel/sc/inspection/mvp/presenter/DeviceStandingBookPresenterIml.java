/*
 * Runs three queries for the device ledger view: a filtered, paged device list, a list of device
 * rooms, and a tenant list. getDeviceList takes ten typed arguments. The other two take a raw Map
 * and forward it untouched. Each reply goes to its own view callback. ApiException errors go to
 * showError, and anything else is only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DevicesRoomRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class DeviceStandingBookPresenterIml extends InspectionContract.DeviceStandingBookPresenter {
    @Override
    public void onStart() {
    }

    @Override
    public void getDeviceList(String projectId, String buildId, String floorId, String roomId, String categoryId, String typeId, int offSet, int pageSize, String keyWords, String sorTD) {
            // The ten arguments keep their order on the way to the model, and seven of them are
            // Strings. Swapping, say, floorId and roomId would still compile but would send the
            // wrong filters. offSet and pageSize are ints here, unlike the string paging of the
            // other presenters.
            mRxManager.add(mModel.getDeviceList(projectId, buildId, floorId, roomId, categoryId, typeId, offSet, pageSize, keyWords, sorTD)
                .subscribe(new Action1<DeviceListRsp>() {
                    @Override
                    public void call(DeviceListRsp deviceListRsp) {
                        mView.showGetDeviceList(deviceListRsp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof ApiException){
                            mView.showError((ApiException)throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(), throwable);
                        }
                    }
                }));
    }

    @Override
    public void getDevicesRoom(Map map) {
        mRxManager.add(mModel.getDevicesRoom(map)
                .subscribe(new Action1<DevicesRoomRsp>() {
                    @Override
                    public void call(DevicesRoomRsp rsp) {
                        mView.showGetDevicesRoom(rsp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof ApiException){
                            mView.showError((ApiException)throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(), throwable);
                        }
                    }
                }));
    }

    @Override
    public void getTenantList(Map map) {
        // Same raw-Map pass-through as getDevicesRoom. The reply is a GroupTenantListRsp, which is
        // the same type InspectContractPresenterImpl.getVillageData shows.
        mRxManager.add(mModel.getTenantList(map)
                .subscribe(new Action1<GroupTenantListRsp>() {
                    @Override
                    public void call(GroupTenantListRsp groupTenantListRsp) {
                        mView.showGetTenantList(groupTenantListRsp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof ApiException){
                            mView.showError((ApiException)throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(), throwable);
                        }
                    }
                }));
    }
}
