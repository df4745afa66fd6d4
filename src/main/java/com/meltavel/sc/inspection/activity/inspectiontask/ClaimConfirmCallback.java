/*
 * Runs when the user confirms claiming a task from the detail button. It first checks the network,
 * then marks a scan as pending on the activity and shows a download progress dialog. It then asks
 * the presenter to fetch the task for offline use and starts loading the task's community area
 * data. Both the activity and the task come from the listener.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.inspection.mvp.presenter.InspectionTaskPresenterIml;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;

public class ClaimConfirmCallback implements ShowAlertDialog.CallInterface {
    public final TaskDetailClickListener listener;

    public ClaimConfirmCallback(TaskDetailClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {
        // With no connection it shows a centered toast and returns before any flag or progress
        // dialog is set, so there is nothing to undo.
        if (!(NetUtils.isConnected(UndertakeInspectionOfflineDetailActivity.getDialogContext(listener.activity)))) {
            ToastUtils.showCenterToast("网络错误，请检查网络设置");
            return;
        }
        //确定认领
        UndertakeInspectionOfflineDetailActivity.setScanPending(listener.activity, true);
        DialogHelper.showProgressMD(listener.activity.getContext(),
                "正在下载，请稍等……");
        ((InspectionTaskPresenterIml) listener.activity.mPresenter).getPatrolTaskOffline(listener.task.getId());
        // Area loading starts right after the offline fetch is requested, without waiting for it,
        // and uses the same task's community id.
        UndertakeInspectionOfflineDetailActivity.callLoadAreaData(listener.activity, listener.task.getCommunityId());
    }
}
