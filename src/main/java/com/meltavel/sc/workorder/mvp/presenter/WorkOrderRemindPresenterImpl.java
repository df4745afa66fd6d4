/*
 * Supports the reminder screens. It fetches reminder lists and history, work-order and complaint
 * detail, and the level and project lists. It also sends press updates for work orders and
 * complaint orders. Each method calls the matching mModel method, subscribes a success action that
 * forwards the response to one mView callback, and registers the subscription with mRxManager.
 * Error handling differs: getWorkOrderRemindList wraps every throwable so the view always hears of
 * a failure. Every other method forwards only an ApiException to showError and just logs anything
 * else.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeHistoryRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * Concrete presenter for the WorkOrderRemindPresenter contract. It relies on the inherited mModel,
 * mView and mRxManager being set before any request is made.
 */
public class WorkOrderRemindPresenterImpl extends WorkorderContract.WorkOrderRemindPresenter {
    /**
     * Left empty, so every load is started by the view calling one of the methods below.
     */
    @Override
    public void onStart() {
    }

    /**
     * The map is typed String to String, unlike the raw Map in the handler presenter, and is
     * passed to mModel unchanged.
     */
    @Override
    public void getWorkOrderRemindList(Map<String, String> param) {
        mRxManager.add(mModel.getWorkOrderRemindList(param).subscribe(new Action1<WorkOrderNoticeListRsp>() {
            @Override
            public void call(WorkOrderNoticeListRsp workOrderNoticeListRsp) {
                mView.showGetWorkOrderRemindList(workOrderNoticeListRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Every failure becomes a new ApiException built from the throwable, with 0 as the
                // second argument. Even an ApiException reaches showError as a new object rather
                // than the original.
                ApiException exception = new ApiException(throwable, 0);
                mView.showError(exception);
            }
        }));

    }

    /**
     * Passes ids and remindBusinessType to mModel.getWorkOrderRemindHistoryList and shows the
     * reply through showGetWorkOrderRemindHistory.
     */
    @Override
    public void getWorkOrderRemindHistory(String ids, String remindBusinessType) {
        mRxManager.add(mModel.getWorkOrderRemindHistoryList(ids, remindBusinessType).subscribe(new Action1<WorkOrderNoticeHistoryRsp>() {
            @Override
            public void call(WorkOrderNoticeHistoryRsp workOrderNoticeHistoryRsp) {
                mView.showGetWorkOrderRemindHistory(workOrderNoticeHistoryRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // From here on a non-ApiException is only logged, unlike in the list request
                // above, so the view gets no callback for it.
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    mView.showError(exception);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));

    }

    /**
     * Same detail load as the handler presenter's getBusinessDetail, with the id passed through
     * unchecked.
     */
    @Override
    public void getBusinessDetail(String id) {
        mRxManager.add(mModel.getBusinessDetail(id).subscribe(new Action1<BusinessDetailRsp>() {
            @Override
            public void call(BusinessDetailRsp businessDetailRsp) {
                mView.showGetBusinessDetail(businessDetailRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    mView.showError(exception);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Loads a complaint's detail by id and forwards it to showGetComplaintDetail.
     */
    @Override
    public void getComplaintDetail(String id) {
        mRxManager.add(mModel.getComplaintDetail(id).subscribe(new Action1<WorkOrderComplaintDetailRsp>() {
            @Override
            public void call(WorkOrderComplaintDetailRsp workOrderComplaintDetailRsp) {
                mView.showGetComplaintDetail(workOrderComplaintDetailRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    mView.showError(exception);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Sends the press update for a work order and forwards the string bean reply. This presenter
     * reloads no list or detail afterwards, so any refresh is up to the view.
     */
    @Override
    public void putBusinessPress(String id) {
        mRxManager.add(mModel.putBusinessPress(id).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showPutBusinessPress(baseCommonStringBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    mView.showError(exception);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Same flow as putBusinessPress, but for a complaint order, with the reply going to
     * showPutComplaintOrderPress.
     */
    @Override
    public void putComplaintOrderPress(String id) {
        mRxManager.add(mModel.putComplaintOrderPress(id).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showPutComplaintOrderPress(baseCommonStringBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    mView.showError(exception);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Takes no input and delivers the reply through mView.shoGetBusinessLevel.
     */
    @Override
    public void getBusinessLevel() {
        mRxManager.add(mModel.getBusinessLevel().subscribe(new Action1<BusinessLevelRsp>() {
            @Override
            public void call(BusinessLevelRsp businessLevelRsp) {
                mView.shoGetBusinessLevel(businessLevelRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    mView.showError(exception);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Takes no input and forwards the project list to showGetProjectsList, using the same error
     * split as the methods above.
     */
    @Override
    public void getProjectsList() {
        mRxManager.add(mModel.getProjectsList().subscribe(new Action1<ProjectsListRsp>() {
            @Override
            public void call(ProjectsListRsp projectsListRsp) {
                mView.showGetProjectsList(projectsListRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    mView.showError(exception);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }
}
