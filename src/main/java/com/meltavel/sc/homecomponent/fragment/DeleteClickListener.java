/*
 * Handles a tap on a row's delete button, undoing what AddClickListener does. The client is marked
 * not added, the added cache is re-saved without it, and it is dropped from the common list if
 * present. The row is then restyled in place to the gray, not-added look before a
 * client_list_refresh event updates the fragment's count.
 */
package com.meltavel.sc.homecomponent.fragment;

import android.view.View;

import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;

public class DeleteClickListener implements View.OnClickListener  {

    private final ClientAdapter adapter;
    private final HomeNewActivity.ClientBean item;
    private final RecyclerViewHolder holder;

    public DeleteClickListener(ClientAdapter clientAdapter, HomeNewActivity.ClientBean item, RecyclerViewHolder holder) {
        this.adapter = clientAdapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Cleared before saveAddAppCache so the rebuilt list leaves this client out.
        item.setAdd(false);
        adapter.saveAddAppCache();
        // Top is cleared first because updateCommonList removes only when top is false; left true,
        // a pinned client would be appended to the common list again.
        item.setTop(false);
        adapter.updateCommonList(item);
        holder.getImageView(R.id.iv_top_btn).setVisibility(View.GONE);
        holder.getImageView(R.id.iv_untop_btn).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_option_btn_delete).setVisibility(View.GONE);
        holder.getView(R.id.ll_option_btn_add).setVisibility(View.VISIBLE);
        holder.getTextView(R.id.tv_client_name).setTextColor(adapter.fragment.getResources().getColor(R.color.common_color_gray_33));
        holder.getTextView(R.id.tv_client_desc).setTextColor(adapter.fragment.getResources().getColor(R.color.common_color_gray_99));
        DataTransmissionProvider.getInstance().sendMessage(new CommonAction("client_list_refresh", null));
    }
}
