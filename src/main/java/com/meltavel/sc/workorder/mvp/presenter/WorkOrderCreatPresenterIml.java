/*
 * Presenter for the new-work-order screen: each public method asks the inherited model for one
 * remote call, subscribes with a success action and an error action, and registers the resulting
 * subscription with the inherited mRxManager. Success results go straight to the matching mView
 * show callback, with no inspection or transformation. Every error action sends an ApiException to
 * mView.showError and only logs any other throwable, so the view hears of no other failure. The
 * class holds no fields of its own, so the methods need no fixed order between them; the view
 * decides when to load levels, projects, time settings, types, households and the order number,
 * and when to submit or dispatch.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessCreateReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessDispatchReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessProjectListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessSettingTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseholdRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * 创建工单presenter
 */
public class WorkOrderCreatPresenterIml extends WorkorderContract.WorkOrderCreatPresenter{
    /**
     * Nothing is loaded at start; each request runs only when the view calls its method, and there
     * are no fields to set up.
     */
    @Override
    public void onStart() {

    }

    /**
     * 物业业务（新）-报事报修-我的工单-新建工单-获取工单等级
     */
    @Override
    public void getBusinessLevel() {
        // Adding the subscription to mRxManager puts it with the presenter's other requests in the
        // shared manager. The two Action1 objects are RxJava 1's onNext and onError, and because
        // an onError action is passed, a failure ends in that action instead of being raised as an
        // unhandled error.
        mRxManager.add(mModel.getBusinessLevel().subscribe(new Action1<BusinessLevelRsp>() {
            @Override
            public void call(BusinessLevelRsp businessLevelRsp) {
                mView.showGetBusinessLevel(businessLevelRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only failures that arrive as ApiException reach the view; any other throwable is
                // only logged, so a screen waiting on this result gets no callback in that case.
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    /**
     * 物业业务（新）-报事报修-我的工单-新建工单-获取报修可选大项
     * @param communityId
     */
    @Override
    public void getBusinessProjectsList(String communityId) {
        // The communityId is passed to the model unchanged; the response type is
        // BusinessProjectListRsp, not getProjectsList's ProjectsListRsp, so the two project lists
        // arrive through different view callbacks.
        mRxManager.add(mModel.getBusinessProjectsList(communityId).subscribe(new Action1<BusinessProjectListRsp>() {
            @Override
            public void call(BusinessProjectListRsp businessProjectListRsp) {
                mView.showGetBusinessProjectsList(businessProjectListRsp);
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
     * 物业业务（新）-报事报修-我的工单-新建工单-获取预约时间配置
     * @param communityId
     */
    @Override
    public void getBusinessSettingTime(String communityId) {
        // Takes the community id like getBusinessProjectsList; a screen that loads both issues two
        // independent requests, and nothing here orders their results.
        mRxManager.add(mModel.getBusinessSettingTime(communityId).subscribe(new Action1<BusinessSettingTimeRsp>() {
            @Override
            public void call(BusinessSettingTimeRsp businessSettingTimeRsp) {
                mView.showGetBusinessSettingTime(businessSettingTimeRsp);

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
     * 物业业务（新）-报事报修-我的工单-新建工单-获取投诉来源
     */
    @Override
    public void getBusinessType() {
        // No parameters are sent, so any scoping of the type list is left to the model; the detail
        // presenter's getBusinessType instead passes a fixed app constant and true.
        mRxManager.add(mModel.getBusinessType().subscribe(new Action1<BusinessTypeRsp>() {
            @Override
            public void call(BusinessTypeRsp businessTypeRsp) {
                mView.showGetBusinessType(businessTypeRsp);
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
     * 物业业务（新）-报事报修-我的工单-新建工单-查询住户列表
     * @param page
     * @param pageSize
     * @param keyword
     */
    @Override
    public void getHousehold(int page, int pageSize, String keyword) {
        // page, pageSize and keyword are forwarded as given, with no range or null checks here, so
        // paging rules such as whether the first page is 0 or 1 are left to the model and server.
        mRxManager.add(mModel.getHousehold(page,pageSize,keyword).subscribe(new Action1<HouseholdRsp>() {
            @Override
            public void call(HouseholdRsp householdRsp) {
                mView.showGetHousehold(householdRsp);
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
     * Unlike the other calls this takes a raw Map, so the compiler checks neither key names nor
     * value types, and they must match what the model expects; the string result goes to
     * showGetOrderNumberByAreaId.
     */
    @Override
    public void getOrderNumberByAreaId(Map map) {
        mRxManager.add(mModel.getOrderNumberByAreaId(map).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showGetOrderNumberByAreaId(baseCommonStringBean);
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
     * 物业业务（新）-报事报修-我的工单-新建工单-获取大项信息
     */
    @Override
    public void getProjectsList() {
        // The no-argument overload; getProjectsList(String) below feeds the same
        // showGetProjectsList callback, so the view cannot tell from the callback which request
        // produced a result.
        mRxManager.add(mModel.getProjectsList().subscribe(new Action1<ProjectsListRsp>() {
            @Override
            public void call(ProjectsListRsp projectsListRsp) {
                mView.showGetProjectsList(projectsListRsp);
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
     * 物业业务（新）-报事报修-我的工单-新建工单-提交新建工单
     * @param businessCreateReq
     */
    @Override
    public void postBusinessCreat(BusinessCreateReq businessCreateReq) {
        // Submits the filled BusinessCreateReq; the reply is a generic string bean that is passed
        // on unread, so deciding success from its contents is up to the view.
        mRxManager.add(mModel.postBusinessCreat(businessCreateReq).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showPostBusinessCreat(baseCommonStringBean);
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
     * 物业业务（新）-报事报修-工单详情-工单详情-工单指派
     * @param businessDispatchReq
     */
    @Override
    public void putBusinessDispatch(BusinessDispatchReq businessDispatchReq) {
        // Identical to putBusinessDispatch in the detail and dispatch-handler presenters, so a
        // change to dispatch handling has to be made in all three.
        mRxManager.add(mModel.putBusinessDispatch(businessDispatchReq).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showPutBusinessDispatch(baseCommonStringBean);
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
     * 物业业务（新）-报事报修-我的工单-新建工单-查询住户列表
     * @param page
     * @param pageSize
     * @param keyword
     * @param areaId
     */
    @Override
    public void getHousehold(int page, int pageSize, String keyword, String areaId) {
        // This overload also forwards areaId. Its results go to the same showGetHousehold callback
        // as the three-argument version, so a view that issues both cannot tell them apart by
        // callback.
        mRxManager.add(mModel.getHousehold(page,pageSize,keyword,areaId).subscribe(new Action1<HouseholdRsp>() {
            @Override
            public void call(HouseholdRsp householdRsp) {
                mView.showGetHousehold(householdRsp);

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
     * 物业业务（新）-报事报修-我的工单-新建工单-获取大项信息
     * @param communityId
     */
    @Override
    public void getProjectsList(String communityId) {
        // Community-scoped variant of getProjectsList, with the same callback and error path.
        mRxManager.add(mModel.getProjectsList(communityId).subscribe(new Action1<ProjectsListRsp>() {
            @Override
            public void call(ProjectsListRsp projectsListRsp) {
                mView.showGetProjectsList(projectsListRsp);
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
}
