/*
 * Click handler for a row's check-work-order button. It copies the device name and address from
 * the adapter's activity, and the item's name, requirement, patrol item id, task id and order id,
 * into extras. It then opens MainTenanceWorkOrderDetailActivity with a plain startActivity, so
 * nothing comes back to the list.
 */
package com.meltavel.sc.inspection.activity.maintenance;

import android.content.Intent;
import android.view.View;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDeviceDetailRsp;

class CheckWorkOrderClickListener implements View.OnClickListener {
    private final DeviceDetailItemAdapter adapter;
    private final PatrolTaskDeviceDetailRsp.DataBean.ItemsBean item;

    public CheckWorkOrderClickListener(DeviceDetailItemAdapter adapter, PatrolTaskDeviceDetailRsp.DataBean.ItemsBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, MainTenanceWorkOrderDetailActivity.class);
        intent.putExtra("titleName", adapter.activity.getDeviceDetail().getName());
        intent.putExtra("address", adapter.activity.getDeviceDetail().getAddress());
        intent.putExtra("itemName", item.getPatrolItemName());
        intent.putExtra("itemDes", item.getMaintenanceRequirement());
        intent.putExtra("itemId", item.getPatrolItemId());
        intent.putExtra("taskId", item.getTaskId());
        intent.putExtra("areaId", adapter.activity.getAreaId());
        // The adapter attaches this listener to every row but shows the button only when orderId
        // is non-empty and not "0".
        intent.putExtra("orderId", item.getOrderId());

        adapter.activity.startActivity(intent);
    }
}
