/*
 * Screen with four swipeable tabs, each holding an UndertakeInspectionFragment that is told its
 * tab position through an "index" argument. initView calls init, which first pulls adminType from
 * the intent, then binds views, sets the toolbar and a closable hint banner, and builds the tabs.
 * Fragments or other callers can read the flag and the search popup through the public getters.
 */
package com.meltavel.sc.inspection.activity.projectinspection;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.FragmentAdapter;
import com.meltavel.sc.inspection.fragment.UndertakeInspectionFragment;
import com.meltavel.sc.inspection.popupwindow.InspectionSearchPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 承接页面
 */
@BindEventBus
@Route(path = "/inspection/UndertakeInspectionActivity")
public class UndertakeInspectionActivity extends MvpBaseActivity {
    public FraToolBar toolBar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * The number of titles sets how many fragments and tabs setupTabs makes, and title i goes with
     * the fragment whose "index" is i.
     */
    public String[] tabTitles = new String[]{"今日待办", "全部待办", "办结任务", "过期任务"};
    public List<Fragment> fragments = new ArrayList<>();
    public InspectionSearchPopWindow searchPopWindow;
    public LinearLayout abnormalLayout;
    public View emptyView;
    public TextView descText;
    public View llView;
    /**
     * Set by ARouter.inject in init from the extra of the same name; it stays false if the extra
     * is missing.
     */
    @Autowired(name = "adminType")
    public boolean adminType;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_project_inspection;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
    }

    public final void init() {
        // Must run first so that adminType holds the intent value before anything, such as a
        // fragment, reads it through getAdminType.
        ARouter.getInstance().inject(this);
        toolBar = findViewById(R.id.fratoolBar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);
        abnormalLayout = findViewById(R.id.abnormal_cl);
        emptyView = findViewById(R.id.llEmpty);
        descText = findViewById(R.id.tv_des);
        llView = findViewById(R.id.ll);

        toolBar.setTitle("承接查验");
        descText.setText("认领任务后，无网络情况下也可以完成查验");
        abnormalLayout.setVisibility(View.GONE);

        // The hint banner is shown on every launch; the close button hides it only for this
        // activity instance.
        final View textLayout = findViewById(R.id.ll_text);
        textLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.iv_close_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textLayout.setVisibility(View.GONE);
            }
        });
        // Runs after findViewById because setupTabs uses tabLayout and viewPager.
        setupTabs("");

        toolBar.setRightTextViewVisible(false);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public boolean getAdminType() {
        return adminType;
    }

    /**
     * 初始化顶部tab
     */
    public final void setupTabs(String mUserName) {
        for (int i = 0; i < tabTitles.length; i++) {
            Fragment fraProjectInspection = new UndertakeInspectionFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            fraProjectInspection.setArguments(bundle);
            fragments.add(fraProjectInspection);
            tabLayout.addTab(tabLayout.newTab());
        }
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tab strip from the pager's adapter, so tab titles are
        // set after it in the last loop rather than when tabs are created.
        tabLayout.setupWithViewPager(viewPager);
        adapter.setFragmentList(fragments);
        viewPager.setCurrentItem(0);
        for (int i = 0; i < tabTitles.length; i++) {
            // Takes titles from tabTitles, which replaces any title the adapter supplied, and
            // needs a tab at every position from 0 to 3.
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
    }


    public InspectionSearchPopWindow getInspectionSearchPopWindow() {
        return searchPopWindow;
    }

    /**
     * Receives Action events on the main thread and does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Action event) {

    }

}
