/*
 * Runs on the main thread after an upload fails, undoing the upload's busy state and asking the
 * user to retry.
 */
package com.meltavel.sc.workorder.activity.workorder;

import com.meltavel.sc.baselibrary.utils.ToastUtils;

public class ErrorToastTask implements Runnable{
    public final UploadErrorCallback callback;

    public ErrorToastTask(UploadErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Both flags go back to true so the commit button works again, while the bean stays in
        // pendingList for the next commit to retry.
        WorkOrderGovernAcceptActivity.setCanCommit(callback.task.activity,true);
        WorkOrderGovernAcceptActivity.setUploadFinished(callback.task.activity, true);
        ToastUtils.showNormalShortToast("上传文件失败，请稍后重试");
        callback.task.activity.stopLoadDialog();
    }
}
