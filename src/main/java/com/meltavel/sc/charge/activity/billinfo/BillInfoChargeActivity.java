/*
 * Shows a house's chosen unpaid bill groups, their total with any late fines, and a grid of ways
 * to collect the payment. Each collect action goes through the presenter, and its answer comes
 * back in a matching show callback. Bill ids, fee groups (as JSON strings), the amount and an
 * address of the form "room owner" arrive as intent extras. When checked is set, a fine request
 * runs first, and its callback fills penaltyMap and penaltyTotal before the list and total are
 * drawn; otherwise they are drawn at once with no fines. Some share paths chain two requests, and
 * a scan event starts a scanned-code payment while a "charge_success" event closes the page.
 */
package com.meltavel.sc.charge.activity.billinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.ShareDataBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.ShareWxBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.AccountSmsSurplusRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillAppListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillInfoChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BillBusinessHouseBillRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.ChargePayChargeInfoListAdapter;
import com.meltavel.sc.charge.adapter.ChargePayTypeAdapter;
import com.meltavel.sc.charge.dialog.ShowAlertDialog;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.BillInfoChargeModelIml;
import com.meltavel.sc.charge.mvp.presenter.BillInfoChargePresenterIml;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.CommonUtils;
import com.meltavel.sc.componentservice.utils.ShareUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.dralavel.library.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * 物业账单支付页面
 */
@BindEventBus
public class BillInfoChargeActivity extends MvpBaseActivity<BillInfoChargePresenterIml, BillInfoChargeModelIml> implements View.OnClickListener, ChargeContract.BillInfoChargeView {

    public View contentView;
    public TextView addressView;
    public TextView ownerNameView;
    public TextView totalMoneyView;
    public TextView descView;
    public RecyclerView billInfoRecyclerView;
    public RecyclerView chargeRecyclerView;
    /**
     * Arrow that switches between the first two fee groups and the full list; it is shown only
     * when there are more than two groups.
     */
    public ImageView openListView;
    /**
     * False while only the first two groups are listed; onClick flips it on each arrow tap.
     */
    public boolean expanded;

    public String areaId;
    public String houseId;
    /**
     * Bill amount from the intent without fines; every total that is shown or sent adds
     * penaltyTotal to it.
     */
    public double sumMoney;
    /**
     * Sum of the fines from the last penalty answer that held data; it stays 0 when no fine
     * request is made.
     */
    public double penaltyTotal;
    public String address;
    public String userId;
    /**
     * Whether overdue fines apply: it decides if the penalty request runs and whether requests
     * send "isOverdue" as YES or NO.
     */
    public boolean checked;
    public String phone;
    /**
     * Bill ids from the "ids" extra, sent under the key billIds, billIdList or billId depending on
     * the request.
     */
    public ArrayList billIds;
    /**
     * Each entry is one fee group as a JSON string; it is parsed again with Gson on every redraw
     * of the list.
     */
    public ArrayList<String> groupList;
    public ChargePayChargeInfoListAdapter infoAdapter;
    /**
     * Fines by group fee item id. It stays empty when no penalty answer lists any, and a group
     * without an entry has no fine.
     */
    public HashMap<String, Double> penaltyMap = new HashMap<>();

    /**
     * payIcons and payLabels are read in parallel, and index i becomes pay type id i, which the
     * click switch relies on, so both arrays must change together.
     */
    public int[] payIcons = {R.drawable.icon_scan, R.drawable.icon_link, R.drawable.icon_msg, R.drawable.icon_wx};
    public String[] payLabels = {"业主扫码", "复制链接", "短信分享", "微信分享"};
    /**
     * Set by the WX share answer and read later when the share data arrives, to finish the share
     * link.
     */
    public String shareUuid;
    /**
     * Last code delivered by the scan event and sent as authCode with the scanned-code payment.
     */
    public String authCode;

