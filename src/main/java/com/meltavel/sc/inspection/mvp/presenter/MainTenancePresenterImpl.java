/*
 * Runs the patrol and maintenance task requests for one screen. Each method passes its arguments
 * to the inherited mModel, subscribes to the RxJava Observable it returns, and gives the resulting
 * Subscription to the inherited mRxManager. Each value that arrives goes unchanged to the matching
 * show method on the inherited mView. Every method shares one error route: an ApiException goes to
 * mView.showError and any other Throwable is only logged. The class keeps no fields of its own, so
 * nothing carries over from one call to the next.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.TaskUploadBeanReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.ProjectDepartmentListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * The request methods and onStart come from the abstract presenter in InspectionContract, which
 * also supplies mModel, mView and mRxManager. Each method uses all three at once, so they must be
 * set before any request method is called, or the call fails with a NullPointerException.
 */
public class MainTenancePresenterImpl extends InspectionContract.MainTenancePresenter {
    @Override
    public void TaskOfflineComplete(TaskUploadBeanReq landLordSubmit) {
        // The request object is sent unchanged. The success type is Object, so whatever the model
        // emits is handed to showTaskUploadResult without any check or cast.
        mRxManager.add(mModel.TaskOfflineComplete(landLordSubmit).subscribe(new Action1<Object>() {
            @Override
            public void call(Object patrolTaskListRspBase) {
                mView.showTaskUploadResult(patrolTaskListRspBase);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only an ApiException reaches the view. For any other failure the view gets no
                // call at all, so the screen receives no error signal for it; only the log records
                // it.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getBusinessType() {
        // This method takes no parameters, so the model decides what is fetched. No observeOn is
        // applied in this class, so both callbacks run on whichever scheduler the model's
        // Observable emits on.
        mRxManager.add(mModel.getBusinessType().subscribe(new Action1<BusinessTypeRsp>() {
            @Override
            public void call(BusinessTypeRsp patrolTaskListRspBase) {
                mView.showGetBusinessType(patrolTaskListRspBase);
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

    @Override
    public void getMyTaskCompletedList(Map params) {
        // params is a raw Map that is passed through untouched, so its keys and value types must
        // be whatever the model's request expects.
        mRxManager.add(mModel.getMyTaskCompletedList(params).subscribe(new Action1<PatrolTaskListRsp>() {
            @Override
            public void call(PatrolTaskListRsp getPatrolTaskListRspBase) {
                mView.showGetMyTaskCompletedList(getPatrolTaskListRspBase);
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

    @Override
    public void getMyTaskCurrentList(Map params) {
        // The current-task list follows the same path as the completed list; only the model call
        // and the view method differ.
        mRxManager.add(mModel.getMyTaskCurrentList(params).subscribe(new Action1<PatrolTaskListRsp>() {
            @Override
            public void call(PatrolTaskListRsp getPatrolTaskListRspBase) {
                mView.showGetMyTaskCurrentList(getPatrolTaskListRspBase);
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

    @Override
    public void getMyTaskExpireList(Map params) {
        // The expired-task list repeats the same pattern. Adding another list type means copying
        // this block with its own model and view pair.
        mRxManager.add(mModel.getMyTaskExpireList(params).subscribe(new Action1<PatrolTaskListRsp>() {
            @Override
            public void call(PatrolTaskListRsp getPatrolTaskListRspBase) {
                mView.showGetMyTaskExpireList(getPatrolTaskListRspBase);
            }
        },new Action1<Throwable>() {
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

    @Override
    public void getMyTaskList(Map params) {
        // The unfiltered task list also takes a raw Map passed straight to the model. Its reply
        // goes to showGetMyTaskList.
        mRxManager.add(mModel.getMyTaskList(params).subscribe(new Action1<PatrolTaskListRsp>() {
            @Override
            public void call(PatrolTaskListRsp getPatrolTaskListRspBase) {
                mView.showGetMyTaskList(getPatrolTaskListRspBase);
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

    @Override
    public void getPatrolTaskOffline(final String taskId) {
        // Loads the offline detail for one task id and hands the whole response to
        // showGetPatrolTaskOffline.
        mRxManager.add(mModel.getPatrolTaskOffline(taskId)
                .subscribe(new Action1<PatrolTaskOfflineDetailRsp>() {
                    @Override
                    public void call(PatrolTaskOfflineDetailRsp patrolTaskOfflineDetailRspBase) {
                        mView.showGetPatrolTaskOffline(patrolTaskOfflineDetailRspBase);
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

    @Override
    public void getProjectDepartmentList(Map url, final String listType) {
        // listType is never sent to the model. It is captured by the success callback, which is
        // why it must be final in an anonymous class, and is handed back to the view with the
        // reply. That lets the view tell pending requests apart: calls tagged "A" and "B" each
        // deliver their own tag, even if the replies arrive in the opposite order.
        mRxManager.add(mModel.getProjectDepartmentList(url).subscribe(new Action1<ProjectDepartmentListRsp>() {
            @Override
            public void call(ProjectDepartmentListRsp projectDepartmentListRsp) {
                mView.showGetProjectDepartmentList(projectDepartmentListRsp,listType);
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

    @Override
    public void putTaskRedirect(Map params) {
        // The redirect reply goes only to showPutTaskRedirect. No task list is reloaded here, so
        // any refresh after a redirect is up to the view.
        mRxManager.add(mModel.putTaskRedirect(params).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBeanBase) {
                mView.showPutTaskRedirect(baseCommonBeanBase);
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
     * Nothing starts here, so data loads only when the view calls one of the request methods
     * above.
     */
    @Override
    public void onStart() {

    }
}
