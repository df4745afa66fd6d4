package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.api.InspectionApi;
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
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MainTenanceTaskModelIml implements InspectionContract.MainTenanceOfflineModel {
    /**
     * The task id and the raw query map are both forwarded untouched.
     */
    @Override
    public Observable<PatrolTaskDetailRsp> getPatrolTaskDetail(String patrolTaskId, Map request) {
        return RxService.createApi(ApiInterface.class).
                getMainTenanceTaskDetail(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,patrolTaskId,request).
                compose(RxUtil.handleRestfullResult());

    }

    /**
     * Redirect and putNearBy pass currentApp0, while the task queries pass currentApp4 and
     * departments and business types pass currentApp2.
     */
    @Override
    public Observable<BaseCommonBean> putTaskRedirect(Map request) {
        return RxService.createApi(ApiInterface.class).
                putMainTenanceRedirect(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL,request).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<ProjectDepartmentListRsp> getProjectDepartmentList(Map request) {
        return RxService.createApi(ApiInterface.class).
                getProjectDepartmentList(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,request).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BusinessTypeRsp> getBusinessType() {
        return RxService.createApi(ApiInterface.class).
                getBusinessType(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<PatrolTaskListDetailBean> getPatrolTaskById(String taskId) {


            // The one-argument patrol_tasks is used here, and forceComplete uses the
            // three-argument overload, so the argument count picks the call.
            return RxService.createApi(InspectionApi.class, "https://smart.prod.example/api/apps/fmp/", "devicescomponent").patrol_tasks(taskId).compose(RxUtil.handleRestfullResult());


    }

    /**
     * state and totalTime are forwarded as strings exactly as given, so any formatting is the
     * caller's job.
     */
    @Override
    public Observable<Object> forceComplete(String patrolTaskId,String state,String totalTime) {
        return RxService.createApi(InspectionApi.class, "https://smart.prod.example/api/apps/fmp/", "devicescomponent").
                patrol_tasks(patrolTaskId,state,totalTime).compose(RxUtil.handleRestfullResult());
    }

    /**
     * The NearByReq is sent whole, and the reply is a typed PutNearByRsp.
     */
    @Override
    public Observable<PutNearByRsp> putNearBy(NearByReq req) {
        return RxService.createApi(ApiInterface.class)
                .putNearBy(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,req).compose(RxUtil.handleRestfullResult());

    }

    @Override
    public Observable<PatrolTaskListRsp> getPatrolTodoTasksList(int  pageIndex,int  pageSize) {
        // The raw HashMap holds string values except companyType, which goes in as
        // SharedPreferenceHelper.getCompanyType() returns it. For example, pageIndex 2 and
        // pageSize 20 become "2" and "20".
        Map request = new HashMap();
        request.put("pageIndex",pageIndex+"");
        request.put("pageSize",pageSize+"");
        // Concatenating with "" turns the company id into text, so a null value would be sent as
        // the text "null" rather than dropped.
        request.put("companyId",SharedPreferenceHelper.getCompanyid()+"");
        request.put("companyType",SharedPreferenceHelper.getCompanyType());
            // This is the same endpoint as MainTenanceModelIml.getMyTaskCurrentList, here with a
            // fixed set of four query keys.
            return RxService.createApi(ApiInterface.class)
                    .getMainTenanceCurrentList(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,request).compose(RxUtil.handleRestfullResult());
    }

    /**
     * getPatrolTaskOffline and TaskOfflineComplete below repeat MainTenanceModelIml's versions
     * call for call.
     */
    @Override
    public Observable<PatrolTaskOfflineDetailRsp> getPatrolTaskOffline(String taskId) {

        return RxService.createApi(ApiInterface.class)
                .getMainTenanceOffline(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,taskId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<Object> TaskOfflineComplete(TaskUploadBeanReq req) {
        return RxService.createApi(ApiInterface.class)
                .postMainTenanceOfflineComplete(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,req).compose(RxUtil.handleRestfullResult());

    }


}
