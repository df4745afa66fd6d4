/*
 * Declares the Model-View-Presenter contracts for the access-control screens, with one group per
 * screen. Each group has a view interface that receives results through show methods, a model
 * interface whose calls return rx Observables, and an abstract presenter that extends
 * MvpBasePresenter typed on that model and view. Most presenter methods repeat a model method's
 * name and arguments, and the model's Observable element type matches the parameter of the view's
 * show method. The exceptions are where presenters add view-side arguments such as a list position
 * or widgets, which the model never sees. The Map parameters are raw, so their keys and value
 * types are not checked at compile time.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.constract;

import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessControlDoorTypeBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessProjectBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessRegionsListBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.BuildQRCodeBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.CommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyChainsRequestBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyChainsShareBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyInfoBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyInfoNewBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OnLineRegionDoorBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenDoorEntity;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenDoorInfoRequestBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenRecordListBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenRecordListNewBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.QRCodeBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.VisitorListBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.VisitorlistNewBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AccessListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.componentservice.base.MvpBaseModel;
import com.meltavel.sc.componentservice.base.MvpBasePresenter;
import com.meltavel.sc.componentservice.base.MvpBaseView;
import com.meltavel.smart_sdk.networkframe.bean.BluetoothListRsp;

import java.util.Map;

import rx.Observable;

/**
 * 门禁 MVP接口
 */

public interface AccessControlContract {


    //家门口列表mvp
    interface OpenDoorListView extends MvpBaseView {
        /**
         * 获取家门口
         *
         * @param accessProjectBean
         */
        void showGetAccessList(AccessListRsp accessProjectBean);

        /**
         * 获取家门口下的分组门禁
         *
         * @param onLineRegionDoorBean
         */
        void showGetRegionById(OnLineRegionDoorBean onLineRegionDoorBean);

        //搜索
        void showGetTenantList(GroupTenantListRsp groupTenantListRsp);

        /*
        蓝牙设备列表
         */
        void showBluetoothList(BluetoothListRsp bluetoothListRsp);

        //修改门禁的在线状态
        void showPostChangeState(BaseCommonBean baseCommonBean, String deviceNo);

        //远程开门
        void showPutRemoteOpenDoor(BaseCommonBooleanBean baseCommonBooleanBean);

        /**
         * 开门
         */
        void showGetOpenDoor(BaseCommonStringBean openDoorBean, String deviceNo);

    }

    //家门口列表mvp
    interface OpenDoorListModel extends MvpBaseModel {
        /**
         * 获取家门口
         *
         * @param map
         */
        Observable<AccessListRsp> getAccessList(Map map);

        /**
         * 获取家门口不分组门禁
         *
         * @param map
         */
        Observable<OnLineRegionDoorBean> getRegionById(String url, Map map);

        /*
        搜索
         */
        Observable<GroupTenantListRsp> getTenantList(Map map);

        /*
        蓝牙设备列表
         */
        Observable<BluetoothListRsp> getBluetoothList(int communityId);

        //修改门禁的在线状态
        Observable<BaseCommonBean> postChangeState(Map params);

        //远程开门
        Observable<BaseCommonBooleanBean> putRemoteOpenDoor(String deviceNo);

        /**
         * 开门
         */
        Observable<BaseCommonStringBean> getOpenDoor(String deviceNo);
    }

    //家门口列表P接口
    abstract class OpenDoorListPresenter extends MvpBasePresenter<OpenDoorListModel, OpenDoorListView> {
        /**
         * 获取家门口列表
         */
        public abstract void getAccessList(Map map);

        /**
         * 获取家门口不分组门禁
         */
        public abstract void getRegionById(String url, Map map);

        /**
         * Search for the door-list screen: the result type GroupTenantListRsp is what
         * OpenDoorListView.showGetTenantList accepts, and the raw Map goes to
         * OpenDoorListModel.getTenantList, which has the same signature.
         */
        public abstract void getTenantList(Map map);

        /*
        蓝牙设备列表
         */
        public abstract void getBluetoothList(int communityId);

        //修改门禁的在线状态
        public abstract void postChangeState(Map params);

        //远程开门
        public abstract void putRemoteOpenDoor(String deviceNo);

        /**
         * 开门
         */
        public abstract void getOpenDoor(String deviceNo);
    }
    //家门口列表mvp  end

    //家门口列表mvp
    interface OnLineOpenDoorListView extends MvpBaseView {
        /**
         * 获取家门口不分组门禁
         *
         * @param onLineRegionDoorBean
         */
        void showGetRegionById(OnLineRegionDoorBean onLineRegionDoorBean);

