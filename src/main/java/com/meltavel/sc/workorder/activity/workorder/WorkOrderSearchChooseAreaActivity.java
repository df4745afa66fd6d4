/*
 * Lets the user pick one area from a list passed in the intent, with a search box that filters the
 * list by name. Tapping a row sends a CommonAction of type "workorder_search_choosearea" carrying
 * that BaseTempBean and then closes the screen; WorkOrderRemindActivity.onEvent hands that bean to
 * its search popup. initView(Bundle) first builds the views and the adapter, then reads the
 * intent, because getIntentParms fills the adapter. The empty-state view is updated only from the
 * text watcher.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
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

/**
 * 工单搜索，选择项目
 */
@Route(path = "/workorder/WorkOrderSearchChooseAreaActivity")
public class WorkOrderSearchChooseAreaActivity extends MvpBaseActivity {

    /**
     * The intent extra key under which the caller puts a Parcelable list of areas.
     */
    public static String AREALIST = "AREALIST";
    public RecyclerView recyclerView;
    public TextView searchEdit;
    public List<BaseTempBean> areaList = new ArrayList<>();
    /**
     * One list is reused for each non-empty query. It is cleared and refilled, then set as the
     * adapter's data.
     */
    public List<BaseTempBean> filteredList = new ArrayList<>();
    public MyAdapter adapter;
    public TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_choose_area;
    }

    public void getIntentParms() {
        Intent intent = getIntent();
        // The data is only given to the adapter when the list is not empty. The list also becomes
        // the source the search filters.
        areaList = intent.getParcelableArrayListExtra(AREALIST);
        if (!ArrayUtil.isEmpty(areaList)) {
            adapter.setNewData(areaList);
        }
    }

    @Override
    public void initView(Bundle bundle) {
        initView();
        getIntentParms();
    }

    public void initView() {
        FraToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.areaListRecycleView);
        searchEdit = findViewById(R.id.etSearch);
        emptyView = findViewById(R.id.tv_empty_des);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // With no source list, typing changes nothing, not even the empty view.
                if (ArrayUtil.isEmpty(areaList)) return;
                // An empty query restores the full list instead of filtering.
                if (TextUtils.isEmpty(s)) {
                    adapter.setNewData(areaList);
                } else {
                    filteredList.clear();
                    for (BaseTempBean base : areaList) {
                        // The match is a case-sensitive substring test. For example, the query
                        // "gate" matches "Gategarden" but not "North Gate".
                        if (base.getName().contains(s)) {
                            filteredList.add(base);
                        }
                    }
                    // The adapter takes filteredList itself as its data, so the next non-empty
                    // query clears the shown rows before it fills them again.
                    adapter.setNewData(filteredList);
                }
                // For example, a query that matches no name leaves zero rows, and the empty-state
                // text is shown; clearing the query brings back every row and hides it.
                if (adapter.getData().size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    public class MyAdapter extends BaseQuickAdapter<BaseTempBean, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.workorder_activity_choose_area_item);
        }

        @Override
        public void convert(BaseViewHolder helper, final BaseTempBean item) {
            TextView name = helper.getView(R.id.tvName);
            LinearLayout itemView = helper.getView(R.id.llItem);
            name.setText(item.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type string must equal the one WorkOrderRemindActivity.onEvent checks;
                    // there the bean is cast to BaseTempBean and passed to setScope.
                    DataTransmissionProvider.getInstance().sendMessage(new CommonAction("workorder_search_choosearea", item));
                    finish();
                }
            });
        }
    }
}
