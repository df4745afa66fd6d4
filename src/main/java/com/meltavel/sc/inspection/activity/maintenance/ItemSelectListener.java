/*
 * Handles a tap on a RADIO option. It records the tapped index as normalId, marks only that option
 * as selected and redraws the option list. It then writes the option text into every offline item
 * with the same id. For the three named items and BUILTIN_CHECK_ENABLE records, it also sets the
 * normal flag to YES or NO and refreshes the activity's detail views.
 */
package com.meltavel.sc.inspection.activity.maintenance;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.inspection.adpter.FlowTextAdapter;

import java.util.ArrayList;

class ItemSelectListener implements BaseQuickAdapter.OnItemClickListener {
    private final DeviceDetailAdapter deviceDetailAdapter;
    private final ArrayList list;
    private final PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean bean;
    private final FlowTextAdapter adapter;

    public ItemSelectListener(DeviceDetailAdapter deviceDetailAdapter, ArrayList list, PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean bean, FlowTextAdapter adapter) {

        this.deviceDetailAdapter = deviceDetailAdapter;
        this.list = list;
        this.bean = bean;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        // The list is the same option list the flow adapter shows, so the position maps straight
        // to the tapped option's text.
        String s = ((TestBean) (list.get(position))).getContent();
        // Storing the index on the bean lets a later rebind reselect this option and derive its
        // value from it.
        bean.setNormalId(position);
        for (int i = 0; i < list.size(); i++) {
            if (position == i) {
                ((TestBean) list.get(i)).setSelect(true);
            } else {
                ((TestBean) list.get(i)).setSelect(false);
            }
        }
        // The stored flow adapter is redrawn, rather than the one passed into the callback, so
        // that the new selection flags appear.
        adapter.notifyDataSetChanged();
        for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean bean2 : MainTenanceOfflineDeviceDetailActivity.getOfflineItem(deviceDetailAdapter.bindViewRunnable.loadDataRunnable.activity).getItems()) {
            if (bean.getId() == bean2.getId()) {
                bean2.setValue(s);
            }
        }
        if (bean.getName().equals("卫生是否合格")|| bean.getName().equals("安保是否正常")||bean.getName().equals("设备是否正常")||bean.getRecordType().equals("BUILTIN_CHECK_ENABLE")) {
            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX bean1 : MainTenanceOfflineDeviceDetailActivity.getOfflineTask(deviceDetailAdapter.bindViewRunnable.loadDataRunnable.activity).getItems()) {
                if (MainTenanceOfflineDeviceDetailActivity.getTaskItemId(deviceDetailAdapter.bindViewRunnable.loadDataRunnable.activity).equals(String.valueOf(bean1.getId()))) {
                    // Any of the three listed texts counts as normal and gives YES with
                    // refresh(false); any other option gives NO with refresh(true).
                    if ("是".equals(s) || "正常".equals(s) || "合格".equals(s)) {
                        bean.setNormalValue("YES");//此处YES代表正常
                        MainTenanceOfflineDeviceDetailActivity.refreshDetailViews(deviceDetailAdapter.bindViewRunnable.loadDataRunnable.activity, false);
                    } else {
                        bean.setNormalValue("NO");
                        MainTenanceOfflineDeviceDetailActivity.refreshDetailViews(deviceDetailAdapter.bindViewRunnable.loadDataRunnable.activity, true);
                    }
                    // The loop stops at the first task item that matches the current task item id.
                    break;
                }
            }
        }
    }
}
