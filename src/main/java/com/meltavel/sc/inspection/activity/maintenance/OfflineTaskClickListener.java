/*
 * Handles a click on an offline task. A task whose status string equals the WAITING enum's text
 * gets a claim confirmation dialog wired to ConfirmClaimCallback, which takes this listener to
 * reach the activity and task. Any other task opens the QR code route for a result with request
 * code 201.
 */
package com.meltavel.sc.inspection.activity.maintenance;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;

/**
 * 待认领任务先弹窗确认认领，否则跳转扫码页面
 */
public class OfflineTaskClickListener implements View.OnClickListener {
    public final MainTenanceOfflineDetailActivity activity;
    public final PatrolTaskOfflineDetailRsp.DataBean dataBean;

    public OfflineTaskClickListener(MainTenanceOfflineDetailActivity activity, PatrolTaskOfflineDetailRsp.DataBean dataBean) {
        this.activity = activity;
        this.dataBean = dataBean;
    }
    @Override
    public void onClick(View v) {
        if(BeanEnum.TaskStatusEnum.WAITING.toString().equals(dataBean.getTaskStatus())) {
            ShowAlertDialog.showCommenDialog(activity, "提示", "确定认领该任务？","", "取消", "确认", true, new ConfirmClaimCallback(this));
        } else {
            ARouter.getInstance().build("/app/QrCodeActivity").navigation(activity, 201);
        }
    }


}
