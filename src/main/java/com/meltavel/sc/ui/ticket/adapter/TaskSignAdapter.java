/*
 * Lists signature images in item_task_image, hiding the video tag and loading each url with Glide.
 * Tapping a row's frame opens SpaceImageDetailActivity with a one-element list holding that
 * signature's url, starting at index 0.
 */
package com.meltavel.sc.ui.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltavel.sc.R;
import com.meltavel.sc.basenetworkframe.bean.app.SignatureEntity;
import com.meltavel.sc.ui.ticket.photo.SpaceImageDetailActivity;
import com.meltavel.sc.widget.view.SquareCenterImageView;
import com.dralavel.library.base.loadMoreRecycler.BaseViewHolder;
import com.dralavel.library.base.loadMoreRecycler.LoadMoreAdapter;

import java.util.ArrayList;

public class TaskSignAdapter extends LoadMoreAdapter<SignatureEntity> {

    public TaskSignAdapter(Context context) {
        super(context,R.layout.item_task_image);
    }

    @Override
    public void convert(BaseViewHolder holder, final SignatureEntity entity, final  int position) {
        // Built fresh on every bind and captured by the click listener, so each row's listener
        // carries only its own url.
        final ArrayList<String> images = new ArrayList<String>();
        images.add(entity.url);
        ImageView taskImage = holder.getView(R.id.iv_task_image);
        ImageView videoTag= holder.getView(R.id.iv_video_tag);
        FrameLayout frameLayout= holder.getView(R.id.fl_layout);

        // Signatures never show the video overlay, and hiding it explicitly clears any state left
        // on a recycled holder.
        videoTag.setVisibility(View.GONE);
        Glide.with(mContext).load(entity.url).into(taskImage);
        // The click opens SpaceImageDetailActivity showing this row's single signature image.
        // The right-hand button extra is passed as false.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SquareCenterImageView imageView = new SquareCenterImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Intent intent = new Intent(mContext, SpaceImageDetailActivity.class);
                // images is an ArrayList, so this overload stores it as a Serializable extra.
                intent.putExtra("images", images);
                // The index is 0 because the list passed holds only this row's url, whatever the
                // row's adapter position is.
                intent.putExtra("position", 0);
                intent.putExtra("isShowRightBtn", true);
                intent.putExtra("showRight.key", false);
                mContext.startActivity(intent);

            }
        });

    }
}
