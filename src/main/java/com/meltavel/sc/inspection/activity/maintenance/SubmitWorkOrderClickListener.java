/*
 * Click handler for a row's submit-work-order button. It passes the device name and address, the
 * item's name, requirement, ids and task id, and the activity's area id to
 * MainTenanceCreatWorkOrderActivity.
 */
package com.meltavel.sc.inspection.activity.maintenance;

import android.content.Intent;
import android.view.View;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDeviceDetailRsp;

class SubmitWorkOrderClickListener implements View.OnClickListener {
    private final DeviceDetailItemAdapter adapter;
    private final PatrolTaskDeviceDetailRsp.DataBean.ItemsBean item;

    public SubmitWorkOrderClickListener(DeviceDetailItemAdapter adapter, PatrolTaskDeviceDetailRsp.DataBean.ItemsBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, MainTenanceCreatWorkOrderActivity.class);

        intent.putExtra("titleName", adapter.activity.getDeviceDetail().getName());
        intent.putExtra("address", adapter.activity.getDeviceDetail().getAddress());
        intent.putExtra("itemName", item.getPatrolItemName());
        intent.putExtra("itemDes", item.getMaintenanceRequirement());
        // Unlike the check handler, itemId here carries getTaskItemId, and the patrol item id goes
        // separately under patrolItemId.
        intent.putExtra("itemId", item.getTaskItemId());
        intent.putExtra("patrolItemId", item.getPatrolItemId());
        intent.putExtra("taskId", item.getTaskId());
        intent.putExtra("areaId", adapter.activity.getAreaId());
        // Started for REQUEST_CODE_CREAT_ORDER. The activity's onActivityResult matches the
        // returned patrolItemId and attaches the new order id to that item.
        adapter.activity.startActivityForResult(intent, MainTenanceDeviceDetailActivity.REQUEST_CODE_CREAT_ORDER);
    }
}
