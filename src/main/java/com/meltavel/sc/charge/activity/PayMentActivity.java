/*
 * Runs the charge screen for one order: it shows the amount, address, customer and phone from the
 * order item in the launching intent, and lets the user pick cash, card swipe, scan code, or the
 * "AliPay" and "WxChat" code screens. Cash is confirmed in a ConfirmMoneyDialog, whose callback
 * reports completion to the backend through the presenter; showPayComplete then opens
 * PayResultActivity. Card and scan-code payments go out as an implicit intent to an external
 * payment app, and onActivityResult reads its reply, reports success to the backend and opens
 * PayResultActivity in both outcomes. Every step reads the shared mItemBean, and a
 * close-and-refresh event-bus action finishes the screen.
 */
package com.meltavel.sc.charge.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavel.smart_sdk.utils.GsonUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrderInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PayCompleteRequestBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.bean.PrintDataBean;
import com.meltavel.sc.charge.dialog.ConfirmMoneyDialog;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.OrderModelIml;
import com.meltavel.sc.charge.mvp.presenter.OrderPresenterIml;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayResultActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.PhoneInfoUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class PayMentActivity extends MvpBaseActivity<OrderPresenterIml, OrderModelIml> implements ChargeContract.OrderView, ConfirmMoneyDialog.CashFlowIml {
    private TextView tv_payMonery;
    private TextView tv_address;
    private TextView tv_people;
    private TextView tv_phone;
    private LinearLayout ll_phone_layout;
    private LinearLayout ll_pos_layout;
    /**
     * The order being charged, read from the "itemsBean" extra in initView; every later step
     * assumes it is non-null.
     */
    private OrdersBean.ItemsBean mItemBean;
    ConfirmMoneyDialog confirmMoneyDialog;
    /**
     * When true, pressing the toolbar back button also posts a close-and-refresh action; it comes
     * from the "isFinish" extra and defaults to false.
     */
    boolean isFinish = false;
    /**
     * These flags go to the presenter's payComplete and to PayResultActivity's "payType" extra, so
     * both sides must agree on the three values.
     */
    public static final int PAY_TYPE_CARD = 3;
    public static final int PAY_TYPE_QR = 2;
    public static final int PAY_TYPE_MONEY = 1;

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_pay_ment;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("收费");
        tv_payMonery=findViewById(R.id.tv_payMonery);
        tv_address=findViewById(R.id.tv_address);
        tv_people=findViewById(R.id.tv_people);
        tv_phone=findViewById(R.id.tv_phone);
        // This screen must be started with an "itemsBean" extra, as createIntent does; without it,
        // the getReciveAmount call below throws.
        mItemBean=(OrdersBean.ItemsBean)getIntent().getSerializableExtra("itemsBean");
        isFinish=getIntent().getBooleanExtra("isFinish",false);
        // The dialog reports a confirmed cash payment back through confirmCashClick, because this
        // activity registers itself as its CashFlowIml.
        confirmMoneyDialog=new ConfirmMoneyDialog(getContext());
        confirmMoneyDialog.setCashFlowIml(this);
        ll_phone_layout=findViewById(R.id.ll_phone_layout);
        ll_pos_layout=findViewById(R.id.ll_pos_layout);
        // POS devices and phones get different button layouts; both contain a cash button, which
        // is why onPayClick accepts rl_monery as well as rl_phone_monery.
        if(PhoneInfoUtils.isPos()){
            ll_pos_layout.setVisibility(View.VISIBLE);
            ll_phone_layout.setVisibility(View.GONE);
        }else{
            ll_pos_layout.setVisibility(View.GONE);
            ll_phone_layout.setVisibility(View.VISIBLE);
        }
        // Adds the currency sign only when it is missing, so "30" is shown as "￥30" and "￥30" is
        // shown unchanged.
        if(mItemBean.getReciveAmount().contains("￥")) {
            tv_payMonery.setText(mItemBean.getReciveAmount());
        }else{
            tv_payMonery.setText("￥"+mItemBean.getReciveAmount());
        }
        tv_address.setText(mItemBean.getAddress());
        tv_people.setText(mItemBean.getCustomerName());
        tv_phone.setText(mItemBean.getCusMobleNo());
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity also subscribes to this action (see onEvent), so posting it
                // finishes this screen along with any other subscriber before onBackPressed runs.
                if(isFinish){
                    DataTransmissionProvider.getInstance().sendMessage(new PayResultActivityAction("type_close_and_refresh",null));
                }
                onBackPressed();
            }
        });
    }

    /**
     * The code argument from the dialog is not used; a confirmed cash payment is always reported
     * as "Cash"/"Success" with an empty charge number.
     */
    @Override
    public void confirmCashClick(String code) {
        noticePayComplete("Cash","Success",PAY_TYPE_MONEY,"");
    }

    /**
     * 通知后台支付完成
     * @param payType 支付方式
     * @param status 支付状态
     * @param payTypeFlag 收费方式标志
     */
    private void noticePayComplete(String payType,String status,int payTypeFlag,String orderIdDY){
        if("Cash".equals(payType)){
            PayCompleteRequestBean payCompleteRequestBean=new PayCompleteRequestBean();
            // Long.valueOf throws NumberFormatException if the item id is not numeric, so no
            // request is sent in that case.
            payCompleteRequestBean.setOrderId(Long.valueOf(mItemBean.getId()));
            payCompleteRequestBean.setChargeNum("");
            payCompleteRequestBean.setPayType(payType);
            payCompleteRequestBean.setPaymentStatus(status);
            // An empty or null discount leaves the discount field unset rather than sending zero.
            if(!TextUtils.isEmpty(mItemBean.getDiscountAmount())) {
                payCompleteRequestBean.setDiscount(Double.parseDouble(mItemBean.getDiscountAmount()));
            }
            ArrayList<PayCompleteRequestBean.ReduceListBean> list=new ArrayList<>();
            // One reduce entry is added per detail line, in the same order. A non-numeric
            // standardId makes Integer.parseInt throw before the request is sent.
            for(OrdersBean.ItemsBean.DetailListBean listBean:mItemBean.getDetailList()){
                PayCompleteRequestBean.ReduceListBean reduceListBean=new PayCompleteRequestBean.ReduceListBean();
                reduceListBean.setReduce(listBean.getDiscount());
                reduceListBean.setStandardId(Integer.parseInt(listBean.getStandardId()));
                list.add(reduceListBean);
            }
            payCompleteRequestBean.setReduceList(list);
            mPresenter.payComplete(payCompleteRequestBean,payTypeFlag);
        }else if("IsvQr".equals(payType)||"UpaCp".equals(payType)){
            PayCompleteRequestBean payCompleteRequestBean=new PayCompleteRequestBean();
            payCompleteRequestBean.setOrderId(Long.valueOf(mItemBean.getId()));
            payCompleteRequestBean.setChargeNum(orderIdDY);
            payCompleteRequestBean.setPayType(payType);
            payCompleteRequestBean.setPaymentStatus(status);
            mPresenter.payComplete(payCompleteRequestBean,payTypeFlag);
        }
    }
    /**
     * The view id decides the route. Cash opens the confirmation dialog, "AliPay" and "WxChat"
     * open PayMentCodeActivity, and only swipe and scan code reach the external payment app.
     */
    public void onPayClick(View view) {
        String money=mItemBean.getReciveAmount().replace("￥","");
        // Covers "￥" on its own or a blank amount. Any other text that is not a number makes new
        // BigDecimal throw below, on every branch including cash.
        if (money.trim().isEmpty()) {
            Toast.makeText(this, "交易金额不能为空", Toast.LENGTH_SHORT).show();
        } else {

            String print_data = formatPrintData(mItemBean);
            Intent intent = new Intent("ding.yuan.pay");
            // 交易金额（单位分）
            intent.putExtra("pay_money", String.valueOf(new BigDecimal(money.trim()).multiply(BigDecimal.valueOf(100)).intValue()));
            if (view.getId() == R.id.rl_monery||view.getId()==R.id.rl_phone_monery) {
                confirmMoneyDialog.creataDialog("现金", "Cash");
                return;
            } else if (view.getId() == R.id.rl_swipe) {
                intent.putExtra("shang_mi_pay_tpye", "0");
                intent.putExtra("pay_tpye", "010022");
            } else if (view.getId() == R.id.rl_scanCode) {
                intent.putExtra("pay_tpye", "020023");
                // Only the scan-code request carries the receipt JSON; the swipe request is sent
                // without print_data.
                intent.putExtra("print_data", print_data);
            }else if(view.getId()==R.id.rl_aliPay){
                Intent intent1=new Intent(this,PayMentCodeActivity.class);
                intent1.putExtra("payType","AliPay");
                intent1.putExtra("itemsBean",mItemBean);
                startActivity(intent1);
                return;
            }else if(view.getId()==R.id.rl_wetChat){
                Intent intent1=new Intent(this,PayMentCodeActivity.class);
                intent1.putExtra("payType","WxChat");
                intent1.putExtra("itemsBean",mItemBean);
                startActivity(intent1);
                return;
            } else {
                Toast.makeText(this, "未知交易", Toast.LENGTH_SHORT).show();
                return;
            }
            // Checking first keeps startActivityForResult from being called when no installed app
            // handles the action.
            if (isIntentExisting(intent)) {
//requestCode 此参数需填写MY_REQUEST_CODE
                startActivityForResult(intent, MY_REQUEST_CODE);
            } else {
                Toast.makeText(this, "此机器上没有安装鼎元支付接口应用", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Serializes the order lines as receipt goods. Each detail line becomes one good with quantity
     * "1", and both its money and price are set to the line price. The name falls back to the
     * standard name when the project name is empty.
     */
    private String formatPrintData(OrdersBean.ItemsBean itemBean) {
        PrintDataBean printDataBean = new PrintDataBean();
        List<PrintDataBean.GoodsBean> goodsBeans = new ArrayList<>();


        for (OrdersBean.ItemsBean.DetailListBean bean:itemBean.getDetailList()) {
            PrintDataBean.GoodsBean goodsBean = new PrintDataBean.GoodsBean();
            goodsBean.setGood_amount("1");
            goodsBean.setGood_money(bean.getPrice());
            goodsBean.setGood_name(TextUtils.isEmpty(bean.getProjectName()) ? bean.getStandardName() : bean.getProjectName());
            goodsBean.setGood_price(bean.getPrice());
            goodsBeans.add(goodsBean);
        }
        printDataBean.setGoods(goodsBeans);
        return GsonUtil.toJson(printDataBean);


    }
    /**
     * Returns true when at least one activity matches the intent under MATCH_DEFAULT_ONLY, which
     * is the match startActivity uses for implicit intents.
     */
    public boolean isIntentExisting(Intent intent) {
        List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo.size() > 0) {
            return true;
        } else {
            return false;
        }
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
    /**
     * onActivityResult compares against this code to recognise replies to the intent started in
     * onPayClick.
     */
    private static final int MY_REQUEST_CODE = 18;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isCard=false;
        // Only a resultCode of 2 is treated as a reply carrying payment data; any other code just
        // shows a toast.
        if (resultCode != 2) {
            System.out.println("是不是鼎元支付接口返回");
            Toast.makeText(this, "是不是鼎元支付接口返回", Toast.LENGTH_SHORT).show();
        } else {
            if (requestCode == MY_REQUEST_CODE) {
                System.out.println("此应用打开的页面返回");
                if (data != null&&data.getExtras()!=null) {
                    // 返回数据中含 cardNo 开头的键即为刷卡支付
                    Set<String> keys=data.getExtras().keySet();
                    // The payment app's reply does not state the method, so any extras key
                    // starting with "cardNo" marks it as a card swipe; otherwise it is treated as
                    // a scan-code payment.
                    for(String string:keys){
                        if(string.startsWith("cardNo")){
                            isCard=true;
                            break;
                        }
                    }
                    String msg = data.getExtras().getString("reponse_msg", "");
                    String orderId="";
                    if(isCard) {
                        // The order id key depends on the method: "transId" for a card and
                        // "reponse_order_id" for a scan code. The id found becomes chargeNum in
                        // the completion request.
                        orderId=data.getExtras().getString("transId");
                    }else{
                        orderId=data.getExtras().getString("reponse_order_id");
                    }
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(this,PayResultActivity.class);
                    String resultPayCode = data.getExtras().getString("reponse_code");
                    // The integer read is only printed for logging. A Bundle getInt on a key that
                    // is missing or holds another type returns 0.
                    int resultPayCode1 = data.getExtras().getInt("reponse_code");
                    System.out.println("===sit====="+("0000".equals(resultPayCode))+"     "+resultPayCode+"  int " +resultPayCode1);
                    // Only the string "0000" counts as success. Success reports "UpaCp" or "IsvQr"
                    // to the backend, while failure passes the reply message on as payFailReason.
                    if("0000".equals(resultPayCode)){
                        intent.putExtra("payResult",true);
                        if(isCard){
                            noticePayComplete("UpaCp","Success",PAY_TYPE_CARD,orderId);
                        }else {
                            noticePayComplete("IsvQr","Success",PAY_TYPE_QR,orderId);
                        }
                    }else{
                        intent.putExtra("payResult",false);
                        intent.putExtra("payFailReason",msg);
                    }
                    if(isCard){
                        intent.putExtra("payType",PAY_TYPE_CARD);
                    }else{
                        intent.putExtra("payType",PAY_TYPE_QR);
                    }
                    intent.putExtra("itemsBean",mItemBean);
                    // PayResultActivity opens right away in both outcomes, without waiting for the
                    // backend response to the completion call.
                    startActivity(intent);
                } else {
                    System.out.println("没有数据返回");
                    Toast.makeText(this, "没有数据返回", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "不是此应用打开的页面返回", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Packs the order item and the isFinish flag under the keys that initView reads back.
     */
    public static Intent createIntent(Context context,OrdersBean.ItemsBean itemsBean,boolean isFinish) {
        Intent intent=new Intent(context,PayMentActivity.class);
        intent.putExtra("itemsBean",itemsBean);
        intent.putExtra("isFinish",isFinish);
        return intent;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(ApiException exception) {
        // Shows the server's error description from the failed request as a toast.
        ToastUtils.showToast(this,exception.errorInfo.error_description);
    }

    @Override
    public void showCreateOrdersContent(CommonBean bean) {

    }

    @Override
    public void showGetOrderInfoContent(OrderInfoBean bean) {

    }

    @Override
    public void showPayComplete(int type) {
        LogUtils.i("支付成功");
        if(type==PAY_TYPE_MONEY){
            Intent intent=new Intent(this,PayResultActivity.class);
            intent.putExtra("payResult",true);
            intent.putExtra("payType",PAY_TYPE_MONEY);
            intent.putExtra("itemsBean",mItemBean);
            startActivity(intent);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultActivityAction payResultActivityAction) {
        if (payResultActivityAction != null) {
            if("type_close_and_refresh".equals(payResultActivityAction.getType())){
                finish();
            }
        }
    }

    @Override public void showCreateOrederResult(com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrdreBean result, com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PayTypeBean payType) {}
    @Override public void showPayResult(com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonStrBean payResult, String payorderId) {}
    @Override public void showDYPayContent(com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.DYPayResultBean dyPayResult) {}
    @Override public void showPayTypeContent(java.util.List<com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PayTypeBean> payTypeList) {}
    @Override public void showHouseInfo(com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.HouseInfoBean houseInfoBean, com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeListBean subBean) {}
}
