/*
 * Gathers the home screen's network calls: to-do lists and counts, work orders and their notices,
 * user and company data, settings, version details, location upload and area tokens. Most methods
 * build an ApiInterface through RxService.createApi and pass a BaseConstant.currentApp constant
 * plus a mode flag ahead of their arguments. That flag is IS_PROJECT_MODEL, except that getMine,
 * getMineData, getChargeIsHevol, getNewVersionDetail and postLocationInfo send BaseConstant.NO.
 * The final block instead builds HomeApi or UserApi against an explicit host and, for some, a
 * named session. Several calls read the company id, company type or user open id from
 * SharedPreferenceHelper when they run, so the values saved at that moment are the ones sent.
 */
package com.meltavel.sc.homecomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.api.HomeApi;
import com.meltavel.sc.basenetworkframe.api.UserApi;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.AreaEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.HomeTodoCountEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserOldEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserPermissionEntity;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.app.req.AppDataReq;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AppHomeDataRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.SettingBaseSettingRsp;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRateOfChargeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.NewVersionDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectInspctionCircleUnreadCountRep;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.AreaOauthRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessAdminScoreRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderListBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentListBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class HomeModelIml implements HomeContract.HomeModel {

    @Override
    public Observable<OrderListBeanRsp> getTaskOrderList(int type, int pageNum, String companyid, String companyType) {
        return null;
    }
    @Override
    public Observable<OrderListBeanRsp> getTaskOrderList(Map<String,String> map) {
        // The whole query comes from the caller's String map. The calls that pass currentApp2 here
        // are this one, getGovOrderList, getOrderNotice and getOrderNoticeAck.
        return RxService.createApi(ApiInterface.class).getTaskOrderList(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<WorkOrderGovernmentListBean> getGovOrderList(Map<String,Object> map) {
        // Unlike getTaskOrderList, this map takes Object values, so non-String entries can be
        // sent.
        return RxService.createApi(ApiInterface.class).getGovOrderList(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BigDataBoardRateOfChargeIndexBean> getDataBoardChargeIndex(Map of) {
        // Same request and reply type as BigDataRateOfChargeModelIml.getDataBoardChargeIndex.
        return RxService.createApi(ApiInterface.class).getDataBoardChargeIndex(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, of).compose(RxUtil.handleRestfullResult());
    }


    @Override
    public Observable<WorkTaskListRsp> getWorkTaskListToDo(Map of) {
        // Sent with currentApp7 and the caller's map as given.
        return RxService.createApi(ApiInterface.class).getWorkTaskListToDo(BaseConstant.currentApp7, BaseConstant.IS_PROJECT_MODEL, of).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<PatrolTaskListRsp> getPatrolTodoTasksList(int pageNum,int pageSize) {
        // Paging comes from the arguments, while company id and type are read from
        // SharedPreferenceHelper when this method runs. For example, with pageNum 1 and pageSize
        // 10 the call becomes getMyTaskCurrentList(currentApp4, IS_PROJECT_MODEL, 1, 10, savedId,
        // savedType). A company switch therefore affects only later calls.
        return RxService.createApi(ApiInterface.class).getMyTaskCurrentList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,pageNum,pageSize ,SharedPreferenceHelper.getCompanyid(),SharedPreferenceHelper.getCompanyType()).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<WorkFlowApplyListRsp> getWorkflowApplyList(String companyId, boolean isSuper, Map of) {
        // Sent with currentApp5 and the caller's map.
        return RxService.createApi(ApiInterface.class).getWorkflowApplyList(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL, of).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<AppHomeDataRsp> postAppData(AppDataReq appDataReq) {
        // The AppDataReq body is posted as given, with currentApp0.
        return RxService.createApi(ApiInterface.class).postAppData( BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,appDataReq).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<MineRsp> getMine() {
        // Takes no arguments and sends BaseConstant.NO as the flag, as getMineData does.
        return RxService.createApi(ApiInterface.class).getMine( BaseConstant.currentApp0,BaseConstant.NO).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<MineRsp> getMineData() {
        return RxService.createApi(ApiInterface.class).getMineData( BaseConstant.currentApp0,BaseConstant.NO).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BusinessAdminScoreRsp> getIsAdmin() {
        // The empty-string prefix turns the saved company id into a String, whatever type
        // SharedPreferenceHelper returns. It is read at call time.
        return RxService.createApi(ApiInterface.class).getIsAdmin( BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,""+ SharedPreferenceHelper.getCompanyid()).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<WorkOrderNoticeRsp> getOrderNotice() {
        // Calls getWorkOrderNoticeNew. It pairs with getOrderNoticeAck, which sends a single
        // notice id to getWorkOrderNoticeAck.
        return RxService.createApi(ApiInterface.class).getWorkOrderNoticeNew(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> getOrderNoticeAck(String id) {
        return RxService.createApi(ApiInterface.class).getWorkOrderNoticeAck(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,id).compose(RxUtil.handleRestfullResult());
    }
    @Override
    public Observable<SettingBaseSettingRsp> getSettingBaseSetting(Map of) {
        // The only call in this class that passes currentApp3.
        return RxService.createApi(ApiInterface.class).getSettingBaseSetting(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL, of)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> getChargeIsHevol() {
        return RxService.createApi(ApiInterface .class).getChargeIsHevol(BaseConstant.currentApp0, BaseConstant.NO)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<NewVersionDetailBean> getNewVersionDetail(String versionId) {
        // The versionId is passed as the last argument with the NO flag.
        return RxService.createApi(ApiInterface .class).getNewVersionDetail(BaseConstant.currentApp0, BaseConstant.NO,versionId)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> postLocationInfo(Map<String, Object> stringObjectMap) {
        // The map of location values is posted with currentApp0 and the NO flag.
        return RxService.createApi(ApiInterface.class).postLocationInfo(BaseConstant.currentApp0, BaseConstant.NO,stringObjectMap)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<AreaOauthRsp> postAreaToken(String token,String areaId) {
        // Sends no currentApp constant or mode flag: only the token and area id given, so the
        // caller decides which token is presented.
        return RxService.createApi(ApiInterface.class).postAreaToken(token,areaId)
                .compose(RxUtil.handleRestfullResult());
    }
@Override
    public Observable<ProjectInspctionCircleUnreadCountRep> getDynamicUnreadCount(Map of) {
        // Identical request and reply type to ProjectCircleModelImpl.getDynamicUnreadCount.
        return RxService.createApi(ApiInterface .class).getDynamicUnreadCount(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,of)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * The older home's calls: the user info and permission menus on the pro_app_api host, each
     * to-do count on the host and session of the system it counts (tickets TSP, charges BPP,
     * patrol tasks FMP).
     */
    @Override
    public Observable<UserOldEntity> getUserInfoOld(String openId) {
        // Only the open id is sent, on HomeApi.HOST, through the two-argument createApi with no
        // session name.
        return RxService.createApi(HomeApi.class, HomeApi.HOST).getUserInfoOld(openId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<List<AreaEntity>> getAreaList() {
        // UserApi on its own host; the reply is a whole List of AreaEntity.
        return RxService.createApi(UserApi.class, UserApi.HOST).getAreaListApi().compose(RxUtil.handleRestfullResult());
    }

    /**
     * Asked with the session of the component netFlag names, for the signed-in user.
     */
    @Override
    public Observable<UserPermissionEntity> getUserPermission(String sysId, String netFlag) {
        // The three-argument createApi chooses host and session. The open id is read from
        // SharedPreferenceHelper at call time, and "APP" is sent as a fixed value.
        return RxService.createApi(HomeApi.class, HomeApi.HOST, netFlag)
                .getUserPermission(sysId, SharedPreferenceHelper.getUserOpenId(), "APP").compose(RxUtil.handleRestfullResult());
    }

    /**
     * The count of the ticket system's to-do list ("todo_list", the filter its to-do list uses);
     * the count has no pages.
     */
    @Override
    public Observable<HomeTodoCountEntity> getWorkTicketListTodo(String pageIndex, String pageSize) {
        // Uses HomeApi.HOST_TSP with the RxService.NET_TOKEN_TSP session.
        return RxService.createApi(HomeApi.class, HomeApi.HOST_TSP, RxService.NET_TOKEN_TSP)
                .getWorkTicketListTodo("todo_list").compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<HomeTodoCountEntity> getBppListTodo(String pageIndex, String pageSize) {
        // Unlike the ticket count, it forwards pageIndex and pageSize, on HomeApi.HOST with the
        // RxService.CHARGE_COMPONENT session.
        return RxService.createApi(HomeApi.class, HomeApi.HOST, RxService.CHARGE_COMPONENT)
                .getBppListTodo(pageIndex, pageSize).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<HomeTodoCountEntity> getPatrolTasksTodo(String filterName, String filterParams) {
        // Uses HomeApi.HOST1 with RxService.DEVICES_COMPONENT, and passes the filter name and
        // params through unchanged.
        return RxService.createApi(HomeApi.class, HomeApi.HOST1, RxService.DEVICES_COMPONENT)
                .getPatrolTasksTodo(filterName, filterParams).compose(RxUtil.handleRestfullResult());
    }
}
