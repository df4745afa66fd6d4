/*
 * Shows ticket attachment photos in item_ticket_detals_photo by loading each resource url into
 * ic_photo with Glide, whatever the resource type, and sets no click handling.
 */
package com.meltavel.sc.ui.ticket.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltavel.sc.R;
import com.meltavel.sc.entity.ResourcesEntity;
import com.dralavel.library.base.loadMoreRecycler.BaseViewHolder;
import com.dralavel.library.base.loadMoreRecycler.LoadMoreAdapter;

/**
 * 工单附件详情
 */
public class TicketDealWithAdapter extends LoadMoreAdapter<ResourcesEntity> {
    public TicketDealWithAdapter(Context context) {
        super(context, R.layout.item_ticket_detals_photo);
    }
    @Override
    public void convert(BaseViewHolder holder, ResourcesEntity entity, int position) {
        ImageView imageView = holder.getView(R.id.ic_photo);
        Glide.with(mContext).load(entity.url).into(imageView);
    }
}
