/*
 * Binds a list of image location strings to rows of a fixed photo layout, loading each string into
 * the row's ivPic view through Glide.
 */
package com.meltavel.sc.inspection.adpter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.inspection.R;

/**
 * @描述：列表中显示图片的adapter
 */
public class QualityInspectPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The context argument is not kept; Glide is given the base adapter's own mContext when a row
     * is bound.
     */
    public QualityInspectPhotoAdapter(Context context) {
        super(R.layout.inspection_fragment_quality_common_photo_item);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView ivPic = helper.getView(R.id.ivPic);
        Glide.with(mContext).load(item).into(ivPic);
    }

}
