/*
 * After every edit of a TEXT row's field, copies the trimmed text into the value of the same-id
 * entry in the offline screen's current item. It reaches the activity through
 * deviceAdapter.uiUpdateTask, so it works only for adapters built by the offline constructor.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.text.Editable;
import android.text.TextWatcher;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;

public class ValueTextWatcher implements TextWatcher {
    public final PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean item;

    public ValueTextWatcher(DeviceDetailAdapter adapter, PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean item) {
        this.deviceAdapter = adapter;
        this.item = item;
    }

    public final DeviceDetailAdapter deviceAdapter;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The trimmed text is what gets stored, so an input of only spaces becomes an empty value.
        LogUtils.e(editable.toString().trim());
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX1 = InspectionOfflineDeviceDetailActivity.getCurrentItem(deviceAdapter.uiUpdateTask.loadTask.activity);
        for (int j = 0; j < itemsBeanX1.getItems().size(); j++) {
            PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean itemsBean = itemsBeanX1.getItems().get(j);
            if (item.getId() == itemsBean.getId()) {
                itemsBean.setValue(editable.toString().trim());
            }
        }
    }
}
