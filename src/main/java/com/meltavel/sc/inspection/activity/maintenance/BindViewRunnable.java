/*
 * Fills the offline maintenance detail screen on the UI thread once LoadDataRunnable has chosen
 * the offline task item and loaded the business types. All state lives on the activity and is
 * reached through its static accessors: the selected offline item, the device and order image
 * lists, the task upload list and the business type list. The method first makes sure the item has
 * an order-info record, because later steps read it without a null check. It then binds, in order:
 * the icon, the requirement and category labels, the title and position, the images, read or write
 * mode, the device list adapter, the claim state, the order type name and the two text fields.
 */
package com.meltavel.sc.inspection.activity.maintenance;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.View;

import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.TaskUploadBeanReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.inspection.R;

public class BindViewRunnable implements Runnable {
    /**
     * The loader that posted this runnable; every step reaches the activity through its activity
     * field.
     */
    public final LoadDataRunnable loadDataRunnable;

    public BindViewRunnable(LoadDataRunnable loadDataRunnable){
        this.loadDataRunnable = loadDataRunnable;
    }
    @Override
    public void run() {
        // An item without order info gets a new record holding the current user's real name, phone
        // and open id. The image, claim and type steps below call getOrderInfo() directly, so they
        // need this record. Because the executor open id is the current user's, the check for an
        // unclaimed order later shows "本人" for such a fresh record.
        if (MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity) != null && MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getOrderInfo() == null) {
            PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.OrderInfoBean bean = new PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.OrderInfoBean();
            bean.setExecutorUserName(SharedPreferenceHelper.getUserInfo().getRealName());
            bean.setExecutorUserPhone(SharedPreferenceHelper.getUserInfo().getPhone());
            bean.setExecutorOpenId(SharedPreferenceHelper.getUserOpenId());
            MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).setOrderInfo(bean);
        }

        // Runs before the image lists are filled and before switchImageModeFor picks read or write
        // mode further down.
        MainTenanceOfflineDeviceDetailActivity.setupImagePicker(loadDataRunnable.activity);

        ApplicationInfo appInfo = loadDataRunnable.activity.getApplicationInfo();
        // The drawable name is the fixed prefix plus the item's icon, so icon "fan" gives
        // "common_vector_fan". A null icon leaves only the prefix.
        String resName = "common_vector_" + (MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getIcon() == null ? "" : MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getIcon());
        // getIdentifier returns 0 when no drawable has that name, and 0 selects the fallback icon
        // below.
        int resID = loadDataRunnable.activity.getResources().getIdentifier(resName, "drawable", appInfo.packageName);
        if (resID != 0) {
            MainTenanceOfflineDeviceDetailActivity.getDeviceImageView(loadDataRunnable.activity).setImageResource(resID);
        } else {
            MainTenanceOfflineDeviceDetailActivity.getDeviceImageView(loadDataRunnable.activity).setImageResource(R.drawable.common_vector_zidingyi);
        }
        // An empty or null requirement shows the bare label, so the text "null" never appears.
        if (TextUtils.isEmpty(MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getRequirement())) {
            MainTenanceOfflineDeviceDetailActivity.getPositionClaimView(loadDataRunnable.activity).setText("维保要求:");
        } else {
            MainTenanceOfflineDeviceDetailActivity.getPositionClaimView(loadDataRunnable.activity).setText("维保要求:" + MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getRequirement());//维保要求
        }
        // A null item type is treated like DEVICE: the device type name is shown and the
        // serial-number row is made visible. Any non-device type hides that row.
        if (MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getPatrolTaskItemType()!=null){
            if (MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.DEVICE.toString())){
                MainTenanceOfflineDeviceDetailActivity.getDeviceTypeView(loadDataRunnable.activity).setText("类别：" + MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getDeviceTypeName());
                MainTenanceOfflineDeviceDetailActivity.getDeviceCategoryView(loadDataRunnable.activity).setVisibility(View.VISIBLE);
                MainTenanceOfflineDeviceDetailActivity.getDeviceCategoryView(loadDataRunnable.activity).setText("编号：" + MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getSerialNumber());//设备编号
            }else {//除了设备是另外一套样式，其他都是一样的样式
                MainTenanceOfflineDeviceDetailActivity.getDeviceCategoryView(loadDataRunnable.activity).setVisibility(View.GONE);
                // Each non-device type gets a fixed category label. A type string that matches
                // none of these constants leaves the category view's text as it was.
                if (MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.EQUIPMENT_ROOM.toString())){
                    MainTenanceOfflineDeviceDetailActivity.getDeviceTypeView(loadDataRunnable.activity).setText("类别：设备间");
                }else if (MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.BUILDING.toString())){
                    MainTenanceOfflineDeviceDetailActivity.getDeviceTypeView(loadDataRunnable.activity).setText("类别：楼宇");
                }else if (MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.UNIT.toString())){
                    MainTenanceOfflineDeviceDetailActivity.getDeviceTypeView(loadDataRunnable.activity).setText("类别：单元");
                }else if (MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.PATROL_POSITION.toString())){
                    MainTenanceOfflineDeviceDetailActivity.getDeviceTypeView(loadDataRunnable.activity).setText("类别：位置");
                }else if (MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.FLOOR_LAYER.toString())){
                    MainTenanceOfflineDeviceDetailActivity.getDeviceTypeView(loadDataRunnable.activity).setText("类别：楼层");
                }else if (MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.HOUSE.toString())){
                    MainTenanceOfflineDeviceDetailActivity.getDeviceTypeView(loadDataRunnable.activity).setText("类别：房间");
                }
            }
        }else {
            MainTenanceOfflineDeviceDetailActivity.getDeviceTypeView(loadDataRunnable.activity).setText("类别：" + MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getDeviceTypeName());
            MainTenanceOfflineDeviceDetailActivity.getDeviceCategoryView(loadDataRunnable.activity).setVisibility(View.VISIBLE);
            MainTenanceOfflineDeviceDetailActivity.getDeviceCategoryView(loadDataRunnable.activity).setText("编号：" + MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getSerialNumber());//设备编号
        }

        // Title and position come straight from the item. A null address name shows as "位置：null",
        // because string concatenation is used with no check.
        MainTenanceOfflineDeviceDetailActivity.getDeviceTitleView(loadDataRunnable.activity).setText(MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getDeviceName()); //设备标题
        String positionStr = MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getAddressName();
        MainTenanceOfflineDeviceDetailActivity.getDevicePositionView(loadDataRunnable.activity).setText("位置：" + positionStr); //设备位置
        // Each server image URL becomes an ImageItem with only its path set. The items are
        // appended to the activity's list, which is not cleared here.
        if (MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getImages() != null) {
            for (String url : MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getImages()) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = url;
                MainTenanceOfflineDeviceDetailActivity.getImageItems(loadDataRunnable.activity).add(imageItem);
            }
        }
        // Local resources from the order info go into a separate order image list, kept apart from
        // the item's own images.
        if (MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getOrderInfo().getLocalResourceList() != null) {
            for (String url : MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getOrderInfo().getLocalResourceList()) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = url;
                MainTenanceOfflineDeviceDetailActivity.getOrderImageItems(loadDataRunnable.activity).add(imageItem);
            }
        }
        MainTenanceOfflineDeviceDetailActivity.getUploadImgTitleView(loadDataRunnable.activity).setText("上传图片");

        // A non-empty completion time marks the item finished. It switches images to "read", hides
        // the next button and passes true to applyEditMode. Otherwise it uses "write", shows the
        // button and passes false.
        if (!TextUtils.isEmpty(MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getCompletedTime())) {//完成状态，不可修改
            MainTenanceOfflineDeviceDetailActivity.switchImageModeFor(loadDataRunnable.activity,"read");
            MainTenanceOfflineDeviceDetailActivity.getNextButton(loadDataRunnable.activity).setVisibility(View.GONE);
            MainTenanceOfflineDeviceDetailActivity.applyEditMode(loadDataRunnable.activity,true);
        } else {
            MainTenanceOfflineDeviceDetailActivity.switchImageModeFor(loadDataRunnable.activity,"write");
            MainTenanceOfflineDeviceDetailActivity.getNextButton(loadDataRunnable.activity).setVisibility(View.VISIBLE);
            MainTenanceOfflineDeviceDetailActivity.applyEditMode(loadDataRunnable.activity,false);
        }
        // This runs after both branches, so the upload title stays hidden whichever mode was
        // chosen, even though its text was set above.
        MainTenanceOfflineDeviceDetailActivity.getUploadImgTitleView(loadDataRunnable.activity).setVisibility(View.GONE);
        //设备清单信息展示列表
        if (MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getItems() == null || MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getItems().size() == 0) {
            MainTenanceOfflineDeviceDetailActivity.getDeviceListInfoTitleView(loadDataRunnable.activity).setVisibility(View.GONE);
        } else {
            // One blank upload bean is appended for each device list entry. The upload list then
            // grows by exactly the number of entries, for example 3 entries add 3 beans. The
            // adapter receives this runnable together with the item list.
            for (int i = 0; i < MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getItems().size(); i++) {
                TaskUploadBeanReq.ItemsBeanX.ItemsBean bean = new TaskUploadBeanReq.ItemsBeanX.ItemsBean();
                MainTenanceOfflineDeviceDetailActivity.getTaskUploadItems(loadDataRunnable.activity).add(bean);
            }
            MainTenanceOfflineDeviceDetailActivity.getDeviceListInfoTitleView(loadDataRunnable.activity).setVisibility(View.VISIBLE);
            MainTenanceOfflineDeviceDetailActivity.getDeviceListInfoRecycler(loadDataRunnable.activity).setAdapter(new DeviceDetailAdapter(this,loadDataRunnable.activity, MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getItems()));
        }

        //是否认领
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.OrderInfoBean orderInfoBean = MainTenanceOfflineDeviceDetailActivity.getOfflineItem(loadDataRunnable.activity).getOrderInfo();
        // isDeal is compared with the literal "Yes". A claimed order ticks the checkbox and names
        // the worker "本人".
        if (orderInfoBean.isDeal.equals("Yes")) {//已认领
            MainTenanceOfflineDeviceDetailActivity.getConfirmCheckBox(loadDataRunnable.activity).setChecked(true);
            MainTenanceOfflineDeviceDetailActivity.getWorkerNameView(loadDataRunnable.activity).setText("本人");
        } else {//未认领
            MainTenanceOfflineDeviceDetailActivity.getConfirmCheckBox(loadDataRunnable.activity).setChecked(false);
            // For an unclaimed order, the worker reads "本人" only when the executor open id is
            // non-empty and equals the stored user open id. Otherwise the executor's name is
            // shown.
            if (!TextUtils.isEmpty(orderInfoBean.getExecutorOpenId()) && orderInfoBean.getExecutorOpenId().equals(SharedPreferenceHelper.getUserOpenId())){//执行者为自己
                MainTenanceOfflineDeviceDetailActivity.getWorkerNameView(loadDataRunnable.activity).setText("本人");
            }else {
                MainTenanceOfflineDeviceDetailActivity.getWorkerNameView(loadDataRunnable.activity).setText(orderInfoBean.getExecutorUserName());
            }
        }

        //工单类别+描述内容,+异常内容
        if (!TextUtils.isEmpty(orderInfoBean.getTypeId())) {
            if (!TextUtils.isEmpty(orderInfoBean.getTypeName())) {
                MainTenanceOfflineDeviceDetailActivity.getOrderTypeView(loadDataRunnable.activity).setText(orderInfoBean.getTypeName());
            } else {
                String typeName = "";
                if (MainTenanceOfflineDeviceDetailActivity.getBusinessTypes(loadDataRunnable.activity).size()>0){
                    for (BusinessTypeRsp.DataBean dataBean : MainTenanceOfflineDeviceDetailActivity.getBusinessTypes(loadDataRunnable.activity)) {
                        if (dataBean.getId().equals(orderInfoBean.getTypeId())) {
                            typeName = dataBean.getTypeName();
                            break;
                        } else {
                            for (BusinessTypeRsp.DataBean.SubTypeListBeanX subBean : dataBean.getSubTypeList()) {
                                if (subBean.getId().equals(orderInfoBean.getTypeId())) {
                                    typeName = dataBean.getTypeName() + "-" + subBean.getTypeName();
                                    break;
                                } else {
                                    for (BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean subTypeListBean : subBean.getSubTypeList()) {
                                        if (subTypeListBean.getId().equals(orderInfoBean.getTypeId())) {
                                            typeName = dataBean.getTypeName() + "-" + subBean.getTypeName() + "-" + subTypeListBean.getTypeName();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // If no level matches, typeName stays "" and the view is set to empty text.
                    MainTenanceOfflineDeviceDetailActivity.getOrderTypeView(loadDataRunnable.activity).setText(typeName);
                }
            }
        }
        // The abnormal content field takes the order's accept content and the order content field
        // takes its accepted notes, both passed through the filtNullString helper.
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(MainTenanceOfflineDeviceDetailActivity.getAbnormalContentEdit(loadDataRunnable.activity), orderInfoBean.getAcceptContent());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(MainTenanceOfflineDeviceDetailActivity.getOrderContentEdit(loadDataRunnable.activity), orderInfoBean.getAcceptedNotes());
    }
}
