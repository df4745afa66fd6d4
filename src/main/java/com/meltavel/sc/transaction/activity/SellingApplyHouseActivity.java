/*
 * Shows a list of viewing-request records with pull-to-refresh. initView sets up the toolbar, the
 * refresh container and a vertical list, then calls jiashuju, which builds ten sample records and
 * attaches an adapter on first use. Pull-to-refresh clears the adapter field so that jiashuju
 * attaches a new one. Each row's intention flag flips when its icon is tapped.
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
import com.meltavel.sc.basenetworkframe.bean.transaction.SellingApplyBean;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.transaction.R;

import java.util.ArrayList;
import java.util.List;

public class SellingApplyHouseActivity extends MvpBaseActivity {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView houseRecycler;
    /**
     * When this field is null, the next jiashuju call builds and attaches a new adapter; otherwise
     * that call only asks the existing adapter to redraw.
     */
    public BaseRecyclerAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.transaction_activity_renting_apply;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        FraToolBar toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setTitle("看房申请");

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);//实例化Layout类
        //设置刷新头
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //设置加载尾
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // A pull-down runs refreshData, which rebuilds the rows and closes the header.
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

        houseRecycler = (RecyclerView) findViewById(R.id.rv_renting_apply);//获取到RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        houseRecycler.setLayoutManager(layoutManager);
        // This must run after the layout manager is set, because it may attach the adapter to
        // houseRecycler.
        jiashuju();//模拟加载假的数据
    }


    //模拟加载假数据
    public void jiashuju() {
        // Builds ten identical records. Only the branch that creates a new adapter uses this list;
        // in the else branch the existing adapter keeps the data it already holds.
        List<SellingApplyBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            SellingApplyBean rentingApplyBean = new SellingApplyBean();
            rentingApplyBean.setName("售楼小姐");
            rentingApplyBean.setData("2018/08/08 10:00");
            rentingApplyBean.setApplyData("2018/08/10 11:00");
            rentingApplyBean.setRemark("买不起，真tm贵！！");
            // Every record starts with the flag false, so each row first shows the no-intention
            // icon.
            rentingApplyBean.setIntention(false);
            list.add(rentingApplyBean);
        }
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<SellingApplyBean>(this, list) {
                //这个方法获取bindView中的数据，直接对控件进行赋值、设置相应事件
                @Override
                public void bindData(RecyclerViewHolder holder, int position, SellingApplyBean item) {
                    holder.getTextView(R.id.tv_selling_apply_name).setText(item.getName());
                    holder.getTextView(R.id.tv_selling_apply_phone).setText(item.getPhone());
                    holder.getTextView(R.id.tv_selling_apply_order_data).setText(item.getData());
                    holder.getTextView(R.id.tv_selling_apply_remark).setText(item.getRemark());

                    holder.getTextView(R.id.tv_selling_apply_data).setText(item.getApplyData());
                    // The icon is chosen from the flag on each bind, so a recycled holder never
                    // keeps the previous row's icon.
                    if (item.isIntention()){
                        holder.getImageView(R.id.iv_selling_apply_intention).setImageResource(R.drawable.rent_have_intention);

                    }else {
                        holder.getImageView(R.id.iv_selling_apply_intention).setImageResource(R.drawable.renting_no_intention);
                    }

                    // The listener is set again on every bind, so it captures the item and
                    // position of the row currently shown.
                    holder.getImageView(R.id.iv_selling_apply_intention).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is flipped on the bean, so the state survives when the row
                            // is scrolled away and rebound.
                            if (item.isIntention()){
                                item.setIntention(false);
                            }else {
                                item.setIntention(true);
                            }
                            // Passing the item as a payload rebinds just this row, so the icon
                            // choice above runs again with the new flag.
                            notifyItemChanged(position, item); //必须重新修改数据
                        }
                    });
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    // The row layout differs from the one used by SellingApplyActivity, though
                    // both bind the same view ids.
                    return R.layout.transaction_item_selling_apply;
                }
            };
            houseRecycler.setAdapter(adapter);
        } else {
            // The redraw runs when the list is idle or not in a layout pass; otherwise it is
            // skipped.
            if (houseRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !houseRecycler.isComputingLayout()) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 下拉刷新
     */
    public final void refreshData() {
        //TODO 下拉刷新
        adapter = null;
        // The adapter field was cleared just before this call, so a new adapter with ten fresh
        // records replaces the old rows and resets every intention flag.
        jiashuju();
        // The data is built synchronously, so the refresh header is closed at once.
        refreshLayout.finishRefresh();
    }

    /**
     * 家在更多
     */
    public final void loadMore() {
        //TODO 加载更多

    }

}
