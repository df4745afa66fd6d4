/*
 * Declares MVP contracts for five features: access-control device binding, face access-control
 * devices, work-order grabbing, and two region lookups. Each feature has a model whose methods
 * return RxJava Observables, a view with show callbacks, and an abstract presenter typed on that
 * model and view. The types line up so that a model result type is the argument of a view show
 * method; for example, getDevicesInfo's AccessControlDevicesInfoRsp matches showGetDevicesInfo.
 * Some presenter signatures drop the model's requestId and isAppVersion5 arguments, so
 * implementations must supply those values themselves.
 */
package com.meltavel.sc.mvp.constract;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AccessControlDevicesInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceDeviceBindRsp;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceDeviceDetailBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceDeviceTypeBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.RegionGroupRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessGrapSheetListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessGrapSheetRsp;
import com.meltavel.sc.componentservice.base.MvpBaseModel;
import com.meltavel.sc.componentservice.base.MvpBasePresenter;
import com.meltavel.sc.componentservice.base.MvpBaseView;

import java.util.Map;

import rx.Observable;

public interface AppContract {
    /**
     * Every method returns a stream of the typed response rather than the value itself, so the
     * caller must subscribe to get a result.
     */
    interface AccessControlModel extends MvpBaseModel {
        /**
         * suppliesList is a raw Map, so its keys and values are unchecked at compile time.
         * requestId and isAppVersion5 come before the device arguments, as in the region models.
         */
        Observable<AccessControlDevicesInfoRsp> getDevicesInfo(String requestId, boolean isAppVersion5, String deviceSn, Map suppliesList);

        Observable<GroupTenantListRsp> getTenantList(Map pathParameter);

        Observable<BaseCommonStringBean> putBindDevice(String requestId, boolean isAppVersion5, String groupId, String deviceId, String tenantId);
    }

    /**
     * Has one show callback per model method, each taking exactly that method's result type.
     */
    interface AccessControlView extends MvpBaseView {
        void showGetDevicesInfo(AccessControlDevicesInfoRsp rsp);

        void showGetTenantList(GroupTenantListRsp tenantListRsp);

        void showPutBindDevice(BaseCommonStringBean rsp);
    }

    /**
     * Concrete presenters get their model and view types from MvpBasePresenter's type arguments.
     * These methods take only the request arguments, so the implementation fills in requestId and
     * isAppVersion5 when it calls the model.
     */
    abstract class AccessControlPresenter extends MvpBasePresenter<AccessControlModel, AccessControlView> {
        public abstract void getDevicesInfo(String deviceSn, Map suppliesList);

        public abstract void getTenantList(Map pathParameter);

        public abstract void putBindDevice(String groupId, String deviceId, String tenantId);
    }

    /*--------------楼栋门禁------*/
    interface FaceAccessControlModel extends MvpBaseModel {
        /**
         * Takes a single request body object rather than separate fields, unlike the other methods
         * of this model.
         */
        Observable<BaseCommonBean> getFaceDeviceBinding(FaceDeviceBindRsp body);

        //获取设备详情
        Observable<FaceDeviceDetailBean> getFaceDeviceDetail(String resId);

        //门禁开门
        Observable<BaseCommonBean> getFaceDeviceOpen(String resId, Map<String, String> timeStamp);

        //解绑门禁
        Observable<BaseCommonBean> getFaceDeviceUnbinding(Map<String, String> map);

        //获取楼栋列表
        Observable<GroupTenantListRsp> getFaceParkList();

        //设备类型
        Observable<FaceDeviceTypeBean> getDeviceTypeList();
    }

    /**
     * Has one show method per face model method. showGetFaceParkList reuses GroupTenantListRsp,
     * the same type the access-control tenant list returns.
     */
    interface FaceAccessControlView extends MvpBaseView {
        void showGetFaceDeviceBinding(BaseCommonBean rsp);

        void showGetFaceDeviceDetail(FaceDeviceDetailBean rsp);

        void showGetFaceDeviceOpen(BaseCommonBean rsp);

        void showGetFaceDeviceUnbinding(BaseCommonBean rsp);

