/*
 * Picks the offline task and task item that match the activity's task id and item id. It then
 * reloads the activity's business types from the offline data store. Last, it posts
 * BindViewRunnable to the UI thread, handing itself over so the binder can reach the activity. The
 * selected task, item and type list are stored on the activity and read back by the binder.
 */
package com.meltavel.sc.inspection.activity.maintenance;

import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.componentservice.utils.OffLineDataUtils;

import java.util.List;

public class LoadDataRunnable implements Runnable {
    public final MainTenanceOfflineDeviceDetailActivity activity;

    /**
     * Instantiates a new Load data runnable.
     *
     * @param activity the activity
     */
    public LoadDataRunnable(MainTenanceOfflineDeviceDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        //判断是哪条任务
        for (int i = 0; i < MainTenanceOfflineDeviceDetailActivity.getOfflineTasks(activity).size(); i++) {
            // Ids are compared as strings, so numeric id 15 matches task id "15". A null task id
            // matches nothing, and the first match ends the search.
            if (MainTenanceOfflineDeviceDetailActivity.getTaskId(activity) != null && MainTenanceOfflineDeviceDetailActivity.getTaskId(activity).equals(MainTenanceOfflineDeviceDetailActivity.getOfflineTasks(activity).get(i).getId()+"")) {
                MainTenanceOfflineDeviceDetailActivity.setOfflineTask(activity, MainTenanceOfflineDeviceDetailActivity.getOfflineTasks(activity).get(i));//拿到任务信息
                break;
            }
        }

        // With no matching task, the method returns before loading types or posting the binder, so
        // nothing on the screen is filled.
        if (MainTenanceOfflineDeviceDetailActivity.getOfflineTask(activity) == null) {//任务不存在
            return;
        }

        //判断是哪条设备
        for (int i = 0; i < MainTenanceOfflineDeviceDetailActivity.getOfflineTask(activity).getItems().size(); i++) {
            if (MainTenanceOfflineDeviceDetailActivity.getTaskItemId(activity) != null && MainTenanceOfflineDeviceDetailActivity.getTaskItemId(activity).equals(MainTenanceOfflineDeviceDetailActivity.getOfflineTask(activity).getItems().get(i).getId()+"")) {
                MainTenanceOfflineDeviceDetailActivity.setOfflineItem(activity, MainTenanceOfflineDeviceDetailActivity.getOfflineTask(activity).getItems().get(i));//拿到设备信息
                break;
            }
        }

        // The list is cleared before it is refilled, so running this again does not duplicate
        // entries.
        MainTenanceOfflineDeviceDetailActivity.getBusinessTypes(activity).clear();

        //从离线数据源中获取
        OffLineDataUtils instance = OffLineDataUtils.getInstance();
        List<BusinessTypeRsp.DataBean> offLineOrderTypeData = instance.getOffLineOrderTypeData();
        for (BusinessTypeRsp.DataBean dataBean : offLineOrderTypeData) {
            // Only offline order types whose id equals "2" are kept for the type lookup in the
            // binder.
            if (dataBean.getId().equals("2")) {
                MainTenanceOfflineDeviceDetailActivity.getBusinessTypes(activity).add(dataBean);
            }
        }

        // View binding is posted to the UI thread, and it runs only after the selection and type
        // list above are in place.
        activity. runOnUiThread(new BindViewRunnable(this));
    }
}
