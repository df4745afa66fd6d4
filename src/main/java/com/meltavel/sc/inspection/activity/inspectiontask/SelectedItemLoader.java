/*
 * Finds, in the activity's offline task list, the task whose id matches the activity's selected
 * task id, then the item in that task whose id matches the selected item id, and stores both on
 * the activity. It then rebuilds the activity's order type list from the offline order type data.
 * Last, it posts a ViewRefresher to the UI thread, which reads the stored item and type list.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.componentservice.utils.OffLineDataUtils;

/**
 * Looks up the selected task and task item in the offline data, collects the
 * order types with id "2" and then refreshes the views on the UI thread.
 */
public class SelectedItemLoader
  implements Runnable
{
  @Override
  public void run()
  {
    // Ids are compared as strings, so each numeric id is turned into text with String.valueOf. A
    // null selected id matches nothing, and the first match wins.
    for (int i = 0; i < UndertakeInspectionOfflineDeviceDetailActivity.getTaskList(activity).size(); i++) {
      if ((UndertakeInspectionOfflineDeviceDetailActivity.getTaskId(activity) != null) && (UndertakeInspectionOfflineDeviceDetailActivity.getTaskId(activity).equals(String.valueOf(((PatrolTaskOfflineDetailRsp.DataBean)UndertakeInspectionOfflineDeviceDetailActivity.getTaskList(activity).get(i)).getId()))))
      {
        UndertakeInspectionOfflineDeviceDetailActivity.setCurrentTask(activity, (PatrolTaskOfflineDetailRsp.DataBean)UndertakeInspectionOfflineDeviceDetailActivity.getTaskList(activity).get(i));
        break;
      }
    }
    // setCurrentTask is only called on a match. If no task matched and none was set before, the
    // loader stops here and the views are never refreshed.
    if (UndertakeInspectionOfflineDeviceDetailActivity.getCurrentTask(activity) == null) {
      return;
    }
    for (int i = 0; i < UndertakeInspectionOfflineDeviceDetailActivity.getCurrentTask(activity).getItems().size(); i++) {
      if ((UndertakeInspectionOfflineDeviceDetailActivity.getTaskItemId(activity) != null) && (UndertakeInspectionOfflineDeviceDetailActivity.getTaskItemId(activity).equals(String.valueOf(((PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX)UndertakeInspectionOfflineDeviceDetailActivity.getCurrentTask(activity).getItems().get(i)).getId()))))
      {
        UndertakeInspectionOfflineDeviceDetailActivity.setCurrentItem(activity, (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX)UndertakeInspectionOfflineDeviceDetailActivity.getCurrentTask(activity).getItems().get(i));
        break;
      }
    }
    // The list is cleared first so that running the loader again does not append duplicate types.
    // Only entries whose id equals "2" are kept.
    UndertakeInspectionOfflineDeviceDetailActivity.getOrderTypeList(activity).clear();
    for (BusinessTypeRsp.DataBean dataBean : OffLineDataUtils.getInstance().getOffLineOrderTypeData()) {
      if (dataBean.getId().equals("2")) {
        UndertakeInspectionOfflineDeviceDetailActivity.getOrderTypeList(activity).add(dataBean);
      }
    }
    // The lookups above run on whichever thread calls run, while view updates are handed to the UI
    // thread.
    activity.runOnUiThread(new ViewRefresher(this));
  }
  /**
   * ViewRefresher reaches the activity through this field.
   */
  public final UndertakeInspectionOfflineDeviceDetailActivity activity;
  public SelectedItemLoader(UndertakeInspectionOfflineDeviceDetailActivity activity)
  {
    this.activity = activity;
  }
}
