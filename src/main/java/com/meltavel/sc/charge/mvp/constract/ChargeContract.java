/*
 * Declares the model, view and presenter types for each charging screen, grouped by screen. Each
 * presenter is bound to its model and view through MvpBasePresenter's two type parameters. Model
 * methods return rx Observables of response beans. View methods are void callbacks that take those
 * beans, and presenter methods are void, so a result can reach the screen only when the presenter
 * calls the matching view callback. Where a presenter method takes an argument its model method
 * lacks, the paired view callback takes that value back, so the presenter must keep it across the
 * asynchronous call. Most later groups pass request parameters as raw Maps instead of typed
 * arguments.
 */
package com.meltavel.sc.charge.mvp.constract;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.AbolishListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.AreaListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonStrBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.DeleteCancelBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.FloorHoseBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrderStatusBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersCreateRequestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OwnerBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PayCompleteRequestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.ProjectStandardBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.QrCodeRequestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.ShareDataBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.AddTemporaryBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.AddressToHouseBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.CancelResond;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.CreateOrderBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.CreateTemporaryBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.DYPayBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.DYPayResultBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.HouseInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrderInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrdreBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PayBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PayTypeBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PreviewOrderBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.RefundBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.RoomFeeSumBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.TemporaryListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.TemporaryScaleBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CashPayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CodePayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CreateMulitReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.AccountSmsSurplusRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillAppDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillAppHistoryRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillAppListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillInfoChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CashPayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeBillRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeAppQueryIdentityAdminRangeRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskListItemRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeUrgeRecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CodePayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CreateMulitRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CustomChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CustomDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CustomOrderFlowRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.FeeListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.FeeScaleAllRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.PayTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.RankingListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.SettingBaseSettingRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.UnChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.UserQueryIdentityRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BillBusinessHouseBillRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessAppPayRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessHouseBillSumRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessOrderBusinessListRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessPayChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessQueryOrderRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessQueryPayOrderRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.CalledHistoryRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.req.PayBusinessPayReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.req.ReminderRecordReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseholdRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.componentservice.base.MvpBaseModel;
import com.meltavel.sc.componentservice.base.MvpBasePresenter;
import com.meltavel.sc.componentservice.base.MvpBaseView;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Has no members of its own and acts only as a namespace, so callers refer to each nested type as
 * ChargeContract.Name. Types nested in an interface are implicitly public and static, so any of
 * them can be implemented or extended without an instance of anything.
 */
public interface ChargeContract {
    
    /** 首页项目列表 */
    interface ChargeHomePageModel extends MvpBaseModel {
        /**
         * Takes a source string and an admin flag, but ChargeHomePagePresenter.getProjectsList
         * takes no arguments. The presenter implementation therefore has to supply both values
         * itself.
         */
        Observable<ProjectsListRsp> getProjectsList(String ACCEPT_SOURCE_CHARGE, boolean isAdmin);
    }

    interface ChargeHomeView extends MvpBaseView {
        /**
         * Takes the same ProjectsListRsp type that the model's Observable emits, so the presenter
         * can hand the emitted bean over as is.
         */
        void showGetProjectsList(ProjectsListRsp getProjectsList);

    }

    /**
     * The type arguments tie this presenter to ChargeHomePageModel and ChargeHomeView. Pairing it
     * with another group's interfaces would fail to compile wherever the subclass calls
     * getProjectsList or showGetProjectsList.
     */
    abstract class ChargeHomePagePresenter extends MvpBasePresenter<ChargeHomePageModel, ChargeHomeView> {
        public abstract void getProjectsList();
    }

    
    /** 待办任务 */
    interface TodoListModel extends MvpBaseModel {
        Observable<OrdersBean> getTodoList(String projectId, String areaId, int pageNo, int pageSize, String status);
    }

    interface TodoListView extends MvpBaseView {
        void showTodoListContent(OrdersBean todoList);

    }

    abstract class TodoListPresenter extends MvpBasePresenter<TodoListModel, TodoListView> {
        public abstract void getTodoList(String projectId, String areaId, int pageNo, int pageSize, String status);
    }
    
    
    /** Search搜索任务 */
    interface SeachListModel extends MvpBaseModel {
        Observable<OrdersBean> getSeachList(String projectId, String areaId, int pageNo, int pageSize, String status);
    }

    interface SeachListView extends MvpBaseView {
        void showSeachContent(OrdersBean seachList);

    }

    abstract class SeachListPresenter extends MvpBasePresenter<SeachListModel, SeachListView> {
        public abstract void getSeachList(String projectId, String areaId, int pageNo, int pageSize, String status);
    }
    
    
    /** 已删除/已取消列表 */
    interface AbolishModel extends MvpBaseModel {
        Observable<AbolishListBean> getAbolishList();
        /**
         * Uses DeleteCancelBean for both the request and the response. The emitted bean goes to
         * AbolishView.showDeleteContent, and the list call feeds showAbolishListContent.
         */
        Observable<DeleteCancelBean> getAbolish(DeleteCancelBean Content);
    }

    interface AbolishView extends MvpBaseView {
        void showAbolishListContent(AbolishListBean abolishList);
        void showDeleteContent(DeleteCancelBean abolish);

    }

