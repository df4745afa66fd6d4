/*
 * Binds attachment rows that show the file name, a bundled icon chosen by the item's mimeType, and
 * a delete button that reports its taps through the adapter's item child click listener.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.oacomponent.R;

import java.util.List;

public class OAApplyFileItemAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    public Context context;
    public OAApplyFileItemAdapter(Context context,@Nullable List<ImageItem> data) {
        super(R.layout.oa_item_image, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, final ImageItem item) {
        ImageView ivItemImage = helper.getView(R.id.iv_item_image);
        ImageView ivDeleteImage = helper.getView(R.id.iv_delete_image);
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.name);
        if ("file".equals(item.mimeType)) {
            // Only "file" gets the file icon; any other mimeType, null included, gets the image
            // icon, and the item's own path is never loaded.
            Glide.with(context).load(R.drawable.file_icon).placeholder(R.drawable.file_icon).error(R.drawable.file_icon).into(ivItemImage);
        } else {
            Glide.with(context).load(R.drawable.image_icon).placeholder(R.drawable.image_icon).error(R.drawable.image_icon).into(ivItemImage);
        }
        ivDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() == null) return;
                // The position is looked up at tap time, not bind time, so it stays correct after
                // earlier rows are removed; an item no longer in the list yields -1.
                getOnItemChildClickListener().onItemChildClick(OAApplyFileItemAdapter.this,v,getData().indexOf(item));
            }
        });
    }
}
