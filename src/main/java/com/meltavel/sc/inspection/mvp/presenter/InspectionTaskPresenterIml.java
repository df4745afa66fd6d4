/*
 * Turns each inspection-screen request from the view into a call on the inherited model and routes
 * the outcome back to the view. Every method follows the same path: it subscribes to the model's
 * observable, adds the subscription to mRxManager, and sends the success value to a view callback
 * named for that request. Failures are split, so an ApiException reaches mView.showError while any
 * other Throwable is only logged. The methods keep no state of their own and need no call order,
 * and responses to separate requests can arrive in any order.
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
 * Implements the offline inspection presenter from InspectionContract. mModel, mView and
 * mRxManager come from that base and must be set before any request method runs, or the first
 * dereference throws a NullPointerException.
 */
public class InspectionTaskPresenterIml extends InspectionContract.InspectionOfflinePresenter{

    /**
     * Nothing is loaded on start; each request here is issued only when the view calls the
     * matching method.
     */
    @Override
    public void onStart() {

    }


    /**
     * 巡检上传任务执行
     * @param taskUploadBeanReq
     */
    @Override
    public void TaskOfflineComplete(TaskUploadBeanReq taskUploadBeanReq) {
        // The upload reply is typed only as Object and passed straight to showTaskUploadResult, so
        // the view must know what shape the model emits.
        mRxManager.add(mModel.TaskOfflineComplete(taskUploadBeanReq).subscribe(new Action1<Object>() {
            @Override
            public void call(Object data) {
                mView.showTaskUploadResult(data);

            }}, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The second Action1 is the onError handler; without it RxJava 1 would raise
                // OnErrorNotImplementedException. Only an ApiException is shown to the user. Any
                // other error, such as an IOException, is logged and the view gets no callback, so
                // it is never told that the request ended.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * 获取巡检任务列表
     */
    @Override
    public void getPatrolTodoTasksList(int type,int deptId) {
        // type and deptId are forwarded to the model as given; this method neither checks nor
        // transforms them.
        mRxManager.add(mModel.getPatrolTodoTasksList(type,deptId).subscribe(new Action1<PatrolTaskListRsp>() {
            @Override
            public void call(PatrolTaskListRsp data) {
                mView.showGetPatrolTodoTasksList(data);

            }}, new Action1<Throwable>() {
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
     * 巡检强制完成
     */
    @Override
    public void forceComplete(String reason,String pic,String patrolTaskId) {
        // Force completion reports success through the generic showContent rather than a dedicated
        // callback. reason, pic and patrolTaskId go to the model unchanged.
        mRxManager.add(mModel.forceComplete(reason,pic,patrolTaskId).subscribe(new Action1<Object>() {
            @Override
            public void call(Object data) {
                mView.showContent(data);

            }}, new Action1<Throwable>() {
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
     * 巡检转单接口：通过patrolTasks去获取指定巡检任务
     */
    @Override
    public void getPatrolTaskById(String id) {
        // Fetches a single task by id for the redirect flow and delivers the detail bean to
        // showGetPatrolTaskByIdContent.
        mRxManager.add(mModel.getPatrolTaskById(id).subscribe(new Action1<PatrolTaskListDetailBean>() {
            @Override
            public void call(PatrolTaskListDetailBean data) {
                mView.showGetPatrolTaskByIdContent(data);
            }}, new Action1<Throwable>() {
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
     * 巡检详情接口
     * @param taskID
     * @param map
     */
    @Override
    public void getPatrolTaskDetail(String taskID, Map map) {
        // map carries extra request values beside taskID. It is a raw Map passed straight through,
        // so its key and value types are not checked at compile time.
        mRxManager.add(mModel.getPatrolTaskDetail(taskID,map).subscribe(new Action1<PatrolTaskDetailRsp>() {
            @Override
            public void call(PatrolTaskDetailRsp data) {
                mView.showGetPatrolTaskDetail(data);
            }}, new Action1<Throwable>() {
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
     * 巡检详情接口
     * @param taskID
     */
    @Override
    public void getPatrolTaskOffline(String taskID) {
        // Offline variant of the detail request: only taskID is sent, and the reply is a
        // PatrolTaskOfflineDetailRsp with its own view callback.
        mRxManager.add(mModel.getPatrolTaskOffline(taskID).subscribe(new Action1<PatrolTaskOfflineDetailRsp>() {
            @Override
            public void call(PatrolTaskOfflineDetailRsp data) {
                mView.showGetPatrolTaskOffline(data);
            }}, new Action1<Throwable>() {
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
     * 新增巡检
     * @param nearByReq
     */
    @Override
    public void putNearBy(NearByReq nearByReq) {
        mRxManager.add(mModel.putNearBy(nearByReq).subscribe(new Action1<PutNearByRsp>() {
            @Override
            public void call(PutNearByRsp data) {
                mView.showPutNearBy(data);

            }}, new Action1<Throwable>() {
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
     * 获取工单类型
     */
    @Override
    public void getBusinessType(){
        // Takes no arguments; the business types come back through showGetBusinessType.
        mRxManager.add(mModel.getBusinessType().subscribe(new Action1<BusinessTypeRsp>() {
            @Override
            public void call(BusinessTypeRsp data) {
                mView.showGetBusinessType(data);
            }}, new Action1<Throwable>() {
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
     * 获取部门项目
     * @param map
     */
    @Override
    public void getProjectDepartmentList(final Map map,final String tag) {
        // tag is never sent to the model. The callback captures it, which is why it is final, and
        // returns it beside the data. Two department-list requests in flight with different tags
        // therefore each get their own tag back.
        mRxManager.add(mModel.getProjectDepartmentList(map).subscribe(new Action1<ProjectDepartmentListRsp>() {
            @Override
            public void call(ProjectDepartmentListRsp data) {
                mView.showGetProjectDepartmentList(data,tag);
            }}, new Action1<Throwable>() {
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
     * 转单接口
     *
     * @param map
     */
    @Override
    public void putTaskRedirect(final Map map) {
        // The redirect parameters in map go through untouched, and the BaseCommonBean reply is
        // handed to showPutTaskRedirect.
        mRxManager.add(mModel.putTaskRedirect(map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean data) {
                mView.showPutTaskRedirect(data);
            }}, new Action1<Throwable>() {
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
