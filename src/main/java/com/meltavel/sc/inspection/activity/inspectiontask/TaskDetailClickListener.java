/*
 * Click handler for the task detail button. A task in waiting status has to be claimed first, so
 * it asks for confirmation and gives the confirm action to ClaimConfirmCallback. Any other status
 * goes straight to the QR scanning screen with request code 201. The callback reads the activity
 * and task from the listener's fields.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;

public class TaskDetailClickListener implements View.OnClickListener {

    public final PatrolTaskOfflineDetailRsp.DataBean task;
    public final UndertakeInspectionOfflineDetailActivity activity;

    public TaskDetailClickListener(UndertakeInspectionOfflineDetailActivity undertake, PatrolTaskOfflineDetailRsp.DataBean task) {
        this.activity = undertake;
        this.task = task;
    }

    @Override
    public void onClick(View v) {

        // The status is compared against the enum's string form, so a null status falls through to
        // the scan branch.
        if (BeanEnum.TaskStatusEnum.WAITING.toString().equals(task.getTaskStatus())) {

            ShowAlertDialog.showCommenDialog(activity, "提示", "确定认领该任务？", "", "取消", "确认",
                    true, new ClaimConfirmCallback(this));

        } else {
            // 打开扫码界面
            ARouter.getInstance().build("/app/QrCodeActivity").navigation(activity, 201);
        }
    }
}
