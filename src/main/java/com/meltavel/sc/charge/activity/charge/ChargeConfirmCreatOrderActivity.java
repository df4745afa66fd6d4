/*
 * Confirms a payment order before submitting it. Intent extras say whether the items are billed
 * ("bill"), give the address id, and carry either serialized per-fee lists of bills or a list of
 * unbilled fee entries. These are turned into CreatBillParmBean rows, shown in a RecyclerView with
 * a formatted grand total. Tapping the bottom bar builds a CreateMulitReq from those rows and the
 * description text, which is capped at maxLength characters. It then posts the request through the
 * presenter while a progress dialog is shown. On success the screen finishes and broadcasts
 * "update_charge_unpay_list", the event the choose-bill screen listens for to close itself.
 */
package com.meltavel.sc.charge.activity.charge;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.CreatBillParmBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CreateMulitReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeBillRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CreateMulitRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.FeeListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.FeeScaleAllRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.CreatChargeModelIml;
import com.meltavel.sc.charge.mvp.presenter.CreatChargePresenterIml;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认账单的页面提交订单页面
 */
public class ChargeConfirmCreatOrderActivity extends MvpBaseActivity<CreatChargePresenterIml, CreatChargeModelIml> implements ChargeContract.CreatChargeView, View.OnClickListener {