        //搜索
        void showGetTenantList(GroupTenantListRsp groupTenantListRsp);

        //修改门禁的在线状态
        void showPostChangeState(BaseCommonBean baseCommonBean, String deviceNo);

        /**
         * 开门
         */
        void showGetOpenDoor(BaseCommonStringBean openDoorBean, String deviceNo);

    }

    //家门口列表mvp
    interface OnLineOpenDoorListModel extends MvpBaseModel {

        /**
         * 获取家门口不分组门禁
         *
         * @param map
         */
        Observable<OnLineRegionDoorBean> getRegionById(String url, Map map);

        /*
        搜索
         */
        Observable<GroupTenantListRsp> getTenantList(Map map);

        //修改门禁的在线状态
        Observable<BaseCommonBean> postChangeState(Map params);

        /**
         * 开门
         */
        Observable<BaseCommonStringBean> getOpenDoor(String deviceNo);
    }

    //家门口列表P接口
    abstract class OnLineOpenDoorListPresenter extends MvpBasePresenter<OnLineOpenDoorListModel, OnLineOpenDoorListView> {
        /**
         * 获取家门口不分组门禁
         */
        public abstract void getRegionById(String url, Map map);

        /**
         * Covers only region lookup, search, online-state change and opening a door. Unlike
         * OpenDoorListPresenter, this contract has no access list, Bluetooth list or remote open,
         * and its view has no show methods for them.
         */
        public abstract void getTenantList(Map map);

        //修改门禁的在线状态
        public abstract void postChangeState(Map params);

        /**
         * 开门
         */
        public abstract void getOpenDoor(String deviceNo);
    }
    //家门口列表mvp  end


    /**
     * 获取申请蓝牙钥匙页面需要的数据
     */
    interface DoorManagerView extends MvpBaseView {
        /**
         * 显示小区内容
         */
        void showCommunityContent(TollCollectorsBean communityBean);

        /**
         * 显示区域内容
         */
        void showAreaListContent(AccessProjectBean accessControlBean);

        /**
         * 显示门禁开关内容（蓝牙钥匙内容）
         */
        void showDoorContent(AccessRegionsListBean accessControlDoorBean);

        /**
         * 显示门二级门禁内容
         */
        void showOpen2GdoorContent(OpenDoorEntity openDoorEntity);
    }

    /**
     * Identifiers are Strings here, while getBluetoothList elsewhere takes an int communityId.
     * Three of the four calls are keyed by userId; getOpen2GDoor is keyed by device number and
     * phone instead.
     */
    interface DoorManagerModel extends MvpBaseModel {
        /**
         * 获取小区id
         */
        Observable<TollCollectorsBean> getCommunityList(String userId);

        /**
         * 获取区域列表
         */
        Observable<AccessProjectBean> getAreaList(String communityId, String userId);

        /**
         * 获取门禁列表
         */
        Observable<AccessRegionsListBean> getDoorList(String areaList, String userId);

        /**
         * 获取门二级门禁
         */
        Observable<OpenDoorEntity> getOpen2GDoor(String devNo, String phone);
    }

    /**
     * Each call has one view counterpart: getCommunityList goes to
     * showCommunityContent(TollCollectorsBean), getAreaList to
     * showAreaListContent(AccessProjectBean), getDoorList to
     * showDoorContent(AccessRegionsListBean) and getOpen2GDoor to
     * showOpen2GdoorContent(OpenDoorEntity). The community result is a TollCollectorsBean, the
     * same type VisitorView receives for areas, so changing that bean affects both screens.
     */
    abstract class DoorManagerPresenter extends MvpBasePresenter<DoorManagerModel, DoorManagerView> {
        /**
         * 获取小区id
         */
        public abstract void getCommunityList(String userId);

        /**
         * 获取区域列表
         */
        public abstract void getAreaList(String communityId, String userId);

        /**
         * 获取门禁列表
         */
        public abstract void getDoorList(String areaList, String userId);

        /**
         * 获取门二级门禁
         */
        public abstract void getOpen2GDoor(String devNo, String phone);
    }


    /**
     * 近期到访内容
     */
    interface VisitorView extends MvpBaseView {
        /**
         * 显示近期到访列表内容
         */
        @Deprecated
        void showGetVisitorListContent(VisitorListBean visitorListBean);

