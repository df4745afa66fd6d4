/*
 * Shows each ResourcesEntity as a banner page by inflating an image item layout and having Glide
 * load the entity's url into its ImageView.
 */
package com.meltavel.sc.transaction.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltavel.sc.transaction.R;
import com.meltavel.sc.transaction.entry.ResourcesEntity;
import com.dralavel.library.banner.BannerPagerView;

import java.util.List;

public class ImagePagerAdapter extends AdBasePagerAdapter<ResourcesEntity> {
    public ImagePagerAdapter(BannerPagerView viewPager, Context mContext, List<ResourcesEntity> mDatas) {
        super(viewPager, mContext, mDatas);
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A fresh view is inflated on every call.
        View view = getLayoutView(container, R.layout.item_image_view);
        ImageView imageView = view.findViewById(R.id.tv_image);
        // position indexes mDatas directly, so it must lie between 0 and getRealCount() minus one.
        ResourcesEntity data = mDatas.get(position);
        Glide.with(mContext).load(data.url).into(imageView);
        return view;
    }
}
