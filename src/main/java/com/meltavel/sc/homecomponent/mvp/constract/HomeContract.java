/*
 * Declares the MVP contracts of the home component in groups of three: an abstract presenter
 * extending MvpBasePresenter and bound to a model and a view, a model interface whose methods
 * return rx Observables of response beans, and a view interface whose show callbacks take those
 * beans. Presenter methods return void, so results reach a screen only through its view callbacks.
 * Most requests pair a presenter method with a same-named model call and a callback named show
 * plus that name. Several presenters also take extra arguments, such as a list tag, ids or Android
 * widgets, that the model does not receive and the view gets back.
 */
package com.meltavel.sc.homecomponent.mvp.constract;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.app.TicketTodoBean;
import com.meltavel.sc.basenetworkframe.bean.app.req.AppDataReq;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AppHomeDataRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.SettingBaseSettingRsp;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardClearChargeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardClearChargeRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardComplaintBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardDayChargeGroupFeeItemRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardDayChargeRegoinBranchRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardDayOfChargeBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardIncomeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardOverviewGroupFeeItemRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardOverviewIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardOverviewRegoinBranchRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRateOfChargeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRateOfChargeRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardReceiveChargeBottomBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRegoinBranchRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataCarResourceBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataClientResourceBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataHouseResourceBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.NewVersionDetailBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.rsp.UpdateUserInforRsp;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.AreaEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.HomeTodoCountEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserOldEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserPermissionEntity;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.AddLikeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectCircleCommentRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectInspctionCircleUnreadCountRep;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.AreaOauthRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessAdminScoreRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderListBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentListBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeRsp;
import com.meltavel.sc.componentservice.base.MvpBaseModel;
import com.meltavel.sc.componentservice.base.MvpBasePresenter;
import com.meltavel.sc.componentservice.base.MvpBaseView;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Works only as a namespace: nested classes and interfaces in an interface are implicitly public
 * and static, so implementers refer to them as HomeContract.HomePresenter and the like, and
 * HomeContract declares no members of its own.
 */
public interface HomeContract {


    /**
     * Clear-charge board: an index, three rankings (RegoinBranch, Community, Admin) and an area
     * check, where the three rank requests differ only by name.
     */
    abstract class BigDataClearChargePresenter extends MvpBasePresenter<BigDataClearChargeModel, BigDataClearChargeView> {

        /**
         * Params is a raw Map, so the compiler checks neither key nor value types; the same-named
         * model call takes the same raw Map.
         */
        public abstract void getDataBoardClearChargeIndex(Map params);

        public abstract void getDataBoardClearChargeRegoinBranchRank(Map params);

        public abstract void getDataBoardClearChargeCommunityRank(Map params);

        public abstract void getDataBoardClearChargeAdminRank(Map params);

        /**
         * Takes no filters, unlike the other requests here; the same no-argument area check
         * appears in six board contracts, each answered with BaseCommonBooleanBean.
         */
        public abstract void getDataBoardCheckArea();

    }

    /**
     * The bean type each method emits is the parameter type of the view callback with the matching
     * name.
     */
    interface BigDataClearChargeModel extends MvpBaseModel {
        Observable<BigDataBoardClearChargeIndexBean> getDataBoardClearChargeIndex(Map params);

        /**
         * All three rankings emit BigDataBoardClearChargeRankBean, so a field change to that bean
         * affects the region-branch, community and admin callbacks together.
         */
        Observable<BigDataBoardClearChargeRankBean> getDataBoardClearChargeRegoinBranchRank(Map params);

        Observable<BigDataBoardClearChargeRankBean> getDataBoardClearChargeCommunityRank(Map params);

        Observable<BigDataBoardClearChargeRankBean> getDataBoardClearChargeAdminRank(Map params);

        Observable<BaseCommonBooleanBean> getDataBoardCheckArea();
    }

    /**
     * One callback per request lets the screen tell the three rankings apart even though they
     * carry the same bean type.
     */
    interface BigDataClearChargeView extends MvpBaseView {
        void showGetDataBoardClearChargeIndex(BigDataBoardClearChargeIndexBean data);

        void showGetDataBoardClearChargeRegoinBranchRank(BigDataBoardClearChargeRankBean data);


        void showGetDataBoardClearChargeCommunityRank(BigDataBoardClearChargeRankBean data);

        void showGetDataBoardClearChargeAdminRank(BigDataBoardClearChargeRankBean data);

        void showGetDataBoardCheckArea(BaseCommonBooleanBean data);

    }

    /**
     * Rate-of-charge board, shaped like the clear-charge contract but with its own index and rank
     * beans; its method names leave out Clear, as in getDataBoardChargeIndex.
     */
    abstract class BigDataRateOfChargePresenter extends MvpBasePresenter<BigDataRateOfChargeModel, BigDataRateOfChargeView> {

        public abstract void getDataBoardChargeIndex(Map params);

