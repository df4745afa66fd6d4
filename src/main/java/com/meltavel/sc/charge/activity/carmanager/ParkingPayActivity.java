/*
 * Collects payment for one parking bill. initView wires three payment-method rows and a cash
 * confirmation dialog, then fills orderItem with fixed values through jiashuju. Cash goes through
 * ConfirmMoneyDialog, whose confirmCashClick callback sets result code 2051 carrying the item.
 * Card and QR build an implicit intent with the amount in hundredths and start it with request
 * code 2049. onActivityResult reads that app's reply, chooses the order-id key by the payType set
 * before launch, and opens ParkingPayResultActivity with the outcome.
 */
package com.meltavel.sc.charge.activity.carmanager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.smart_sdk.utils.GsonUtil;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.bean.PrintDataBean;
import com.meltavel.sc.charge.dialog.ConfirmMoneyDialog;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Route(path = "/charge/ParkingPayActivity")
public class ParkingPayActivity extends MvpBaseActivity implements ConfirmMoneyDialog.CashFlowIml {

    public TextView amountText;
    public TextView addressText;
    public TextView peopleText;
    public TextView phoneText;
    public RelativeLayout moneyLayout;
    public RelativeLayout swipeLayout;
    public RelativeLayout scanCodeLayout;
    public ConfirmMoneyDialog confirmMoneyDialog;
    /**
     * Payment-method codes stored in payType. onActivityResult uses them to choose which reply key
     * holds the order id, and passes them on as sourceType and as the result screen's payType.
     */
    public static final int PAY_TYPE_MONEY = 1;  //现金  收款方式
    public static final int PAY_TYPE_QR = 2;   //扫码
    public static final int PAY_TYPE_CARD = 3;   //刷卡
    /**
     * 0 means no external payment has been started yet. Neither the card branch nor the QR branch
     * in onActivityResult matches it.
     */
    public int payType =0;

    //账单Item
    public OrdersBean.ItemsBean orderItem;
    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_parking_pay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle("收费");
        amountText = findViewById(R.id.tv_parking_pay_amount);
        addressText = findViewById(R.id.tv_parking_address);
        peopleText = findViewById(R.id.tv_parking_people);
        phoneText = findViewById(R.id.tv_parking_phone);

        moneyLayout = findViewById(R.id.rl_parking_money);
        swipeLayout = findViewById(R.id.rl_parking_swipe);
        scanCodeLayout = findViewById(R.id.rl_parking_scanCode);
        moneyLayout.setOnClickListener(cashClickListener);
        swipeLayout.setOnClickListener(swipeClickListener);
        scanCodeLayout.setOnClickListener(qrClickListener);

        // The dialog is created once and reused for every cash click. Registering this activity as
        // CashFlowIml routes the user's confirmation back to confirmCashClick.
        confirmMoneyDialog = new ConfirmMoneyDialog(this);
        confirmMoneyDialog.setCashFlowIml(this);

