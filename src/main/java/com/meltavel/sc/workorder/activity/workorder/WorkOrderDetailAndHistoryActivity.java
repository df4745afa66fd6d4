/*
 * Hosts a two-page pager, with a current work-order page and a history page, switched through a
 * TabLayout whose tabs use custom header views. initView(Bundle) first binds the toolbar, pager
 * and tab layout in init(). initData() then fills titles and fragments in matching index order,
 * attaches the pager adapter, links the tabs and replaces each tab's view with an inflated header
 * stored in tabViews. Tab backgrounds and text colours are set once for page 0 and redrawn on
 * every page change. Closing through finish() reports RESULT_OK, and activity results are
 * forwarded to the detail page.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderDetailFragment;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderHouseHistoryFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/workorder/WorkOrderDetailAndHistoryActivity")
public class WorkOrderDetailAndHistoryActivity extends MvpBaseActivity {

    public FraToolBar toolbar;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Reused by initTabs to hold the tab currently being customised.
     */
    public TabLayout.Tab tab;
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    /**
     * Header layouts in tab order. Indexes 0 and 1 are read directly when restyling, so both must
     * exist once initTabs has run.
     */
    public List<RelativeLayout> tabViews = new ArrayList<RelativeLayout>();

    @Override
    public void finish() {
        // The result is set here rather than at each exit, so both the toolbar button and the
        // system back key, which ends in finish(), report RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_detail_and_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        initData();
    }

    /**
     * 初始化控件
     */
    public void init() {

        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabLayout);

        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("工单详情");

    }

    /**
     * 初始化数据
     */
    public void initData() {

        // Clearing first keeps titles and fragments at two index-aligned entries if this method
        // runs again.
        fragments.clear();
        titles.clear();

        titles.add("当前工单");
        titles.add("历史工单");
        // The index decides the page type: 0 is the detail page and 1 the history page.
        // onActivityResult relies on the detail page sitting at index 0.
        for (int i = 0; i <titles.size() ; i++) {
            if(i == 0){
                WorkOrderDetailFragment workOrderDetailFragment = new WorkOrderDetailFragment();
                fragments.add(workOrderDetailFragment);
            }else if(i == 1){
                WorkOrderHouseHistoryFragment workOrderOwnerHistoryFragment = new WorkOrderHouseHistoryFragment();
                fragments.add(workOrderOwnerHistoryFragment);
            }
        }

        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(myFragmentPagerAdapter);
        // The adapter does not override getPageTitle, so the tabs created here carry no text.
        // initTabs adds the titles through custom views and must run after this call, because it
        // fetches the tabs by index.
        tabLayout.setupWithViewPager(viewPager);
        initTabs(titles);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 gives the left header the selected shape with white text and the
                // right one the unselected shape with blue text. Position 1 mirrors this, and any
                // other position leaves the styling unchanged.
                if(position == 0){
                    tabViews.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_select_left);
                    tabViews.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselect_right);
                    TextView tabOne = tabViews.get(0).findViewById(R.id.tvTabTitle);
                    TextView tabTwo = tabViews.get(1).findViewById(R.id.tvTabTitle);
                    tabOne.setTextColor(getResources().getColor(R.color.common_color_white));
                    tabTwo.setTextColor(getResources().getColor(R.color.common_color_blue));
                }else if(position == 1){
                    tabViews.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_unselect_left);
                    tabViews.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_select_right);
                    TextView tabOne = tabViews.get(0).findViewById(R.id.tvTabTitle);
                    TextView tabTwo = tabViews.get(1).findViewById(R.id.tvTabTitle);
                    tabOne.setTextColor(getResources().getColor(R.color.common_color_blue));
                    tabTwo.setTextColor(getResources().getColor(R.color.common_color_white));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList){
            super(fm);
            fragments = fragmentList;
        }
        @Override
        public int getCount() {
            // Two fragments give two pages, and setupWithViewPager creates one tab per page.
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment is already attached for the
            // position. After recreation the restored instances are shown instead of the ones in
            // this list.
            return fragments.get(position);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cast holds because index 0 is always a WorkOrderDetailFragment; the instance held by
        // the fragment manager is preferred, since after recreation the pager shows the restored
        // one. Results are passed on to that page only.
        if(fragments.size()>0){
            Fragment detailFragment = fragments.get(0);
            // getFragments lists only fragments currently added to the manager. If page 0 has not
            // been attached yet, the loop finds none and the list entry is used.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WorkOrderDetailFragment) {
                    detailFragment = fragment;
                    break;
                }
            }
            ((WorkOrderDetailFragment)detailFragment).onActivityResult(requestCode,resultCode,data);

        }
    }

    public void initTabs(final List<String> mTitles) {
        for (int i = 0; i < mTitles.size(); i++) {
            tab = tabLayout.getTabAt(i);
            if(tab != null){
                // The header is inflated without a parent, so rlTitle keeps the params from its
                // parent inside the header layout. Those must be RelativeLayout params for the
                // cast below to hold.
                View tabView = LayoutInflater.from(WorkOrderDetailAndHistoryActivity.this).inflate(R.layout.workorder_common_header,null);
                RelativeLayout layout = tabView.findViewById(R.id.rlTitle);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                params.leftMargin = 0;
                params.rightMargin = 0;
                layout.setLayoutParams(params);
                TextView textView = tabView.findViewById(R.id.tvTabTitle);
                textView.setText(mTitles.get(i));
                tabViews.add(layout);

                tab.setCustomView(tabView);

            }
        }
        // onPageSelected does not fire for the initial page, so page-0 styling is applied here.
        // This needs two built tabs; with fewer, get(1) throws.
        tabViews.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_select_left);
        tabViews.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselect_right);
        TextView tabOne = tabViews.get(0).findViewById(R.id.tvTabTitle);
        TextView tabTwo = tabViews.get(1).findViewById(R.id.tvTabTitle);
        tabOne.setTextColor(getResources().getColor(R.color.common_color_white));
        tabTwo.setTextColor(getResources().getColor(R.color.common_color_blue));

    }

}
