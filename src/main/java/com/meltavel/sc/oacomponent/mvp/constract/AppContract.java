/*
 * Declares the MVP contracts for the OA screens: integral (points) events and applications, online
 * study and exams, workflow applications, attendance, photo head counts and material inventory.
 * Each screen gets a triple: a View interface with show callbacks, a Model interface whose methods
 * return RxJava Observables, and an abstract Presenter bound to that Model and View through
 * MvpBasePresenter's type parameters. A presenter's void methods are the entry points; their
 * implementations subscribe to the matching model Observable and hand the result to the View's
 * show method of the same stem (getX leads to showGetX). Many model methods take a url and an
 * isShowDialog flag that the presenter signatures do not, so each presenter implementation has to
 * supply those itself.
 */
package com.meltavel.sc.oacomponent.mvp.constract;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonObjectBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceAddressListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceClockRecordTotalRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceRecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.BaiDuTokenRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.DepartmentListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralApplyListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralIncidentRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralTypeTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.ListByUniqueKeyRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialDetailListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialDetailStatusCountRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineExamDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineStudyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineStudyPaperListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.PhotoCountByBaiDuRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.PhotoCountDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.PhotoCountSubmitHistoryListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.SwitchQueryRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.UnFinishedAttendanceRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowFormRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.req.EditIntegralApplyReq;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.req.OnLineExamReq;
import com.meltavel.sc.componentservice.base.MvpBaseModel;
import com.meltavel.sc.componentservice.base.MvpBasePresenter;
import com.meltavel.sc.componentservice.base.MvpBaseView;

import java.io.File;
import java.util.Map;

import rx.Observable;

/**
 * Only a namespace: the nested interfaces are implicitly public and static, and the nested
 * abstract classes are static members. This lets a screen name its pieces as AppContract.XxxView,
 * AppContract.XxxModel and AppContract.XxxPresenter.
 */
public interface AppContract {

    /**
     * Receives the loaded points event list; this contract has one request and one callback.
     */
    interface OAIntegralIncidentView extends MvpBaseView {
        void showGetPointEventList(IntegralIncidentRsp rsp);
    }

    /**
     * Takes a raw Map, so any key and value types compile; the map's contents become the request
     * parameters.
     */
    interface OAIntegralIncidentModel extends MvpBaseModel {
        Observable<IntegralIncidentRsp> getPointEventList(Map map);
    }

    /**
     * Extends MvpBasePresenter with the Model type first and the View type second; every presenter
     * in this contract keeps that order.
     */
    abstract class OAIntegralIncidentPresenter extends MvpBasePresenter<OAIntegralIncidentModel, OAIntegralIncidentView> {
        public abstract void getPointEventList(Map map);
    }


    /**
     * Callbacks for the points application screens: list, detail, type tree, tenant list and the
     * result of creating an application.
     */
    interface OAIntegralApplyView extends MvpBaseView {
        void showGetPointApplyList(IntegralApplyListRsp rsp);

        void showGetPointApplyDetail(IntegralApplyDetailRsp rsp);

        void showGetPointTypeTree(IntegralTypeTreeRsp rsp);

        void showGetTenantList(GroupTenantListRsp rsp);

        void showPostCreatPointApply(BaseCommonBean rsp);
    }

    /**
     * Only getPointApplyList uses a typed Map<String, Object>; the other map-taking methods in
     * this contract use raw Map. These methods also take no url or isShowDialog argument, unlike
     * most models further down.
     */
    interface OAIntegralApplyModel extends MvpBaseModel {
        Observable<IntegralApplyListRsp> getPointApplyList(Map<String, Object> map);

        Observable<IntegralApplyDetailRsp> getPointApplyDetail(String id);

        Observable<IntegralTypeTreeRsp> getPointTypeTree();

        Observable<GroupTenantListRsp> getTenantList(Map map);

        /**
         * Create and edit take the same EditIntegralApplyReq body and both emit a BaseCommonBean.
         */
        Observable<BaseCommonBean> postCreatPointApply(EditIntegralApplyReq req);

        Observable<BaseCommonBean> postEditPointApply(EditIntegralApplyReq req);
    }

    /**
     * Mirrors its model one to one with the same parameters, so implementations can pass arguments
     * straight through.
     */
    abstract class OAIntegralApplyPresenter extends MvpBasePresenter<OAIntegralApplyModel, OAIntegralApplyView> {
        public abstract void getPointApplyList(Map<String, Object> map);

