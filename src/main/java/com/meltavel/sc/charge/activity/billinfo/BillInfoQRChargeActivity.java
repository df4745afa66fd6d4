/*
 * Shows a payment QR code for the bills chosen on a previous screen. It is built only from intent
 * extras, with no request made in the code shown. initView reads the address, the total and the QR
 * image URL, plus a list of bill groups serialised as JSON strings. It decodes each group with
 * Gson, drops the bills that are not selected, and then calls initRecyclerView. That call hands
 * the parsed groups to a new adapter, so parsing must finish before it runs.
 */
package com.meltavel.sc.charge.activity.billinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BillBusinessHouseBillRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.BillInfoQRListAdapter;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.BillInfoQRChargeModelIml;
import com.meltavel.sc.charge.mvp.presenter.BillInfoQRChargePresenterIml;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;

import java.util.ArrayList;

/**
 * 账单缴费二维码
 */
public class BillInfoQRChargeActivity extends MvpBaseActivity<BillInfoQRChargePresenterIml, BillInfoQRChargeModelIml> implements ChargeContract.BillInfoQRChargeView {

    public TextView address;
    public TextView owerName;
    public TextView totalMoney;
    public TextView failureTime;
    public TextView qrDesc;
    public TextView date;
    public ImageView qrImage;
    public RecyclerView recyclerView;
    public String houseId;
    public String areaId;
    public ArrayList<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList> billGroups;
    public String tradeNo;
    public ArrayList<String> groupJsonList;


    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_bill_info_qr_charge;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolbar = findViewById(R.id.toolbar);
        address = findViewById(R.id.tv_address);
        owerName = findViewById(R.id.tv_ower_name);
        totalMoney = findViewById(R.id.tv_total_money);
        failureTime = findViewById(R.id.tv_failure);
        qrDesc = findViewById(R.id.tv_qr_desc);
        date = findViewById(R.id.tv_date);
        qrImage = findViewById(R.id.iv_share_code);
        recyclerView = findViewById(R.id.rv_bill_list);

        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (getIntent() != null) {
            String addressStr = getIntent().getStringExtra("address");
            // A missing "sumMoney" defaults to 0 and is shown as "¥0.00".
            double totalMoneyDouble = getIntent().getDoubleExtra("sumMoney", 0);
            houseId = getIntent().getStringExtra("houseId");
            areaId = getIntent().getStringExtra("areaId");
            String qrUrl = getIntent().getStringExtra("qrUrl");
            tradeNo = getIntent().getStringExtra("tradeNo");
            // Each string is one JSON-encoded BppFeeBillGroupList, decoded in the loop below.
            groupJsonList = getIntent().getStringArrayListExtra("groupList");

            try {
                // The address extra is split on whitespace. Token one goes to the address field
                // and token two to the owner name, e.g. "A1-101 Zhang" gives "A1-101" and "Zhang".
                // Later tokens are ignored. With one token, only the address is set; a null extra
                // sets neither. The catch absorbs both failures.
                String[] sourceStrArray = addressStr.split("\\s+");
                address.setText(sourceStrArray[0]);
                owerName.setText(sourceStrArray[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            totalMoney.setText("¥" + String.format("%.2f", totalMoneyDouble));
            // If the URL fails to load, the default_image drawable is shown instead.
            Glide.with(this).load(qrUrl).error(R.drawable.default_image).into(qrImage);
            // When the list is null or empty, billGroups stays null and the adapter receives null.
            if (Lists.notEmpty(groupJsonList)) {
                Gson gson = new Gson();
                billGroups = new ArrayList<>();
                for (String jsonGroup : groupJsonList) {
                    BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList bppFeeBillGroupList = gson.fromJson(jsonGroup, BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.class);
                    if (Lists.notEmpty(bppFeeBillGroupList.getBppBillInfos())) {
                        // The loop runs backwards so that removing an index does not shift bills
                        // not yet visited. For example, flags [true, false, false] lose index 2
                        // and then index 1, leaving [true].
                        for (int j = bppFeeBillGroupList.getBppBillInfos().size() - 1; j >= 0; j--) {
                            if (!bppFeeBillGroupList.getBppBillInfos().get(j).isSelected()) {
                                bppFeeBillGroupList.getBppBillInfos().remove(j);
                            }
                        }

                    }

                    // A group is kept even when all of its bills were removed.
                    billGroups.add(bppFeeBillGroupList);
                }
            }
        }
        // Called after parsing, because initRecyclerView passes billGroups to the adapter only
        // once.
        initRecyclerView();
    }

    @Override
    public Context getContext() {
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showError(ApiException apiException) {
        DialogHelper.stopProgressMD();
        showToast(apiException.errorInfo.error);
    }


    @Override
    public void showGetCheckBillList(BaseCommonBean baseCommonBean) {


    }

    /**
     * 初始化列表
     */
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BillInfoQRListAdapter listAdapter = new BillInfoQRListAdapter(R.layout.charge_bill_info_list_item);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setNewData(billGroups);
        // Unlike the other screens, the divider is a MultiItemDivider, set to mode 0 after it is
        // attached.
        MultiItemDivider itemDecoration = new MultiItemDivider(mContext, DividerItemDecoration.VERTICAL, com.meltavel.sc.componentservice.R.drawable.common_shape_e0e7ed_line);
        recyclerView.addItemDecoration(itemDecoration);
        itemDecoration.setDividerMode(0);

    }
}
