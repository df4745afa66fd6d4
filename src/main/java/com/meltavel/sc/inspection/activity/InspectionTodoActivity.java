/*
 * Shows the inspection to-do screen: a toolbar with a back action and an optional right-hand link
 * to InspectionTodoListActivity, above two tabs driven by InspectionTodoFragmentPagerAdapter.
 * initView first wires the toolbar, then finds the tab layout and pager, gives the pager its
 * adapter and ties the tabs to the pager.
 */
package com.meltavel.sc.inspection.activity;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.InspectionTodoFragmentPagerAdapter;

import java.util.Arrays;

public class InspectionTodoActivity extends MvpBaseActivity {

    TabLayout tlInspection;
    ViewPager vpInspection;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_inspection_todo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar fraToolBar = findViewById(R.id.toolbar);
        fraToolBar.getTitleImageView().setVisibility(View.GONE);
        fraToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fraToolBar.setTitle("巡检待办");
        // The right text view is shown only when the logged-in user's permission array contains
        // GET_PATROL_LIST, so a user without that entry has no visible way to reach the list
        // screen.
        if (Arrays.asList(LoginManager.getInstance().getUserInfoOld().userPermissionArray).contains("GET_PATROL_LIST")) {
            fraToolBar.setRightTextViewVisible(true);
        } else {
            fraToolBar.setRightTextViewVisible(false);
        }
        // The right text view is drawn with the iconfont typeface inherited from the base
        // activity.
        fraToolBar.getRightTextView().setTypeface(iconfont);
        fraToolBar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InspectionTodoActivity.this.startActivity(InspectionTodoListActivity.class);
            }
        });
        tlInspection = findViewById(R.id.tl_inspection);
        vpInspection = findViewById(R.id.vp_inspection);

        // The two title strings label the tabs in array order, so the first tab is the to-do page
        // and the second the finished page.
        InspectionTodoFragmentPagerAdapter pagerAdapter = new InspectionTodoFragmentPagerAdapter(this.getSupportFragmentManager(), this, new String[]{"我的待办", "我的办结"});
        vpInspection.setAdapter(pagerAdapter);
        // Binding after setAdapter lets the tab layout build its tabs from the adapter's pages and
        // keep tab selection in step with swipes.
        tlInspection.setupWithViewPager(vpInspection);
    }
}