        public abstract void getDataBoardChargeRegoinBranchRank(Map params);

        public abstract void getDataBoardChargeCommunityRank(Map params);

        public abstract void getDataBoardChargeAdminRank(Map params);

        public abstract void getDataBoardCheckArea();
    }

    interface BigDataRateOfChargeModel extends MvpBaseModel {
        /**
         * HomeModel declares a getDataBoardChargeIndex with this same signature and bean, so the
         * home contract asks for the same index through its own model.
         */
        Observable<BigDataBoardRateOfChargeIndexBean> getDataBoardChargeIndex(Map params);

        /**
         * Region-branch, community and admin ranks all emit BigDataBoardRateOfChargeRankBean.
         */
        Observable<BigDataBoardRateOfChargeRankBean> getDataBoardChargeRegoinBranchRank(Map params);

        Observable<BigDataBoardRateOfChargeRankBean> getDataBoardChargeCommunityRank(Map params);

        Observable<BigDataBoardRateOfChargeRankBean> getDataBoardChargeAdminRank(Map params);

        Observable<BaseCommonBooleanBean> getDataBoardCheckArea();
    }

    interface BigDataRateOfChargeView extends MvpBaseView {
        void showGetDataBoardChargeIndex(BigDataBoardRateOfChargeIndexBean data);

        void showGetDataBoardChargeRegoinBranchRank(BigDataBoardRateOfChargeRankBean data);


        void showGetDataBoardChargeCommunityRank(BigDataBoardRateOfChargeRankBean data);

        void showGetDataBoardChargeAdminRank(BigDataBoardRateOfChargeRankBean data);

        void showGetDataBoardCheckArea(BaseCommonBooleanBean data);

    }


    /**
     * Income board: the index emits BigDataBoardIncomeIndexBean while the three ranks emit
     * BigDataBoardReceiveChargeBottomBean, so the index and the ranks are typed apart.
     */
    abstract class BigDataReceiveChargePresenter extends MvpBasePresenter<BigDataReceiveChargeModel, BigDataReceiveChargeView> {


        public abstract void getDataBoardIncomeIndex(Map params);

        public abstract void getDataBoardIncomeRegoinBranchRank(Map params);

        public abstract void getDataBoardIncomeCommunityRank(Map params);

        public abstract void getDataBoardIncomeAdminRank(Map params);

        public abstract void getDataBoardCheckArea();

    }

    interface BigDataReceiveChargeModel extends MvpBaseModel {
        Observable<BigDataBoardIncomeIndexBean> getDataBoardIncomeIndex(Map params);

        Observable<BigDataBoardReceiveChargeBottomBean> getDataBoardIncomeRegoinBranchRank(Map params);

        Observable<BigDataBoardReceiveChargeBottomBean> getDataBoardIncomeCommunityRank(Map params);

        Observable<BigDataBoardReceiveChargeBottomBean> getDataBoardIncomeAdminRank(Map params);

        Observable<BaseCommonBooleanBean> getDataBoardCheckArea();
    }

    interface BigDataReceiveChargeView extends MvpBaseView {
        void showGetDataBoardIncomeIndex(BigDataBoardIncomeIndexBean data);

        void showGetDataBoardIncomeRegoinBranchRank(BigDataBoardReceiveChargeBottomBean data);


        void showGetDataBoardIncomeCommunityRank(BigDataBoardReceiveChargeBottomBean data);

        void showGetDataBoardIncomeAdminRank(BigDataBoardReceiveChargeBottomBean data);

        void showGetDataBoardCheckArea(BaseCommonBooleanBean data);

    }

    /**
     * Daily-charge board: unlike the three boards above, it has a fee-item group rank and the
     * IsHevol check but no admin rank.
     */
    abstract class BigDataDayOfChargePresenter extends MvpBasePresenter<BigDataDayOfChargeModel, BigDataDayOfChargeView> {

        public abstract void getDataBoardDayChargeIndex(Map params);

        public abstract void getDataBoardDayChargeGroupFeeItemRank(Map params);

        public abstract void getDataBoardDayChargeRegoinBranchRank(Map params);

        public abstract void getDataBoardDayChargeCommunityRank(Map params);

        /**
         * Takes no filters and answers with BaseCommonBooleanBean, whereas
         * HomeModel.getChargeIsHevol answers with BaseCommonStringBean; code moved between these
         * screens must change the callback's parameter type.
         */
        public abstract void getDataBoardIsHevol();

        public abstract void getDataBoardCheckArea();
    }

    interface BigDataDayOfChargeModel extends MvpBaseModel {
        Observable<BigDataBoardDayOfChargeBean> getDataBoardDayChargeIndex(Map params);

        Observable<BigDataBoardDayChargeGroupFeeItemRankBean> getDataBoardDayChargeGroupFeeItemRank(Map params);

        Observable<BigDataBoardDayChargeRegoinBranchRankBean> getDataBoardDayChargeRegoinBranchRank(Map params);

