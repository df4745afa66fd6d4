/*
 * Loading step of the offline device detail screen. It picks the current task and item out of the
 * activity's offline data by id and refills the business type list. It then hands the view work to
 * OfflineDeviceUiUpdateTask through the activity's UI thread.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import static com.meltavel.sc.inspection.activity.inspectiontask.InspectionOfflineDeviceDetailActivity.*;

import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.componentservice.utils.OffLineDataUtils;

public class OfflineDeviceLoadTask implements Runnable {
    final InspectionOfflineDeviceDetailActivity activity;

    public OfflineDeviceLoadTask(InspectionOfflineDeviceDetailActivity inspectionOfflineDeviceDetailActivity) {
        this.activity = inspectionOfflineDeviceDetailActivity;
    }

    @Override
    public void run() {
        // Ids are compared as strings, so a task with id 42 matches a taskId of "42", and a null
        // taskId matches nothing.
        for (int i = 0; i < getOfflineTasks(activity).size(); i++) {
            if (getTaskId(activity) != null && getTaskId(activity).equals(String.valueOf(getOfflineTasks(activity).get(i).getId()))) {
                setCurrentTask(activity, getOfflineTasks(activity).get(i));
                break;
            }
        }
        // When no current task is set, run stops here and no UI update is posted.
        if (getCurrentTask(activity) == null) {
            return;
        }
        for (int i = 0; i < getCurrentTask(activity).getItems().size(); i++) {
            if (getTaskItemId(activity) != null && getTaskItemId(activity).equals(String.valueOf(getCurrentTask(activity).getItems().get(i).getId()))) {
                setCurrentItem(activity, getCurrentTask(activity).getItems().get(i));
                break;
            }
        }

        // The list is cleared first so repeated runs don't stack entries. Only entries with id "2"
        // are kept, and the UI task later looks order types up among them.
        getBusinessTypes(activity).clear();
        for (BusinessTypeRsp.DataBean p : OffLineDataUtils.getInstance().getOffLineOrderTypeData()) {
            if (p.getId().equals("2")) {
                getBusinessTypes(activity).add(p);
            }
        }
        // View changes go through runOnUiThread, and the new task receives this object so it can
        // reach the activity.
        activity.runOnUiThread(new OfflineDeviceUiUpdateTask(this));
    }
}