    abstract class AbolishPresenter extends MvpBasePresenter<AbolishModel, AbolishView> {
        public abstract void getAbolishList();
        public abstract void getAbolish(DeleteCancelBean Content);
    }


    /** 订单状态查询 和 二维码*/
    interface PayModel extends MvpBaseModel {
        /**
         * The isAli flag is passed straight through from PayPresenter.getQrCode. The CommonStrBean
         * result is the argument PayView.showGetQrCodeContent expects.
         */
        Observable<CommonStrBean>  getQrCode(QrCodeRequestBean Content, boolean isAli);
        /**
         * Takes the order id as a String, whereas OrderModel can look orders up by a String id
         * plus project id or by an int id.
         */
        Observable<OrderStatusBean> getOrderStatus(String orderIdNew);
    }

    /**
     * Has one callback per PayModel method, so the presenter routes each result by the request it
     * made, not by the response type.
     */
    interface PayView extends MvpBaseView {
        void showGetQrCodeContent(CommonStrBean qrCodeContent);
        void showGetOrderStatusContent(OrderStatusBean orderStatusContent);

    }

    abstract class PayPresenter extends MvpBasePresenter<PayModel, PayView> {
        public abstract void getQrCode(QrCodeRequestBean Content, boolean isAli);
        public abstract void getOrderStatus(String orderIdNew);
    }


    /** 项目下的地址 */
    interface ProjectStandardModel extends MvpBaseModel {
        Observable<ProjectStandardBean> getProjectStandardList(String projectId);
        /**
         * Emits a bare List instead of a wrapper bean, so showOwnerContent receives the list
         * itself with no paging or status fields around it.
         */
        Observable<List<OwnerBean>>  getOwnerList(String projectId);
    }

    interface ProjectStandardView extends MvpBaseView {
        void showContent(ProjectStandardBean getContent);
        void showOwnerContent(List<OwnerBean> ownerBeanList);
    }

    abstract class ProjectStandardPresenter extends MvpBasePresenter<ProjectStandardModel, ProjectStandardView> {
        public abstract void getProjectStandardList(String projectId);
        public abstract void getOwnerList(String projectId);
    }

    
    /** 支付，创建订单，获取标准 */
    interface OrderModel extends MvpBaseModel {
        /**
         * The presenter's getPayType forwards the same three ids. The emitted list matches the
         * parameter of OrderView.showPayTypeContent.
         */
        Observable<List<PayTypeBean>> getPayType(String id, String productId, String projectId);
        /**
         * Emits only the OrdreBean. The PayTypeBean given to OrderPresenter.getCreateOrder is not
         * sent here, so the presenter must hold it until the order arrives and then pass both to
         * showCreateOrederResult.
         */
        Observable<OrdreBean> getCreateOrder(CreateOrderBean Content);
        Observable<CommonStrBean> getPay(PayBean Content);
        Observable<DYPayResultBean> getDYPay(DYPayBean payBean);
        /**
         * Overloaded with getOrderInfo(int). Java picks the overload from the static argument
         * types: a String id with a projectId selects this one, and a lone int selects the other.
         * Both emit OrderInfoBean into the single showGetOrderInfoContent callback, so the view
         * argument does not show which lookup ran.
         */
        Observable<OrderInfoBean> getOrderInfo(String orderId,String projectId);
        /**
         * Takes only the address bean. The ChargeListBean that OrderPresenter.getHouseInfo also
         * receives is not sent, and comes back to the view beside the HouseInfoBean in
         * showHouseInfo.
         */
        Observable<HouseInfoBean> getHouseInfo(AddressToHouseBean Content);
        Observable<CommonBean> createOrders(OrdersCreateRequestBean body);
        Observable<OrderInfoBean> getOrderInfo(int orderId);
        /**
         * The response is typed as plain Object. The paired view callback showPayComplete takes
         * only the int flag the presenter was given, not any content of this response.
         */
        Observable<Object> payComplete(PayCompleteRequestBean bean);
    }

    interface OrderView extends MvpBaseView {
        void showCreateOrederResult(OrdreBean result, PayTypeBean payType);
        /**
         * payorderId carries the orderIdNew passed to OrderPresenter.getPay, because the model's
         * getPay takes only the PayBean and its CommonStrBean result does not hold that id.
         */
        void showPayResult(CommonStrBean payResult, String payorderId);
        void showDYPayContent(DYPayResultBean dyPayResult);
        void showPayTypeContent(List<PayTypeBean> payTypeList);
        void showGetOrderInfoContent(OrderInfoBean orderInfoBean);
        void showHouseInfo(HouseInfoBean houseInfoBean, ChargeListBean subBean);
        void showCreateOrdersContent(CommonBean result);
        void showPayComplete(int payTypeFlag);
    }

    /**
     * Declares both getOrderInfo overloads, so an implementation must define each one. Each
     * forwards to the model overload with the same parameter types.
     */
    abstract class OrderPresenter extends MvpBasePresenter<OrderModel, OrderView> {
        public abstract void getCreateOrder(CreateOrderBean Content, PayTypeBean payType);
        public abstract void getPay(PayBean Content, String orderIdNew);
        public abstract void getDYPay(DYPayBean Content);
        public abstract void getPayType(String id, String productId, String projectId);
        public abstract void getOrderInfo(String orderId,String projectId);
        public abstract void getHouseInfo(AddressToHouseBean data, ChargeListBean previous);
        public abstract void createOrders(OrdersCreateRequestBean body);
        public abstract void getOrderInfo(int orderId);
        /** payTypeFlag comes back unchanged in OrderView.showPayComplete. */
        public abstract void payComplete(PayCompleteRequestBean bean, int payTypeFlag);
    }
    
