/*
 * Opens the shared edit dialog prefilled with a parent's name and marks that parent as the rename
 * target.
 */
package com.meltavel.sc.inspection.activity;

import android.view.View;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceCategoryBean;

class EditParentClickListener implements View.OnClickListener {
    private final CategoryAdapter adapter;
    private final DeviceCategoryBean.DataBean category;

    EditParentClickListener(CategoryAdapter adapter, DeviceCategoryBean.DataBean category) {

        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        CategoryManageListActivity.setEditMode(adapter.activity, true);
        // With editMode true, childIndex -1 makes setCommitContent send an update using parentId,
        // even if a previous child action left another index.
        CategoryManageListActivity.setChildIndex(adapter.activity, -1);
        CategoryManageListActivity.setParentId(adapter.activity, String.valueOf(category.getId()));
        CategoryManageListActivity.getEditDialog(adapter.activity).createDialog();
        CategoryManageListActivity.getEditDialog(adapter.activity).setContent("\u7f16\u8f91\u5206\u7c7b");
        CategoryManageListActivity.getEditDialog(adapter.activity).setEditContent(category.getName());
    }
}
