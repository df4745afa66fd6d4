package com.meltavel.sc.homecomponent.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.dialog.SelectTimeDialogQuality;
import com.meltavel.sc.componentservice.view.STabLayout;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.BigDataDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单分析、投诉分析 TableLayout的Fragment
 */

public class BigDataWorkOrderAnalyseFragment extends MvpBaseFragment implements View.OnClickListener {
    private TextView titleText;
    private TextView dateText;
    private TextView weekText;
    private TextView monthText;
    private TextView yearText;
    private STabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles = new String[]{"总体工单分析","投诉工单分析"};
    private SelectTimeDialogQuality dateDialog;
    private String dateType = "DAY";//查询的时间类型(DAY:天,MONTH:月)
    private String startDate = getLastWeekStartDate();
    private String endDate = getCurrentDate();
    private BigDataWorkOrderAnalyseChildFragment childFragment;
    private BigDataDetailActivity detailActivity;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_big_data_work_order_analyse;
    }

    @Override
    public void initUI(View root, @Nullable Bundle savedInstanceState) {
        detailActivity = (BigDataDetailActivity) getActivity();
        titleText = root.findViewById(R.id.tv_title_name);
        dateText = root.findViewById(R.id.tv_date);
        weekText = root.findViewById(R.id.tv_week);
        monthText = root.findViewById(R.id.tv_month);
        yearText = root.findViewById(R.id.tv_year);
        tabLayout = root.findViewById(R.id.tablayout);
        viewPager = root.findViewById(R.id.viewpager);
        //日期设置
        dateText.setOnClickListener(this);
        weekText.setOnClickListener(this);
        monthText.setOnClickListener(this);
        yearText.setOnClickListener(this);
        dateText.setText(startDate.concat("至").concat(endDate).replace("-","/"));
        TextUtils.filtNull(titleText, detailActivity.getTitleName());
        String dateStr = com.meltavel.sc.baselibrary.utils.MyDateUtils.getCurrentDateStr();
        String[] split = dateStr.split("-");
        if (split == null || split.length != 3){
            yearText.setVisibility(View.VISIBLE);
        }else {
            if (split[1].equals("1")  && split[2].equals("1")){
                //1-1号不显示本年度
                yearText.setVisibility(View.GONE);
            }else {
                yearText.setVisibility(View.VISIBLE);
            }
        }
        /*
         * 传递index给子ChildFragment
         * */
        childFragment = new BigDataWorkOrderAnalyseChildFragment();
        Bundle bundle = new Bundle();
        int index = getArguments().getInt("index");
        bundle.putInt("index", index);
        childFragment.setArguments(bundle);
        //动态添加子Fragment
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_content, childFragment);
        transaction.commit();
    }

    //年初到现在,第一天
    private String getFirstDayOfYear() {
        return MyDateUtils.getFirstDayOfCurrentYear();
    }

    //六天前的日期
    private String getLastWeekStartDate() {
      return MyDateUtils.getBeforXDayDataStr(6);
    }

    //月初到现在,第一天
    private String getFirstDayOfMonth() {
        return MyDateUtils.getFirstDayOfCurrentMonth();
    }

    //当前日期
    private String getCurrentDate() {
        return MyDateUtils.getCurrentDateStr();
    }

    //高亮显示TextView
    private void highlightTab(int tabId) {
        weekText.setBackgroundColor(weekText.getId() == tabId ? getResources().getColor(R.color.common_color_34) : getResources().getColor(R.color.trans));
        weekText.setTextColor(weekText.getId() == tabId ? getResources().getColor(R.color.common_color_white) : getResources().getColor(R.color.common_color_33));
        monthText.setBackgroundColor(monthText.getId() == tabId ? getResources().getColor(R.color.common_color_34) : getResources().getColor(R.color.trans));
        monthText.setTextColor(monthText.getId() == tabId ? getResources().getColor(R.color.common_color_white) : getResources().getColor(R.color.common_color_33));
        yearText.setBackgroundColor(yearText.getId() == tabId ? getResources().getColor(R.color.common_color_34) : getResources().getColor(R.color.trans));
        yearText.setTextColor(yearText.getId() == tabId ? getResources().getColor(R.color.common_color_white) : getResources().getColor(R.color.common_color_33));
    }

    private void refreshDate() {
        dateText.setText(startDate.concat("至").concat(endDate).replace("-","/"));
        reSetFragmentData();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_date) {
            if (dateDialog == null) {
                dateDialog = new SelectTimeDialogQuality(getContext(), null, new SelectTimeDialogQuality.OnSelectedTimeListener() {
                    @Override
                    public void setConfirm(String startDate, String endDate) {
                        boolean isOverOneYear = MyDateUtils.dateCompare(startDate, endDate, "yyyy-MM-dd", 1);
                        if (isOverOneYear) {
                            showToast("时间范围不能超过一年");
                        } else {
                            dateType = "DAY";
                            highlightTab(R.id.tv_date);
                            BigDataWorkOrderAnalyseFragment.this.startDate = startDate;
                            BigDataWorkOrderAnalyseFragment.this.endDate = endDate;
                            refreshDate();
                            dateDialog.dismissDialog();
                        }

                    }
                });
                if (dateDialog != null) {
                    dateDialog.setMaxBeforeYear(1);
                    dateDialog.createDialog();
                }
            }
            dateDialog.showDialog();
        } else if (view.getId() == R.id.tv_week) {
            dateType = "DAY";
            highlightTab(R.id.tv_week);
            startDate = getLastWeekStartDate();
            endDate = getCurrentDate();
            refreshDate();
        } else if (view.getId() == R.id.tv_month) {
            dateType = "DAY";
            highlightTab(R.id.tv_month);
            startDate = getFirstDayOfMonth();
            endDate = getCurrentDate();
            refreshDate();
        } else if (view.getId() == R.id.tv_year) {
            dateType = "MONTH";
            highlightTab(R.id.tv_year);
            startDate = getFirstDayOfYear();
            endDate = getCurrentDate();
            refreshDate();
        }
    }

    public String getStartDate(){
        return startDate;
    }
    public String getEndDate(){
        return endDate;
    }
    public String getDateType(){
        return dateType;
    }
    public void reSetFragmentData() {
        childFragment.initData();
    }
}