        /**
         * The community rank reuses the RegoinBranch rank bean type, so both rank callbacks take
         * BigDataBoardDayChargeRegoinBranchRankBean.
         */
        Observable<BigDataBoardDayChargeRegoinBranchRankBean> getDataBoardDayChargeCommunityRank(Map params);

        Observable<BaseCommonBooleanBean> getDataBoardIsHevol();

        Observable<BaseCommonBooleanBean> getDataBoardCheckArea();

    }

    interface BigDataDayOfChargeView extends MvpBaseView {
        void showGetDataBoardDayChargeIndex(BigDataBoardDayOfChargeBean data);

        void showGetDataBoardDayChargeGroupFeeItemRank(BigDataBoardDayChargeGroupFeeItemRankBean data);

        void showGetDataBoardDayChargeRegoinBranchRank(BigDataBoardDayChargeRegoinBranchRankBean data);

        void showGetDataBoardDayChargeCommunityRank(BigDataBoardDayChargeRegoinBranchRankBean data);

        /**
         * showGetDataBoardIsHevol and showGetDataBoardCheckArea both take BaseCommonBooleanBean;
         * only the method name tells the two booleans apart.
         */
        void showGetDataBoardIsHevol(BaseCommonBooleanBean data);

        void showGetDataBoardCheckArea(BaseCommonBooleanBean data);
    }


    /**
     * Presenter
     */
    abstract class BigDataChargeOverviewPresenter extends MvpBasePresenter<BigDataChargeOverviewModel, BigDataChargeOverviewView> {

        /**
         * The overview board has the same six requests as the daily-charge contract: index,
         * fee-item group rank, region-branch and community ranks, IsHevol and the area check.
         */
        public abstract void getDataBoardOverviewIndex(Map params);

        public abstract void getDataBoardOverviewGroupFeeItemRank(Map params);

        public abstract void getDataBoardOverviewRegoinBranchRank(Map params);

        public abstract void getDataBoardOverviewCommunityRank(Map params);

        public abstract void getDataBoardIsHevol();

        public abstract void getDataBoardCheckArea();
    }

    /**
     * Model层定义接口，外部只需关心model返回的数据，无需关心内部细节
     */
    interface BigDataChargeOverviewModel extends MvpBaseModel {
        Observable<BigDataBoardOverviewIndexBean> getDataBoardOverviewIndex(Map params);

        Observable<BigDataBoardOverviewGroupFeeItemRankBean> getDataBoardOverviewGroupFeeItemRank(Map params);

        /**
         * Region-branch and community ranks share BigDataBoardOverviewRegoinBranchRankBean.
         */
        Observable<BigDataBoardOverviewRegoinBranchRankBean> getDataBoardOverviewRegoinBranchRank(Map params);

        Observable<BigDataBoardOverviewRegoinBranchRankBean> getDataBoardOverviewCommunityRank(Map params);

        Observable<BaseCommonBooleanBean> getDataBoardIsHevol();

        Observable<BaseCommonBooleanBean> getDataBoardCheckArea();

    }

    /**
     * View层定义接口，外部只需关心Presenter返回的数据
     */
    interface BigDataChargeOverviewView extends MvpBaseView {

        void showGetDataBoardOverviewIndex(BigDataBoardOverviewIndexBean data);

        void showGetDataBoardOverviewGroupFeeItemRank(BigDataBoardOverviewGroupFeeItemRankBean data);

        void showGetDataBoardOverviewRegoinBranchRank(BigDataBoardOverviewRegoinBranchRankBean data);

        void showGetDataBoardOverviewCommunityRank(BigDataBoardOverviewRegoinBranchRankBean data);

        void showGetDataBoardIsHevol(BaseCommonBooleanBean data);

        void showGetDataBoardCheckArea(BaseCommonBooleanBean data);
    }


    /**
     * Presenter
     */
    abstract class BigDataWorkOrderPresenter extends MvpBasePresenter<BigDataWorkOrderModel, BigDataWorkOrderView> {

        /**
         * Work-order board; the complaint request and the index request both emit
         * BigDataBoardComplaintBean.
         */
        public abstract void getDataBoardComplaint(Map params);

        public abstract void getDataBoardIndex(Map params);

        public abstract void getDataBoardRegoinBranchRank(Map params);

        public abstract void getDataBoardCommunityRank(Map params);

        public abstract void getDataBoardCheckArea();
    }

    /**
     * Model层定义接口，外部只需关心model返回的数据，无需关心内部细节
     */
    interface BigDataWorkOrderModel extends MvpBaseModel {
        /**
         * Emits the same bean type as getDataBoardIndex below, so the two responses differ only in
         * which callback receives them.
         */
        Observable<BigDataBoardComplaintBean> getDataBoardComplaint(Map params);

        Observable<BigDataBoardComplaintBean> getDataBoardIndex(Map params);

