/*
 * Declares, screen by screen, the model-view-presenter contracts for work orders, house bills,
 * household records, notices, engineer sign-in and government-dispatched orders. In each group,
 * the model methods return an RxJava 1 Observable of a response bean, the view declares show
 * callbacks that take those bean types, and an abstract presenter is bound to that model and view
 * through MvpBasePresenter's two type parameters. Because the types line up, a value emitted by a
 * model call can be handed to the matching view callback without conversion. Where a presenter
 * method takes fewer arguments than its model counterpart, the implementation must supply the
 * missing values. Nothing declared here holds state, and no call order is fixed by these
 * signatures.
 */
package com.meltavel.sc.workorder.mvp.constract;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.app.req.AppDataReq;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AppHomeDataRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CashPayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CodePayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CashPayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CodePayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.PayTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.SettingBaseSettingRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.CreateInnerNoticeRequestBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.CreatePublicNoticeRequestBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.InnerMyNoticeListBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.InnerNoticeDetailBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.InnerNoticeListBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BillBusinessHouseBillRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessAppPayRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessHouseBillSumRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessOrderBusinessListRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessPayChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessQueryOrderRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessQueryPayOrderRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.CalledHistoryRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseBillListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseTagCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.RentHouseTagCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.req.PayBusinessPayReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.req.ReminderRecordReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.req.UpdateHouseholdInfoReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdLabelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.NoticeCategoryBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.PublicNoticeDetailBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.PublicNoticeListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessAcceptedReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessAcceptingReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessCloseReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessCreateReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessDispatchReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessMaterialCreatReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.WorkOrderDataReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessAcceptedRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessListHouseSumRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessMaterialCreatRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessMaterialRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessPermissionUserListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessProjectListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessSettingTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeUpdateRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessWorkCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.DynamicOrderRelationListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseholdRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.MaterialStockListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderHandlerUserRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderHistoryCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderListBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.RecentLyUserSignRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignInAndOutRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignManageAreaRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignStatusRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WareHouseListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderBaseDataRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderCloseRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderDataRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentCategoryListBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentDetailBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentListBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeHistoryRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderResponseTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderTypePercentageRsp;
import com.meltavel.sc.componentservice.base.MvpBaseModel;
import com.meltavel.sc.componentservice.base.MvpBasePresenter;
import com.meltavel.sc.componentservice.base.MvpBaseView;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 工单相关
 */
public interface WorkorderContract {

    /*****************************************************************************************************
     *1、工单驳回
     *************************************************************************************************/

    public interface WorkOrderCloseModel extends MvpBaseModel {
        /**
         * This call and putBusinessClose both take the order id and the isClose flag, so the
         * reason list and the later submit can be made for the same order and mode. The
         * presenter's versions take neither value, so a presenter implementation has to keep both
         * itself.
         */
        Observable<WorkOrderCloseRsp> getOrderCloseReasons(String id, boolean isClose);

        /**
         * Emits a BaseCommonStringBean, the same type showPutBusinessClose accepts, so the reply
         * can go to the view unchanged. The request body parameter is a BusinessCloseReq even
         * though its name says otherwise.
         */
        Observable<BaseCommonStringBean> putBusinessClose(String id, boolean isClose, BusinessCloseReq mBusinessPressReq);
    }

    /**
     * Declares one callback for each of the two model calls above, typed to what that call emits.
     * No error callback is declared in this interface, so reporting a failure depends on whatever
     * MvpBaseView offers.
     */
    public interface WorkOrderCloseView extends MvpBaseView {
        void showGetOrderCloseReasons(WorkOrderCloseRsp mWorkOrderCloseRsp);

        void showPutBusinessClose(BaseCommonStringBean mBaseCommonStringBean);
    }

    /**
     * Nested classes and interfaces inside an interface are implicitly public and static, so this
     * presenter can be referenced as WorkorderContract.WorkOrderClosePresenter from any package.
     * Its type arguments pin it to the close model and close view declared just above.
     */
    public static abstract class WorkOrderClosePresenter extends MvpBasePresenter<WorkOrderCloseModel, WorkOrderCloseView> {

        //关闭工单原因
        public abstract void getOrderCloseReasons();

        /**
         * 工单驳回
         * @param mBusinessPressReq
         */
        public abstract void putBusinessClose(BusinessCloseReq mBusinessPressReq);
    }

    /*****************************************************************************************************
     *2、工单创建
     *************************************************************************************************/

    public interface WorkOrderCreatModel extends MvpBaseModel {
        /**
         * Unlike the search, detail and dispatch models, this getBusinessType takes no area or
         * isAll argument, so no filter can be requested through this signature.
         */
        Observable<BusinessTypeRsp> getBusinessType();

        Observable<BusinessLevelRsp> getBusinessLevel();

        /**
         * Takes a typed BusinessCreateReq despite the map-like parameter name. The reply is only a
         * BaseCommonStringBean, passed to showPostBusinessCreat.
         */
        Observable<BaseCommonStringBean> postBusinessCreat(BusinessCreateReq mMap);

        Observable<ProjectsListRsp> getProjectsList();

        /**
         * The presenter's javadoc ties mActionType to a business type id, the kind of value listed
         * by getBusinessType. A settings lookup therefore needs a type already chosen from that
         * list.
         */
        Observable<BusinessSettingTimeRsp> getBusinessSettingTime(String mActionType);

        /**
         * Paging is given as two ints plus a free-text keyword. The four-argument overload further
         * down adds only an area id, and both overloads emit HouseholdRsp.
         */
        Observable<HouseholdRsp> getHousehold(int mOffset, int mLimit, String mKeyword);

        /**
         * Has the same signature and reply type as putBusinessDispatch in the dispatch-handler and
         * detail models. The result here goes to this screen's own showPutBusinessDispatch.
         */
        Observable<BaseCommonStringBean> putBusinessDispatch(BusinessDispatchReq req);

        /**
         * Overloads the no-argument getProjectsList. Java picks an overload by the argument count
         * at compile time, so passing a null area id still calls this form, not the unfiltered
         * one.
         */
        Observable<ProjectsListRsp> getProjectsList(String mAreaId);

        /**
         * Here the String argument is a business type, whereas
         * SearchAreaAddressModel.getBusinessProjectsList passes an id to the same response type
         * BusinessProjectListRsp.
         */
        Observable<BusinessProjectListRsp> getBusinessProjectsList(String mActionType);

        /**
         * Takes a raw Map, so the compiler checks neither key nor value types, and the keys the
         * call needs are not visible in this signature. The answer comes back as a string bean,
         * not a typed list.
         */
        Observable<BaseCommonStringBean> getOrderNumberByAreaId(Map mapParams);

        /**
         * The five-argument presenter method of the same name forwards to this overload. A call
         * with a null mAreaId still resolves here because the argument count decides the overload.
         */
        Observable<HouseholdRsp> getHousehold(int mOffset, int mLimit, String mKeyword, String mAreaId);
    }

    /**
     * Has no separate callbacks for the area-filtered overloads. Those return the same types as
     * the unfiltered calls, so showGetProjectsList and showGetHousehold serve both forms.
     */
    public interface WorkOrderCreatView extends MvpBaseView {
        void showGetBusinessType(BusinessTypeRsp mResult);

        void showGetBusinessLevel(BusinessLevelRsp mResult);

        void showPostBusinessCreat(BaseCommonStringBean mBaseCommonStringBean);

        /**
         * Receives the result of either getProjectsList overload. The screen gets no indication of
         * which one produced it unless the presenter tracks that.
         */
        void showGetProjectsList(ProjectsListRsp mResult);

        void showGetBusinessSettingTime(BusinessSettingTimeRsp mResult);

        /**
         * Shared by both getHousehold overloads, since both emit HouseholdRsp.
         */
        void showGetHousehold(HouseholdRsp mResult);

        void showPutBusinessDispatch(BaseCommonStringBean mResult);

        void showGetBusinessProjectsList(BusinessProjectListRsp mResult);

        /**
         * Receives the BaseCommonStringBean from the area-based number lookup. Any structure
         * inside it has to be parsed from the string payload.
         */
        void showGetOrderNumberByAreaId(BaseCommonStringBean mResult);
    }

    /**
     * Mirrors the create model's eleven methods one for one, including both overload pairs, with
     * identical parameter types. Each presenter call can therefore forward its arguments to the
     * model unchanged.
     */
    public static abstract class WorkOrderCreatPresenter extends MvpBasePresenter<WorkOrderCreatModel, WorkOrderCreatView> {
        /**
         * 获取工单业务类型类型列表
         */
        public abstract void getBusinessType();

