/*
 * Binds one group of workflows as a title holding the group name and a four-column grid of the
 * group's workflows, each cell shown through a new OADetailListItemAdapter. A click on a grid cell
 * goes to this adapter's item child click listener, so callers handle both levels through one
 * listener. The listener receives the inner adapter and the position within the group.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowListRsp;
import com.meltavel.sc.oacomponent.R;

public class OADetailListAdapter extends BaseQuickAdapter<WorkFlowListRsp.DataBean, BaseViewHolder> {
    public OADetailListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, WorkFlowListRsp.DataBean dataBean) {
        TextView item_title_name = helper.getView(R.id.item_title_name);
        RecyclerView rv_item = helper.getView(R.id.rv_item);
        // Groups with a null or empty workflow list get a hidden grid, and their title is not set
        // in that case.
        if (!ArrayUtil.isEmpty(dataBean.getWorkflowList())) {
            rv_item.setVisibility(View.VISIBLE);
            TextUtils.filtNullString(item_title_name, dataBean.getGroupName());

            // A fresh layout manager and inner adapter are created on every bind, so a recycled
            // row never keeps the previous group's items.
            rv_item.setLayoutManager(new GridLayoutManager(mContext, 4));
            OADetailListItemAdapter oaDetailListItemAdapter = new OADetailListItemAdapter(R.layout.oa_detail_list_items_item, dataBean.getWorkflowList());
            rv_item.setAdapter(oaDetailListItemAdapter);

            // Item clicks of the inner grid are forwarded to this adapter's child click listener
            final OnItemChildClickListener onItemChildListener = this.getOnItemChildClickListener();
            oaDetailListItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The outer listener is read when the row is bound. A listener set on this
                    // adapter afterwards only reaches rows bound after that point.
                    onItemChildListener.onItemChildClick(adapter, view, position);
                }
            });
        } else {
            rv_item.setVisibility(View.GONE);
        }
    }
}
