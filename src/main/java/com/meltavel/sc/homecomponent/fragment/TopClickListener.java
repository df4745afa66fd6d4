/*
 * Handles a tap on iv_top_btn, shown only for a client in the common list. It clears the top flag,
 * lets updateCommonList remove the client by id and re-save the common cache, swaps the row to
 * show iv_untop_btn, and posts client_list_refresh so the count drops. The added cache is left
 * alone.
 */
package com.meltavel.sc.homecomponent.fragment;

import android.view.View;

import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;

public class TopClickListener implements View.OnClickListener {

    private final ClientAdapter adapter;
    private final HomeNewActivity.ClientBean item;
    private final RecyclerViewHolder holder;

    public TopClickListener(ClientAdapter clientAdapter, HomeNewActivity.ClientBean item, RecyclerViewHolder holder) {
        this.adapter = clientAdapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Must precede updateCommonList, which picks removal or appending from this flag.
        item.setTop(false);
        adapter.updateCommonList(item);
        holder.getImageView(R.id.iv_top_btn).setVisibility(View.GONE);
        holder.getImageView(R.id.iv_untop_btn).setVisibility(View.VISIBLE);
        DataTransmissionProvider.getInstance().sendMessage(new CommonAction("client_list_refresh", null));
    }
}