        /**
         * 获取工单等级
         */
        public abstract void getBusinessLevel();

        /**
         * 工单创建
         * @param mbody
         */
        public abstract void postBusinessCreat(BusinessCreateReq mbody);

        /**
         * 获取项目列表
         */
        public abstract void getProjectsList();

        /**
         * 根据业务类型获取工单的预计开始时间
         * @param mActionType  工单的业务类型id
         */
        public abstract void getBusinessSettingTime(String mActionType);

        /**
         * 获取业主导航列表
         * @param mOffset
         * @param mLimit
         * @param mKeyword 可搜索 姓名，电话，地址
         */
        public abstract void getHousehold(int mOffset, int mLimit, String mKeyword);

        /**
         * Forwards a complete BusinessDispatchReq; the reply lands in showPutBusinessDispatch.
         */
        public abstract void putBusinessDispatch(BusinessDispatchReq req);

        /**
         * 根据物业区域获取小区
         * @param mAreaId
         */
        public abstract void getProjectsList(String mAreaId);

        /**
         * 根据物业区域获取区域
         * @param mActionType
         */
        public abstract void getBusinessProjectsList(String mActionType);

        /**
         * 根据物业区域获取房号
         * @param mAreaId
         */
        public abstract void getOrderNumberByAreaId(Map mAreaId);

        /**
         *
         * @param mOffset
         * @param mLimit
         * @param mKeyword 可搜索 姓名，电话，地址
         * @param mAreaId 根据物业区域ID获取
         */
        public abstract void getHousehold(int mOffset, int mLimit, String mKeyword, String mAreaId);
    }

    /*****************************************************************************************************
     *3、工单数据报表 数据总览
     *************************************************************************************************/

    public interface WorkOrderReportModel extends MvpBaseModel {
        /**
         * The first four report calls all take a WorkOrderDataReq, so one filter object can drive
         * the overview, response-time, type-percentage and base-data queries together.
         */
        Observable<WorkOrderDataRsp> postWorkOrderData(WorkOrderDataReq mMap);

        /**
         * Shares its request type with postWorkOrderData but emits its own
         * WorkOrderResponseTimeRsp, which goes to showPostResponseTime.
         */
        Observable<WorkOrderResponseTimeRsp> postResponseTime(WorkOrderDataReq mMap);

        /**
         * Uses the same WorkOrderDataReq filter as the neighbouring calls; the percentage
         * breakdown arrives as WorkOrderTypePercentageRsp.
         */
        Observable<WorkOrderTypePercentageRsp> postWorkOrderTypePercentage(WorkOrderDataReq mMap);

        /**
         * Emits WorkOrderBaseDataRsp for showPostWorkOrderBaseData, again keyed by the shared
         * WorkOrderDataReq.
         */
        Observable<WorkOrderBaseDataRsp> postWorkOrderBaseData(WorkOrderDataReq mMap);

        /**
         * Uses the same AppDataReq-to-AppHomeDataRsp pair as
         * HouseholdCensusModel.getHouseholdCensus, so the two screens send and receive the same
         * bean types.
         */
        Observable<AppHomeDataRsp> postAppData(AppDataReq mMap);
    }

    /**
     * Has one callback for each report response type, so results arriving out of order are still
     * told apart by which method is invoked.
     */
    public interface WorkOrderReportView extends MvpBaseView {
        void showPostWorkOrderData(WorkOrderDataRsp mResult);

        void showPostResponseTime(WorkOrderResponseTimeRsp mResult);

        void showPostWorkOrderTypePercentage(WorkOrderTypePercentageRsp mResult);

        void showPostWorkOrderBaseData(WorkOrderBaseDataRsp mResult);

        void showPostAppData(AppHomeDataRsp mResult);
    }

    /**
     * Each presenter method has exactly the same parameter type as its model counterpart, so a
     * request object can pass straight through.
     */
    public static abstract class WorkOrderReportPresenter extends MvpBasePresenter<WorkOrderReportModel, WorkOrderReportView> {

        public abstract void postWorkOrderData(WorkOrderDataReq mMap);

        public abstract void postResponseTime(WorkOrderDataReq mMap);

        public abstract void postWorkOrderTypePercentage(WorkOrderDataReq mMap);

        public abstract void postWorkOrderBaseData(WorkOrderDataReq mMap);

        public abstract void postAppData(AppDataReq mMap);
    }

    /*****************************************************************************************************
     *4、工单投诉
     *************************************************************************************************/

    public interface WorkOrderComplaintModel extends MvpBaseModel {
        /**
         * Has the same signature and reply type as WorkOrderRemindModel.putComplaintOrderPress, so
         * the complaint and remind screens expose the same press action.
         */
        Observable<BaseCommonStringBean> putComplaintOrderPress(String mIdPath);

        /**
         * Also declared on the remind model, with the same String argument and
         * WorkOrderComplaintDetailRsp reply.
         */
        Observable<WorkOrderComplaintDetailRsp> getComplaintDetail(String mIdPath);

        /**
         * Being Map<String, String>, every filter value has to be text, so numeric paging values
         * must be converted with String.valueOf or similar before they are put in.
         */
        Observable<WorkOrderComplaintRsp> getWorkOrderComplaintList(Map<String, String> mMap);

    }

    /**
     * Has one callback for each complaint call, each typed to that call's response.
     */
    public interface WorkOrderComplaintView extends MvpBaseView {
        void showPutComplaintOrderPress(BaseCommonStringBean mBaseCommonStringBean);

        void showGetComplaintDetail(WorkOrderComplaintDetailRsp mResult);

        void showGetWorkOrderComplaintList(WorkOrderComplaintRsp mResult);
    }

    /**
     * The argument types match the model, so the presenter can forward ids and filter maps
     * unchanged.
     */
    public static abstract class WorkOrderComplaintPresenter extends MvpBasePresenter<WorkOrderComplaintModel, WorkOrderComplaintView> {

        public abstract void putComplaintOrderPress(String mIdPath);

        public abstract void getComplaintDetail(String mIdPath);

        public abstract void getWorkOrderComplaintList(Map<String, String> mMap);
    }

    /***************************************************************************************************
     *5、工单督办
     *************************************************************************************************/

    public interface WorkOrderRemindModel extends MvpBaseModel {
        /**
         * The business press and the complaint press both take one String and emit
         * BaseCommonStringBean. Only the separate view callbacks showPutBusinessPress and
         * showPutComplaintOrderPress keep the two results apart.
         */
        Observable<BaseCommonStringBean> putBusinessPress(String mIdPath);

        /**
         * Emits the same BusinessDetailRsp as the detail and handler models' getBusinessDetail.
         */
        Observable<BusinessDetailRsp> getBusinessDetail(String mIdPath);

        Observable<BusinessLevelRsp> getBusinessLevel();

        Observable<ProjectsListRsp> getProjectsList();

        /**
         * instanceId and actionType are both Strings, so swapping them compiles without complaint.
         * The reply reaches the view through showGetWorkOrderRemindHistory.
         */
        Observable<WorkOrderNoticeHistoryRsp> getWorkOrderRemindHistoryList(String instanceId,String actionType);

        /**
         * Filters are a String-only map, as in the complaint list.
         */
        Observable<WorkOrderNoticeListRsp> getWorkOrderRemindList(Map<String, String> mMap);

        Observable<WorkOrderComplaintDetailRsp> getComplaintDetail(String mIdPath);

        Observable<BaseCommonStringBean> putComplaintOrderPress(String mIdPath);
    }

    /**
     * This view holds callbacks for both business and complaint flows, so a single screen must
     * implement the whole set even if it uses only part of it.
     */
    public interface WorkOrderRemindView extends MvpBaseView {

        /**
         * Called for the business-order press result.
         */
        void showPutBusinessPress(BaseCommonStringBean mBaseCommonStringBean);
        /**
         * Called for the complaint-order press result, which has the same type as the business
         * press but a different callback.
         */
        void showPutComplaintOrderPress(BaseCommonStringBean mBaseCommonStringBean);

        void showGetBusinessDetail(BusinessDetailRsp mResult);

        /**
         * Receives the level list; the method name is used as declared, so implementers must match
         * it exactly.
         */
        void shoGetBusinessLevel(BusinessLevelRsp mResult);

        void showGetProjectsList(ProjectsListRsp mResult);

        void showGetWorkOrderRemindHistory(WorkOrderNoticeHistoryRsp mResult);

        void showGetWorkOrderRemindList(WorkOrderNoticeListRsp mResult);

        void showGetComplaintDetail(WorkOrderComplaintDetailRsp mResult);
    }