    public String shareMessage = "尊敬的业主，您有一笔未缴账单需要支付，感谢您对物业工作的理解与支持。";
    //支付方式说明
    public String scanTip = "业主扫码：业主可以使用微信、支付宝、银联APP扫码完成支付；\r\n" +
            "短信分享：业主点击短信链接，可以自主选择微信、支付宝完成支付；\r\n" +
            "微信分享：仅支持业主使用微信完成支付。";
    //复制链接说明
    public String copyText = "尊敬的业主：\r\n" +
            "您好！感谢您长期以来对物业工作的理解与支持！在此我们向您衷心地表示感谢！为了保证我们能更好的为您提供优质、高效的服务，请您在百忙之中缴纳链接中的费用，十分感谢！";

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_bill_info_charge;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolBar = findViewById(R.id.toolbar);
        contentView = findViewById(R.id.cl_content);
        addressView = findViewById(R.id.tv_address);
        ownerNameView = findViewById(R.id.tv_house_owner_name);
        totalMoneyView = findViewById(R.id.tv_total_money);
        descView = findViewById(R.id.tv_desc);
        billInfoRecyclerView = findViewById(R.id.bill_info_recyclerview);
        chargeRecyclerView = findViewById(R.id.charge_recyclerview);
        openListView = findViewById(R.id.iv_open_list);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        openListView.setOnClickListener(this);
        descView.setText(scanTip);

