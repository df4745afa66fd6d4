/*
 * Renders each MineBean.BigDataListBean as a titled card that holds a nested three-column grid of
 * its GroupAppsBean entries, drawn by BigDataItemListAdapter. A tap on a grid cell is passed to
 * this adapter's item-child click listener along with the nested adapter and the cell's position
 * inside that card, not the card's own position.
 */
package com.meltavel.sc.homecomponent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.homecomponent.R;

public class BigDataFragmentAdapter extends BaseQuickAdapter<MineBean.BigDataListBean, BaseViewHolder> {
    public BigDataFragmentAdapter(Context context) {
        super(com.meltavel.sc.homecomponent.R.layout.home_fragment_big_data_item);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, Utils.dp2px(context, 22f), false);

    }

    @Override
    public void convert(BaseViewHolder helper, MineBean.BigDataListBean item) {

        RecyclerView rv_list = helper.getView(R.id.rv_list);
        // A new layout manager and a new nested adapter are created on every bind, so a recycled
        // card loses its old grid and shows only the current item's list.
        rv_list.setLayoutManager(new GridLayoutManager(mContext, 3));
        BaseQuickAdapter<MineBean.GroupAppsBean, BaseViewHolder> adapter = new BigDataItemListAdapter();
        rv_list.setAdapter(adapter);
        TextView tv_item_title = helper.getView(R.id.tv_item_title);
        adapter.setNewData(item.getList());
        tv_item_title.setText(item.getDescribe());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                       if(getOnItemChildClickListener()!=null){
                           // The adapter passed here is the nested grid adapter, so the listener
                           // must read the clicked entry from that adapter's data.
                           getOnItemChildClickListener().onItemChildClick(adapter, view, position);
                       }
            }
        });


    }

}