    public TextView tvAllFeeMoney;
    /**
     * The outer list holds one inner list per fee; each inner list with a selected bill becomes
     * exactly one row.
     */
    public ArrayList<List<ChargeBillRsp.DataBean>> chooseBillList;
    public MyAdapter adapter;
    /*********************************************费用订单**********************************************/
    public List<CreatBillParmBean> billParams = new ArrayList<>();
    public String paidAmount = "";
    public String feeId = "";
    public String feeName = "";
    /**
     * Running sum of selected paid amounts, reset to 0 at the start of each fee's row.
     */
    public float totalAmount = 0;
    /**
     * Upper bound on the description length; afterTextChanged trims to it and the counter shows
     * "n/200".
     */
    public int maxLength = 200;
    public TextView lengthView;
    public EditText contentEdit;
    public List<CreatBillParmBean> unbillParams = new ArrayList<>();
    /**
     * Chooses which amount each row shows and which fields each request item carries.
     */
    public boolean isBill;
    public String addressId;


    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_charge_creat_order;
    }

    public LinearLayout llbottom;
    public FraToolBar toolbar;
    public RecyclerView rvBill;

    public void init() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lengthView = findViewById(R.id.tvTextLength);
        contentEdit = findViewById(R.id.etContent);
        rvBill = findViewById(R.id.recycleView);
        llbottom = findViewById(R.id.llBottom);
        tvAllFeeMoney = findViewById(R.id.tvAllFeeMoney);


        // Only the bottom bar is registered, so onClick handles that single id.
        llbottom.setOnClickListener(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvBill.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter();
        rvBill.setAdapter(adapter);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        // Runs after init, because it writes tvAllFeeMoney and feeds the adapter created there.
        loadBillData();
        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Pasting 250 characters deletes positions 200 to 250, leaving 200. The deletion
                // fires this watcher again, and that second pass finds the length within the
                // limit.
                if (edit.length() > maxLength) {
                    edit.delete(maxLength, edit.length());
                }
                lengthView.setText(edit.length() + "/" + maxLength);
            }
        });
    }


    public class MyAdapter extends BaseQuickAdapter<CreatBillParmBean, BaseViewHolder> {

        public MyAdapter() {
            super(R.layout.charge_itemt_activity_charge_creat_order);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, CreatBillParmBean item) {
            TextView tvFee = baseViewHolder.getView(R.id.tvFee);
            TextView tvFeeMoney = baseViewHolder.getView(R.id.tvFeeMoney);
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvFee, item.getFeeName());

            // Billed rows show the summed bill amount; unbilled rows show orderAmout; both get the
            // convertMoney() prefix.
            if (isBill) {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvFeeMoney, com.meltavel.sc.baselibrary.utils.TextUtils.convertMoney() + item.getFeeOfBillAllMoney());
            } else {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvFeeMoney, com.meltavel.sc.baselibrary.utils.TextUtils.convertMoney() + item.getOrderAmout());
            }
        }
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llBottom) {
            // Without an address id the tap does nothing: no request and no message.
            if (TextUtils.isEmpty(addressId)) return;

            CreateMulitReq req = new CreateMulitReq();
            req.setAddressId(addressId);
            req.setDescription(contentEdit.getText().toString());

            List<CreateMulitReq.ItemsBean> items = new ArrayList<>();
            // Billed items carry the selected bill ids; unbilled items instead carry orderAmount
            // and an empty bill id list.
            if (isBill) {
                for (int i = 0; i < billParams.size(); i++) {
                    CreateMulitReq.ItemsBean itemsBean = new CreateMulitReq.ItemsBean();
                    itemsBean.setBill(isBill);
                    itemsBean.setFeeId(billParams.get(i).getFeeId());
                    itemsBean.setBillIdList(billParams.get(i).getBillIdList());
                    items.add(itemsBean);
                }
            } else {
                for (int i = 0; i < billParams.size(); i++) {
                    CreateMulitReq.ItemsBean itemsBean = new CreateMulitReq.ItemsBean();
                    itemsBean.setBill(isBill);
                    itemsBean.setFeeId(billParams.get(i).getFeeId());
                    itemsBean.setOrderAmount(billParams.get(i).getOrderAmout());
                    itemsBean.setBillIdList(new ArrayList<>());
                    items.add(itemsBean);
                }
            }
            req.setItems(items);

            // Closed again by showPostCreatMulti or by showError.
            DialogHelper.showProgressMD(this, "正在提交,请稍后...");
            mPresenter.postCreatMulti(req);
        }
    }


    @Override
    public void showGetFeeList(FeeListRsp rsp) {

    }

    @Override
    public void showGetFeeScaleAll(FeeScaleAllRsp rsp) {

    }

    @Override
    public void showGetChargeBill(ChargeBillRsp rsp) {

    }

    @Override
    public void showPostCreatMulti(CreateMulitRsp rsp) {
        DialogHelper.stopProgressMD();
        if (rsp.isSuccess()) {
            // The event is sent after finish, so listeners such as the choose-bill screen close as
            // well.
            finish();

            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("update_charge_unpay_list", ""));

        } else {
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());

        }
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
    }

    @Override
    public Context getContext() {
        return null;
    }


    public void loadBillData() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // Defaults to unbilled mode when the "bill" extra is missing.
            isBill = bundle.getBoolean("bill", false);

            addressId = bundle.getString("addressId");
            //账单
            if (isBill) {
                chooseBillList = (ArrayList<List<ChargeBillRsp.DataBean>>) bundle.getSerializable("chooseBillList");
                LogUtils.log("接受到不同费项的账单总和：" + chooseBillList.size());

                if (chooseBillList != null && chooseBillList.size() > 0) {
                    for (int i = 0; i < chooseBillList.size(); i++) {
                        if (chooseBillList.get(i) != null && chooseBillList.get(i).size() > 0) {
                            // Fees whose bills have nothing selected produce no row.
                            if (hasSelectedBill(chooseBillList.get(i))) {
                                totalAmount = 0;
                                CreatBillParmBean parmBean = new CreatBillParmBean();
                                // A single id list and a single total are shared by every DataBean
                                // of this fee, so both accumulate across all of its bill infos.
                                List<String> billIDs = new ArrayList<>();
                                List<ChargeBillRsp.DataBean> items = chooseBillList.get(i);

                                //单个费项遍历
                                for (int j = 0; j < items.size(); j++) {
                                    if (items.get(j).getBppBillInfos() != null && items.get(j).getBppBillInfos().size() > 0) {
                                        List<ChargeBillRsp.DataBean.BppBillInfosBean> bppBillInfos = items.get(j).getBppBillInfos();
                                        for (int b = 0; b < bppBillInfos.size(); b++) {
                                            if (bppBillInfos.get(b).isSelect()) {
                                                billIDs.add(bppBillInfos.get(b).getId());
                                                // feeName, feeId and paidAmount are overwritten on
                                                // each selected entry, so the row takes its fee
                                                // fields from the last selected one.
                                                feeName = bppBillInfos.get(b).getFeeName();
                                                feeId = bppBillInfos.get(b).getFeeId();
                                                paidAmount = bppBillInfos.get(b).getPaidAmount();
                                                if (paidAmount != null) {
                                                    // Selected paid amounts "10.5" and "20" add up to
                                                    // 30.5; a null amount is skipped and its id is still
                                                    // added.
                                                    totalAmount += Float.parseFloat(paidAmount);
                                                }
                                            }
                                        }

                                        // Re-set after each DataBean that has bill infos, so the
                                        // final values cover every selected entry in this fee's
                                        // list.
                                        parmBean.setBillIdList(billIDs);
                                        parmBean.setFeeName(feeName);
                                        parmBean.setFeeId(feeId);
                                        parmBean.setFeeOfBillAllMoney(com.meltavel.sc.baselibrary.utils.TextUtils.subZeroAndDot(String.valueOf(totalAmount)));
                                    }
                                }
                                // hasSelectedBill has already confirmed a selection, so the row's
                                // setters have run before it is added.
                                billParams.add(parmBean);
                            }
                        }
                    }
                }

                // Sums each row's total and rounds half-up to 2 decimals; rows of 30.5 and 12.25
                // give 42.75.
                double totailAll = 0.00;
                for (int i = 0; i < billParams.size(); i++) {
                    totailAll += Float.parseFloat(billParams.get(i).getFeeOfBillAllMoney());
                }

                String totailAllStr = String.valueOf(com.meltavel.sc.baselibrary.utils.TextUtils.keepPointByHalfUp(totailAll, 2));
                String formatMoney = com.meltavel.sc.baselibrary.utils.TextUtils.subZeroAndDot(totailAllStr) + "";
                tvAllFeeMoney.setText(com.meltavel.sc.baselibrary.utils.TextUtils.convertMoney() + formatMoney);
            } else {
                //未开账

                unbillParams = (List<CreatBillParmBean>) bundle.getSerializable("unbill");
                // A null or empty unbilled list leaves billParams as its initial empty list, so
                // the total shown is 0.
                if (unbillParams != null && unbillParams.size() > 0) {
                    billParams.clear();
                    billParams = unbillParams;
                }

                double allParce = 0.00;

                for (int i = 0; i < billParams.size(); i++) {
                    // Each orderAmout is parsed as a double; text that is not a number throws
                    // NumberFormatException.
                    allParce += Double.parseDouble(billParams.get(i).getOrderAmout());
                    LogUtils.log("allParce:" + allParce);
                }

                String totailAllStr = String.valueOf(com.meltavel.sc.baselibrary.utils.TextUtils.keepPointByHalfUp(allParce, 2));
                String formatMoney = com.meltavel.sc.baselibrary.utils.TextUtils.subZeroAndDot(totailAllStr) + "";
                tvAllFeeMoney.setText(com.meltavel.sc.baselibrary.utils.TextUtils.convertMoney() + formatMoney);
            }
            // Both modes finish by handing billParams to the adapter as its row data.
            adapter.setNewData(billParams);
        }
    }


    /**
     * Returns true at the first selected bill info; entries with null or empty infos are skipped,
     * and an empty list gives false.
     */
    public boolean hasSelectedBill(List<ChargeBillRsp.DataBean> billList) {

        for (int i = 0; i < billList.size(); i++) {
            if (billList.get(i).getBppBillInfos() != null && billList.get(i).getBppBillInfos().size() > 0) {
                for (int j = 0; j < billList.get(i).getBppBillInfos().size(); j++) {
                    if (billList.get(i).getBppBillInfos().get(j).isSelect()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
