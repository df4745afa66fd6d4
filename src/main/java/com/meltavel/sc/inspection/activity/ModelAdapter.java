/*
 * Binds one firm's models, whose last entry is the add placeholder, into rows nested inside a firm
 * row. Regular rows show the name with edit and delete buttons. The placeholder row shows only its
 * name, in another colour. Each row gets edit, delete and add listeners holding this adapter,
 * which gives them the firm, its position and the activity.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.view.View;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.FirmModelBean;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;

import java.util.List;

public class ModelAdapter extends BaseRecyclerAdapter<FirmModelBean.ChildBean> {

    public final FirmAdapter firmAdapter;
    public final FirmModelBean.DataBean firm;
    /**
     * Index of the owning firm in the activity's data; the delete and add listeners store it as
     * the activity's firmPosition.
     */
    public final int firmPosition;

    public ModelAdapter(FirmAdapter firmAdapter, Context context, List<FirmModelBean.ChildBean> categories, FirmModelBean.DataBean firm, int firmPosition) {
        super(context, categories);
        this.firmAdapter = firmAdapter;
        this.firm = firm;
        this.firmPosition = firmPosition;
    }

    @Override
    public int getItemLayoutId(int i) {

        return R.layout.inspection_item_child_category;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final FirmModelBean.ChildBean categoryChild) {

        holder.getTextView(R.id.tv_category_edit).setTypeface(ModelManageListActivity.getChildEditIconFont(firmAdapter.activity));

        holder.getTextView(R.id.tv_category_delete).setTypeface(ModelManageListActivity.getChildDeleteIconFont(firmAdapter.activity));

        holder.getTextView(R.id.tv_category_child).setText(categoryChild.getName());
        // Uses the same last-entry test as AddModelClickListener. Example: three models plus the
        // placeholder give size 4, and only position 3 takes this branch.
        if (position == firm.getModel_list().size() - 1) {
            holder.getTextView(R.id.tv_category_child).setTextColor(firmAdapter.activity.getResources().getColor(R.color.common_color_34));
            holder.getTextView(R.id.tv_category_edit).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_category_delete).setVisibility(View.GONE);
            // Under the placeholder, view_button is hidden for the last firm and shown for every
            // other firm.
            if (firmPosition == ModelManageListActivity.getFirmModel(firmAdapter.activity).getData().size() - 1) {
                holder.getView(R.id.view_button).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.view_button).setVisibility(View.VISIBLE);
            }
        } else {
            holder.getTextView(R.id.tv_category_child).setTextColor(firmAdapter.activity.getResources().getColor(R.color.common_color_gray_66));
            holder.getTextView(R.id.tv_category_edit).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_category_delete).setVisibility(View.VISIBLE);
            holder.getView(R.id.view).setVisibility(View.VISIBLE);
        }


        // All three listeners are attached on every row. The add listener ignores taps on any row
        // but the placeholder, and the placeholder's edit and delete buttons are GONE.
        holder.getTextView(R.id.tv_category_edit).setOnClickListener(new EditModelClickListener(this, position, categoryChild));

        holder.getTextView(R.id.tv_category_delete).setOnClickListener(new DeleteModelClickListener(this, categoryChild, position));

        holder.getTextView(R.id.tv_category_child).setOnClickListener(new AddModelClickListener(this, position, categoryChild));
    }
}
