/*
 * Shows a tabbed screen with two pages, "学习" and "考试", each a StudyFragment told its position
 * through the "index" argument. initViewPager builds the fragments and tabs and links the
 * TabLayout to the ViewPager. updateTabHeaders then puts a custom header view into each tab. The
 * header backgrounds are switched by the page listener, so the pager must be set up before the
 * headers exist.
 */
package com.meltavel.sc.oacomponent.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.adapter.FragmentAdapter;
import com.meltavel.sc.oacomponent.fragment.StudyFragment;

import java.util.ArrayList;

@Route(path = "/oa/OnLineStudyActivity")
public class OnLineStudyActivity extends MvpBaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * The number of titles sets the number of fragments and tabs. The background switching handles
     * only positions 0 and 1.
     */
    public String[] titles = {"学习", "考试"};
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Holds each tab's rlTitle view, indexed by tab position, so that header backgrounds can be
     * changed when the page changes.
     */
    public ArrayList<View> tabHeaderViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_online_study;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolBar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);

        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initViewPager();
        updateTabHeaders();
    }

    public final void initViewPager() {

        for (int i = 0; i < titles.length; i++) {
            Fragment fragment = new StudyFragment();
            Bundle bundle = new Bundle();
            // Each fragment learns its position, 0 or 1, through this argument, since every page
            // uses the same fragment class.
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);

            tabLayout.addTab(tabLayout.newTab());
        }

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        fragmentAdapter.setFragmentList(fragments);
        viewPager.setCurrentItem(0);

        // Tab labels are set by position from titles after the pager is linked.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The first tab uses the "first" shapes and the second tab the "third" shapes, and
                // they swap between selected and unselected forms.
                if (position == 0) {
                    tabHeaderViews.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
                    tabHeaderViews.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_third);
                } else if (position == 1) {
                    tabHeaderViews.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_first);
                    tabHeaderViews.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_selected_third);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    public final void updateTabHeaders() {
        tabHeaderViews.clear();
        for (int i = 0; i < titles.length; ++i) {
            final TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (null != tabAt) {
                // Inflated without a parent, because setCustomView places the view inside the tab.
                View itemTabHeaderView = LayoutInflater.from(this).inflate(R.layout.oa_common_header, null);
                final RelativeLayout rlTitle = itemTabHeaderView.findViewById(R.id.rlTitle);

                TextView tvTabTitle = itemTabHeaderView.findViewById(R.id.tvTabTitle);
                String tabTitle = titles[i];
                tvTabTitle.setText(tabTitle);
                tabHeaderViews.add(rlTitle);

                tabAt.setCustomView(itemTabHeaderView);
            }
        }
        // The page listener was added after setCurrentItem(0), so the look of the first page being
        // selected is set here directly.
        tabHeaderViews.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
        tabHeaderViews.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_third);
    }
}
