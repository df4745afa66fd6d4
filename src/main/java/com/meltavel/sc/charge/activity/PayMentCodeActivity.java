/*
 * Shows a payment QR code for one order and then checks the order's payment status. initView reads
 * the order from the launch intent, either as a JSON string or as a serialized object, and sends
 * it to the presenter to get the QR content. The presenter answers in showGetQrCodeContent, which
 * draws the code and starts a one-minute timer; when the timer runs out, it asks for the order
 * status. Going back broadcasts a close-and-refresh event so the order list reloads. Event-bus
 * messages about this order's payment are matched by order id.
 */
package com.meltavel.sc.charge.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.WriterException;
import com.meltavel.smart_sdk.utils.GsonUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonStrBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrderStatusBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.QrCodeRequestBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.PayModelIml;
import com.meltavel.sc.charge.mvp.presenter.PayPresenterIml;
import com.meltavel.sc.charge.utils.QrCodeUtils;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayNoticeAction;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayResultActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.smart_sdk.SmartSdk;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

@Route(path = "/charge/PayMentCodeActivity")
@BindEventBus
public class PayMentCodeActivity extends MvpBaseActivity<PayPresenterIml, PayModelIml> implements ChargeContract.PayView {

    /**
     * Built in initView from mItemBeanStr when that string is non-empty, or otherwise from the
     * "itemsBean" serializable extra. Every later step reads it, so it must be non-null.
     */
    public OrdersBean.ItemsBean mItemBean;
    public String qrCodeContent;

