/*
 * Saves text typed for one inspection item into the activity's current device, trimmed of
 * surrounding whitespace, after every edit. The two other callbacks do nothing.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.text.Editable;
import android.text.TextWatcher;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;

public class ItemTextWatcher implements TextWatcher {
    public final DeviceDetailAdapter deviceAdapter;
    public final PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean item;

    public ItemTextWatcher(DeviceDetailAdapter deviceAdapter, PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean item) {
        this.deviceAdapter = deviceAdapter;
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        LogUtils.e(s.toString().trim());
        // Matches by id, so every entry in the current device's item list with the same id
        // receives the text. The captured item itself changes only if it is one of those entries.
        for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean item1 : UndertakeInspectionOfflineDeviceDetailActivity.getCurrentDevice(deviceAdapter.refresher.parent.activity).getItems()) {
            if (item.getId() == item1.getId()) {
                item1.setValue(s.toString().trim());
            }
        }
    }
}
