/*
 * Lists companies passed in the launching Intent and, on a tap, posts the chosen entry as a
 * delayed CommonAction and closes. The action name depends on two Intent flags: onlyChangeCompany
 * takes precedence over the big-data flag, and with neither the home-page action is sent.
 * initView(Bundle) builds the list and its adapter before loadIntentData fills it, since loading
 * hands the data to that adapter.
 */
package com.meltavel.sc.homecomponent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.homecomponent.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/ChooseAreaActivity")
public class ChooseAreaActivity extends MvpBaseActivity {

    public RecyclerView recyclerView;
    public List<MineBean.CompaniesBean> areaList=new ArrayList<>();
    public MyAdapter adapter;
    /**
     * Extra keys: AREALIST carries the parcelable company list, HAS_GROUP asks for a group entry
     * at the top, ISBIGDATA selects the big-data action.
     */
    public static String AREALIST="AREALIST";
    /**
     * Display name given to the group entry added when HAS_GROUP is true.
     */
    public String defaultCompanyName="智社区集团版";
    public boolean hasGroup;
    public static String HAS_GROUP="HAS_GROUP";
    public boolean bigData=false;
    public static String ISBIGDATA="ISBIGDATA";
    public boolean onlyChangeCompany;

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_choose_area;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initView();
        loadIntentData();
    }

    /**
     * 获取传递的数据
     */
    public void loadIntentData(){
        Intent intent= getIntent();
        areaList = intent.getParcelableArrayListExtra(AREALIST);
        bigData=intent.getBooleanExtra(ISBIGDATA,false);
        onlyChangeCompany = intent.getBooleanExtra("onlyChangeCompany",false);
        hasGroup = intent.getBooleanExtra(HAS_GROUP,false);
        // Only a non-empty list is handed to the adapter; the group entry is inserted afterwards
        // into that same list object.
        if (!ArrayUtil.isEmpty(areaList)){
            adapter.setNewData(areaList);
        }
        if (hasGroup){
            // The group entry gets objectId -1 and the default name, and goes in at index 0 so it
            // is the first row.
            MineBean.CompaniesBean group=new MineBean.CompaniesBean();
            group.setObjectId(-1);
            group.setCompanyName(defaultCompanyName);
            areaList.add(0,group);
        }
    }

    /**
     * The toolbar back button behaves like the system back key, and the list is vertical, backed
     * by a new MyAdapter.
     */
    public void initView(){
        FraToolBar toolBar= findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.areaListRecycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
    }

    public class MyAdapter extends BaseQuickAdapter<MineBean.CompaniesBean, BaseViewHolder> {

        public MyAdapter() {
            super(R.layout.home_activity_choose_area_item);
        }

        @Override
        public void convert(BaseViewHolder helper, MineBean.CompaniesBean item) {
            // Each row shows only the company name; the row container's listener captures this
            // row's item as the action payload.
            TextView areaName = helper.getView(R.id.tvName);
            LinearLayout llItem= helper.getView(R.id.llItem);
            areaName.setText(item.getCompanyName());
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onlyChangeCompany) {
                        DataTransmissionProvider.getInstance().sendDelayMessage(new CommonAction("only_select_department", item));
                    } else if (bigData) {
                        DataTransmissionProvider.getInstance().sendDelayMessage(new CommonAction("bigdatapage_choose_area", item));
                    } else {
                        DataTransmissionProvider.getInstance().sendDelayMessage(new CommonAction("homepage_choose_area", item));
                    }
                    finish();
                }
            });
        }
    }
}
