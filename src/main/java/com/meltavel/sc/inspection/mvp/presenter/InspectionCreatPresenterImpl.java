/*
 * Supplies data for building a patrol plan: device rooms and plan templates for a community, a
 * combined category-and-device list, and a paged patrol query. Each method forwards its arguments
 * to the matching mModel call, registers the subscription with mRxManager, and signals success
 * through a view callback. The room and template callbacks take no argument, while the other two
 * receive the response. Errors are split the same way everywhere: ApiException to showError,
 * anything else to the log.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTemplateListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DevicePatrolRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceSelectionCategoryRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

/**
 * 功能： 巡检计划
 */
public class InspectionCreatPresenterImpl extends InspectionContract.InspectionCreatPresenter {

    /**
     * Does nothing; each request here is issued only when one of the methods below is called.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getDeviceRoomList(String communityId, int page, int pageSize) {
        // page and pageSize are forwarded unchecked, so their base and limits are set by the
        // model.
        mRxManager.add(mModel.getDeviceRoomList(communityId, page, pageSize).subscribe(new Action1<DeviceRoomListBean>() {
            @Override
            public void call(DeviceRoomListBean deviceRoomListBean) {
                // showGetDeviceRoomList takes no argument, so deviceRoomListBean stays inside this
                // callback and the view learns only that the call succeeded.
                mView.showGetDeviceRoomList();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                }else{
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    @Override
    public void getTemplateList(String communityId, int page, int pageSize) {
        mRxManager.add(mModel.getTemplateList(communityId, page, pageSize).subscribe(new Action1<PatrolTemplateListBean>() {
            @Override
            public void call(PatrolTemplateListBean templateListBean) {
                // As with the room list, only success is signalled; templateListBean is not passed
                // on.
                mView.showGetTemplateList();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                }else{
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    @Override
    public void getCategoryAndDeviceList() {
        // Takes no arguments, so the model alone decides what the list covers. The same request
        // and handling appear in the device-filter presenter.
        mRxManager.add(mModel.getCategoryAndDeviceList()
                .subscribe(new Action1<DeviceSelectionCategoryRsp>() {
            @Override
            public void call(DeviceSelectionCategoryRsp response) {
                mView.showGetCategoryAndDeviceList(response);
            }
        }, new  Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                }else{
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    @Override
    public void getDevicePatrolQuery(String communityId, String categoryId, String executeType, int page, int pageSize) {
        // communityId, categoryId and executeType narrow the query, and page and pageSize pass
        // through as given. Unlike the room and template calls, the full DevicePatrolRsp reaches
        // the view.
        mRxManager.add(mModel.getDevicePatrolQuery(communityId, categoryId, executeType, page, pageSize)
                .subscribe(new Action1<DevicePatrolRsp>() {
                    @Override
                    public void call(DevicePatrolRsp response) {
                        mView.showGetDevicePatrolQuery(response);
                    }
                }, new  Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Non-API errors produce no view callback, only a log entry.
                        if (throwable instanceof ApiException) {
                            mView.showError((ApiException)throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }
}