    /** 退款原因 */
    interface ReasonModel extends MvpBaseModel {
        /**
         * Fetches one page of reasons for the given reasonType. The CancelResond result goes to
         * ReasonView.showContent.
         */
        Observable<CancelResond> getCancelReason (String reasonType, int pageNo, int page);
        /**
         * getRefund and getDYRefund both emit DYPayResultBean but have separate view callbacks,
         * showRefundContent and showDYRefund. The presenter must therefore choose the callback by
         * which request it issued, since the response type cannot tell them apart.
         */
        Observable<DYPayResultBean> getRefund(RefundBean Content);
        Observable<DYPayResultBean> getDYRefund(DYPayBean orderIdNew);
    }

    interface ReasonView extends MvpBaseView {
        void showContent(CancelResond cancelcontent);
        void showRefundContent(DYPayResultBean refundContent);
        void showDYRefund(DYPayResultBean refundContent);
    }

    abstract class ReasonPresenter extends MvpBasePresenter<ReasonModel, ReasonView> {
        public abstract void getCancelReason(String reasonType, int pageNo, int page);
        public abstract void getRefund(RefundBean Content);
        public abstract void getDYRefund(DYPayBean orderIdNew);
    }
    
    /**工单筛选*/
    interface AreaModel extends MvpBaseModel {
        /**
         * Looks up details by one municipal string. The TollCollectorsBean result goes to the
         * showContent overload that takes that type.
         */
        Observable<TollCollectorsBean> TollCollectorsAreasDetails(String municipal);
        /**
         * Pages through areas of a project. Its AreaListBean goes to the other showContent
         * overload.
         */
        Observable<AreaListBean> AreaListDetails(String projectId, int pageNo, int pageSize);
        /**
         * Takes an area id and a floor id, but only the area id comes back to the view alongside
         * the result.
         */
        Observable<FloorHoseBean>  getFloorListDetails(String areaId, String floorId);
    }

    interface ExpandableView extends MvpBaseView {
        /**
         * The two showContent overloads differ only in parameter type. Each call is resolved at
         * compile time from the static type of the bean, so a call with an untyped null literal
         * would be ambiguous and fail to compile.
         */
        void showContent(TollCollectorsBean collectorsBean);
        void showContent(AreaListBean listBean);
        /**
         * areaId is the same value passed to ExpandablePresenter.getFloorListDetails. The floor id
         * is not returned.
         */
        void showFloorContent(FloorHoseBean houseBean, String areaId);
    }

    abstract class ExpandablePresenter extends MvpBasePresenter<AreaModel, ExpandableView> {
        public abstract void TollCollectorsAreasDetails(String municipal);
        public abstract void AreaListDetails(String projectId, int pageNo, int pageSize);
        public abstract void getFloorListDetails(String areaId, String floorId);
    }

    
    /** 收费标准列表 */
    interface ChargeFeeListModel extends MvpBaseModel {
        /**
         * Takes houseId, type and month, all as Strings, so this contract fixes no format for
         * month.
         */
        Observable<ChargeListBean> getFeeList(String houseId, String type, String month);
    }

    interface ChargeFeeListFeeView extends MvpBaseView {
        void showFeeListContent(ChargeListBean chargeFeeContent);
    }

    abstract class ChargeFeeListPresenter extends MvpBasePresenter<ChargeFeeListModel, ChargeFeeListFeeView> {
        public abstract void getFeeList(String houseId, String type, String month);
    }
    
    
    /** 账单 */
    interface ChargeBillFeeModel extends MvpBaseModel {
        /**
         * Shares its name with ChargeFeeListModel.getFeeList but takes different parameters and
         * emits a different type. The two live in separate interfaces, so they never clash.
         */
        Observable<RoomFeeSumBean> getFeeList(String billId, String type);
        /**
         * orderItemIds is a single String, so several item ids must already be packed into it by
         * the caller. The contract does not define that packing.
         */
        Observable<PreviewOrderBean> getOrderPreviewList(String billId, String orderItemIds, String charge, String username);
        Observable<TemporaryScaleBean> getFeeTemporaryScaleList(String billId, String id);
        Observable<TemporaryListBean> getFeeTemporaryList(String billId);
        /**
         * Creates temporary fee entries from one CreateTemporaryBean and emits a list of
         * AddTemporaryBean, which ChargeBillFeeView.showTemporaryCreateContent takes as is.
         */
        Observable<List<AddTemporaryBean>> getFeeTemporaryCreated(CreateTemporaryBean Content);
    }

    interface ChargeBillFeeView extends MvpBaseView {
        void showFeeListContent(RoomFeeSumBean chargeFeeContent);
        void showOrderPreviewContent(PreviewOrderBean orderContent);
        void showTemporaryScale(TemporaryScaleBean scale);
        void showTemporaryList(TemporaryListBean list);
        void showTemporaryCreateContent(List<AddTemporaryBean> addTemporaryBeanList);
    }

