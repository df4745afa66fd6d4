/*
 * Read-only version of the image picker list. Each ImageItem is shown with its name and a fixed
 * type icon, never a preview of the picked content.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.oacomponent.R;

import java.util.List;

/**
 * 用于展示的照片选择适配器
 */

public class ReadImagePickerAdapter extends BaseRecyclerAdapter<ImageItem> {
    public ReadImagePickerAdapter(Context context, List<ImageItem> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.oa_item_image;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ImageItem imagePicker) {
        // The shared item layout contains a delete control, which is hidden because this list only
        // displays attachments.
        holder.getImageView(R.id.iv_delete_image).setVisibility(View.GONE);
        holder.getTextView(R.id.tv_name).setText(imagePicker.name);
        // Only a mimeType of exactly "file" selects the file icon. Every other value, including
        // null, gets the image icon, and the placeholder and error drawables are set to the same
        // icon in each case.
        if("file".equals(imagePicker.mimeType)) {
            Glide.with(mContext)
                    .load(R.drawable.file_icon)
                    .placeholder(R.drawable.file_icon)
                    .error(R.drawable.file_icon)
                    .into(holder.getImageView(R.id.iv_item_image));
        } else {
            Glide.with(mContext)
                    .load(R.drawable.image_icon)
                    .placeholder(R.drawable.image_icon)
                    .error(R.drawable.image_icon)
                    .into(holder.getImageView(R.id.iv_item_image));
        }
    }

}
