/*
 * Shows a vertical, pull-to-refresh list of sale listings in a RecyclerView, filled with five
 * locally built SellHouseListBean entries. initUI builds the list, wires the refresh layout and
 * layout manager, then creates the adapter through setupAdapter; refreshData later resets the page
 * counter and builds a new adapter over the same list. initUI must run before refreshData or
 * setupAdapter, because both use refreshLayout and recyclerView, which are assigned there. Rows
 * show name, info, both prices, one chip per tag and an image, and tapping a row opens
 * SellingHouseDetailActivity.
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
import com.meltavel.sc.basenetworkframe.bean.transaction.SellHouseListBean;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.transaction.R;
import com.meltavel.sc.transaction.activity.SellingHouseDetailActivity;
import com.meltavel.sc.transaction.widght.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SellingListFragment extends MvpBaseFragment {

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
    public List<SellHouseListBean> houses;

    @Override
    public int getLayoutId() {
        return R.layout.transaction_fragment_renting_house;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        houses = new ArrayList<>();
        // Each entry's name gets the loop index appended, so the list holds five rows with
        // suffixes 0 to 4.
        for (int i = 0; i < 5; i++) {
            SellHouseListBean sellHouse = new SellHouseListBean();
            sellHouse.setHouseName("婚房" + i);
            sellHouse.setInfo("3室2厅/120平米/东南");
            sellHouse.setImg("http://fanyi.bdstatic.com/static/translation/img/footer/weibo_aabf3b9.png");
            sellHouse.setTotalPrice("50");
            sellHouse.setUnitPrice("48,999元/平米");
            sellHouse.setTags(new String[]{"标签", "近地铁", "满五年"});
            houses.add(sellHouse);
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
            adapter = new BaseRecyclerAdapter<SellHouseListBean>(mContext, houses) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, SellHouseListBean item) {
                    holder.getTextView(R.id.tv_item_sell_name).setText(item.getHouseName());
                    holder.getTextView(R.id.tv_item_sell_info).setText(item.getInfo());
                    holder.getTextView(R.id.tv_item_sell_price).setText(item.getTotalPrice());
                    holder.getTextView(R.id.tv_item_sell_unit_price).setText(item.getUnitPrice());
                    FlowLayout fl_item_sell_tags = (FlowLayout) holder.getView(R.id.fl_item_sell_tag);
                    // Recycled holders still carry the previous row's tag chips, so they are
                    // cleared before one TextView per tag is added; without this, tags would pile
                    // up while scrolling.
                    fl_item_sell_tags.removeAllViews();
                    for (int i = 0; i < item.getTags().length; i++) {
                        TextView textView = (TextView) LayoutInflater.from(SellingListFragment.this.getContext()).inflate(R.layout.transaction_activity_single_textview, fl_item_sell_tags, false);
                        textView.setText(item.getTags()[i]);
                        fl_item_sell_tags.addView(textView);
                    }
                    // The white color shows while the image loads and stays if loading fails.
                    Glide.with(SellingListFragment.this.getActivity()).load(item.getImg()).placeholder(R.color.common_color_white).error(R.color.common_color_white).into(holder.getImageView(R.id.iv_item_sell_img));
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.transaction_item_sell_house;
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
                //跳转至房源详情
                SellingListFragment.this.startActivity(new Intent(SellingListFragment.this.getContext(), SellingHouseDetailActivity.class));
            }
        });
    }

    public final void refreshData() {
        this.page = 0;
        // Clearing the adapter forces setupAdapter down its creation branch, so a new adapter
        // replaces the old one on the RecyclerView instead of just being notified.
        this.adapter = null;
        setupAdapter();
        // Ends the pull-to-refresh animation; this also runs when refreshData is called from
        // initLazyLoadData.
        refreshLayout.finishRefresh();
    }

    public final void nextPage() {
        page++;
    }

    public static SellingListFragment newInstance(String contentType, String searchRequest) {
        category = searchRequest;
        SellingListFragment newInstance = new SellingListFragment();
        //通过Bundle方式给Fragment传参
        Bundle args = new Bundle();
        // The arguments Bundle carries the per-instance value, unlike category, which all
        // instances share.
        args.putString("contentType", contentType);
        newInstance.setArguments(args);
        return newInstance;
    }

}
