/*
 * Binds one parent's children. The last entry is the appended add row: it gets another text color
 * and its edit and delete icons are hidden. Every row gets edit, delete and add listeners. These
 * hold this adapter so they can reach the parent position, the parent bean and the activity.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.view.View;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceCategoryBean;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;

import java.util.List;

public class ChildCategoryAdapter extends BaseRecyclerAdapter<DeviceCategoryBean.DataBean.ChildrenBean> {
    final CategoryAdapter adapter;
    /**
     * The parent bean whose children list is shown. Its size decides which position is the add
     * row.
     */
    final DeviceCategoryBean.DataBean category;
    /**
     * The parent's index in the activity's data. Delete and add clicks store it as parentIndex.
     */
    final int parentPosition;

    public ChildCategoryAdapter(CategoryAdapter adapter, Context context, List<DeviceCategoryBean.DataBean.ChildrenBean> mList, DeviceCategoryBean.DataBean category, int position) {
        super(context, mList);
        this.adapter = adapter;
        this.category = category;
        this.parentPosition = position;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.inspection_item_child_category;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final DeviceCategoryBean.DataBean.ChildrenBean model) {
        holder.getTextView(R.id.tv_category_edit).setTypeface(CategoryManageListActivity.getChildEditIconfont(adapter.activity));
        holder.getTextView(R.id.tv_category_delete).setTypeface(CategoryManageListActivity.getChildDeleteIconfont(adapter.activity));
        holder.getTextView(R.id.tv_category_child).setText(model.getName());
        // 最后一项是“新增子分类”入口
        if (position == category.getChildren().size() - 1) {
            holder.getTextView(R.id.tv_category_child).setTextColor(adapter.activity.getResources().getColor(R.color.common_color_34));
            holder.getTextView(R.id.tv_category_edit).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_category_delete).setVisibility(View.GONE);
            // Under the last parent the view_button connector is hidden, so no line runs past the
            // end of the whole list.
            if (parentPosition == CategoryManageListActivity.getCategoryBean(adapter.activity).getData().size() - 1) {
                holder.getView(R.id.view_button).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.view_button).setVisibility(View.VISIBLE);
            }
        } else {
            holder.getTextView(R.id.tv_category_child).setTextColor(adapter.activity.getResources().getColor(R.color.common_color_gray_66));
            // Visibility is set in both branches because holders are recycled. A real child bound
            // into a holder last used by the add row would otherwise keep its icons hidden.
            holder.getTextView(R.id.tv_category_edit).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_category_delete).setVisibility(View.VISIBLE);
            holder.getView(R.id.view).setVisibility(View.VISIBLE);
        }
        // All three listeners go on every row. The add listener ignores rows that are not last,
        // and the add row's edit and delete icons are GONE, so they cannot be clicked.
        holder.getTextView(R.id.tv_category_edit).setOnClickListener(new EditChildClickListener(this, position, model));
        holder.getTextView(R.id.tv_category_delete).setOnClickListener(new DeleteChildClickListener(this, model, position));
        holder.getTextView(R.id.tv_category_child).setOnClickListener(new AddChildClickListener(this, position));
    }
}
