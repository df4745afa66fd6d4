/*
 * Builds a tab strip and pager of offline item pages for one content entry in the offline host
 * activity's detail data. The "index" argument picks the entry, and each child page gets its
 * position and that index, but no inspector type. The host must be
 * QualityInspectionRecordTaskItemOffLineDetailActivty with detail data ready before initUI.
 * setViewpager lets the host jump to a page afterwards.
 */
package com.meltavel.sc.inspection.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordOffLineRsp;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionRecordTaskItemOffLineDetailActivty;
import com.meltavel.sc.inspection.adpter.FragmentAdapter;
import com.meltavel.sc.componentservice.view.STabLayout;

import java.util.ArrayList;
import java.util.List;

public class QualityInspectionRecordTaskOffLineFragment extends MvpBaseFragment{


    private STabLayout tabLayout;
    private ViewPager viewPager;
    private View lineView;
    private QualityInspectionRecordTaskItemOffLineDetailActivty activity;

    /**
     * This list is reused and is cleared on each setupTabs call, so pages are not added twice.
     */
    private List<Fragment> fragments =new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.inspection_fragment_record_task;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        tabLayout=view.findViewById(R.id.tab_layout);
        viewPager=view.findViewById(R.id.viewpager);
        lineView=view.findViewById(R.id.line);
        // Throws ClassCastException if the fragment is attached to any other activity type.
        activity= (QualityInspectionRecordTaskItemOffLineDetailActivty) getActivity();
        setupTabs();
    }

    /**
     * 设置tabLayout
     */
    private void setupTabs() {
        //list(检查项) --》list(检查点的)
        List<QualityInspectionRecordOffLineRsp.Data.Inspections.ContentList.ItemList> list
                = activity.getDetailData().getContentList().get(getArguments().getInt("index")).getItemList();
        fragments.clear();
        // A single item hides the tab strip and divider; an empty list leaves them visible with no
        // tabs.
        if(list.size()==1){
            tabLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }else{
            tabLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
        for(int i=0;i<list.size();i++){
            // Child arguments carry only childIndex and index, so the offline item page cannot
            // pick a display mode from an inspector type.
            QualityInspectionRecordTaskItemOffLineFragment taskItemFragment=new QualityInspectionRecordTaskItemOffLineFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("childIndex",i);
            bundle.putInt("index",getArguments().getInt("index"));
            taskItemFragment.setArguments(bundle);
            fragments.add(taskItemFragment);
            tabLayout.addTab(tabLayout.newTab());
        }
        FragmentAdapter fragmentAdapter=new FragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        fragmentAdapter.setFragmentList(fragments);
        viewPager.setCurrentItem(0);
        //默认是空白的
        for(int i=0;i<list.size();i++){
            // Labels count from 1: position 0 shows "检查项1". This expects one tab for each item.
            tabLayout.getTabAt(i).setText("检查项"+(i+1));
        }
    }

    /**
     * Works only after initUI, because viewPager is null until then. ViewPager limits an
     * out-of-range index to the nearest valid page.
     */
    public void setViewpager(int index){
        viewPager.setCurrentItem(index);
    }
}
