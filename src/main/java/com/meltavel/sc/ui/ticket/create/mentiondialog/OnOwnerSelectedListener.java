package com.meltavel.sc.ui.ticket.create.mentiondialog;

import com.meltavel.sc.basenetworkframe.bean.app.NewOwerBean;
import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.HouseholderEntity;

/**
 * 选择完业主的回调
 */

public interface OnOwnerSelectedListener {
    /**
     * 业主选择回调
     */
    default void onOwnerSelected(NewOwerBean.OwerBean ower) {
    }

    /** The ticket owner dialog's form: the chosen householder. */
    default void onOwnerSelected(HouseholderEntity householder) {
    }
}
