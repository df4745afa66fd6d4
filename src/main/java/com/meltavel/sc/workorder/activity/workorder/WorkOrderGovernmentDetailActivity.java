/*
 * Hosts one WorkOrderGovernmentDetailFragment in the fl_content container, passing on the
 * secrecyStatus integer from the launching intent, under a toolbar whose back button finishes the
 * activity.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderGovernmentDetailFragment;

/**
 * 工单12345详情
 */
@Route(path = "/workorder/WorkOrderGovernmentDetailActivity")
public class WorkOrderGovernmentDetailActivity extends MvpBaseActivity {
    public FraToolBar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_government_detail;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = new WorkOrderGovernmentDetailFragment();
        Bundle bundle = new Bundle();
        // A missing extra defaults to 0. The value reaches the fragment only through its arguments
        // bundle.
        int secrecyStatus = getIntent().getIntExtra("secrecyStatus", 0);
        bundle.putInt("secrecyStatus", secrecyStatus);
        // Arguments are set before the fragment is added, so the fragment can read them from its
        // first lifecycle call.
        fragment.setArguments(bundle);
        // A new fragment instance is added on each initView call.
        transaction.add(R.id.fl_content, fragment);
        transaction.commit();
    }
}