        // orderItem is null until this runs, and every click listener dereferences it, so this
        // must finish before the rows can be tapped.
        jiashuju();
    }


    /**
     * 费用确认成功后回调 CASH
     *  @param cash
     */
    @Override
    public void confirmCashClick(String cash) {
        // Cash is reported with sourceType 1, the value of PAY_TYPE_MONEY, and an empty flow id
        // because no external app supplies one. Result 2051 is the code ParkingPayDetailsActivity
        // waits for before it switches to its paid layout.
        recordPayment("Cash","Success",1,"");
        setResult(2051, new Intent().putExtra("itemsBean", orderItem));
    }


    /**
     * 现金
     */
    public View.OnClickListener cashClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Converts the amount string to whole hundredths, rounding so floating error cannot
            // drop a unit. For example, "0.01" gives 0.01*100 = 1.0, which rounds to 1 and becomes
            // "1". A non-numeric amount throws NumberFormatException here.
            String moneyString = String.valueOf((int) Math.round(Double.parseDouble(orderItem.getReciveAmount()) * 100));

            if (moneyString.trim().isEmpty()) {
                Toast.makeText(ParkingPayActivity.this, "交易金额不能为空", Toast
                        .LENGTH_SHORT).show();
                return;
            }

            // Only shows the dialog. The payment is recorded later, in confirmCashClick, once the
            // user confirms.
            confirmMoneyDialog.creataDialog("现金", "cash");
        }};

    /**
     * 刷卡
     */
    public View.OnClickListener swipeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String trim = String.valueOf((int) Math.round(Double.parseDouble(orderItem.getReciveAmount()) * 100));
            if (trim.trim().isEmpty()) {
                Toast.makeText(ParkingPayActivity.this, "交易金额不能为空", Toast
                        .LENGTH_SHORT).show();
                return;
            }
            // Implicit intent matched by action name alone; the package manager decides which app
            // handles it. isIntentExisting checks that at least one handler is installed before
            // launch.
            Intent intent = new Intent("ding.yuan.pay");
            intent.putExtra("pay_money", trim);
            // Set before launching so onActivityResult reads the order id from transId when this
            // card payment returns.
            payType = PAY_TYPE_CARD;
            intent.putExtra("shang_mi_pay_tpye", "0");
            intent.putExtra("pay_tpye", "010022");
            intent.putExtra("text", "hehh");

            // 判断该intent是否存在
            if (isIntentExisting(intent)) {
                // 2049 is the only request code onActivityResult processes. Any other code just
                // shows a toast.
                startActivityForResult(intent, 2049);
            } else {
                Toast.makeText(ParkingPayActivity.this, "此机器上没有安装鼎元支付接口应用", Toast
                        .LENGTH_SHORT).show();
            }
        }};



    /**
     * 扫码支付
     */
    public View.OnClickListener qrClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String trim = String.valueOf((int) Math.round(Double.parseDouble(orderItem.getReciveAmount()) * 100));
            if (trim.trim().isEmpty()) {
                Toast.makeText(ParkingPayActivity.this, "交易金额不能为空", Toast
                        .LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent("ding.yuan.pay");
            intent.putExtra("pay_money", trim); // 以分为单位
            intent.putExtra("pay_tpye", "020025");// 020025  表示二唯码支付

            //打印参数传递实例
            intent.putExtra("print_data", buildPrintJson(orderItem));

            // Tells onActivityResult to take the order id from reponse_order_id.
            payType = PAY_TYPE_QR;
            // 判断该intent是否存在
            if (isIntentExisting(intent)) {
                startActivityForResult(intent, 2049);
            } else {
                Toast.makeText(ParkingPayActivity.this, "此机器上没有安装鼎元支付接口应用", Toast
                        .LENGTH_SHORT).show();
            }
        }};

    /**
     * 判断该intent是否存在
     * @param intent
     * @return
     */
    public boolean isIntentExisting(Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which implicit
        // startActivityForResult requires. An empty list means launching would throw
        // ActivityNotFoundException.
        PackageManager pm = this.getPackageManager();
        List list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }


    /**
     * 填充模拟数据
     */
    public final void jiashuju() {
        //模拟数据
        orderItem = new OrdersBean().new ItemsBean();
        orderItem.setAcreage("acreage");
        orderItem.setAddress("回龙观");
        orderItem.setAreaId("1");
        // ReciveAmount is the only field the pay listeners turn into money; "0.01" becomes
        // pay_money "1".
        orderItem.setReciveAmount("0.01");
        orderItem.setAreaName("名字");
        orderItem.setBoolean(true);

        orderItem.setCancelTime("2018年7月");
        orderItem.setCancelUserName("dog");
        orderItem.setCancelUserPhone("13000000001");
        orderItem.setCollectUserId("23333");
        orderItem.setCollectUserName("pag");
        orderItem.setCollectUserPhone("13000000002");
        // Two detail lines are built. buildPrintJson turns each one into a printed goods entry,
        // and it iterates this list, so the list must be set before a QR payment starts.
        List<OrdersBean.ItemsBean.DetailListBean> list = new ArrayList<>();
        for (int i = 0; i < 2 ; i++) {
            // DetailListBean is an inner class of ItemsBean, which is itself inner to OrdersBean,
            // so every instance needs a fresh chain of outer objects.
            OrdersBean.ItemsBean.DetailListBean detailListBean = new OrdersBean().new ItemsBean().new DetailListBean();
            detailListBean.setChargeCycle("cycle");
            detailListBean.setCount("1");
            detailListBean.setDescription("haha");
            detailListBean.setDiscount(3.3);
            detailListBean.setEndTime("2018年8月");
            detailListBean.setId(i+"");
            detailListBean.setOrderId((100+i)+"");
            detailListBean.setOtherProjectName("otherName");
            detailListBean.setPrice("0.5");
            detailListBean.setProjectId(i+"");
            detailListBean.setProjectName("huhu");
            detailListBean.setTotal("10");
            detailListBean.setStartTime("2018年7月");
            detailListBean.setStandardName("standarName");
            detailListBean.setStandardId(i+"");
            detailListBean.setStandardDes("hehehe");
            detailListBean.setProjectType("type"+i);
            list.add(detailListBean);
        }
        orderItem.setDetailList(list);

    }

    /**
     * 记录收费流水
     * @param saleWay
     * @param payStatus
     * @param sourceType
     * @param sourceFlowId
     */
    public final void recordPayment(String saleWay,String payStatus,int sourceType,String sourceFlowId ){
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than 2 is treated as not coming from the payment app and stops
        // here, before the request code is checked.
        if (resultCode != 2){
            System.out.println("是不是鼎元支付接口返回");
            Toast.makeText(this, "是不是鼎元支付接口返回", Toast
                    .LENGTH_SHORT).show();
            return;
        }
        if (requestCode == 2049) {
            // A reply without extras cannot carry reponse_code, so processing stops here.
            if (null == data || null == data.getExtras()) {
                System.out.println("没有数据返回");
                Toast.makeText(this, "没有数据返回", Toast
                        .LENGTH_SHORT).show();
                return;
            } else {
                Bundle myBundle = data.getExtras();

                int i =1;
                // Logs every returned key together with its value and a 1-based index.
                for(String key:myBundle.keySet()){
                    System.out.println("========kong========"+"交易回调的内容："+"["+i+"]["+key+"]["+myBundle.get(key)+"]");
                    i=i+1;
                }
                Iterator<String> iterator = myBundle.keySet().iterator();

                while (iterator.hasNext()) {
                    if (iterator.next().startsWith("reponse_pay_way")) {

                        break;

                    }

                }

            }

            Bundle extras = data.getExtras();
            String orderId = "";
            // Defaults to empty so the toast and payFailReason receive a string even when the app
            // sends no message.
            String errorMsg = extras.getString("reponse_msg", "");
            Toast.makeText(this, errorMsg, Toast
                    .LENGTH_SHORT).show();
            Intent paySuccessIntent = new Intent(this,ParkingPayResultActivity.class);
            String code = data.getExtras().getString("reponse_code");
            data.getExtras().getString("text");
            System.out.println("===sit====="+ "0000".equals(code)+"     "+(code));
            // "0000" is the only reply code treated as success. Any other value, or a missing
            // code, goes to the failure branch.
            if ("0000".equals(code)) {
                // The order-id key depends on the method launched: transId for card and
                // reponse_order_id for QR. With any other payType the id stays empty.
                if (payType == PAY_TYPE_CARD) orderId = data.getExtras().getString("transId");
                else if (payType == PAY_TYPE_QR) orderId = data.getExtras().getString("reponse_order_id");

                paySuccessIntent.putExtra("payResult",true);
                recordPayment("IsvQr","Success",payType ,orderId );
                // Same 2051 result as the cash path, so ParkingPayDetailsActivity updates the same
                // way whichever method paid.
                setResult(2051, new Intent().putExtra("itemsBean", orderItem));


            }else{
                paySuccessIntent.putExtra("payResult",false);
                paySuccessIntent.putExtra("payFailReason",errorMsg);
            }
            // The result screen receives the outcome, the method and the item in both branches.
            paySuccessIntent.putExtra("payType",payType);
            paySuccessIntent.putExtra("itemsBean",orderItem);
            startActivity(paySuccessIntent);


        } else {
            Toast.makeText(this, "不是此应用打开的页面返回", Toast
                    .LENGTH_SHORT).show();
        }
    }

    //将Item信息转化成Json数据，用来打印
    public final String buildPrintJson(OrdersBean.ItemsBean items){
        // Each detail line becomes one goods entry. The quantity is fixed at "1", and both money
        // and price are set to the line price. The name falls back to the standard name when the
        // project name is null or empty. For example, price "0.5" with project name "huhu" gives
        // amount "1", money "0.5", price "0.5" and name "huhu".
        PrintDataBean printData = new PrintDataBean();

        List<PrintDataBean.GoodsBean> goods = new ArrayList<>();
        // The enhanced for throws NullPointerException if getDetailList returns null.
        for (OrdersBean.ItemsBean.DetailListBean chargeItem : items.getDetailList()){
            PrintDataBean.GoodsBean goodsBean = new PrintDataBean.GoodsBean();
            goodsBean.setGood_amount("1");
            goodsBean.setGood_money(chargeItem.getPrice());
            String projectName = chargeItem.getProjectName();
            goodsBean.setGood_name(TextUtils.isEmpty(projectName) ? chargeItem.getStandardName() : chargeItem.getProjectName());
            goodsBean.setGood_price(chargeItem.getPrice());
            goods.add(goodsBean);
        }
        printData.setGoods(goods);

        return GsonUtil.toJson(printData);
    }

}