    /**
     * Every method has the same parameter types as its model counterpart. putComplaintOrderPress
     * names its id orderId, but it is still the single String the model takes.
     */
    public static abstract class WorkOrderRemindPresenter extends MvpBasePresenter<WorkOrderRemindModel, WorkOrderRemindView> {

        public abstract void putBusinessPress(String mIdPath);

        public abstract void getBusinessDetail(String mIdPath);

        public abstract void getBusinessLevel();

        public abstract void getProjectsList();

        /**
         * Forwards both strings in the same order the model declares them.
         */
        public abstract void getWorkOrderRemindHistory(String instanceId,String actionType);

        public abstract void getWorkOrderRemindList(Map<String, String> mMap);

        public abstract void getComplaintDetail(String mIdPath);

        public abstract void putComplaintOrderPress(String orderId);
    }

    /**
     * **************************************************************************************************
     * 6、工单搜索
     * **********************************************************************************************
     */

    public interface WorkOrderSearchModel extends MvpBaseModel {

        /**
         * Takes no arguments, like the other getBusinessLevel declarations in this contract.
         */
        Observable<BusinessLevelRsp> getBusinessLevel();

        /**
         * 工单业务类型
         *
         * @param areaId
         * @param isAll  true 查询所有类型，false:只查询已指定人员的
         * @return
         */
        Observable<BusinessTypeRsp> getBusinessType(String areaId, boolean isAll);

        /**
         * Needs a user id and an isClose flag, but the presenter's getProjectsList takes none, so
         * the implementation must supply both.
         */
        Observable<ProjectsListRsp> getProjectsList(String userId, boolean isClose);
    }

    /**
     * Has three callbacks, one for each search model call, typed to each call's response.
     */
    public interface WorkOrderSearchView extends MvpBaseView {
        void showGetBusinessType(BusinessTypeRsp mResult);

        void shoGetBusinessLevel(BusinessLevelRsp mResult);

        void showGetProjectsList(ProjectsListRsp mResult);

    }

    /**
     * Both getBusinessType and getProjectsList here take no arguments, while their model calls
     * need an area id with isAll, and a user id with isClose, so those values come from the
     * presenter's implementation.
     */
    public static abstract class WorkOrderSearchPresenter extends MvpBasePresenter<WorkOrderSearchModel, WorkOrderSearchView> {

        /**
         * 获取工单业务类型类型列表
         */
        public abstract void getBusinessType();

        /**
         * 获取工单等级
         */
        public abstract void getBusinessLevel();

        public abstract void getProjectsList();

    }

    /***************************************************************************************************
     *7、工单调度人员选择
     *************************************************************************************************/

    public interface WorkOrderDispatchHandlerModel extends MvpBaseModel {

        /**
         * orderId, areaId and userName are all Strings around one boolean, so argument order is
         * not checked by the compiler. The presenter method takes the same four values in the same
         * order.
         */
        Observable<OrderHandlerUserRsp> getHandlerUserList(String orderId,boolean isComplaint,String areaId,String userName);
        /**
         * Emits BusinessPermissionUserListRsp for showGetHandlerPermissionUserList, a different
         * list type from getHandlerUserList's OrderHandlerUserRsp.
         */
        Observable<BusinessPermissionUserListRsp> getHandlerPermissionUserList(String areaId,String actionState,String actionType);

        /**
         * Business dispatch sends a typed BusinessDispatchReq, while the complaint dispatch below
         * sends only two Strings; both reply with BaseCommonStringBean.
         */
        Observable<BaseCommonStringBean> putBusinessDispatch(BusinessDispatchReq req);
        /**
         * The plural user_ids is carried in a single String, so any set of users travels as one
         * string whose format this signature does not show.
         */
        Observable<BaseCommonStringBean> putComplaintOrderDispatch(String orderId,String user_ids);
    }

    /**
     * Keeps the two user-list results and the two dispatch results on separate callbacks, since
     * the dispatch replies share one type.
     */
    public interface WorkOrderDispatchHandlerView extends MvpBaseView {

        void showGetHandlerUserList(OrderHandlerUserRsp mResult);
        void showGetHandlerPermissionUserList(BusinessPermissionUserListRsp mResult);

        void showPutBusinessDispatch(BaseCommonStringBean mResult);

        void showPutComplaintOrderDispatch(BaseCommonStringBean mResult);
    }

    /**
     * This presenter's methods line up with the four model calls above.
     */
    public static abstract class WorkOrderDispatchHandlerPresenter extends MvpBasePresenter<WorkOrderDispatchHandlerModel, WorkOrderDispatchHandlerView> {

        public abstract void getHandlerUserList(String orderId,boolean isComplaint,String areaId,String userName);
        public abstract void getHandlerPermissionUserList(String actionState,String areaId,String actionType);
        public abstract void putBusinessDispatch(BusinessDispatchReq req);

        /**
         * Its second parameter is named user_id, yet it is passed where the model expects
         * user_ids, the single String described above.
         */
        public abstract void putComplaintOrderDispatch(String orderId, String user_id);
    }


    /***************************************************************************************************
     *8、工单指派
     *************************************************************************************************/

    public interface WorkOrdeDetailModel extends MvpBaseModel {
        /**
         * Takes an area id and the isAll flag, whereas WorkOrderDetailPresenter.getBusinessType
         * takes nothing, so the presenter must provide both.
         */
        Observable<BusinessTypeRsp> getBusinessType(String areaId, boolean isAll);

        /**
         * The presenter's getBusinessDetail(String orderId) feeds this single String argument.
         */
        Observable<BusinessDetailRsp> getBusinessDetail(String areaId);

        /**
         * Has the same dispatch signature as in the create and dispatch-handler models.
         */
        Observable<BaseCommonStringBean> putBusinessDispatch(BusinessDispatchReq req);

        /**
         * Unlike WorkOrderCloseModel.putBusinessClose, this version takes only the request body,
         * without a separate id or isClose flag.
         */
        Observable<BaseCommonStringBean> putBusinessClose(BusinessCloseReq req);

        /**
         * This detail screen offers only cash payment after listing pay types; the handler model
         * below adds postCodePay.
         */
        Observable<PayTypeRsp> getPayType(String id);


        Observable<CashPayRsp> postCashPay(CashPayReq req);

        /**
         * Three String arguments in a row, so order is unchecked. The reply is a typed
         * BusinessTypeUpdateRsp rather than a string bean.
         */
        Observable<BusinessTypeUpdateRsp> putBusinessTypeUpdate(String orderId, String actionType, String remark);

        /**
         * Has the same complaint-dispatch signature as in WorkOrderDispatchHandlerModel.
         */
        Observable<BaseCommonStringBean> putComplaintOrderDispatch(String orderId, String user_ids);
    }

    /**
     * Declares one callback for each of the eight detail model calls.
     */
    public interface WorkOrdeDetailView extends MvpBaseView {
        void showGetBusinessType(BusinessTypeRsp mResult);

        void showGetBusinessDetail(BusinessDetailRsp mResult);

        void showPutBusinessDispatch(BaseCommonStringBean mResult);

        void showPutBusinessClose(BaseCommonStringBean mResult);

        void showGetPayType(PayTypeRsp mResult);

        void showPostCashPay(CashPayRsp mResult);

        void showPutBusinessTypeUpdate(BusinessTypeUpdateRsp mResult);

        void showPutComplaintOrderDispatch(BaseCommonStringBean mResult);
    }

    /**
     * Apart from getBusinessType, which drops the model's area id and isAll, every method passes
     * the model's arguments through.
     */
    public static abstract class WorkOrderDetailPresenter extends MvpBasePresenter<WorkOrdeDetailModel, WorkOrdeDetailView> {

        /**
         * 获取工单详情
         */
        public abstract void getBusinessDetail(String orderId);

        /**
         * 获取工单业务类型类型列表
         */
        public abstract void getBusinessType();

        /**
         * 工单指派人员
         *
         * @param req
         */
        public abstract void putBusinessDispatch(BusinessDispatchReq req);

        /**
         * 工单关闭
         *
         * @param req
         */
        public abstract void putBusinessClose(BusinessCloseReq req);


        /**
         * The pay-type id and the cash-pay request are independent parameters, so nothing in these
         * signatures ties a payment to the listed types.
         */
        public abstract void getPayType(String id);
        public abstract void postCashPay(CashPayReq req);

        /**
         * Passes the three Strings in the model's order: orderId, actionType, remark.
         */
        public abstract void putBusinessTypeUpdate(String orderId,String actionType,String remark);

        public abstract void putComplaintOrderDispatch(String orderId, String user_id);
    }

