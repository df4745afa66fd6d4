/*
 * Hosts two swipeable pages, a people picker (WorkTaskSelectWorkerFragement) and a post picker
 * (WorkTaskSelectJobFragement), with a TabLayout above them. initView looks up the views, makes
 * the toolbar's back button finish the screen, and then calls initData. initData builds the titles
 * and fragments, attaches the pager adapter, links the tabs to the pager and calls setupTabs to
 * give each tab a custom header. The header layouts are kept in tabViews so that setupTabs and the
 * page-change listener can both swap rounded-corner backgrounds to mark the selected tab.
 */
package com.meltavel.sc.inspection.activity.worktask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.FragmentAdapter;
import com.meltavel.sc.inspection.fragment.WorkTaskSelectJobFragement;
import com.meltavel.sc.inspection.fragment.WorkTaskSelectWorkerFragement;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务派发选择工人/工种
 */
public class WorkTaskSelectWorkerActivity extends MvpBaseActivity {

    /**
     * Titles in page order; index 0 is the people page and index 1 the post page, and fragments
     * and tabViews follow the same index order.
     */
    public List<String> tabTitles = new ArrayList<>();

    public List<Fragment> fragments = new ArrayList<>();
    public FraToolBar toolBar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Filled by setupTabs in tab order; setupTabs and the page listener both read indexes 0 and 1,
     * so two headers must have been added before either runs.
     */
    public List<RelativeLayout> tabViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_work_task_select_worker;
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Clearing both lists first means a repeat call rebuilds the two pages instead of
        // appending a second pair.
        tabTitles.clear();
        fragments.clear();
        tabTitles.add("按人员");
        tabTitles.add("按岗位");
        // The loop maps an index to a fragment type, so a title added beyond index 1 would get no
        // fragment.
        for (int i = 0; i < tabTitles.size(); i++) {
            if (i == 0) {
                WorkTaskSelectWorkerFragement fragment = new WorkTaskSelectWorkerFragement();
                fragments.add(fragment);
            } else if (i == 1) {
                WorkTaskSelectJobFragement fragment = new WorkTaskSelectJobFragement();
                fragments.add(fragment);
            }
        }
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        fragmentAdapter.setFragmentList(fragments);
        // setupWithViewPager creates the tabs from the pager's adapter, so it must come after
        // setAdapter and before setupTabs, which fetches those tabs with getTabAt.
        this.tabLayout.setupWithViewPager(this.viewPager);
        setupTabs(tabTitles);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 gives the left header the selected left-corner shape and the right
                // header the unselected one, and position 1 is the mirror image; any other
                // position leaves both unchanged.
                if (position == 0) {
                    tabViews.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_t_l_corner);
                    tabViews.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_t_r_corner);
                } else if (position == 1) {
                    tabViews.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_t_l_corner);
                    tabViews.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_selected_t_r_corner);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // These lookups must come before initData, which uses tabLayout and viewPager straight
        // away.
        this.tabLayout = (TabLayout) this.findViewById(R.id.tabview);
        this.viewPager = (ViewPager) this.findViewById(R.id.vp);
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    /**
     * 自定义TabLayout标题
     */
    public void setupTabs(List<String> pageTitles) {
        // Each existing tab gets a freshly inflated header with its title; a tab that getTabAt
        // returns as null is skipped and adds nothing to tabViews.
        for (int i = 0; i < pageTitles.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = LayoutInflater.from(this).inflate(R.layout.inspection_common_header, null);
                RelativeLayout rlTitle = view.findViewById(R.id.rlTitle);
                TextView tvTabTitle = view.findViewById(R.id.tvTabTitle);
                tvTabTitle.setText(pageTitles.get(i));
                tabViews.add(rlTitle);
                tab.setCustomView(view);
            }
        }
        // Starts with the first tab shown as selected, matching the pager's first page; this needs
        // at least two headers in tabViews.
        tabViews.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_t_l_corner);
        tabViews.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_t_r_corner);
    }
}
