/*
 * Shows one parking bill's amount and, after payment, switches to a paid layout with a
 * receipt-print action. The commit button opens ParkingPayActivity with request code 2050. When
 * that activity returns result 2051, onActivityResult replaces orderItem with the paid item, and
 * updateViewsAfterPay swaps the layouts. Printing sends orderItem through the AidlUtil singleton,
 * whose printer connection is opened in onResume and closed in onPause, so the connection is held
 * only while the screen is resumed.
 */
package com.meltavel.sc.charge.activity.carmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.carmanager.ParkingPayListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.utils.AidlUtil;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

@Route(path = "/charge/ParkingPayDetailsActivity")
public class ParkingPayDetailsActivity extends MvpBaseActivity {

    public LinearLayout afterPayLayout;
    public LinearLayout beforePayLayout;
    public TextView amountText;
    public TextView payTipsText;
    public TextView printText;
    public Button commitButton;
    //已支付的账单
    public OrdersBean.ItemsBean orderItem = new OrdersBean().new ItemsBean();

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_parking_pay_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        FraToolBar toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle("账单详情");
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The toolbar's right text view serves as the print button. updateViewsAfterPay makes it
        // visible and sets its label.
        printText = toolBar.getRightTextView();
        printText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showCenterToast("打票据");
                printedNote();
            }
        });

        commitButton = findViewById(R.id.btn_pay_detail_commit);
        afterPayLayout = findViewById(R.id.ll_pay_detail_after_pay);
        beforePayLayout = findViewById(R.id.ll_pay_detail_before_pay);
        amountText = findViewById(R.id.tv_pay_detail_amount);
        payTipsText = findViewById(R.id.tv_pay_detail_pay_tips);
        // The amount shown comes from the optional payRecord extra. Without that extra, the amount
        // text keeps its layout default.
        ParkingPayListBean payRecord = (ParkingPayListBean) getIntent().getSerializableExtra("payRecord");
        if (payRecord != null) {
            amountText.setText(payRecord.getAmount());
        }
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ParkingPayDetailsActivity.this, ParkingPayActivity.class);
                // onActivityResult ignores the request code and reacts to result code 2051 alone.
                startActivityForResult(intent, 2050);
            }
        });
    }

    //打票据
    public void printedNote(){
        AidlUtil.getInstance().printParkingPay(orderItem);
    }

    //支付成功之后，更新布局
    public final void updateViewsAfterPay(){
        afterPayLayout.setVisibility(View.VISIBLE);
        beforePayLayout.setVisibility(View.GONE);
        printText.setVisibility(View.VISIBLE);
        printText.setText("打票据");
        printText.setTextColor(getResources().getColor(R.color.common_color_gray_66));
        payTipsText.setVisibility(View.VISIBLE);
        commitButton.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2051){
            // Both places in ParkingPayActivity that set result 2051 attach itemsBean to the
            // returned intent.
            orderItem = (OrdersBean.ItemsBean) data.getSerializableExtra("itemsBean");
            updateViewsAfterPay();
        }
    }




    // 连接打印服务
    @Override
    public void onResume() {
        super.onResume();
        // Checking isConnect first keeps a return to the screen from opening a second connection.
        // onPause mirrors this check when it disconnects.
        if (!AidlUtil.getInstance().isConnect()) {
            AidlUtil.getInstance().connectPrinterService(this);
        }
    }

    // 断开打印服务
    @Override
    public void onPause() {
        super.onPause();
        if (AidlUtil.getInstance().isConnect()) {
            AidlUtil.getInstance().disconnectPrinterService(this);
        }
    }



}