    /*****************************************************************************************************
     *9、工单处理
     *************************************************************************************************/

    public interface WorkOrderHandlerModel extends MvpBaseModel {
        /**
         * The handler flow reuses the BusinessDetailRsp detail lookup used by the remind and
         * detail models.
         */
        Observable<BusinessDetailRsp> getBusinessDetail(String mIdPath);

        /**
         * Accepting a finished order returns a typed BusinessAcceptedRsp, whereas
         * putBusinessAccepting just below returns only a BaseCommonStringBean.
         */
        Observable<BusinessAcceptedRsp> putBusinessAccepted(BusinessAcceptedReq mBusinessPressReq);

        Observable<BaseCommonStringBean> putBusinessAccepting(BusinessAcceptingReq mBusinessPressReq);

        /**
         * Material lookups and warehouse lookups take raw Maps, so their keys are not visible in
         * these signatures.
         */
        Observable<BusinessMaterialRsp> getBusinessMaterial(Map mMap);

        /**
         * Creates material usage from a typed request and emits BusinessMaterialCreatRsp to
         * showPostMaterialCreat.
         */
        Observable<BusinessMaterialCreatRsp> postMaterialCreat(BusinessMaterialCreatReq mBusinessMaterialCreatReq);

        /**
         * Lists payment options; cash and code payment then use separate request and response
         * types.
         */
        Observable<PayTypeRsp> getPayType(String id);

        Observable<CashPayRsp> postCashPay(CashPayReq req);

        /**
         * The code-payment path exists only in this handler model, not in the detail model.
         */
        Observable<CodePayRsp> postCodePay(CodePayReq req);

        Observable<WareHouseListRsp> getWarehouseList(Map mapParams);

        /**
         * Sends a java.io.File and gets back a BaseCommonStringBean. WorkOrderGovernStatementModel
         * declares the identical upload signature.
         */
        Observable<BaseCommonStringBean> postUplodeImage(File file);
    }

    /**
     * Declares one callback for each of the ten handler model calls.
     */
    public interface WorkOrderHandlerView extends MvpBaseView {
        void showGetBusinessDetail(BusinessDetailRsp mResult);

        void showPutBusinessAccepting(BaseCommonStringBean mResult);

        void showPutBusinessAccepted(BusinessAcceptedRsp mResult);

        void showGetBusinessMaterial(BusinessMaterialRsp mResult);

        void showPostMaterialCreat(BusinessMaterialCreatRsp mResult);

        void showGetPayType(PayTypeRsp mResult);

        void showPostCashPay(CashPayRsp mResult);

        void showPostCodePay(CodePayRsp mResult);

        void showGetWarehouseList(WareHouseListRsp mResult);

        void showPostUplodeImage(BaseCommonStringBean mResult);
    }

    /**
     * Mirrors the handler model's ten methods with identical parameter types, so each call can be
     * forwarded unchanged.
     */
    public static abstract class WorkOrderHandlerPresenter extends MvpBasePresenter<WorkOrderHandlerModel, WorkOrderHandlerView> {

        public abstract void getBusinessDetail(String mIdPath);

        public abstract void putBusinessAccepted(BusinessAcceptedReq req);

        public abstract void putBusinessAccepting(BusinessAcceptingReq mBusinessPressReq);

        public abstract void getBusinessMaterial(Map mMap);

        public abstract void postMaterialCreat(BusinessMaterialCreatReq mBusinessMaterialCreatReq);

        public abstract void getPayType(String id);

        public abstract void postCashPay(CashPayReq req);

        public abstract void postCodePay(CodePayReq req);

        public abstract void getWarehouseList(Map  mapParams);

        public abstract void postUplodeImage(File  file);
    }


    /*****************************************************************************************************
     *10、工单派单
     *************************************************************************************************/

    public interface WorkOrderDispatchModel extends MvpBaseModel {

        /**
         * Two history queries, this one and getTaskOrderListHistory2, take the same String-only
         * map and emit the same OrderListBeanRsp.
         */
        Observable<OrderListBeanRsp> getTaskOrderListHistory(Map<String, String> mMap);

        Observable<ProjectsListRsp> getProjectsList();

        /**
         * The first parameter here is named state, where the search and detail models name the
         * same position areaId. The presenter's getBusinessType takes no arguments, so the
         * implementation supplies both values.
         */
        Observable<BusinessTypeRsp> getBusinessType(String state, boolean isAll);

        Observable<BusinessLevelRsp> getBusinessLevel();

        Observable<OrderListBeanRsp> getTaskOrderList(Map<String, String> mMap);

        /**
         * Takes no filters at all; the counts arrive through shoGetBusinessWorkCount.
         */
        Observable<BusinessWorkCountRsp> getBusinessWorkCount();

        /**
         * The view declares no callback of its own for this call, so its OrderListBeanRsp can only
         * be shown through one of the two existing callbacks that take that type.
         */
        Observable<OrderListBeanRsp> getTaskOrderListHistory2(Map<String, String> mMap);

        /**
         * Unlike the other task-list calls, its map is Map<String, Object>, so values such as
         * numbers or lists can be put in without converting them to text.
         */
        Observable<OrderHistoryCountRsp> getTaskOrderListHistoryCount(Map<String, Object> mMap);
    }

    /**
     * Two callbacks, showGetTaskOrderListHistory and shoGetTaskOrderList, accept OrderListBeanRsp,
     * and the presenter's choice between them decides how a list is displayed.
     */
    public interface WorkOrderDispatchView extends MvpBaseView {
        void showGetTaskOrderListHistory(OrderListBeanRsp mResult);

        void showGetProjectsList(ProjectsListRsp mResult);

        void showGetBusinessType(BusinessTypeRsp mResult);

        void shoGetBusinessLevel(BusinessLevelRsp mResult);

        void shoGetBusinessWorkCount(BusinessWorkCountRsp OrderListBeanRsp);

        void shoGetTaskOrderList(OrderListBeanRsp mResult);

        void showGetTaskOrderListHistoryCount(OrderHistoryCountRsp mResult);
    }

    /**
     * Mirrors the dispatch model's method set; getBusinessType drops both of the model's
     * arguments.
     */
    public static abstract class WorkOrderDispatchPresenter extends MvpBasePresenter<WorkOrderDispatchModel, WorkOrderDispatchView> {

        /**
         * 获取当前用户工单历史列表 根据搜索条件
         * @param mMap
         */
        public abstract void getTaskOrderListHistory(Map<String, String> mMap);


        public abstract void getBusinessWorkCount();

        public abstract void getTaskOrderList(Map<String, String> mMap);

        public abstract void getBusinessLevel();

        public abstract void getBusinessType();

        public abstract void getProjectsList();

        public abstract void getTaskOrderListHistory2(Map<String, String> mMap);

        public abstract void getTaskOrderListHistoryCount(Map<String, Object> mMap);
    }

    //***水电费账单相关//
    public interface HouseDetailModel extends MvpBaseModel {
        /**
         * The house detail screen combines house info, order history, bill sums, owner lookups and
         * tenant settings, each as a separate call and callback.
         */
        Observable<HouseInfoRsp> getHouseDetail(String mIdPath);

        /**
         * The view callback for this call takes an extra String, which cannot come from this
         * Observable and so must be supplied by the presenter.
         */
        Observable<BusinessOrderBusinessListRep> getBusinessOrderBusinessList(Map mapParams);

        Observable<BusinessListHouseSumRsp> getBusinessOrderBusinessListHouseSum(Map mapParams);

        Observable<BusinessHouseBillSumRsp> getBusinessHouseBillSum(Map mapParams);

        /**
         * getHousehold, getPropertyRightOwner and getPropertyRightBusiness all emit HouseholdRsp
         * from a raw Map. Only their separate view callbacks keep the three results apart.
         */
        Observable<HouseholdRsp> getHousehold(Map mapParams);

        /**
         * Emits a string bean for the total amount owed, passed to showPostBillAppTotalOwed.
         */
        Observable<BaseCommonStringBean> postBillAppTotalOwed(Map mapParams);

        Observable<HouseholdRsp> getPropertyRightOwner(Map mapParams);

        Observable<HouseholdRsp> getPropertyRightBusiness(Map mapParams);

        /**
         * Uses SettingBaseSettingRsp from the charge component, a different package from the
         * house-bill beans used by the other calls here.
         */
        Observable<SettingBaseSettingRsp> getSettingBaseSetting(Map mapParams);
    }

    public interface HouseDetailView extends MvpBaseView {
        void showGetHouseDetail(HouseInfoRsp mResult);

