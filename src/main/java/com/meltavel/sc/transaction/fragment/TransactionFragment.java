/*
 * Shows a vertical, pull-to-refresh list of rental listings in a RecyclerView, filled with five
 * locally built RentHouseListBean entries. initUI builds the list, wires the refresh layout and
 * layout manager, then creates the adapter through setupAdapter; refreshData later resets the page
 * counter and builds a new adapter over the same list. initUI must run before refreshData or
 * setupAdapter, because both use refreshLayout and recyclerView, which are assigned there. Rows
 * show name, price, one chip per tag and an image, and tapping a row opens
 * RentingHouseDetailActivity.
 */
package com.meltavel.sc.transaction.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.meltavel.sc.basenetworkframe.bean.transaction.RentHouseListBean;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.transaction.R;
import com.meltavel.sc.transaction.activity.RentingHouseDetailActivity;
import com.meltavel.sc.transaction.widght.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TransactionFragment extends MvpBaseFragment {

    public BaseRecyclerAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Static, so it holds whatever the latest newInstance call passed and is shared by every
     * instance.
     */
    public static String category;
    public SmartRefreshLayout refreshLayout;
    /**
     * Set back to 0 by refreshData and raised by one on each load-more.
     */
    public int page = 0;
    public List<RentHouseListBean> houses;

    @Override
    public int getLayoutId() {
        return R.layout.transaction_fragment_renting_house;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        houses = new ArrayList<>();
        // Each entry's name gets the loop index appended, giving five rows with suffixes 0 to 4.
        for (int i = 0; i < 5; i++) {
            RentHouseListBean rentHouse = new RentHouseListBean();
            rentHouse.setHouseName("小黑屋" + i);
            rentHouse.setImg("https://s1.tuchong.com/content-image/201804/19278ba256ef4fdd5e132b281bf6853e.png");
            rentHouse.setPrice("5000000");
            rentHouse.setTags(new String[]{"死贵", "租不起", "搬出去"});
            houses.add(rentHouse);
        }

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData();
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            nextPage();
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_renting_house);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //设置Adapter
        setupAdapter();
    }

    @Override
    public void initLazyLoadData() {
        // Replaces the adapter made in initUI with a fresh one over the same houses list.
        refreshData();
    }

    //初始化Recyclerview
    public final void setupAdapter() {
        // With no adapter, a new one is built over houses and attached; otherwise, when the scroll
        // and layout check passes, the existing one is notified that its data changed.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<RentHouseListBean>(mContext, houses) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, RentHouseListBean item) {
                    holder.getTextView(R.id.tv_item_rent_name).setText(item.getHouseName());
                    holder.getTextView(R.id.tv_item_rent_price).setText(item.getPrice());
                    FlowLayout fl_item_rent_tags = (FlowLayout) holder.getView(R.id.fl_item_rent_tag);
                    // Recycled holders keep the previous row's tag chips, so they are removed
                    // before one TextView per tag is added; otherwise tags would accumulate as
                    // rows are reused.
                    fl_item_rent_tags.removeAllViews();
                    for (int i = 0; i < item.getTags().length; i++) {
                        TextView textView = (TextView) LayoutInflater.from(TransactionFragment.this.getContext()).inflate(R.layout.transaction_activity_single_textview, fl_item_rent_tags, false);
                        textView.setText(item.getTags()[i]);
                        fl_item_rent_tags.addView(textView);
                    }
                    // The white color fills the image while it loads and remains if loading fails.
                    Glide.with(TransactionFragment.this.getActivity()).load(item.getImg()).placeholder(R.color.common_color_white).error(R.color.common_color_white).into(holder.getImageView(R.id.iv_item_rent_img));
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.transaction_item_rent_house;
                }
            };
            recyclerView.setAdapter(adapter);
        } else if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                || !recyclerView.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
        // Runs on every call, so the listener is set again on whichever adapter is current,
        // including a newly built one.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                //跳转至租房详情
                TransactionFragment.this.startActivity(new Intent(TransactionFragment.this.getContext(), RentingHouseDetailActivity.class));
            }
        });
    }

    public final void refreshData() {
        this.page = 0;
        // Nulling the adapter sends setupAdapter down its creation branch, so a new adapter
        // replaces the old one on the RecyclerView.
        this.adapter = null;
        setupAdapter();
        // Ends the pull-to-refresh animation, also when refreshData comes from initLazyLoadData.
        refreshLayout.finishRefresh();
    }

    public final void nextPage() {
        page++;
    }

    public static TransactionFragment newInstance(String contentType, String searchRequest) {
        category = searchRequest;
        TransactionFragment newInstance = new TransactionFragment();
        //通过Bundle方式给Fragment传参
        Bundle args = new Bundle();
        // The arguments Bundle carries the per-instance value, unlike category, which all
        // instances share.
        args.putString("contentType", contentType);
        newInstance.setArguments(args);
        return newInstance;
    }

}
