/*
 * Handles the reply to one upload started by StatementUploadTask, first re-enabling uploads. A
 * success stores the returned URL on the bean and moves the bean from pending to uploaded images.
 * A failure re-enables commit, shows the server's message and closes the loading dialog.
 */
package com.meltavel.sc.workorder.activity.workorder;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.componentservice.utils.ChooseImageUtils;

import rx.functions.Action1;

public class StatementUploadSuccessCallback implements Action1<BaseCommonStringBean> {
    public final StatementUploadTask task;

    public StatementUploadSuccessCallback(StatementUploadTask task) {
        this.task = task;
    }

    @Override
    public void call(BaseCommonStringBean result) {
        task.activity.setCanUpload(true);
        if (result.isSuccess()) {
            task.bean.setUrl(result.getData());
            task.activity.getUploadedImages().add(task.bean);
            ChooseImageUtils.removeListItem(task.activity.getPendingImages(), task.bean);
            // uploadSuccess is true only when commit started this upload, so calling commit again
            // makes it go on with the next pending item.
            if (task.uploadSuccess) {
                task.activity.commit();
            }
        } else {
            //上传失败
            task.activity.setCanCommit(true);
            task.activity.showToast(result.getErrorMsg());
            task.activity.stopLoadDialog();
            if (!task.uploadSuccess) {
                task.activity.getPendingImages().add(task.bean);
            }
        }
    }
}
