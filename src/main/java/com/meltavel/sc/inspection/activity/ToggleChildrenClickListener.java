/*
 * Expands or collapses one parent row's child list and switches the toggle text between two string
 * resources. It also sets the row's bottom connector, depending on whether this row is the last
 * parent.
 */
package com.meltavel.sc.inspection.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;

class ToggleChildrenClickListener implements View.OnClickListener {
    private final CategoryAdapter adapter;
    private final RecyclerView childList;
    private final TextView toggleText;
    private final int position;
    /**
     * Kept so the click can reach the same row's view_bottom.
     */
    private final RecyclerViewHolder holder;

    ToggleChildrenClickListener(CategoryAdapter adapter, RecyclerView childList, TextView toggleText, int position, RecyclerViewHolder holder) {

        this.adapter = adapter;
        this.childList = childList;
        this.toggleText = toggleText;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (childList.getVisibility() == View.GONE) {
            childList.setVisibility(View.VISIBLE);
            toggleText.setText(R.string.common_remove);
            // Example with three parents: position 2 is last, so expanding it shows view_bottom
            // and collapsing hides it. Positions 0 and 1 do the reverse.
            if (position == CategoryManageListActivity.getCategoryBean(adapter.activity).getData().size() - 1) {
                holder.getView(R.id.view_bottom).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_bottom).setVisibility(View.INVISIBLE);
            }
        } else {
            childList.setVisibility(View.GONE);
            toggleText.setText(R.string.common_add);
//                    最后一个父分类把底边的虚线去掉
            if (position == CategoryManageListActivity.getCategoryBean(adapter.activity).getData().size() - 1) {
                holder.getView(R.id.view_bottom).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.view_bottom).setVisibility(View.VISIBLE);
            }
        }
    }
}
