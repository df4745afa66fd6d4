/*
 * Fetches one inspection record task's details through the presenter using ids from the intent
 * extras. When the response succeeds, it builds one QualityInspectionRecordTaskFragment tab per
 * entry in the content list, titled with that entry's content. init() reads the extras before
 * loadDetail() sends the request. The fetched data is kept in detailData and exposed through
 * getDetailData(). A popup opened from the icon beside the tabs lists the same titles and moves
 * the pager to the chosen one.
 */
package com.meltavel.sc.inspection.activity.qualitytask;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordTaskItemDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.FragmentAdapter;
import com.meltavel.sc.inspection.fragment.QualityInspectionRecordTaskFragment;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.QualityInspectionRecordTaskItemDetailModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.QualityInspectionRecordTaskItemDetailPresenterImpl;
import com.meltavel.sc.inspection.popupwindow.InspectionListPopWindow;
import com.meltavel.sc.componentservice.view.STabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 质量巡检记录任务项详情页面
 */

public class QualityInspectionRecordTaskItemDetailActivty extends MvpBaseActivity<QualityInspectionRecordTaskItemDetailPresenterImpl, QualityInspectionRecordTaskItemDetailModelImpl> implements View.OnClickListener, InspectionContract.QualityInspectionRecordTaskItemDetailView {

    private TextView addressName;
    private STabLayout tabLayout;
    private ImageView tabRightIcon;
    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled in setupTabs in the same order as fragments, so a position in the popup list equals a
     * pager position.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Filled from the intent extras and passed on, the first two in the request and the third to
     * every fragment.
     */
    private String inspectionId;
    private String projectRecordId;
    private String inspectorType;
    private QualityInspectionRecordTaskItemDetailRsp.Data detailData;
    /**
     * Created on the first icon tap and reused, so its listeners are set only once.
     */
    private InspectionListPopWindow listPopWindow;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_record_task_item;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        loadDetail();
    }

    private void init() {
        FraToolBar toolbar = findViewById(R.id.toolbar);
        addressName = (TextView) findViewById(R.id.tv_address_name);
        tabLayout = (STabLayout) findViewById(R.id.tab_layout);
        tabRightIcon = (ImageView) findViewById(R.id.iv_tab_right_icon);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        tabRightIcon.setOnClickListener(this);

        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            // With no extras the ids stay null, and loadDetail still sends the request with null
            // values.
            return;
        }
        inspectionId = extras.getString("inspectionId");
        projectRecordId = extras.getString("projectRecordId");
        inspectorType = extras.getString("inspectorType");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_tab_right_icon) {
            if (listPopWindow == null) {
                listPopWindow = new InspectionListPopWindow(this);
                listPopWindow.setListOnItemClickListener(new InspectionListPopWindow.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(int position) {
                        viewPager.setCurrentItem(position);
                    }
                });
                listPopWindow.setOnPopWindowDismissListener(new InspectionListPopWindow.OnPopWindowDismissListener() {
                    @Override
                    public void onPopWindowDismissListener() {
                        tabRightIcon.setBackgroundResource(R.drawable.propertyfee_down_arrow);
                    }
                });
            }
            // The list is handed over on every open, so the popup shows whatever titles exist at
            // that moment. The arrow points up while the popup is open and goes back down on
            // dismiss.
            listPopWindow.setListData(tabTitles);
            listPopWindow.showPopupWindow(v);
            tabRightIcon.setBackgroundResource(R.drawable.propertyfee_up_arrow);
        }
    }

    /**
     * 加载数据
     */
    private void loadDetail() {
        // Request parameters are keyed by the two ids read from the extras.
        HashMap params = new HashMap<>();
        params.put("inspectionId", inspectionId);
        params.put("projectRecordId", projectRecordId);
        mPresenter.getInspectionRecordTaskItemDetail(params);
    }
    //----------------------------接口实现---------------------------------

    @Override
    public void showGetInspectionRecordTaskItemDetail(QualityInspectionRecordTaskItemDetailRsp rsp) {
        // On failure, only the error message is shown; detailData keeps its old value and no tabs
        // are built.
        if (!rsp.isSuccess()) {
            showToast(rsp.getErrorMsg());
            return;
        }
        detailData = rsp.getData();
        TextUtils.filtNull(addressName, detailData.getInspectionName());
        setupTabs();
    }

    @Override
    public void showError(ApiException e) {
        // The error path only stops the progress dialog.
        DialogHelper.stopProgressMD();
    }

    @Override
    public Context getContext() {
        return null;
    }

    public QualityInspectionRecordTaskItemDetailRsp.Data getDetailData() {
        return detailData;
    }

    //----------------------------------private-----------------------------------

    private void setupTabs() {
        // Null data or an empty content list leaves the pager without an adapter and tabTitles
        // empty.
        if (detailData == null
                || ArrayUtil.isEmpty(detailData.getContentList())) {
            return;
        }
        for (int i = 0; i < detailData.getContentList().size(); i++) {
            Fragment qualityInspectionRecordTaskFragment = new QualityInspectionRecordTaskFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets its position as "index" and the inspector type from the extras.
            bundle.putInt("index", i);
            bundle.putString("inspectorType", inspectorType);
            qualityInspectionRecordTaskFragment.setArguments(bundle);
            fragments.add(qualityInspectionRecordTaskFragment);
            tabLayout.addTab(tabLayout.newTab());
        }
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);//此方法就是让tablayout和ViewPager联动
        adapter.setFragmentList(fragments);
        viewPager.setCurrentItem(0);

        // Titles are set by position after setupWithViewPager. fragments and tabTitles are
        // appended to, not cleared, so each call adds another full set.
        for (int i = 0; i < detailData.getContentList().size(); i++) {
            tabLayout.getTabAt(i).setText(detailData.getContentList().get(i).getContent());
            tabTitles.add(detailData.getContentList().get(i).getContent());
        }
    }

}
