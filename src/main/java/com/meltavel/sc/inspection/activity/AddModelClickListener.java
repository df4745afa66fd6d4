/*
 * Handles a tap on a model row, but acts only on the last row, which is the add placeholder that
 * the activity appends to each firm. For that row it records a pending model creation under this
 * firm, then opens the edit dialog.
 */
package com.meltavel.sc.inspection.activity;

import android.view.View;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.FirmModelBean;

public class AddModelClickListener implements View.OnClickListener {
    public final ModelAdapter modelAdapter;
    public final int position;
    public final FirmModelBean.ChildBean child;

    public AddModelClickListener(ModelAdapter modelAdapter, int position, FirmModelBean.ChildBean child) {
        this.modelAdapter = modelAdapter;
        this.position = position;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        // The placeholder is always the final entry of the firm's model list. Example: three real
        // models plus the placeholder give size 4, so only position 3 gets past this check.
        if (position == modelAdapter.firm.getModel_list().size() - 1) {
            ModelManageListActivity.setEditing(modelAdapter.firmAdapter.activity, false);
            ModelManageListActivity.setFirmPosition(modelAdapter.firmAdapter.activity, modelAdapter.firmPosition);
            // Zero matters only because it differs from -1. That sends setCommitContent down the
            // model branch, and with editing false it calls createModel using firmId as the brand
            // id.
            ModelManageListActivity.setChildPosition(modelAdapter.firmAdapter.activity, 0);
            ModelManageListActivity.setFirmId(modelAdapter.firmAdapter.activity, String.valueOf(modelAdapter.firm.getId()));
            ModelManageListActivity.setModelId(modelAdapter.firmAdapter.activity, String.valueOf(child.getId()));
            ModelManageListActivity.getEditDialog(modelAdapter.firmAdapter.activity).createDialog();
            ModelManageListActivity.getEditDialog(modelAdapter.firmAdapter.activity).setContent("新增型号");
            ModelManageListActivity.getEditDialog(modelAdapter.firmAdapter.activity).setEditHintContent("请输入型号名称");
        }
    }
}
