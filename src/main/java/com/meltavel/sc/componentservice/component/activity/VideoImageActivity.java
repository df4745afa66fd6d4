/*
 * Shows a swipeable pager of media items, one VideoImageFragment per ResourcesEntity from the
 * serializable list under the "VideoImageActivity" extra. It opens at the "position" extra and
 * shows a 1-based "current/total" counter that is updated on each page change. When a page is
 * selected, the video in the pages directly before and after it is stopped.
 */
package com.meltavel.sc.componentservice.component.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.adapter.MyFragmentPagerAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.fragment.VideoImageFragment;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.ArrayList;

public class VideoImageActivity extends MvpBaseActivity {

    /**
     * Kept in the same order as the incoming list; the pager adapter and the page listener both
     * index into it.
     */
    public ArrayList<Fragment> fragments=new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_video_image_viewpager;

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        int position=0;
        FraToolBar fraToolBar=findViewById(R.id.fratoolbar);
        ViewPager viewPager = findViewById(R.id.video_img_viewpager);
        TextView text=findViewById(R.id.text);

        fraToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without extras the pager gets an empty list and position stays 0.
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            Bundle bundle = getIntent().getExtras();
            // The argument passed to each fragment is a single entity under the key
            // "ResourcesEntity".
            position=bundle.getInt("position");
            ArrayList<ResourcesEntity> arrayList = (ArrayList<ResourcesEntity>) bundle.getSerializable("VideoImageActivity");
            for (ResourcesEntity entity:arrayList) {
                VideoImageFragment imageFragment = new VideoImageFragment();
                Bundle bundle1=new Bundle();
                bundle1.putSerializable("ResourcesEntity",entity);
                imageFragment.setArguments(bundle1);
                fragments.add(imageFragment);
            }
            // Shown 1-based: index 2 of five items reads "3/5".
            text.setText((position+1)+"/"+fragments.size());

        }
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(position);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                text.setText((position+1)+"/"+fragments.size());
                // Only the two neighbours are stopped, e.g. selecting index 2 stops 1 and 3. The
                // bounds checks skip a neighbour that does not exist at either end.
                if(position>0){
                    VideoImageFragment imageFragment= (VideoImageFragment) fragments.get(position-1);
                    imageFragment.stopVideo();
                }

                if(position<fragments.size()-1){
                    VideoImageFragment imageFragment= (VideoImageFragment) fragments.get(position+1);
                    imageFragment.stopVideo();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

}
