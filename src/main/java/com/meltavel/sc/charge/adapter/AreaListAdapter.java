/*
 * Lists areas as rows, each showing the area name and holding a nested three-column grid of
 * floors. Each bind gives its row a new AreaItemAdapter over the current floor list, but the grid
 * gets that adapter only when the row header is clicked, right after the area id is reported
 * through ItemClickCallBack.
 */
package com.meltavel.sc.charge.adapter;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.meltavel.sc.basenetworkframe.bean.chargecomponent.AreaListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.FloorHoseBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;

import java.util.List;

public class AreaListAdapter extends BaseRecyclerAdapter<AreaListBean.ListDataBean> {
    /**
     * Floor list shared by every row's grid adapter; it is read during each bind, so rows bound
     * before it is set get the value it held then.
     */
    private List<FloorHoseBean.ListDataBean> mFloorList;

    public AreaListAdapter(Context ctx, List<AreaListBean.ListDataBean> list) {
        super(ctx, list);
    }

    public void setmFloorList(List<FloorHoseBean.ListDataBean> mFloorList) {
        this.mFloorList = mFloorList;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.charge_group_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, final AreaListBean.ListDataBean item) {
        holder.getTextView(R.id.tv_name).setText(item.getAreaName());
        final RecyclerView item_recyclerView = ((RecyclerView) holder.getView(R.id.item_recyclerView));
        // Runs on every bind, so a recycled holder gets a new three-column layout manager and a
        // new grid adapter each time it shows an area.
        item_recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        final AreaItemAdapter areaItemAdapter = new AreaItemAdapter(mContext, mFloorList);
        holder.getView(R.id.rl_areaInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback fires before the grid is attached; if no callback was set, this
                // call throws NullPointerException and the grid is never shown.
                itemClickCallBack.onItemClick(item.getAreaId());
                item_recyclerView.setAdapter(areaItemAdapter);
            }
        });
        areaItemAdapter.notifyDataSetChanged();
    }

    public void setItemClickCallBack(ItemClickCallBack itemClickCallBack) {
        this.itemClickCallBack = itemClickCallBack;
    }

    private ItemClickCallBack itemClickCallBack;

    public interface ItemClickCallBack {
        void onItemClick(int areaId);
    }


}