        Observable<BigDataBoardRegoinBranchRankBean> getDataBoardRegoinBranchRank(Map params);

        Observable<BigDataBoardRegoinBranchRankBean> getDataBoardCommunityRank(Map params);

        Observable<BaseCommonBooleanBean> getDataBoardCheckArea();
    }

    /**
     * View层定义接口，外部只需关心Presenter返回的数据
     */
    interface BigDataWorkOrderView extends MvpBaseView {

        void showGetDataBoardComplaint(BigDataBoardComplaintBean data);

        /**
         * Takes a complaint bean although it answers the index request, matching the model's
         * getDataBoardIndex.
         */
        void showGetDataBoardIndex(BigDataBoardComplaintBean data);

        void showGetDataBoardRegoinBranchRank(BigDataBoardRegoinBranchRankBean data);

        void showGetDataBoardCommunityRank(BigDataBoardRegoinBranchRankBean data);

        void showGetDataBoardCheckArea(BaseCommonBooleanBean data);

    }


    /**
     * Presenter
     */
    abstract class BigDataClientResourcePresenter extends MvpBasePresenter<BigDataClientResourceModel, BigDataClientResourceView> {

        /**
         * Single-request contract: client resources filtered by a raw Map, answered through
         * showGetDataBoardClientResource.
         */
        public abstract void getDataBoardClientResource(Map params);
    }

    /**
     * Model层定义接口，外部只需关心model返回的数据，无需关心内部细节
     */
    interface BigDataClientResourceModel extends MvpBaseModel {
        Observable<BigDataClientResourceBean> getDataBoardClientResource(Map params);
    }

    /**
     * View层定义接口，外部只需关心Presenter返回的数据
     */
    interface BigDataClientResourceView extends MvpBaseView {

        void showGetDataBoardClientResource(BigDataClientResourceBean data);
    }

    /**
     * Presenter
     */
    abstract class BigDataCarResourcePresenter extends MvpBasePresenter<BigDataCarResourceModel, BigDataCarResourceView> {

        /**
         * Single request for car resources, shaped like the client and house contracts.
         */
        public abstract void getDataBoardCar(Map params);
    }

    /**
     * Model层定义接口，外部只需关心model返回的数据，无需关心内部细节
     */
    interface BigDataCarResourceModel extends MvpBaseModel {
        Observable<BigDataCarResourceBean> getDataBoardCar(Map params);
    }

    /**
     * View层定义接口，外部只需关心Presenter返回的数据
     */
    interface BigDataCarResourceView extends MvpBaseView {

        void showGetDataBoardCar(BigDataCarResourceBean data);
    }

    /**
     * Presenter
     */
    abstract class BigDataHouseResourcePresenter extends MvpBasePresenter<BigDataHouseResourceModel, BigDataHouseResourceView> {

        public abstract void getDataBoardHouse(Map params);
    }

    /**
     * Model层定义接口，外部只需关心model返回的数据，无需关心内部细节
     */
    interface BigDataHouseResourceModel extends MvpBaseModel {
        Observable<BigDataHouseResourceBean> getDataBoardHouse(Map params);
    }

    /**
     * View层定义接口，外部只需关心Presenter返回的数据
     */
    interface BigDataHouseResourceView extends MvpBaseView {

        void showGetDataBoardHouse(BigDataHouseResourceBean data);
    }


    /**
     * Presenter
     */
    abstract class BigDataWebViewPresenter extends MvpBasePresenter<BigDataWebViewModel, BigDataWebViewView> {

        /**
         * Answers with BaseCommonStringBean rather than a board-specific bean.
         */
        public abstract void getMineBigDataUrl(Map params);
    }

    /**
     * Model层定义接口，外部只需关心model返回的数据，无需关心内部细节
     */
    interface BigDataWebViewModel extends MvpBaseModel {
        Observable<BaseCommonStringBean> getMineBigDataUrl(Map params);
    }

    /**
     * View层定义接口，外部只需关心Presenter返回的数据
     */
    interface BigDataWebViewView extends MvpBaseView {

        void showGetMineBigDataUrl(BaseCommonStringBean data);
    }


    /**
     * Company tree picker: one raw-Map request and one CompanyTreeRsp callback.
     */
    abstract class ChooseCompanyPresenter extends MvpBasePresenter<ChooseCompanyModel, ChooseCompanyView> {

        public abstract void getCompanyTree(Map params);
    }

    interface ChooseCompanyModel extends MvpBaseModel {


        Observable<CompanyTreeRsp> getCompanyTree(Map params);

    }

    interface ChooseCompanyView extends MvpBaseView {


        void showGetCompanyTree(CompanyTreeRsp data);

    }

    /**
     * To-do lists of three kinds (charge, patrol, ticket); each presenter method ends with an int
     * type that the view callbacks take back beside the data, while the charge and inspection
     * model calls have no such parameter.
     */
    abstract class TodoPresenter extends MvpBasePresenter<TodoModel, TOdoView> {