        /**
         * The String parameter travels alongside the list response; the presenter's matching
         * method takes an orderId String besides its map.
         */
        void showGetBusinessOrderBusinessList(BusinessOrderBusinessListRep mResult, String type);

        void showGetBusinessOrderBusinessListHouseSum(BusinessListHouseSumRsp mResult);

        void showGetBusinessHouseBillSum(BusinessHouseBillSumRsp mResult);

        void showGetHousehold(HouseholdRsp b);

        void showPostBillAppTotalOwed(BaseCommonStringBean mResult);

        void showGetPropertyRightOwner(HouseholdRsp mResult);

        void showGetPropertyRightBusiness(HouseholdRsp mResult);

        void showGetSettingBaseSetting(SettingBaseSettingRsp mResult);
    }

    /**
     * Most methods take a raw Map. getBusinessOrderBusinessList alone takes an additional String,
     * matching the extra parameter on the view callback.
     */
    public static abstract class HouseDetailPresenter extends MvpBasePresenter<HouseDetailModel, HouseDetailView> {
        public abstract void getHouseDetail(String mIdPath);

        /**
         * 查看户详情下的房源信息
         * @param orderId
         */
        public abstract void getBusinessOrderBusinessList(Map mapParams, String orderId);

        /**
         * 查看房源下的往期工单
         * @param mapParams
         */
        public abstract void getBusinessOrderBusinessListHouseSum(Map mapParams);

        /**
         * 查看户下边的收支账单总计
         * @param mapParams
         */
        public abstract void getBusinessHouseBillSum(Map mapParams);

        // 获取当前查询范围内的业户信息
        public abstract void getHousehold(Map map);

        /**
         * Forwards the raw map to postBillAppTotalOwed; the result goes to
         * showPostBillAppTotalOwed.
         */
        public abstract void postBillAppTotalOwed(Map map);

        /**
         * 获取物业权利人
         * @param mapParams
         */
        public abstract void getPropertyRightOwner(Map mapParams);

        // 查询房间经营信息
        public abstract void getPropertyRightBusiness(Map map);

        // 获取租户模块设置
        public abstract void getSettingBaseSetting(Map mapParams);
    }

    //催缴记录
    public interface CalledHistoryModel extends MvpBaseModel {

        /**
         * The reminder history is queried with a raw Map and emits CalledHistoryRsp.
         */
        Observable<CalledHistoryRsp> getReminderRecordList(Map mapParams);
    }

    /**
     * Has a single callback, matching the single model call.
     */
    public interface CalledHistoryView extends MvpBaseView {

        void showGetReminderRecordList(CalledHistoryRsp mResult);
    }

    public static abstract class CalledHistoryPresenter extends MvpBasePresenter<CalledHistoryModel, CalledHistoryView> {

        /**
         * The raw Map is passed straight through to the model's getReminderRecordList.
         */
        public abstract void getReminderRecordList(Map mapParams);
    }

    //房源账单列表
    public interface BillListModel extends MvpBaseModel {

        /**
         * The bill list is fetched with a raw Map, while paying goes through a typed
         * PayBusinessPayReq below.
         */
        Observable<BillBusinessHouseBillRsp> getBillBusinessHouseBill(Map mapParams);

        /**
         * Emits BusinessAppPayRsp, a typed payment reply rather than a plain string bean.
         */
        Observable<BusinessAppPayRsp> postPayBusinessAppPay(PayBusinessPayReq req);
    }

    /**
     * Separates the list and payment results into two callbacks of different types.
     */
    public interface BillListView extends MvpBaseView {
        void showGetBillBusinessHouseBill(BillBusinessHouseBillRsp mResult);

        void showPostPayBusinessAppPay(BusinessAppPayRsp mResult);
    }

    public static abstract class BillListPresenter extends MvpBasePresenter<BillListModel, BillListView> {

        /**
         * 户下边的账单列表
         * @param mapParams
         */
        public abstract void getBillBusinessHouseBill(Map mapParams);

        /**
         * 账单支付
         * @param req
         */
        public abstract void postPayBusinessAppPay(PayBusinessPayReq req);
    }

    //房源缴费历史
    public interface BillHistoryModel extends MvpBaseModel {

        /**
         * Fetches payment history with a raw Map; the reply goes to showGetBusinessPayChargeOrder.
         */
        Observable<BusinessPayChargeOrderRsp> getBusinessPayChargeOrder(Map mapParams);

    }

    public interface BillHistoryView extends MvpBaseView {
        void showGetBusinessPayChargeOrder(BusinessPayChargeOrderRsp mResult);
    }

    /**
     * The single method forwards its map unchanged.
     */
    public static abstract class BillHistoryPresenter extends MvpBasePresenter<BillHistoryModel, BillHistoryView> {

        /**
         * 缴费记录列表
         * @param mapParams
         */
        public abstract void getBusinessPayChargeOrder(Map mapParams);
    }

    //房源缴费历史详情
    public interface BillHistoryDetailModel extends MvpBaseModel {

        /**
         * The history-detail lookup takes a raw Map rather than a plain id String.
         */
        Observable<BusinessQueryPayOrderRep> getBusinessQueryPayOrder(Map mapParams);

    }

    public interface BillHistoryDetailView extends MvpBaseView {
        void showGetBusinessQueryPayOrder(BusinessQueryPayOrderRep mResult);
    }

    /**
     * The single method forwards its map to the model.
     */
    public static abstract class BillHistoryDetailPresenter extends MvpBasePresenter<BillHistoryDetailModel, BillHistoryDetailView> {

        /**
         * 缴费记录详情
         * @param mapParams
         */
        public abstract void getBusinessQueryPayOrder(Map mapParams);
    }

    //房源账单详情
    public interface BillInfoModel extends MvpBaseModel {

        /**
         * The bill detail uses a raw Map, while adding a reminder record uses a typed
         * ReminderRecordReq.
         */
        Observable<BusinessQueryOrderRep> getOrderBusinessDetail(Map mapParams);

        /**
         * Both this call and getReminderRecordSms emit BaseCommonBean, so the two separate view
         * callbacks are what keep their replies apart.
         */
        Observable<BaseCommonBean> postReminderRecordAdd(ReminderRecordReq  req);

        Observable<BaseCommonBean> getReminderRecordSms(Map mapParams);
    }

    /**
     * Has three callbacks; the two that take BaseCommonBean correspond to the add-record and SMS
     * calls respectively.
     */
    public interface BillInfoView extends MvpBaseView {

        void showGetOrderBusinessDetail(BusinessQueryOrderRep mResult);

        void showPostReminderRecordAdd(BaseCommonBean mResult);

        void showGetReminderRecordSms(BaseCommonBean mResult);
    }

    /**
     * Declares the same three operations as the model, in a different order, with matching
     * parameter types.
     */
    public static abstract class BillInfoPresenter extends MvpBasePresenter<BillInfoModel, BillInfoView> {

        /**
         * 账单详情
         * @param mapParams
         */
        public abstract void getOrderBusinessDetail(Map mapParams);

        //催缴记录列表
        public abstract void getReminderRecordSms(Map mapParams);

        /**
         * 添加催缴记录
         * @param req
         */
        public abstract void postReminderRecordAdd(ReminderRecordReq req);
    }

    //房源账单业户列表
    public interface HouseBillSearchModel extends MvpBaseModel {

        /**
         * Fetches house entries with a raw Map, emitting HouseListRsp.
         */
        Observable<HouseListRsp> getHouseList(Map mapParams);
    }

    public interface HouseBillSearchView extends MvpBaseView {

        void showGetHouseList(HouseListRsp mResult);
    }

    /**
     * The single method forwards its map unchanged.
     */
    public static abstract class HouseBillSearchPresenter extends MvpBasePresenter<HouseBillSearchModel, HouseBillSearchView> {

        /**
         * 获取业户列表
         * @param mapParams
         */
        public abstract void getHouseList(Map mapParams);
    }

    /*****************************************************************************************************
     *房源账单业户列表以及通知想列表
     *************************************************************************************************/

    public interface HouseListModel extends MvpBaseModel {
        /**
         * @param churlHouse  1可筛选，0不可筛选
         */
        Observable<ProjectsListRsp> getProjectsList(String churlHouse);


        /**
         * The house list, tenant list and both tag-count calls all take raw Maps. The only typed
         * parameter in this model is getProjectsList's String flag, which must be given in text
         * form.
         */
        Observable<HouseBillListRsp> getHouseListApp(Map mapParams);

        /**
         * Emits GroupTenantListRsp, the same type as PublicNoticeModel.getVillageData.
         */
        Observable<GroupTenantListRsp> getTenantList(Map mapParams);

