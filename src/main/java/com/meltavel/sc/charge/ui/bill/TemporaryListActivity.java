/*
 * Shows the charge items of one fee so the user can pick several of them, and hands the picks back
 * to CreatedBillActivity. initView asks the presenter for the fee's items, and showFeeListContent
 * receives them. It re-checks items already stored for this fee in the static
 * CreatedBillActivity.mSelectTemporaryMap, keyed by fee id. Row clicks toggle items in and out of
 * selectedItems. Confirm stores that list in the map and returns RESULT_OK.
 */
package com.meltavel.sc.charge.ui.bill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeFeeListModelIml;
import com.meltavel.sc.charge.mvp.presenter.ChargeFeeListPresenterIml;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TemporaryListActivity extends MvpBaseActivity<ChargeFeeListPresenterIml, ChargeFeeListModelIml> implements ChargeContract.ChargeFeeListFeeView {

    public RecyclerView rv_complaint;
    public FraToolBar toolBar;
    public Button btn_confirm;
    public ArrayList<ChargeBean> items = new ArrayList<>();
    public BaseRecyclerAdapter adapter;
    public int feeId;
    public ChargeBean chargeBean;
    public ArrayList<ChargeBean> selectedItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_temporary_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setIvLeftVisable(true);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The fee id defaults to 0 when the extra is absent. It is used both as the map key and,
        // as a string, in the list request.
        feeId = getIntent().getIntExtra("FeeId",0);
        // The response arrives in showFeeListContent, which fills items and sets the toolbar
        // title.
        mPresenter.getFeeList(getIntent().getStringExtra("mAddressId"),"2",feeId+"");
        rv_complaint = (RecyclerView) findViewById(R.id.rv_temporary);
        rv_complaint.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        chargeBean = (ChargeBean) getIntent().getSerializableExtra("ChargeBean");
        // Called here with an empty list so the adapter is created once around the items list.
        // Later calls only notify it, so items must stay the same list object and only be appended
        // to.
        refreshAdapter();
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces any earlier entry for this fee with the live selectedItems list, whose
                // beans are the ones shown in this screen.
                CreatedBillActivity.mSelectTemporaryMap.put(feeId,selectedItems);
                // Reusing the launching intent sends its extras back with the result, along with
                // FeeId.
                Intent mIntent = getIntent();
                mIntent.putExtra("FeeId",feeId);
                setResult(RESULT_OK,mIntent);
                onBackPressed();
            }
        });
    }

    @Override
    public void showError(ApiException msg) {

    }

    @Override
    public void showFeeListContent(ChargeListBean mListBean) {
        // The title comes from the first item's fee name; an empty response leaves the title
        // unchanged.
        if (mListBean.getItems().size()>0){
            toolBar.setTitle(mListBean.getItems().get(0).getFeeName());
        }
        // Null means nothing was confirmed for this fee yet, and it is treated as an empty
        // selection.
        List<ChargeBean> mSelectTemporaryMap = CreatedBillActivity.mSelectTemporaryMap.get(feeId);
        if (mSelectTemporaryMap == null){
            mSelectTemporaryMap = new ArrayList<>();
        }
        if(mSelectTemporaryMap.size()>0){
            // Earlier picks are matched to the fresh items by id, and each fetched item needs a
            // non-null id. Example: stored ids [A, C] and fetched [A, B, C] check A and C, and add
            // them to selectedItems in that order.
            for (int i=0;i<mSelectTemporaryMap.size();i++){
                for (ChargeBean mChargeBean : mListBean.getItems()) {
                    if (mChargeBean.getId().equals(mSelectTemporaryMap.get(i).getId())) {
                        mChargeBean.setChecked(true);
                        selectedItems.add(mChargeBean);
                    }
                }
            }
        }
        // Appends rather than replaces, so a second response would add its items again.
        items.addAll(mListBean.getItems());
        refreshAdapter();
    }

    @Override
    public Context getContext() {
        return this;
    }

    public final void refreshAdapter() {
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<ChargeBean>(TemporaryListActivity.this, items) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, final ChargeBean item) {
                    RelativeLayout rl_item = (RelativeLayout) holder.getView(R.id.rl_item);
                    final ImageView iv_checked = holder.getImageView(R.id.iv_checked);
                    TextView tv_time = holder.getTextView(R.id.tv_time);
                    final TextView tv_price = holder.getTextView(R.id.tv_price);
                    tv_time.setText(item.getName());
                     // Always shows the payable amount, formatted by MyDateUtils.getDoubleNum,
                     // after a yuan sign.
                     tv_price.setText("￥"+ MyDateUtils.getDoubleNum(item.getPayableAmount()));
                    TextView tv_current_price = holder.getTextView(R.id.tv_current_price);
                    // With a discount, the payable price is struck through and the paid amount
                    // shows beside it. setFlags replaces all paint flags with the strike-through
                    // flag alone. Because rows are recycled, the else branch must undo both the
                    // strike and the extra price.
                    if (item.getDiscountAmount()>0){
                        tv_price.getPaint().setFlags (Paint. STRIKE_THRU_TEXT_FLAG );
                        tv_current_price.setText("￥"+MyDateUtils.getDoubleNum(item.getPaidAmount()));
                        tv_current_price.setVisibility(View.VISIBLE);
                    }else {
                        tv_current_price.setVisibility(View.GONE);
                        tv_price.getPaint().setFlags(0); //取消设置的的划线
                    }
                    // The tag mirrors the item's checked state, and the click handler reads the
                    // tag to decide which way to toggle.
                    if (item.isChecked()) {
                        iv_checked.setBackgroundResource(R.drawable.iv_fee_checked);
                        iv_checked.setTag("Checked");
                    } else {
                        iv_checked.setBackgroundResource(R.drawable.iv_fee_unchecked);
                        iv_checked.setTag("UnChecked");
                    }
                    rl_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A checked row is unchecked and removed from selectedItems; an
                            // unchecked row is checked and added. The final notify rebinds every
                            // row, which refreshes the icons and tags.
                            if (iv_checked.getTag().equals("Checked")) {
                                item.setChecked(false);
                                if (selectedItems.contains(item)) {
                                    selectedItems.remove(item);
                                }
                            } else if (iv_checked.getTag().equals("UnChecked")) {
                                item.setChecked(true);
                                selectedItems.add((ChargeBean) item);
                                adapter.notifyDataSetChanged();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.charge_activity_proper_item;
                }
            };
            rv_complaint.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