        /**
         * 显示近期到访列表内容
         */
        void showGetVisitorListNewContent(VisitorlistNewBean visitorListBean);

        /**
         * 删除近期到访列表内容
         */
        @Deprecated
        void showDeleteKeyInfoContent(Object object, int position);

        /**
         * 删除近期到访列表内容
         */
        void showDeleteKeyInfoNewContent(CommonBooleanBean object, int position);

        /**
         * 显示钥匙详情内容
         */
        @Deprecated
        void showGetKeyInfoContent(KeyInfoBean keyInfoBean);

        /**
         * 显示钥匙详情内容
         */
        void showGetKeyInfoNewContent(KeyInfoNewBean keyInfoBean);

        /**
         * 显示开门记录内容
         */
        @Deprecated
        void showGetOpenRecordListContent(OpenRecordListBean baseBean);

        /**
         * 显示开门记录内容
         */
        void showGetOpenRecordListNewContent(OpenRecordListNewBean baseBean);

        /**
         * 显示区域内容
         */
        void showAreaContent(TollCollectorsBean communityBean);


    }

    /**
     * Every fetch except getAreaList comes as a deprecated method plus a New variant, and each
     * variant returns its own bean: the old delete returns Observable<Object>, the new one
     * CommonBooleanBean. Paging is passed as String pageIndex and pageSize, not numbers.
     * getAreaList here returns TollCollectorsBean, while DoorManagerModel.getAreaList, which has
     * the same name and arguments, returns AccessProjectBean.
     */
    interface VisitorModel extends MvpBaseModel {

        /**
         * 获取近期到访列表内容
         */
        @Deprecated
        Observable<VisitorListBean> getVisitorList(String communityId, String userId, String pageIndex, String pageSize);

        /**
         * 获取近期到访列表内容
         */
        Observable<VisitorlistNewBean> getVisitorListNew(String communityId, String userId, String pageIndex, String pageSize);

        /**
         * 删除近期到访列表内容
         */
        @Deprecated
        Observable<Object> deleteKeyInfo(String id);

        /**
         * 删除近期到访列表内容
         */
        Observable<CommonBooleanBean> deleteKeyInfoNew(String id);

        /**
         * 获取钥匙详情内容
         */
        @Deprecated
        Observable<KeyInfoBean> getKeyInfo(String id);

        /**
         * 获取钥匙详情内容
         */
        Observable<KeyInfoNewBean> getKeyInfoNew(String id);

        /**
         * 获取开门记录内容
         */
        @Deprecated
        Observable<OpenRecordListBean> getOpenRecordList(String communityId, String userId, String pageIndex, String pageSize);

        /**
         * 获取开门记录内容
         */
        Observable<OpenRecordListNewBean> getOpenRecordListNew(String communityId, String userId, String pageIndex, String pageSize);

        /**
         * 获取区域内容
         */
        Observable<TollCollectorsBean> getAreaList(String communityId, String userId);
    }

    /**
     * deleteKeyInfo and deleteKeyInfoNew take a list position that the model's delete calls do not
     * accept. The position appears again only in the view callbacks showDeleteKeyInfoContent and
     * showDeleteKeyInfoNewContent, so an implementation has to carry it from the request to the
     * response. getKeyInfo and getKeyInfoNew name their argument qrCode, while the model calls it
     * id. Unlike their model and view counterparts, the old presenter methods are not marked
     * deprecated.
     */
    abstract class VisitorPresenter extends MvpBasePresenter<VisitorModel, VisitorView> {
        /**
         * 获取近期到访列表内容
         */
        public abstract void getVisitorList(String communityId, String userId, String pageIndex, String pageSize);
        /**
         * 获取近期到访列表内容
         */
        public abstract void getVisitorListNew(String communityId, String userId, String pageIndex, String pageSize);

        /**
         * 删除近期到访列表内容
         */
        public abstract void deleteKeyInfo(String guest, int position);
        /**
         * 删除近期到访列表内容
         */
        public abstract void deleteKeyInfoNew(String guest, int position);

        /**
         * 获取钥匙详情内容
         */
        public abstract void getKeyInfo(String qrCode);
        /**
         * 获取钥匙详情内容
         */
        public abstract void getKeyInfoNew(String qrCode);

        /**
         * 获取开门记录内容
         */
        public abstract void getOpenRecordList(String communityId, String userId, String pageIndex, String pageSize);
        /**
         * 获取开门记录内容
         */
        public abstract void getOpenRecordListNew(String communityId, String userId, String pageIndex, String pageSize);

