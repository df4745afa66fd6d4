/*
 * Fills one grid cell per GroupAppsBean with the entry's name and loads its icon through Glide
 * into the cell's image view.
 */
package com.meltavel.sc.homecomponent.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;

public class BigDataItemListAdapter extends BaseQuickAdapter<MineBean.GroupAppsBean, BaseViewHolder> {
    public BigDataItemListAdapter() {
        super(com.meltavel.sc.homecomponent.R.layout.home_big_data_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, MineBean.GroupAppsBean item) {
        TextView tv_name = helper.getView(com.meltavel.sc.homecomponent.R.id.tv_name);
        ImageView iv_icon = helper.getView(com.meltavel.sc.homecomponent.R.id.iv_icon);
        tv_name.setText(item.getName());
        // Glide.with(mContext) ties the request to that context's lifecycle, and asBitmap decodes
        // the icon as a still bitmap.
        Glide.with(mContext).load(item.getIcon())
                .asBitmap().into(iv_icon);
    }
}