    abstract class ChargeBillFeePresenter extends MvpBasePresenter<ChargeBillFeeModel, ChargeBillFeeView> {
        public abstract void getFeeList(String billId, String type);
        public abstract void getOrderPreviewList(String billId, String orderItemIds, String charge, String username);
        public abstract void getFeeTemporaryScaleList(String billId, String id);
        public abstract void getFeeTemporaryList(String billId);
        public abstract void getFeeTemporaryCreated(CreateTemporaryBean Content);
    }

    /** billListFragment */
    interface ChargeBillListModel extends MvpBaseModel {
        /**
         * Ten positional parameters, eight of them Strings. Swapping adjacent String arguments
         * such as startDate and enddate still compiles, so call sites must keep this exact order.
         */
        Observable<ChargeListBean> getChargeList(String houseId, String areaId, String projectId, int page, int size, String startDate, String enddate, String status, String keyWord, String householderName);
        Observable<HouseInfoBean> getHouseInfo(AddressToHouseBean data);
        /**
         * Sends a push for shareUsername and emits a CommonStrBean for
         * ChargeBillListView.showPushContent.
         */
        Observable<CommonStrBean> getOrderPush(String shareUsername);
    }

    interface ChargeBillListView extends MvpBaseView {
        void showChargeListContent(ChargeListBean chargeList);
        void showHouseInfo(HouseInfoBean houseInfoBean, ChargeListBean subBean);
        void showPushContent(CommonStrBean pushContent);
    }

    abstract class ChargeBillListPresenter extends MvpBasePresenter<ChargeBillListModel, ChargeBillListView> {
        public abstract void getChargeList(String houseId, String areaId, String projectId, int page, int size, String startDate, String enddate, String status, String keyWord, String householderName);
        /**
         * previous is not sent to the model. It is handed back to showHouseInfo beside the fetched
         * HouseInfoBean.
         */
        public abstract void getHouseInfo(AddressToHouseBean data, ChargeListBean previous);
        public abstract void getOrderPush(String shareUsername);
    }
    
    
    /** Charge*/
    interface ChargeListModel extends MvpBaseModel {
        /**
         * Takes eight parameters: unlike ChargeBillListModel.getChargeList there is no areaId,
         * status or keyWord, and a houseNumber is added.
         */
        Observable<ChargeListBean> getChargeList(String houseId, String projectId, int page, int size, String startDate, String enddate, String houseNumber, String householderName);
        Observable<HouseInfoBean> getHouseInfo(AddressToHouseBean data);
    }

    interface ChargeListView extends MvpBaseView {
        void showChargeListContent(ChargeListBean chargeList);
        void showHouseInfo(HouseInfoBean houseInfoBean, ChargeListBean subBean);
    }

    abstract class ChargeListPresenter extends MvpBasePresenter<ChargeListModel, ChargeListView> {
        public abstract void getChargeList(String houseId, String projectId, int page, int size, String startDate, String enddate, String houseNumber, String houseOldId);
        public abstract void getHouseInfo(AddressToHouseBean data, ChargeListBean previous);
    }
    
    
    /** Charge详情*/
    interface MyChargeDetailModel extends MvpBaseModel {
        /**
         * Every request here is keyed by a String id. putCancleChargeOrder matches
         * MyChargeListModel.putCancleChargeOrder in parameter and result type.
         */
        Observable<CustomDetailRsp> getChargeDetail(String chargeDetailList);
        Observable<CustomChargeOrderRsp>  getChargeOrderDetailList(String chargeDetailList);
        Observable<BaseCommonStringBean>  putCancleChargeOrder(String id);
        /**
         * Fetches one page of sub-orders of ordersId, filtered by a free status String. The result
         * goes to showGetSubChargeOrder.
         */
        Observable<UnChargeOrderRsp>  getSubChargeOrder(int pageNo, int pageSize,String status, String ordersId);
        Observable<CustomOrderFlowRsp>  getChargeOrderFlow(String id);
    }

    interface MyChargeDetailView extends MvpBaseView {
        void showGetChargeDetail(CustomDetailRsp customDetailRsp);
        void showGetChargeOrderDetailList(CustomChargeOrderRsp orderContent);
        void showPutCancleChargeOrder(BaseCommonStringBean orderContent);
        void showGetSubChargeOrder(UnChargeOrderRsp subContent);
        void showGetChargeOrderFlow(CustomOrderFlowRsp customOrderFlowRsp);
    }