        /**
         * House and rental-house tag counts use distinct response types, HouseTagCountRsp and
         * RentHouseTagCountRsp, each with its own callback.
         */
        Observable<HouseTagCountRsp> getHouseTagCount(Map mapParams);

        Observable<RentHouseTagCountRsp> getRentHouseTagCount(Map mapParams);
    }

    /**
     * Has one callback for each of the five list model calls.
     */
    public interface HouseListView extends MvpBaseView {

        void showGetProjectsList(ProjectsListRsp mResult);


        void showGetHouseListApp(HouseBillListRsp mResult);

        void showGetTenantList(GroupTenantListRsp mResult);

        void showGetHouseTagCount(HouseTagCountRsp mResult);

        void showGetRentHouseTagCount(RentHouseTagCountRsp mResult);
    }

    /**
     * Passes each argument through with the model's types.
     */
    public static abstract class HouseListPresenter extends MvpBasePresenter<HouseListModel, HouseListView> {

        /**
         * @param churlHouse  1可筛选，0不可筛选
         */
        public abstract void getProjectsList(String churlHouse);


        public abstract void getHouseListApp(Map mapParams);

        public abstract void getTenantList(Map mapParams);

        public abstract void getHouseTagCount(Map mapParams);

        public abstract void getRentHouseTagCount(Map mapParams);
    }
    
    /*****************************************************************************************************
     *一户一档人口标签编辑
     *************************************************************************************************/

    public interface HouseHoldEditModel extends MvpBaseModel {
        //编辑人口信息
        Observable<BaseCommonStringBean> editHouseholdInfo(UpdateHouseholdInfoReq req);
        //获取人口标签
        Observable<HouseholdLabelRsp> getHouseholdLabel();
    }

    /**
     * Uses the same callback name and type, showHouseholdLabel, as HouseholdCensusView, so one
     * screen can implement both views with a single method.
     */
    public interface HouseHoldEditView extends MvpBaseView {
        //编辑人口信息
        void showEditHouseholdInfo(BaseCommonStringBean mResult);
        //获取人口标签
        void showHouseholdLabel(HouseholdLabelRsp mResult);

    }

    /**
     * Has two operations, an edit sent as a typed UpdateHouseholdInfoReq and a label lookup with
     * no arguments.
     */
    public static abstract class HouseHoldEditPresenter extends MvpBasePresenter<HouseHoldEditModel, HouseHoldEditView> {
        //编辑人口信息
        public abstract void editHouseholdInfo(UpdateHouseholdInfoReq req);
        //获取人口标签
        public abstract void getHouseholdLabel();
    }

    /*****************************************************************************************************
     *一户一档人口详情、人口列表
     *************************************************************************************************/

    public interface HouseholdCensusModel extends MvpBaseModel {
        //获取人口信息列表
        Observable<HouseholdListRsp> getHouseholdList(String orgId,String buildingId,String keyword,String sortKey,List<Integer> tagIds,int pageNumber, int pageSize, int sortType);
        //获取人口信息详情
        Observable<HouseholdInfoRsp> getHouseholdInfo(String uid);
        //获取人口标签
        Observable<HouseholdLabelRsp> getHouseholdLabel();
        //获取人口统计
        Observable<AppHomeDataRsp> getHouseholdCensus(AppDataReq req);
    }

    /**
     * Holds four callbacks, one for each census model call; the label callback matches the one in
     * HouseHoldEditView.
     */
    public interface HouseholdCensusView extends MvpBaseView {
        //获取人口信息列表
        void showGetHouseholdList(HouseholdListRsp mResult);
        //获取人口信息详情
        void showGetHouseholdInfo(HouseholdInfoRsp mResult);
        //获取人口标签
        void showHouseholdLabel(HouseholdLabelRsp mResult);
        //获取人口统计
        void showHouseholdCensus(AppHomeDataRsp mResult);
    }

    /**
     * getHouseholdList passes four Strings, a tag list and three ints in the model's order.
     * Swapping pageNumber, pageSize or sortType compiles silently because they are all int.
     */
    public static abstract class HouseholdCensusPresenter extends MvpBasePresenter<HouseholdCensusModel, HouseholdCensusView> {
        //获取人口信息列表
        public abstract void getHouseholdList(String orgId,String buildingId,String keyword,String sortKey,List<Integer> tagIds,int pageNumber,int pageSize,int sortType);
        //获取人口信息详情
        public abstract void getHouseholdInfo(String uid);
        //获取人口标签
        public abstract void getHouseholdLabel();
        //获取人口统计
        public abstract void getHouseholdCensus(AppDataReq req);
    }

    /*****************************************************************************************************
     *公告相关
     *************************************************************************************************/

    // 创建公告
    public interface PublicNoticeCreateView extends MvpBaseView {
        /**
         * Receives the category list used when composing a notice.
         */
        void showGetNoticeCategorys(NoticeCategoryBeanRsp bean);

        /**
         * The create and update replies arrive as plain Object, so any inspection needs a cast or
         * a runtime type check.
         */
        void showCreatePublicNotice(Object bean);

        void showUpdatePublicNotice(Object bean);
    }

    /**
     * Its create and update calls return Observable<Object>, so their replies are not bound to a
     * bean type.
     */
    public interface PublicNoticeCreateModel extends MvpBaseModel {
        // 获取公告类别
        Observable<NoticeCategoryBeanRsp> getNoticeCategorys(String id);

        /**
         * Create and update take the same CreatePublicNoticeRequestBean and differ only in which
         * call is made.
         */
        Observable<Object> createPublicNotice(CreatePublicNoticeRequestBean bean);

        Observable<Object> updatePublicNotice(CreatePublicNoticeRequestBean bean);
    }

    /**
     * Declares update before create; both forward the shared request bean to the model method of
     * the same name.
     */
    public static abstract class PublicNoticeCreatePresenter extends MvpBasePresenter<PublicNoticeCreateModel, PublicNoticeCreateView> {
        /**
         * 创建接口和更新接口共用同一个 bean
         */
        public abstract void updatePublicNotice(CreatePublicNoticeRequestBean bean);
        /**
         * Its reply reaches the view through showCreatePublicNotice as a plain Object.
         */
        public abstract void createPublicNotice(CreatePublicNoticeRequestBean bean);

        // 获取公告类别
        public abstract void getNoticeCategorys(String id);
    }

    //公共公告
    public interface PublicNoticeModel extends MvpBaseModel {
        /**
         * Takes two ints and then six Strings in a fixed order; the compiler cannot catch a swap
         * among searchText, classifyId, beginTime, endTime, areaId and type.
         */
        Observable<PublicNoticeListRsp> getPublicNoticeList(int pageIndex,
                                                            int pageSize,
                                                            String searchText,
                                                            String classifyId,
                                                            String beginTime,
                                                            String endTime,
                                                            String areaId,
                                                            String type);

        /**
         * Looks up a single notice by one String and emits PublicNoticeDetailBeanRsp.
         */
        Observable<PublicNoticeDetailBeanRsp> getPublicNoticeDetail(String mIdPath);

        /**
         * Shares GroupTenantListRsp with HouseListModel.getTenantList.
         */
        Observable<GroupTenantListRsp> getVillageData(Map mapParams);

        /**
         * Emits the raw OkHttp ResponseBody instead of a parsed bean. A ResponseBody can be read
         * only once and should be closed after reading.
         */
        Observable<ResponseBody> getPublicNoticeView(String id);

        /**
         * The delete reply is an untyped Object.
         */
        Observable<Object> deletePublicNotice(String id);
    }

    /**
     * Has one callback for each of the five notice model calls.
     */
    public interface PublicNoticeView extends MvpBaseView {
        void showGetPublicNoticeListContent(PublicNoticeListRsp mResult);

        void showGetPublicNoticeDetailContent(PublicNoticeDetailBeanRsp mResult);

        void showGetVillageData(GroupTenantListRsp mResult);

        /**
         * Receives the raw ResponseBody, so the view ends up responsible for reading and closing
         * it.
         */
        void showGetPublicNoticeView(ResponseBody bean);

        void showDeletePublicNotice(Object bean);
    }

    /**
     * Has the same eight-parameter order as the model's list call, so arguments can be forwarded
     * positionally.
     */
    public static abstract class PublicNoticePresenter extends MvpBasePresenter<PublicNoticeModel, PublicNoticeView> {
        /**
         * 获取公告列表
         *
         * @param pageIndex
         * @param searchText 可搜索 标题，公告类别，发布人，开始时间，结束时间
         */
        public abstract void getPublicNoticeList(int pageIndex,
                                                 int pageSize,
                                                 String searchText,
                                                 String classifyId,
                                                 String beginTime,
                                                 String endTime,
                                                 String areaId,
                                                 String type);

