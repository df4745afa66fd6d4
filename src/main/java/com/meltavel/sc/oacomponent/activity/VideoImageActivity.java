/*
 * Shows the video and image resources passed in through the intent extras in a ViewPager, with a
 * video page, an image page and two tabs to switch between them. initView(Bundle) splits the
 * resource list into one video URL and an ordered list of image URLs, works out which image was
 * chosen, and then builds one or two pagers depending on what it found. Selecting a page, by
 * swiping or by tapping a tab, goes through onPageSelected, which restyles the tabs with RefreshUI
 * and loads that page's data. The chosen image index in currentPosition is shared by the position
 * lookup, the tab handlers and onPageSelected.
 */
package com.meltavel.sc.oacomponent.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZVideoPlayer;

import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.videoimage.BasePager;
import com.meltavel.sc.componentservice.view.videoimage.Config;
import com.meltavel.sc.componentservice.view.videoimage.ImagePager;
import com.meltavel.sc.componentservice.view.videoimage.VideoPager;
import com.meltavel.sc.oacomponent.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoImageActivity extends MvpBaseActivity implements ViewPager.OnPageChangeListener , VideoPager.OnCallBackClickListener, ImagePager.OnCallBackClickListener, View.OnClickListener{
    public ViewPager viewPager;
    public LinearLayout videoImageLayout;
    public LinearLayout videoTab;
    public TextView imageTab;
    public TextView videoTab_tv;
    public ImageView videoIcon;
    /**
     * Pagers in page order, read by BasePagerAdapter; stays null when the intent carries neither
     * images nor a video.
     */
    public List<BasePager> pagers;
    public boolean videoSelected;
    public boolean imageSelected;
    public String videoUrl;
    public ArrayList<ResourcesEntity> resources;
    public List<String> imageUrls;
    /**
     * Index into imageUrls of the image to open, or -1 when none is chosen.
     */
    public int currentPosition;
    /**
     * hasVideo and hasImage are only tested for being above zero, so any positive value marks that
     * kind of resource as present.
     */
    public int hasVideo;
    public int hasImage;
    public VideoImageActivity() {
        resources = new ArrayList<>();
        imageUrls = new ArrayList<>();
        currentPosition = -1;
        hasVideo = 0 ;
        hasImage = 0 ;
    }
    /**
     * Styles the two tabs from videoSelected and imageSelected separately; every caller sets one
     * flag true and the other false first, so exactly one tab looks pressed.
     */
    public void RefreshUI() {
        if (videoSelected == true) {
            videoTab.setBackgroundResource(R.drawable.video_image_button_bg_click);
            videoTab_tv.setTextColor(getResources().getColor(R.color.white));
            videoIcon.setBackgroundResource(R.drawable.ico_video_bg_white);
        } else {
            videoTab.setBackgroundResource(R.drawable.video_image_button_bg_not_click);
            videoTab_tv.setTextColor(getResources().getColor(R.color.gray_33));
            videoIcon.setBackgroundResource(R.drawable.ico_video_bg);
        }

        if (imageSelected == true) {
            imageTab.setBackgroundResource(R.drawable.video_image_button_bg_click);
            imageTab.setTextColor(getResources().getColor(R.color.white));
        } else {
            imageTab.setBackgroundResource(R.drawable.video_image_button_bg_not_click);
            imageTab.setTextColor(getResources().getColor(R.color.gray_33));
        }
    }

    /**
     * Stores the screen height and width in pixels in the static Config fields; initView(Bundle)
     * calls this before any pager is created.
     */
    public void getDeviceDensity() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);//获取屏幕尺寸
        Config.EXACT_SCREEN_HEIGHT = metric.heightPixels;//获取屏幕高度
        Config.EXACT_SCREEN_WIDTH  = metric.widthPixels;//获取屏幕宽度
    }

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_video_image;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs first so the screen size is stored before pagers are built, and initView() binds
        // the widgets that every later step uses.
        getDeviceDensity();
        initView();
        Bundle bundle = getIntent().getExtras();
        Serializable serializable = bundle.getSerializable("VideoImageActivity");
        if(serializable != null) {
            resources = (ArrayList) serializable;
            // Images keep their order from the resource list, which the position lookup below
            // depends on.
            for (ResourcesEntity entity : resources) {
                if ("IMAGE".equals(entity.type)) {
                    imageUrls.add(entity.url);
                    hasImage  = 2;
                }
            }
            // Each VIDEO entry overwrites videoUrl, so with several videos only the last one is
            // shown.
            for (ResourcesEntity entity : resources) {
                if ("VIDEO".equals(entity.type)) {
                    videoUrl = entity.url;
                    hasVideo = 1;
                }
            }
        }
        // "position" indexes the whole resource list, so only the image entries before it are
        // counted to find its place in imageUrls. For example, with [VIDEO, IMAGE, IMAGE] and
        // position 2, currentPosition is 1. It is kept only when that entry is an image; otherwise
        // currentPosition stays -1.
        Serializable positionSerializable = bundle.getSerializable("position");
        if(positionSerializable != null){
            int position = (Integer) positionSerializable;
            if ((Lists.notEmpty(resources)) && ("IMAGE".equals(resources.get(position).type))){
                currentPosition = 0;
                for (int i = 0; i < position; i++) {
                    if ("IMAGE".equals(resources.get(i).type)) {
                        currentPosition++;
                    }
                }
            }
        }

        // With neither images nor a video nothing is set up: no tab listeners, no adapter, and
        // pagers stays null.
        if(Lists.isEmpty(imageUrls) && TextUtils.isEmpty(videoUrl)){
            //do nothing since nothing transferred in
        } else{
            videoTab.setOnClickListener(this);
            imageTab.setOnClickListener(this);

            // The video tab starts selected; if page 1 is opened instead, onPageSelected switches
            // the styles.
            videoSelected = true;
            imageSelected = false;
            RefreshUI();

            pagers = new ArrayList<>();
            // Here video is page 0 and image is page 1, the positions that onPageSelected and
            // onClick use.
            if(hasVideo > 0 && hasImage > 0) {
                videoImageLayout.setVisibility(View.VISIBLE);
                VideoPager videoPager = new VideoPager(0 , this);
                ImagePager imagePager = new ImagePager(1 ,this);
                videoPager.setOnCallBackClickListener(this);
                imagePager.setOnCallBackClickListener(this);
                pagers.add(videoPager);
                pagers.add(imagePager);
                viewPager.setAdapter(new VideoImageActivity.BasePagerAdapter());
                // The listener is set before setCurrentItem below so that the move to page 1
                // reaches onPageSelected, which loads the chosen image; ViewPager reports only
                // page changes, so page 0 is loaded directly instead.
                viewPager.setOnPageChangeListener(this);

                if(currentPosition == -1){
                    pagers.get(0).initData(videoUrl, "");
                } else{
                    viewPager.setCurrentItem(1, false);
                }
            } else if(hasImage > 0) {
                // With only one kind of resource, the tab row is hidden and a single pager sits at
                // page 0.
                videoImageLayout.setVisibility(View.GONE);
                ImagePager imagePager = new ImagePager(0 ,this);
                imagePager.setOnCallBackClickListener(this);
                pagers.add(imagePager);
                viewPager.setAdapter(new VideoImageActivity.BasePagerAdapter());
                viewPager.setOnPageChangeListener(this);
                // The image pager counts from 1, as in onPageSelected. For example, -1 (none
                // chosen) becomes 0, and a chosen image index of 2 becomes 3.
                pagers.get(0).initData(imageUrls, currentPosition+1);
            } else if(hasVideo > 0) {
                videoImageLayout.setVisibility(View.GONE);
                VideoPager videoPager = new VideoPager(0 , this);
                videoPager.setOnCallBackClickListener(this);
                pagers.add(videoPager);
                viewPager.setAdapter(new VideoImageActivity.BasePagerAdapter());
                viewPager.setOnPageChangeListener(this);
                pagers.get(0).initData(videoUrl, "");
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if(position == 0){
            // Going back to the video clears the chosen image, so a later switch to page 1 opens
            // the first image.
            currentPosition = -1;
            videoSelected = true;
            imageSelected = false;
            RefreshUI();
            // The page's data is loaded again on every selection, not once when the pager is
            // created.
            pagers.get(position).initData(videoUrl, "");
        }else if(position == 1){
            imageSelected = true;
            videoSelected = false;
            RefreshUI();
            // After a tab tap or a visit to the video page currentPosition is -1, so this passes
            // 0; otherwise it passes the chosen image index plus one.
            pagers.get(position).initData(imageUrls, currentPosition+1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every JZVideoPlayer video when the activity leaves the foreground, so
        // playback does not go on in the background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Both tabs clear the chosen image first, so the image tab always opens the image pager at its
     * start. Loading then happens in onPageSelected; tapping the tab of the page already shown
     * only restyles the tabs, because ViewPager does not report an unchanged page.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.video_lin) {
            currentPosition = -1;
            videoSelected = true;
            imageSelected = false;
            RefreshUI();
            viewPager.setCurrentItem(0, false);
        } else if (id == R.id.image_tv) {
            currentPosition = -1;
            imageSelected = true;
            videoSelected = false;
            RefreshUI();
            viewPager.setCurrentItem(1, false);
        }
    }

    /**
     * Binds the widgets by id; RefreshUI and the listener setup use these fields, so this must run
     * before them.
     */
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        videoImageLayout = (LinearLayout) findViewById(R.id.linear_layout_video_image);
        videoTab = (LinearLayout) findViewById(R.id.video_lin);
        imageTab = (TextView) findViewById(R.id.image_tv);
        videoTab_tv = (TextView) findViewById(R.id.video_tv);
        videoIcon = (ImageView) findViewById(R.id.imageView);
    }

    /**
     * Shared callback for both pager types; clicks reported by the pagers are ignored.
     */
    @Override
    public void onCallBackClick(String s) {

    }

    /**
     * Serves each pager's root view as its page. The root view is itself the key that
     * instantiateItem returns, so isViewFromObject is an identity check and destroyItem can remove
     * it directly. As an inner class it reads the activity's pagers list, which is filled before
     * each setAdapter call.
     */
    public class BasePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pagers.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(pagers.get(position).getRootView());
            return pagers.get(position).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }
}
