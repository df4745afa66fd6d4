/*
 * Runs the offline maintenance task requests: submitting an upload, forcing a task complete,
 * loading a task by id, loading task details and offline details, paging the to-do list, loading
 * department lists, sending a nearby report and redirecting a task. Each method forwards its
 * arguments to the inherited mModel and subscribes to the returned Observable. It stores the
 * Subscription in the inherited mRxManager and sends the emitted value unchanged to one show
 * method on the inherited mView. Errors follow one shared rule: an ApiException goes to
 * mView.showError, and anything else is only logged. The class holds no state of its own between
 * calls.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.NearByReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.TaskUploadBeanReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PutNearByRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.ProjectDepartmentListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * Extends the offline presenter type from InspectionContract, which supplies mModel, mView and
 * mRxManager. Each request method uses all three at once, so all three must be set before the
 * first request.
 */
public class MainTenanceTaskPresenterIml extends InspectionContract.MainTenanceOfflinePresenter {
    /**
     * Starts no request, so nothing loads until the view calls a method below.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void TaskOfflineComplete(TaskUploadBeanReq landLordSubmit) {
        // The upload body is sent unchanged. The reply is typed as Object and reaches
        // showTaskUploadResult without any check or cast.
        mRxManager.add(mModel.TaskOfflineComplete(landLordSubmit).subscribe(new Action1<Object>() {
            @Override
            public void call(Object patrolTaskListRspBase) {
                mView.showTaskUploadResult(patrolTaskListRspBase);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // An ApiException is shown through the view. Any other Throwable is logged
                // together with its message, and the view is not called for it.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void forceComplete(String id, String reason, String resinContent) {
        // The three strings go to the model in the order id, reason, resinContent, so swapping
        // arguments at a call site would send the wrong values. The reply goes to the general
        // showContent method rather than a method for this request only.
        mRxManager.add(mModel.forceComplete(id,reason,resinContent).subscribe(new Action1<Object>() {
            @Override
            public void call(Object getMyTaskListRspBase) {
                mView.showContent(getMyTaskListRspBase);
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
    public void getBusinessType() {
        // The business type list is requested with no arguments. The reply goes to
        // showGetBusinessType, and callbacks run on whatever scheduler the model's Observable
        // uses, since no observeOn is applied here.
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
    public void getPatrolTaskById(final String taskId) {
        // Fetches one task as a PatrolTaskListDetailBean and passes it to
        // showGetPatrolTaskByIdContent. This is a different response type from the detail call
        // below.
        mRxManager.add(mModel.getPatrolTaskById(taskId)
                .subscribe(new Action1<PatrolTaskListDetailBean>() {
                    @Override
                    public void call(PatrolTaskListDetailBean taskDetailBean) {
                        mView.showGetPatrolTaskByIdContent(taskDetailBean);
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
    public void getPatrolTaskDetail(final String id, Map params) {
        // Sends both the id and a raw params Map. The map goes through untouched, so its keys must
        // match what the model expects. The PatrolTaskDetailRsp reply goes to
        // showGetPatrolTaskDetail.
        mRxManager.add(mModel.getPatrolTaskDetail(id,params)
                .subscribe(new Action1<PatrolTaskDetailRsp>() {
                    @Override
                    public void call(PatrolTaskDetailRsp taskDetailBean) {
                        mView.showGetPatrolTaskDetail(taskDetailBean);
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
        // Loads the offline detail for taskId and hands the whole response to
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
    public void getPatrolTodoTasksList(int pageNum,int pageSize) {
        // pageNum and pageSize go to the model with no arithmetic or checks here, so zero or
        // negative values reach the request unchanged. Each page reply goes separately to
        // showGetPatrolTodoTasksList, so merging pages is up to the view.
        mRxManager.add(mModel.getPatrolTodoTasksList(pageNum, pageSize).subscribe(new Action1<PatrolTaskListRsp>() {
            @Override
            public void call(PatrolTaskListRsp patrolTaskListRspBase) {
                mView.showGetPatrolTodoTasksList(patrolTaskListRspBase);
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
        // listType is not sent to the model. It is captured by the callback and returned with the
        // reply, so the view can match each department list to the request that asked for it.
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
    public void putNearBy(NearByReq nearByReq) {
        // The whole NearByReq is forwarded. The PutNearByRsp reply goes to showPutNearBy.
        mRxManager.add(mModel.putNearBy(nearByReq).subscribe(new Action1<PutNearByRsp>() {
            @Override
            public void call(PutNearByRsp nearByRspBase) {
                mView.showPutNearBy(nearByRspBase);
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
        // The redirect parameters are passed unchanged. The BaseCommonBean reply goes to
        // showPutTaskRedirect, and no list is reloaded here.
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
}
