/*
 * Shows one work order on two pages: a detail fragment and a reminder-history fragment. Both are
 * built from intent extras. initView binds the views in init, then reads the extras in
 * getIntentParms, then builds the pages in initData. The extras must be read before the pages are
 * built, because the fragments get orderId, orderType, orderStatus and showBottom through their
 * constructors. The tab headers are highlighted the same way as on the reminder list screen, and
 * the page named by the "currentItem" extra is opened first.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderRemindDetailFragement;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderRemindHistoryFragement;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单详情
 */
@Route(path = "/workorder/WorkOrderRemindDetailActivity")
public class WorkOrderRemindDetailActivity extends MvpBaseActivity implements View.OnClickListener {
    public FraToolBar toolbar;
    public TextView titleView;
    public TextView rightView;
    public List<Fragment> fragments = new ArrayList<>();
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TabLayout.Tab currentTab;
    public List<String> titles = new ArrayList<>();
    public List<RelativeLayout> headerLayouts = new ArrayList<>();
    /**
     * Read from "isShowBottom" and defaults to true. It is passed unchanged to both fragments.
     */
    public boolean showBottom;
    public String orderId = "";
    public String orderType = "";
    public String orderStatus = "";
    /**
     * The page opened first: 0 for the detail page, 1 for the history page.
     */
    private int currentItem;

    /**
     * Only orderId is put in the intent. getIntentParms then leaves orderStatus and orderType
     * null, showBottom true and currentItem 0.
     */
    public static Intent createIntent(Context context, String orderId) {
        Intent intent = new Intent(context, WorkOrderRemindDetailActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    public void getIntentParms() {
        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, which replaces the "" the fields start
        // with.
        orderId = intent.getStringExtra("orderId");
        orderStatus = intent.getStringExtra("orderStatus");
        orderType = intent.getStringExtra("orderType");
        showBottom = intent.getBooleanExtra("isShowBottom", true);
        currentItem = intent.getIntExtra("currentItem", 0);

    }

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_remind_detail;
    }

    @Override
    public void initView(Bundle bundle) {
        init();
        getIntentParms();
        initData();
    }

    public void initData() {
        titles.clear();
        titles.add("工单详情");
        titles.add("提醒记录");
        // The fragments receive their values once, at construction. Later changes to these fields
        // do not reach them.
        fragments.add( new WorkOrderRemindDetailFragement( orderId, orderType,showBottom));
        fragments.add(new WorkOrderRemindHistoryFragement(orderId,orderType,orderStatus,showBottom));
        DetailPagerAdapter mPagerAdapter = new DetailPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        initTabHeaders(titles);
        //viewpage滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    headerLayouts.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
                    headerLayouts.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_second);
                } else if (position == 1) {
                    headerLayouts.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_first);
                    headerLayouts.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_selected_second);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 选中页只能在设置适配器之后生效
        viewPager.setCurrentItem(currentItem);

    }

    public void init() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView = toolbar.getTitleTextView();
        rightView = toolbar.getRightTextView();
        toolbar.setTitle("提醒记录详情");
        viewPager = findViewById(R.id.vpOrderRemindDetail);
        tabLayout = findViewById(R.id.tlOrderRemindDetail);
    }

    //初始化viewpager页签标题
    public void initTabHeaders(final List<String> titles) {
        for (int i = 0; i < titles.size(); i++) {
            currentTab = tabLayout.getTabAt(i);
            if (currentTab != null) {
                View headerView = LayoutInflater.from(this).inflate(R.layout.workorder_common_header, null);
                final RelativeLayout rlTitle = headerView.findViewById(R.id.rlTitle);
                TextView tvTitle = headerView.findViewById(R.id.tvTabTitle);
                headerLayouts.add(rlTitle);
                tvTitle.setText(titles.get(i));
                currentTab.setCustomView(headerView);
            }
        }
        // This look is for page 0. It stays when currentItem is 0, since setCurrentItem(0) on the
        // already-current page selects nothing new.
        headerLayouts.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
        headerLayouts.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_second);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * getItem returns the instances built in initData; the list size gives the page count of 2.
     */
    public class DetailPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;

        public DetailPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
