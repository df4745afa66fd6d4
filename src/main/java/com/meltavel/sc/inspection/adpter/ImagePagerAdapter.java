/*
 * Pages through image paths in a ViewPager, building a new zoomable PhotoView for each page and
 * loading it with Glide, with white shown while loading and on error. Taps on a photo go to the
 * listener set with setPhotoViewClickListener, if any. Each page's view is also its key object,
 * which isViewFromObject matches and destroyItem removes.
 */
package com.meltavel.sc.inspection.adpter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.adapter.ImagePageAdapter;
import com.lzy.imagepicker.util.Utils;
import com.meltavel.sc.inspection.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 描述: 以PhotoView逐页显示图片
 */
public class ImagePagerAdapter extends PagerAdapter {

    public List<String> imagePaths = new ArrayList<>();
    public Activity activity;
    public ImagePageAdapter.PhotoViewClickListener listener;

    public ImagePagerAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        // The given list is kept, not copied, so changes the caller makes to it affect getCount.
        this.imagePaths = list;
        Utils.getScreenPix(activity);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view)
    {
        container.removeView((View)view);
    }

    @Override
    public int getCount() {
        // The adapter holds no views: instantiateItem builds each page when needed and destroyItem
        // removes it.
        return imagePaths.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(activity);
        String thumbnailPath = imagePaths.get(position);
        Glide.with(activity).load(thumbnailPath).placeholder(R.color.common_color_white).error(R.color.common_color_white).into(photoView);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (listener != null) {
                    // listener is read at tap time, so a listener set after the page was built
                    // still receives the tap.
                    listener.OnPhotoTapListener(view, x, y);
                }
            }
        });
        // The view is added to the container and also returned as the page key; isViewFromObject
        // depends on these being the same object.
        container.addView(photoView);
        return photoView;
    }


    public void setData(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public void setPhotoViewClickListener(ImagePageAdapter.PhotoViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager treat every page as changed on
        // notifyDataSetChanged. All pages are then destroyed and rebuilt, which lets paths passed
        // to setData appear once the caller calls notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view, float v, float v1);
    }
}