        public abstract void getPointApplyDetail(String id);

        public abstract void getPointTypeTree();

        public abstract void getTenantList(Map map);

        public abstract void postCreatPointApply(EditIntegralApplyReq req);

        public abstract void postEditPointApply(EditIntegralApplyReq req);
    }


    /**
     * Shows a study document and the response to liking it.
     */
    interface OnLineStudyDetailView extends MvpBaseView {
        void showGetDocumentDetail(OnLineStudyDetailRsp rsp);

        void showGetLikeDocument(BaseCommonBean rsp);
    }

    /**
     * Both calls take a url and an isShowDialog flag ahead of the map, while the presenter methods
     * take only the map.
     */
    interface OnLineStudyDetailModel extends MvpBaseModel {
        Observable<OnLineStudyDetailRsp> getDocumentDetail(String url, boolean isShowDialog, Map map);

        Observable<BaseCommonBean> getLikeDocument(String url, boolean isShowDialog, Map map);

    }

    /**
     * Callers supply just the map; the endpoint and the dialog choice come from the presenter
     * implementation.
     */
    abstract class OnLineStudyDetailPresenter extends MvpBasePresenter<OnLineStudyDetailModel, OnLineStudyDetailView> {
        public abstract void getDocumentDetail(Map map);

        public abstract void getLikeDocument(Map map);

    }

    /**
     * The start-exam callback gets a BaseCommonStringBean, whereas submitting reports a
     * BaseCommonBean.
     */
    interface OnLineExamDetailView extends MvpBaseView {
        void showGetPagerDetail(OnLineExamDetailRsp rsp);

        void showPostSubmitExam(BaseCommonBean rsp);

        void showGetStartExam(BaseCommonStringBean rsp);
    }

    /**
     * Submitting sends a typed OnLineExamReq body instead of a map; fetching the paper and
     * starting the exam use maps.
     */
    interface OnLineExamDetailModel extends MvpBaseModel {
        Observable<OnLineExamDetailRsp> getPagerDetail(String url, boolean isShowDialog, Map map);

        Observable<BaseCommonBean> postSubmitExam(String url, boolean isShowDialog, OnLineExamReq req);

        Observable<BaseCommonStringBean> getStartExam(String url, boolean isShowDialog, Map map);

    }

    /**
     * The presenter declares no order among paper loading, starting and submitting; any ordering
     * has to be enforced by the caller.
     */
    abstract class OnLineExamDetailPresenter extends MvpBasePresenter<OnLineExamDetailModel, OnLineExamDetailView> {
        public abstract void getPagerDetail(Map map);

        public abstract void postSubmitExam(OnLineExamReq req);

        public abstract void getStartExam(Map map);

    }

    /**
     * Both list callbacks receive the same OnLineStudyPaperListRsp type, so one adapter model can
     * serve documents and papers.
     */
    interface OnLineStudyView extends MvpBaseView {
        void showGetDocumentList(OnLineStudyPaperListRsp rsp);

        void showGetPagerList(OnLineStudyPaperListRsp rsp);
    }

    /**
     * Two endpoints share the response type; the url argument is what separates them.
     */
    interface OnLineStudyModel extends MvpBaseModel {
        Observable<OnLineStudyPaperListRsp> getDocumentList(String url, boolean isShowDialog, Map map);

        Observable<OnLineStudyPaperListRsp> getPagerList(String url, boolean isShowDialog, Map map);
    }

    /**
     * Document and paper lists are requested separately and reported through separate callbacks.
     */
    abstract class OnLineStudyPresenter extends MvpBasePresenter<OnLineStudyModel, OnLineStudyView> {
        public abstract void getDocumentList(Map map);

        public abstract void getPagerList(Map map);

    }

    /**
     * Covers one application's detail: workflow detail, points detail, resolving a business id,
     * sending a reminder ("press") and handling the task.
     */
    interface OAApplyDetailView extends MvpBaseView {
        void showGetWorkflowDetail(WorkFlowApplyDetailRsp rsp);

        void showGetPointApplyDetail(IntegralApplyDetailRsp rsp);

        void showGetWorkflowBusinessId(BaseCommonStringBean rsp);

        void showPostWorkflowPress(BaseCommonBean rsp);

        void showPutWorkflowHandle(BaseCommonBean rsp);

    }

    /**
     * The business id is fetched from a task id by getWorkflowBusinessId; getWorkflowDetail itself
     * takes a businessId, so a screen opened with only a task id needs the first call's result
     * before it can make the second.
     */
    interface OAApplyDetailModel extends MvpBaseModel {
        Observable<WorkFlowApplyDetailRsp> getWorkflowDetail(String url, boolean isShowDialog, String businessId);

