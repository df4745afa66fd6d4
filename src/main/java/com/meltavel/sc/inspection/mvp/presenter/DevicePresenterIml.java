/*
 * Turns four device lookups asked for by a view into model calls, and sends each reply back to a
 * matching view callback. Each request method gets an Observable from mModel and subscribes with
 * two actions. The success action passes the emitted bean to mView. The error action sends
 * ApiException failures to mView.showError and only logs every other throwable. The returned
 * Subscription is handed to mRxManager. mModel, mView and mRxManager are not declared here, so
 * they come from the contract base class, and they must be non-null before any request method
 * runs.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRelationBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAllDeviceBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTemplateListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class DevicePresenterIml extends InspectionContract.DevicePresenter {

    /**
     * Left empty, so nothing is fetched when the presenter starts; data arrives only when the view
     * calls one of the request methods.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void getAlarmDevicesPublic(String projectId, String planId,String patrolTime,String templateId) {
        // The four arguments go to the model unchanged and in the same order. Every item the
        // Observable emits causes one showGetAlarmDevicesPublic call, so a source that emits twice
        // updates the view twice.
        mRxManager.add(mModel.getAlarmDevicesPublic(projectId, planId, patrolTime, templateId)
                .subscribe(new Action1<DeviceRelationBean>(){
                    @Override
                    public void call(DeviceRelationBean deviceRelationBean) {
                        mView.showGetAlarmDevicesPublic(deviceRelationBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The instanceof check guarantees the cast below. Other throwables, such
                        // as I/O or parsing errors, reach only the log, so the view gets no
                        // callback for them.
                        if(throwable instanceof ApiException){
                            mView.showError((ApiException)throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(), throwable);
                        }
                    }
                }));
    }

    @Override
    public void getCategoryAndDeviceList(String projectId) {
        // One projectId yields both categories and devices in a single InspectionAllDeviceBean,
        // which goes to showGetAllDeviceContent.
        mRxManager.add(mModel.getCategoryAndDeviceList(projectId)
                .subscribe(new Action1<InspectionAllDeviceBean>(){
                    @Override
                    public void call(InspectionAllDeviceBean deviceBean) {
                        mView.showGetAllDeviceContent(deviceBean);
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
    public void getDeviceRoomList(String projectId, String categoryId) {
        // This getDeviceRoomList filters by categoryId and has no paging. DeviceRoomPresenterImpl
        // has a model method of the same name that takes page, size and keywords instead.
        mRxManager.add(mModel.getDeviceRoomList(projectId, categoryId)
                .subscribe(new Action1<DeviceRoomListBean>(){
                    @Override
                    public void call(DeviceRoomListBean deviceRoomListBean) {
                        mView.showGetDeviceRoomList(deviceRoomListBean);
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
    public void getPatrolTemplateListByName(String projectId, String categoryId, String roomId, String keyword) {
        // The presenter method and the model method have different names (ListByName against
        // TemplatesListByName). The four filters pass through unchecked, so a null or empty
        // keyword reaches the model as is.
        mRxManager.add(mModel.getPatrolTemplatesListByName(projectId, categoryId, roomId, keyword)
                .subscribe(new Action1<PatrolTemplateListBean>(){
                    @Override
                    public void call(PatrolTemplateListBean inspectionUnitListBean) {
                        mView.showGetPatrolTemplatesByName(inspectionUnitListBean);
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
