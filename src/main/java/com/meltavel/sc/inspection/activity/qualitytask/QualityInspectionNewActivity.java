/*
 * Shows quality inspection lists in two groups that the two title texts switch between: a left
 * group of three tabs whose fragments get QualityInspectionFragment.record as "type", and a right
 * group of two tabs that get reform. Only one group is visible at a time. Each group's fragments
 * and adapter are built on its first display, and later displays only ask the current page's
 * fragment to reload. The right icon opens a search popup whose callbacks store an area name and a
 * category in fields with public getters, then reload the visible group's current page. The group
 * shown at start comes from the "currentItem" intent extra.
 */
package com.meltavel.sc.inspection.activity.qualitytask;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.OrderCommonSearch;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.FragmentAdapter;
import com.meltavel.sc.inspection.fragment.QualityInspectionFragment;
import com.meltavel.sc.inspection.popupwindow.InspectionSearchWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版质量巡检页面
 */
@Route(path = "/inspection/QualityInspectionNewActivity")
public class QualityInspectionNewActivity extends MvpBaseActivity implements View.OnClickListener {
    private View leftIconLayout;
    private View rightIconLayout;
    private TextView leftTitleView;
    private TextView rightTitleView;
    private View titleBar;
    private TabLayout leftTabLayout;
    private ViewPager leftViewPager;
    private TabLayout rightTabLayout;
    private ViewPager rightViewPager;
    private View leftTable;
    private View rightTable;
    private InspectionSearchWindow searchWindow;
    /**
     * Left tab labels; their count decides how many fragments setupLeftTabs creates, and each
     * fragment gets its position in this array as "index".
     */
    private String[] leftTabTitles = {"待办", "已办", "已过期"};
    private String[] rightTabTitles = {"待办", "已办"};
    /**
     * Stays empty until the group is first shown, and switchTab takes an empty list to mean the
     * tabs are not built yet.
     */
    private List<Fragment> leftFragments = new ArrayList<>();
    private List<Fragment> rightFragments = new ArrayList<>();
    /**
     * Search filters written by the popup callbacks; both start as "" and reset() puts them back
     * to "".
     */
    private String areaName = "";
    private String category = "";

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_quality_inspect_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // init() must run first because switchTab uses the views it looks up.
        init();
        getIntentParms();
    }

    public void getIntentParms() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0, the left group, when the extra is absent; any other value, such as 1
            // or 5, shows the right group.
            int currentItem = intent.getIntExtra("currentItem", 0);
            switchTab(currentItem);
        }
    }

    private void init() {
        leftIconLayout = findViewById(R.id.iv_left_icon_ll);
        rightIconLayout = findViewById(R.id.iv_right_icon_ll);
        leftTitleView = findViewById(R.id.tv_title_left);
        rightTitleView = findViewById(R.id.tv_title_right);
        leftTabLayout = findViewById(R.id.tl_tab_l);
        leftViewPager = findViewById(R.id.viewpager_l);
        rightTabLayout = findViewById(R.id.tl_tab_r);
        rightViewPager = findViewById(R.id.viewpager_r);
        rightTable = findViewById(R.id.cl_right_table);
        leftTable = findViewById(R.id.cl_left_table);
        titleBar = findViewById(R.id.title_bar);

        leftIconLayout.setOnClickListener(this);
        rightIconLayout.setOnClickListener(this);
        leftTitleView.setOnClickListener(this);
        rightTitleView.setOnClickListener(this);

        leftTabLayout.setTabRippleColorResource(R.color.trans);
        rightTabLayout.setTabRippleColorResource(R.color.trans);

        // The window is built once here and reused on every tap of the right icon.
        initSearchWindow();
    }

    /**
     * Creates one fragment per left title, each with its position as "index", then attaches them
     * through a FragmentAdapter and opens page 0.
     */
    private void setupLeftTabs() {//在tab中添加数据
        for (int i = 0; i < leftTabTitles.length; i++) {
            Fragment inspectionListFragment = new QualityInspectionFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            bundle.putString("type", QualityInspectionFragment.record);
            inspectionListFragment.setArguments(bundle);
            leftFragments.add(inspectionListFragment);
            // These tabs are added without text; the labels are set by position in the loop below,
            // after setupWithViewPager.
            leftTabLayout.addTab(leftTabLayout.newTab());
        }

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        leftViewPager.setAdapter(adapter);
        leftTabLayout.setupWithViewPager(leftViewPager);//此方法就是让tablayout和ViewPager联动
        adapter.setFragmentList(leftFragments);
        leftViewPager.setCurrentItem(0);

        // getTabAt(i) expects the tab count to match leftTabTitles, which holds because there is
        // one fragment per title.
        for (int i = 0; i < leftTabTitles.length; i++) {
            leftTabLayout.getTabAt(i).setText(leftTabTitles[i]);
        }
        leftViewPager.setCurrentItem(0);
    }

    /**
     * Mirrors setupLeftTabs for the two right titles, tagging each fragment with
     * QualityInspectionFragment.reform.
     */
    private void setupRightTabs() {
        for (int i = 0; i < rightTabTitles.length; i++) {
            Fragment inspectionListFragment = new QualityInspectionFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            bundle.putString("type", QualityInspectionFragment.reform);
            inspectionListFragment.setArguments(bundle);
            rightFragments.add(inspectionListFragment);
            rightTabLayout.addTab(rightTabLayout.newTab());
        }

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        rightViewPager.setAdapter(adapter);
        rightTabLayout.setupWithViewPager(rightViewPager);//此方法就是让tablayout和ViewPager联动
        adapter.setFragmentList(rightFragments);
        rightViewPager.setCurrentItem(0);

        for (int i = 0; i < rightTabTitles.length; i++) {
            rightTabLayout.getTabAt(i).setText(rightTabTitles[i]);
        }
        rightViewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_left_icon_ll) {
            finish();
        } else if (id == R.id.iv_right_icon_ll) {
            // bindSearchWindow installs a new callback each time the popup opens, so the callbacks
            // always refer to this activity's current state.
            searchWindow.showPopupWindow(titleBar);
            bindSearchWindow(searchWindow);
        } else if (id == R.id.tv_title_left) {
            switchTab(0);
        } else if (id == R.id.tv_title_right) {
            switchTab(1);
        }
    }

    /**
     * Position 0 shows the left group and any other value the right. The chosen title turns white
     * and the other dimmed. On a later visit, initLazyLoadData runs on the fragment at the pager's
     * current page, so returning to the left group while on "已办" reloads page 1.
     */
    private void switchTab(int position) {
        if (position == 0) {
            leftTitleView.setTextColor(getResources().getColor(R.color.white));
            rightTitleView.setTextColor(getResources().getColor(R.color.common_color_white_99));
            leftTable.setVisibility(View.VISIBLE);
            leftViewPager.setVisibility(View.VISIBLE);
            rightTable.setVisibility(View.GONE);
            rightViewPager.setVisibility(View.GONE);
            if (leftFragments.size() == 0) {
                setupLeftTabs();
            } else {
                getLeftFragment().initLazyLoadData();
            }
        } else {
            leftTitleView.setTextColor(getResources().getColor(R.color.common_color_white_99));
            rightTitleView.setTextColor(getResources().getColor(R.color.white));
            leftTable.setVisibility(View.GONE);
            leftViewPager.setVisibility(View.GONE);
            rightTable.setVisibility(View.VISIBLE);
            rightViewPager.setVisibility(View.VISIBLE);
            if (rightFragments.size() == 0) {
                setupRightTabs();
            } else {
                getRightFragment().initLazyLoadData();
            }
        }
    }


    private QualityInspectionFragment getRightFragment() {
        // The pager position indexes the list directly because the fragments were added in tab
        // order.
        return (QualityInspectionFragment) rightFragments.get(rightViewPager.getCurrentItem());
    }

    private QualityInspectionFragment getLeftFragment() {
        return (QualityInspectionFragment) leftFragments.get(leftViewPager.getCurrentItem());
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    private void initSearchWindow() {
        searchWindow = new InspectionSearchWindow(this, "TYPE_COMPLAINT");
        List<LocalModuleBean> inspectionCategoryList = new ArrayList<>();

        //全部
        LocalModuleBean module = new LocalModuleBean();
        module.setName("全部");
        module.setId("");
        module.setChoose(true);
        inspectionCategoryList.add(module);

        //巡检任务类型（ENGINEERING, CUSTOMERSERVICE, ENVIRONMENT, SAFE）
        LocalModuleBean module1 = new LocalModuleBean();
        // Each category entry takes its display name from the enum's getType() and its id from the
        // constant's name. The order here is customer service, environment, safe, engineering.
        module1.setName(BeanEnum.InspectionCategory.CUSTOMERSERVICE.getType());
        module1.setId(BeanEnum.InspectionCategory.CUSTOMERSERVICE.toString());
        module1.setChoose(false);
        inspectionCategoryList.add(module1);

        LocalModuleBean module2 = new LocalModuleBean();
        module2.setName(BeanEnum.InspectionCategory.ENVIRONMENT.getType());
        module2.setId(BeanEnum.InspectionCategory.ENVIRONMENT.toString());
        module2.setChoose(false);
        inspectionCategoryList.add(module2);

        LocalModuleBean module3 = new LocalModuleBean();
        module3.setName(BeanEnum.InspectionCategory.SAFE.getType());
        module3.setId(BeanEnum.InspectionCategory.SAFE.toString());
        module3.setChoose(false);
        inspectionCategoryList.add(module3);

        LocalModuleBean module4 = new LocalModuleBean();
        module4.setName(BeanEnum.InspectionCategory.ENGINEERING.getType());
        module4.setId(BeanEnum.InspectionCategory.ENGINEERING.toString());
        module4.setChoose(false);
        inspectionCategoryList.add(module4);

        searchWindow.setInspectionTypeList(inspectionCategoryList);
    }

    /**
     * reset and confirm both reload only the visible group's current page. They pick the group by
     * leftViewPager's visibility, which switchTab keeps in step with the selected title.
     */
    public void bindSearchWindow(InspectionSearchWindow popupWindow) {
        popupWindow.setCallBack(new InspectionSearchWindow.CallBack() {
            @Override
            public void reset(OrderCommonSearch searchInfo) {
                setAreaName("");
                setCategory("");
                if (leftViewPager.getVisibility() == View.VISIBLE) {
                    getLeftFragment().initLazyLoadData();
                } else {
                    getRightFragment().initLazyLoadData();
                }
            }

            @Override
            public void confirm(OrderCommonSearch searchInfo) {
                // Null or empty search content is stored as "". The category value is stored
                // without that check.
                setAreaName(TextUtils.isEmpty(searchInfo.getSearchContent()) ? "" : searchInfo.getSearchContent());
                setCategory(searchInfo.getInspectionTypeValue());
                if (leftViewPager.getVisibility() == View.VISIBLE) {
                    getLeftFragment().initLazyLoadData();
                } else {
                    getRightFragment().initLazyLoadData();
                }
            }

            @Override
            public void itemOnclick(int position) {

            }
        });
    }
}
