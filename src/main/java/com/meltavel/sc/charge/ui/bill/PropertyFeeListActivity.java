/*
 * Lists the charge items of one fee for one address and lets the user pick a leading run of them
 * to pay. initView reads the intent extras, asks the presenter for the list and fills the header
 * from the passed ChargeBean. The reply arrives in showFeeListContent, which restores earlier
 * picks from CreatedBillActivity.mSelectMap and refreshes the list. items, checkedPositions and
 * selectedItems are shared by the adapter's bind and click code, which keep checked rows as a run
 * starting at position 0. Confirm stores selectedItems in mSelectMap under feeId and returns
 * RESULT_OK with FeeId.
 */
package com.meltavel.sc.charge.ui.bill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.meltavel.sc.baselibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 费用详情
 */

public class PropertyFeeListActivity extends MvpBaseActivity<ChargeFeeListPresenterIml, ChargeFeeListModelIml> implements ChargeContract.ChargeFeeListFeeView {

    /**
     * Key into CreatedBillActivity.mSelectMap, also sent to the presenter and returned in the
     * result intent.
     */
    private int feeId;
    private TextView houseAddressView;
    private TextView ownerView;
    private Button confirmButton;
    private TextView priceView;
    private TextView managerView;
    private ChargeBean chargeBean;

    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    /**
     * Adapter data source; the adapter holds this same list, so rows are added to it rather than
     * replacing it.
     */
    private ArrayList<ChargeBean> items = new ArrayList<>();
    /**
     * Row indexes of checked items; with the prefix rule these are 0 to n−1, so index i here
     * matches row i and selectedItems entry i.
     */
    private ArrayList<Integer> checkedPositions = new ArrayList<>();
    /**
     * Checked beans in row order; this is what confirm hands back through mSelectMap.
     */
    private ArrayList<ChargeBean> selectedItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_proper_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        FraToolBar toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setIvLeftVisable(true);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Defaults to 0 when the caller sent no FeeId.
        feeId = getIntent().getIntExtra("FeeId", 0);
        // 获取费项
        mPresenter.getFeeList(getIntent().getStringExtra("mAddressId"), "1", feeId + "");

        recyclerView = (RecyclerView) findViewById(R.id.rv_proper);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        houseAddressView = (TextView) findViewById(R.id.tv_house_address);
        ownerView = (TextView) findViewById(R.id.tv_owner);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        priceView = (TextView) findViewById(R.id.tv_price);
        managerView = (TextView) findViewById(R.id.tv_charge_manger);

        // Used only for the header texts below; the fee rows come from the presenter.
        chargeBean = (ChargeBean) getIntent().getSerializableExtra("ChargeBean");
        houseAddressView.setText(chargeBean.getHouseAddress());
        if (!TextUtils.isEmpty(chargeBean.getResidenName())) {
            ownerView.setText("业主:" + chargeBean.getResidenName() + " " + chargeBean.getResidenPhone());
        } else {
            ownerView.setText("业主:暂无");
        }

        if (TextUtils.isEmpty(chargeBean.getStaffName())) {
            managerView.setText("收费员:暂无");
        } else {
            managerView.setText("收费员:" + chargeBean.getStaffName());
        }
        // 刷新适配器
        refreshAdapter();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the current picks so that reopening this screen for the same feeId can
                // restore them in showFeeListContent.
                CreatedBillActivity.mSelectMap.put(feeId, selectedItems);

                // Reuses the launching intent, so its extras go back to the caller along with
                // FeeId.
                Intent intent = getIntent();
                intent.putExtra("FeeId", feeId);
                setResult(RESULT_OK, intent);

