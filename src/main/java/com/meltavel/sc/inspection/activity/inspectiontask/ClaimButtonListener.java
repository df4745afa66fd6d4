/*
 * Handles taps on the single action button of an offline task page, which claims the bound task
 * while it is waiting and opens the QR scanner otherwise. A claim goes through a confirmation
 * dialog and a network check. It then starts the offline task download through the activity's
 * presenter and loads the area data for the task's community.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.inspection.mvp.presenter.InspectionTaskPresenterIml;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;

//认领按钮的点击事件
class ClaimButtonListener implements View.OnClickListener {
    private final InspectionOfflineDetailActivity activity;
    /**
     * The claim-or-scan choice is made from this task's status.
     */
    private final PatrolTaskOfflineDetailRsp.DataBean bean;

    public ClaimButtonListener(InspectionOfflineDetailActivity activity, PatrolTaskOfflineDetailRsp.DataBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        //不是认领按钮就是扫码按钮
        if (BeanEnum.TaskStatusEnum.WAITING.toString().equals(bean.getTaskStatus())) {
            ShowAlertDialog.showCommenDialog(activity, "提示", "确定认领该任务？", "", "取消", "确认", true,
                    new ClaimConfirmCallback());

        } else {
            // The scanner route is opened for a result under request code 201.
            ARouter.getInstance()
                    .build("/app/QrCodeActivity")
                    .navigation(activity, 201);
        }

    }

    private class ClaimConfirmCallback implements ShowAlertDialog.CallInterface {
        @Override
        public void execute() {
            // With no connection the claim stops after a toast, before any flag is set or progress
            // dialog shown.
            if (!NetUtils.isConnected(activity.getAppContext())) {
                ToastUtils.showCenterToast("网络错误，请检查网络设置");
                return;
            }
            // The pending-scan flag is stored on the activity before the download request is
            // issued.
            activity.setPendingScan(true);
            DialogHelper.showProgressMD(activity.getContext(), "正在下载，请稍等……");
            ((InspectionTaskPresenterIml) activity
                    .mPresenter).getPatrolTaskOffline(bean.getId());
            activity.loadAreaData(bean.getCommunityId());

        }
    }
}
