/*
 * Handles a tap on one option chip of a single-choice inspection item. It marks the tapped
 * TestBean selected and all others unselected, then redraws the chips. It writes the option text
 * into the current device's item with the same id. For the three named check items, or for the
 * BUILTIN_CHECK_ENABLE record type, it also sets the item's normal value and the activity's
 * device-abnormal flag.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.inspection.adpter.FlowTextAdapter;

import java.util.ArrayList;

public class OptionItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final DeviceDetailAdapter deviceAdapter;
    public final ArrayList list;
    public final PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean item;
    public final FlowTextAdapter flowAdapter;

    public OptionItemClickListener(DeviceDetailAdapter deviceAdapter, ArrayList list, 
                                  PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean item, 
                                  FlowTextAdapter flowAdapter) {
        this.deviceAdapter = deviceAdapter;
        this.list = list;
        this.item = item;
        this.flowAdapter = flowAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the raw list directly, so the list must hold TestBean objects in the
        // same order the adapter shows them.
        String content = ((TestBean) list.get(position)).getContent();
        // Stores the tapped index, not an option id.
        item.setNormalId(position);
        // Leaves exactly one chip selected, the tapped one.
        for (int i = 0; i < list.size(); i++) {
            if (position == i) {
                ((TestBean) list.get(i)).setSelect(true);
            } else {
                ((TestBean) list.get(i)).setSelect(false);
            }
        }
        // Redraws every chip so the old selection is cleared on screen.
        flowAdapter.notifyDataSetChanged();
        // 遍历当前集合，找到点击的对应bean的id,然后赋值选中的数据
        for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean item1 : UndertakeInspectionOfflineDeviceDetailActivity.getCurrentDevice(deviceAdapter.refresher.parent.activity).getItems()) {
            if (item.getId() == item1.getId()) {
                item1.setValue(content);
            }
        }
        // 判断名称定义为"卫生是否合格","设备是否正常","安保是否正常"
        if (item.getName().equals("卫生是否合格") || item.getName().equals("安保是否正常") ||
                item.getName().equals("设备是否正常") || item.getRecordType().equals("BUILTIN_CHECK_ENABLE")) {
            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX item1 : UndertakeInspectionOfflineDeviceDetailActivity.getTaskDetail(deviceAdapter.refresher.parent.activity).getItems()) {
                // Only the task entry whose id, as a string, equals the current device id matters.
                // The loop breaks after handling it, and if none matches, the normal value and the
                // abnormal flag stay unchanged.
                if (UndertakeInspectionOfflineDeviceDetailActivity.getCurrentDeviceId(deviceAdapter.refresher.parent.activity).equals(String.valueOf(item1.getId()))) {
                    // Only the texts 是, 正常 and 合格 count as normal. Any other option, such as 不合格,
                    // sets NO and marks the device abnormal.
                    if ("是".equals(content) || "正常".equals(content) || "合格".equals(content)) {
                        item.setNormalValue("YES");
                        UndertakeInspectionOfflineDeviceDetailActivity.setDeviceAbnormal(deviceAdapter.refresher.parent.activity, false);
                        break;
                    } else {
                        item.setNormalValue("NO");
                        UndertakeInspectionOfflineDeviceDetailActivity.setDeviceAbnormal(deviceAdapter.refresher.parent.activity, true);
                        break;
                    }
                }
            }
        }
    }
}