    abstract class MyChargeDetailPresenter extends MvpBasePresenter<MyChargeDetailModel, MyChargeDetailView> {
        public abstract void getChargeDetail(String chargeDetailList);
        public abstract void getChargeOrderDetailList(String chargeDetailList);
        public abstract void putCancleChargeOrder(String id);
        public abstract void getSubChargeOrder(int pageNo, int pageSize,String status, String ordersId);
        public abstract void getChargeOrderFlow(String id);
    }
    
    
    /** Charge订单列表*/
    interface MyChargeListModel extends MvpBaseModel {
        /**
         * Each list query here takes a projectId and an admin flag, but the matching
         * MyChargeListPresenter methods take neither, so the presenter implementation must supply
         * them.
         */
        Observable<ProjectsListRsp> getProjectsList(String projectId, boolean isAdmin);
        Observable<UnChargeOrderRsp> getUnChargeOrderList(String projectId, boolean isAdmin, int pageNo, int pageSize, String status);
        /**
         * Like getUnChargeOrderList but with extra data and keyword strings, and it emits the same
         * UnChargeOrderRsp type.
         */
        Observable<UnChargeOrderRsp> getChargePayedOrderList(String projectId, boolean isAdmin, int pageNo, int pageSize, String data, String keyword, String status);
        Observable<PayTypeRsp> getPayType(String id,String productId);
        /**
         * Code payment and cash payment each take their own request object and emit their own
         * response type. The results go to showPostCodePay and showPostCashPay respectively.
         */
        Observable<CodePayRsp>  postCodePay(CodePayReq Content);
        Observable<CashPayRsp>  postCashPay(CashPayReq Content);
        Observable<BaseCommonStringBean>  putCancleChargeOrder(String id);
    }

    interface MyChargeListView extends MvpBaseView {
        void showGetProjectsList(ProjectsListRsp unChargeOrderRsp);
        void showGetUnChargeOrderList(UnChargeOrderRsp unChargeOrderRsp);
        void showGetPayType(PayTypeRsp payTypeRsp);
        void showPostCodePay(CodePayRsp payCodeRsp);
        void showPostCashPay(CashPayRsp payCashRsp);
        void showPutCancleChargeOrder(BaseCommonStringBean chargeListContent);
    }

    abstract class MyChargeListPresenter extends MvpBasePresenter<MyChargeListModel, MyChargeListView> {
        public abstract void getProjectsList();
        public abstract void getUnChargeOrderList(int pageNo, int pageSize, String status);
        public abstract void getPayType(String id,String productId);
        public abstract void postCodePay(CodePayReq Content);
        public abstract void postCashPay(CashPayReq Content);
        public abstract void putCancleChargeOrder(String id);
        public abstract void getChargePayedOrderList(int pageNo, int pageSize, String data, String keyword, String status);
    }
    

    /**
     * Serves a screen with no descriptive comment. It lists fees, fee scales and charge bills and
     * posts a batch creation. The two sort-named Strings are forwarded unchanged from the
     * presenter.
     */
    interface CreatChargeModel extends MvpBaseModel {
        Observable<FeeListRsp> getFeeList(String desc, String asc);
        Observable<FeeScaleAllRsp> getFeeScaleAll(String onConfirm);
        /**
         * Same two strings as getFeeList plus a startDate. The ChargeBillRsp result is the
         * argument of showGetChargeBill.
         */
        Observable<ChargeBillRsp> getChargeBill(String desc, String asc, String startDate);
        /**
         * Posts a typed CreateMulitReq body instead of a Map and emits the CreateMulitRsp that
         * showPostCreatMulti expects.
         */
        Observable<CreateMulitRsp> postCreatMulti(CreateMulitReq body);
    }

    interface CreatChargeView extends MvpBaseView {
        void showGetFeeList(FeeListRsp desc);

        void showGetFeeScaleAll(FeeScaleAllRsp onConfirm);

        void showGetChargeBill(ChargeBillRsp chargeBillRsp);

        void showPostCreatMulti(CreateMulitRsp createMulti);

    }

    /**
     * Declares its methods in a different order from the model. Declaration order has no effect on
     * dispatch.
     */
    abstract class CreatChargePresenter extends MvpBasePresenter<CreatChargeModel, CreatChargeView> {

        public abstract void getFeeList(String desc, String asc);

        public abstract void getFeeScaleAll(String onConfirm);

        public abstract void postCreatMulti(CreateMulitReq body);

        public abstract void getChargeBill(String desc, String asc, String startDate);

    }

    /**
     * From here on, most requests take a raw Map. Neither key names nor value types are checked at
     * compile time, so a misspelled key compiles and only shows up when the request runs.
     */
    interface BillChargeResultModel extends MvpBaseModel {
        /**
         * The query and close calls both emit BaseCommonStringBean, but each has its own view
         * callback, so the presenter picks the callback by the request it made.
         */
        Observable<BaseCommonStringBean> getQueryPayTraceResult(Map map);

        Observable<BaseCommonStringBean> getClosePayTrace(Map map);
    }

    interface BillChargeResultView extends MvpBaseView {

        void showGetQueryPayTraceResult(BaseCommonStringBean

                                                queryPayTraceResult);

        void showGetClosePayTrace(BaseCommonStringBean closePayTrace);

    }

    abstract class BillChargeResultPresenter extends MvpBasePresenter<BillChargeResultModel, BillChargeResultView> {

        public abstract void getQueryPayTraceResult(Map map);

        public abstract void getClosePayTrace(Map map);

    }

    /**
     * Declared before its model. The order of nested type declarations does not matter in Java.
     */
    interface BillInfoChargeView extends MvpBaseView {

        /**
         * textServiceStatus is the int passed to BillInfoChargePresenter.getCheckBillList. The
         * model's getCheckBillList takes only the Map, so the presenter must carry that int across
         * the call.
         */
        void showGetCheckBillList(BaseCommonBean checkBillList, int textServiceStatus);

