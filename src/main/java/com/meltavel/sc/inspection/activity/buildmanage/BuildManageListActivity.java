/*
 * Shows the decoration applications of one area in a ViewPager with a TabLayout, one page per
 * entry of titles and statuses, matched by index. Each page is a new BuildManageListFragment that
 * receives its status string as an argument; the pages then read the area and house filters from
 * this activity's getters. areaId comes from the intent, or else from the stored company id. The
 * manage-area, floor, unit and house ids are not set in this class.
 */
package com.meltavel.sc.inspection.activity.buildmanage;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.fragment.BuildManageListFragment;

/**
 * Decoration (fit-out) applications of the current project, one BuildManageListFragment page per
 * status. The pages read the project and the optional house filters from here.
 */
@Route(path = "/inspection/BuildManageListActivity")
public class BuildManageListActivity extends MvpBaseActivity {

    /**
     * titles and statuses must keep the same length and order: getCount uses titles.length, and
     * getItem indexes statuses with the same position.
     */
    public final String[] titles = {"全部", "待审核"};
    /**
     * The first page gets an empty status string, and the second gets the SUBMIT state's toString.
     */
    public final String[] statuses = {"", BeanEnum.BuildManageState.SUBMIT.toString()};

    public String areaId;
    public String manageAreaId;
    public String floorId;
    public String unitId;
    public String houseId;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_build_manage_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        areaId = getIntent().getStringExtra("areaId");
        // A missing extra falls back to the stored company id as text; for example, a stored id of
        // 12 becomes "12".
        if (areaId == null) {
            areaId = String.valueOf(SharedPreferenceHelper.getCompanyid());
        }
        FraToolBar toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle("装修管理");
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = findViewById(R.id.vp_build_manage);
        TabLayout tabLayout = findViewById(R.id.tl_build_manage);
        // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
        // that position, so each page is built and given its status once and is then reused or
        // restored.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BuildManageListFragment fragment = new BuildManageListFragment();
                Bundle bundle = new Bundle();
                // The status goes into arguments, which survive fragment recreation, so a restored
                // page keeps its filter.
                bundle.putString("status", statuses[position]);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The tabs are built from getPageTitle, so the tab labels follow titles in the same order
        // as the pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    public String getAreaId() {
        return areaId;
    }

    public String getManageAreaId() {
        return manageAreaId;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getHouseId() {
        return houseId;
    }
}
