/*
 * Fills the inspection item detail screen from the item that SelectedItemLoader stored on the
 * activity, so it must run on the UI thread after that loader. It first gives an item without
 * order info a new order that names the current user as executor, so later steps can read order
 * info without a null check. It then sets the icon, requirement, category, serial number, name and
 * address, and copies image paths into the activity's image lists. Next it picks read or write
 * mode from the completion time and builds the upload entries and the sub-item adapter. Finally it
 * shows the executor, order type path and accept details from the order info.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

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


/**
 * Fills the detail views on the UI thread once the selected task item has been loaded.
 */
public class ViewRefresher implements Runnable {
  /**
   * This is the loader that posted this refresher. Its activity field is the only route to the
   * views.
   */
  public final SelectedItemLoader parent;

  public ViewRefresher(SelectedItemLoader loader) {
    this.parent = loader;
  }

  @Override
  public void run() {
    UndertakeInspectionOfflineDeviceDetailActivity activity = parent.activity;
    // Creating the order here keeps the later getOrderInfo() calls, such as for the local resource
    // list and the deal flag, from getting null for an item that has never had an order.
    if (UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity) != null && UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getOrderInfo() == null) {
      // No order yet: the current user becomes the executor
      PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.OrderInfoBean orderInfo = new PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.OrderInfoBean();
      orderInfo.setExecutorUserName(SharedPreferenceHelper.getUserInfo().getRealName());
      orderInfo.setExecutorUserPhone(SharedPreferenceHelper.getUserInfo().getPhone());
      orderInfo.setExecutorOpenId(SharedPreferenceHelper.getUserOpenId());
      UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).setOrderInfo(orderInfo);
    }

    UndertakeInspectionOfflineDeviceDetailActivity.initViewState(activity);
    ApplicationInfo appInfo = activity.getApplicationInfo();
    // The drawable name is "common_vector_" plus the item's icon name, e.g. icon "fire" gives
    // "common_vector_fire". A null icon yields just the prefix.
    String name = "common_vector_"+(UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getIcon() == null ? "" : UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getIcon());
    // getIdentifier returns 0 when no drawable with that name exists in the app's package, which
    // sends the view to the fallback icon below.
    int resID = activity.getResources().getIdentifier(name , "drawable", appInfo.packageName);
    if (resID != 0) {
      UndertakeInspectionOfflineDeviceDetailActivity.getIconView(activity).setImageResource(resID);
    } else {
      UndertakeInspectionOfflineDeviceDetailActivity.getIconView(activity).setImageResource(R.drawable.common_vector_zidingyi);
    }
    // An empty or null requirement still shows the label, with nothing after it.
    if (TextUtils.isEmpty(UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getRequirement())) {
      UndertakeInspectionOfflineDeviceDetailActivity.getRequirementView(activity).setText("查验要求:");
    } else {
      UndertakeInspectionOfflineDeviceDetailActivity.getRequirementView(activity).setText("查验要求:"+UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getRequirement());
    }

    // A null item type is handled like a device: the category comes from the device type name and
    // the serial number is shown.
    if (UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getPatrolTaskItemType() != null) {
      if (UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.DEVICE.toString())) {
        UndertakeInspectionOfflineDeviceDetailActivity.getCategoryView(activity).setText("类别："+UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getDeviceTypeName());
        UndertakeInspectionOfflineDeviceDetailActivity.getSerialNumberView(activity).setVisibility(View.VISIBLE);
        UndertakeInspectionOfflineDeviceDetailActivity.getSerialNumberView(activity).setText("编号："+UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getSerialNumber());
      } else {
        // For non-device types the serial number is hidden and the category is a fixed label per
        // type. A type matching none of the four leaves the category text as it was.
        UndertakeInspectionOfflineDeviceDetailActivity.getSerialNumberView(activity).setVisibility(View.GONE);
        if (UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.EQUIPMENT_ROOM.toString())) {
          UndertakeInspectionOfflineDeviceDetailActivity.getCategoryView(activity).setText("类别：设备间");
        } else if (UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.BUILDING.toString())) {
          UndertakeInspectionOfflineDeviceDetailActivity.getCategoryView(activity).setText("类别：楼宇");
        } else if (UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.UNIT.toString())) {
          UndertakeInspectionOfflineDeviceDetailActivity.getCategoryView(activity).setText("类别：单元");
        } else if (UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.PATROL_POSITION.toString())) {
          UndertakeInspectionOfflineDeviceDetailActivity.getCategoryView(activity).setText("类别：位置");
        }
      }
    } else {
      UndertakeInspectionOfflineDeviceDetailActivity.getCategoryView(activity).setText("类别："+UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getDeviceTypeName());
      UndertakeInspectionOfflineDeviceDetailActivity.getSerialNumberView(activity).setVisibility(View.VISIBLE);
      UndertakeInspectionOfflineDeviceDetailActivity.getSerialNumberView(activity).setText("编号："+UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getSerialNumber());
    }

    UndertakeInspectionOfflineDeviceDetailActivity.getDeviceNameView(activity).setText(UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getDeviceName());

    String address = UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getAddressName();
    UndertakeInspectionOfflineDeviceDetailActivity.getAddressView(activity).setText("位置："+address);

    // Each image path is wrapped in an ImageItem and appended to the activity's image list. The
    // list is not cleared here, so each run adds to what is already there.
    if (UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getImages() != null) {
      for (String path : UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getImages()) {
        ImageItem imageItem = new ImageItem();
        imageItem.path = path;
        UndertakeInspectionOfflineDeviceDetailActivity.getImageList(activity).add(imageItem);
      }
    }

    // The order's local resource paths go to the separate upload image list in the same way. Order
    // info is non-null here because of the step at the top.
    if (UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getOrderInfo().getLocalResourceList() != null) {
      for (String path : UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getOrderInfo().getLocalResourceList()) {
        ImageItem imageItem = new ImageItem();
        imageItem.path = path;
        UndertakeInspectionOfflineDeviceDetailActivity.getUploadImageList(activity).add(imageItem);
      }
    }
    UndertakeInspectionOfflineDeviceDetailActivity.getUploadTitleView(activity).setText("上传图片");
    // A completed item is shown read-only
    if(!TextUtils.isEmpty(UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getCompletedTime())){
      UndertakeInspectionOfflineDeviceDetailActivity.setMode(activity, "read");
      UndertakeInspectionOfflineDeviceDetailActivity.getSubmitView(activity).setVisibility(View.GONE);
      UndertakeInspectionOfflineDeviceDetailActivity.setReadOnly(activity, true);
    } else {
      UndertakeInspectionOfflineDeviceDetailActivity.setMode(activity, "write");
      UndertakeInspectionOfflineDeviceDetailActivity.getSubmitView(activity).setVisibility(View.VISIBLE);
      UndertakeInspectionOfflineDeviceDetailActivity.setReadOnly(activity, false);
    }
    // The upload title is hidden in both modes, after its text was set above.
    UndertakeInspectionOfflineDeviceDetailActivity.getUploadTitleView(activity).setVisibility(View.GONE);

    // With no sub-items the task layout is hidden and no upload entries are made.
    if (UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getItems() == null || UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getItems().size() == 0) {
      UndertakeInspectionOfflineDeviceDetailActivity.getTaskLayout(activity).setVisibility(View.GONE);
    } else {
      // One empty upload bean is added per sub-item, so the upload list grows by as many entries
      // as the adapter receives items; e.g. 3 sub-items add 3 beans.
      for (int i = 0; i < UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getItems().size(); i++) {
        TaskUploadBeanReq.ItemsBeanX.ItemsBean tmpItemBean = new TaskUploadBeanReq.ItemsBeanX.ItemsBean();
        UndertakeInspectionOfflineDeviceDetailActivity.getUploadItemList(activity).add(tmpItemBean);
      }
      UndertakeInspectionOfflineDeviceDetailActivity.getTaskLayout(activity).setVisibility(View.VISIBLE);
      UndertakeInspectionOfflineDeviceDetailActivity.getTaskListView(activity).setAdapter(new DeviceDetailAdapter(this, activity, UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getItems()));
    }

    PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.OrderInfoBean orderInfoBean = UndertakeInspectionOfflineDeviceDetailActivity.getCurrentItem(activity).getOrderInfo();
    // An isDeal of "Yes" ticks the checkbox and shows the executor as the self label "本人".
    // Otherwise "本人" appears only when the executor open id equals the current user's; if not, the
    // executor's name is shown.
    if (orderInfoBean.isDeal.equals("Yes")) {
      UndertakeInspectionOfflineDeviceDetailActivity.getDealCheckBox(activity).setChecked(true);
      UndertakeInspectionOfflineDeviceDetailActivity.getExecutorView(activity).setText("本人");
    } else {
      UndertakeInspectionOfflineDeviceDetailActivity.getDealCheckBox(activity).setChecked(false);
      if (!TextUtils.isEmpty(orderInfoBean.getExecutorOpenId()) && orderInfoBean.getExecutorOpenId().equals(SharedPreferenceHelper.getUserOpenId())) {
        UndertakeInspectionOfflineDeviceDetailActivity.getExecutorView(activity).setText("本人");
      } else {
        UndertakeInspectionOfflineDeviceDetailActivity.getExecutorView(activity).setText(orderInfoBean.getExecutorUserName());
      }
    }

    String typeName = "";
    // The order type text is set only when the order has a type id. A stored type name is shown as
    // is; otherwise the name is built from the loader's filtered type list.
    if (!TextUtils.isEmpty(orderInfoBean.getTypeId())) {
      if (!TextUtils.isEmpty(orderInfoBean.getTypeName())) {
        UndertakeInspectionOfflineDeviceDetailActivity.getOrderTypeView(activity).setText(orderInfoBean.getTypeName());
      } else {
        if (UndertakeInspectionOfflineDeviceDetailActivity.getOrderTypeList(activity).size() > 0) {
          // Build the full type path ("type-subtype-subsubtype") for the order's type id
          for (BusinessTypeRsp.DataBean dataBean : UndertakeInspectionOfflineDeviceDetailActivity.getOrderTypeList(activity)) {
            // The search walks three levels. A top-level match gives its own name, a second-level
            // match gives "Top-Sub", and a third-level match gives "Top-Sub-Leaf". For example, a
            // type id matching a second-level entry named B under A gives "A-B". With no match,
            // typeName stays empty.
            if (dataBean.getId().equals(orderInfoBean.getTypeId())) {
              typeName = dataBean.getTypeName();
              break;
            } else {
              for (BusinessTypeRsp.DataBean.SubTypeListBeanX subTypeListBeanX : dataBean.getSubTypeList()) {
                if (subTypeListBeanX.getId().equals(orderInfoBean.getTypeId())) {
                  typeName = dataBean.getTypeName() + "-" + subTypeListBeanX.getTypeName();
                  break;
                } else {
                  for (BusinessTypeRsp.DataBean.SubTypeListBeanX.SubTypeListBean subTypeListBean : subTypeListBeanX.getSubTypeList()) {
                    if (subTypeListBean.getId().equals(orderInfoBean.getTypeId())) {
                      typeName = dataBean.getTypeName() + "-" + subTypeListBeanX.getTypeName() + "-" + subTypeListBean.getTypeName();
                      break;
                    }
                  }
                }
              }
            }
          }
          // This is written even when nothing matched, which sets the view to an empty string.
          // With an empty type list the view is left untouched.
          UndertakeInspectionOfflineDeviceDetailActivity.getOrderTypeView(activity).setText(typeName);
        }
      }
    }
    com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(UndertakeInspectionOfflineDeviceDetailActivity.getAcceptContentView(activity), orderInfoBean.getAcceptContent());
    com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(UndertakeInspectionOfflineDeviceDetailActivity.getAcceptedNotesView(activity), orderInfoBean.getAcceptedNotes());
  }
}