        void showPostBillAppCalcPenalty(BillAppListRsp calcPenaltyRsp);

        void showGetBillShareGetWechatShareData(ShareDataBean wechatShareDataRsp);

        /**
         * The int here is the one passed as isSuccess to
         * BillInfoChargePresenter.postBillShareWechatShare. The response bean does not contain it.
         */
        void showPostBillShareWechatShare(BaseCommonStringBean wechatShare, int textServiceStatus);

        void showPostPayOrderAppNativePay(BillInfoChargeOrderRsp payOrderAppNativePayRsp);

        void showPostBillShareMsgShare(BaseCommonBean baseCommonBean);

        void showPostPayOrderAppMicroPay(BaseCommonStringBean payOrderAppMicroPay);

        void showPostQrCodeShare(BaseCommonStringBean body);

        void showGetAccountSmsSurplus(AccountSmsSurplusRsp accountSmsSurplus);

    }

    interface BillInfoChargeModel extends MvpBaseModel {
        Observable<BaseCommonBean> getCheckBillList(Map map);

        Observable<BillAppListRsp> postBillAppCalcPenalty(Map map);

        Observable<BaseCommonStringBean> postBillShareWechatShare(Map map);

        Observable<ShareDataBean> getBillShareGetWechatShareData(Map map);

        Observable<BillInfoChargeOrderRsp> postPayOrderAppNativePay(Map map);

        Observable<BaseCommonBean> postBillShareMsgShare(Map map);

        Observable<BaseCommonStringBean> postPayOrderAppMicroPay(Map map);

        Observable<BaseCommonStringBean> postQrCodeShare(Map map);

        /**
         * Takes a single String rather than a Map. The presenter names that argument userId.
         */
        Observable<AccountSmsSurplusRsp> getAccountSmsSurplus(String accountSmsSurplus);
    }

    abstract class BillInfoChargePresenter extends MvpBasePresenter<BillInfoChargeModel, BillInfoChargeView> {

        public abstract void getCheckBillList(Map map, int TextServiceStatus);

        public abstract void postBillAppCalcPenalty(Map map);

        public abstract void postBillShareWechatShare(Map map, int isSuccess);

        public abstract void getBillShareGetWechatShareData(Map map);

        public abstract void postPayOrderAppNativePay(Map map);

        public abstract void postBillShareMsgShare(Map map);

        public abstract void postPayOrderAppMicroPay(Map map);

        public abstract void postQrCodeShare(Map map);

        public abstract void getAccountSmsSurplus(String userId);
    }

    /**
     * Calls the same kind of getCheckBillList as BillInfoChargeModel, but its view callback has no
     * status int, so this presenter carries no extra value.
     */
    interface BillInfoQRChargeModel extends MvpBaseModel {
        Observable<BaseCommonBean> getCheckBillList(Map map);
    }
    interface BillInfoQRChargeView extends MvpBaseView {
        void showGetCheckBillList(BaseCommonBean checkBillList);
    }
    abstract class BillInfoQRChargePresenter extends MvpBasePresenter<BillInfoQRChargeModel, BillInfoQRChargeView> {
        public abstract void getCheckBillList(Map map);
    }

    /** 催缴记录 */
    interface CalledHistoryView extends MvpBaseView {

        /**
         * Takes CalledHistoryRsp, the same type ChargeReminderListView.showGetReminderRecordList
         * receives, so both screens can render the same reminder record bean.
         */
        void showGetReminderRecordList(CalledHistoryRsp reminderRecordList);

    }

    interface CalledHistoryModel extends MvpBaseModel {

        Observable<CalledHistoryRsp> getReminderRecordList(Map map);

    }

    abstract class CalledHistoryPresenter extends MvpBasePresenter<CalledHistoryModel, CalledHistoryView> {

        public abstract void getReminderRecordList(Map map);

    }

    /** 账单详情与催缴 */
    interface BillInfoView extends MvpBaseView {

        void showGetOrderBusinessDetail(BusinessQueryOrderRep orderBusinessDetail);

        void showGetReminderRecordSms(BaseCommonBean reminderRecordSms);

        void showPostReminderRecordAdd(BaseCommonBean reminderRecordAdd);

    }

    interface BillInfoModel extends MvpBaseModel {

        Observable<BusinessQueryOrderRep> getOrderBusinessDetail(Map map);

        Observable<BaseCommonBean> getReminderRecordSms(Map map);

        /**
         * postReminderRecordAdd and postReminderRecordAddCharge take the same ReminderRecordReq
         * and both emit BaseCommonBean. Callers choose between them only by method name.
         */
        Observable<BaseCommonBean> postReminderRecordAdd(ReminderRecordReq body);

        Observable<BaseCommonBean> postReminderRecordAddCharge(ReminderRecordReq body);

    }

    abstract class BillInfoPresenter extends MvpBasePresenter<BillInfoModel, BillInfoView> {

        public abstract void getOrderBusinessDetail(Map map);

        public abstract void getReminderRecordSms(Map map);

        public abstract void postReminderRecordAdd(ReminderRecordReq body);

        public abstract void postReminderRecordAddCharge(ReminderRecordReq body);

    }

    interface BillHistoryDetailView extends MvpBaseView {

        void showGetBusinessQueryPayOrder(BusinessQueryPayOrderRep body);

    }

