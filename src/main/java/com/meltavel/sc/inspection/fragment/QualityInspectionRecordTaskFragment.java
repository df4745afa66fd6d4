/*
 * Builds a tab strip and pager of read-only item pages for one content entry in the host
 * activity's detail data. The "index" argument picks that entry. One child fragment is made for
 * each item in it, and each child gets its own position plus the parent index and "inspectorType".
 * The host must be QualityInspectionRecordTaskItemDetailActivty with its detail data loaded before
 * initUI runs, because setupTabs reads that data at once.
 */
package com.meltavel.sc.inspection.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordTaskItemDetailRsp;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionRecordTaskItemDetailActivty;
import com.meltavel.sc.inspection.adpter.FragmentAdapter;
import com.meltavel.sc.componentservice.view.STabLayout;

import java.util.ArrayList;
import java.util.List;

public class QualityInspectionRecordTaskFragment extends MvpBaseFragment{


    private STabLayout tabLayout;
    private ViewPager viewPager;
    private View lineView;
    private QualityInspectionRecordTaskItemDetailActivty activity;

    /**
     * This list is reused and is cleared at the start of each setupTabs call, so rebuilding does
     * not add duplicate pages.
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
        activity= (QualityInspectionRecordTaskItemDetailActivty) getActivity();
        setupTabs();
    }

    /**
     * 设置tabLayout
     */
    private void setupTabs() {
        //list(检查项) --》list(检查点的)
        List<QualityInspectionRecordTaskItemDetailRsp.Data.ContentList.ItemList> list
                = activity.getDetailData().getContentList().get(getArguments().getInt("index")).getItemList();
        fragments.clear();
        // With exactly one item, the tab strip and its divider are hidden. An empty list leaves
        // them visible with no tabs.
        if(list.size()==1){
            tabLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }else{
            tabLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
        for(int i=0;i<list.size();i++){
            QualityInspectionRecordTaskItemFragment taskItemFragment=new QualityInspectionRecordTaskItemFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("childIndex",i);
            bundle.putInt("index",getArguments().getInt("index"));
            bundle.putString("inspectorType",getArguments().getString("inspectorType"));
            taskItemFragment.setArguments(bundle);
            fragments.add(taskItemFragment);
            // Tabs made here have no text. Labels are set only after the pager is wired up, in the
            // last loop.
            tabLayout.addTab(tabLayout.newTab());
        }
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        FragmentAdapter fragmentAdapter=new FragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        fragmentAdapter.setFragmentList(fragments);
        viewPager.setCurrentItem(0);
        //默认是空白的
        for(int i=0;i<list.size();i++){
            // Labels count from 1, so position 0 shows "检查项1". getTabAt expects one tab for each
            // item.
            tabLayout.getTabAt(i).setText("检查项"+(i+1));
        }
    }
}
