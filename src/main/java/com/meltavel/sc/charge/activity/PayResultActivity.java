/*
 * Shows a payment's outcome: amount, customer details, a method label from the integer "payType"
 * extra, and success or failure with the reason. It works with PayMentActivity over the event bus:
 * confirming a success, or any back press, posts close-and-refresh, which this screen and
 * PayMentActivity both answer by finishing. On failure the confirm button goes back instead, and
 * that back press still posts the event.
 */
package com.meltavel.sc.charge.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayResultActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
@Route(path = "/charge/PayResultActivity")
public class PayResultActivity extends MvpBaseActivity implements View.OnClickListener {
    private boolean isPayResult=false;
    private OrdersBean.ItemsBean mItemBean;
    private RelativeLayout rl_payError;
    private TextView tv_payerror;
    private int payType;
    private String payFailReason;
    private RelativeLayout rl_Remark;
    private TextView tv_price;
    private TextView tv_paytype;
    private TextView tv_payresult;
    private TextView tv_address;
    private TextView tv_people;
    private TextView tv_phone;
    private Button btn_confirm;
    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_pay_result;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("收费");
        isPayResult=getIntent().getBooleanExtra("payResult",false);
        // -1 when absent; values outside 1 to 5 leave the method label unset. 1 to 3 match
        // PayMentActivity's constants, while 4 and 5 label Alipay and WeChat.
        payType=getIntent().getIntExtra("payType",-1);
        mItemBean=(OrdersBean.ItemsBean)getIntent().getSerializableExtra("itemsBean");
        // Null on success; shown only when payResult is false.
        payFailReason=getIntent().getStringExtra("payFailReason");
        rl_payError=findViewById(R.id.rl_payError);
        tv_payerror=findViewById(R.id.tv_payerror);
        tv_price=findViewById(R.id.tv_price);
        tv_paytype=findViewById(R.id.tv_paytype);
        tv_payresult=findViewById(R.id.tv_payresult);
        tv_address=findViewById(R.id.tv_address);
        tv_people=findViewById(R.id.tv_people);
        tv_phone=findViewById(R.id.tv_phone);
        btn_confirm=findViewById(R.id.btn_confirm);
        tv_address.setText(mItemBean.getAddress());
        tv_people.setText(mItemBean.getCustomerName());
        tv_phone.setText(mItemBean.getCusMobleNo());
        // Shown as passed, without the yuan sign that PayMentActivity adds when missing.
        tv_price.setText(mItemBean.getReciveAmount());
        if(payType==1){
            tv_paytype.setText("现金");
        }else if(payType==2){
            tv_paytype.setText("扫码");
        }else if(payType==3){
            tv_paytype.setText("刷卡");
        }else if(payType==4){
            tv_paytype.setText("支付宝");
        }else if(payType==5){
            tv_paytype.setText("微信");
        }
        if(isPayResult){
            tv_payresult.setText("成功");
        }else{
            tv_payresult.setText("失败");
        }
        if(isPayResult){
            rl_payError.setVisibility(View.GONE);
        }else{
            rl_payError.setVisibility(View.VISIBLE);
            tv_payerror.setText(payFailReason);
        }
        btn_confirm.setOnClickListener(this);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn_confirm){
            // On success the posted event alone closes this screen through onEvent; on failure
            // onBackPressed posts the same event anyway.
            if(isPayResult){
                DataTransmissionProvider.getInstance().sendMessage(new PayResultActivityAction("type_close_and_refresh",null));
            }else{
                onBackPressed();
            }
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

    @Override
    public void onBackPressed() {
        // Posted before super so every exit, including toolbar back, system back and failure
        // confirm, also finishes PayMentActivity.
        DataTransmissionProvider.getInstance().sendMessage(new PayResultActivityAction("type_close_and_refresh",null));
        super.onBackPressed();
    }
}
