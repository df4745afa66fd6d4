/*
 * Shows the maintenance task screen as three tabs, each a MainTenanceFragment, paged by a
 * ViewPager whose TabLayout uses custom header views that are restyled on every page change.
 * initView calls init, which finds the views, hides the floating window and text bar, builds the
 * pager and wires the back button. On each window focus change, the container and floating window
 * sizes set the margin limits, and updateAbnormalLayoutMargins clamps the floating window's
 * margins into them. Activity results are passed only to the first fragment.
 */
package com.meltavel.sc.inspection.activity.maintenance;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.projectinspection.ProjectInspectionAbnormalActivity;
import com.meltavel.sc.inspection.adpter.FragmentAdapter;
import com.meltavel.sc.inspection.fragment.MainTenanceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * init calls ARouter inject, so this route path is how ARouter opens the screen.
 */
@Route(path = "/inspection/MainTenanceActivity")
public class MainTenanceActivity extends MvpBaseActivity implements View.OnClickListener {

    public FraToolBar toolBar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabLayout.Tab tab;

    public LinearLayout abnormalLayout;//飘窗
    public View contentLayout;//内容容器
    public LinearLayout.LayoutParams layoutParams;//飘窗params
    /**
     * Set in onWindowFocusChanged to the container width minus the floating window width, and used
     * as the upper clamp for the left margin.
     */
    public int leftMarginLimit;//左上角外边距限制
    /**
     * Upper clamp for the top margin: the container height minus the floating window height.
     */
    public int topMarginLimit;//左上角外边距限制

