/*
 * Lists a house's unpaid bills grouped by fee item, lets the user pick months, and either starts a
 * payment or shares a text summary of the selection. The argument bundle supplies the house,
 * household, phone, area and billSourceType, and billSourceType picks the path. YUEHE loads
 * through getBillBusinessHouseBill and pays through postPayBusinessAppPay. LEHOME first re-checks
 * the bills with getCheckBillList and continues in showGetCheckBillList. Every selection change
 * writes into the shared group objects in billGroupList and then calls updateSelection, which
 * recomputes the totals, flags and per-group ranges that paying and copying later read.
 */
package com.meltavel.sc.charge.activity.chargetask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillAppListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BillBusinessHouseBillRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessAppPayRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.req.PayBusinessPayReq;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.activity.billinfo.BillInfoActivity;
import com.meltavel.sc.charge.activity.billinfo.BillInfoChargeActivity;
import com.meltavel.sc.charge.adapter.BillListAdapter;
import com.meltavel.sc.charge.dialog.ShowListAlertDialog;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.BillListModelImpl;
import com.meltavel.sc.charge.mvp.presenter.BillListPresenterImpl;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.utils.ShareUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 任务账单列表
 */
public class ChargeTaskBillListFragment extends MvpBaseFragment<BillListPresenterImpl, BillListModelImpl> implements View.OnClickListener,
        ChargeContract.BillListView{

    /**
     * Shows one row per fee-item group; each row expands into its monthly bills through
     * BillListAdapter.
     */
    public RecyclerView recyclerView;
    public View emptyView;

    public CheckBox bottomCheckBox,fineCheckBox;
    public TextView allSelectText,totalMoneyText,payButton,copyText;
    public View bottomView,payTypeView,fineTotalView;
    public TextView fineTotalText;
    public RadioGroup radioGroup;
    /**
     * Index into payWays. It starts at 0, so WeChat Pay is used until the radio group reports
     * another button.
     */
    public int payTypeIndex ;//0:微信支付   1：支付宝支付
    /**
     * Payment-way codes sent as payWay in the YUEHE pay request, chosen by payTypeIndex.
     */
    public String[] payWays = {"wechatpay","alipay"};
    public BillListAdapter billAdapter;
    /**
     * Shared model for the adapter and all selection logic. Each group's selectedState means 0
     * none, 1 some, 2 all of its bills. It stays null until the first successful bill response.
     */
    public List<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList> billGroupList;
    /**
     * Derived by updateSelection: true when any group has a state above 0 or any bill is selected.
     * It gates both the pay and copy buttons.
     */
    public boolean hasSelection;
    /**
     * Derived by updateSelection: true only when every group has state 2. It is also true for a
     * null or empty list, which ticks the bottom box.
     */
    public boolean allSelected;
    /**
     * Reused buffer for the shared text. It is cleared in updateSelection and again before each
     * copy, so no earlier text leaks into a new summary.
     */
    public StringBuilder copyBuilder = new StringBuilder();
    public ChargeTaskDetailActivity detailActivity;
    /**
     * Sums over selected bills only, rebuilt from zero on every updateSelection call. The fine
     * checkbox listener reads them without recomputing.
     */
    public double payableTotal,fineTotal;//应收款，违约金合计
    /**
     * Calendar year taken when the UI is built. Bills with a later pay year are left out of the
     * default selection.
     */
    public int currentYear;

    public String areaId;
    public String houseId;
    public String userId;
    public String phone;
    /**
     * Compared against BeanEnum.ChargeBillInfoType names to choose between the YUEHE and LEHOME
     * flows for loading, paying and copying.
     */
    public String billSourceType;


    @Override
    public int getLayoutId() {
        return R.layout.charge_fragment_task_bill_list;
    }

    @Override
    public void initLazyLoadData() {
        // The bill request goes out here rather than in initUI, so the list fills only when the
        // lazy-load hook fires.
        loadBills();
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {

        // The host must be a ChargeTaskDetailActivity, or this cast throws. Its loading dialog is
        // stopped when bill or error responses arrive.
        detailActivity = (ChargeTaskDetailActivity) getActivity();

        recyclerView = rootView.findViewById(R.id.rv_list);
        emptyView = rootView.findViewById(R.id.cl_empty);

        bottomCheckBox = rootView.findViewById(R.id.bottom_view_checkbox);
        allSelectText = rootView.findViewById(R.id.tv_all_select);

        totalMoneyText = rootView.findViewById(R.id.tv_total_money);
        payButton = rootView.findViewById(R.id.bottom_view_bn);
        bottomView = rootView.findViewById(R.id.bottom_view);

        radioGroup = rootView.findViewById(R.id.radio_group);
        copyText = rootView.findViewById(R.id.tv_copy);
        payTypeView = rootView.findViewById(R.id.check_pay_type_view);

        fineTotalView = rootView.findViewById(R.id.ll_total_fine_money);
        fineTotalText = rootView.findViewById(R.id.tv_total_fine_money);

        fineCheckBox = rootView.findViewById(R.id.bottom_view_fine_checkbox);



        bottomCheckBox.setOnClickListener(this);
        payButton.setOnClickListener(this);
        copyText.setOnClickListener(this);

        // Any checked id other than the WeChat button maps to index 1, which is alipay in payWays.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.wx_radio_btn){
                    payTypeIndex = 0;//微信支付
                }else{
                    payTypeIndex = 1;//支付宝支付
                }
            }
        });

        // getArguments() must be non-null and carry these keys. Missing keys give null ids that go
        // straight into requests and intents.
        houseId = getArguments().getString("houseId");
        userId = getArguments().getString("userId");
        phone = getArguments().getString("phone");
        areaId = getArguments().getString("areaId");
        billSourceType = getArguments().getString("billSourceType");

        // Creates the adapter and its click listeners before any bill response can call
        // billAdapter.setNewData.
        setupList();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Must be set before showGetBillBusinessHouseBill runs, because the default selection
        // compares each bill's pay year with it.
        currentYear = calendar.get(Calendar.YEAR);

        // Only rewrites the total label from the last computed payableTotal and fineTotal.
        // Example: payable 120.00 and fine 3.50 show ¥ 123.50 when ticked and ¥ 120.00 when not.
        fineCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    totalMoneyText.setText("¥ " + String.format("%.2f", payableTotal + fineTotal));
                }else {
                    totalMoneyText.setText("¥ " + String.format("%.2f", payableTotal));
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Select-all applies the clicked state to every group (2 or 0) and every bill, then
        // recomputes the totals and redraws the whole list.
        if (viewId == R.id.bottom_view_checkbox){//全选
            boolean allSelectedState = bottomCheckBox.isChecked();
            if (billGroupList != null && billGroupList.size() > 0){
                for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList billGroup : billGroupList){
                    if (allSelectedState){
                        billGroup.setSelectedState(2);
                    }else{
                        billGroup.setSelectedState(0);
                    }
                    if (billGroup.getBppBillInfos() != null && billGroup.getBppBillInfos().size()>0){
                        for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos billInfo:billGroup.getBppBillInfos()){
                            billInfo.setSelected(allSelectedState);
                        }
                    }
                }
                updateSelection();
                billAdapter.notifyDataSetChanged();
            }
            // Leaves the bottom box on the value the user clicked, whatever updateSelection wrote
            // into it.
            bottomCheckBox.setChecked(allSelectedState);
        }else if (viewId == R.id.bottom_view_bn){//去收费
            if (!hasSelection){
                showToast("请先选择账单");
            }else{
                // YUEHE pays directly. The request carries only the selected bills, and payTotal
                // is payableTotal without fines.
                if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(billSourceType)){
                    PayBusinessPayReq payReq = new PayBusinessPayReq();
                    payReq.setHouseholdId(userId);
                    payReq.setHouseId(houseId);
                    payReq.setPhone(phone);
                    payReq.setPayTotal(String.format("%.2f", payableTotal));
                    payReq.setAreaId(areaId);
                    payReq.setPayWay(payWays[payTypeIndex]);
                    ArrayList<PayBusinessPayReq.Item> payListReq = new ArrayList<>();
                    // One Item per selected bill across all groups. Fdelay is filled from the
                    // bill's payable amount, and the scale and fee ids identify the bill.
                    for(BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList billGroup : billGroupList){// 遍历 收费费项
                        if (billGroup.getBppBillInfos() != null)
                        for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos bill:billGroup.getBppBillInfos()){
                            if(bill.isSelected()){
                                PayBusinessPayReq.Item item = new PayBusinessPayReq.Item();
                                item.setPayYear(String.valueOf(bill.getPayyear()));
                                item.setPayMonth(String.valueOf(bill.getPaymonth()));
                                item.setCurYear(String.valueOf(bill.getCuryear()));
                                item.setCurMonth(String.valueOf(bill.getCurmonth()));
                                item.setIDChild(bill.getScaleId());
                                item.setFdelay(String.valueOf(bill.getPayableAmount()));
                                item.setObjCode(bill.getFeeId());
                                payListReq.add(item);
                            }
                        }
                    }
                    payReq.setItem(payListReq);
                    // The result arrives in showPostPayBusinessAppPay, which opens the bill detail
                    // screen with the returned uuid.
                    mPresenter.postPayBusinessAppPay(payReq);
                }else if (BeanEnum.ChargeBillInfoType.LEHOME.toString().equals(billSourceType)){
                    DialogHelper.showProgressMD(getActivity(),"请稍等...");
                    // LEHOME re-checks all listed bills first. Type 1 tells showGetCheckBillList
                    // to open the charge screen on success.
                    mPresenter.getCheckBillList(buildParams(),1);//点击收费前效验未支付
                }else {
                    showToast("未发现数据来源，请返回重试");
                }

            }
        }else if (viewId == R.id.tv_copy){//复制
            if (!hasSelection){
                showToast("请先选择账单");
            }else if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(billSourceType)){
                ArrayList<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList> listBills = new ArrayList<>();
                for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList billGroup : billGroupList){//遍历每个费项
                    // A group appears in the dialog when any of its months is selected (state 1 or
                    // 2).
                    if (billGroup.getSelectedState() > 0){//选择了某一费项的某些月份
                        listBills.add(billGroup);
                    }
                }

                // The dialog gets the address, the selected groups and the current total label.
                // The share text is only built when execute() is called from the dialog.
                new ShowListAlertDialog().showCommenDialog(getActivity(), "复制账单", getArguments().getString("address"),
                        listBills, totalMoneyText.getText().toString(), true, new ShowListAlertDialog.CallInterface() {
                            @Override
                            public void execute() {
                                copyBuilder.setLength(0);

                                copyBuilder.append(getArguments().getString("address"));// 地址
                                copyBuilder.append("\r\n");

                                for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList billGroup : billGroupList){//遍历每个费项
                                    if (billGroup.getSelectedState() > 0){//选择了某一费项的某些月份
                                        copyBuilder.append(billGroup.getFeeName());// 费项
                                        copyBuilder.append(":");
                                        copyBuilder.append(String.format("%.2f",billGroup.getSelectedReceiveBillTotal()));//金额
                                        copyBuilder.append("元");
                                        copyBuilder.append("\r\n");
                                        // The range comes from the per-group bounds that
                                        // updateSelection stored. A group with a selected state
                                        // but no selected bills has bounds of 0.
                                        String start = MyDateUtils.formatDateLongToString(billGroup.getSelectStartDate(), "yyyy/MM/dd");
                                        String end = MyDateUtils.formatDateLongToString(billGroup.getSelectEndDate(), "yyyy/MM/dd");
                                        copyBuilder.append(start + "-" + end);// 时间段
                                        copyBuilder.append("\r\n");
                                    }
                                }
                                copyBuilder.append("合计:");
                                copyBuilder.append(String.format("%.2f",payableTotal));
                                copyBuilder.append("元");

                                // Sends the assembled text through ShareUtils to WeChat with mode
                                // 1.
                                ShareUtils.getShareUitls(getActivity()).shareTextToWx(1,copyBuilder.toString());
                            }
                        });
            }else if (BeanEnum.ChargeBillInfoType.LEHOME.toString().equals(billSourceType)){
                DialogHelper.showProgressMD(getActivity(),"请稍等...");
                // Type 0 makes showGetCheckBillList open the copy dialog once the server confirms
                // the bills are still payable.
                mPresenter.getCheckBillList(buildParams(),0);//点击复制前效验未支付
            }

        }
    }

    @Override
    public void showError(ApiException e) {
        // Stops both the fragment's progress dialog and the activity's loading dialog, because the
        // failed request may have come from either path.
        DialogHelper.stopProgressMD();
        detailActivity.stopLoadDialog();
        showToast(e.errorInfo.error);
    }

    @Override
    public void showGetBillBusinessHouseBill(BillBusinessHouseBillRsp billBusinessHouseBillRsp) {
        detailActivity.stopLoadDialog();

        if (billBusinessHouseBillRsp.isSuccess()){
            // Replaces the whole model. Selection made on a previous load is discarded and rebuilt
            // by the default-selection loop below.
            billGroupList = billBusinessHouseBillRsp.getData().getBppOweFee().getBppFeeBillGroupList();
            if (billGroupList != null && billGroupList.size() > 0){
                emptyView.setVisibility(View.GONE);
                bottomView.setVisibility(View.VISIBLE);
                if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(billSourceType)){
                    // Only YUEHE shows the payment-way picker, because only its pay request sends
                    // payWay.
                    payTypeView.setVisibility(View.VISIBLE);
                }else if (BeanEnum.ChargeBillInfoType.LEHOME.toString().equals(billSourceType)){
                    payTypeView.setVisibility(View.GONE);//乐家不显示支付方式选择
                }

                recyclerView.setVisibility(View.VISIBLE);
                //默认把其中一项展开
                billGroupList.get(0).setOpen(true);
                int index,selected;
                for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList billGroup : billGroupList){
                    List<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos>  billInfos
                            = billGroup.getBppBillInfos();

                    // Groups without bills keep their selectedState as received, so they can still
                    // count in hasSelection and allSelected.
                    if (ArrayUtil.isEmpty(billInfos)) continue;

                    selected = 0;
                    // Marks every bill whose pay year is not after currentYear. Example: with
                    // bills for the previous, current and next year, 2 of 3 are marked and the
                    // group gets state 1.
                    for (index = 0;index < billInfos.size() ; index++){//从上到下选出不包含未来年份的账单
                        if (billInfos.get(index).getPayyear() <= currentYear){
                            billInfos.get(index).setSelected(true);
                            selected += 1;
                        }
                    }
                    // When no bill qualifies, neither branch runs and the group keeps the
                    // selectedState it arrived with.
                    if (selected == billInfos.size()){//全选
                        billGroup.setSelectedState(2);
                    }else if (selected > 0 & selected < billInfos.size()){//部分选
                        billGroup.setSelectedState(1);
                    }
                }
            }else{
                emptyView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.GONE);
                payTypeView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
            // Runs for an empty list too, resetting the totals to zero and hiding the fine row
            // before the adapter gets the new data.
            updateSelection();
            billAdapter.setNewData(billGroupList);
        }else{
            showToast(billBusinessHouseBillRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetCheckBillList(BaseCommonBean baseCommonBean, int type) {
        // Only closes the progress dialog opened by the LEHOME pay or copy buttons; the activity
        // dialog is left alone.
        DialogHelper.stopProgressMD();
        if (baseCommonBean.isSuccess()){
            // This copy text adds a fine line per group and a fine-inclusive total, but only when
            // fines exist and the fine box is ticked.
            if (type == 0){//当前为点击复制前效验
                ArrayList<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList> listBills = new ArrayList<>();
                for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList billGroup : billGroupList){//遍历每个费项
                    if (billGroup.getSelectedState() > 0){//选择了某一费项的某些月份
                        listBills.add(billGroup);
                    }
                }
                new ShowListAlertDialog().showCommenDialog(getActivity(), "复制账单", getArguments().getString("address"),
                        listBills, totalMoneyText.getText().toString(), true, new ShowListAlertDialog.CallInterface() {
                            @Override
                            public void execute() {
                                copyBuilder.setLength(0);

                                copyBuilder.append(getArguments().getString("address"));// 地址
                                copyBuilder.append("\r\n");

                                for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList billGroup : billGroupList){//遍历每个费项
                                    if (billGroup.getSelectedState() > 0){//选择了某一费项的某些月份
                                        copyBuilder.append(billGroup.getFeeName());// 费项
                                        copyBuilder.append(":");
                                        copyBuilder.append(String.format("%.2f",billGroup.getSelectedReceiveBillTotal()));//金额
                                        copyBuilder.append("元");
                                        copyBuilder.append("\r\n");
                                        if (fineTotal > 0 && fineCheckBox.isChecked()){//违约金
                                            copyBuilder.append("违约金:");
                                            // The per-group fine comes from updateSelection, which
                                            // sums getFine() over the group's selected bills.
                                            copyBuilder.append(String.format("%.2f",billGroup.getSelectedFineTotal()));//违约金
                                            copyBuilder.append("元");
                                            copyBuilder.append("\r\n");
                                        }
                                        String start = MyDateUtils.formatDateLongToString(billGroup.getSelectStartDate(), "yyyy/MM/dd");
                                        String end = MyDateUtils.formatDateLongToString(billGroup.getSelectEndDate(), "yyyy/MM/dd");
                                        copyBuilder.append(start + "-" + end);// 时间段
                                        copyBuilder.append("\r\n");
                                    }
                                }
                                copyBuilder.append("合计:");
                                // The total follows the same rule as the label: payableTotal plus
                                // fineTotal only when both conditions hold.
                                if (fineTotal > 0 && fineCheckBox.isChecked()){//违约金
                                    copyBuilder.append(String.format("%.2f",payableTotal + fineTotal));
                                }else{
                                    copyBuilder.append(String.format("%.2f",payableTotal));
                                }
                                copyBuilder.append("元");

                                ShareUtils.getShareUitls(getActivity()).shareTextToWx(1,copyBuilder.toString());
                            }
                        });
            }else if (type == 1){//当前为点击收费后效验
                // billIdList collects the ids of selected bills. groupList holds each selected
                // group serialized to JSON by Gson, including its selection flags and the sums
                // stored by updateSelection.
                ArrayList<String> billIdList = new ArrayList<>();
                ArrayList<String> groupList = new ArrayList<>();
                Gson gson = new Gson();
                for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList billGroup : billGroupList){//遍历每个费项
                    if (billGroup.getSelectedState() > 0){//选择了某一费项的某些月份
                        groupList.add(gson.toJson(billGroup));
                        if (billGroup.getBppBillInfos() != null)
                        for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos billInfo:billGroup.getBppBillInfos()){// 遍历 收费费项
                            if(billInfo.isSelected()){
                                billIdList.add(billInfo.getBillId());
                            }
                        }
                    }
                }
                Intent intent = new Intent(getActivity(), BillInfoChargeActivity.class);
                intent.putExtra("areaId", areaId);
                intent.putExtra("houseId", houseId);
                // sumMoney is payableTotal without fines. The charge screen gets the fine decision
                // separately through the checked extra.
                intent.putExtra("sumMoney", payableTotal);
                intent.putExtra("address", getArguments().getString("address"));
                intent.putExtra("userId",userId);
                intent.putExtra("phone",phone);
                // True only when the fine box is ticked and there is a positive fine; a ticked box
                // with zero fine sends false.
                intent.putExtra("checked",(fineCheckBox.isChecked() && fineTotal > 0 ? true : false));
                intent.putStringArrayListExtra("ids", billIdList);
                intent.putStringArrayListExtra("groupList", groupList);
                startActivity(intent);
            }
        }else{
            // The action suffix depends on which button started the check: copy asks for a
            // refresh, charge says charging is not possible.
            String action = "";
            if (type == 0){//当前为点击复制前效验
                action = "请刷新重试";
            }else if (type == 1){//当前为点击收费后效验
                action = "不能收费";
            }
            // Codes CW0002, CW0003 and CW0004 get fixed messages; any other failure shows the
            // server's error text. getCode() must be non-null here.
            if (baseCommonBean.getCode().equals("CW0002")){
                showToast("账单已失效，" + action);
            }else if (baseCommonBean.getCode().equals("CW0003")){
                showToast("账单已支付，" + action);
            } else if (baseCommonBean.getCode().equals("CW0004")){
                showToast("账单已冻结，" + action);
            }else{
                showToast(baseCommonBean.getErrorMsg());
            }
        }
    }

    @Override
    public void showPostPayBusinessAppPay(BusinessAppPayRsp businessAppPayRsp) {
        // The YUEHE pay path opens no progress dialog, so this stop only clears one that is
        // already showing.
        DialogHelper.stopProgressMD();
        if (businessAppPayRsp.isSuccess()){
            Intent intent = new Intent(getActivity(),BillInfoActivity.class);
            Bundle bundle = new Bundle();
            // The uuid from the pay response, together with area, house, phone and source type, is
            // all BillInfoActivity receives.
            bundle.putString("uuid",businessAppPayRsp.getData().getUuid());
            bundle.putString("areaId", areaId);
            bundle.putString("houseId", houseId);
            bundle.putString("phone",phone);
            bundle.putString("billSourceType",billSourceType);
            intent.putExtras(bundle);
            startActivity(intent);
        }else {
            showToast(businessAppPayRsp.getErrorMsg());
        }
    }

    /**
     * Builds the LEHOME check request from every bill in every group, selected or not. It needs a
     * non-null billGroupList, which a successful load provides.
     */
    public final HashMap buildParams(){
        HashMap params = new HashMap();
        params.put("areaId", areaId);//小区ID
        params.put("houseId", houseId);//房间ID

        List<BillAppListRsp.DataBean.ListBean> listBills = new ArrayList<>();

        for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList billGroup : billGroupList){
            List<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos> billInfos = billGroup.getBppBillInfos();
            if (Lists.notEmpty(billInfos)){
                for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos billInfo : billInfos){
                    BillAppListRsp.DataBean.ListBean billAppListBean = new BillAppListRsp.DataBean.ListBean();
                    //查询账单需要的字段
                    billAppListBean.setAccountingDate(billInfo.getAccountingDate());//账务日期
                    billAppListBean.setBillId(billInfo.getBillId());//账单id
                    billAppListBean.setCurrentReading(billInfo.getNread());//本期读数
                    billAppListBean.setLastReading(billInfo.getLread());//上期读数
                    billAppListBean.setFeeStartDate(billInfo.getStartDate());
                    billAppListBean.setFeeDeadLineDate(billInfo.getEndDate());
                    billAppListBean.setOwedAmount(billInfo.getPayableAmount());
                    billAppListBean.setReceivableYear(billInfo.getPayyear());
                    listBills.add(billAppListBean);
                }
            }
        }
        params.put("list",listBills);
        return params;
    }


    /**
     * YUEHE sends houseId and householdId. Every other source value, including null, adds areaId
     * and uses postBillAppList.
     */
    public final void loadBills(){

        HashMap params = new HashMap();
        params.put("houseId", houseId);
        params.put("householdId", userId);

        if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(billSourceType)){
            mPresenter.getBillBusinessHouseBill(params);
        }else{
            params.put("areaId", areaId);
            mPresenter.postBillAppList(params);
        }
    }

    /**
     * Must run before any response handler, since showGetBillBusinessHouseBill and
     * updateSelection's callers use billAdapter.
     */
    public final void setupList(){

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        billAdapter = new BillListAdapter(getActivity(),R.layout.charge_bill_list_item);
        recyclerView.setAdapter(billAdapter);

        DividerItemDecoration divider = new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL);
        // Draws a vertical divider between group rows using the shared drawable.
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), com.meltavel.sc.componentservice.R.drawable.common_shape_recyclerview_decoration_f6));
        recyclerView.addItemDecoration(divider);

        billAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // position indexes billGroupList directly, so the adapter data and this list must
                // be the same object, as setNewData makes it.
                BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList billGroup = billGroupList.get(position);
                if (viewId == R.id.checkbox){ //选择 全选状态。
                    int selected = billGroup.getSelectedState();
                    List<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos>  billInfos
                            = billGroup.getBppBillInfos();
                    if (billInfos != null && billInfos.size() > 0){
                        for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos billInfo:billInfos){
                            // The group checkbox cycles: state 0 or 1 selects every month and
                            // becomes 2; state 2 clears every month and becomes 0.
                            if (selected == 0 || selected == 1){// 未全选 或者 部分选
                                billInfo.setSelected(true);
                            }else{// 全选
                                billInfo.setSelected(false);
                            }
                        }
                    }
                    if (selected == 0 || selected == 1){// 未全选 或者 部分选
                        billGroup.setSelectedState(2);
                    }else{
                        billGroup.setSelectedState(0);
                    }

                } else if (viewId == R.id.top_view ){ //点击展开 收缩listView
                    // Toggles only the expanded flag; selection and totals are unchanged, but the
                    // row is still redrawn.
                    billGroup.setOpen(!billGroup.isOpen());
                }
                updateSelection();
                billAdapter.notifyItemChanged(position);
            }
        });

        billAdapter.setOnChildClickListener(new BillListAdapter.ChildOnclickListener() {
            @Override
            public void childOnClickListener(int groupPosition, int childPosition) {
                BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList billGroup = billGroupList.get(groupPosition);
                List<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos> bppBillInfos = billGroup.getBppBillInfos();
                BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos bppBillInfo;
                // The state before the toggle decides both the new value and whether earlier
                // months are filled in.
                boolean currentSelected = bppBillInfos.get(childPosition).isSelected();
                // Example with four months, none selected, tapping index 2: indexes 0 to 2 become
                // selected and 3 is cleared. Tapping index 2 again clears 2 and 3 and leaves 0 and
                // 1.
                for (int index = 0; index < bppBillInfos.size() ; index++){
                    bppBillInfo = bppBillInfos.get(index);
                    if (index == childPosition){
                        bppBillInfo.setSelected(!currentSelected);
                    }else{
                        if (index < childPosition){
                            if (!currentSelected){
                                bppBillInfo.setSelected(true);
                            }
                        }else{
                            bppBillInfo.setSelected(false);
                        }
                    }
                }

                // Group state follows from the tapped position: a selected last month means all
                // selected (2).
                if (childPosition == bppBillInfos.size() - 1 && bppBillInfos.get(childPosition).isSelected()){//全选
                    billGroupList.get(groupPosition).setSelectedState(2);
                }else if (childPosition == bppBillInfos.size() - 1 && !bppBillInfos.get(childPosition).isSelected()){//选部分月份
                    // A cleared last month leaves the earlier months selected (1), unless it is
                    // also the first and only month (0).
                    if (childPosition != 0){
                        billGroupList.get(groupPosition).setSelectedState(1);//部分选
                    }else{
                        billGroupList.get(groupPosition).setSelectedState(0);//未选
                    }
                }else if (childPosition != bppBillInfos.size() - 1){
                    // Tapping the first month of a longer list selects only it (1) or clears
                    // everything (0).
                    if (childPosition == 0 && bppBillInfos.get(childPosition).isSelected()){//选择第一个月份
                        billGroupList.get(groupPosition).setSelectedState(1);
                    }else if (childPosition == 0 && !bppBillInfos.get(childPosition).isSelected()){//全部未选
                        billGroupList.get(groupPosition).setSelectedState(0);
                    }else if (childPosition != 0){
                        billGroupList.get(groupPosition).setSelectedState(1);
                    }
                }
                updateSelection();
                // Only the tapped group's row is redrawn, although updateSelection refreshes the
                // footer totals.
                billAdapter.notifyItemChanged(groupPosition);
            }
        });
    }


    /**
     * Recomputes every derived value from the bills' selected flags and each group's
     * selectedState, then refreshes the footer. It is called after each selection change.
     */
    public final void updateSelection(){
        copyBuilder.setLength(0);
        hasSelection = false;
        allSelected = true;
        payableTotal = 0.0;
        fineTotal = 0.0;
        double groupBillTotal;//每费项应收款
        double groupFineTotal;//每费项违约金
        long selectStartDate;//选择账单最小开始账期
        long selectEndDate;//选择账单最大截至账期
        // For a null list the flags stay at hasSelection false and allSelected true, with both
        // totals zero.
        if (billGroupList != null) {
            for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList billGroup : billGroupList){//遍历每个费项
                if (billGroup.getSelectedState() > 0){//有选择
                    hasSelection = true;
                }
                if (billGroup.getSelectedState() != 2){//有未全选
                    allSelected = false;
                }

                groupBillTotal = 0.0;
                groupFineTotal = 0.0;
                // Zero means no bound found yet. A group with no selected bills stores 0 for both
                // bounds and 0.0 for both sums.
                selectStartDate = 0;
                selectEndDate = 0;

                if (billGroup.getBppBillInfos() != null)
                for (BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos billInfo : billGroup.getBppBillInfos()){// 遍历 收费费项
                    if(billInfo.isSelected()){
                        payableTotal += billInfo.getPayableAmount();//累计选中账单金额
                        fineTotal += billInfo.getFine();//累计选中账单违约金
                        hasSelection = true;

                        groupBillTotal += billInfo.getPayableAmount();
                        groupFineTotal += billInfo.getFine();
                        // Keeps the earliest start and latest end among selected bills. Example:
                        // bills spanning start times 100 to 200 and 201 to 300 give bounds 100 and
                        // 300.
                        if (selectStartDate == 0 || (billInfo.getStartDate() < selectStartDate)){
                            selectStartDate = billInfo.getStartDate();
                        }
                        if (billInfo.getEndDate() > selectEndDate){
                            selectEndDate = billInfo.getEndDate();
                        }
                    }
                }

                // These per-group values feed the copy text and the JSON passed to the charge
                // screen.
                billGroup.setSelectedReceiveBillTotal(groupBillTotal);
                billGroup.setSelectedFineTotal(groupFineTotal);
                billGroup.setSelectStartDate(selectStartDate);
                billGroup.setSelectEndDate(selectEndDate);
            }
        }
        // The fine row is shown only when a selected bill carries a positive fine. The total
        // includes fines only when the fine box is also ticked.
        if (fineTotal > 0){//是否显示违约金
            fineTotalView.setVisibility(View.VISIBLE);
            fineTotalText.setText("¥"+ String.format("%.2f",fineTotal));
            if (fineCheckBox.isChecked()) {
                totalMoneyText.setText("¥ " +  String.format("%.2f", payableTotal + fineTotal));
            }else {
                totalMoneyText.setText("¥" +  String.format("%.2f",payableTotal));
            }
        }else{
            fineTotalView.setVisibility(View.GONE);
            totalMoneyText.setText("¥" +  String.format("%.2f",payableTotal));
        }

        // Syncs the bottom select-all box with allSelected after every recomputation.
        if (allSelected){
            bottomCheckBox.setChecked(true);
        }else{
            bottomCheckBox.setChecked(false);
        }
    }

    /**
     * Gives the footer view (select-all box, totals and buttons) to callers outside the fragment.
     */
    public View getBottomView(){
        return bottomView;
    }
}
