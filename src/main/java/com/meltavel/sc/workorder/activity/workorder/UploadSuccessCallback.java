package com.meltavel.sc.workorder.activity.workorder;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.componentservice.utils.ChooseImageUtils;

import rx.functions.Action1;

/**
 * Handles the server reply: stores the returned URL and moves the bean from pending to uploaded.
 * A refused reply shows the server's message and closes the loading dialog.
 */
public class UploadSuccessCallback implements Action1<BaseCommonStringBean> {

    public final UploadTask task;

    public UploadSuccessCallback(UploadTask task) {
        this.task = task;
    }

    @Override
    public void call(BaseCommonStringBean baseCommonBean) {
        // Cleared on every reply, including a failed one, so the commit button works again.
        WorkOrderGovernAcceptActivity.setUploadFinished(task.activity,true);
        if (baseCommonBean.isSuccess()) {
            task.bean.setUrl(baseCommonBean.getData());
            WorkOrderGovernAcceptActivity.getUploadedList(task.activity).add(task.bean);
            ChooseImageUtils.removeListItem(WorkOrderGovernAcceptActivity.getPendingList(task.activity),task.bean);
            // During commit, continue the chain with the next missing upload or the final submit.
            if (task.commitNext) {
                task.activity.commit();
            }
        } else {
            WorkOrderGovernAcceptActivity.setCanCommit(task.activity,true);
            task.activity.showToast(baseCommonBean.getErrorMsg());
            task.activity.stopLoadDialog();
            // A failed background upload stays queued so commit sends it again later.
            if (!task.commitNext) {
                WorkOrderGovernAcceptActivity.getPendingList(task.activity).add(task.bean);
            }
        }
    }

}