        /**
         * 获取区域内容
         */
        public abstract void getAreaList(String communityId, String userId);
    }


    /**
     * 蓝牙钥匙内容
     */
    interface OpenDoor2GView extends MvpBaseView {

        /**
         * 显示门二级门禁内容
         */
        void showOpen2GdoorContent(OpenDoorEntity result);

        /**
         * 显示门禁开关类型内容
         */
        void showDoorTypeContent(AccessControlDoorTypeBean result);
    }

    /**
     * Two independent lookups: a device-and-phone query for the second-level door, and a
     * community-and-user query for the door switch types.
     */
    interface OpenDoor2GModel extends MvpBaseModel {

        /**
         * 获取门二级门禁
         */
        Observable<OpenDoorEntity> getOpen2GDoor(String devNo, String phone);

        /**
         * 获取门禁开关类型
         */
        Observable<AccessControlDoorTypeBean> getDoorType(String communityId, String userId);
    }

    /**
     * getOpen2GDoor pairs with showOpen2GdoorContent(OpenDoorEntity), and getDoorType pairs with
     * showDoorTypeContent(AccessControlDoorTypeBean).
     */
    abstract class OpenDoor2GPresenter extends MvpBasePresenter<OpenDoor2GModel, OpenDoor2GView> {


        /**
         * 获取门二级门禁
         */
        public abstract void getOpen2GDoor(String devNo, String phone);

        /**
         * 获取门禁开关类型
         */
        public abstract void getDoorType(String communityId, String userId);
    }

    /**
     * 扫一扫内容
     */
    interface BleView extends MvpBaseView {

        /**
         * 显示打开钥匙信息内容
         */
        void showSaveOpenDoorInfoContent(Object result);

        /**
         * 显示门二级门禁内容
         */
        void showOpen2GdoorContent(OpenDoorEntity result, LottieAnimationView lottieAnimationView, ImageView tip);

        /**
         * 显示门禁列表内容
         */
        void showDoorContent(AccessRegionsListBean accessControlDoorBean);

        /**
         * 显示小区内容
         */
        void showCommunityListContent(AccessProjectBean communityListBean);

        /**
         * 显示区域内容
         */
        void showAreaContent(TollCollectorsBean communityBean);


    }

    /**
     * saveOpenDoorInfo returns Observable<Object>, so its result reaches
     * showSaveOpenDoorInfoContent(Object) untyped, and any use of it needs a cast.
     * getCommunityList here takes communityId and userId and yields AccessProjectBean.
     * DoorManagerModel's method of the same name takes only userId and yields TollCollectorsBean.
     */
    interface BleModel extends MvpBaseModel {

        /**
         * 获取打开钥匙信息内容
         */
        Observable<Object> saveOpenDoorInfo(OpenDoorInfoRequestBean parmas);


        /**
         * 获取门二级门禁
         */
        Observable<OpenDoorEntity> getOpen2GDoor(String devNo, String phone);

        /**
         * 获取门禁列表内容
         */
        Observable<AccessRegionsListBean> getDoorList(String communityId, String userId);

        /**
         * 获取小区内容
         */
        Observable<AccessProjectBean> getCommunityList(String communityId, String userId);

        /**
         * 获取区域内容
         */
        Observable<TollCollectorsBean> getAreaList(String communityId, String userId);
    }

    /**
     * getOpen2GDoor takes a LottieAnimationView and an ImageView on top of the model's device
     * number and phone. Those widgets are handed back in showOpen2GdoorContent with the result, so
     * an implementation holds them until the response arrives. savaOpenDoorInfo is spelled
     * differently from the model's saveOpenDoorInfo, and implementations must override this exact
     * spelling.
     */
    abstract class BlePresenter extends MvpBasePresenter<BleModel, BleView> {
        /**
         * 获取打开钥匙信息内容
         */
        public abstract void savaOpenDoorInfo(OpenDoorInfoRequestBean spaceId);


        /**
         * 获取门二级门禁
         */
        public abstract void getOpen2GDoor(String devNo, String phone, LottieAnimationView lottieAnimationView, ImageView tip);

        /**
         * 获取门禁列表内容
         */
        public abstract void getDoorList(String communityId, String userId);

        /**
         * 获取小区内容
         */
        public abstract void getCommunityList(String communityId, String userId);
        /**
         * 获取区域内容
         */
        public abstract void getAreaList(String communityId, String userId);
    }

    /**
     * 二维码内容
     */
    interface BuildQrCodeView extends MvpBaseView {

