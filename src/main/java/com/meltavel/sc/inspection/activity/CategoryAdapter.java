/*
 * Binds one row per parent category and nests a vertical child list inside each row. Each child
 * list gets its own adapter, which reads its children from the activity's category bean at the
 * same index. Edit, delete and expand clicks go to listener objects that hold this adapter.
 * Through it they reach the activity's dialogs and selection fields via its static accessors.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceCategoryBean;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;

import java.util.List;

class CategoryAdapter extends BaseRecyclerAdapter<DeviceCategoryBean.DataBean> {
    /**
     * Owning activity. The listeners and the child adapter go through it to reach the shared
     * dialogs, the typeface and the category bean.
     */
    final CategoryManageListActivity activity;

    public CategoryAdapter(CategoryManageListActivity activity, Context context, List<DeviceCategoryBean.DataBean> mList) {
        super(context, mList);
        this.activity = activity;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.inspection_item_device_category;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final DeviceCategoryBean.DataBean model) {
        final TextView expand = holder.getTextView(R.id.tv_category_left);
        holder.getTextView(R.id.tv_category_name).setText(model.getName());
        holder.getTextView(R.id.tv_category_left).setTypeface(CategoryManageListActivity.getTitleIconfont(activity));
        holder.getTextView(R.id.tv_category_edit).setTypeface(CategoryManageListActivity.getParentEditIconfont(activity));
        holder.getTextView(R.id.tv_category_delete).setTypeface(CategoryManageListActivity.getParentDeleteIconfont(activity));
        // Only the first parent hides the top connector view, so no line is drawn above the first
        // row.
        if (position == 0) {
            holder.getView(R.id.view_top).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.view_top).setVisibility(View.VISIBLE);
        }
        holder.getTextView(R.id.tv_category_edit).setOnClickListener(new EditParentClickListener(this, model));
        holder.getTextView(R.id.tv_category_delete).setOnClickListener(new DeleteParentClickListener(this, model, position));

        // Each bind resets the child list to GONE and hides the bottom view, so a recycled holder
        // never keeps another row's expanded state.
        final RecyclerView childList = (RecyclerView) holder.getView(R.id.rv_category_child);
        holder.getTextView(R.id.tv_category_left).setOnClickListener(new ToggleChildrenClickListener(this, childList, expand, position, holder));
        childList.setLayoutManager(new LinearLayoutManager(CategoryManageListActivity.getActivityContext(activity), RecyclerView.VERTICAL, false));
        childList.setHasFixedSize(true);
        childList.setVisibility(View.GONE);
        holder.getView(R.id.view_bottom).setVisibility(View.INVISIBLE);
        // Children are read from the activity's bean by position rather than from model. This
        // matches because the activity builds this adapter over that same bean's data list.
        ChildCategoryAdapter adapter = new ChildCategoryAdapter(this, CategoryManageListActivity.getActivityContext(activity), CategoryManageListActivity.getCategoryBean(activity).getData().get(position).getChildren(), model, position);
        childList.setAdapter(adapter);
    }
}
