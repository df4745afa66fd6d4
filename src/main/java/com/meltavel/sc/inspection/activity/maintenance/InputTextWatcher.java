/*
 * Mirrors typed text into the activity's offline item: after each change, the trimmed text is
 * logged and stored as the value of every offline item with the bound item's id.
 */
package com.meltavel.sc.inspection.activity.maintenance;

import android.text.Editable;
import android.text.TextWatcher;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;

class InputTextWatcher implements TextWatcher {
    private final DeviceDetailAdapter deviceDetailAdapter;
    private final PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean bean;

    public InputTextWatcher(DeviceDetailAdapter deviceDetailAdapter, PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean bean) {
        this.deviceDetailAdapter = deviceDetailAdapter;
        this.bean = bean;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged acts, so each edit causes one write-back after the editable has
        // been updated.
        LogUtils.e(s.toString().trim());
        for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean bean2 : MainTenanceOfflineDeviceDetailActivity.getOfflineItem(deviceDetailAdapter.bindViewRunnable.loadDataRunnable.activity).getItems()) {
            if (bean.getId() == bean2.getId()) {
                bean2.setValue(s.toString().trim());
            }
        }
    }
}
