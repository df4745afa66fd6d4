/*
 * Shows a tappable list of areas passed in by the caller, reports the tapped one back through the
 * app's event bus and then closes. The caller supplies the areas as a parcelable array list extra
 * under the AREALIST key. initView(Bundle) builds the toolbar and adapter first and only then
 * reads that extra, because the extra goes straight into the adapter. A tap on a row packs that
 * row's BaseTempBean into a CommonAction tagged "workorder_creat_choose_area", sends it and
 * finishes the screen.
 */
package com.meltavel.sc.workorder.activity.workorder;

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
import com.meltavel.sc.workorder.R;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderCrearChooseAreaActivity extends MvpBaseActivity {
    /**
     * Intent extra key under which callers pass the area list; the key string matches the field
     * name.
     */
    public static String AREALIST="AREALIST";
    public List<BaseTempBean> areaList=new ArrayList<>();

    public RecyclerView recyclerView;
    public MyAdapter adapter;

    public void getIntentParms() {
        // The extra replaces the initial empty list, and only a non-empty result is handed to the
        // adapter, so a missing or empty extra leaves the screen with no rows.
        areaList=getIntent().getParcelableArrayListExtra(AREALIST);
        if(!ArrayUtil.isEmpty(areaList)){
            adapter.setNewData(areaList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_creat_choose_area;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The order matters: getIntentParms writes into adapter, which only exists once initView()
        // has run.
        initView();
        getIntentParms();
    }
    public void initView() {
        FraToolBar toolbar = (FraToolBar) this.findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkOrderCrearChooseAreaActivity.this.onBackPressed();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.areaListRecycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
    }
    public class MyAdapter extends BaseQuickAdapter<BaseTempBean, BaseViewHolder>{
        public MyAdapter() {
            super(R.layout.workorder_activity_creat_choose_area_item);
        }

        @Override
        public void convert(BaseViewHolder helper, final BaseTempBean item) {
            TextView tvName=(TextView)helper.getView(R.id.tvName);
            LinearLayout llItem=(LinearLayout)helper.getView(R.id.llItem);
            tvName.setText(item.getName());
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped item itself is the event payload, and the tag string identifies
                    // this area-selection event.
                    CommonAction choosedEventBus=new CommonAction("workorder_creat_choose_area",item);
                    DataTransmissionProvider.getInstance().sendMessage(choosedEventBus);
                    finish();
                }
            });
        }
    }

}
