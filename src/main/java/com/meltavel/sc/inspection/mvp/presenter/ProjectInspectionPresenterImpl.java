/*
 * Backs the main inspection screen: business types, four task lists (all, current, completed and
 * expired), offline task detail and upload, department lookup, and task redirect. Every method
 * follows one pattern. It calls the model and subscribes with a success action that forwards the
 * response to one view method. Its error action sends ApiException to showError and logs anything
 * else. Each subscription is added to mRxManager. The methods share no state in this class and may
 * be called in any order.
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

public class ProjectInspectionPresenterImpl extends InspectionContract.ProjectInspectionPresenter {

    /**
     * Empty, so no list loads automatically; the view must request each one itself.
     */
    @Override
    public void onStart() {
    }


    /**
     * Takes no parameters, so every call issues the same model request.
     */
    @Override
    public void getBusinessType() {
        mRxManager.add(mModel.getBusinessType().subscribe(new Action1<BusinessTypeRsp>() {
            @Override
            public void call(BusinessTypeRsp businessTypeRsp) {
                mView.showGetBusinessType(businessTypeRsp);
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
     * The four task-list methods share PatrolTaskListRsp and differ only in which model call and
     * view callback they use. That keeps the completed, current, expired and full lists apart in
     * the view.
     */
    @Override
    public void getMyTaskCompletedList(Map map) {
        mRxManager.add(mModel.getMyTaskCompletedList(map).subscribe(new Action1<PatrolTaskListRsp>() {
            @Override
            public void call(PatrolTaskListRsp patrolTaskListRsp) {
                mView.showGetMyTaskCompletedList(patrolTaskListRsp);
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
     * Whatever the caller puts in map is passed to the model unchanged; this presenter adds no
     * paging or filter keys.
     */
    @Override
    public void getMyTaskCurrentList(Map map) {
        mRxManager.add(mModel.getMyTaskCurrentList(map).subscribe(new Action1<PatrolTaskListRsp>() {
            @Override
            public void call(PatrolTaskListRsp patrolTaskListRsp) {
                mView.showGetMyTaskCurrentList(patrolTaskListRsp);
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
     * Same flow as the current list, except the response is delivered to showGetMyTaskExpireList.
     */
    @Override
    public void getMyTaskExpireList(Map map) {
        mRxManager.add(mModel.getMyTaskExpireList(map).subscribe(new Action1<PatrolTaskListRsp>() {
            @Override
            public void call(PatrolTaskListRsp patrolTaskListRsp) {
                mView.showGetMyTaskExpireList(patrolTaskListRsp);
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
     * The full task list uses its own view callback, showGetMyTaskList, separate from the three
     * filtered lists above.
     */
    @Override
    public void getMyTaskList(Map map) {
        mRxManager.add(mModel.getMyTaskList(map).subscribe(new Action1<PatrolTaskListRsp>() {
            @Override
            public void call(PatrolTaskListRsp patrolTaskListRsp) {
                mView.showGetMyTaskList(patrolTaskListRsp);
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
     * Fetches one task's offline detail by id alone and passes the response to
     * showGetPatrolTaskOffline without change.
     */
    @Override
    public void getPatrolTaskOffline(String id) {
        mRxManager.add(mModel.getPatrolTaskOffline(id).subscribe(new Action1<PatrolTaskOfflineDetailRsp>() {
            @Override
            public void call(PatrolTaskOfflineDetailRsp mPatrolTaskOfflineDetailRsp) {
                mView.showGetPatrolTaskOffline(mPatrolTaskOfflineDetailRsp);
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
     * outType is never sent to the model. The callback captures it and hands it back with the
     * department list, so the view can tell which request the list answers.
     */
    @Override
    public void getProjectDepartmentList(Map map, String outType) {
        mRxManager.add(mModel.getProjectDepartmentList(map).subscribe(new Action1<ProjectDepartmentListRsp>() {
            @Override
            public void call(ProjectDepartmentListRsp mProjectDepartmentList) {
                mView.showGetProjectDepartmentList(mProjectDepartmentList,outType);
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
     * Same request as the detail presenter's redirect: the map is the whole request, and the view
     * gets the BaseCommonBean reply.
     */
    @Override
    public void putTaskRedirect(Map map) {
        mRxManager.add(mModel.putTaskRedirect(map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean mBaseCommonBean) {
                mView.showPutTaskRedirect(mBaseCommonBean);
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
     * Uploads offline task records as a TaskUploadBeanReq. The success value is typed Object and
     * passed on unconverted, so the view must know its real type.
     */
    @Override
    public void TaskOfflineComplete(TaskUploadBeanReq mSaveOfflineRecordsReq) {
        mRxManager.add(mModel.TaskOfflineComplete(mSaveOfflineRecordsReq).subscribe(new Action1<Object>() {
            @Override
            public void call(Object result) {
                mView.showTaskUploadResult(result);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Upload failures other than ApiException are only logged, so the view is never
                // told that the upload failed.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }


}