    interface BillHistoryDetailModel extends MvpBaseModel {
        /**
         * Both detail queries take a raw Map but emit different response types.
         */
        Observable<BusinessQueryPayOrderRep> getBusinessQueryPayOrder(Map map);

        Observable<BillAppDetailRsp> getBillAppDetail(Map map);
    }

    abstract class BillHistoryDetailPresenter extends MvpBasePresenter<BillHistoryDetailModel, BillHistoryDetailView> {

        public abstract void getBusinessQueryPayOrder(Map map);

        public abstract void getBillAppDetail(Map map);

    }

    interface BillHistoryView extends MvpBaseView {

        void showGetBusinessPayChargeOrder(BusinessPayChargeOrderRsp payChargeOrder);

    }

    interface BillHistoryModel extends MvpBaseModel {
        /**
         * Returns BusinessPayChargeOrderRsp for showGetBusinessPayChargeOrder. postBillAppHistory
         * in the same model emits BillAppHistoryRsp.
         */
        Observable<BusinessPayChargeOrderRsp> getBusinessPayChargeOrder(Map map);

        Observable<BillAppHistoryRsp> postBillAppHistory(Map map);
    }

    abstract class BillHistoryPresenter extends MvpBasePresenter<BillHistoryModel, BillHistoryView> {

        public abstract void getBusinessPayChargeOrder(Map map);

        public abstract void postBillAppHistory(Map map);

    }

    interface BillListView extends MvpBaseView {

        void showPostPayBusinessAppPay(BusinessAppPayRsp pay);

        void showGetBillBusinessHouseBill(BillBusinessHouseBillRsp houseBill);

        void showGetCheckBillList(BaseCommonBean checkBillList, int textServiceStatus);

    }

    interface BillListModel extends MvpBaseModel {
        /**
         * Same Map-only request as the other getCheckBillList models. The paired view callback
         * again takes a status int the model never sees.
         */
        Observable<BaseCommonBean> getCheckBillList(Map map);

        Observable<BillBusinessHouseBillRsp> getBillBusinessHouseBill(Map map);

        /**
         * Unlike the other calls in this group, the payment is posted as a typed PayBusinessPayReq
         * body, not a Map.
         */
        Observable<BusinessAppPayRsp> postPayBusinessAppPay(PayBusinessPayReq body);

        Observable<BillAppListRsp> postBillAppList(Map map);
    }

    abstract class BillListPresenter extends MvpBasePresenter<BillListModel, BillListView> {

        public abstract void postPayBusinessAppPay(PayBusinessPayReq body);

        public abstract void getBillBusinessHouseBill(Map map);

        public abstract void getCheckBillList(Map map, int TextServiceStatus);

        public abstract void postBillAppList(Map map);

    }

    interface ChargeReminderListView extends MvpBaseView {

        /**
         * The two reminder lists have separate response types and separate callbacks, one per
         * model method.
         */
        void showGetChargeSchemeUrgeRecordList(ChargeSchemeUrgeRecordListRsp baseListRsp);

        void showGetReminderRecordList(CalledHistoryRsp reminderRecordList);

    }

    interface ChargeReminderListModel extends MvpBaseModel {

        Observable<CalledHistoryRsp> getReminderRecordList(Map map);

        Observable<ChargeSchemeUrgeRecordListRsp> getChargeSchemeUrgeRecordList(Map map);

    }

    abstract class ChargeReminderListPresenter extends MvpBasePresenter<ChargeReminderListModel, ChargeReminderListView> {

        public abstract void getChargeSchemeUrgeRecordList(Map map);

        public abstract void getReminderRecordList(Map map);

    }

    interface ChargeSchemeUrgRecordSaveView extends MvpBaseView {

        void showPutChargeSchemeUrgeRecordSave(BaseCommonBean status);

    }

    interface ChargeSchemeUrgRecordSaveModel extends MvpBaseModel {

        /**
         * Saves a reminder record with a Map-built request and emits a BaseCommonBean for
         * showPutChargeSchemeUrgeRecordSave.
         */
        Observable<BaseCommonBean> putChargeSchemeUrgeRecordSave(Map map);

    }

    abstract class ChargeSchemeUrgRecordSavePresenter extends MvpBasePresenter<ChargeSchemeUrgRecordSaveModel, ChargeSchemeUrgRecordSaveView> {

        public abstract void putChargeSchemeUrgeRecordSave(Map map);

    }

    /**
     * 收费方案任务列表
     */
    interface ChargeSchemeTaskListView extends MvpBaseView {

        /**
         * Has one callback per model method except for the two project list queries, which both
         * map onto showGetProjectsList.
         */
        void showGetUserQueryIdentityFloors(ChargeSchemeAppQueryIdentityAdminRangeRsp floors);

        void showGetSettingBaseSetting(SettingBaseSettingRsp baseSetting);

        void showGetChargeSchemeTaskById(ChargeSchemeTaskListItemRsp taskById);

        void showGetChargeSchemeTaskList(ChargeSchemeTaskListRsp taskListRsp);

        void showGetTenantList(GroupTenantListRsp groupTenantListRsp);

        void showGetProjectsList(ProjectsListRsp projectsListRsp);
    }