        Observable<IntegralApplyDetailRsp> getPointApplyDetail(String id);

        Observable<BaseCommonStringBean> getWorkflowBusinessId(String url, boolean isShowDialog, String taskId);

        Observable<BaseCommonBean> postWorkflowPress(String url, boolean isShowDialog, Map map);

        Observable<BaseCommonBean> putWorkflowHandle(String url, boolean isShowDialog, Map map);
    }

    /**
     * The String parameters named map in getWorkflowDetail and getWorkflowBusinessId are the
     * presenter's only input for the model's businessId and taskId respectively.
     */
    abstract class OAApplyDetailPresenter extends MvpBasePresenter<OAApplyDetailModel, OAApplyDetailView> {
        public abstract void getWorkflowDetail(String map);

        public abstract void getPointApplyDetail(String id);

        public abstract void getWorkflowBusinessId(String map);

        public abstract void postWorkflowPress(Map map);

        public abstract void putWorkflowHandle(Map map);

    }

    /**
     * Covers filling in a workflow form, restarting one and submitting or resubmitting it.
     */
    interface OAApplyView extends MvpBaseView {
        void showGetWorkflowForm(WorkFlowFormRsp rsp);

        void showGetWorkflowRestartForm(WorkFlowFormRsp rsp);

        /**
         * The tag argument is not a parameter of the presenter's putWorkflowSubmit, so its value
         * must come from the presenter implementation.
         */
        void showPutWorkflowSubmit(BaseCommonBean rsp, String tag);

        void showPutWorkflowResubmit(BaseCommonBean rsp);

    }

    /**
     * The first form and the restart form share WorkFlowFormRsp, so one renderer can display both.
     */
    interface OAApplyModel extends MvpBaseModel {
        Observable<WorkFlowFormRsp> getWorkflowForm(String url, boolean isShowDialog, Map map);

        Observable<WorkFlowFormRsp> getWorkflowRestartForm(String url, boolean isShowDialog, Map map);

        Observable<BaseCommonBean> putWorkflowSubmit(String url, boolean isShowDialog, Map map);

        Observable<BaseCommonBean> putWorkflowResubmit(String url, boolean isShowDialog, Map map);
    }

    /**
     * Every presenter call here takes just a map; url and isShowDialog are chosen inside the
     * implementation.
     */
    abstract class OAApplyPresenter extends MvpBasePresenter<OAApplyModel, OAApplyView> {
        public abstract void getWorkflowForm(Map map);

        public abstract void getWorkflowRestartForm(Map map);

        public abstract void putWorkflowSubmit(Map map);

        public abstract void putWorkflowResubmit(Map map);
    }

    /**
     * Loads the workflow types and the user's applications as two separate lists.
     */
    interface OAApplyListView extends MvpBaseView {
        void showGetWorkflowList(WorkFlowListRsp rsp);

        void showGetWorkflowApplyList(WorkFlowApplyListRsp rsp);

    }

    interface OAApplyListModel extends MvpBaseModel {
        Observable<WorkFlowListRsp> getWorkflowList(String url, boolean isShowDialog, Map map);

        Observable<WorkFlowApplyListRsp> getWorkflowApplyList(String url, boolean isShowDialog, Map map);
    }

    abstract class OAApplyListPresenter extends MvpBasePresenter<OAApplyListModel, OAApplyListView> {
        public abstract void getWorkflowList(Map map);

        public abstract void getWorkflowApplyList(Map map);

    }

    /**
     * Declares the same two calls and response types as the application list contract, but as
     * distinct types, so a presenter for one cannot be bound to the other's View.
     */
    interface OAMainDetailView extends MvpBaseView {
        void showGetWorkflowList(WorkFlowListRsp rsp);

        void showGetWorkflowApplyList(WorkFlowApplyListRsp rsp);

    }

    interface OAMainDetailModel extends MvpBaseModel {
        Observable<WorkFlowListRsp> getWorkflowList(String url, boolean isShowDialog, Map map);

        Observable<WorkFlowApplyListRsp> getWorkflowApplyList(String url, boolean isShowDialog, Map map);
    }

    abstract class OAMainDetailPresenter extends MvpBasePresenter<OAMainDetailModel, OAMainDetailView> {
        public abstract void getWorkflowList(Map map);

