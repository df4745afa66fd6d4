/*
 * Runs the same claim flow when it is started from a task item. Besides the scan-pending flag, it
 * records on the activity that a locate step is pending and which item index started it. It then
 * shows the download progress and requests the offline task plus its area data. The task is read
 * from the activity at call time rather than held here.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;

public class ClaimTaskConfirmCallback implements ShowAlertDialog.CallInterface {
    public final int item;
    public final TaskItemClickHandler handler;

    public ClaimTaskConfirmCallback(TaskItemClickHandler handler, int item) {
        this.handler = handler;
        this.item = item;
    }

    @Override
    public void execute() {
        // When offline it returns early with a toast, leaving all three flags unchanged.
        if (!(NetUtils.isConnected(UndertakeInspectionOfflineDetailActivity.getNetCheckContext(handler.activity)))) {
            ToastUtils.showCenterToast("网络错误，请检查网络设置");
            return;
        }
        UndertakeInspectionOfflineDetailActivity.setScanPending(handler.activity, true);
        UndertakeInspectionOfflineDetailActivity.setLocatePending(handler.activity, true);
        // The index is stored exactly as the handler passed it in and is not range-checked here.
        UndertakeInspectionOfflineDetailActivity.setLocateItemIndex(handler.activity, item);
        DialogHelper.showProgressMD(handler.activity.getContext(),
                "正在下载，请稍等……");
        // The offline fetch and the area load both read the task from the activity, so they use
        // whatever task the activity holds right now.
        handler.activity.mPresenter.getPatrolTaskOffline(UndertakeInspectionOfflineDetailActivity.getTask(handler.activity).getId());
        UndertakeInspectionOfflineDetailActivity.callLoadAreaData(handler.activity,
                UndertakeInspectionOfflineDetailActivity.getTask(handler.activity).getCommunityId());
    }
}
