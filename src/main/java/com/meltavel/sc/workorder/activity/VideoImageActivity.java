/*
 * Shows a set of photos and one video in a ViewPager, with two tabs to switch between them.
 * initView reads the serialized resource list from the intent and splits it into image urls and a
 * video url. It then works out which image was tapped and builds the pagers: video at page 0 and
 * images at page 1 when both exist, otherwise a single page with the tab bar hidden. Tab clicks
 * move the pager, and onPageSelected then restyles the tabs through RefreshUI and hands the
 * matching data to that page's initData. Every pause releases all videos.
 */
package com.meltavel.sc.workorder.activity;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.videoimage.BasePager;
import com.meltavel.sc.componentservice.view.videoimage.Config;
import com.meltavel.sc.componentservice.view.videoimage.ImagePager;
import com.meltavel.sc.componentservice.view.videoimage.VideoPager;
import com.meltavel.sc.workorder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频看图
 */

@Route(path = "/workorder/VideoImageActivity")
public class VideoImageActivity extends MvpBaseActivity implements ViewPager.OnPageChangeListener, VideoPager.OnCallBackClickListener, ImagePager.OnCallBackClickListener, View.OnClickListener {
    public LinearLayout videoImageLayout; //视频和图片父布局
    /**
     * Filled from the "VideoImageActivity" intent extra; the "position" extra indexes into this
     * list, not into imageUrls.
     */
    public ArrayList<ResourcesEntity> resources = new ArrayList<>();
    public List<String> imageUrls = new ArrayList<>();   //图片集合
    public ViewPager viewPager;
    /**
     * Backs MediaPagerAdapter: video pager then image pager when both exist, otherwise one pager
     * at index 0; stays null when there is nothing to show.
     */
    public List<BasePager> pagers;
    public LinearLayout videoTabLayout;
    public TextView imageTab;
    public TextView videoTabText;
    public ImageView videoIcon;
    public String videoUrl;   //视频地址

    public int videoFlag = 0; //大于0 则有video,为0 则无。
    public int imageFlag = 0; //大于0 则有image,为0 则无。
    public boolean videoSelected; //当前选中的TextView为视频时为true.
    public boolean imageSelected; //当前选中的TextView为图片时为true.

    //记录当前点击的是哪张图片，进入时正好进入这张图片
    public int initialImageIndex = -1; //点击的资源类型为IMAGE时为第几张图片。

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_video_image;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        //获取屏幕宽高
        getDeviceDensity();
        // Views must be looked up before the extras are handled, since listeners and tab styling
        // below use them.
        initView();

        Bundle extras = getIntent().getExtras();
        if (extras.getSerializable("VideoImageActivity") != null) {
            resources = (ArrayList<ResourcesEntity>) extras.getSerializable("VideoImageActivity");
            for (ResourcesEntity r : resources) {
                // Every IMAGE entry is kept in list order; imageFlag is only ever tested for being
                // above zero.
                if ("IMAGE".equals(r.type)) {
                    imageUrls.add(r.url);
                    imageFlag = 2;
                }
            }

            for (ResourcesEntity r : resources) {
                // Only one video is kept: if several VIDEO entries exist, the last one's url wins.
                if ("VIDEO".equals(r.type)) {
                    videoUrl = r.url;
                    videoFlag = 1;
                }
            }
        }
        if (extras.getSerializable("position") != null) {
            // p indexes the whole resources list, so only earlier image entries are counted. For
            // example, with [VIDEO, IMAGE, IMAGE] and p = 2, initialImageIndex is 1.
            int p = (int) extras.getSerializable("position");
            if (Lists.notEmpty(resources)) {
                // A tapped video or any non-IMAGE entry leaves initialImageIndex at -1, so the
                // video page is shown first.
                if ("IMAGE".equals(resources.get(p).type)) {
                    initialImageIndex = 0;
                    for (int i = 0; i < p; i++) {
                        if ("IMAGE".equals(resources.get(i).type)) {
                            initialImageIndex++;
                        }
                    }
                }
            }
        }
        //如果没图片也没视频,直接return。
        if (Lists.isEmpty(imageUrls) && TextUtils.isEmpty(videoUrl)) {
            // Listeners and pagers are left unset here, so the screen stays blank and pagers stays
            // null.
            return;
        }

        videoTabLayout.setOnClickListener(this);
        imageTab.setOnClickListener(this);


        // The video tab starts selected; the image-first case below switches it through
        // onPageSelected.
        videoSelected = true;
        imageSelected = false;
        //首先进行视频的功能
        //刷新tab布局
        RefreshUI();

        pagers = new ArrayList<>();