        public abstract void getWorkflowApplyList(Map map);

    }

    /**
     * Callbacks for the attendance screen: clock points, records, the unfinished record, the
     * clock-in result, totals and an uploaded image.
     */
    interface OAAttendanceView extends MvpBaseView {
        void showGetClockList(AttendanceAddressListRsp rsp);

        /**
         * isCheck travels with the record list so the view knows which query produced it. The
         * presenter gets it as a separate argument alongside the map, and the model never sees it.
         */
        void showGetClockRecordList(AttendanceRecordListRsp rsp, String isCheck);

        void showGetClockRecordDetail(UnFinishedAttendanceRsp rsp);

        void showPutClockRecordClock(BaseCommonObjectBean rsp);

        void showGetClockRecordTotal(AttendanceClockRecordTotalRsp rsp);

        void showPostUploadImage(BaseCommonStringBean rsp);

    }

    /**
     * Unlike most models here, several calls take individual String fields (start and end times,
     * time zone, check flag) instead of a map.
     */
    interface OAAttendanceModel extends MvpBaseModel {
        /**
         * The presenter passes its checkType argument as the model's isCheck parameter; only
         * startTime, endTime, timeZone and that flag come from the caller.
         */
        Observable<AttendanceAddressListRsp> getClockList(String url, boolean isShowDialog, String startTime, String endTime, String timeZone, String isCheck);

        Observable<AttendanceRecordListRsp> getClockRecordList(String url, boolean isShowDialog, Map map);

        Observable<UnFinishedAttendanceRsp> getClockRecordDetail(String url, boolean isShowDialog, String taskId,String date);

        Observable<BaseCommonObjectBean> putClockRecordClock(String url, boolean isShowDialog, Map map);

        Observable<AttendanceClockRecordTotalRsp> getClockRecordTotal(String url, boolean isShowDialog, String recordStartDay, String recordEndDay, String timeZone);

        /**
         * Uploads a java.io.File directly and emits a BaseCommonStringBean; this call has no url
         * or dialog parameter.
         */
        Observable<BaseCommonStringBean> postUploadImage(File file);
    }

    /**
     * Method order mirrors the model, but the parameters differ: isCheck is extra on
     * getClockRecordList and checkType replaces isCheck on getClockList.
     */
    abstract class OAAttendancePresenter extends MvpBasePresenter<OAAttendanceModel, OAAttendanceView> {
        public abstract void getClockList(String startTime, String endTime, String timeZone, String checkType);

        public abstract void getClockRecordList(Map map, String isCheck);

        /**
         * The String named map is what the presenter has to offer for the model's taskId
         * parameter; date is passed alongside it.
         */
        public abstract void getClockRecordDetail(String map,String date);

        public abstract void putClockRecordClock(Map map);

        public abstract void getClockRecordTotal(String recordStartDay, String recordEndDay, String timeZone);

        public abstract void postUploadImage(File file);

    }

    /**
     * The record list for the detail screen comes back as a BaseCommonObjectBean rather than a
     * typed list response.
     */
    interface OAAttendanceDetailView extends MvpBaseView {
        void showGetClockRecordListApp(BaseCommonObjectBean rsp);
    }

    interface OAAttendanceDetailModel extends MvpBaseModel {
        Observable<BaseCommonObjectBean> getClockRecordListApp(String url, boolean isShowDialog, Map map);
    }

    abstract class OAAttendanceDetailPresenter extends MvpBasePresenter<OAAttendanceDetailModel, OAAttendanceDetailView> {
        public abstract void getClockRecordListApp(Map map);
    }

    /**
     * Creates a fill-card (missed clock) request; this contract also redeclares the clock-in call,
     * with the same result type as the attendance contract.
     */
    interface OAAttendanceApplyView extends MvpBaseView {
        void showPostClockFillCardCreate(BaseCommonBean rsp);

        void showPutClockRecordClock(BaseCommonObjectBean rsp);

    }

    interface OAAttendanceApplyModel extends MvpBaseModel {
        Observable<BaseCommonBean> postClockFillCardCreate(String url, boolean isShowDialog, Map map);

        Observable<BaseCommonObjectBean> putClockRecordClock(String url, boolean isShowDialog, Map map);
    }

    abstract class OAAttendanceApplyPresenter extends MvpBasePresenter<OAAttendanceApplyModel, OAAttendanceApplyView> {
        public abstract void postClockFillCardCreate(Map map);

        public abstract void putClockRecordClock(Map map);
    }