        /**
         * pageSize comes before pageIndex here and both are ints, so swapping them still compiles;
         * the to-do count calls in HomePresenter take pageIndex first, as Strings.
         */
        public abstract void getChargeTodoList(String appCode, String status, int pageSize, int pageIndex, String openSourceAppId, int type);

        /**
         * Named differently from its model call getInspectionTodoList, which takes the same five
         * strings in the same order but no type; the answer goes to showInspectionTodoListContent.
         */
        public abstract void patrolTodoTasksList(String startDate, String endDate, String workOrderSplit, String keyword, String status, int type);

        /**
         * Carries two ints after pageIndex, ticketType and type, while the model's
         * getTicketTodoList takes only one int after pageIndex, so only one of the two can reach
         * the model.
         */
        public abstract void getTicketTodoList(String minHistory, String maxHistory, int pageIndex, int ticketType, int type);
    }

    interface TodoModel extends MvpBaseModel {


        Observable<PatrolTaskListBean> getInspectionTodoList(String startDate, String endDate, String workOrderSplit, String keyword, String status);

        Observable<OrdersBean> getChargeTodoList(String appCode, String status, int pageSize, int pageIndex, String openSourceAppId);

        Observable<TicketTodoBean> getTicketTodoList(String minHistory, String maxHistory, int pageIndex, int type);

    }

    interface TOdoView extends MvpBaseView {


        void showInspectionTodoListContent(PatrolTaskListBean data, int type);

        void showTodoChargeListContent(OrdersBean data, int type);

        void showTicketTodoListContent(TicketTodoBean data, int type);


    }

    /**
     * Reads the mine data with no arguments; HomePresenter and HomeModel declare the same
     * getMineData pair.
     */
    abstract class BigDataPresenter extends MvpBasePresenter<BigDataModel, BigDataView> {

        public abstract void getMineData();
    }

    interface BigDataModel extends MvpBaseModel {

        Observable<MineRsp> getMineData();
    }

    interface BigDataView extends MvpBaseView {

        void showGetMineData(MineRsp data);

    }

    /**
     * Version details by appId; the home presenter and model declare the same getNewVersionDetail,
     * with an answer of the same bean type.
     */
    abstract class UserSettingPresenter extends MvpBasePresenter<UserSettingModel, UserSettingView> {

        public abstract void getNewVersionDetail(String appId);
    }

    interface UserSettingModel extends MvpBaseModel {

        Observable<NewVersionDetailBean> getNewVersionDetail(String appId);

    }

    interface UserSettingView extends MvpBaseView {

        void showGetNewVersionDetail(NewVersionDetailBean data);

    }


    /**
     * The home presenter gathers many unrelated requests (task orders, workflow, location,
     * notices, area token, older-home user info and to-do counts) behind one view; most pair with
     * a same-named HomeModel call and a show callback.
     */
    abstract class HomePresenter extends MvpBasePresenter<HomeModel, HomeView> {
        /**
         * Overload with typed filters, matching the HomeModel overload with the same four
         * parameters.
         */
        public abstract void getTaskOrderList(int status, int ascribe, String startTime, String endTime);

        /**
         * Raw-Map overload; the HomeModel counterpart takes Map<String, String>, so passing this
         * raw map is an unchecked conversion, and a non-String key or value fails only when
         * something reads it as a String.
         */
        public abstract void getTaskOrderList(Map params);

        public abstract void getPatrolTodoTasksList(int status, int taskType);

        public abstract void postAppData(AppDataReq appDataReq);

        /**
         * Exchanges an authorization and a code for an AreaOauthRsp, answered through
         * showPostAreaToken.
         */
        public abstract void postAreaToken(String authorization, String code);

        public abstract void getWorkflowApplyList(Map params);

        public abstract void getSettingBaseSetting(Map params);

        /**
         * getMine and getMineData both yield MineRsp yet report through separate callbacks,
         * showGetMine and showGetMineData, so a screen can tell which request answered.
         */
        public abstract void getMine();

        /**
         * Typed Map<String, Object>, unlike the raw maps elsewhere; the model call uses the same
         * type.
         */
        public abstract void getGovOrderList(Map<String, Object> params);

        public abstract void getWorkTaskListToDo(Map params);

        public abstract void getDynamicUnreadCount(Map params);

        /**
         * Answered with BaseCommonStringBean through showGetChargeIsHevol, not with the boolean
         * bean the board contracts use for IsHevol.
         */
        public abstract void getChargeIsHevol();

        public abstract void getNewVersionDetail(String appId);

        public abstract void getOrderNotice();

        /**
         * A separate request keyed only by this id string, reporting a string bean through
         * showGetOrderNoticeAck; getOrderNotice has its own callback.
         */
        public abstract void getOrderNoticeAck(String id);

        /**
         * Answered through shoGetIsAdmin with a BusinessAdminScoreRsp.
         */
        public abstract void getIsAdmin();

        public abstract void getMineData();

