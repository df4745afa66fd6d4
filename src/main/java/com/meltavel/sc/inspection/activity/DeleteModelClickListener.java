/*
 * Opens the delete confirmation for one model row after storing on the activity the model id, the
 * position of its firm and its own position.
 */
package com.meltavel.sc.inspection.activity;

import android.view.View;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.FirmModelBean;

public class DeleteModelClickListener implements View.OnClickListener {
    public final ModelAdapter modelAdapter;
    public final FirmModelBean.ChildBean child;
    public final int position;

    public DeleteModelClickListener(ModelAdapter modelAdapter, FirmModelBean.ChildBean child, int position) {
        this.modelAdapter = modelAdapter;
        this.child = child;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ModelManageListActivity.setModelId(modelAdapter.firmAdapter.activity, String.valueOf(child.getId()));
        ModelManageListActivity.setFirmPosition(modelAdapter.firmAdapter.activity, modelAdapter.firmPosition);
        // A non-negative child position routes confirmCashClick to deleteModel. The delete result
        // then removes entry childPosition from the model list of firm firmPosition, so both
        // positions must match this row.
        ModelManageListActivity.setChildPosition(modelAdapter.firmAdapter.activity, position);
        ModelManageListActivity.getConfirmDialog(modelAdapter.firmAdapter.activity).creataDialog();
        ModelManageListActivity.getConfirmDialog(modelAdapter.firmAdapter.activity).setContent("是否确认删除该型号？");
    }
}
