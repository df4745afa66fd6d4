/*
 * Loads each image URL into the item's ImageView with Glide as a bitmap, showing a default image
 * while loading and on failure. The caller supplies the layout id, and that layout must contain an
 * iv_item_image view.
 */
package com.meltavel.sc.inspection.adpter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.inspection.R;

import java.util.List;

/**
 * @Description :显示图片
 */

public class ImageListAdapter extends BaseQuickAdapter<InspectionDynamicListRsp.ListDataBean.ImageUrlsBean, BaseViewHolder> {


    public ImageListAdapter(int layoutResId, @Nullable List<InspectionDynamicListRsp.ListDataBean.ImageUrlsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, InspectionDynamicListRsp.ListDataBean.ImageUrlsBean item) {

        ImageView imageView = baseViewHolder.getView(R.id.iv_item_image);
        // asBitmap decodes the image as a still bitmap, so an animated image shows a single frame.
        Glide.with(mContext).load(item.getUrl()).asBitmap().placeholder(R.drawable.default_image).error(R.drawable.default_image).into(imageView);
    }

}