        /**
         * Same request and bean as BigDataRateOfChargePresenter.getDataBoardChargeIndex, reported
         * here through HomeView.showGetDataBoardChargeIndex.
         */
        public abstract void getDataBoardChargeIndex(Map params);

        /**
         * Public and abstract, so each HomePresenter implementation decides how a failure reaches
         * the view; the HomeView defaults that report errors take an ApiException, not a plain
         * Throwable.
         */
        public abstract void handleThrowable(Throwable e);

        /**
         * 上传地理位置通讯信息
         */
        public abstract void postLocationInfo(Map<String, Object> params, boolean isShowDialog);

        /**
         * The older home (HomeActivity): the user's info with its permission codes, the area list,
         * one tenant's menus (the views come back with the answer) and the three to-do counts.
         */
        public abstract void getUserInfoOld(String openId);

        /**
         * No parameters; the model emits a bare List<AreaEntity> rather than a bean that wraps it,
         * and showGetAreaListContent takes that list.
         */
        public abstract void getAreaList();

        /**
         * The model's getUserPermission takes only sysId and netFlag; netFlag, posFlag, the
         * RecyclerView, adapter, content View, name TextView and name reappear, in the same order,
         * in both the success and error overloads of the view.
         */
        public abstract void getUserPermission(String sysId, String netFlag, String posFlag, RecyclerView itemRecyclerView,
                                               BaseRecyclerAdapter<UserPermissionEntity.MenuListBean> adapter, View itemContent, TextView itemName, String name);

        /**
         * Both arguments are Strings with pageIndex first; the answer is a HomeTodoCountEntity,
         * the same type as the other two to-do count calls.
         */
        public abstract void getWorkTicketListTodo(String pageIndex, String pageSize);

        public abstract void getBppListTodo(String pageIndex, String pageSize);

        /**
         * Filters by a name and a params string instead of paging; answered through
         * showPatrolTasksTodoContent.
         */
        public abstract void getPatrolTasksTodo(String filterName, String filterParams);

    }

    /**
     * MVP Model 定义Model层只负责处理数据，不能去操作UI
     */
    interface HomeModel extends MvpBaseModel {

        /**
         * Same signature as ProjectCircleModel.getDynamicUnreadCount.
         */
        Observable<ProjectInspctionCircleUnreadCountRep> getDynamicUnreadCount(Map params);

        Observable<SettingBaseSettingRsp> getSettingBaseSetting(Map params);

        Observable<OrderListBeanRsp> getTaskOrderList(int status, int ascribe, String startTime, String endTime);

        /**
         * Typed Map<String, String>, stricter than the raw Map that the presenter overload
         * accepts.
         */
        Observable<OrderListBeanRsp> getTaskOrderList(Map<String, String> params);

        Observable<MineRsp> getMine();

        Observable<MineRsp> getMineData();

        /**
         * 获取工作流申请数据
         */
        Observable<WorkFlowApplyListRsp> getWorkflowApplyList(String category, boolean todo, Map params);

        Observable<PatrolTaskListRsp> getPatrolTodoTasksList(int status, int taskType);

        Observable<AppHomeDataRsp> postAppData(AppDataReq appDataReq);

        /**
         * 上传地理位置通讯信息
         */
        Observable<BaseCommonBean> postLocationInfo(Map<String, Object> params);

        Observable<WorkOrderGovernmentListBean> getGovOrderList(Map<String, Object> params);

        Observable<WorkTaskListRsp> getWorkTaskListToDo(Map params);


        Observable<BaseCommonStringBean> getChargeIsHevol();

        Observable<AreaOauthRsp> postAreaToken(String authorization, String code);

        Observable<NewVersionDetailBean> getNewVersionDetail(String appId);

        Observable<WorkOrderNoticeRsp> getOrderNotice();

        Observable<BaseCommonStringBean> getOrderNoticeAck(String id);

        Observable<BusinessAdminScoreRsp> getIsAdmin();

        Observable<BigDataBoardRateOfChargeIndexBean> getDataBoardChargeIndex(Map params);


        /**
         * Emits UserOldEntity, a different declared type from the UserEntity that
         * showGetUserInfoContent takes.
         */
        Observable<UserOldEntity> getUserInfoOld(String openId);

        Observable<List<AreaEntity>> getAreaList();

        /**
         * netFlag names the component whose session asks (RxService's component names).
         */
        Observable<UserPermissionEntity> getUserPermission(String sysId, String netFlag);

        /**
         * The three to-do count calls emit the same HomeTodoCountEntity; only the callback each
         * reports to keeps them apart.
         */
        Observable<HomeTodoCountEntity> getWorkTicketListTodo(String pageIndex, String pageSize);

        Observable<HomeTodoCountEntity> getBppListTodo(String pageIndex, String pageSize);

        Observable<HomeTodoCountEntity> getPatrolTasksTodo(String filterName, String filterParams);

    }