        /**
         * 根据公告ID获取公告详情
         *
         * @param mIdPath
         */
        public abstract void getPublicNoticeDetail(String mIdPath);

        /**
         * Forwards the raw map for the village lookup.
         */
        public abstract void getVillageData(Map mapParams);

        /**
         * 获取公告外链
         *
         * @param id
         */
        public abstract void getPublicNoticeView(String id);

        /**
         * 删除公告
         *
         * @param id
         */
        public abstract void deletePublicNotice(String id);
    }

    //内部公告
    public interface InnerNoticeModel extends MvpBaseModel {

        /**
         * Page and page size are Strings here, not ints as in the public notice list, so numeric
         * values must be converted before the call.
         */
        Observable<InnerNoticeListBean> getInnerNoticeList(String page, String pageSize, String keyword, String type);

        /**
         * Emits InnerMyNoticeListBean, a list type separate from the all-notice query's
         * InnerNoticeListBean.
         */
        Observable<InnerMyNoticeListBean> getInnerMyNoticeList(String page, String keyword, String pageSize, String type);

        /**
         * Fetches one inner notice by a single String and emits InnerNoticeDetailBean.
         */
        Observable<InnerNoticeDetailBean> getInnerNoticeDetail(String mIdPath);

        /**
         * As with public notices, the delete reply is an untyped Object.
         */
        Observable<Object> deleteInnerNotice(String id);
    }

    /**
     * Keeps the all-notice and my-notice lists on separate callbacks because they use different
     * bean types.
     */
    public interface InnerNoticeView extends MvpBaseView {
        void showGetInnerNoticeListContent(InnerNoticeListBean bean);

        void showGetInnerMyNoticeListContent(InnerMyNoticeListBean bean);

        void showGetInnerNoticeDetailContent(InnerNoticeDetailBean bean);

        void showDeleteInnerNotice(Object bean);
    }

    /**
     * All four list parameters are Strings, so their order is not checked by the compiler.
     */
    public static abstract class InnerNoticePresenter extends MvpBasePresenter<InnerNoticeModel, InnerNoticeView> {
        /**
         * 获取内部公告列表
         *
         * @param page
         * @param keyword 可搜索 标题，公告类别，发布人，开始时间，结束时间
         * @param type   0全部公告  1我发送的公告
         */
        public abstract void getInnerNoticeList(String page, String pageSize, String keyword, String type);

        /**
         * Emits through showGetInnerMyNoticeListContent rather than the all-notice callback.
         */
        public abstract void getInnerMyNoticeList(String page, String pageSize, String keyword, String type);

        /**
         * 根据公告ID获取公告详情
         *
         * @param mIdPath
         */
        public abstract void getInnerNoticeDetail(String mIdPath);


        /**
         * 删除公告
         *
         * @param id
         */
        public abstract void deleteInnerNotice(String id);
    }

    // 创建公告
    public interface InnerNoticeCreateModel extends MvpBaseModel {

        /**
         * Create and update both take CreateInnerNoticeRequestBean and return Observable<Object>.
         */
        Observable<Object> createInnerNotice(CreateInnerNoticeRequestBean bean);

        Observable<Object> updateInnerNotice(CreateInnerNoticeRequestBean bean);
    }

    /**
     * Both callbacks receive plain Object, so results from the two calls are told apart only by
     * which callback runs.
     */
    public interface InnerNoticeCreateView extends MvpBaseView {

        void showCreateInnerNotice(Object bean);

        void showUpdateInnerNotice(Object bean);
    }

    /**
     * Declares create first, then update; both forward the shared bean to the model.
     */
    public static abstract class InnerNoticeCreatePresenter extends MvpBasePresenter<InnerNoticeCreateModel, InnerNoticeCreateView> {
        /**
         * 创建接口和更新接口共用同一个 bean
         */
        public abstract void createInnerNotice(CreateInnerNoticeRequestBean bean);

        /**
         * Its reply reaches showUpdateInnerNotice as a plain Object.
         */
        public abstract void updateInnerNotice(CreateInnerNoticeRequestBean bean);
    }

    /**
     *
     * 签到相关
     *
     */
    // 工程人员签到界面添加小区
    public interface SignInModel extends MvpBaseModel {
        // 获取网格内小区
        Observable<SignManageAreaRsp> getSignManageArea(String id);
        // 更新小区ID
        Observable<SignInAndOutRsp> putSignIn(String id, Map mapParams);
        //退出小区
        Observable<SignInAndOutRsp> putSignOut(String id);
        //获取签到状态
        Observable<SignStatusRsp> getSignStatus(String id);
    }

    /**
     * Sign-in and sign-out both deliver SignInAndOutRsp but through separate callbacks, which is
     * what lets the screen tell entering an area from leaving it.
     */
    public interface SignInView extends MvpBaseView {
        // 获取网格内小区
        void showGetSignManageArea(SignManageAreaRsp signManageAreaBean);
        // 更新小区ID
        void showPutSignIn(SignInAndOutRsp baseCommonStringBean);
        //退出小区
        void showPutSignOut(SignInAndOutRsp baseCommonStringBean);
        //获取签到状态
        void showGetSignStatus(SignStatusRsp signStatusBean);
    }

    /**
     * putSignIn takes an id plus a raw Map, whereas putSignOut takes only the id.
     */
    public static abstract class SignInPresenter extends MvpBasePresenter<SignInModel, SignInView> {
        // 获取网格内小区
        public abstract void getSignManageArea(String id);
        // 更新小区ID
        public abstract void putSignIn(String id, Map mapParams);
        //退出小区
        public abstract void putSignOut(String id);
        //获取签到状态
        public abstract void getSignStatus(String id);
    }

    // 工程人员签到界面添加小区选择小区
    public interface SearchAreaAddressModel extends MvpBaseModel {
        // 根据区域ID获取区域
        Observable<BusinessProjectListRsp> getBusinessProjectsList(String id);

        /**
         * Looks up projects by one String and emits the ProjectsListRsp type used by the other
         * getProjectsList overloads in this contract.
         */
        Observable<ProjectsListRsp> getProjectsList(String id);
    }

    /**
     * Has two callbacks, one for the area-project list and one for the project list.
     */
    public interface SearchAreaAddressView extends MvpBaseView {
        // 根据区域ID获取区域
        void showGetBusinessProjectsList(BusinessProjectListRsp mResult);

        void showGetProjectsList(ProjectsListRsp mResult);
    }

    /**
     * Passes each String id through to the model call of the same name.
     */
    public static abstract class SearchAreaAddressPresenter extends MvpBasePresenter<SearchAreaAddressModel, SearchAreaAddressView> {
        // 根据区域ID获取区域
        public abstract void getBusinessProjectsList(String id);

        //根据区域ID获取小区
        public abstract void getProjectsList(String id);
    }

    /**
     * @explain 房源账单业户信息详情:房源历史
     */
    public interface HouseHistoryView extends MvpBaseView {

        /**
         * 房源历史
         */
        void showGetBusinessOrderBusinessList(BusinessOrderBusinessListRep mResult);
    }

    /**
     * Declares the same call as HouseDetailModel.getBusinessOrderBusinessList, but the matching
     * view callback here takes only the response, with no extra String.
     */
    public interface HouseHistoryModel extends MvpBaseModel {

        /**
         * 房源历史
         */
        Observable<BusinessOrderBusinessListRep> getBusinessOrderBusinessList(Map mapParams);
    }

    /**
     * @explain 房源账单业户信息详情:房源历史Presenter
     */
    public static abstract class HouseHistoryPresenter extends MvpBasePresenter<HouseHistoryModel, HouseHistoryView> {

        /**
         * 房源历史列表
         *
         * @param mapParams 查询参数
         */
        public abstract void getBusinessOrderBusinessList(Map mapParams);
    }

    /***************************************************************************************************
     *工单提交
     *************************************************************************************************/
    public interface WorkOrderSubmitModel extends MvpBaseModel {
        /**
         * The relation list is fetched with a raw Map; the business-type list takes no arguments,
         * as in the create model.
         */
        Observable<DynamicOrderRelationListRsp> getDynamicOrderRelationList(Map mMap);

        Observable<BusinessTypeRsp> getBusinessType();

        /**
         * Submits the new order from a raw Map and emits BaseCommonBean, not the
         * BaseCommonStringBean used by postBusinessCreat.
         */
        Observable<BaseCommonBean> postPatrolTaskItemsOrderCreate(Map params);
    }

