package com.meltavel.sc.ui.ticket.create.mentiondialog;

import com.meltavel.sc.basenetworkframe.bean.app.NewOwerBean;

/**
 * 选择完业主的回调
 */

public interface OnOwnerSelectedListener {
    /**
     * 业主选择回调
     */
    public void onOwnerSelected(NewOwerBean.OwerBean ower);
}