    /**
     * MVP View 定义View只负责UI界面的开关，不要处理数据
     */
    interface HomeView extends MvpBaseView {

        void showGetDynamicUnreadCount(ProjectInspctionCircleUnreadCountRep data);


        /**
         * Callback for getIsAdmin; its name begins with sho, as shoGetTaskOrderList does, so a
         * search for showGet finds neither.
         */
        void shoGetIsAdmin(BusinessAdminScoreRsp data);

        void showGetSettingBaseSetting(SettingBaseSettingRsp data);

        void shoGetTaskOrderList(OrderListBeanRsp data);

        void showPostAppData(AppHomeDataRsp data);

        /**
         * Answers postLocationInfo; the presenter's isShowDialog flag does not reach the model,
         * whose postLocationInfo takes only the map.
         */
        void showPostLocationInfo(BaseCommonBean data);

        void showPostAreaToken(AreaOauthRsp data);

        void showGetMine(MineRsp data);

        void showGetMineData(MineRsp data);

        void showGetWorkflowApplyList(WorkFlowApplyListRsp data);

        void showGetNewVersionDetail(NewVersionDetailBean data);

        /**
         * Answers getPatrolTodoTasksList with a PatrolTaskListRsp, a different bean from the
         * PatrolTaskListBean of the to-do contract.
         */
        void showGetPatrolTodoTasksList(PatrolTaskListRsp data);

        void showGetGovOrderList(WorkOrderGovernmentListBean data);

        void showGetWorkTaskListToDo(WorkTaskListRsp data);

        void showGetChargeIsHevol(BaseCommonStringBean data);

        void showGetOrderNotice(WorkOrderNoticeRsp data);

        void showGetOrderNoticeAck(BaseCommonStringBean data);

        void showGetDataBoardChargeIndex(BigDataBoardRateOfChargeIndexBean data);

        /**
         * The older home's answers (HomeActivity); the newer home screens leave them empty.
         */
        default void showGetUserInfoContent(UserEntity data) {
        }

        /**
         * Default bodies are empty: a screen that does not override one of these receives nothing
         * and sees no error, so a screen that uses the older-home requests must override the
         * matching callback to get their answers.
         */
        default void showGetAreaListContent(List<AreaEntity> data) {
        }

        /**
         * Short overload that takes only the data, beside the long one below that also takes the
         * widgets.
         */
        default void showGetUserPermissionContent(UserPermissionEntity data) {
        }

        /**
         * The trailing arguments mirror HomePresenter.getUserPermission after sysId, so an
         * implementation can fill the RecyclerView, adapter and labels of the section that made
         * the request.
         */
        default void showGetUserPermissionContent(UserPermissionEntity data, String netFlag, String posFlag, RecyclerView itemRecyclerView,
                                                  BaseRecyclerAdapter<UserPermissionEntity.MenuListBean> adapter, View itemContent, TextView itemName, String name) {
        }

        /**
         * Error counterpart of the long success overload, with the same tail and an ApiException,
         * so a failure can be shown in the same section.
         */
        default void showErrorGetUserPermission(ApiException e, String netFlag, String posFlag, RecyclerView itemRecyclerView,
                                                BaseRecyclerAdapter<UserPermissionEntity.MenuListBean> adapter, View itemContent, TextView itemName, String name) {
        }

        default void showGetWorkTicketListTodoContent(HomeTodoCountEntity data) {
        }

        /**
         * Named without the Get prefix, unlike showGetWorkTicketListTodoContent, though it
         * receives the same count type.
         */
        default void showBppListTodoContent(HomeTodoCountEntity data) {
        }

        default void showPatrolTasksTodoContent(HomeTodoCountEntity data) {
        }

        /** A failed to-do count. */
        default void showErrorCustom(ApiException e) {
        }


    }


    /**
     * -------------------------------UserPresenter---------------------------------------------
     */

    abstract class UserPresenter extends MvpBasePresenter<UserModel, UserView> {

        /**
         * Takes the profile fields as separate Strings in the order param, name, phone, email,
         * JobTitle, sex; getUpdateUserInfor keeps that order, so a positional swap between these
         * Strings compiles unnoticed.
         */
        public abstract void updateUserInfor(String param,String name,String phone,String email,String JobTitle,String sex);

        /**
         * check is the first argument, before the three password strings and loginName; the
         * model's modifyPassword has the same parameters in the same order.
         */
        public abstract void modifyPassword(boolean check, String oldPwd, String userPwd, String confirmUserPwd,String loginName);

        /**
         * Uploads a File and answers with a BaseCommonStringBean through showPostUploadImage;
         * uploadImage below is a second upload path that answers with ImageOssEntity.
         */
        public abstract void postUploadImage(File param);

        /**
         * The older user centre: updates the profile (users/me) and uploads an avatar image.
         */
        public abstract void updateUserInfoMe(String avatar, String gender, String birthdate, String name);