        //默认先填充支付方式
        initPayTypeList(0);
        // Pay types were just drawn with an SMS count of 0, so the SMS option stays hidden until
        // showGetAccountSmsSurplus redraws the grid.
        if (getIntent() != null) {
            areaId = getIntent().getStringExtra("areaId");
            houseId = getIntent().getStringExtra("houseId");
            sumMoney = getIntent().getDoubleExtra("sumMoney", 0);
            address = getIntent().getStringExtra("address");
            userId = getIntent().getStringExtra("userId");
            phone = getIntent().getStringExtra("phone");
            checked = getIntent().getBooleanExtra("checked", false);
            billIds = getIntent().getStringArrayListExtra("ids");
            groupList = getIntent().getStringArrayListExtra("groupList");
            // The address is split on whitespace into room and owner; e.g. "3-1201 Li" gives room
            // "3-1201" and owner "Li". A one-word or null address throws here, is caught, and
            // leaves the views it did not reach unset.
            try {
                String[] split = address.split("\\s+");
                addressView.setText(split[0]);
                ownerNameView.setText(split[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //加载短信数量
            mPresenter.getAccountSmsSurplus(areaId);
        }
        // Must run before either branch below, since both feed infoAdapter.
        setupBillList();
        //计算滞纳金
        if (checked) {
            // The loading dialog stays up until showPostBillAppCalcPenalty draws the list and
            // total from the fine answer.
            showLoadDialog();
            HashMap<String, ArrayList> hashMap = new HashMap<>();
            hashMap.put("billIds", billIds);
            mPresenter.postBillAppCalcPenalty(hashMap);
        } else {
            // Without fines the groups are drawn right away, each with a fine of 0.
            Gson gson = new Gson();
            ArrayList<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList> bppFeeBillGroupLists = new ArrayList<>();
            // With more than two groups only the first two are listed at first and the arrow
            // appears; e.g. five groups show two rows until the arrow is tapped.
            if (groupList.size() > 2) {
                openListView.setVisibility(View.VISIBLE);
                for (int i = 0; i < 2; i++) {
                    BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList bppFeeBillGroupList = gson.fromJson(groupList.get(i), BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.class);
                    if (checked) {
                        bppFeeBillGroupList.setSelectedFineTotal(penaltyMap.get(bppFeeBillGroupList.getFeeId()));
                    } else {
                        bppFeeBillGroupList.setSelectedFineTotal(0);
                    }
                    bppFeeBillGroupLists.add(bppFeeBillGroupList);
                }
            } else {
                openListView.setVisibility(View.GONE);
                for (String s : groupList) {
                    BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList bppFeeBillGroupList = gson.fromJson(s, BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.class);
                    bppFeeBillGroupList.setSelectedFineTotal(0);
                    bppFeeBillGroupLists.add(bppFeeBillGroupList);
                }
            }
            infoAdapter.setNewData(bppFeeBillGroupLists);
            // penaltyTotal is still 0 on this path, so sumMoney 1234.5 shows as "¥1234.50".
            totalMoneyView.setText("¥" + String.format("%.2f", sumMoney + penaltyTotal));
        }
    }

    /**
     * Vertical list of fee groups; it creates infoAdapter, which every later redraw replaces data
     * in.
     */
    public final void setupBillList() {
        billInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        infoAdapter = new ChargePayChargeInfoListAdapter(R.layout.charge_bill_dialog_list_item);
        billInfoRecyclerView.setAdapter(infoAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_open_list) {
            // The icon is chosen from the state before the flip: collapsing shows the down arrow
            // and expanding shows the up arrow.
            if (expanded) {
                Glide.with(this).load(R.drawable.propertyfee_down_arrow).asBitmap().into(openListView);
            } else {
                Glide.with(this).load(R.drawable.propertyfee_up_arrow).asBitmap().into(openListView);
            }
            expanded = !expanded;
            Gson gson = new Gson();
            ArrayList<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList> bppFeeBillGroupLists = new ArrayList<>();
            // The list is rebuilt from groupList on each tap, and fines from penaltyMap are
            // applied again. Collapsing reads two entries, which holds because the arrow is only
            // visible with more than two groups.
            if (!expanded) {
                for (int i = 0; i < 2; i++) {
                    BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList bppFeeBillGroupList = gson.fromJson(groupList.get(i), BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.class);
                    if (checked) {
                        // A group whose fee id has no entry in penaltyMap gets a fine of 0.
                        bppFeeBillGroupList.setSelectedFineTotal(penaltyMap.containsKey(bppFeeBillGroupList.getFeeId()) ? penaltyMap.get(bppFeeBillGroupList.getFeeId()) : 0);
                    } else {
                        bppFeeBillGroupList.setSelectedFineTotal(0);
                    }
                    bppFeeBillGroupLists.add(bppFeeBillGroupList);
                }
            } else {
                for (String s : groupList) {
                    BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList bppFeeBillGroupList = gson.fromJson(s, BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.class);
                    if (checked) {
                        bppFeeBillGroupList.setSelectedFineTotal(penaltyMap.containsKey(bppFeeBillGroupList.getFeeId()) ? penaltyMap.get(bppFeeBillGroupList.getFeeId()) : 0);
                    } else {
                        bppFeeBillGroupList.setSelectedFineTotal(0);
                    }
                    bppFeeBillGroupLists.add(bppFeeBillGroupList);
                }
            }
            infoAdapter.setNewData(bppFeeBillGroupLists);
        }
    }

    @Subscribe
    public void onEvent(CommonAction event) {
        // The event data is the scanned auth code. The payment request carries the bills, the
        // device IP and the overdue flag, and its answer comes to showPostPayOrderAppMicroPay.
        if (TextUtils.equals(event.getType(), "scan_number_result")) {//扫描结果
            authCode = (String) event.getData();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("areaId", areaId);
            hashMap.put("houseId", houseId);
            hashMap.put("billIdList", billIds);
            hashMap.put("mchCreateIp", NetWorkUtils.getIPAddress(BillInfoChargeActivity.this));
            hashMap.put("authCode", authCode);
            hashMap.put("isOverdue", checked ? "YES" : "NO");
            mPresenter.postPayOrderAppMicroPay(hashMap);
        } else if (TextUtils.equals(event.getType(), "charge_success")) {
            finish();
        }
    }

    @Override
    public void showError(ApiException e) {
        // The progress dialog is stopped here as well, so a failed request does not leave it
        // spinning.
        showToast(e.errorInfo.error);
        DialogHelper.stopProgressMD();
    }

    /**
     * 获取短信数量成功回调
     */
    @Override
    public void showGetAccountSmsSurplus(AccountSmsSurplusRsp bean) {
        // The SMS count decides whether the SMS option appears; a failed answer or missing data
        // redraws the grid with 0, which hides it.
        if (bean.isSuccess()) {
            if (bean.getData() != null) {
                initPayTypeList(bean.getData().getAmount());
            } else {
                initPayTypeList(0);
            }
        } else {
            showToast(bean.getErrorMsg());
            initPayTypeList(0);
        }
    }

    /**
     * 获取微信分享数据成功回调
     */
    @Override
    public void showGetBillShareGetWechatShareData(ShareDataBean bean) {
        // Last step of the WX share chain, so the dialog left running by
        // showPostBillShareWechatShare is closed here.
        DialogHelper.stopProgressMD();
        if (bean.isSuccess()) {
            if (bean.getData() != null) {
                ShareUtils shareUitls = ShareUtils.getShareUitls(BillInfoChargeActivity.this);
                ShareWxBean shareWxBean = new ShareWxBean();
                shareWxBean.setShareTitle(bean.getData().getTitle());
                shareWxBean.setShareContent(shareMessage);
                shareWxBean.setSharePicUrl(bean.getData().getPic());
                // The link is the fixed payment page address followed by shareUuid, which was
                // stored by the earlier share answer.
                shareWxBean.setShareLinkUrl("https://html.payment.example/pay/payWay?uuid=" + shareUuid);
                shareUitls.shareToWX(1, shareWxBean, null);
            } else {
                showToast("未获取到微信分享信息");
            }
        } else {
            showToast(bean.getErrorMsg());
        }
    }

    /**
     * 校验账单成功回调
     */
    @Override
    public void showGetCheckBillList(BaseCommonBean bean, int type) {
        // For type 1 the dialog stays up on success, because the chain goes on into native pay,
        // whose callback stops it.
        if (bean.isSuccess()) {
            if (type == 0) {//二维码分享
                DialogHelper.stopProgressMD();
                // The QR page is opened with no extras.
                Intent intent = new Intent(BillInfoChargeActivity.this, QACodeActivity.class);
                startActivity(intent);
            } else if (type == 1) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("areaId", areaId);
                hashMap.put("houseId", houseId);
                hashMap.put("billIdList", billIds);
                hashMap.put("mchCreateIp", NetWorkUtils.getIPAddress(BillInfoChargeActivity.this));
                mPresenter.postPayOrderAppNativePay(hashMap);
            }
        } else {
            DialogHelper.stopProgressMD();
            showToast(bean.getErrorMsg());
        }
    }

    /**
     * 计算滞纳金成功回调
     */
    @Override
    public void showPostBillAppCalcPenalty(BillAppListRsp bean) {
        DialogHelper.stopProgressMD();
        if (bean.isSuccess()) {
            // The map and total are rebuilt only when the answer has data and groups exist;
            // otherwise the earlier values stay (at first an empty map and 0).
            if (!Lists.isEmpty(bean.getData()) && Lists.notEmpty(groupList)) {
                penaltyMap = new HashMap<>();
                penaltyTotal = 0;
                for (BillAppListRsp.DataBean d : bean.getData()) {
                    // Fines are keyed by group fee item id and later matched against each group's
                    // getFeeId. If an id repeats, the map keeps the last fine but the total adds
                    // both: fines 5 and 3 for one id give a map value of 3 and a total of 8.
                    penaltyMap.put(d.getGroupFeeItemId(), d.getPenalty());
                    if (checked) {
                        penaltyTotal += d.getPenalty();
                    }
                }
            }
            Gson gson = new Gson();
            ArrayList<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList> bppFeeBillGroupLists = new ArrayList<>();
            // Same collapsed-first layout as in initView, but here fines come from penaltyMap.
            if (groupList.size() > 2) {
                openListView.setVisibility(View.VISIBLE);
                for (int i = 0; i < 2; i++) {
                    BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList bppFeeBillGroupList = gson.fromJson(groupList.get(i), BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.class);
                    if (checked) {
                        bppFeeBillGroupList.setSelectedFineTotal(penaltyMap.containsKey(bppFeeBillGroupList.getFeeId()) ? penaltyMap.get(bppFeeBillGroupList.getFeeId()) : 0);
                    } else {
                        bppFeeBillGroupList.setSelectedFineTotal(0);
                    }
                    bppFeeBillGroupLists.add(bppFeeBillGroupList);
                }
            } else {
                openListView.setVisibility(View.GONE);
                for (String s : groupList) {
                    BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList bppFeeBillGroupList = gson.fromJson(s, BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.class);
                    if (checked) {
                        bppFeeBillGroupList.setSelectedFineTotal(penaltyMap.containsKey(bppFeeBillGroupList.getFeeId()) ? penaltyMap.get(bppFeeBillGroupList.getFeeId()) : 0);
                    } else {
                        bppFeeBillGroupList.setSelectedFineTotal(0);
                    }
                    bppFeeBillGroupLists.add(bppFeeBillGroupList);
                }
            }
            infoAdapter.setNewData(bppFeeBillGroupLists);
            // e.g. sumMoney 100 with fines 2.5 and 1.25 gives penaltyTotal 3.75 and shows
            // "¥103.75".
            totalMoneyView.setText("¥" + String.format("%.2f", sumMoney + penaltyTotal));
        } else {
            showToast(bean.getErrorMsg());
        }
    }

    /**
     * 短信分享成功回调
     */
    @Override
    public void showPostBillShareMsgShare(BaseCommonBean bean) {
        DialogHelper.stopProgressMD();
        if (bean.isSuccess()) {
            showToast("短信分享成功");
            // The SMS count is fetched again, so the SMS option is hidden once the count answer
            // reports none left.
            mPresenter.getAccountSmsSurplus(areaId);
        } else {
            showToast(bean.getErrorMsg());
        }
    }

    /**
     * 复制链接或者微信分享成功回调
     */
    @Override
    public void showPostBillShareWechatShare(BaseCommonStringBean bean, int type) {
        if (bean.isSuccess()) {
            // Type 0 comes from the copy link option and type 1 from the WX share option in
            // initPayTypeList.
            if (type == 0) {//复制链接
                DialogHelper.stopProgressMD();
                // The answer data is the share uuid; the copied text is copyText with the link
                // added straight after it.
                String copyLink = "https://html.payment.example/pay/payWay?uuid=" + bean.getData();
                copyToClipboard(copyText + copyLink);
                showToast("复制到剪切板");
            } else if (type == 1) {//微信分享
                // The uuid is stored for showGetBillShareGetWechatShareData, and the dialog keeps
                // running until that answer comes.
                shareUuid = bean.getData();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("areaId", areaId);
                mPresenter.getBillShareGetWechatShareData(hashMap);
            }
        } else {
            DialogHelper.stopProgressMD();
            showToast(bean.getErrorMsg());
        }
    }

    /**
     * 被扫支付成功
     */
    @Override
    public void showPostPayOrderAppMicroPay(BaseCommonStringBean bean) {
        // On success the data is the trade number, passed on as outTraceNo together with the total
        // including fines.
        DialogHelper.stopProgressMD();
        if (bean.isSuccess()) {
            Intent intent = new Intent(BillInfoChargeActivity.this, BillChargeResultActivity.class);
            intent.putExtra("outTraceNo", bean.getData());
            intent.putExtra("address", address);
            intent.putExtra("sumMoney", sumMoney + penaltyTotal);
            startActivity(intent);
        } else {
            showToast(bean.getErrorMsg());
        }
    }

    /**
     * 获取支付二维码图片
     */
    @Override
    public void showPostPayOrderAppNativePay(BillInfoChargeOrderRsp bean) {
        // On success the result page gets both the QR image URL and the trade number from the
        // answer data.
        DialogHelper.stopProgressMD();
        if (bean.isSuccess()) {
            Intent intent = new Intent(BillInfoChargeActivity.this, BillInfoQRChargeActivity.class);
            intent.putExtra("address", address);
            intent.putExtra("sumMoney", sumMoney + penaltyTotal);
            intent.putExtra("areaId", areaId);
            intent.putExtra("houseId", houseId);
            intent.putExtra("qrUrl", bean.getData().getCodeImgUrl());
            intent.putExtra("tradeNo", bean.getData().getOutTradeNo());
            intent.putStringArrayListExtra("groupList", groupList);
            startActivity(intent);
        } else {
            showToast(bean.getErrorMsg());
        }
    }

    /**
     * 分享二维码成功
     */
    @Override
    public void showPostQrCodeShare(BaseCommonStringBean bean) {
        // Here the answer data is the QR URL itself, and unlike native pay no trade number is
        // passed on.
        stopLoadDialog();
        if (bean.isSuccess()) {
            Intent intent = new Intent(BillInfoChargeActivity.this, BillInfoQRChargeActivity.class);
            intent.putExtra("address", address);
            intent.putExtra("sumMoney", sumMoney + penaltyTotal);
            intent.putExtra("areaId", areaId);
            intent.putExtra("houseId", houseId);
            intent.putExtra("qrUrl", bean.getData());
            intent.putStringArrayListExtra("groupList", groupList);
            startActivity(intent);
        } else {
            showToast(bean.getErrorMsg());
        }
    }

    /**
     * Nothing happens when phone is empty. Otherwise a confirm dialog names the owner and the
     * masked number, and posts the SMS share when confirmed.
     */
    public final void showSmsShareDialog(){
        if (!TextUtils.isEmpty(phone)) {
            ShowAlertDialog showAlertDialog = new ShowAlertDialog();
            // Keeps the first three and the last four of eleven digits, e.g. "12345678901" becomes
            // "123****8901"; phone needs at least eleven characters for the two substrings.
            String phoneTemp = phone.substring(0, 3).concat("****").concat(phone.substring(7, 11));
            //获取住户名字
            String ownerName = "";
            // The owner name is the second word of the address; it stays empty when the split
            // fails.
            try {
                String[] split = address.split("\\s+");
                ownerName = split[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
            showAlertDialog.showCommenDialog(BillInfoChargeActivity.this, "", "确定给 " + ownerName + " " + phoneTemp + " 发送缴费短信？业主需要在30分钟内完成支付", "", "取消", "确认", true, new ShowAlertDialog.CallInterface() {
                @Override
                public void execute() {
                    showLoadDialog();
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("phone", phone);
                    hashMap.put("areaId", areaId);
                    hashMap.put("houseId", houseId);
                    try {
                        String[] split = address.split("\\s+");
                        hashMap.put("roomAddress", split[0]);
                        hashMap.put("householdsName", split[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    hashMap.put("householdsId", userId);
                    // fdelay carries the full amount including fines.
                    hashMap.put("fdelay", sumMoney + penaltyTotal);
                    hashMap.put("billId", billIds);
                    hashMap.put("isOverdue", checked ? "YES" : "NO");
                    mPresenter.postBillShareMsgShare(hashMap);
                }
            });
            // The dialog window is styled after showCommenDialog, at 82% of the screen width; e.g.
            // 1080 px gives 885, because the cast drops the fraction.
            showAlertDialog.getWindow().setBackgroundDrawableResource(R.drawable.common_shape_white_radius12_bg);
            WindowManager.LayoutParams params = showAlertDialog.getWindow()
                    .getAttributes();
            params.width = (int) (CommonUtils.getWidthPixels(BillInfoChargeActivity.this) * 0.82);
            showAlertDialog.getWindow().setAttributes(params);
        }
    }
    /**
     * Builds one option per entry of payIcons, with ids "0" to "3". When amount is 0 or less, the
     * entry at index 2 (SMS) is removed, leaving three options. It runs again whenever a new SMS
     * count arrives.
     */
    public final void initPayTypeList(long amount) {
        ArrayList<TestBean> payTypes = new ArrayList<>();
        for (int i = 0; i < payIcons.length; i++) {
            TestBean testBean = new TestBean();
            testBean.setNumber(payIcons[i]);
            testBean.setContent(payLabels[i]);
            testBean.setId(i + "");
            payTypes.add(testBean);
        }

        if (amount <= 0) {
            payTypes.remove(2);
        }

        // The span count equals the number of options, so all of them fit on one row.
        chargeRecyclerView.setLayoutManager(new GridLayoutManager(BillInfoChargeActivity.this, payTypes.size()));
        ChargePayTypeAdapter typeAdapter = new ChargePayTypeAdapter();
        chargeRecyclerView.setAdapter(typeAdapter);
        typeAdapter.setNewData(payTypes);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The switch uses the stored id, not the position, because removing SMS shifts
                // positions: position 2 then holds the WX option with id "3".
                switch (payTypes.get(position).getId()) {
                    case "0"://生成二维码
                        // QR option: the share request's answer opens the QR page from
                        // showPostQrCodeShare.
                        showLoadDialog();
                        HashMap<String, Object> hashMap0 = new HashMap<>();
                        hashMap0.put("phone", phone);
                        hashMap0.put("areaId", areaId);
                        hashMap0.put("houseId", houseId);
                        try {
                            String[] split = address.split("\\s+");
                            hashMap0.put("roomAddress", split[0]);
                            hashMap0.put("householdsName", split[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hashMap0.put("householdsId", userId);
                        hashMap0.put("fdelay", sumMoney + penaltyTotal);
                        hashMap0.put("billId", billIds);
                        hashMap0.put("isOverdue", checked ? "YES" : "NO");
                        mPresenter.postQrCodeShare(hashMap0);
                        break;
                    case "1"://复制链接
                        // Type 0 makes showPostBillShareWechatShare copy the link to the
                        // clipboard.
                        showLoadDialog();
                        HashMap<String, Object> hashMap1 = new HashMap<>();
                        hashMap1.put("phone", phone);
                        hashMap1.put("areaId", areaId);
                        hashMap1.put("houseId", houseId);
                        try {
                            String[] split = address.split("\\s+");
                            hashMap1.put("roomAddress", split[0]);
                            hashMap1.put("householdsName", split[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hashMap1.put("householdsId", userId);
                        hashMap1.put("fdelay", sumMoney + penaltyTotal);
                        hashMap1.put("billId", billIds);
                        hashMap1.put("isOverdue", checked ? "YES" : "NO");
                        mPresenter.postBillShareWechatShare(hashMap1, 0);
                        break;
                    case "2"://短信分享
                        // Only reachable while the SMS count is above 0, since the option is
                        // removed otherwise.
                        showSmsShareDialog();
                        break;
                    case "3"://微信分享
                        // Type 1 starts the two-step WX share: uuid first, then the share data.
                        showLoadDialog();
                        HashMap<String, Object> hashMap3 = new HashMap<>();
                        hashMap3.put("phone", phone);
                        hashMap3.put("areaId", areaId);
                        hashMap3.put("houseId", houseId);
                        try {
                            String[] split = address.split("\\s+");
                            hashMap3.put("roomAddress", split[0]);
                            hashMap3.put("householdsName", split[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hashMap3.put("householdsId", userId);
                        hashMap3.put("fdelay", sumMoney + penaltyTotal);
                        hashMap3.put("billId", billIds);
                        hashMap3.put("isOverdue", checked ? "YES" : "NO");
                        mPresenter.postBillShareWechatShare(hashMap3, 1);
                        break;
                    default:
                        showToast("暂无权限");
                }
            }
        });
    }

    // 复制
    public final void copyToClipboard(String msg) {
        // Puts the text on the system clipboard as plain text with a null label, using mContext
        // from the base class.
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(
                Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText(null, msg));
    }
}