        /**
         * 展示二维码内容
         */
        void ShowQRCodeContent(QRCodeBean qrCodeBean);
    }

    /**
     * A single request bean is sent and a QRCodeBean comes back. The view method is spelled
     * ShowQRCodeContent with a capital S, and implementing views must match that exactly.
     */
    interface BuildQrCodeModel extends MvpBaseModel {

        /**
         * 获取二维码
         */
        Observable<QRCodeBean> getQRCode(BuildQRCodeBean parmas);
    }

    /**
     * The parameter named spaceId is the full BuildQRCodeBean request, passed as is to the model's
     * getQRCode.
     */
    abstract class BuildQrCodePresenter extends MvpBasePresenter<BuildQrCodeModel, BuildQrCodeView> {
        /**
         * 获取二维码
         */
        public abstract void getQRCode(BuildQRCodeBean spaceId);
    }

    /**
     * 通行记录内容
     */
    interface TravelecordView extends MvpBaseView {

        /**
         * 显示通行记录内容
         */
        void showTravelcordsListContent(OpenRecordListBean openRecordListBean);
    }

    /**
     * Returns OpenRecordListBean with the same four String arguments as the deprecated
     * VisitorModel.getOpenRecordList, so both contracts depend on that bean's shape.
     */
    interface TravelecordModel extends MvpBaseModel {

        /**
         * 获取通行记录内容
         */
        Observable<OpenRecordListBean> getOpenRecordList(String communityId, String userId, String pageIndex, String pageSize);
    }

    /**
     * Its result feeds showTravelcordsListContent(OpenRecordListBean); pageIndex and pageSize
     * travel as Strings, as in the visitor contract.
     */
    abstract class TravelecordPresenter extends MvpBasePresenter<TravelecordModel, TravelecordView> {
        /**
         * 获取通行记录内容
         */
        public abstract void getOpenRecordList(String communityId, String userId, String pageIndex, String pageSize);
    }


    /**
     * 分享钥匙
     */
    interface ShareKeyView extends MvpBaseView {
        /**
         * 获取分享的钥匙链、链接 显示
         *
         * @param result
         */
        void showGetShareKeyChains(KeyChainsShareBean result);
    }

    /**
     * A KeyChainsRequestBean is sent and a KeyChainsShareBean comes back, which the view receives
     * in showGetShareKeyChains.
     */
    interface ShareKeyModel extends MvpBaseModel {
        /**
         * 获取分享的钥匙链、链接
         */
        Observable<KeyChainsShareBean> getShareKeyChains(KeyChainsRequestBean params);
    }

    /**
     * The request bean goes straight through to the model's getShareKeyChains, and the presenter
     * adds no view-side arguments.
     */
    abstract class ShareKeyPresenter extends MvpBasePresenter<ShareKeyModel, ShareKeyView> {
        /**
         * 获取分享的钥匙链、链接
         *
         * @param params
         */
        public abstract void getShareKeyChains(KeyChainsRequestBean params);
    }

    //区域列表mvp
    interface RegionListView extends MvpBaseView {
        /*
        蓝牙设备列表
         */
        void showBluetoothList(BluetoothListRsp bluetoothListRsp);

        /**
         * 获取家门口
         *
         * @param accessListRsp
         */
        void showGetAccessList(AccessListRsp accessListRsp);

        //搜索
        void showGetTenantList(GroupTenantListRsp groupTenantListRsp);
    }

    //区域列表mvp
    interface RegionListModel extends MvpBaseModel {
        /**
         * 获取家门口
         *
         * @param map
         */
        Observable<AccessListRsp> getAccessList(Map map);

        /*
        蓝牙设备列表
         */
        Observable<BluetoothListRsp> getBluetoothList(int communityId);

        /*
        搜索
         */
        Observable<GroupTenantListRsp> getTenantList(Map map);
    }

    //区域列表P接口
    abstract class RegionListPresenter extends MvpBasePresenter<RegionListModel, RegionListView> {
        /**
         * 获取家门口列表
         */
        public abstract void getAccessList(Map map);

        /*
        蓝牙设备列表
         */
        public abstract void getBluetoothList(int communityId);

        /**
         * The region-list contract is a subset of the door-list one. Its model's getAccessList,
         * getBluetoothList and getTenantList have the same signatures and result types as in
         * OpenDoorListModel, and its view has the matching three show methods.
         */
        public abstract void getTenantList(Map map);
    }
    //区域列表mvp  end

}