                onBackPressed();
            }
        });
    }

    /**
     * 显示费列表
     *
     * @param chargeListBean
     */
    @Override
    public void showFeeListContent(ChargeListBean chargeListBean) {
        // The header keeps its layout text when the list is empty; otherwise it shows the first
        // item's fee name and the list's payable total.
        if (chargeListBean.getItems().size() > 0) {
            priceView.setText(chargeListBean.getItems().get(0).getFeeName() + "应缴总额:"
                    + "￥" + MyDateUtils.getDoubleNum(chargeListBean.getPayableAmountTotal()));
        }
        // 获取之前已选择的费项
        List<ChargeBean> items = CreatedBillActivity.mSelectMap.get(feeId);
        if (items == null) {
            items = new ArrayList<>();
        }

        // 若大于0，则指定Id是进行过选择
        if (items.size() > 0) {
            // Matches saved picks to fresh rows by id; selectedItems follows the saved order, not
            // row order.
            for (int i = 0; i < items.size(); i++) {
                for (ChargeBean chargeBean : chargeListBean.getItems()) {
                    if (chargeBean.getId().equals(items.get(i).getId())) {
                        chargeBean.setChecked(true);
                        selectedItems.add(chargeBean);
                    }
                }
            }
        }
        // Marks the restored picks as rows 0 to n−1, e.g. two saved picks give [0, 1], so row 2
        // becomes selectable and row 3 onward stays locked.
        for (int j = 0; j < selectedItems.size(); j++) {
            checkedPositions.add(j);
        }
        // 加载新的list到数据源
        this.items.addAll(chargeListBean.getItems());
        // 刷新适配器
        refreshAdapter();
    }

    /**
     * 刷新适配器
     */
    private void refreshAdapter() {
        // Built once; later calls only notify because the adapter reads the shared items list.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<ChargeBean>(this, items) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.charge_activity_proper_item;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, final int position, final ChargeBean bean) {
                    RelativeLayout rl_item = (RelativeLayout) holder.getView(R.id.rl_item);
                    final ImageView checkedView = holder.getImageView(R.id.iv_checked);
                    TextView titleView = holder.getTextView(R.id.tv_time);
                    TextView priceView = holder.getTextView(R.id.tv_price);
                    titleView.setText(bean.getName());

                    // 应缴，优惠，实际
                    priceView.setText("￥" + MyDateUtils.getDoubleNum(bean.getPayableAmount()));
                    TextView currentPrice = holder.getTextView(R.id.tv_current_price);
                    if (bean.getDiscountAmount() > 0) {
                        // setFlags replaces every paint flag; the else branch resets them to 0 so
                        // a recycled row does not keep the strike-through.
                        priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        currentPrice.setText("￥" + MyDateUtils.getDoubleNum(bean.getPaidAmount()));
                        currentPrice.setVisibility(View.VISIBLE);
                    } else {
                        currentPrice.setVisibility(View.GONE);
                        priceView.getPaint().setFlags(0);
                    }
                    // Highest checked row, or -1 when nothing is checked; sorting makes the last
                    // element the maximum.
                    int checkedpos = -1;
                    if (checkedPositions.size() > 0) {
                        Collections.sort(checkedPositions);
                        checkedpos = checkedPositions.get(checkedPositions.size() - 1);
                    }
                    // 若已经包含该id,则表示是选中的
                    if (bean.isChecked()) {
                        checkedView.setBackgroundResource(R.drawable.iv_fee_checked);
                        checkedView.setTag("Checked");
                    } else {
                        if (checkedPositions.size() > 0) {
                            // Only the row right after the last checked one may be picked, e.g.
                            // checked [0, 1] gives checkedpos 1, row 2 UnChecked and row 3
                            // NoChecked.
                            if (position > checkedpos + 1) {
                                checkedView.setBackgroundResource(R.drawable.iv_no_feed_checked);
                                checkedView.setTag("NoChecked");
                            } else {
                                checkedView.setBackgroundResource(R.drawable.iv_fee_unchecked);
                                checkedView.setTag("UnChecked");
                            }
                        } else {
                            // With nothing checked, only the first row can be picked.
                            if (position == 0) {
                                checkedView.setBackgroundResource(R.drawable.iv_fee_unchecked);
                                checkedView.setTag("UnChecked");
                            } else {
                                checkedView.setBackgroundResource(R.drawable.iv_no_feed_checked);
                                checkedView.setTag("NoChecked");
                            }
                        }
                    }
                    // 设置点击事件回调，获取到选择的数据
                    rl_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag set during bind decides the action, keeping the click in
                            // step with the icon shown.
                            if (checkedView.getTag().equals("Checked")) {
                                // Unchecks the tapped row and every checked row after it; e.g.
                                // checked [0, 1, 2] and tapping row 1 removes indexes 2 then 1,
                                // leaving row 0 checked. Going from the end down keeps the
                                // remaining indexes valid while removing.
                                for (int i = checkedPositions.size() - 1; i >= position; i--) {
                                    checkedPositions.remove(i);
                                    items.get(i).setChecked(false);
                                    selectedItems.remove(i);
                                }
                            } else if (checkedView.getTag().equals("NoChecked")) {
                                ToastUtils.showToast(PropertyFeeListActivity.this, "不可点击");
                            } else if (checkedView.getTag().equals("UnChecked")) {
                                // Appending keeps the prefix because only the row after the last
                                // checked one is tagged UnChecked.
                                bean.setChecked(true);
                                checkedPositions.add(position);
                                selectedItems.add(bean);
                                adapter.notifyDataSetChanged();
                            } else {
                                for (int i = position; i < checkedPositions.size(); i++) {
                                    checkedPositions.remove(i);
                                    items.get(i).setChecked(false);
                                    selectedItems.remove(i);
                                }
                            }
                            // Rebinds every row so the Checked, UnChecked and NoChecked tags are
                            // recomputed from the new checkedPositions.
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            };

            recyclerView.setAdapter(adapter);
        } else {
            // The list already points at items, so a notify is enough to show rows added since the
            // adapter was built.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(ApiException e) {

    }
}