        void showGetFaceParkList(GroupTenantListRsp tenantListRsp);

        void showGetDeviceTypeList(FaceDeviceTypeBean rsp);
    }

    /**
     * Unlike AccessControlPresenter, these methods keep the model's parameter types unchanged,
     * because the face model takes no requestId or isAppVersion5.
     */
    abstract class FaceAccessControlPresenter extends MvpBasePresenter<FaceAccessControlModel, FaceAccessControlView> {

        public abstract void getFaceDeviceBinding(FaceDeviceBindRsp body);

        public abstract void getFaceDeviceDetail(final String groupId);

        public abstract void getFaceDeviceOpen(String resId, Map<String, String> timeStamp);

        public abstract void getFaceDeviceUnbinding(Map<String, String> map);

        public abstract void getFaceParkList();

        public abstract void getDeviceTypeList();
    }

    /*===============================工单抢单==============================*/
    interface WorkOrderGrapSheetModel extends MvpBaseModel {
        Observable<BusinessGrapSheetRsp> putGrabSheet(String workOrderId);

        Observable<BusinessGrapSheetListRsp> getGrabSheetList(int currentPage, int size, String orderByName);

        /**
         * Has the same result type as getGrabSheetList but takes an extra status argument, so both
         * list calls can feed the single list callback in the view.
         */
        Observable<BusinessGrapSheetListRsp> getGrabSheetListMulti(int currentPage, int size, String orderByName, String status);
    }

    /**
     * There are two callbacks for three model methods, because both list variants return
     * BusinessGrapSheetListRsp and share showGetGrabSheetList.
     */
    interface WorkOrderGrapSheetView extends MvpBaseView {
        void showPutGrabSheet(BusinessGrapSheetRsp rsp);

        void showGetGrabSheetList(BusinessGrapSheetListRsp bgrabSheetListRsp);
    }

    /**
     * Mirrors the model's signatures exactly, since none of the grab-sheet model methods take
     * requestId or isAppVersion5.
     */
    abstract class WorkOrderGrapSheetPresenter extends MvpBasePresenter<WorkOrderGrapSheetModel, WorkOrderGrapSheetView> {
        public abstract void putGrabSheet(String workOrderId);

        public abstract void getGrabSheetList(int currentPage, int size, String orderByName);

        public abstract void getGrabSheetListMulti(int currentPage, int size, String orderByName, String status);
    }

    /*--------------小区楼栋查询-------*/
    interface ControlRegionModel extends MvpBaseModel {
        /**
         * Takes requestId and isAppVersion5 like the access-control model, plus a raw Map named
         * pathParameter.
         */
        Observable<RegionGroupRsp> getRegionGroup(String requestId, boolean isAppVersion5, Map pathParameter);
    }

    interface ControlRegionView extends MvpBaseView {
        void showGetRegionGroup(RegionGroupRsp rsp);
    }

    /**
     * Only pathParameter is exposed, so the implementation supplies the other two model arguments.
     */
    abstract class ControlRegionPresenter extends MvpBasePresenter<ControlRegionModel, ControlRegionView> {
        public abstract void getRegionGroup(Map pathParameter);
    }

    /*------------人脸云门禁小区楼栋查询-------*/
    interface FaceControlRegionModel extends MvpBaseModel {
        /**
         * Has the same shape and RegionGroupRsp result as getRegionGroup, but sits in a separate
         * contract so face region lookups have their own model, view and presenter.
         */
        Observable<RegionGroupRsp> getFaceRegionGroup(String requestId, boolean isAppVersion5, Map pathParameter);
    }

    interface FaceControlRegionView extends MvpBaseView {
        void showGetFaceRegionGroup(RegionGroupRsp rsp);

    }

    /**
     * As with ControlRegionPresenter, the implementation must supply requestId and isAppVersion5
     * when it calls the model.
     */
    abstract class FaceControlRegionPresenter extends MvpBasePresenter<FaceControlRegionModel, FaceControlRegionView> {
        public abstract void getFaceRegionGroup(Map pathParameter);
    }
}
