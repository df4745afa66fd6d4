/*
 * Shows the message center screen: a toolbar with a back arrow and a "message center" title, plus
 * a tab strip bound to a ViewPager. The pages are supplied by MessageListFragmentPagerAdapter,
 * built from tabTitles and this class's simple name.
 */
package com.meltavel.sc.homecomponent.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.adapter.MessageListFragmentPagerAdapter;

public class MessageCenterActivity extends MvpBaseActivity {

    /**
     * Holds a single alarm-message title. It is passed to the pager adapter, which supplies the
     * pages and their labels.
     */
    public String[] tabTitles = {"告警消息"};

    public MessageListFragmentPagerAdapter pagerAdapter;

    //Views
    public FraToolBar toolbar;

    public XTabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_message_center;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Loads the icon font from the assets into the inherited iconfont field, ready before any
        // views that might use it are set up.
        iconfont = Typeface.createFromAsset(this.getAssets(), "iconfont/iconfont.ttf");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolbar.setTitle("消息中心");
        toolbar.setIvLeftVisable(true);
        toolbar.setLeftIcon(R.drawable.back_black);

        tabLayout = findViewById(R.id.tl_message_type);
        viewPager = findViewById(R.id.vp_message_list);

        pagerAdapter = null;
        // The adapter receives the support fragment manager, this activity, the titles and this
        // class's simple name.
        pagerAdapter = new MessageListFragmentPagerAdapter(getSupportFragmentManager(), MessageCenterActivity.this, tabTitles, MessageCenterActivity.class.getSimpleName());

        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tab layout can build its tabs from the adapter that is
        // already attached.
        tabLayout.setupWithViewPager(viewPager);


    }
}
