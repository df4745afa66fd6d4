/*
 * Fills banner pages from ResourcesEntity items, loading each picture into the item layout with
 * Glide. Each call inflates a new page view rather than reusing one.
 */
package com.meltavel.sc.ui.ticket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltavel.sc.R;
import com.meltavel.sc.entity.ResourcesEntity;
import com.dralavel.library.banner.BannerPagerView;

import java.util.List;

public class ImagePagerAdapter extends AdBasePagerAdapter<ResourcesEntity> {


    public ImagePagerAdapter(BannerPagerView viewPager, Context context, List<ResourcesEntity> mDatas
    ) {
        super(viewPager, context, mDatas);
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View view = getLayoutView(container, R.layout.item_image_view);
        ImageView image = (ImageView) view.findViewById(R.id.tv_image);
        ImageView play = (ImageView) view.findViewById(R.id.ic_play);

        ResourcesEntity entity=mDatas.get(position);
        // Type "IMAGE" loads the full url and hides the play badge. Any other type loads the
        // thumbnails image and shows the play badge.
        if (entity.type.equals("IMAGE")){
            play.setVisibility(View.GONE);
            Glide.with(mContext).load(entity.url).into(image);
        }else {
            Glide.with(mContext).load(entity.thumbnails).into(image);
            play.setVisibility(View.VISIBLE);
        }
        return view;
    }

}
