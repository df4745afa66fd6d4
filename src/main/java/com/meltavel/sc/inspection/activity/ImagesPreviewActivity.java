/*
 * Shows a swipeable gallery of images whose URLs arrive as a JSON array in the "files" extra, with
 * an optional remark from "alarm_detail_info". initView calls initData first, so imageUrls is
 * filled before the pager adapter is built from it. It then keeps the toolbar title in step with
 * the selected page. Each page is a zoomable PhotoView that Glide loads from that page's URL.
 */
package com.meltavel.sc.inspection.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.adapter.ImagePageAdapter;
import com.lzy.imagepicker.util.Utils;
import com.meltavel.smart_sdk.utils.GsonUtil;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagesPreviewActivity extends MvpBaseActivity {

    public ViewPager viewPager;
    public List<String> imageUrls;
    public FraToolBar toolBar;
    public TextView titleTextView;
    public String alarmDetail;
    public TextView remarkTextView;
    public ImagePagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_image_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //滚动时监听标题变化
        titleTextView = toolBar.getTitleTextView();
        viewPager = (ViewPager) findViewById(R.id.vvp_content);
        pagerAdapter = new ImagePagerAdapter(this, imageUrls);
        viewPager.setAdapter(pagerAdapter);
        // Page numbers are shown one-based: the screen opens on 1/N, and onPageSelected(2) shows
        // 3/N.
        titleTextView.setText("查看详情（1/" + imageUrls.size() + "）");
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                titleTextView.setText("查看详情（" + (i + 1) + "/" + imageUrls.size() + "）");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    public final void initData() {
        imageUrls = new ArrayList<>();
        String imageListJson = getIntent().getStringExtra("files");
        alarmDetail = getIntent().getStringExtra("alarm_detail_info");
        // The remark view stays hidden unless the extra is present; even an empty string makes it
        // visible.
        if (alarmDetail != null) {
            remarkTextView = (TextView) findViewById(R.id.tv_result_remark);
            remarkTextView.setVisibility(View.VISIBLE);
            remarkTextView.setText(alarmDetail);
        }
        List<String> list = GsonUtil.changeGsonToList(imageListJson, String.class);
        // The parsed URLs are copied into imageUrls, which is the list the adapter is given.
        imageUrls.addAll(list);
    }

    public class ImagePagerAdapter extends PagerAdapter {

        /**
         * images is the list the pager reads. The constructor and setData replace it by reference
         * rather than copying it.
         */
        public List<String> images = new ArrayList<>();
        public Activity hostActivity;
        public ImagePageAdapter.PhotoViewClickListener listener;

        public ImagePagerAdapter(Activity activity, List<String> images) {

            hostActivity = activity;
            this.images = images;
            Utils.getScreenPix(activity);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page's key is its own PhotoView, so destroying a page just removes that view
            // from the container.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(hostActivity);
            // The same white colour serves as placeholder while loading and as the image if the
            // URL fails to load.
            final String imageUrl = images.get(position);
            //图片加载
            Glide.with(hostActivity)
                    .load(imageUrl)
                    .placeholder(R.color.common_color_white)
                    .error(R.color.common_color_white)
                    .into(photoView);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // A tap is forwarded only when a listener has been assigned to the field;
                    // otherwise it is ignored.
                    if (listener != null) listener.OnPhotoTapListener(view, x, y);
                }
            });
            container.addView(photoView);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This identity check works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }

        public void setData(ArrayList<String> images) {
            // Nothing is refreshed here; the caller must call notifyDataSetChanged afterwards.
            this.images = images;
        }


        //防止notifyDataSetChanged()无效
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as gone, so notifyDataSetChanged rebuilds
            // all pages from the current list.
            return PagerAdapter.POSITION_NONE;
        }

    }
}