    public ImageView qrCodeView;
    public TextView tvAddress;
    public TextView tvPrice;
    /**
     * Created in initView, but started only after a QR bitmap has been drawn. onDestroy cancels
     * it.
     */
    public CountDownTimer countDownTimer;
    @Autowired
    public String mItemBeanStr;
    @Autowired
    public String payType;

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_pay_code;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Fills mItemBeanStr and payType from the intent extras. This must run before they are
        // read below.
        ARouter.getInstance().inject(this);
        FraToolBar toolbar = findViewById(R.id.toolbar);
        // Re-reads payType from the intent when injection left it null.
        if(payType == null){
            payType = getIntent().getStringExtra("payType");
        }
        if(TextUtils.isEmpty(mItemBeanStr)){
            mItemBean = (OrdersBean.ItemsBean) getIntent().getSerializableExtra("itemsBean");
        }else {
            mItemBean = GsonUtil.changeGsonToBean(mItemBeanStr, OrdersBean.ItemsBean.class);
        }
        // The request is sent before the views are looked up. showGetQrCodeContent later uses
        // qrCodeView, which is assigned a few lines below.
        requestQrCode(mItemBean);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        qrCodeView = findViewById(R.id.iv_qrcode);
        tvAddress.setText(mItemBean.getAddress());
        tvPrice.setText(mItemBean.getReciveAmount());
        qrCodeView.setVisibility(View.VISIBLE);
        RxPermissions rxPermissions = new RxPermissions(PayMentCodeActivity.this);
        // Asks for camera, phone-state and internet permissions. The result does not change what
        // this screen does.
        rxPermissions.request(Manifest.permission.CAMERA,Manifest.permission.READ_PHONE_STATE,Manifest.permission.INTERNET)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                        } else {
                        }
                    }
                });
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Runs for 60,000 ms with 1,000 ms ticks. Ticks do nothing, and only onFinish acts, by
        // asking the presenter for the order status.
        countDownTimer = new CountDownTimer(1*60*1000,1*1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                mPresenter.getOrderStatus(mItemBean.getId());
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Tells the order list to reload. This activity's own PayResultActivityAction subscriber
        // also receives this event type and calls finish.
        DataTransmissionProvider.getInstance().sendMessage(new PayResultActivityAction("type_close_and_refresh",null));
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so that onFinish cannot query the status after the screen is gone.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    @Override
    public void showError(ApiException e) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showGetOrderStatusContent(OrderStatusBean orderStatusBean) {
        orderStatusBean.getData();
        // The status response leads to nothing further when the user lacks the charge-result
        // permission.
        if(!SmartSdk.getInstance().getCommonService().checkPermission("BPP","TOLL/LIST/CHARGE/RESULT","")){
            ToastUtils.showCenterToast("您没有相应的权限，无法访问");
            return;
        }
    }

    @Override
    public void showGetQrCodeContent(CommonStrBean commonStrBean) {
        // A null response changes nothing. Empty content hides the code image, and so does a
        // bitmap that cannot be built.
        if(commonStrBean != null){
            qrCodeContent = commonStrBean.getData();
            System.out.println("=======qrcode=======" + qrCodeContent);
            if(!TextUtils.isEmpty(qrCodeContent)){
                qrCodeView.setVisibility(View.VISIBLE);
                try {
                    // Draws the code at 500 pixels. The timer starts only after this succeeds, so
                    // a failed code never triggers a status query.
                    Bitmap bitmap = QrCodeUtils.createQRCode(qrCodeContent,500);
                    qrCodeView.setImageBitmap(bitmap);
                    countDownTimer.start();
                } catch (WriterException e) {
                    LogUtils.e("二维码生成错误",e);
                    qrCodeView.setVisibility(View.INVISIBLE);
                    e.printStackTrace();
                }
            }else {
                qrCodeView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayNoticeAction action){
        // Reacts only to a successful payment push for this order. The numeric orderId is compared
        // as text, so orderId 1024 matches an item id of "1024".
        if(action != null && "type_jpush_pay_success".equals(action.getType())
                && mItemBean.getId().equals(String.valueOf(action.orderId))
                && "true".equals(action.status)){
            if(!SmartSdk.getInstance().getCommonService().checkPermission("BPP","TOLL/LIST/CHARGE/RESULT","")){
                ToastUtils.showCenterToast("您没有相应的权限，无法访问");
                return;
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultActivityAction action){
        // Closes this screen on the same close-and-refresh event that the order list uses to
        // reload.
        if(action != null && "type_close_and_refresh".equals(action.getType())){
            finish();
        }
    }

    public final void requestQrCode(OrdersBean.ItemsBean bean) {
        QrCodeRequestBean requestBean = new QrCodeRequestBean();
        requestBean.setPayType(payType);
        // Order ids and standard ids must be integer strings, or parsing throws
        // NumberFormatException. The discount is only parsed when it is non-empty.
        requestBean.setOrderId(Long.parseLong(bean.getId()));
        // With an empty discount, setDiscount is never called. For example, a discount of "" with
        // an id of "1024" sends only orderId 1024.
        if(!TextUtils.isEmpty(bean.getDiscountAmount())){
            requestBean.setDiscount(Double.parseDouble(bean.getDiscountAmount()));
        }
        ArrayList<QrCodeRequestBean.ItemBean> itemBeanList = new ArrayList<>();
        // With no detail list, the reduce list is not set. Otherwise, each detail line becomes one
        // item with its reduction, standard id and reason.
        if(bean.getDetailList() != null){
            for(OrdersBean.ItemsBean.DetailListBean detailBean : bean.getDetailList()){
                QrCodeRequestBean.ItemBean item = new QrCodeRequestBean.ItemBean();
                item.setReduce(detailBean.getDiscount());
                item.setStandardId(Integer.parseInt(detailBean.getStandardId()));
                item.setDiscountReason(detailBean.getDiscountReason());
                itemBeanList.add(item);
            }
            requestBean.setReduceList(itemBeanList);
        }
        requestBean.setOs("Android");

        // The second flag is true only when the order came in as a JSON string through the router
        // extra, and false when it came as a serialized extra.
        if(TextUtils.isEmpty(mItemBeanStr)){
            mPresenter.getQrCode(requestBean,false);
        }else {
            mPresenter.getQrCode(requestBean,true);
        }
    }
}
