/*
 * Shows the list of temporary fee items fetched through the presenter, and opens
 * AddTemporaryActivity for the tapped item. It passes on the item's id as mFeeId, its name as
 * mFeedName, and the mAddressId extra from its own intent. It reuses the scale screen's layout
 * with the confirm button hidden, because choosing is done by tapping a row. It finishes when an
 * AddTemporyAction of type type_add_tempory arrives. AddTemporaryActivity posts that event after
 * creating bills, so both screens close together.
 */
package com.meltavel.sc.charge.ui.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.AddTemporaryBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PreviewOrderBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.RoomFeeSumBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.TemporaryListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.TemporaryScaleBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeBillListFeeModelIml;
import com.meltavel.sc.charge.mvp.presenter.ChargeBillFeePresenterIml;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.AddTemporyAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class AddTemporaryListActivity extends MvpBaseActivity<ChargeBillFeePresenterIml, ChargeBillListFeeModelIml> implements ChargeContract.ChargeBillFeeView {
    public RecyclerView listRecyclerView;
    public BaseRecyclerAdapter listAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_temporary_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //隐藏确定按钮
        Button confButton = findViewById(R.id.btn_confirm);
        // The layout is shared with AddTemporaryActivity, and the confirm button only matters
        // there.
        confButton.setVisibility(View.GONE);

        FraToolBar fraToolBar = findViewById(R.id.toolbar);//toolbar组件
        fraToolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));//标题颜色
        fraToolBar.setLeftIcon(R.drawable.back_black);
        fraToolBar.setIvLeftVisable(true);
        fraToolBar.setTitle("添加临时费项");
        fraToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //请求获取临时费项列表数据
        mPresenter.getFeeTemporaryList("2");
        listRecyclerView = findViewById(R.id.rv_temporary);
        LinearLayoutManager layoutManager = new LinearLayoutManager( this, LinearLayoutManager.VERTICAL, false );
        listRecyclerView.setLayoutManager(layoutManager);


    }

    /**
     * Lets the list close together with AddTemporaryActivity once temporary bills have been
     * created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddTemporyAction addTemporyAction) {
        if (addTemporyAction == null) return;
        if ("type_add_tempory".equals(addTemporyAction.getType())) {
            finish();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showOrderPreviewContent(PreviewOrderBean previewOrderBean) {

    }

    @Override
    public void showTemporaryCreateContent(List<AddTemporaryBean> addTemporaryBean) {

    }

    @Override
    public void showTemporaryList(final TemporaryListBean bean) {
        // bean.getItems() is handed to the adapter as is, and the click listener indexes that same
        // list, so row positions match items.
        listAdapter = new BaseRecyclerAdapter<TemporaryListBean.ItemsBean>(this, bean.getItems()) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.charge_created_cost_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, TemporaryListBean.ItemsBean item) {
                // Fee item rows show only a name, so the original price, divider and current price
                // views of the shared row layout are hidden.
                TextView mTwicePrice = holder.getTextView(R.id.tv_original_price);
                mTwicePrice.setVisibility(View.GONE);
                TextView mDiv = holder.getTextView(R.id.tv_div);
                mDiv.setVisibility(View.GONE);
                TextView mPrice = holder.getTextView(R.id.tv_current_price);
                mPrice.setVisibility(View.GONE);
                TextView mTitle = holder.getTextView(R.id.tv_title);
                mTitle.setText(item.getName());
            }
        };
        listRecyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(AddTemporaryListActivity.this, AddTemporaryActivity.class);
                // Id and name become strings by concatenation, so a null name arrives as the text
                // "null".
                intent.putExtra("mFeeId", bean.getItems().get(position).getId() + "");
                intent.putExtra("mFeedName", bean.getItems().get(position).getName() + "");
                // The address id is passed through unchanged, and AddTemporaryActivity places it
                // as the only entry of addressIds.
                intent.putExtra("mAddressId", getIntent().getStringExtra("mAddressId"));
                startActivity(intent);
            }
        });
    }

    @Override
    public void showTemporaryScale(TemporaryScaleBean temporaryScaleBean) {

    }

    @Override
    public void showFeeListContent(RoomFeeSumBean roomFeeSumBean) {

    }

    @Override
    public void showError(ApiException e) {

    }
}
