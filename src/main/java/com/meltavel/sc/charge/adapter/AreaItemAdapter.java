/*
 * Recycler adapter that shows each entry of a FloorHoseBean list as one grid cell, writing only
 * its floor number into the cell's text view. Every position uses the same layout whatever its
 * view type, and AreaListAdapter creates one of these per area row.
 */
package com.meltavel.sc.charge.adapter;

import android.content.Context;

import com.meltavel.sc.basenetworkframe.bean.chargecomponent.FloorHoseBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;

import java.util.List;

public class AreaItemAdapter extends BaseRecyclerAdapter<FloorHoseBean.ListDataBean> {

    public AreaItemAdapter(Context ctx, List<FloorHoseBean.ListDataBean> list) {
        super(ctx, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.charge_item_addtab_grid;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, final FloorHoseBean.ListDataBean item) {
        holder.getTextView(R.id.tv_floorName).setText(item.getFloorNo());

    }

}
