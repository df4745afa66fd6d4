/*
 * Records a child as the delete target, then opens the shared confirm dialog. The request itself
 * is sent from the activity's confirmCashClick.
 */
package com.meltavel.sc.inspection.activity;

import android.view.View;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceCategoryBean;

class DeleteChildClickListener implements View.OnClickListener {
    private final ChildCategoryAdapter childAdapter;
    private final DeviceCategoryBean.DataBean.ChildrenBean child;
    private final int position;

    DeleteChildClickListener(ChildCategoryAdapter childAdapter, DeviceCategoryBean.DataBean.ChildrenBean child, int position) {

        this.childAdapter = childAdapter;
        this.child = child;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CategoryManageListActivity.setChildId(childAdapter.adapter.activity, String.valueOf(child.getId()));
        // Both indexes are kept so showDeleteCategory can remove the right child locally after the
        // server confirms. A child position is 0 or more, so it is not taken for the parent marker
        // -1.
        CategoryManageListActivity.setParentIndex(childAdapter.adapter.activity, childAdapter.parentPosition);
        CategoryManageListActivity.setChildIndex(childAdapter.adapter.activity, position);
        CategoryManageListActivity.getConfirmDialog(childAdapter.adapter.activity).creataDialog();
        CategoryManageListActivity.getConfirmDialog(childAdapter.adapter.activity).setContent("\u662f\u5426\u786e\u8ba4\u5220\u9664\u8be5\u5b50\u5206\u7c7b\uff1f");
    }
}
