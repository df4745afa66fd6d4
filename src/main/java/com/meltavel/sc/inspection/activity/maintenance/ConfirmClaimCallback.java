/*
 * Runs when the user confirms claiming an offline task. When the device is online it sets the
 * detail activity's pendingScan flag, shows a download progress dialog, asks the presenter for the
 * task's offline data by task id and requests area data for the task's community. When offline it
 * only shows a network-error toast.
 */
package com.meltavel.sc.inspection.activity.maintenance;

import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.inspection.mvp.presenter.MainTenanceTaskPresenterIml;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;

public class ConfirmClaimCallback implements ShowAlertDialog.CallInterface{

    public final OfflineTaskClickListener listener;

    /**
     * The listener supplies both the detail activity and the task being claimed.
     */
    public ConfirmClaimCallback(OfflineTaskClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {
        if(NetUtils.isConnected(listener.activity.getContext())) {
            listener.activity.pendingScan = true;
            DialogHelper.showProgressMD(listener.activity.getContext(), "正在下载，请稍等……");
            ((MainTenanceTaskPresenterIml) listener.activity.mPresenter).getPatrolTaskOffline(listener.dataBean.getId());
            listener.activity.requestAreaData(listener.dataBean.getCommunityId());
        } else {
            ToastUtils.showCenterToast("网络错误，请检查网络设置");
        }
    }
}