    interface ChargeSchemeTaskListModel extends MvpBaseModel {

        Observable<ChargeSchemeAppQueryIdentityAdminRangeRsp> getUserQueryIdentityFloors(Map map);

        Observable<SettingBaseSettingRsp> getSettingBaseSetting(Map map);

        Observable<ChargeSchemeTaskListItemRsp> getChargeSchemeTaskById(Map map);

        Observable<ChargeSchemeTaskListRsp> getChargeSchemeTaskList(Map map);

        Observable<GroupTenantListRsp> getTenantList(Map map);

        /**
         * getProjectsAdminList takes a Map and getProjectsList takes one String, but both emit
         * ProjectsListRsp. Since the view has one showGetProjectsList callback, its argument does
         * not say which query produced it.
         */
        Observable<ProjectsListRsp> getProjectsAdminList(Map map);

        Observable<ProjectsListRsp> getProjectsList(String meltavelSc);
    }

    abstract class ChargeSchemeTaskListPresenter extends MvpBasePresenter<ChargeSchemeTaskListModel, ChargeSchemeTaskListView> {

        public abstract void getUserQueryIdentityFloors(Map map);

        public abstract void getSettingBaseSetting(Map map);

        public abstract void getChargeSchemeTaskById(Map map);

        public abstract void getTenantList(Map map);

        public abstract void getChargeSchemeTaskList(Map map);

        public abstract void getProjectsAdminList(Map map);

        public abstract void getProjectsList(String meltavelSc);

    }


    /**
     * 根据ID查询收费方案基本详情
     */
    interface ChargeSchemeTaskDetailView extends MvpBaseView {

        void showGetBusinessHouseBillSum(BusinessHouseBillSumRsp houseBillSumRsp);

        void showGetChargeSchemeTaskDetail(ChargeSchemeTaskDetailRsp taskById);

    }

    interface ChargeSchemeTaskDetailModel extends MvpBaseModel {


        Observable<BusinessHouseBillSumRsp> getBusinessHouseBillSum(Map map);

        /**
         * Takes two Strings instead of a Map. The presenter's getChargeSchemeTaskDetail also takes
         * two Strings and forwards them in the same positions.
         */
        Observable<ChargeSchemeTaskDetailRsp> getChargeSchemeTaskDetail(String accessToken, String taskId);

    }

    abstract class ChargeSchemeTaskDetailPresenter extends MvpBasePresenter<ChargeSchemeTaskDetailModel, ChargeSchemeTaskDetailView> {

        public abstract void getBusinessHouseBillSum(Map map);

        public abstract void getChargeSchemeTaskDetail(String projectId, String id);

    }

    /**
     * 房屋收费详情
     */
    interface ChargeHouseDetailView extends MvpBaseView {

        void showGetBusinessOrderBusinessList(BusinessOrderBusinessListRep body);

        void showGetHousehold(HouseholdRsp body);

    }

    interface ChargeHouseDetailModel extends MvpBaseModel {

        /**
         * Both house-detail queries take a raw Map, and each result goes to its own callback.
         */
        Observable<BusinessOrderBusinessListRep> getBusinessOrderBusinessList(Map map);

        Observable<HouseholdRsp> getHousehold(Map map);
    }

    abstract class ChargeHouseDetailPresenter extends MvpBasePresenter<ChargeHouseDetailModel, ChargeHouseDetailView> {

        public abstract void getBusinessOrderBusinessList(Map map);

        public abstract void getHousehold(Map map);

    }

    /**
     * 收费排行榜
     */
    interface ChargeRankingListView extends MvpBaseView {

        /**
         * getRankingList and getAreaRankingList both emit RankingListRsp but land in separate
         * callbacks, showGetRankingList and showGetAreaRankingList. The presenter must pick the
         * callback by which request it made.
         */
        void showGetUserQueryIdentity(UserQueryIdentityRsp identityRsp);

        void showGetRankingList(RankingListRsp rankingListRsp);

        void showGetAreaRankingList(RankingListRsp areaRankingListRsp);

    }

    interface ChargeRankingListModel extends MvpBaseModel {

        Observable<UserQueryIdentityRsp> getUserQueryIdentity(Map map);

        Observable<RankingListRsp> getRankingList(Map map);

        Observable<RankingListRsp> getAreaRankingList(Map map);

    }

    abstract class ChargeRankingListPresenter extends MvpBasePresenter<ChargeRankingListModel, ChargeRankingListView> {

        public abstract void getUserQueryIdentity(Map map);

        public abstract void getRankingList(Map map);

        public abstract void getAreaRankingList(Map map);

    }


    /**
     * 收费任务详情
     */
    interface ChargeTaskView extends MvpBaseView {

        void showGetChargeTaskDetail(ChargeTaskDetailRsp body);

    }

    interface ChargeTaskModel extends MvpBaseModel {

        /**
         * Takes a Map-built request and emits the ChargeTaskDetailRsp that
         * ChargeTaskView.showGetChargeTaskDetail receives.
         */
        Observable<ChargeTaskDetailRsp> getChargeTaskDetail(Map map);
    }

    abstract class ChargeTaskPresenter extends MvpBasePresenter<ChargeTaskModel, ChargeTaskView> {

        public abstract void getChargeTaskDetail(Map map);

    }

}
