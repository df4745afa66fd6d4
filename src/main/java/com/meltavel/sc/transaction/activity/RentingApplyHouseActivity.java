/*
 * Shows a pull-to-refresh list of viewing applications, using the same screen layout as
 * RentingApplyActivity but without the area dropdown. initView sets up a back-only toolbar, the
 * refresh listeners and a vertical list, then calls jiashuju to fill the list. A refresh drops the
 * adapter so that jiashuju builds a new one over a new list.
 */
package com.meltavel.sc.transaction.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.basenetworkframe.bean.transaction.RentingApplyBean;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.transaction.R;

import java.util.ArrayList;
import java.util.List;

public class RentingApplyHouseActivity extends MvpBaseActivity {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseRecyclerAdapter adapter;

    @Override
    public int getLayoutId() {
        // Shares its layout with RentingApplyActivity, which is why the lookups below use the same
        // refreshLayout and rv_renting_apply ids.
        return R.layout.transaction_activity_renting_apply;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolbar = (FraToolBar) findViewById(R.id.toolbar);
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolbar.setIvLeftVisable(true);
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("看房申请");

        // Pulling down calls refreshData and pulling up calls loadMore.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.rv_renting_apply);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // The list is filled only after the layout manager is attached above.
        jiashuju();
    }

    /**
     * Builds ten beans with identical fields and intention set to false. On the first call it
     * creates and attaches an adapter over them; when an adapter already exists, it only notifies
     * that adapter.
     */
    public void jiashuju(){
        List<RentingApplyBean> datas = new ArrayList<>();
        for(int i=0;i<10;i++){
            RentingApplyBean bean = new RentingApplyBean();
            bean.setName("张三");
            bean.setData("2018/08/08 10:00");
            bean.setApplyData("2018/08/10 11:00");
            bean.setRemark("随便住，不要客气！！");
            bean.setIntention(false);
            datas.add(bean);
        }
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<RentingApplyBean>(this, datas) {

                @Override
                public void bindData(RecyclerViewHolder holder, final int position, final RentingApplyBean bean) {
                    holder.getTextView(R.id.tv_renting_apply_name).setText(bean.getName());
                    holder.getTextView(R.id.tv_renting_apply_phone).setText(bean.getPhone());
                    holder.getTextView(R.id.tv_renting_apply_order_data).setText(bean.getData());
                    holder.getTextView(R.id.tv_renting_apply_remark).setText(bean.getRemark());
                    holder.getTextView(R.id.tv_renting_apply_data).setText(bean.getApplyData());

                    // The icon is set on every bind, so a recycled holder never keeps another
                    // row's icon.
                    if(bean.isIntention()){
                        holder.getImageView(R.id.iv_renting_apply_intention).setImageResource(R.drawable.rent_have_intention);
                    }else{
                        holder.getImageView(R.id.iv_renting_apply_intention).setImageResource(R.drawable.renting_no_intention);
                    }

                    holder.getImageView(R.id.iv_renting_apply_intention).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the flag on the bean itself, then rebinds only this row with
                            // the bean as payload, which re-runs the icon branch above.
                            if(bean.isIntention()){
                                bean.setIntention(false);
                            }else{
                                bean.setIntention(true);
                            }
                            notifyItemChanged(position,bean);
                        }
                    });
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    // Uses a different row layout from RentingApplyActivity, which binds the same
                    // view ids.
                    return R.layout.transaction_item_renting_apply;
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            if (recyclerView.getScrollState() ==RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Setting adapter to null makes jiashuju create and attach a new adapter; finishRefresh then
     * ends the header's refreshing state.
     */
    public final void refreshData() {
        adapter =null;
        jiashuju();
        refreshLayout.finishRefresh();
    }

    public final void loadMore() {
    }
}