        //判断是否有视频和图片
        if (videoFlag > 0 && imageFlag > 0) {
            videoImageLayout.setVisibility(View.VISIBLE);
            // The first argument equals the pager's slot in pagers: 0 and 1 here, 0 in the
            // single-pager cases.
            VideoPager vp = new VideoPager(0, this);
            ImagePager ip = new ImagePager(1, this);
            // A callback from either pager ends up in onCallBackClick, which closes the screen.
            vp.setOnCallBackClickListener(this);
            ip.setOnCallBackClickListener(this);
            pagers.add(vp);
            pagers.add(ip);

            viewPager.setAdapter(new MediaPagerAdapter());
            // Registering this listener is what makes later page changes restyle the tabs and load
            // the page's data.
            viewPager.setOnPageChangeListener(this);
            //为图片加载的情况，需要进入到对应点击的图片那一张。
            if (initialImageIndex == -1) {
                //直接调用 VideoPager的initData方法，不然界面无显示
                pagers.get(0).initData(videoUrl, "");
            } else {
                // Jumping to page 1 fires onPageSelected(1), which selects the image tab and
                // passes initialImageIndex + 1 to the image pager; for the second image, index 1,
                // it passes 2.
                viewPager.setCurrentItem(1, false);
            }
        } else if (imageFlag > 0) {
            // Images only: the tab bar is hidden and the one ImagePager takes page 0, so
            // onPageSelected(1) never runs here.
            videoImageLayout.setVisibility(View.GONE);
            ImagePager ip = new ImagePager(0, this);
            ip.setOnCallBackClickListener(this);
            pagers.add(ip);

            viewPager.setAdapter(new MediaPagerAdapter());
            viewPager.setOnPageChangeListener(this);
            //为图片加载的情况，需要进入到对应点击的图片那一张。
            pagers.get(0).initData(imageUrls, initialImageIndex + 1);
        } else if (videoFlag > 0) {
            // Video only: with a single page no page change happens, so initData must be called
            // directly.
            videoImageLayout.setVisibility(View.GONE);
            VideoPager vp = new VideoPager(0, this);
            vp.setOnCallBackClickListener(this);
            pagers.add(vp);

            viewPager.setAdapter(new MediaPagerAdapter());
            viewPager.setOnPageChangeListener(this);

            //直接调用 VideoPager的initData方法，不然界面无显示
            pagers.get(0).initData(videoUrl, "");
        }

    }

    @Override
    public void onCallBackClick(String fullPathFile) {
        // Any callback from either pager closes the screen.
        finish();
    }

    // 根据选中状态刷新视频和图片tab的样式
    public void RefreshUI() {

        // Each tab is styled from its own flag; every caller sets videoSelected and imageSelected
        // as an opposite pair before calling.
        if (videoSelected) {
            videoTabLayout.setBackgroundResource(R.drawable.workorder_video_image_button_bg_click);
            videoTabText.setTextColor(getResources().getColor(R.color.white));
            videoIcon.setBackgroundResource(R.drawable.ico_video_bg_white);
        } else {
            videoTabLayout.setBackgroundResource(R.drawable.workorder_video_image_button_bg_not_click);
            videoTabText.setTextColor(getResources().getColor(R.color.gray_33));
            videoIcon.setBackgroundResource(R.drawable.ico_video_bg);
        }

        if (imageSelected) {
            imageTab.setBackgroundResource(R.drawable.workorder_video_image_button_bg_click);
            imageTab.setTextColor(getResources().getColor(R.color.white));
        } else {
            imageTab.setBackgroundResource(R.drawable.workorder_video_image_button_bg_not_click);
            imageTab.setTextColor(getResources().getColor(R.color.gray_33));
        }
    }

    /*获取屏幕宽高*/
    public void getDeviceDensity() {
        // Screen size in pixels is stored in the static Config fields before any pager is created.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Config.EXACT_SCREEN_HEIGHT = dm.heightPixels;
        Config.EXACT_SCREEN_WIDTH = dm.widthPixels;
    }

    /**
     * Each page's object key is its root view itself, which is why isViewFromObject can compare by
     * identity.
     */
    public class MediaPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pagers.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(pagers.get(position).getRootView());

            // The root view added to the container doubles as the page key matched in
            // isViewFromObject.
            return pagers.get(position).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            initialImageIndex = -1; //如果滑动切换过了，之后再切换页面，这个值不符合需求了。
            videoSelected = true;
            imageSelected = false;
            RefreshUI();
            //调用VideoPager对象的initData()方法，将视频地址传进去.
            pagers.get(position).initData(videoUrl, "");
        } else if (position == 1) {
            // The image pager receives initialImageIndex + 1: 0 when no image was tapped or after
            // any tab switch, 1 for the first image, 3 for the third.
            imageSelected = true;
            videoSelected = false;
            RefreshUI();
            //调用ImagePager对象的initData()方法，将图片集合传进去.

            pagers.get(position).initData(imageUrls, initialImageIndex + 1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // video_lin and image_tv are the ids of videoTabLayout and imageTab bound in initView.
        int rId = v.getId();
        if (rId == R.id.video_lin) {
            // Clearing the index makes a later image page load receive 0 rather than the tapped
            // image's position.
            initialImageIndex = -1;
            videoSelected = true;
            imageSelected = false;
            RefreshUI();
            // Moves without animation; when the page actually changes, onPageSelected repeats the
            // styling and loads the page's data.
            viewPager.setCurrentItem(0, false);
        } else if (rId == R.id.image_tv) {
            initialImageIndex = -1;
            imageSelected = true;
            videoSelected = false;
            RefreshUI();
            viewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public void onPause() {
        // Runs on every pause, not only on exit, and onResume restarts nothing.
        super.onPause();
        //在页面退出的时候释放列表所有的视频
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    public void initView() {
        // Called from initView(Bundle) right after the screen size is read, before any listener or
        // tab styling.
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        videoImageLayout = (LinearLayout) findViewById(R.id.linear_layout_video_image);
        videoTabLayout = (LinearLayout) findViewById(R.id.video_lin);
        imageTab = (TextView) findViewById(R.id.image_tv);
        videoTabText = (TextView) findViewById(R.id.video_tv);
        videoIcon = (ImageView) findViewById(R.id.imageView);
    }
}
