/*
 * Shows a list of TestBean entries passed in through the "listData" intent extra and lets the user
 * pick one. A tap sends the chosen entry through DataTransmissionProvider as a CommonAction keyed
 * "charge_choose_list_result" and then closes the screen. The caller therefore receives the choice
 * as that message, not as an activity result.
 */
package com.meltavel.sc.charge.activity.chargetask;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.ArrayList;

@Route(path = "/charge/ChooseRankingActivity")
public class ChooseRankingActivity  extends MvpBaseActivity{

    public LeftTextAdapter adapter;
    public ArrayList<TestBean> listData;

    /**
     * Must run after adapter is created, since it hands the extra's list straight to the adapter;
     * initView calls it in that order.
     */
    public void getIntentParms() {
        listData = getIntent().getParcelableArrayListExtra("listData");
        adapter.setNewData(listData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.charge_choose_ranking_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        FraToolBar toolBar = findViewById(R.id.toolBar);
        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LeftTextAdapter(this);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_rv_divide_grayc6cbd4_h1));
        recyclerView.addItemDecoration(decoration);
        getIntentParms();
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item sent is taken from listData at the tapped position, the same list the
                // adapter displays.
                DataTransmissionProvider.getInstance().sendMessage(new CommonAction("charge_choose_list_result", listData.get(position)));
                ChooseRankingActivity.this.finish();
            }
        });
    }

    /**
     * Each row shows only the item's content text in the charge_left_text_item layout.
     */
    public class LeftTextAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {

        public LeftTextAdapter(Context context) {
            super(R.layout.charge_left_text_item);
        }

        @Override
        public void convert(BaseViewHolder helper, TestBean item) {
            helper.setText(R.id.text, item.getContent());
        }
    }
}
