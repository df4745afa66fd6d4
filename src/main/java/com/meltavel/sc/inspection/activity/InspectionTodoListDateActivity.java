/*
 * Shows a seven-tab pager of day labels "09" through "15" under a "巡检列表" (inspection list)
 * toolbar. The toolbar's right icon opens InspectionTodoListActivity.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.InspectionTodoFragmentPagerAdapter;

import java.util.Date;

//日期列表activity
public class InspectionTodoListDateActivity extends MvpBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_inspection_todo_list_date;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        toolBar.setTitle("巡检列表");
        toolBar.setRightIconOnCLickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(InspectionTodoListActivity.class);
            }
        });
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_inspection);
        // 获取屏幕分辨率
        DisplayMetrics packageDm = new DisplayMetrics();
        // Reads the display width so the tab strip height can be derived from it.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(packageDm);
        int screenWidthPixels = packageDm.widthPixels;
        /*
         * 设置每个tab高度等于屏幕宽度除以7约等于每个tab高度
         */
        RelativeLayout.LayoutParams tabParam = (RelativeLayout.LayoutParams)tabLayout.getLayoutParams();
        // Seven tabs share the screen width, so each tab's height is set to one seventh of the
        // width. For a 1080 px wide screen that gives 154 px.
        int heightWidth = screenWidthPixels / 7;
        // Assumes the tab layout's parent is a RelativeLayout, because the cast above would fail
        // otherwise.
        tabParam.height = heightWidth;//7个tab
        tabLayout.setLayoutParams(tabParam);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_inspection);
        // The pager adapter gets the seven fixed labels plus this class's simple name. The same
        // adapter type is used by InspectionTodoListActivity with that class's name.
        InspectionTodoFragmentPagerAdapter InspectionTodoFragmentPagerAdapter = new InspectionTodoFragmentPagerAdapter(getSupportFragmentManager(), this,new String[]{"09", "10", "11", "12", "13","14","15"}, InspectionTodoListDateActivity.class.getSimpleName().toString());
        viewPager.setAdapter(InspectionTodoFragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Logs the weekday and the current day string from MyDateUtils; the result is not used in
        // the UI.
        LogUtils.e(MyDateUtils.getWeekOfDate(new Date()));
        LogUtils.e(MyDateUtils.getCurrentStringDay());
    }
}
