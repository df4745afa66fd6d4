/*
 * Shows a list of areas passed in through the launching intent. When a row is tapped, it
 * broadcasts that area through DataTransmissionProvider as a CommonAction tagged
 * "inspect_choose_area" and closes the screen. initView(Bundle) builds the toolbar and an empty
 * adapter before reading the intent, because getIntentParms hands the list to that adapter.
 */
package com.meltavel.sc.inspection.activity.qualitytask;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择区域
 */
public class ChooseAreaActivity extends MvpBaseActivity {
    /**
     * Extra key under which the caller must put a parcelable ArrayList of BaseTempBean.
     */
    public static String AREALIST = "AREALIST";
    public RecyclerView areaListRecyclerView;
    public MyAdapter adapter;
    public List<BaseTempBean> areaList = new ArrayList<>();

    public void getIntentParms() {
        areaList = getIntent().getParcelableArrayListExtra(AREALIST);
        // When the list is empty the adapter is left without rows.
        if (!ArrayUtil.isEmpty(areaList)) {
            adapter.setNewData(areaList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_choose_area;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters: the adapter is created in initView(), and getIntentParms calls setNewData
        // on it, so swapping these calls would hit a null adapter.
        initView();
        getIntentParms();
    }

    public void initView() {
        FraToolBar fraToolBar = findViewById(R.id.toolbar);
        fraToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back key and leaves without sending any
                // area.
                onBackPressed();
            }
        });
        areaListRecyclerView = findViewById(R.id.areaListRecycleView);
        areaListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter();
        areaListRecyclerView.setAdapter(adapter);
    }

    public class MyAdapter extends BaseQuickAdapter<BaseTempBean, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.inspection_activity_choose_area_item);
        }

        @Override
        public void convert(BaseViewHolder helper, final BaseTempBean item) {
            TextView tvName = helper.getView(R.id.tvName);
            LinearLayout llItem = helper.getView(R.id.llItem);
            tvName.setText(item.getName());
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the tapped bean under the fixed tag "inspect_choose_area", and
                    // listeners must match that string exactly; finish() then closes the list, so
                    // one area is chosen per visit.
                    DataTransmissionProvider.getInstance().sendMessage(new CommonAction("inspect_choose_area", item));
                    finish();
                }
            });
        }
    }
}
