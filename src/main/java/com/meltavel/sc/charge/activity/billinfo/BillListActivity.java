/*
 * Shows a household's unpaid bills as expandable groups, lets the user pick bills, totals them
 * with optional fines, and starts payment. onResume picks the data source from billSourceType:
 * LEHOME calls postBillAppList, and any other value calls initData, whose reply arrives in
 * showGetBillBusinessHouseBill and fills groupList. groupList is the shared state: the adapter
 * shows it, the click handlers change each group's selectedState and each bill's selected flag,
 * and calculateTotal then recomputes the totals and the bottom bar. The pay button either checks
 * the bills with the server and opens BillInfoChargeActivity, or, for YUEHE, posts a payment order
 * and opens BillInfoActivity with the returned uuid.
 */
package com.meltavel.sc.charge.activity.billinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillAppListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BillBusinessHouseBillRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessAppPayRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.req.PayBusinessPayReq;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.BillListAdapter;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.BillListModelImpl;
import com.meltavel.sc.charge.mvp.presenter.BillListPresenterImpl;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/charge/BillListActivity")
public class BillListActivity extends MvpBaseActivity<BillListPresenterImpl, BillListModelImpl> implements View.OnClickListener,
        ChargeContract.BillListView {
    @Autowired(name = "houseId")
    public String houseId;
    /**
     * Callers must send the key houseHoldId, which differs in case from this field's name.
     */
    @Autowired(name = "houseHoldId")
    public String householdId;
    @Autowired(name = "phone")
    public String phone;
    @Autowired(name = "areaId")
    public String areaId;

    /**
     * Compared with the LEHOME and YUEHE strings of BeanEnum.ChargeBillInfoType to choose the data
     * source, how the header is filled and which payment path the pay button takes.
     */
    @Autowired(name = "billSourceType")
    public String billSourceType;
    @Autowired(name = "address")
    public String address;
    @Autowired(name = "ownerName")
    public String ownerName;
    /**
     * Only shown as text in the LEHOME header; it is never parsed as a number here.
     */
    @Autowired(name = "payMoney")
    public String payMoney;

    //头布局
    public FraToolBar toolbar;//导航栏
    public TextView tv_red_apple_info;//已关联红苹果记账房产
    public TextView tv_house_number_name;//房产信息
    public TextView tv_ower_name;//业主: ***
    public TextView tv_called_pay_money_number;//待缴金额

    //账单列表
    public RecyclerView rv_list;

    //空缺布局
    public View cl_empty;

    //底部布局
    public View bottom_view;
    public CheckBox bottom_view_checkbox;
    public TextView tv_all_select;
    public TextView tv_total_money;
    public TextView bottom_view_bn;//缴费按钮

    //支付类型
    public View check_pay_type_view;
    public RadioGroup radio_group;

    //违约金布局
    public View ll_total_fine_money;
    /**
     * tv_total_fine_money holds the fine of the selected bills only, while tv_fine_money_number
     * holds the penalty summed over every group.
     */
    public TextView tv_total_fine_money;//违约金总额
    public CheckBox bottom_view_fine_checkbox;//违约金勾选按钮
    public TextView tv_fine_money_number;//违约金合计

    /**
     * Built in initRecyclerView; its positions index straight into groupList, because setNewData
     * receives that same list.
     */
    public BillListAdapter adapter;
    /**
     * Bill groups from the latest showGetBillBusinessHouseBill, null until that reply arrives;
     * click handlers, calculateTotal and both pay paths all read and change it.
     */
    public List<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList> groupList;
    /**
     * Index into payWays; it stays 0 (wechatpay) until the radio group reports a change.
     */
    public int payTypeIndex;//0 微信 1 支付宝

    /**
     * Sent as payWay in the YUEHE payment request.
     */
    public String[] payWays = {"wechatpay", "alipay"};

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_bill_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before anything reads houseId, billSourceType or the other injected fields, and
        // onResume relies on them.
        ARouter.getInstance().inject(this);

        toolbar = findViewById(R.id.toolbar);
        tv_red_apple_info = findViewById(R.id.tv_red_apple_info);
        tv_house_number_name = findViewById(R.id.tv_house_number_name);
        tv_ower_name = findViewById(R.id.tv_ower_name);
        tv_called_pay_money_number = findViewById(R.id.tv_called_pay_money_number);
        rv_list = findViewById(R.id.rv_list);
        cl_empty = findViewById(R.id.cl_empty);
        bottom_view_checkbox = findViewById(R.id.bottom_view_checkbox);
        tv_all_select = findViewById(R.id.tv_all_select);
        tv_total_money = findViewById(R.id.tv_total_money);
        bottom_view_bn = findViewById(R.id.bottom_view_bn);
        bottom_view = findViewById(R.id.bottom_view);
        radio_group = findViewById(R.id.radio_group);
        check_pay_type_view = findViewById(R.id.check_pay_type_view);

        ll_total_fine_money = findViewById(R.id.ll_total_fine_money);
        tv_total_fine_money = findViewById(R.id.tv_total_fine_money);
        bottom_view_fine_checkbox = findViewById(R.id.bottom_view_fine_checkbox);
        tv_fine_money_number =  findViewById(R.id.tv_fine_money_number);

        // Only the select-all box and the pay button go through onClick; the fine box gets its own
        // listener in fine_checkbox.
        bottom_view_checkbox.setOnClickListener(this);
        bottom_view_bn.setOnClickListener(this);

        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillListActivity.this.finish();
            }
        });
        //支付类型选择
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than wx_radio_btn counts as Alipay (index 1).
                if(i == R.id.wx_radio_btn){
                    payTypeIndex = 0;
                }else {
                    payTypeIndex = 1;
                }
            }
        });

        //checkbox，计算总金额
        initRecyclerView();
        // Called after initRecyclerView, so the list and adapter already exist when the first data
        // arrives.
        fine_checkbox();
    }

    //设置违约金按钮
    private void fine_checkbox() {
        // Only reformats the total from totalReceivable and totalFine as calculateTotal last left
        // them; it does not recompute them.
        bottom_view_fine_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Example: receivable 120.00 and fine 5.50 show ¥ 125.50 when checked and ¥
                    // 120.00 when unchecked.
                    tv_total_money.setText("¥ " + String.format("%.2f", totalReceivable + totalFine));
                } else {
                    tv_total_money.setText("¥ " + String.format("%.2f", totalReceivable));
                }
            }
        });
    }

    public final void initData() {
        // The progress dialog opened here is closed in showGetBillBusinessHouseBill or showError.
        DialogHelper.showProgressMD(this, "请稍等...");
        HashMap hashMap = new HashMap();
        hashMap.put("houseId", houseId);
        hashMap.put("householdId", householdId);
        mPresenter.getBillBusinessHouseBill(hashMap);
    }

    @Override
    public Context getContext() {
        return null;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Select-all sets every group's state to 2 (all) or 0 (none) and every bill's flag to
        // match, then redraws and recalculates; with no groups it only keeps the box state.
        if (id == R.id.bottom_view_checkbox) {//全选
            boolean checked = bottom_view_checkbox.isChecked();
            if (groupList != null && groupList.size() > 0) {
                for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList bppFeeBillGroupList : groupList) {
                    if (checked) {
                        bppFeeBillGroupList.setSelectedState(2);
                    } else {
                        bppFeeBillGroupList.setSelectedState(0);
                    }
                    if (bppFeeBillGroupList.getBppBillInfos() != null && bppFeeBillGroupList.getBppBillInfos().size() > 0) {
                        List<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos> bppBillInfos = bppFeeBillGroupList.getBppBillInfos();
                        for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos bppBillInfos1 : bppBillInfos) {
                            bppBillInfos1.setSelected(checked);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                calculateTotal();
            }

            bottom_view_checkbox.setChecked(checked);
        } else if (id == R.id.bottom_view_bn) {
            //支付
            DialogHelper.showProgressMD(this, "请稍等...");

            // Any billSourceType other than YUEHE, null included, takes the check path. The 1
            // passed to getCheckBillList comes back as random in showGetCheckBillList and selects
            // the 不能收费 suffix on failure.
            if (!BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(billSourceType)) {
                //乐家账单进入下个界面
                mPresenter.getCheckBillList(getCheckBillInfoJsonStr(), 1);
            } else {
                PayBusinessPayReq businessPayReq = new PayBusinessPayReq();
                businessPayReq.setHouseholdId(householdId);
                businessPayReq.setHouseId(houseId);
                businessPayReq.setPhone(phone);
                // Only the selected bills' payable amounts, because totalReceivable never includes
                // totalFine.
                businessPayReq.setPayTotal(String.format("%.2f", totalReceivable));//合计选中的
                businessPayReq.setAreaId(areaId);
                businessPayReq.setPayWay(payWays[payTypeIndex]);
                // Each selected bill becomes one Item with its pay and current year and month,
                // scale id, fee id, and its payable amount as Fdelay; unselected bills are left
                // out.
                ArrayList<PayBusinessPayReq.Item> items = new ArrayList<>();
                //选中的账单条目
                for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList bppFeeBillGroupList : groupList) {
                    List<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos> bppBillInfos = bppFeeBillGroupList.getBppBillInfos();
                    for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos bppBillInfos1 : bppBillInfos) {
                        if (bppBillInfos1.isSelected()) {
                            PayBusinessPayReq.Item item = new PayBusinessPayReq.Item();
                            item.setPayYear(String.valueOf(bppBillInfos1.getPayyear()));
                            item.setPayMonth(String.valueOf(bppBillInfos1.getPaymonth()));
                            item.setCurYear(String.valueOf(bppBillInfos1.getCuryear()));
                            item.setCurMonth(String.valueOf(bppBillInfos1.getCurmonth()));
                            item.setIDChild(bppBillInfos1.getScaleId());
                            item.setFdelay(String.valueOf(bppBillInfos1.getPayableAmount()));
                            item.setObjCode(bppBillInfos1.getFeeId());
                            items.add(item);
                        }
                    }
                }
                businessPayReq.setItem(items);
                // The reply arrives in showPostPayBusinessAppPay.
                mPresenter.postPayBusinessAppPay(businessPayReq);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list and totals reload after the user returns from a
        // payment screen.
        if (BeanEnum.ChargeBillInfoType.LEHOME.toString().equals(billSourceType)) {
            tv_red_apple_info.setVisibility(View.GONE);
            check_pay_type_view.setVisibility(View.GONE);
            tv_house_number_name.setText(address);
            // LEHOME takes the owner and the amount due from the Intent extras rather than from a
            // response.
            tv_ower_name.setText("业主：".concat(ownerName));
            tv_called_pay_money_number.setText("待缴金额：".concat(payMoney));

            HashMap hashMap = new HashMap();
            hashMap.put("houseId", houseId);
            hashMap.put("householdId", householdId);
            hashMap.put("areaId", areaId);
            // Unlike initData, this request also carries areaId.
            mPresenter.postBillAppList(hashMap);
        } else {
            initData();
        }
    }

    @Override
    public void showError(ApiException e) {
        // Closes the dialog opened by initData or the pay button.
        showToast(e.errorInfo.error);
        DialogHelper.stopProgressMD();
    }

    @Override
    public void showGetBillBusinessHouseBill(BillBusinessHouseBillRsp result) {
        DialogHelper.stopProgressMD();
        if (result.isSuccess()) {//成功
            //初始化数据ui
            if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(billSourceType)) {
                // Only YUEHE fills the header from the response; for LEHOME, onResume already
                // filled it from the extras.
                TextUtils.filtNull(tv_house_number_name, result.getData().getHouseAddress());
                TextUtils.filtNull(tv_red_apple_info, "已关联红苹果记账房产："+(result.getData().getYhAddress()==null?"":result.getData().getYhAddress()));//“已关联红苹果记账房产”是固定写死的
                TextUtils.filtNull(tv_ower_name, "业主：".concat(result.getData().getName()));
                // Example: getFdelay of 86.5 is shown as 待缴金额：¥86.50.
                TextUtils.filtNull(tv_called_pay_money_number, "待缴金额：¥" + String.format("%.2f", result.getData().getFdelay()));
            }

            // Replaces the shared list, so selections made before the reload are dropped.
            groupList = result.getData().getBppOweFee().getBppFeeBillGroupList();

            if (groupList != null && groupList.size() > 0) {
                //有账单数据
                cl_empty.setVisibility(View.GONE);
                bottom_view.setVisibility(View.VISIBLE);

                if(BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(billSourceType)){
                    //显示支付方式
                    check_pay_type_view.setVisibility(View.VISIBLE);
                }else {
                    //乐家则没有
                    double allPenalty=0;
                    //遍历获取违约金数额
                    for(BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList bppFeeBillGroupList:groupList){
                        // Sums penalties over every group regardless of selection, unlike
                        // totalFine, which counts only selected bills.
                        allPenalty+=bppFeeBillGroupList.getPenaltyTotal();
                    }
                    if(allPenalty>0){
                        tv_fine_money_number.setText("违约金："+"\u00A5"+ String.format("%.2f",allPenalty));
                        tv_fine_money_number.setVisibility(View.VISIBLE);
                    }else {
                        tv_fine_money_number.setVisibility(View.GONE);
                    }
                }

                rv_list.setVisibility(View.VISIBLE);
                // The first group starts expanded.
                groupList.get(0).setOpen(true);
            } else {
                //无账单数据
                cl_empty.setVisibility(View.VISIBLE);
                bottom_view.setVisibility(View.GONE);
                check_pay_type_view.setVisibility(View.GONE);

                rv_list.setVisibility(View.GONE);

            }
            // Runs in both branches, so an empty response clears the list and calculateTotal
            // resets the totals to zero.
            adapter.setNewData(groupList);
            //计算合计数据
            calculateTotal();

        } else {//失败
            showToast(result.getErrorMsg());
        }
    }

    /**
     * Set up once from initView. Its listeners read groupList at click time, so they act on
     * whatever list the latest response stored.
     */
    public final void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(linearLayoutManager);

        adapter = new BillListAdapter(this, R.layout.charge_bill_list_item);
        rv_list.setAdapter(adapter);

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, com.meltavel.sc.componentservice.R.drawable.common_shape_recyclerview_decoration_f6));
        rv_list.addItemDecoration(divider);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id1 = view.getId();
                // position indexes groupList directly.
                BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList bppFeeBillGroupList = groupList.get(position);

                if (id1 == R.id.checkbox) {//选择按钮（子条目全选）
                    // States 0 and 1 (none or some selected) both become 2 with every bill
                    // selected, and state 2 becomes 0 with every bill cleared. Example: a group
                    // with 2 of 3 bills selected (state 1) gets all 3 selected on a tap.
                    int checkBox = bppFeeBillGroupList.getSelectedState();
                    List<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos> bppBillInfos = bppFeeBillGroupList.getBppBillInfos();
                    if (bppBillInfos != null && bppBillInfos.size() > 0) {
                        for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos bppBillInfos1 : bppBillInfos) {
                            if (checkBox == 0 || checkBox == 1) {
                                bppBillInfos1.setSelected(true);
                            } else {
                                bppBillInfos1.setSelected(false);
                            }
                        }
                    }

                    if (checkBox == 0 || checkBox == 1) {
                        bppFeeBillGroupList.setSelectedState(2);
                    } else {
                        bppFeeBillGroupList.setSelectedState(0);
                    }
                } else if (id1 == R.id.top_view) {
                    // Only toggles expansion; the totals do not change, although they are
                    // recalculated below.
                    bppFeeBillGroupList.setOpen(!bppFeeBillGroupList.isOpen());
                }
                BillListActivity.this.adapter.notifyItemChanged(position);
                calculateTotal();

            }
        });

        adapter.setOnChildClickListener(new BillListAdapter.ChildOnclickListener() {
            @Override
            public void childOnClickListener(int groupPosition, int childPosition) {
                BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList bppFeeBillGroupList = groupList.get(groupPosition);
                List<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos> bppBillInfos = bppFeeBillGroupList.getBppBillInfos();

                //该子条目先前是选中还是没选中
                boolean selected = bppBillInfos.get(childPosition).isSelected();

                // Tapping an unselected bill selects it and every earlier bill, and tapping a
                // selected bill clears it; either way every later bill is cleared, so selected
                // bills always run from the group's first bill. Example: 4 bills with none
                // selected, tapping index 2 selects 0, 1 and 2; tapping 2 again leaves 0 and 1
                // selected.
                for (int i = 0; i < bppBillInfos.size(); i++) {
                    BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos bppBillInfos1 = bppBillInfos.get(i);
                    if (i == childPosition) {
                        bppBillInfos1.setSelected(!selected);
                    } else if (i < childPosition) {//比childPosition小的全都选中
                        if (!selected) {
                            bppBillInfos1.setSelected(true);
                        }
                    } else {
                        bppBillInfos1.setSelected(false);

                    }
                }

                //如果最后一个条目没选中则全选不能选中，
                if (childPosition == bppBillInfos.size() - 1 && bppBillInfos.get(childPosition).isSelected()) {
                    // A selected last bill means the whole run is selected, so the state is 2.
                    groupList.get(groupPosition).setSelectedState(2);
                } else if (childPosition == bppBillInfos.size() - 1 && !bppBillInfos.get(childPosition).isSelected()) {
                    // Clearing the last bill leaves the earlier bills selected (1), unless it is
                    // also the first bill, which leaves none (0).
                    if (childPosition != 0) {
                        groupList.get(groupPosition).setSelectedState(1);
                    } else {
                        groupList.get(groupPosition).setSelectedState(0);
                    }

                } else if (childPosition != bppBillInfos.size() - 1) {
                    // For any bill but the last, clearing the first bill empties the group (0),
                    // and every other outcome leaves some bills selected (1).
                    if (childPosition != 0 && bppBillInfos.get(childPosition).isSelected()) {//不是第一条且是选中的
                        groupList.get(groupPosition).setSelectedState(1);
                    } else if (childPosition == 0 && bppBillInfos.get(childPosition).isSelected()) {//是第一条是选中的
                        groupList.get(groupPosition).setSelectedState(1);
                    } else if (childPosition == 0 && !bppBillInfos.get(childPosition).isSelected()) {//是第一条是没选中的
                        groupList.get(groupPosition).setSelectedState(0);
                    } else {//不是第一条且不是选中的
                        if (childPosition != 0) {
                            groupList.get(groupPosition).setSelectedState(1);
                        }
                    }
                }

                // Redraws only this group's row, then recalculates the totals.
                adapter.notifyItemChanged(groupPosition);
                calculateTotal();
            }
        });
    }

    /**
     * 计算合计金额，以及是否有选中条目，是否全选的boolean判断
     */
    public boolean hasSelection = false;
    /**
     * Both flags are reset at the start of each calculateTotal.
     */
    public boolean allSelected = true;
    /**
     * Sum of payableAmount over selected bills, fines excluded; it feeds the total text, the YUEHE
     * pay request and the sumMoney extra.
     */
    public double totalReceivable; //账单总金额
    public double totalFine; //总违约金

    /**
     * Rebuilds hasSelection, allSelected and both totals from groupList, stores each group's
     * selected sums and date range, then updates the fine row, the total text, the pay button and
     * the select-all box. Call it after any change to selection flags.
     */
    public final void calculateTotal() {
        hasSelection = false;
        allSelected = true;
        totalReceivable = 0;
        totalFine = 0;
        // With groupList null or empty, allSelected stays true, so the select-all box ends up
        // checked while the totals are zero.
        if (groupList != null) {
            for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList bppFeeBillGroupList : groupList) {

                if (bppFeeBillGroupList.getSelectedState() > 0) {
                    //当前item已选中
                    hasSelection = true;
                }

                if (bppFeeBillGroupList.getSelectedState() != 2) {
                    //当前item未全部选中，则全选肯定不选
                    allSelected = false;
                }

                double selectedTotal = 0;
                double selectedFineTotal = 0;
                // A value of 0 means no date yet: the first selected bill sets the start and later
                // bills only lower it, while the end keeps the largest end date.
                long selectMinStartDate = 0;
                long selectMaxEndDate = 0;

                for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos bppBillInfos : bppFeeBillGroupList.getBppBillInfos()) {
                    if (bppBillInfos.isSelected()) {
                        totalReceivable += bppBillInfos.getPayableAmount();
                        totalFine += bppBillInfos.getFine();//违约金
                        hasSelection = true;
                        selectedTotal += bppBillInfos.getPayableAmount();
                        selectedFineTotal += bppBillInfos.getFine();
                        if (selectMinStartDate == 0 || bppBillInfos.getStartDate() < selectMinStartDate) {
                            selectMinStartDate = bppBillInfos.getStartDate();
                        }
                        if (bppBillInfos.getEndDate() > selectMaxEndDate) {
                            selectMaxEndDate = bppBillInfos.getEndDate();
                        }
                    }
                }
                // Written even when nothing in the group is selected, in which case the group gets
                // zeros.
                bppFeeBillGroupList.setSelectedReceiveBillTotal(selectedTotal);
                bppFeeBillGroupList.setSelectedFineTotal(selectedFineTotal);
                bppFeeBillGroupList.setSelectStartDate(selectMinStartDate);
                bppFeeBillGroupList.setSelectEndDate(selectMaxEndDate);

            }
        }

        //是否有违约金
        if (totalFine > 0) {
            // The fine row is shown only when the selected bills carry a fine, and the total adds
            // the fine only when its box is checked.
            ll_total_fine_money.setVisibility(View.VISIBLE);
            tv_total_fine_money.setText("¥" + String.format("%.2f", totalFine));
            if (bottom_view_fine_checkbox.isChecked()) {
                tv_total_money.setText("¥ " + String.format("%.2f", (totalReceivable + totalFine)));
            } else {
                tv_total_money.setText("¥ " + String.format("%.2f", totalReceivable));
            }

        } else {
            ll_total_fine_money.setVisibility(View.GONE);
            tv_total_money.setText("¥ " + String.format("%.2f", totalReceivable));
        }


        if (hasSelection) {
            // The pay button is enabled only when at least one bill or group is selected.
            bottom_view_bn.setEnabled(true);
            bottom_view_bn.setBackgroundResource(R.drawable.common_shape_radius6_blue_bg);
        } else {
            bottom_view_bn.setEnabled(false);
            bottom_view_bn.setBackgroundResource(R.drawable.common_shape_radius6_gray_bg);
        }
        if (allSelected) {
            bottom_view_checkbox.setChecked(true);
        } else {
            bottom_view_checkbox.setChecked(false);
        }

    }

    @Override
    public void showGetCheckBillList(BaseCommonBean result, int random) {
        DialogHelper.stopProgressMD();
        if (result.isSuccess()) {//请求成功
            ArrayList<String> bppFeeBillGroupStr = new ArrayList<>();
            ArrayList<String> billBillIds = new ArrayList<>();
            Gson gson = new Gson();
            for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList data : groupList) {
                // Groups with state 1 or 2 are passed whole as Gson JSON, along with the ids of
                // only their selected bills.
                if (data.getSelectedState() > 0) {//选中
                    bppFeeBillGroupStr.add(gson.toJson(data));
                    List<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos> bppBillInfos = data.getBppBillInfos();
                    for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos bppBillInfos1 : bppBillInfos) {
                        if (bppBillInfos1.isSelected()) {
                            billBillIds.add(bppBillInfos1.getBillId());
                        }
                    }
                }
            }

            Intent intent = new Intent(BillListActivity.this, BillInfoChargeActivity.class);
            intent.putExtra("areaId", areaId);
            intent.putExtra("houseId", houseId);
            // sumMoney excludes fines; checked tells the next screen to add them and is false when
            // there is no fine.
            intent.putExtra("sumMoney", totalReceivable);
            intent.putExtra("address", address.concat("  ").concat(ownerName));
            intent.putExtra("userId", householdId);
            intent.putExtra("phone", phone);
            intent.putExtra("checked", bottom_view_fine_checkbox.isChecked() && totalFine>0);
            intent.putStringArrayListExtra("ids", billBillIds);
            intent.putStringArrayListExtra("groupList", bppFeeBillGroupStr);
            startActivity(intent);
        } else {
            String alertStr = "";
            // random is the value given to getCheckBillList: 1 from the pay button gives 不能收费, 0
            // gives 请刷新重试, and any other value leaves the suffix empty.
            if (random == 0) {
                alertStr = "请刷新重试";
            } else if (random == 1) {
                alertStr = "不能收费";
            }
            // CW0002, CW0003 and CW0004 put 账单已失效, 账单已支付 and 账单已冻结 before the suffix; any other
            // code shows the server's message.
            if (result.getCode().equals("CW0002")) {
                showToast("账单已失效，" + alertStr);
            } else if (result.getCode().equals("CW0003")) {
                showToast("账单已支付，" + alertStr);
            } else if (result.getCode().equals("CW0004")) {
                showToast("账单已冻结，" + alertStr);
            } else {
                showToast(result.getErrorMsg());
            }
        }
    }

    @Override
    public void showPostPayBusinessAppPay(BusinessAppPayRsp result) {
        DialogHelper.stopProgressMD();
        if (result.isSuccess()){
            Intent intent = new Intent(BillListActivity.this, BillInfoActivity.class);
            Bundle bundle = new Bundle();
            // The uuid of the created order goes to BillInfoActivity together with the ids and the
            // source type.
            bundle.putString("uuid", result.getData().getUuid());
            bundle.putString("areaId", areaId);
            bundle.putString("houseId", houseId);
            bundle.putString("phone", phone);
            bundle.putString("billSourceType", billSourceType);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            showToast(result.getErrorMsg());
        }
    }

    /**
     * 获取全部账单信息
     **/
    public final HashMap getCheckBillInfoJsonStr() {
        // Builds the check request: areaId, houseId and a list of every bill in every group,
        // selected or not, mapped to BillAppListRsp list items.
        HashMap hashMap = new HashMap();
        hashMap.put("areaId", areaId);
        hashMap.put("houseId", houseId);

        ArrayList<BillAppListRsp.DataBean.ListBean> list = new ArrayList<>();
        for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList data : groupList) {
            List<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos> bppBillInfos;
            // A group whose bill list Lists.notEmpty rejects adds nothing.
            if (Lists.notEmpty((bppBillInfos = data.getBppBillInfos()))) {
                for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos bppBillInfo : bppBillInfos) {
                    BillAppListRsp.DataBean.ListBean listBean = new BillAppListRsp.DataBean.ListBean();
                    listBean.setAccountingDate(bppBillInfo.getAccountingDate());
                    listBean.setBillId(bppBillInfo.getBillId());
                    listBean.setCurrentReading(bppBillInfo.getNread());
                    listBean.setLastReading(bppBillInfo.getLread());
                    listBean.setFeeStartDate(bppBillInfo.getStartDate());
                    listBean.setFeeDeadLineDate(bppBillInfo.getEndDate());
                    // The payable amount goes in as owedAmount; the readings, dates and payyear
                    // are copied field by field.
                    listBean.setOwedAmount(bppBillInfo.getPayableAmount());
                    listBean.setReceivableYear(bppBillInfo.getPayyear());

                    list.add(listBean);
                }
            }
        }

        hashMap.put("list", list);
        return hashMap;
    }

}
