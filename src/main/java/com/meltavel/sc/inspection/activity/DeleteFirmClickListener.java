/*
 * Opens the delete confirmation for one firm row after storing the firm's id and its list position
 * on the activity, where confirmCashClick and showDeleteFirms read them.
 */
package com.meltavel.sc.inspection.activity;

import android.view.View;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.FirmModelBean;

public class DeleteFirmClickListener implements View.OnClickListener {
    public final FirmAdapter firmAdapter;
    public final FirmModelBean.DataBean firm;
    public final int position;

    public DeleteFirmClickListener(FirmAdapter firmAdapter, FirmModelBean.DataBean firm, int position) {
        this.firmAdapter = firmAdapter;
        this.firm = firm;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ModelManageListActivity.setFirmId(firmAdapter.activity, String.valueOf(firm.getId()));
        ModelManageListActivity.setFirmPosition(firmAdapter.activity, position);
        // A child position of -1 marks the pending delete as a firm. The confirm callback then
        // calls deleteFirms, and the result removes the whole firm entry.
        ModelManageListActivity.setChildPosition(firmAdapter.activity, -1);
        ModelManageListActivity.getConfirmDialog(firmAdapter.activity).creataDialog();
        ModelManageListActivity.getConfirmDialog(firmAdapter.activity).setContent("是否确认删除该厂商？");
    }
}
