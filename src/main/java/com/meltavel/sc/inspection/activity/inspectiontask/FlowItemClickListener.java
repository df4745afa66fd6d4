/*
 * Handles a tap on one option of a RADIO row on the offline device screen. It moves the selection
 * to the tapped option and stores that option's text as the value of the same-id entry in the
 * activity's current item. For the flag-bearing check items it also records YES or NO and updates
 * the record views. It shares testBeans, item and flowAdapter with the DeviceDetailAdapter bind
 * that created it and reaches the activity through deviceAdapter.uiUpdateTask, so it works only
 * with an adapter built by the offline constructor.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.inspection.adpter.FlowTextAdapter;

import java.util.ArrayList;

public class FlowItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ArrayList testBeans;
    public final PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean item;
    public final FlowTextAdapter flowAdapter;

    public FlowItemClickListener(DeviceDetailAdapter adapter,
                          ArrayList testBeans,
                          PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean item,
                          FlowTextAdapter flowAdapter) {
        this.deviceAdapter = adapter;
        this.testBeans = testBeans;
        this.item = item;
        this.flowAdapter = flowAdapter;
    }

    public final DeviceDetailAdapter deviceAdapter;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes testBeans directly, which holds the options in parsed order.
        TestBean testBean = (TestBean) testBeans.get(position);
        final String content = testBean.getContent();
        // Updating normalId makes the next bind select this option again.
        item.setNormalId(position);
        // Leaves exactly one option selected; the whole flow adapter is then redrawn.
        for (int i = 0; i < testBeans.size(); i++) {
            if (position == i) {
                ((TestBean) testBeans.get(i)).setSelect(true);
            } else {
                ((TestBean) testBeans.get(i)).setSelect(false);
            }
        }
        flowAdapter.notifyDataSetChanged();
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX1 = InspectionOfflineDeviceDetailActivity.getCurrentItem(deviceAdapter.uiUpdateTask.loadTask.activity);

        for (int j = 0; j < itemsBeanX1.getItems().size(); j++) {
            PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean itemsBean = itemsBeanX1.getItems().get(j);
            if (item.getId() == itemsBean.getId()) {
                itemsBean.setValue(content);
            }
        }

        // Same set of flag-bearing items as in the bind path.
        if (item.getName().equals("卫生是否合格") || item.getName().equals("安保是否正常") || item.getName().equals("设备是否正常") || item.getRecordType().equals("BUILTIN_CHECK_ENABLE")) {//需判断设备是否正常标记
            PatrolTaskOfflineDetailRsp.DataBean dataBean = InspectionOfflineDeviceDetailActivity.getCurrentTask(deviceAdapter.uiUpdateTask.loadTask.activity);
            for (int j = 0; j < dataBean.getItems().size(); j++) {
                PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX_it = dataBean.getItems().get(j);
                if (InspectionOfflineDeviceDetailActivity.getTaskItemId(deviceAdapter.uiUpdateTask.loadTask.activity).equals(String.valueOf(itemsBeanX_it.getId()))) {
                    // Unlike binding, a tap always derives the flag from the tapped text,
                    // overwriting any stored normalValue.
                    if ("是".equals(content) || "正常".equals(content) || "合格".equals(content)) {
                        item.setNormalValue("YES");
                        InspectionOfflineDeviceDetailActivity.updateRecordViewsFrom(deviceAdapter.uiUpdateTask.loadTask.activity, false);
                        break;
                    } else {
                        item.setNormalValue("NO");
                        InspectionOfflineDeviceDetailActivity.updateRecordViewsFrom(deviceAdapter.uiUpdateTask.loadTask.activity, true);
                        break;
                    }
                }
            }
        }
    }
}
