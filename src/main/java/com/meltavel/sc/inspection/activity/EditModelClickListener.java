/*
 * Starts a rename of one model row. It flags the activity as editing, stores the row's position
 * and model id, and opens the edit dialog filled with the model name.
 */
package com.meltavel.sc.inspection.activity;

import android.view.View;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.FirmModelBean;

public class EditModelClickListener implements View.OnClickListener {
    public final ModelAdapter modelAdapter;
    public final int position;
    public final FirmModelBean.ChildBean child;

    public EditModelClickListener(ModelAdapter modelAdapter, int position, FirmModelBean.ChildBean child) {
        this.modelAdapter = modelAdapter;
        this.position = position;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        ModelManageListActivity.setEditing(modelAdapter.firmAdapter.activity,true);
        // Any non-negative position sends the commit down the model branch, where editing true
        // calls updateModel with modelId. The exact position is not read on that path, because
        // showUpdateModel reloads the list.
        ModelManageListActivity.setChildPosition(modelAdapter.firmAdapter.activity,position);
        ModelManageListActivity.setModelId(modelAdapter.firmAdapter.activity, String.valueOf(child.getId()));
        ModelManageListActivity.getEditDialog(modelAdapter.firmAdapter.activity).createDialog();
        ModelManageListActivity.getEditDialog(modelAdapter.firmAdapter.activity).setContent("编辑型号");
        ModelManageListActivity.getEditDialog(modelAdapter.firmAdapter.activity).setEditContent(child.getName());
    }
}