    /**
     * The code styles headers by fixed positions 0 to 2, so this array needs at least three titles
     * or tabHeaderLayouts.get(2) throws.
     */
    public String[] tabTitles = {"未完成", "已过期","已完成"};
    public List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Filled in tab order by setupTabHeaders and read by position in onPageSelected.
     */
    public List<RelativeLayout> tabHeaderLayouts = new ArrayList<>();
    public View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_main_tenance;
    }

    /**
     * The views must be found before setupViewPager runs, because it uses viewPager and tabLayout.
     */
    public final void init() {
        ARouter.getInstance().inject(this);
        toolBar = findViewById(R.id.fratoolBar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);
        abnormalLayout = findViewById(R.id.abnormal_cl);
        emptyView = findViewById(R.id.llEmpty);
        contentLayout = findViewById(R.id.ll);
        toolBar.setTitle("维保任务");
        toolBar.setRightTextViewVisible(false);

        //先将View隐藏
        abnormalLayout.setVisibility(View.GONE);

        // The text bar starts hidden, and its close button hides it again.
        View llTextLayout = findViewById(R.id.ll_text);
        llTextLayout.setVisibility(View.GONE);
        findViewById(R.id.iv_close_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTextLayout.setVisibility(View.GONE);
            }
        });
        String estate = "";

        setupViewPager(estate);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment at index 0 receives the result, and only when the list is not empty.
        if(!ArrayUtil.isEmpty(fragmentList)){
            fragmentList.get(0).onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onClick(View v) {
        // Opens the abnormal inspection screen when the floating window is clicked.
        if (v.getId() == R.id.abnormal_cl) {
            startActivity(new Intent(MainTenanceActivity.this, ProjectInspectionAbnormalActivity.class));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus gain or loss, after layout, when the view sizes are known.
        super.onWindowFocusChanged(hasFocus);
        //View加载完成后，获取飘窗以及内容容器的高度和宽度
        int layoutHeight = abnormalLayout.getHeight();
        int layoutWidth = abnormalLayout.getWidth();
        int layoutHeight1 = contentLayout.getHeight();
        int layoutWidth1 = contentLayout.getWidth();
        //计算左上角外边距上限
        topMarginLimit = layoutHeight1 - layoutHeight;
        // Passing the limits as deltas pushes the window toward the bottom-right corner. Example:
        // content 1080x1800 and window 200x300 give limits 880 and 1500. From zero margins, 0+880
        // clamps to 880. A second call gives 880+880, which again clamps to 880, so repeat calls
        // keep the same position.
        leftMarginLimit = layoutWidth1 - layoutWidth;
        //修改左上角外边距
        updateAbnormalLayoutMargins(leftMarginLimit, topMarginLimit);
    }

    /**
     * 设置tab布局
     */
    public final void setupViewPager(String estate) {
        // Each fragment's "index" argument equals its tab position.
        for (int i = 0; i < tabTitles.length; i++) {
            Fragment taskFragment = new MainTenanceFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            taskFragment.setArguments(bundle);
            fragmentList.add(taskFragment);
        }
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setupTabHeaders must run after this, because it looks up the tabs this call creates by
        // position.
        tabLayout.setupWithViewPager(viewPager);
        adapter.setFragmentList(fragmentList);
        viewPager.setCurrentItem(0);
        setupTabHeaders(tabTitles);
        // The listener is added after setCurrentItem(0), so the starting header style is set in
        // setupTabHeaders instead.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected position gets its "selected" drawable and the other two get
                // "unselected" ones, with first, second and third shapes by position. Positions
                // above 2 change nothing.
                if (position == 0) {
                    tabHeaderLayouts.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
                    tabHeaderLayouts.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_second);
                    tabHeaderLayouts.get(2).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_third);
                } else if (position == 1) {
                    tabHeaderLayouts.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_first);
                    tabHeaderLayouts.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_selected_second);
                    tabHeaderLayouts.get(2).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_third);
                } else if (position == 2) {
                    tabHeaderLayouts.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_first);
                    tabHeaderLayouts.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_second);
                    tabHeaderLayouts.get(2).setBackgroundResource(R.drawable.common_shape_tablayout_selected_third);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 自定义tablayout布局
     */
    public void setupTabHeaders(String[] headerNames) {
        for (int i = 0; i < headerNames.length; i++) {
            tab = tabLayout.getTabAt(i);
            // A missing tab is skipped, so tabHeaderLayouts then holds fewer entries and the
            // index-based styling below shifts or throws.
            if (tab != null) {
                // Inflated without a parent, so the tab's custom view supplies its own layout.
                View tabLayout = LayoutInflater.from(this).inflate(R.layout.inspection_common_header, null);
                RelativeLayout rlTitle = tabLayout.findViewById(R.id.rlTitle);
                TextView tvTabTitle = tabLayout.findViewById(R.id.tvTabTitle);
                tvTabTitle.setText(headerNames[i]);
                tabHeaderLayouts.add(rlTitle);
                tab.setCustomView(tabLayout);
            }
        }

        // Matches the page 0 state that onPageSelected would set.
        tabHeaderLayouts.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
        tabHeaderLayouts.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_second);
        tabHeaderLayouts.get(2).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_third);
    }

    /**
     * 修改飘窗左上角外边距（移动飘窗位置）
     */
    public final void updateAbnormalLayoutMargins(int leftValue, int topValue) {

        // Cached on the first call and reused. The cast requires the floating window's parent to
        // be a LinearLayout.
        if (layoutParams == null) {
            layoutParams = (LinearLayout.LayoutParams) abnormalLayout.getLayoutParams();
        }

        //获取现有左边距并计算修改后的左边距
        int currentLeftMargin = layoutParams.leftMargin + leftValue;
        if (currentLeftMargin <= 0) {
            layoutParams.leftMargin = 0;
        } else if (currentLeftMargin >= leftMarginLimit) {
            layoutParams.leftMargin = leftMarginLimit;
        } else {
            layoutParams.leftMargin = currentLeftMargin;
        }

        //获取现有上边距并计算修改后的上边距
        int currentTopMargin = layoutParams.topMargin + topValue;
        if (currentTopMargin <= 0) {
            layoutParams.topMargin = 0;
        } else if (currentTopMargin >= topMarginLimit) {
            layoutParams.topMargin = topMarginLimit;
        } else {
            layoutParams.topMargin = currentTopMargin;
        }
        // Setting the params again makes the view take the changed margins.
        abnormalLayout.setLayoutParams(layoutParams);
    }
}
