/*
 * Opens the edit dialog to create a new child category when the last row of a child list is
 * clicked. Clicks on any other child row do nothing.
 */
package com.meltavel.sc.inspection.activity;

import android.view.View;

class AddChildClickListener implements View.OnClickListener {
    private final ChildCategoryAdapter childAdapter;
    private final int position;

    AddChildClickListener(ChildCategoryAdapter childAdapter, int position) {

        this.childAdapter = childAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only the trailing entry passes this check, because the activity appends it after each
        // parent's real children.
        if (position == childAdapter.category.getChildren().size() - 1) {
            CategoryManageListActivity.setEditMode(childAdapter.adapter.activity, false);
            CategoryManageListActivity.setParentIndex(childAdapter.adapter.activity, childAdapter.parentPosition);
            // With editMode false, any childIndex other than -1 (here 0) sends the dialog's commit
            // into the child-create branch, which uses parentId as the new child's parent.
            CategoryManageListActivity.setChildIndex(childAdapter.adapter.activity, 0);
            CategoryManageListActivity.setParentId(childAdapter.adapter.activity, String.valueOf(childAdapter.category.getId()));
            CategoryManageListActivity.getEditDialog(childAdapter.adapter.activity).createDialog();
            CategoryManageListActivity.getEditDialog(childAdapter.adapter.activity).setContent("\u65b0\u589e\u5b50\u5206\u7c7b");
            CategoryManageListActivity.getEditDialog(childAdapter.adapter.activity).setEditHintContent("\u8bf7\u8f93\u5165\u5b50\u5206\u7c7b\u540d\u79f0");
        }
    }
}