    /**
     * Shows one fill-card request together with its workflow detail and the result of handling it.
     */
    interface OAAttendanceApplyDetailView extends MvpBaseView {
        void showGetClockFillCardDetail(AttendanceApplyDetailRsp rsp);

        void showGetWorkflowDetail(WorkFlowApplyDetailRsp rsp);

        void showPutWorkflowHandle(BaseCommonBean rsp);

    }

    /**
     * The workflow detail is looked up here by processId, whereas the application detail contract
     * looks it up by businessId.
     */
    interface OAAttendanceApplyDetailModel extends MvpBaseModel {
        Observable<AttendanceApplyDetailRsp> getClockFillCardDetail(String url, boolean isShowDialog, String id);

        Observable<WorkFlowApplyDetailRsp> getWorkflowDetail(String url, boolean isShowDialog, String processId);

        Observable<BaseCommonBean> putWorkflowHandle(String url, boolean isShowDialog, Map map);

    }

    abstract class OAAttendanceApplyDetailPresenter extends MvpBasePresenter<OAAttendanceApplyDetailModel, OAAttendanceApplyDetailView> {
        public abstract void getClockFillCardDetail(String id);

        public abstract void getWorkflowDetail(String processId);

        public abstract void putWorkflowHandle(Map map);
    }

    /**
     * Statistics reuse the record list and totals calls of the attendance contract with identical
     * signatures.
     */
    interface OAAttendanceStatistcsView extends MvpBaseView {
        void showGetClockRecordList(AttendanceRecordListRsp rsp, String isCheck);

        void showGetClockRecordTotal(AttendanceClockRecordTotalRsp rsp);

    }

    interface OAAttendanceStatistcsModel extends MvpBaseModel {
        Observable<AttendanceRecordListRsp> getClockRecordList(String url, boolean isShowDialog, Map map);

        Observable<AttendanceClockRecordTotalRsp> getClockRecordTotal(String url, boolean isShowDialog, String recordStartDay, String recordEndDay, String timeZone);

    }

    abstract class OAAttendanceStatistcsPresenter extends MvpBasePresenter<OAAttendanceStatistcsModel, OAAttendanceStatistcsView> {
        public abstract void getClockRecordList(Map map, String isCheck);

        public abstract void getClockRecordTotal(String recordStartDay, String recordEndDay, String timeZone);

    }

    /**
     * Callbacks for creating a photo head count: departments, company tree, a token, the person
     * counts from two sources and the creation result.
     */
    interface PhotoCountCreatView extends MvpBaseView {
        void showGetDepartmentList(DepartmentListRsp rsp);

        void showGetImagePersonCount(BaseCommonStringBean rsp);

        void showGetBaiDuToken(BaiDuTokenRsp rsp);

        void showGetImagePersonCountByBaiDu(PhotoCountByBaiDuRsp rsp);

        void showGetPersonCountCreat(BaseCommonBean rsp);

        void showGetCompanyTree(CompanyTreeRsp rsp);

        /**
         * fileClear has no matching model or presenter method; the presenter implementation calls
         * it directly on the view.
         */
        void fileClear();
    }

    /**
     * getDepartmentList and getCompanyTree take only a map, while the image count and create calls
     * add url and isShowDialog.
     */
    interface PhotoCountCreatModel extends MvpBaseModel {
        Observable<DepartmentListRsp> getDepartmentList(Map map);

        Observable<BaseCommonStringBean> getImagePersonCount(String url, boolean isShowDialog, String imageUrl);

        /**
         * This is the only call in the contract that yields a BaiDuTokenRsp, and it takes no
         * arguments.
         */
        Observable<BaiDuTokenRsp> getBaiDuToken();

        Observable<PhotoCountByBaiDuRsp> getImagePersonCountByBaiDu(String url, String token);

        Observable<BaseCommonBean> getPersonCountCreat(String url, boolean isShowDialog, Map map);

        Observable<CompanyTreeRsp> getCompanyTree(Map map);
    }

    /**
     * Counting by image URL and counting with a token are separate requests reported through
     * separate callbacks.
     */
    abstract class PhotoCountCreatPresenter extends MvpBasePresenter<PhotoCountCreatModel, PhotoCountCreatView> {
        public abstract void getDepartmentList(Map map);

        public abstract void getImagePersonCount(String imageUrl);

        public abstract void getBaiDuToken();

        /**
         * groupId is accepted here but the model's getImagePersonCountByBaiDu takes only url and
         * token, so groupId is not a direct model argument.
         */
        public abstract void getImagePersonCountByBaiDu(String token, String groupId);