        /**
         * Answered through showUploadImageContent, a default no-op, so only screens that override
         * it see the upload result.
         */
        public abstract void uploadImage(File file);

        /**
         * Plays the same role as HomePresenter.handleThrowable, declared again for the user
         * presenter.
         */
        public abstract void handleThrowable(Throwable e);
    }

    /**
     * MVP Model 定义Model层只负责处理数据，不能去操作UI
     */
    interface UserModel extends MvpBaseModel {


        /**
         * Paired with the presenter's updateUserInfor despite the different name; emits
         * UpdateUserInforRsp.
         */
        Observable<UpdateUserInforRsp> getUpdateUserInfor(String param,String name,String phone,String email,String JobTitle,String sex);


        Observable<BaseCommonStringBean> modifyPassword(boolean check, String oldPwd, String userPwd, String confirmUserPwd,String loginName);

        Observable<BaseCommonStringBean> postUploadImage(File param);

        /**
         * Emits UserEntity, the type that both showUpdateUserInfoMeContent and showContent take.
         */
        Observable<UserEntity> updateUserInfoMe(String avatar, String gender, String birthdate, String name);

        Observable<ImageOssEntity> uploadImage(File file);

    }

    /**
     * MVP View 定义View只负责UI界面的开关，不要处理数据
     */
    interface UserView extends MvpBaseView {

        void showUpdateUserInfor(UpdateUserInforRsp data);

        /**
         * Takes the string bean; the no-argument default overload shares the name, so the compiler
         * picks between them by argument count.
         */
        void showModifyPasswordContent(BaseCommonStringBean data);

        void showPostUploadImage(BaseCommonStringBean data);

        /**
         * The older user centre's answers (UserCenterActivity); the other user screens leave them
         * empty.
         */
        default void showModifyPasswordContent() {
        }

        default void showUpdateUserInfoMeContent(UserEntity data) {
        }

        default void showUploadImageContent(ImageOssEntity data) {
        }

        /**
         * Default no-op that takes a UserEntity, as showUpdateUserInfoMeContent does; which
         * request reports here is up to the presenter implementation.
         */
        default void showContent(UserEntity data) {
        }



    }


    /**
     * Only the unread count of project-circle dynamics; the same call and bean as
     * HomePresenter.getDynamicUnreadCount.
     */
    abstract class ProjectCirclePresenter extends MvpBasePresenter<ProjectCircleModel, ProjectCircleView> {

        public abstract void getDynamicUnreadCount(Map params);
    }

    interface ProjectCircleModel extends MvpBaseModel {
        Observable<ProjectInspctionCircleUnreadCountRep> getDynamicUnreadCount(Map params);
    }

    interface ProjectCircleView extends MvpBaseView {


        void showGetDynamicUnreadCount(ProjectInspctionCircleUnreadCountRep data);

    }


    /**
     * Dynamic list with like, unlike and comment actions; each action takes the dynamic's int id,
     * which its view callback receives back with the answer.
     */
    abstract class ProjectCircleChildPresenter extends MvpBasePresenter<ProjectCircleChildModel, ProjectCircleChildView> {

        public abstract void getDynamicList(Map params);


        /**
         * The model's putDynamicAddLike takes only the map, so the dynamicId reaches the model
         * only if it is put inside params; the int also appears in showPutDynamicAddLike.
         */
        public abstract void putDynamicAddLike(int dynamicId, Map params);

        /**
         * Takes an int dynamicId and a String id, while the model's putDynamicCancelLike takes a
         * single String named dynamicId, so only one string value reaches the model.
         */
        public abstract void putDynamicCancelLike(int dynamicId, String id);

        /**
         * The model's postDynamicSaveComment gets only params, so the comment text and id reach
         * the model only through the map; both also come back in showPostDynamicSaveComment.
         */
        public abstract void postDynamicSaveComment(String commentTxt, int dynamicId, Map params);

    }


    /**
     * MVP Model 定义Model层只负责处理数据，不能去操作UI
     */
    interface ProjectCircleChildModel extends MvpBaseModel {
        Observable<InspectionDynamicListRsp> getDynamicList(Map params);


        /**
         * Adding and cancelling a like both emit AddLikeRsp.
         */
        Observable<AddLikeRsp> putDynamicAddLike(Map params);

        Observable<AddLikeRsp> putDynamicCancelLike(String dynamicId);

        Observable<ProjectCircleCommentRsp> postDynamicSaveComment(Map params);

    }


    /**
     * The action callbacks repeat the action's own arguments beside the response, so the screen
     * knows which item an answer is for.
     */
    interface ProjectCircleChildView extends MvpBaseView {

        void showGetDynamicList(InspectionDynamicListRsp data);


        void showPutDynamicCancelLike(int dynamicId, AddLikeRsp data);

        void showPutDynamicAddLike(int dynamicId, AddLikeRsp data);

        void showPostDynamicSaveComment(String commentTxt, int dynamicId, ProjectCircleCommentRsp data);

    }

}
