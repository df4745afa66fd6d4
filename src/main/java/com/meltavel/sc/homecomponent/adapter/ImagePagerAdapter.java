/*
 * Pager adapter that builds one zoomable PhotoView per image path, loads it with Glide and
 * forwards taps to an optional listener. Pages are created in instantiateItem and removed in
 * destroyItem. Because getItemPosition always answers POSITION_NONE, every notifyDataSetChanged
 * rebuilds all pages from imagePaths.
 */
package com.meltavel.sc.homecomponent.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.adapter.ImagePageAdapter;
import com.lzy.imagepicker.util.Utils;
import com.meltavel.sc.homecomponent.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 描述：图片浏览界面的适配器
 */
public class ImagePagerAdapter extends PagerAdapter {

    public ImagePageAdapter.PhotoViewClickListener listener;
    public List<String> imagePaths = new ArrayList<>();
    public Activity activity;

    public ImagePagerAdapter(Activity activity, List<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        Utils.getScreenPix(activity);  //获取手机的分辨率
    }

    /**
     * Only swaps the list reference; the pager keeps showing old pages until the caller runs
     * notifyDataSetChanged.
     */
    public void setData(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public void setPhotoViewClickListener(ImagePageAdapter.PhotoViewClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        String path = imagePaths.get(position);
        Glide.with(activity)
                .load(path)
                .placeholder(R.color.common_color_white)
                .error(R.color.common_color_white)
                .into(photoView);
        // The listener is read when the tap happens, not when the page is built, so it may be set
        // after pages exist; with none set, taps are ignored.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (listener != null) {
                    listener.OnPhotoTapListener(view, x, y);
                }
            }
        });

        // The PhotoView is both added to the container and returned as the page key, which is what
        // lets isViewFromObject compare by identity and destroyItem cast it back to View.
        container.addView(photoView);
        return photoView;
    }

    /**
     * notifyDataSetChanged  一致不刷新画面
     * 重载该方法，让返回值返回 POSITION_NONE
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view, float v, float v1);
    }

}
