/*
 * Loads each image URL bean into the cell's ImageView with Glide. The caller supplies the layout,
 * so ProjectCircleListAdapter can reuse this adapter for its one-, two- and three-column image
 * grids.
 */
package com.meltavel.sc.homecomponent.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.homecomponent.R;

import java.util.List;

public class ImageListAdapter extends BaseQuickAdapter<InspectionDynamicListRsp.ListDataBean.ImageUrlsBean, BaseViewHolder> {

    public ImageListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, InspectionDynamicListRsp.ListDataBean.ImageUrlsBean item) {
        ImageView iv_image=helper.getView(R.id.iv_item_image);
        // The same drawable serves as placeholder while loading and as fallback when the URL fails
        // or is null.
        Glide.with(mContext).load(item.getUrl()).asBitmap().placeholder(R.drawable.default_image).error(R.drawable.default_image).into(iv_image);
    }

}
