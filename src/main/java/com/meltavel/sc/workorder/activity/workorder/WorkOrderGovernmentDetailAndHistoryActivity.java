/*
 * Shows one work order as a two-tab screen: the current order's detail and the user's order
 * history. initView first lets ARouter fill the routed fields, then init binds the toolbar, pager
 * and tab views, then initData builds one fragment per tab with argument bundles built from those
 * fields. It puts the fragments in a ViewPager, links the TabLayout and replaces each tab with a
 * custom header. The header views are kept in tabHeaders so the page listener can restyle them by
 * index 0 or 1.
 */
package com.meltavel.sc.workorder.activity.workorder;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderGovernmentDetailFragment;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderUserHistoryFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/workorder/WorkOrderGovernmentDetailAndHistoryActivity")
public class WorkOrderGovernmentDetailAndHistoryActivity extends MvpBaseActivity {

    public FraToolBar toolBar;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Only set inside setupTabHeaders, where it ends up holding the last tab visited rather than
     * the tab the user chose.
     */
    public TabLayout.Tab selectedTab;

    /**
     * fragments and tabTitles are parallel: index i holds the page and the title for tab i.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Filled by setupTabHeaders in tab order and read by index in the page listener, so index 0 is
     * the left tab and 1 the right.
     */
    public List<RelativeLayout> tabHeaders=new ArrayList<>();

    @Autowired(name = "orderId")
    public String orderId;
    @Autowired(name = "secrecyStatus")
    public String secrecyStatus;
    @Autowired(name = "phoneNumber")
    public String phoneNumber;
    @Autowired(name = "areaId")
    public String areaId;
    @Autowired(name = "companyType")
    public int companyType;

    /**
     * Serves the given list directly: page position equals list index, and the page count is the
     * list size.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter{
        public List<Fragment> fragments;

        public MyFragmentPagerAdapter(FragmentManager fm,List<Fragment> fragments){
            super(fm);
            this.fragments=fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void finish() {
        // Every exit, including the toolbar back button, reports success to the caller.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_detail_and_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before initData, which copies these fields into the fragment bundles; otherwise
        // the fragments would get null or 0.
        ARouter.getInstance().inject(this);
        init();
        initData();
    }

    /**
     * Must run before initData, which uses viewPager and tabLayout.
     */
    public void init(){
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        // Goes through the overridden finish, so the back button also sets RESULT_OK.
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkOrderGovernmentDetailAndHistoryActivity.this.finish();
            }
        });
        toolBar.setTitle("工单详情");
    }

    public void initData(){
        // Clearing keeps both lists at exactly two aligned entries if initData is called again.
        fragments.clear();
        tabTitles.clear();

        tabTitles.add("当前工单");
        tabTitles.add("历史工单");

        // The index picks the fragment type: tab 0 gets the detail fragment keyed by orderId, and
        // tab 1 gets the history fragment keyed by phoneNumber plus companyType. Both also receive
        // secrecyStatus and areaId.
        for(int i=0;i<tabTitles.size();i++){
            if(i==0){
                Fragment fragment=new WorkOrderGovernmentDetailFragment();
                Bundle bundle=new Bundle();
                bundle.putString("orderId",orderId);
                bundle.putString("secrecyStatus",secrecyStatus);
                bundle.putString("areaId",areaId);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }else if(i==1){
                Fragment fragment=new WorkOrderUserHistoryFragment();
                Bundle bundle=new Bundle();
                bundle.putString("phoneNumber",phoneNumber);
                bundle.putString("secrecyStatus",secrecyStatus);
                bundle.putString("areaId",areaId);
                bundle.putInt("companyType",companyType);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }

        MyFragmentPagerAdapter adapter=new MyFragmentPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        // Creates one tab per adapter page. It must come before setupTabHeaders, which looks these
        // tabs up with getTabAt.
        tabLayout.setupWithViewPager(viewPager);
        setupTabHeaders(tabTitles);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position==0){
                    tabHeaders.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_select_left);
                    tabHeaders.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselect_right);
                    TextView textView0= (TextView) tabHeaders.get(0).findViewById(R.id.tvTabTitle);
                    TextView textView1= (TextView) tabHeaders.get(1).findViewById(R.id.tvTabTitle);
                    textView0.setTextColor(getResources().getColor(R.color.common_color_white));
                    textView1.setTextColor(getResources().getColor(R.color.common_color_blue));
                }else if(position==1){
                    tabHeaders.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_unselect_left);
                    tabHeaders.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_select_right);
                    TextView textView0= (TextView) tabHeaders.get(0).findViewById(R.id.tvTabTitle);
                    TextView textView1= (TextView) tabHeaders.get(1).findViewById(R.id.tvTabTitle);
                    textView0.setTextColor(getResources().getColor(R.color.common_color_blue));
                    textView1.setTextColor(getResources().getColor(R.color.common_color_white));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 安装tabLayout的标题模板View
     *
     * @param tabTitles
     */
    public void setupTabHeaders(List<String> tabTitles) {
        // For each title, this inflates a header, zeroes its side margins, sets its text, stores
        // rlTitle in tabHeaders and installs the view as the tab's custom view.
        for (int i = 0; i < tabTitles.size(); i++) {
            selectedTab = tabLayout.getTabAt(i);
            if (selectedTab != null) {
                View view = LayoutInflater.from(this).inflate(R.layout.workorder_common_header, null);
                RelativeLayout rlTitle = view.findViewById(R.id.rlTitle);
                // The cast requires rlTitle to sit inside a RelativeLayout in the header layout,
                // since its params come from that parent.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                rlTitle.setLayoutParams(layoutParams);
                TextView tvTabTitle = (TextView) view.findViewById(R.id.tvTabTitle);
                tvTabTitle.setText(tabTitles.get(i));
                tabHeaders.add(rlTitle);
                selectedTab.setCustomView(view);
            }
        }

        //设置默认样式
        tabHeaders.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_select_left);
        tabHeaders.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselect_right);
        TextView textView0= (TextView) tabHeaders.get(0).findViewById(R.id.tvTabTitle);
        TextView textView1= (TextView) tabHeaders.get(1).findViewById(R.id.tvTabTitle);
        textView0.setTextColor(getResources().getColor(R.color.common_color_white));
        textView1.setTextColor(getResources().getColor(R.color.common_color_blue));
    }
}
