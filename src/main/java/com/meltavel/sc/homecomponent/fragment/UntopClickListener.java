/*
 * Handles a tap on iv_untop_btn, which puts the client into the common list. It refuses once the
 * list holds 6 entries. Otherwise it sets the top flag, lets updateCommonList append and save,
 * swaps the row to iv_top_btn, and posts client_list_refresh.
 */
package com.meltavel.sc.homecomponent.fragment;

import android.view.View;

import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;

public class UntopClickListener implements View.OnClickListener {

    private final ClientAdapter adapter;
    private final HomeNewActivity.ClientBean item;
    private final RecyclerViewHolder holder;

    public UntopClickListener(ClientAdapter clientAdapter, HomeNewActivity.ClientBean item, RecyclerViewHolder holder) {
        this.adapter = clientAdapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // With 6 entries the toast shows and nothing changes; with 5 the item becomes the sixth
        // and the fragment then shows 6/6.
        if(((HomeNewActivity) adapter.fragment.getActivity()).getCommonClientBeanList().size() >= 6) {
            ToastUtils.showCenterToast("最多6个常用");
            return ;
        }
        // Set first because updateCommonList appends only when top is true.
        item.setTop(true);
        adapter.updateCommonList(item);
        holder.getImageView(R.id.iv_top_btn).setVisibility(View.VISIBLE);
        holder.getImageView(R.id.iv_untop_btn).setVisibility(View.GONE);
        DataTransmissionProvider.getInstance().sendMessage(new CommonAction("client_list_refresh", null));
    }

}