        public abstract void getPersonCountCreat(Map map);

        public abstract void getCompanyTree(Map map);
    }


    /**
     * Shows the stored detail of one head-count submission, loaded by id.
     */
    interface PhotoCountDetailView extends MvpBaseView {
        void showGetPersonCountDetail(PhotoCountDetailRsp rsp);

    }

    interface PhotoCountDetailModel extends MvpBaseModel {
        Observable<PhotoCountDetailRsp> getPersonCountDetail(String url, boolean isShowDialog, String id);
    }

    abstract class PhotoCountDetailPresenter extends MvpBasePresenter<PhotoCountDetailModel, PhotoCountDetailView> {
        public abstract void getPersonCountDetail(String id);
    }

    /**
     * The history screen loads the company tree and the submission list; the tree call has the
     * same signature as in the creation contract.
     */
    interface PhotoCountSubmitHistoryView extends MvpBaseView {
        void showGetCompanyTree(CompanyTreeRsp rsp);

        void showGetPersonCountList(PhotoCountSubmitHistoryListRsp rsp);

    }

    interface PhotoCountSubmitHistoryModel extends MvpBaseModel {
        Observable<CompanyTreeRsp> getCompanyTree(Map map);

        Observable<PhotoCountSubmitHistoryListRsp> getPersonCountList(String url, boolean isShowDialog, Map map);

    }

    abstract class PhotoCountSubmitHistoryPresenter extends MvpBasePresenter<PhotoCountSubmitHistoryModel, PhotoCountSubmitHistoryView> {
        public abstract void getCompanyTree(Map map);

        public abstract void getPersonCountList(Map map);
    }

    /**
     * Callbacks for one inventory sheet: key lists, a switch setting, status counts, the detail
     * list, submit and per-item check.
     */
    interface InvertoryListDetailView extends MvpBaseView {
        void showGetListByUniqueKey(ListByUniqueKeyRsp rsp);

        void showGetSwitchQuery(SwitchQueryRsp rsp);

        void showGetMaterialDetailStatusCount(MaterialDetailStatusCountRsp rsp);

        void showGetMaterialDetailList(MaterialDetailListRsp rsp);

        void showGetMaterialDetailSubmit(BaseCommonBean rsp);

        /**
         * currentPosition is handed back with the check result so the view can update that row of
         * its list.
         */
        void showGetMaterialDetailCheck(BaseCommonBean rsp,int currentPosition);

    }

    /**
     * getListByUniqueKey and getSwitchQuery take no arguments; the status count is keyed by a QR
     * code string.
     */
    interface InvertoryListDetailModel extends MvpBaseModel {
        Observable<ListByUniqueKeyRsp> getListByUniqueKey();

        Observable<SwitchQueryRsp> getSwitchQuery();

        Observable<MaterialDetailStatusCountRsp> getMaterialDetailStatusCount(String qrCode);

        Observable<MaterialDetailListRsp> getMaterialDetailList(Map map);

        Observable<BaseCommonBean> getMaterialDetailSubmit(Map map);

        Observable<BaseCommonBean> getMaterialDetailCheck(Map map);
    }

    /**
     * Each presenter call matches a model call of the same name.
     */
    abstract class InvertoryListDetailPresenter extends MvpBasePresenter<InvertoryListDetailModel, InvertoryListDetailView> {
        public abstract void getListByUniqueKey();

        public abstract void getSwitchQuery();

        public abstract void getMaterialDetailStatusCount(String qrCode);

        public abstract void getMaterialDetailList(Map map);

        public abstract void getMaterialDetailSubmit(Map map);

        /**
         * The model's getMaterialDetailCheck takes only the map, so the presenter carries
         * currentPosition through to showGetMaterialDetailCheck itself.
         */
        public abstract void getMaterialDetailCheck(Map map,int currentPosition);
    }

    /**
     * Shows the list of material inventory sheets.
     */
    interface MaterialInvertoryView extends MvpBaseView {
        void showGetMaterialList(MaterialListRsp rsp);

    }

    interface MaterialInvertoryModel extends MvpBaseModel {
        Observable<MaterialListRsp> getMaterialList(Map map);
    }

    /**
     * Takes only the request map, with no url or dialog flag, like its model.
     */
    abstract class MaterialInvertoryPresenter extends MvpBasePresenter<MaterialInvertoryModel, MaterialInvertoryView> {
        public abstract void getMaterialList(Map map);
    }
}
