/*
 * Hosts three tabs, each holding a ChargeTaskFragment that gets its tab position as "index" and
 * the launching intent's "areaId". The toolbar's right icon is widened to 76dp and opens
 * ChargeRankingListActivity for the same area, and the back button finishes the activity. initView
 * wires up the toolbar first and then builds the pager, and both steps need the intent extras to
 * carry areaId.
 */
package com.meltavel.sc.charge.activity.chargetask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.FragmentAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/charge/ChargeTaskActivity")
public class ChargeTaskActivity extends MvpBaseActivity {

    private FraToolBar toolBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View emptyView;
    /**
     * Tab labels in fragment order; the array's length also sets how many fragments are built.
     */
    private String[] tabTitles = new String[]{"应收任务", "清欠任务", "合计"};
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.charge_task_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        toolBar = findViewById(R.id.toolBar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);
        emptyView = findViewById(R.id.llEmpty);
        ImageView rightIconView = toolBar.getRightIconView();
        rightIconView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = rightIconView.getLayoutParams();
                // The listener runs on every layout pass. Returning once the width already equals
                // 76dp keeps setLayoutParams from requesting yet another layout and looping.
                if (params.width == Utildp.dip2px(ChargeTaskActivity.this, 76.0F)) return;
                params.width = Utildp.dip2px(ChargeTaskActivity.this, 76.0F);
                rightIconView.setLayoutParams(params);
            }
        });

        rightIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =  new Intent(ChargeTaskActivity.this, ChargeRankingListActivity.class);
                // getExtras() must be non-null; if areaId is absent, getString gives null and the
                // ranking screen receives null.
                intent.putExtra("areaId", ChargeTaskActivity.this.getIntent().getExtras().getString("areaId"));
                ChargeTaskActivity.this.startActivity(intent);

            }
        });
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setupViewPager();


    }

    /**
     * 初始化ViewPager
     */
    private void setupViewPager() {
        for (int index = 0; index < tabTitles.length; index++) {
            ChargeTaskFragment tabFragment = new ChargeTaskFragment();
            Bundle arguments = new Bundle();
            // Each fragment learns its tab position, from 0 to 2, through the "index" argument.
            arguments.putInt("index",index);
            arguments.putString("areaId",getIntent().getExtras().getString("areaId"));
            tabFragment.setArguments(arguments);
            fragments.add(tabFragment);
            tabLayout.addTab(tabLayout.newTab());
        }
        FragmentAdapter pagerAdapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Binding the tabs to the pager lets TabLayout repopulate them from the adapter, replacing
        // the tabs added in the loop, so labels are only applied at the end.
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter.setFragmentList(fragments);
        viewPager.setCurrentItem(0);
        for (int index = 0;index < tabTitles.length; index ++) {
            // Titles are set by position, so tab 0 gets the first title, which matches the
            // fragment built with index 0.
            tabLayout.getTabAt(index).setText(tabTitles[index]);
        }
    }
}