    /**
     * Has one callback for each of the three submit model calls.
     */
    public interface WorkOrderSubmitView extends MvpBaseView {
        void showGetDynamicOrderRelationList(DynamicOrderRelationListRsp mResult);

        void showGetBusinessType(BusinessTypeRsp mResult);

        void showPostPatrolTaskItemsOrderCreate(BaseCommonBean mResult);
    }

    /**
     * Forwards maps unchanged; getBusinessType has no arguments here, just like its model call.
     */
    public static abstract class WorkOrderSubmitPresenter extends MvpBasePresenter<WorkOrderSubmitModel, WorkOrderSubmitView> {

        public abstract void getDynamicOrderRelationList(Map mMap);

        public abstract void getBusinessType();

        public abstract void postPatrolTaskItemsOrderCreate(Map mapParams);
    }
    /**
     * 签到设置展示签到打卡记录以及更换网格
     */
        public  interface  SignInSettingModel extends MvpBaseModel {

            /**
             * Updates the managed area from a raw Map and emits BaseCommonBean, as postOrderSign
             * does.
             */
            Observable<BaseCommonBean> postUpdateManagerAreaId(Map params);

            /**
             * signId and type are both Strings, so argument order is unchecked.
             */
            Observable<RecentLyUserSignRsp> getRecentLyUserSign(String signId, String type);

            //获取网格信息
            Observable<SignManageAreaRsp>getManagerAreaByAreaId(String areaId);

            //保存签到信息
            Observable<BaseCommonBean> postOrderSign(Map params);
        }



     /**
      * The update and sign-save replies both arrive as BaseCommonBean, on separate callbacks.
      */
     public  interface SignInSettingView extends MvpBaseView {
        void showGetRecentLyUserSign(RecentLyUserSignRsp result);

        void showPostUpdateManagerAreaId(BaseCommonBean bean);

        //获取网格信息
        void showGetManagerAreaByAreaId(SignManageAreaRsp signManageAreaBean);

         //保存签到信息
         void showPostOrderSign(BaseCommonBean bean);

     }



    /**
     * Has four operations, each matching a model call with the same parameter types.
     */
    public static abstract class  SignInSettingPresenter extends MvpBasePresenter<SignInSettingModel, SignInSettingView> {
          /**
           * 更换网格
           *
           * @param params
           */
          public abstract void postUpdateManagerAreaId(Map params);

          /**
           * 展示签到打卡记录
           * @param signId
           * @param type
           */
          public abstract void getRecentLyUserSign(String signId, String type);

          //获取网格信息
          public abstract void getManagerAreaByAreaId(String areaId);

          //保存签到信息
          public abstract void postOrderSign(Map params);
    }



    /**
     * 工单派单，获取政府网络派单列表
     */
    public interface WorkOrderGovernmentModel extends MvpBaseModel{
        /**
         * Filters the government order list with Map<String, Object>, so numeric and text values
         * can be mixed without conversion.
         */
        Observable<WorkOrderGovernmentListBean> getGovOrderList(Map<String,Object> map);
    }

    public interface WorkOrderGovernmentView extends MvpBaseView{
        void showGetGovOrderList(WorkOrderGovernmentListBean bean);
    }

    /**
     * The single method forwards its map to getGovOrderList.
     */
    public static abstract class WorkOrderGovernmentPresenter extends MvpBasePresenter<WorkOrderGovernmentModel, WorkOrderGovernmentView> {
        public abstract void getGovOrderList(Map<String,Object> map);
    }


    /**
     * 工单派单详情
     */
    public interface WorkOrderGovernmentDetailModel extends MvpBaseModel{
        /**
         * Fetches a government order by a single String id.
         */
        Observable<WorkOrderGovernmentDetailBean> getGovOrderDetail(String id);
        /**
         * Dispatch and transfer both take an Object-valued map and emit BaseCommonBean; their
         * separate callbacks are the only way to tell the two replies apart.
         */
        Observable<BaseCommonBean> postGovDispatchOrder(Map<String,Object> map) ;
        Observable<BaseCommonBean> postGovTransferOrder(Map<String,Object> map) ;
        /**
         * The category list is keyed by a single String type.
         */
        Observable<WorkOrderGovernmentCategoryListBean> getGovOrderCategoryList(String type);
    }

    /**
     * Has one callback for each of the four government detail model calls.
     */
    public interface WorkOrderGovernmentDetailView extends MvpBaseView{
        void showGetGovOrderDetail(WorkOrderGovernmentDetailBean bean);
        void showPostGovDispatchOrder(BaseCommonBean bean);
        void showPostGovTransferOrder(BaseCommonBean bean);
        void showGetGovOrderCategoryList(WorkOrderGovernmentCategoryListBean bean);
    }

    /**
     * Mirrors the four model calls with identical parameter types.
     */
    public static abstract class WorkOrderGovernmentDetailPresenter extends MvpBasePresenter<WorkOrderGovernmentDetailModel, WorkOrderGovernmentDetailView> {
        public abstract void  getGovOrderDetail(String id);
        public abstract void postGovDispatchOrder(Map<String,Object> map);
        public abstract void postGovTransferOrder(Map<String,Object> map);
        public abstract void getGovOrderCategoryList(String type);
    }



    /**
     * 工单受理1/2
     */
    public interface WorkOrderGovernAcceptModel extends MvpBaseModel{
        /**
         * Receiving a government order sends only a map and gets back a BaseCommonBean.
         */
        Observable<BaseCommonBean> postGovReceiveOrder(Map<String,Object> map) ;
    }

    public interface WorkOrderGovernAcceptView extends MvpBaseView{
        void showPostGovReceiveOrder(BaseCommonBean bean);
    }

    /**
     * Forwards the map to postGovReceiveOrder.
     */
    public static abstract class WorkOrderGovernAcceptPresenter extends MvpBasePresenter<WorkOrderGovernAcceptModel, WorkOrderGovernAcceptView> {
        public abstract void postGovReceiveOrder(Map<String,Object> map);
    }



    /**
     * 工单处置1/3
     */
    public interface WorkOrderGovernDisposeModel extends MvpBaseModel{
        /**
         * Handling a government order sends a map and emits BaseCommonBean to
         * showPostGovHandleOrder.
         */
        Observable<BaseCommonBean> postGovHandleOrder(Map<String,Object> map) ;
    }

    public interface WorkOrderGovernDisposeView extends MvpBaseView{
        void showPostGovHandleOrder(BaseCommonBean bean);
    }

    /**
     * Forwards the map to postGovHandleOrder.
     */
    public static abstract class WorkOrderGovernDisposePresenter extends MvpBasePresenter<WorkOrderGovernDisposeModel, WorkOrderGovernDisposeView> {
        public abstract void postGovHandleOrder(Map<String,Object> map);
    }



    /**
     * 工单处置2/3
     */
    public interface WorkOrderGovernStatementModel extends MvpBaseModel{
        /**
         * Finishing an order and uploading an image are separate calls with different reply types,
         * BaseCommonBean and BaseCommonStringBean.
         */
        Observable<BaseCommonBean> postGovFinishOrder(Map<String,Object> map) ;
        /**
         * Has the same upload signature as WorkOrderHandlerModel.postUplodeImage.
         */
        Observable<BaseCommonStringBean> postUplodeImage(File file);
    }

    /**
     * Keeps the finish and upload results on separate callbacks typed to each reply.
     */
    public interface WorkOrderGovernStatementView extends MvpBaseView{
        void showPostGovFinishOrder(BaseCommonBean bean);
        void showPostUplodeImage(BaseCommonStringBean bean);
    }

    /**
     * Both methods pass their arguments through with the model's types.
     */
    public static abstract class WorkOrderGovernStatementPresenter extends MvpBasePresenter<WorkOrderGovernStatementModel, WorkOrderGovernStatementView> {
        public abstract void postGovFinishOrder(Map<String,Object> map);
        public abstract void postUplodeImage(File file);
    }


    /**
     * 工单处置，其他物料出库
     */
    public interface MaterialStockListModel extends MvpBaseModel{
        /**
         * Queries stock with Map<String, Object> and emits MaterialStockListRsp.
         */
        Observable<MaterialStockListRsp> getMaterialStock(Map<String,Object> map);
    }

    public interface MaterialStockListView extends MvpBaseView{
        void showGetMaterialStock(MaterialStockListRsp bean);
    }

    /**
     * Forwards the map to getMaterialStock; the result is delivered through showGetMaterialStock.
     */
    public static abstract class MaterialStockListPresenter extends MvpBasePresenter<MaterialStockListModel, MaterialStockListView> {
        public abstract void getMaterialStock(Map<String,Object> map);
    }

}
