package com.meltavel.sc.inspection.activity.projectcircle;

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
import com.meltavel.sc.inspection.fragment.ProjectInspectioCircleFragment;

/**
 * Project circle: one ProjectInspectioCircleFragment page per circle type. The pages read the
 * project, the "only mine" switch and the user from here.
 */
@Route(path = "/inspection/ProjectInspectionCircleActivity")
public class ProjectInspectionCircleActivity extends MvpBaseActivity {

    public String areaId;
    public boolean checkOurs;
    public String peopleId;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_project_circle;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        areaId = getIntent().getStringExtra("areaId");
        checkOurs = getIntent().getBooleanExtra("checkOurs", false);
        peopleId = SharedPreferenceHelper.getUserOpenId();
        FraToolBar toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle("项目圈");
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final BeanEnum.ProjectInspectionCircle[] types = BeanEnum.ProjectInspectionCircle.values();
        ViewPager viewPager = findViewById(R.id.vp_project_circle);
        TabLayout tabLayout = findViewById(R.id.tl_project_circle);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ProjectInspectioCircleFragment fragment = new ProjectInspectioCircleFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return types.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return types[position].getType();
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    public String getAreaId() {
        return areaId;
    }

    public boolean getCheckOurs() {
        return checkOurs;
    }

    public String getPeopleId() {
        return peopleId;
    }
}
