/*
 * Shows the details of one bill payment, using only the intent extras and a single presenter
 * request. initView binds the views and builds the item list, then initData picks a request from
 * the "billSourceType" extra. The LEHOME source is queried by summaryId, areaId and dealType
 * through getBillAppDetail. Any other source is queried by order number, house and household
 * through getBusinessQueryPayOrder. The callbacks shown here close the progress dialog that
 * initData opened, then fill the header texts, the item list and the formatted total, or show an
 * error toast.
 */
package com.meltavel.sc.charge.activity.billinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessQueryPayOrderRep;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.BillHistoryDetailListAdapter;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.BillHistoryDetailModelImpl;
import com.meltavel.sc.charge.mvp.presenter.BillHistoryDetailPresenterImpl;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.HashMap;

/**
 * 账单缴费详情
 */
public class BillHistoryDetailActivity extends MvpBaseActivity<BillHistoryDetailPresenterImpl, BillHistoryDetailModelImpl> implements ChargeContract.BillHistoryDetailView {

    public FraToolBar toolbar;
    public RecyclerView recyclerView;
    /**
     * Created in initRecyclerView and later filled by showGetBusinessQueryPayOrder, so it must
     * exist before any response arrives.
     */
    public BillHistoryDetailListAdapter listAdapter;
    public TextView transactionId;
    public TextView transactionDate;
    public TextView transactionType;
    public TextView money;
    public TextView payMode;
    public TextView payMethodType;
    public TextView payWayType;
    public TextView operator;
    public TextView totalMoneyLabel;


    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_bill_history_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        transactionId = findViewById(R.id.tv_id);
        transactionDate = findViewById(R.id.tv_date);
        transactionType = findViewById(R.id.tv_transaction_type);
        recyclerView = findViewById(R.id.recyclerview);
        money = findViewById(R.id.tv_money);
        payMode = findViewById(R.id.tv_pay_mode);
        payMethodType = findViewById(R.id.tv_pay_method_type);
        payWayType = findViewById(R.id.tv_pay_way_type);
        operator = findViewById(R.id.tv_people_name);
        totalMoneyLabel = findViewById(R.id.tv_total_money_name);

        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initRecyclerView runs before initData so that listAdapter is set before the request it
        // triggers can answer.
        initRecyclerView();
        initData();
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException apiException) {
        // Closes the progress dialog opened in initData, so a failed request does not leave it on
        // screen.
        showToast(apiException.errorInfo.error);
        DialogHelper.stopProgressMD();
    }

    /**
     * 账单历史明细接口
     */
    @Override
    public void showGetBusinessQueryPayOrder(BusinessQueryPayOrderRep businessQueryPayOrderRep) {
        // The dialog is dismissed before the success check, so it closes on both branches.
        DialogHelper.stopProgressMD();
        if (businessQueryPayOrderRep.isSuccess()) {
            transactionId.setText("交易单号："+businessQueryPayOrderRep.getData().getIdreceipt());
            transactionDate.setText("交易时间："+businessQueryPayOrderRep.getData().getCurday());
            // The bill type is compared with each enum constant's toString. YUEHE reveals only the
            // transaction-type line. LEHOME reveals the operator and the three payment lines. Any
            // other type leaves all of these views at their layout visibility.
            if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(businessQueryPayOrderRep.getData().getType())){
                transactionType.setText("交易方式："+businessQueryPayOrderRep.getData().getPayway());
                transactionType.setVisibility(View.VISIBLE);
            }else if (BeanEnum.ChargeBillInfoType.LEHOME.toString().equals(businessQueryPayOrderRep.getData().getType())){
                operator.setVisibility(View.VISIBLE);
                payMethodType.setVisibility(View.VISIBLE);
                payMode.setVisibility(View.VISIBLE);
                payWayType.setVisibility(View.VISIBLE);
                payMode.setText("支付渠道："+businessQueryPayOrderRep.getData().getPayMode());
                operator.setText("操作人："+businessQueryPayOrderRep.getData().getOperator());
                // filtNullString wraps only these two values; payMode, operator and the YUEHE
                // payway are concatenated as they come.
                payWayType.setText("支付途径："+TextUtils.filtNullString(businessQueryPayOrderRep.getData().getPayWayType()));
                payMethodType.setText("支付方式："+TextUtils.filtNullString(businessQueryPayOrderRep.getData().getPayMethodType()));
            }
            listAdapter.setNewData(businessQueryPayOrderRep.getData().getItem());
            // Two decimals are always shown, e.g. a payon of 12.5 becomes "¥ 12.50".
            money.setText("¥ " + String.format("%.2f", businessQueryPayOrderRep.getData().getPayon()));
        } else {
            showToast(businessQueryPayOrderRep.getErrorMsg());
        }
    }

    /**
     * 初始化列表
     */
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new BillHistoryDetailListAdapter(R.layout.charge_history_detail_list_item);
        recyclerView.setAdapter(listAdapter);
        // Vertical dividers between items use the shared line drawable from the component-service
        // module.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, com.meltavel.sc.componentservice.R.drawable.common_shape_e0e7ed_line));
        recyclerView.addItemDecoration(itemDecoration);
    }


    public final void initData() {
        // Without extras nothing is requested and no progress dialog is shown, so the screen keeps
        // its layout defaults.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String orderNo = getIntent().getExtras().getString("id");
            String houseId = getIntent().getExtras().getString("houseId");
            String houseHleId= getIntent().getExtras().getString("houseHoldId");
            String billSourceType = getIntent().getExtras().getString("billSourceType");
            // These three come from the same extras bundle as the values above, read through
            // getStringExtra.
            String summaryId =  getIntent().getStringExtra("summaryId");
            String areaId = getIntent().getStringExtra("areaId");
            String type = getIntent().getStringExtra("dealType");
                DialogHelper.showProgressMD(this,"请稍等...");
            HashMap params = new HashMap<>();
            // The LEHOME branch sends a different key set, with the dealType extra passed on as
            // "type".
            if (BeanEnum.ChargeBillInfoType.LEHOME.toString().equals(billSourceType)){

                    // dealType "3" labels the amount as a refund and colours it green. Any other
                    // value, null included, uses the total label and the other colour.
                    if ("3".equals(type)){
                        totalMoneyLabel.setText("退款金额：");
                        money.setTextColor(getResources().getColor(R.color.common_color_green_07));
                    }else {
                        totalMoneyLabel.setText("共计：");
                        money.setTextColor(getResources().getColor(R.color.common_color_ED));
                    }
                params.put("summaryId",summaryId);
                params.put("areaId",areaId);
                params.put("type",type);
                mPresenter.getBillAppDetail(params);
            }else {
                // Non-LEHOME bills always use the total label and colour.
                totalMoneyLabel.setText("共计：");
                money.setTextColor(getResources().getColor(R.color.common_color_ED));
                // The extras map to differently named keys: "id" becomes orderNumber and
                // "houseHoldId" becomes householdId.
                params.put("orderNumber",orderNo);
                params.put("houseId",houseId);
                params.put("householdId",houseHleId);
                mPresenter.getBusinessQueryPayOrder(params);
            }

        }

    }

}
