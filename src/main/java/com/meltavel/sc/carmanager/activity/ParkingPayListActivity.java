/*
 * Shows a pull-to-refresh list of parking payment records and opens a detail screen for the tapped
 * one. initView sets up the toolbar, the refresh header and footer, and the RecyclerView, then
 * calls jiashuju, which refills payList with ten generated records and calls setPayListAdapter.
 * That method builds the adapter on the first call or when the field has been reset to null, and
 * otherwise only notifies it. Pull-down calls refreshData, which resets pageIndex and the adapter
 * field, and load-more calls nextPage, which advances pageIndex.
 */
package com.meltavel.sc.carmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.basenetworkframe.bean.carmanager.ParkingPayListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.carmanager.R;
import com.meltavel.sc.carmanager.mvp.CarManagerContract;
import com.meltavel.sc.carmanager.mvp.model.PayListModelImpl;
import com.meltavel.sc.carmanager.mvp.presenter.PayListPresenterImpl;
import com.meltavel.sc.carmanager.view.MyItemDecoration;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车管理-缴费记录页面
 */
public class ParkingPayListActivity extends MvpBaseActivity<PayListPresenterImpl,PayListModelImpl> implements CarManagerContract.PayListView {
    public RecyclerView recyclerView;//缴费记录列表
    /**
     * Null means the next setPayListAdapter call builds a new adapter and attaches it to
     * recyclerView.
     */
    public BaseRecyclerAdapter adapter;
    public SmartRefreshLayout refreshLayout;//刷新布局
    /**
     * Starts at 0, is reset to 0 by refreshData and raised by one on each nextPage.
     */
    public int pageIndex = 0;//分页索引值
    /**
     * The same list object is passed to the adapter and read by the row click handler, so jiashuju
     * clears and refills it instead of creating a new list.
     */
    public List<ParkingPayListBean> payList = new ArrayList<>();

    public TextView tvPayName;//缴费人名称
    public TextView tvPayPhone;//缴费人电话
    public TextView tvPlateNum;//缴费车牌号码
    public TextView tvSeatNum;//缴费车位号

    @Override
    public int getLayoutId() {
        return R.layout.carmanager_activity_pay_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
       FraToolBar toolbar = findViewById(R.id.toolbar);
       toolbar.setBackOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
       });
       toolbar.setTitle("缴费记录");

       //下拉刷新
       refreshLayout = findViewById(R.id.refreshLayout);
       // The header serves the pull-down refresh and the footer the load-more gesture wired below.
       refreshLayout.setRefreshHeader(new ClassicsHeader(this));
       refreshLayout.setRefreshFooter(new ClassicsFooter(this));
       refreshLayout.setOnRefreshListener(new OnRefreshListener() {
           @Override
           public void onRefresh(RefreshLayout refreshLayout) {
               refreshData();
           }
       });
       refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
           @Override
           public void onLoadmore(RefreshLayout refreshLayout) {
               nextPage();
           }
       });

       //缴费记录数据列表
       recyclerView = findViewById(R.id.rv_parking_pay_list);
       // A vertical LinearLayoutManager lays the records out one per row.
       LinearLayoutManager manager = new LinearLayoutManager(this);
       manager.setOrientation(RecyclerView.VERTICAL);
       recyclerView.addItemDecoration(new MyItemDecoration(this));
       recyclerView.setLayoutManager(manager);

       tvPayName = findViewById(R.id.tv_pay_name);//缴费人名称
       tvPayPhone = findViewById(R.id.tv_pay_phone);//缴费人电话
       tvPlateNum = findViewById(R.id.tv_pay_plate_num);//缴费车牌号码
       tvSeatNum = findViewById(R.id.tv_pay_seat_num);//缴费车位号

       // Runs last because setPayListAdapter attaches an adapter to recyclerView, which must
       // already be found and configured.
       jiashuju();
    }

    /**
     * Each pass adds one record; 1000+i is added as ints before the string is joined, so i = 3
     * gives "1003元" rather than "10003元".
     */
    public final void jiashuju(){
        payList.clear();
        for (int i =0;i<10;i++){
            ParkingPayListBean parkingPayListBean = new ParkingPayListBean();
            parkingPayListBean.setAddress("长停-彩虹城一区地下停车场"+i);
            parkingPayListBean.setAmount(1000+i+"元");
            parkingPayListBean.setDate("周一\n04.02");
            payList.add(parkingPayListBean);
        }
        setPayListAdapter();
    }

    /**
     * Resetting adapter makes the next setPayListAdapter call build a fresh adapter instead of
     * notifying the old one.
     */
    public final void refreshData() {
        pageIndex = 0;
        adapter = null;
    }


    /**
     * 显示缴费记录列表
     */
    @Override
    public void showParkingPayList() {

    }

    /**
     * Must be called after recyclerView has been found, since the first call attaches the new
     * adapter to it.
     */
    public void setPayListAdapter() {
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<ParkingPayListBean>(ParkingPayListActivity.this, payList) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.carmanager_item_parking_pay;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, ParkingPayListBean item) {
                    holder.getTextView(R.id.tv_parking_pay_date).setText(item.getDate());//缴费日期
                    holder.getTextView(R.id.tv_parking_pay_amount).setText(item.getAmount());//缴费金额
                    holder.getTextView(R.id.tv_parking_pay_address).setText(item.getAddress());//缴费地址
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            // RecyclerView throws IllegalStateException if notifyDataSetChanged runs while it is
            // computing a layout, so during a scroll the notify is skipped in that state.
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                if (recyclerView.isComputingLayout()) {
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        // This runs on every call and replaces the previous listener. The detail screen is opened
        // with the tapped record.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转缴费记录详情
                ARouter.getInstance().build("/charge/ParkingPayDetailsActivity")
                        .withSerializable("payRecord", payList.get(position))
                        .navigation();
            }
        });
    }


    /**
     * Only advances the page counter.
     */
    public final void nextPage() {
        pageIndex = pageIndex + 1;
    }

    @Override
    public void showError(ApiException exception) {
    }

    @Override
    public Context getContext() {
        return this;
    }
}
