/*
 * Shows a vertical list of timeline items under a "预案通知" (plan notice) toolbar. initView sets up
 * the toolbar and the RecyclerView, then setToolAdapter fills the list with four placeholder
 * strings, "state0" to "state3", each bound to the state text view of a timeline item layout.
 */
package com.meltavel.sc.inspection.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;

import java.util.ArrayList;
import java.util.List;

//巡检工具详情
public class InspectionToolDetailActivity extends MvpBaseActivity {

    public RecyclerView toolRecyclerView;
    public FraToolBar toolBar;
    public Button detailButton;
    public List<String> stateList;
    public BaseRecyclerAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_tool_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Loads the icon typeface from the app's assets into the inherited iconfont field before
        // the toolbar is configured.
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolBar = findViewById(R.id.toolbar);
        toolBar.getTitleTextView().setText("预案通知");
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setRightTextViewVisible(false);
        toolRecyclerView = findViewById(R.id.rv_tools_detail);
        toolRecyclerView.setLayoutManager(new LinearLayoutManager(InspectionToolDetailActivity.this, LinearLayoutManager.VERTICAL,false));
        toolRecyclerView.setHasFixedSize(false);
        detailButton = findViewById(R.id.btn_tool_details);

        setToolAdapter();
    }

    /**
     * Rebuilds stateList on each call. The first call creates the adapter and attaches it; later
     * calls keep the existing adapter and only refresh it.
     */
    public void setToolAdapter(){
        stateList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            stateList.add("state"+i);
        }
        if (adapter == null){
            adapter = new BaseRecyclerAdapter<String>(mContext,stateList){

                @Override
                public int getItemLayoutId(int position) {
                    return R.layout.inspection_item_alarm_timeline;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, String item) {
                    holder.getTextView(R.id.tv_alarm_timeline_state).setText(item);
                }
            };

            toolRecyclerView.setAdapter(adapter);
        }else {
            // The refresh runs when scrolling is idle or when no layout pass is in progress; it is
            // skipped only when both are false.
            if (toolRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !toolRecyclerView.isComputingLayout()) {
                adapter.notifyDataSetChanged();
            }
        }

    }
}
