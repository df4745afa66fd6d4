/*
 * Fills the offline device detail screen from the current item chosen by OfflineDeviceLoadTask; it
 * is posted to the UI thread. First it makes sure the item has order info, then it sets the icon,
 * requirement, category, name, position and image lists. It picks read or write mode from the
 * completion time and builds the check-item list. Finally it shows the handling state, order type
 * and text fields from the order info. Every view and list is reached through the activity's
 * static accessors via loadTask.activity.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import static com.meltavel.sc.inspection.activity.inspectiontask.InspectionOfflineDeviceDetailActivity.*;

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

public class OfflineDeviceUiUpdateTask implements Runnable{
    /**
     * Holds the load task that posted this one; its activity field is the screen being filled.
     */
    final OfflineDeviceLoadTask loadTask;

    public OfflineDeviceUiUpdateTask(OfflineDeviceLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    public void run() {
        // An item without order info gets a new one for the current user (name, phone, open id),
        // so the later reads of getOrderInfo have an object to use.
        if (getCurrentItem(loadTask.activity) != null && getCurrentItem(loadTask.activity).getOrderInfo() == null) {
            PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.OrderInfoBean orderInfoBean = new PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.OrderInfoBean();
            orderInfoBean.setExecutorUserName(SharedPreferenceHelper.getUserInfo().getRealName());
            orderInfoBean.setExecutorUserPhone(SharedPreferenceHelper.getUserInfo().getPhone());
            orderInfoBean.setExecutorOpenId(SharedPreferenceHelper.getUserOpenId());
            getCurrentItem(loadTask.activity).setOrderInfo(orderInfoBean);
        }
        reloadImagePicker(loadTask.activity);

        ApplicationInfo localApplicationInfo = loadTask.activity.getApplicationInfo();
        // The icon is looked up by name among the drawables: icon "abc" gives common_vector_abc,
        // and a null icon leaves the bare prefix. getIdentifier returns 0 when no drawable
        // matches, and the fallback drawable is used in that case.
        String drawableName = "common_vector_";
        if (getCurrentItem(loadTask.activity).getIcon() == null) {
            drawableName+="";
        } else {
            drawableName+=getCurrentItem(loadTask.activity).getIcon();
        }
        int drawableId = (loadTask.activity
                .getResources().getIdentifier(drawableName, "drawable", localApplicationInfo.packageName));
        if (drawableId != 0) {
            getDeviceImage(loadTask.activity).setImageResource(drawableId);
        } else {
            getDeviceImage(loadTask.activity).setImageResource(R.drawable.common_vector_zidingyi);
        }
        // An empty or null requirement shows the label prefix alone.
        if (TextUtils.isEmpty(getCurrentItem(loadTask.activity).getRequirement())) {
            getPositionClaimText(loadTask.activity).setText("巡检要求:");
        } else {
            getPositionClaimText(loadTask.activity).setText("巡检要求:" + getCurrentItem(loadTask.activity).getRequirement());
        }
        // A DEVICE item, or an item with no type at all, shows its device type name and the
        // serial-number row. Other types hide that row and show a fixed category per type. A type
        // matching none of the checks leaves the category text unchanged.
        if (getCurrentItem(loadTask.activity).getPatrolTaskItemType() != null) {
            if (getCurrentItem(loadTask.activity).getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.DEVICE.toString())) {
                getDeviceType(loadTask.activity).setText("类别：" + getCurrentItem(loadTask.activity).getDeviceTypeName());
                getDeviceCategory(loadTask.activity).setVisibility(View.VISIBLE);
                getDeviceCategory(loadTask.activity).setText("编号：" + getCurrentItem(loadTask.activity).getSerialNumber());
            } else {
                getDeviceCategory(loadTask.activity).setVisibility(View.GONE);
                if (getCurrentItem(loadTask.activity).getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.EQUIPMENT_ROOM.toString())) {
                    getDeviceType(loadTask.activity).setText("类别：设备间");

                } else if (getCurrentItem(loadTask.activity).getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.BUILDING.toString())) {
                    getDeviceType(loadTask.activity).setText("类别：楼宇");

                } else if (getCurrentItem(loadTask.activity).getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.UNIT.toString())) {
                    getDeviceType(loadTask.activity).setText("类别：单元");

                } else if (getCurrentItem(loadTask.activity).getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.PATROL_POSITION.toString())) {
                    getDeviceType(loadTask.activity).setText("类别：位置");

                } else if (getDeviceItem(loadTask.activity).getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.FLOOR_LAYER.toString())) {
                    getDeviceType(loadTask.activity).setText("类别：楼层");

                } else if (getDeviceItem(loadTask.activity).getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.HOUSE.toString())) {
                    getDeviceType(loadTask.activity).setText("类别：房间");

                }
            }
        } else {
            getDeviceType(loadTask.activity).setText("类别：" + getCurrentItem(loadTask.activity).getDeviceTypeName());
            getDeviceCategory(loadTask.activity).setVisibility(View.VISIBLE);
            getDeviceCategory(loadTask.activity).setText("编号：" + getCurrentItem(loadTask.activity).getSerialNumber());

        }
        getDeviceTitle(loadTask.activity).setText(getCurrentItem(loadTask.activity).getDeviceName());
        String address = getCurrentItem(loadTask.activity).getAddressName();

        getDevicePosition(loadTask.activity).setText("位置：" + address);
        // Saved image paths are wrapped as ImageItem entries and appended to the device image
        // list; nothing is cleared first.
        if (getCurrentItem(loadTask.activity).getImages() != null) {
            for (String s: getCurrentItem(loadTask.activity).getImages()) {
                ImageItem img = new ImageItem();
                img.path = s;
                getDeviceImages(loadTask.activity).add(img);
            }
        }

        // Local resource paths from the order info are appended to the order image list in the
        // same way.
        if (getCurrentItem(loadTask.activity).getOrderInfo().getLocalResourceList() != null) {
            for (String s: getCurrentItem(loadTask.activity).getOrderInfo().getLocalResourceList()) {
                ImageItem img = new ImageItem();
                img.path = s;
                getOrderImages(loadTask.activity).add(img);
            }
        }
        getUploadImgLabel(loadTask.activity).setText("上传图片");
        // A non-empty completion time means the item is done: the adapter goes to read mode, the
        // next button is hidden and the edit layout gets true. Otherwise the adapter uses write
        // mode, the button is shown and the edit layout gets false.
        if (!TextUtils.isEmpty(getCurrentItem(loadTask.activity).getCompletedTime())) {
            setupAdapterByModeFrom(loadTask.activity, "read");
            getNextButton(loadTask.activity).setVisibility(View.GONE);
            setupEditLayoutFrom(loadTask.activity, true);
        } else {
            setupAdapterByModeFrom(loadTask.activity, "write");
            getNextButton(loadTask.activity).setVisibility(View.VISIBLE);
            setupEditLayoutFrom(loadTask.activity, false);
        }

        getUploadImgLabel(loadTask.activity).setVisibility(View.GONE);

        // One empty upload entry is appended for each check item. The adapter then gets this task,
        // the activity and the check items. With no check items, the list label is hidden and no
        // adapter is set.
        if (getCurrentItem(loadTask.activity).getItems() != null && getCurrentItem(loadTask.activity).getItems().size() != 0) {
            for (int i = 0; i < getCurrentItem(loadTask.activity).getItems().size(); i++) {
                TaskUploadBeanReq.ItemsBeanX.ItemsBean item = new TaskUploadBeanReq.ItemsBeanX.ItemsBean();
                getUploadItems(loadTask.activity).add(item);
            }
            getListInfoLabel(loadTask.activity).setVisibility(View.VISIBLE);
            getDeviceInfoList(loadTask.activity).setAdapter(new DeviceDetailAdapter(this, loadTask.activity, getCurrentItem(loadTask.activity).getItems()));
        } else {
            getListInfoLabel(loadTask.activity).setVisibility(View.GONE);
        }
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.OrderInfoBean orderInfoBean = getCurrentItem(loadTask.activity).getOrderInfo();
        // An isDeal of "Yes" ticks the finish box and shows the self label. Otherwise the self
        // label still appears when the executor open id equals the current user's; if not, the
        // executor's name is shown.
        if (orderInfoBean.isDeal.equals("Yes")) {
            getFinishCheckBox(loadTask.activity).setChecked(true);
            getWorkerNameText(loadTask.activity).setText("本人");
        } else {
            getFinishCheckBox(loadTask.activity).setChecked(false);
            if (!TextUtils.isEmpty(orderInfoBean.getExecutorOpenId()) && orderInfoBean.getExecutorOpenId().equals(SharedPreferenceHelper.getUserOpenId())) {
                getWorkerNameText(loadTask.activity).setText("本人");
            } else {
                getWorkerNameText(loadTask.activity).setText(orderInfoBean.getExecutorUserName());
            }
        }
        // The order type text is set only when there is a type id. A stored type name is used
        // first; if there is none, the id is searched in the business types kept by the load task.
        if (!TextUtils.isEmpty(orderInfoBean.getTypeId())){
            if (!TextUtils.isEmpty(orderInfoBean.getTypeName())){
                getOrderTypeText(loadTask.activity).setText(orderInfoBean.getTypeName());
            }else if (getBusinessTypes(loadTask.activity).size()>0 ){

                // Look the type id up in the three-level business type tree
                String type = "";
                for(BusinessTypeRsp.DataBean p: getBusinessTypes(loadTask.activity)) {

                    // A top-level match gives its own name, and a second-level match gives the
                    // parent and sub-type names. A third-level match joins all three with dashes,
                    // as in "A-B-C". With no match the text is set to the empty string.
                    if (p.getId().equals(orderInfoBean.getTypeId())) {
                        type = p.getTypeName();
                        break;
                    }
                    for(BusinessTypeRsp.DataBean.SubTypeListBeanX subType: p.getSubTypeList()) {
                        if (subType.getId().equals(orderInfoBean.getTypeId())) {
                            type = p.getTypeName() + "-" + subType.getTypeName();
                            break;
                        }

                        for (BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean leafType : subType.getSubTypeList()) {
                            if (leafType.getId().equals(orderInfoBean.getTypeId())) {
                                type = p.getTypeName() + "-" + subType.getTypeName() + "-" + leafType.getTypeName();
                                break;
                            }
                        }
                    }
                }
                getOrderTypeText(loadTask.activity).setText(type);
            }

        }
        // The abnormal-content and order-content edit fields are filled from the accept content
        // and the accepted notes. They go through the baselibrary TextUtils helper rather than
        // android.text.TextUtils.
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(getAbnormalContentEdit(loadTask.activity), orderInfoBean.getAcceptContent());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(getOrderContentEdit(loadTask.activity), orderInfoBean.getAcceptedNotes());
    }
}
