/*
 * Shows the video and image resources passed in the intent bundle, one ViewPager page per kind.
 * initViewData splits the "VideoImageActivity" list into videoUrl and imageUrls and converts the
 * "position" index into an index among images alone. It then builds one or two BasePager pages and
 * a tab bar that appears only when both kinds exist. Tab taps and page swipes share
 * videoTabSelected, imageTabSelected and selectedImagePosition, and RefreshUI repaints the tabs
 * from those flags. The pages get their data through initData, either at setup or in
 * onPageSelected.
 */
package com.meltavel.sc.ui.ticket.videoimage;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meltavel.sc.R;
import com.meltavel.sc.base.NetworkActivity;
import com.meltavel.sc.entity.ResourcesEntity;
import com.meltavel.sc.componentservice.view.videoimage.BasePager;
import com.meltavel.sc.componentservice.view.videoimage.Config;
import com.meltavel.sc.componentservice.view.videoimage.ImagePager;
import com.meltavel.sc.componentservice.view.videoimage.VideoPager;
import com.meltavel.sc.baselibrary.utils.Lists;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 显示视频或者大图的activity
 */
@ContentView(R.layout.activity_video_image)
public class VideoImageActivity extends NetworkActivity implements  VideoPager.OnCallBackClickListener,
        ViewPager.OnPageChangeListener,ImagePager.OnCallBackClickListener {
    @ViewInject(R.id.view_pager)
    public ViewPager viewPager;
    @ViewInject(R.id.linear_layout_video_image)
    public LinearLayout pagerLayout;
    @ViewInject(R.id.video_lin)
    public LinearLayout videoTab;
    @ViewInject(R.id.image_tv)
    public TextView imageTabText;
    @ViewInject(R.id.video_tv)
    public TextView videoTabText;
    @ViewInject(R.id.imageView)
    public ImageView videoBackground;
    /**
     * List order fixes the ViewPager positions: with both kinds, 0 is video and 1 is images;
     * otherwise the single pager sits at 0.
     */
    public List<BasePager> pagers;
    //所有的资源地址
    public ArrayList<ResourcesEntity> resources = new ArrayList<>();
    /**
     * Each place that sets these flags sets one to true and the other to false, and RefreshUI
     * reads them.
     */
    public boolean videoTabSelected,imageTabSelected;
    /**
     * Only one video is kept, so with several VIDEO entries the last one wins.
     */
    public String videoUrl;
    public List<String> imageUrls = new ArrayList<>();
    //点击的图片位置  如果不是 -1  说明选中了图片tab页面
    public int selectedImagePosition = -1;
    //是否存在视频
    public int hasVideo = 0;
    //是否存在图片
    public int hasImage = 0;


    @Override
    public void initViewData() {
        goBack(this,false);
        setNeedBackGesture(false);
        // Stores the screen size in the static Config fields before any pager is created.
        getDeviceDensity();
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is bound and the pager stays empty.
        if(bundle ==null){
            return;
        }
        //确定图片和视频资源
        if(bundle.getSerializable("VideoImageActivity")!=null){
            // Unchecked cast: the extra must be an ArrayList of ResourcesEntity, or a
            // ClassCastException is thrown here.
            resources = (ArrayList<ResourcesEntity>) bundle.getSerializable("VideoImageActivity");
            for(ResourcesEntity temp:resources){
                // Types are matched by exact string, so entries that are neither "VIDEO" nor
                // "IMAGE" are skipped; a null type does not throw.
                if("VIDEO".equals(temp.type)){
                    videoUrl = temp.url;
                    hasVideo = 1;
                }
                if("IMAGE".equals(temp.type)){
                    imageUrls.add(temp.url);
                    hasImage = 2;
                }
            }
        }
        if(bundle.getSerializable("position")!=null){
            int id = (Integer) bundle.getSerializable("position");
            if(Lists.notEmpty(resources)){
                // id must be a valid index into resources. For example, [VIDEO, IMAGE, IMAGE] with
                // position 2 counts one earlier image, so selectedImagePosition becomes 1.
                if("IMAGE".equals(resources.get(id).type)){
                    // Only earlier images count, as imageUrls holds no videos.
                    selectedImagePosition = 0;
                    for (int i = 0; i < id; i++) {
                        if ("IMAGE".equals(resources.get(i).type)) {
                            selectedImagePosition++;
                        }
                    }
                }
            }
        }

        // With nothing to show, the method returns before the tab listeners are attached.
        if(Lists.isEmpty(imageUrls)&&TextUtils.isEmpty(videoUrl)){
            return ;
        }
        videoTab.setOnClickListener(this);
        imageTabText.setOnClickListener(this);
        // Setup starts with the video tab highlighted, and a preselected image switches it later
        // through onPageSelected.
        videoTabSelected = true;
        imageTabSelected = false;
        RefreshUI();
        pagers = new ArrayList<>();
        //都有视频和图片
        if(hasVideo>0&&hasImage>0){
            pagerLayout.setVisibility(View.VISIBLE);
            VideoPager videoPager = new VideoPager(0,this);
            ImagePager imagePager = new ImagePager(1,this);
            videoPager.setOnCallBackClickListener(this);
            imagePager.setOnCallBackClickListener(this);
            pagers.add(videoPager);
            pagers.add(imagePager);
            viewPager.setAdapter(new VideoImagePagerAdapter());
            viewPager.setOnPageChangeListener(this);
            if(selectedImagePosition==-1){
                // The listener is attached after setAdapter, so page 0 gets no onPageSelected call
                // on first display, and the video is loaded here.
                pagers.get(0).initData(videoUrl,"");
            }else {
                // The change from page 0 to 1 fires onPageSelected(1), which selects the image tab
                // and loads imageUrls at selectedImagePosition+1.
                viewPager.setCurrentItem(1, false);
            }
        }
        //有图片 没有视频
        else if(hasImage>0){
            // The tab bar is hidden whenever only one kind of resource exists.
            pagerLayout.setVisibility(View.GONE);
            ImagePager pager = new ImagePager(0,this);
            pager.setOnCallBackClickListener(this);
            pagers.add(pager);
            viewPager.setAdapter(new VideoImagePagerAdapter());
            viewPager.setOnPageChangeListener(this);
            // Passes selectedImagePosition+1, so no chosen image (-1) gives 0 and the image at
            // index 1 gives 2.
            pagers.get(0).initData(imageUrls,selectedImagePosition+1);
        }
        //有视频 没有图片
        else if(hasVideo>0){
            pagerLayout.setVisibility(View.GONE);
            VideoPager pager = new VideoPager(0,this);
            pager.setOnCallBackClickListener(this);
            pagers.add(pager);
            viewPager.setAdapter(new VideoImagePagerAdapter());
            viewPager.setOnPageChangeListener(this);
            pagers.get(0).initData(videoUrl,"");
        }
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()){
            case R.id.video_lin:
                // Tapping a tab clears the chosen image, so the image page later opens with 0;
                // setCurrentItem then fires onPageSelected when the page actually changes.
                selectedImagePosition = -1;
                videoTabSelected = true;
                imageTabSelected = false;
                RefreshUI();
                viewPager.setCurrentItem(0,false);
                break;
            case R.id.image_tv:
                selectedImagePosition = -1;
                imageTabSelected = true;
                videoTabSelected = false;
                RefreshUI();
                viewPager.setCurrentItem(1,false);
                break;
        }

    }

    /**
     * 刷新页面ui
     */
    public void RefreshUI(){
        // The video tab also swaps the videoBackground icon between its white and plain versions.
        if(videoTabSelected){
            videoTab.setBackgroundResource(R.drawable.video_image_button_bg_click);
            videoTabText.setTextColor(getResources().getColor(R.color.white));
            videoBackground.setBackgroundResource(R.mipmap.ico_video_bg_white);
        }else {
            videoTab.setBackgroundResource(R.drawable.video_image_button_bg_not_click);
            videoTabText.setTextColor(getResources().getColor(R.color.gray_33));
            videoBackground.setBackgroundResource(R.mipmap.ico_video_bg);
        }
        if(imageTabSelected){
            imageTabText.setBackgroundResource(R.drawable.video_image_button_bg_click);
            imageTabText.setTextColor(getResources().getColor(R.color.white));

        }else {
            imageTabText.setBackgroundResource(R.drawable.video_image_button_bg_not_click);
            imageTabText.setTextColor(getResources().getColor(R.color.gray_33));

        }
    }

    //回调数据
    @Override
    public void onCallBackClick(String message) {
        // Only the message "返回" closes the screen, and any other callback text is ignored.
        if(message.equals("返回")){
            finish();
            Log.e("-------销毁----------",message);
        }
    }

    public class VideoImagePagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            // The page count follows pagers, so the adapter shows either one or two pages.
            return pagers.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the pager's root view itself as the page key, so this
            // identity check pairs a page with its view.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(pagers.get(position).getRootView());
            // Each pager keeps one root view, which is removed in destroyItem and added back here
            // when the page is rebuilt.
            return pagers.get(position).getRootView();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        if(position==0){
            selectedImagePosition = -1;
            videoTabSelected = true;
            imageTabSelected = false;
            RefreshUI();
            // Re-selecting page 0 calls initData with the video URL again on each visit.
            pagers.get(position).initData(videoUrl,"");
        }else if(position ==1){
            imageTabSelected = true;
            videoTabSelected = false;
            RefreshUI();
            // The image page opens at selectedImagePosition+1, which is 0 after a tab tap and the
            // converted position on first entry.
            pagers.get(position).initData(imageUrls,selectedImagePosition+1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 获取设备分辨率--》动态设置x和y
     */
    public void getDeviceDensity(){
        DisplayMetrics dm = new DisplayMetrics();
        //获取窗口管理器
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The Config fields are static, so these pixel sizes stay available to code outside this
        // activity.
        Config.EXACT_SCREEN_HEIGHT =  dm.heightPixels;//返回屏幕高
        Config.EXACT_SCREEN_WIDTH = dm.widthPixels;//返回屏幕宽
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The network hooks from NetworkActivity have empty bodies, and the screen shows only what
     * arrives in the intent.
     */
    @Override
    public void sendRequest(int action) {

    }

    @Override
    public void responseData(String type, String json) {

    }

}
