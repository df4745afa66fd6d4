/*
 * Opens the shared edit dialog in edit mode, prefilled with a child's name and with that child as
 * the target. The activity's setCommitContent then sends an update carrying childId.
 */
package com.meltavel.sc.inspection.activity;

import android.view.View;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceCategoryBean;

class EditChildClickListener implements View.OnClickListener {
    private final ChildCategoryAdapter childAdapter;
    private final int position;
    private final DeviceCategoryBean.DataBean.ChildrenBean child;

    EditChildClickListener(ChildCategoryAdapter childAdapter, int position, DeviceCategoryBean.DataBean.ChildrenBean child) {

        this.childAdapter = childAdapter;
        this.position = position;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        CategoryManageListActivity.setEditMode(childAdapter.adapter.activity, true);
        // Any childIndex other than -1 sends the commit to the child branch. With editMode true
        // only childId is read there, so parentId and parentIndex are left as they were.
        CategoryManageListActivity.setChildIndex(childAdapter.adapter.activity, position);
        CategoryManageListActivity.setChildId(childAdapter.adapter.activity, String.valueOf(child.getId()));
        CategoryManageListActivity.getEditDialog(childAdapter.adapter.activity).createDialog();
        CategoryManageListActivity.getEditDialog(childAdapter.adapter.activity).setContent("\u7f16\u8f91\u5206\u7c7b");
        CategoryManageListActivity.getEditDialog(childAdapter.adapter.activity).setEditContent(child.getName());
    }
}
