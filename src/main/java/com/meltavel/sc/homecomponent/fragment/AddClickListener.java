/*
 * Handles a tap on a row's add button. It marks the bound client as added and re-saves the added
 * cache. It then drops the client from the common list if it is there, restyles the row in place
 * to the added look, and posts client_list_refresh so the fragment redraws its count.
 */
package com.meltavel.sc.homecomponent.fragment;

import android.view.View;

import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;

public class AddClickListener implements View.OnClickListener {

    private final ClientAdapter adapter;
    private final HomeNewActivity.ClientBean item;
    private final RecyclerViewHolder holder;

    public AddClickListener(ClientAdapter clientAdapter, HomeNewActivity.ClientBean item, RecyclerViewHolder holder) {
        this.adapter = clientAdapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The flag must be set before saveAddAppCache, which rebuilds the saved set by reading
        // isAdd from the activity's client list.
        item.setAdd(true);
        adapter.saveAddAppCache();
        item.setTop(false);//默认为 点击添加 未被置顶
        // With top now false, updateCommonList removes any common entry with the same client id
        // and re-saves that cache; nothing is saved if none matches.
        adapter.updateCommonList(item);
        holder.getImageView(R.id.iv_top_btn).setVisibility(View.GONE);
        holder.getImageView(R.id.iv_untop_btn).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_option_btn_delete).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_option_btn_add).setVisibility(View.GONE);
        holder.getTextView(R.id.tv_client_name).setTextColor(adapter.fragment.getResources().getColor(R.color.common_color_3276E5));
        holder.getTextView(R.id.tv_client_desc).setTextColor(adapter.fragment.getResources().getColor(R.color.common_color_3276E5));
        DataTransmissionProvider.getInstance().sendMessage(new CommonAction("client_list_refresh", null));
    }
}
