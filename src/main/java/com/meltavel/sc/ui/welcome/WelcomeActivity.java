/*
 * Runs a first-launch guide of five full-page images in a ViewPager, then sends the user to the
 * login screen. onCreate styles the status bar and sets the layout, then initData builds the page
 * views and calls setupViewPager, which attaches the adapter and a page listener. Leaving the
 * fourth page, either by tapping it or by dragging it more than 100 px toward the fifth, opens
 * login through ARouter, stores first-open as "false" and finishes this screen. The fifth page is
 * blank and is never meant to be settled on.
 */
package com.meltavel.sc.ui.welcome;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.R;
import com.meltavel.sc.baselibrary.fra.FraBaseActivity;
import com.meltavel.sc.baselibrary.utils.StatusBarUtils;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends FraBaseActivity {

    public ViewPager viewPager;
    /**
     * Pre-built page views in display order; the adapter keeps this same list, so it must be
     * filled before setupViewPager runs.
     */
    public List<ImageView> images;
    public ImagePagerAdapter2 pagerAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.from(this)
                .setLightStatusBar(true)
                .setTransparentStatusbar(true)
                .setTransparentNavigationbar(false)
                .process();
        setContentView(R.layout.activity_welcome);
        initData();
    }

    public final void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vp_welcome);//1.将ViewPager设置Adapter
        pagerAdapter = new ImagePagerAdapter2(this, images);
        viewPager.setAdapter(pagerAdapter);
//      2.设置页面监听器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires on every scroll step of a drag, logging the device touch slop together
                // with the position and both offsets.
                Log.e("tag", ViewConfiguration.get(WelcomeActivity.this).getScaledTouchSlop() + "----" + position + "--->this is offset--->" + positionOffset + "------" + positionOffsetPixels);
                // Position 3 is the fourth guide page. An offset above 100 px means the user is
                // dragging toward the blank fifth page, so login starts before that page settles,
                // once: later callbacks of the same drag find this screen already finishing.
                if (position == 3 && positionOffsetPixels > 100 && !isFinishing()) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                    SharedPreferenceHelper.setFirstOpen("false");
                    finish();

                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 3) { //反射方式让页面滑动起来。
                    try {
                        // mTouchSlop is a private ViewPager field, so it is reached by reflection;
                        // setting it to 5 lets a very short drag on the fourth page start
                        // scrolling and reach the offset check above. If the lookup or write
                        // fails, the exception is only printed and the pager keeps its default
                        // slop.
                        Field field = ViewPager.class.getDeclaredField("mTouchSlop");
                        field.setAccessible(true);
                        field.setInt(getViewPager(WelcomeActivity.this), 5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    public final void initData() {
        final ImageView iv1 = createImageView();
        iv1.setImageResource(R.mipmap.guide_p1);
        ImageView iv2 = createImageView();
        iv2.setImageResource(R.mipmap.guide_p2);
        final ImageView iv3 = createImageView();
        iv3.setImageResource(R.mipmap.guide_p3);
        ImageView iv4 = createImageView();
        iv4.setImageResource(R.mipmap.guide_p4);
        // Tapping the fourth page takes the same exit as dragging past it: open login, store
        // first-open as "false", close this screen.
        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/login/LoginActivity").navigation();
                SharedPreferenceHelper.setFirstOpen("false");
                finish();
            }
        });
        ImageView iv5 = createImageView();
        // The fifth page is a plain white view with no click handler; it only gives the fourth
        // page something to be dragged toward.
        iv5.setImageResource(R.color.white);
        images = new ArrayList<>();
        images.add(iv1);
        images.add(iv2);
        images.add(iv3);
        images.add(iv4);
        images.add(iv5);

        // 1.单纯调用以下方法
        setupViewPager();
    }


    /**
     * Each call returns a new ImageView with wrap-content size, so every page gets its own view.
     */
    public final ImageView createImageView() {
        ImageView iv = new ImageView(this, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(lp);
        return iv;
    }

    /**
     * Serves the pre-built views instead of creating pages, so the count and order come straight
     * from the shared list.
     */
    public class ImagePagerAdapter2 extends PagerAdapter {


        public List<ImageView> images;

        public ImagePagerAdapter2(Context context, List<ImageView> images) {
            this.images = images;
        }



        /**
         * Each page has exactly one view instance, which is added again whenever the page comes
         * back into range, so it must be detached here; adding a view that still has a parent
         * throws.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so a page matches only when
            // the view and the key are equal.
            return arg0.equals(arg1);
        }

        @Override
        public ImageView instantiateItem(ViewGroup container, int position) {
            container.addView(images.get(position));
            return images.get(position);
        }

    }

    /**
     * Static accessor used by the reflection call in the page listener to reach this screen's
     * pager.
     */
    public static ViewPager getViewPager(WelcomeActivity activity) {
        return activity.viewPager;
    }

}
