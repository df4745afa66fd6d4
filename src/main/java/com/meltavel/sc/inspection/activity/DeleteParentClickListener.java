/*
 * Records a parent as the delete target and opens the confirm dialog. On confirm the activity
 * sends parentId, and after success it removes the entry at parentIndex.
 */
package com.meltavel.sc.inspection.activity;

import android.view.View;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceCategoryBean;

class DeleteParentClickListener implements View.OnClickListener {
    private final CategoryAdapter adapter;
    private final DeviceCategoryBean.DataBean category;
    private final int position;

    DeleteParentClickListener(CategoryAdapter adapter, DeviceCategoryBean.DataBean category, int position) {

        this.adapter = adapter;
        this.category = category;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CategoryManageListActivity.setParentId(adapter.activity, String.valueOf(category.getId()));
        CategoryManageListActivity.setParentIndex(adapter.activity, position);
        // -1 marks a parent target, so confirmCashClick sends parentId and showDeleteCategory
        // removes the whole parent entry.
        CategoryManageListActivity.setChildIndex(adapter.activity, -1);
        CategoryManageListActivity.getConfirmDialog(adapter.activity).creataDialog();
        CategoryManageListActivity.getConfirmDialog(adapter.activity).setContent("\u662f\u5426\u786e\u8ba4\u5220\u9664\u8be5\u5206\u7c7b\uff1f");
    }
}
