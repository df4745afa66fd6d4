/*
 * Starts a rename of one firm: it flags the activity as editing a firm and opens the edit dialog
 * filled with the current name.
 */
package com.meltavel.sc.inspection.activity;

import android.view.View;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.FirmModelBean;

public class EditFirmClickListener implements View.OnClickListener {
    public final FirmAdapter firmAdapter;
    public final FirmModelBean.DataBean firm;

    public EditFirmClickListener(FirmAdapter firmAdapter, FirmModelBean.DataBean firm) {
        this.firmAdapter = firmAdapter;
        this.firm = firm;
    }

    //编辑厂商
    @Override
    public void onClick(View v) {
        ModelManageListActivity.setEditing(firmAdapter.activity, true);
        // Editing true together with child position -1 makes setCommitContent send updateFirms
        // with this firm's id and the typed name. showUpdateFirms then reloads the whole list.
        ModelManageListActivity.setChildPosition(firmAdapter.activity, -1);
        ModelManageListActivity.setFirmId(firmAdapter.activity, String.valueOf(firm.getId()));
        ModelManageListActivity.getEditDialog(firmAdapter.activity).createDialog();
        ModelManageListActivity.getEditDialog(firmAdapter.activity).setContent("编辑厂商");
        ModelManageListActivity.getEditDialog(firmAdapter.activity).setEditContent(firm.getName());
    }
}
