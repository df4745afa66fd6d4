/*
 * Shows task attachments in item_task_image. Image resources load their url, and every other
 * resource type loads its thumbnails and shows the video tag overlay.
 */
package com.meltavel.sc.ui.ticket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltavel.sc.R;
import com.meltavel.sc.entity.ResourcesEntity;
import com.dralavel.library.base.loadMoreRecycler.BaseViewHolder;
import com.dralavel.library.base.loadMoreRecycler.LoadMoreAdapter;

import java.util.ArrayList;

public class TaskImageAdapter extends LoadMoreAdapter<ResourcesEntity> {

    public TaskImageAdapter(Context context) {
        super(context,R.layout.item_task_image);
    }

    @Override
    public void convert(BaseViewHolder holder, final ResourcesEntity entity, int position) {
        final ArrayList<String> images = new ArrayList<String>();
        ImageView taskImage = holder.getView(R.id.iv_task_image);
        ImageView videoTag= holder.getView(R.id.iv_video_tag);
        FrameLayout frameLayout= holder.getView(R.id.fl_layout);

        // Only the exact type string "IMAGE" counts as an image, so any other value, including an
        // unexpected one, takes the video branch. A null type throws here because equals is called
        // on it.
        if(entity.type.equals("IMAGE")){
            videoTag.setVisibility(View.GONE);
            Glide.with(mContext).load(entity.url).into(taskImage);
            images.add(entity.url);
        }else {
            // Visibility is set in both branches because holders are recycled; setting it only for
            // videos would leave the tag showing on reused image rows.
            videoTag.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(entity.thumbnails).into(taskImage);
        }

    }
}
