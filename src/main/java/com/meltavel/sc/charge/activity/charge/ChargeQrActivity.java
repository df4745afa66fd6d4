/*
 * Scans a code with the camera and uses its content as the payment auth code for one order. It
 * then polls the payment status until the payment succeeds, fails or times out. initView requests
 * permissions, reads the extras and binds the views. The camera starts in onStart and recognition
 * starts in onResume. Each scan result goes to onScanQRCodeSuccess, which posts the pay request
 * and, once a pay order number comes back, starts queryTimer. The timer calls getQueryPay until a
 * final status arrives or the timer ends. The code shares payOrderNumber, isPaying, appId and
 * isWorkerOrder across these callbacks.
 */
package com.meltavel.sc.charge.activity.charge;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.BarReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BarRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.dialog.ConfirmCancelFalseDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 扫码识别并支付
 */
@Route(path = "/charge/ChargeQrActivity")
public class ChargeQrActivity extends MvpBaseActivity implements QRCodeView.Delegate, View.OnClickListener {


    /**
     * Camera preview and decoder; this activity is its delegate, so scan results and camera errors
     * come back to onScanQRCodeSuccess and onScanQRCodeOpenCameraError.
     */
    public ZXingView scanView;


    //灯光显示
    public boolean flashOn = false;
    /**
     * The flashlight toggle: tapping this layout flips flashOn and updates lightText and lightIcon
     * to match.
     */
    public LinearLayout lightLayout;
    public TextView lightText;
    public ImageView lightIcon;
    public ImageView backButton;
    /**
     * Order being paid; sent in the BarReq as the order number.
     */
    public String orderNumber;

    //区别工单和账单的支付
    public boolean isWorkerOrder;
    /**
     * houseId and orderId are not used in any request; they are only forwarded to
     * ChargeQrSuccessActivity after a non-worker payment.
     */
    public String houseId;
    public String orderId;
    /**
     * Read from the "ordePayType" extra and sent as the pay channel type.
     */
    public String payType;
    /**
     * Written only by getQueryPay; onFinish reads it to choose between cancelling the payment and
     * just closing the screen.
     */
    public boolean isPaying ;
    /**
     * Stays empty until the pay request succeeds, so timer ticks before then send no status query.
     */
    public String payOrderNumber ="";
    public ConfirmCancelFalseDialog confirmDialog;
    /**
     * Picked in getIntentParms and sent as the first argument of every request here.
     */
    public String appId ="";

    /**
     * 获取传递过来的参数
     */
    public void getIntentParms() {
        if (getIntent() != null) {
            isWorkerOrder = getIntent().getBooleanExtra("isWorkerOrder",false);
            houseId =    getIntent().getStringExtra("houseId");
            orderId =    getIntent().getStringExtra("orderId");
            orderNumber =  getIntent().getStringExtra("orderNumber");
            payType =   getIntent().getStringExtra("ordePayType");
        }
        // Runs even without an intent; then isWorkerOrder keeps its default false and the room app
        // id is used.
        if(isWorkerOrder){
            appId = BaseConstant.currentApp2;
        }else{
            appId = BaseConstant.currentApp3;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_charge_qr;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getIntentParms must run before any scan result arrives, because it sets appId and
        // orderNumber for the request.
        checkPermissions();
        getIntentParms();
        init();
        // Must follow init, which is where scanView is assigned.
        scanView.setDelegate(this);
    }

    public void init() {

        backButton = (ImageView) findViewById(R.id.iv_back_btn);
        scanView = (ZXingView) findViewById(R.id.zbarview);
        lightLayout = (LinearLayout) findViewById(R.id.ll_light);
        lightText = (TextView) findViewById(R.id.tv_open_light);
        lightIcon = (ImageView) findViewById(R.id.iv_light);

        backButton.setOnClickListener(this);
        lightLayout.setOnClickListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with stopCamera in onStop, so the camera runs only while the screen is visible.
        scanView.startCamera();

        //打开后置摄像头开始预览，但是并未开始识别
        scanView.showScanRect();
    }

    /**
     * 停止摄像头预览方法
     */
    @Override
    public void onStop() {
        // The camera is stopped before the superclass call.
        scanView.stopCamera();
        super.onStop();

    }


    /**
     * ZBar的库通过Vibrator震动的，所以必须申请震动权限
     */
    public final void vibrate() {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
    }

    /**
     * 识别到二维码后，会调用该方法，参数result就是二维码的内容
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.log("result" + result);
        // An empty result does not pay: the device vibrates and recognition restarts so the user
        // can scan again.
        if (!TextUtils.isEmpty(result)) {
            //进行接口调用，支付流程。
            BarReq barReq = new BarReq();
            // The decoded code content is sent as the auth code.
            barReq.setAuthCode(result);
            barReq.setOrderNumber(orderNumber);
            barReq.setPayChannelType(payType);
            // The progress dialog stays up until showPayFailure, navigateAfterPay, cancellation or
            // a failed status query dismisses it.
            showPayProgress();

            // Worker orders go to the by-order endpoint and bills go to the by-room endpoint; both
            // branches handle the response the same way.
            if (isWorkerOrder) {
                // The request runs on a new thread and the callbacks run on the main thread, so
                // they can show toasts and dialogs.
                RxService.createApi(ApiInterface.class).postBarPayByOrder(appId,BaseConstant.IS_PROJECT_MODEL, barReq)
                        .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<BarRsp>() {
                    @Override
                    public void call(BarRsp barRsp) {
                        //进行手机端支付成功以后的接口调用
                        if (barRsp.isSuccess()) {
                            // The server returns its own pay order number, and status polling and
                            // cancellation use that number rather than orderNumber.
                            payOrderNumber =  barRsp.getData().getOrderNumber();
                            startCountDownTimer();
                        } else {
                            // A rejected request ends the flow with the server's message, or with
                            // the default failure toast if the message is empty.
                            showPayFailure(barRsp.getErrorMsg(),isWorkerOrder);

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A transport error passes an empty message, so showPayFailure shows its
                        // default failure toast.
                        showPayFailure("",isWorkerOrder);
                    }
                });
            } else {
                RxService.createApi(ApiInterface.class).postBarPayByRoom(appId,BaseConstant.IS_PROJECT_MODEL, barReq)
                        .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<BarRsp>() {
                    @Override
                    public void call(BarRsp barRsp) {
                        //进行手机端支付成功以后的接口调用
                        if (barRsp.isSuccess()) {
                            payOrderNumber =  barRsp.getData().getOrderNumber();
                            startCountDownTimer();
                        } else {
                            showPayFailure(barRsp.getErrorMsg(),isWorkerOrder);

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showPayFailure("",isWorkerOrder);
                    }
                });
            }

        } else {
            vibrate();
            scanView.startSpot();
        }

    }

    /**
     * 处理打开相机出错
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only logs the error; the screen stays open and shows no message.
        LogUtils.e("打开相机出错");
    }

    /**
     * Android.permission-group.CONTACTS（联系人）
     * <p>
     * 　　　　permission.WRITE_CONTACTS
     * <p>
     * 　　　　permission.GET_ACCOUNTS
     * <p>
     * 　　　　permission.READ_CONTACTS
     * <p>
     * Android.permission-group.PHONE（电话）
     * <p>
     * 　　　　permission.READ_CALL_LOG
     * <p>
     * 　　　　permission.READ_PHONE_STATE
     * <p>
     * 　　　　permission.CALL_PHONE
     * <p>
     * 　　　　permission.WRITE_CALL_LOG
     * <p>
     * 　　　　permission.USE_SIP
     * <p>
     * 　　　　permission.PROCESS_OUTGOING_CALLS
     * <p>
     * 　　　　permission.ADD_VOICEMAIL
     * <p>
     * Android.permission-group.CALENDAR（日历）
     * <p>
     * 　　　　permission.READ_CALENDAR
     * <p>
     * 　　　　permission.WRITE_CALENDAR
     * <p>
     * Android.permission-group.CAMERA（相机）
     * <p>
     * 　　　　permission.CAMERA
     * <p>
     * Android.permission-group.SENSORS（传感器）
     * <p>
     * 　　　　permission.BODY_SENSORS
     * <p>
     * Android.permission-group.LOCATION（位置）
     * <p>
     * 　　　　permission.ACCESS_FINE_LOCATION
     * <p>
     * 　　　　permission.ACCESS_COARSE_LOCATION
     * <p>
     * Android.permission-group.STORAGE（存储）
     * <p>
     * 　　　　permission.READ_EXTERNAL_STORAGE
     * <p>
     * 　　　　permission.WRITE_EXTERNAL_STORAGE
     * <p>
     * Android.permission-group.MICROPHONE（麦克风）
     * <p>
     * 　　　　permission.RECORD_AUDIO
     * <p>
     * Android.permission-group.SMS（短信）
     * <p>
     * 　　　　permission.READ_SMS
     * <p>
     * 　　　　permission.SEND_SMS
     * <p>
     * 　　　　permission.RECEIVE_SMS
     * <p>
     * 　　　　permission.RECEIVE_WAP_PUSH
     * <p>
     * 　　　　permission.RECEIVE_MMS（彩信）
     */

    public final void checkPermissions() {

        // 在6.0 以上轮询权限状态
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above all three permissions are requested together if any one is
            // missing; below that they are granted at install.
            if (ContextCompat.checkSelfPermission(this,
                    "android.permission.WRITE_EXTERNAL_STORAGE")
                    != PackageManager.PERMISSION_GRANTED ||

                    ContextCompat.checkSelfPermission(this,
                            "android.permission.RECORD_AUDIO")
                            != PackageManager.PERMISSION_GRANTED ||

                    ContextCompat.checkSelfPermission(this,
                            "android.permission.CAMERA")
                            != PackageManager.PERMISSION_GRANTED) {

                //进行权限请求
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.RECORD_AUDIO",
                                "android.permission.CAMERA",
                        },
                        100);
            }

        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 matches the one passed in checkPermissions.
        if (requestCode == 100 && grantResults.length >= 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {


            }
            if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {

            }
            if (grantResults[2] == PackageManager.PERMISSION_GRANTED) {

            }
        }
    }

    /**
     * Starts recognition each time the screen resumes, after onStart has started the camera.
     */
    @Override
    public void onResume() {
        super.onResume();

        //显示扫描的框信息的操作
        scanView.startSpot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        // Only the back button and the light layout have this listener, so any other id means the
        // light layout.
        int i = v.getId();
        if (i == R.id.iv_back_btn) {
            ChargeQrActivity.this.finish();
            //进行开启灯光的操作
        } else {
            // flashOn records the light state so each tap toggles it, with the label and icon kept
            // in step.
            if (!flashOn) {
                scanView.openFlashlight();
                flashOn = true;
                lightText.setText("轻触关闭");
                lightIcon.setBackgroundResource(R.drawable.iv_open_light);
            } else {
                flashOn = false;
                scanView.closeFlashlight();
                lightText.setText("轻触照亮");
                lightIcon.setBackgroundResource(R.drawable.iv_close_light);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops ticks that would keep sending status queries after the
        // activity is destroyed; cancelling a timer that never started does nothing.
        scanView.onDestroy();
        queryTimer.cancel();
        super.onDestroy();
    }

    //在150秒内每3秒发送一次查询，结束时若还是正在支付中则主动调用支付取消
    public CountDownTimer queryTimer =  new CountDownTimer(1000*30*5, 1000*3) {
        // The timer runs for 1000*30*5 = 150000 ms and ticks every 3000 ms, so it sends about 50
        // status queries at most.
        @Override
        public void onTick(long millisUntilFinished) {
            if(!TextUtils.isEmpty(payOrderNumber)){
                getQueryPay(payOrderNumber);
            }
        }
        @Override
        public void onFinish() {
                // Reached only if no final status arrived in 150 s: a payment still marked as
                // paying is cancelled; otherwise the screen just closes.
                if(isPaying){
                    if(!TextUtils.isEmpty(payOrderNumber)) {
                        cacnlePay(payOrderNumber);
                    }
                }else {
                    dismissProgress();
                    finish();
                }


        }
    };




    public void showPayProgress(){
        // The dialog text tells the user not to leave while the payment runs.
        DialogHelper.showProgressPayDil(this, "请勿退出,支付中...");
    }



    public void dismissProgress(){
        DialogHelper.stopProgressMD();
    }

    /**
     * 支付状态查询回调
     * @param payOrderNumber
     */
    public void getQueryPay(final String payOrderNumber){
        // Queries the payment by the server's pay order number; the result updates isPaying or
        // ends the flow.
        RxService.createApi(ApiInterface.class).getQueryPay(appId,BaseConstant.IS_PROJECT_MODEL, payOrderNumber, "")
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean baseCommonStringBean) {
                        if(baseCommonStringBean.isSuccess()){
                            // isPaying is reset on each successful reply and set again only for
                            // USERPAYING or NOTPAY, so a closed or errored payment leaves it
                            // false.
                            isPaying = false;
                            if(baseCommonStringBean.getData().equals("USERPAYING")){
                                isPaying = true;
                            }else if(baseCommonStringBean.getData().equals("NOTPAY")){
                                isPaying = true;
                            }
                            else if(baseCommonStringBean.getData().equals("CLOSED") || baseCommonStringBean.getData().equals("PAYERROR")){
                                // CLOSED and PAYERROR end the flow as a failure; the timer keeps
                                // running but the activity finishes.
                                showPayFailure("",isWorkerOrder);
                            }
                            else {
                                // Any other status counts as paid: polling stops before the
                                // success path runs.
                                queryTimer.cancel();
                                navigateAfterPay(isWorkerOrder);
                            }
                        }else {
                            dismissProgress();
                            // A failed status reply closes the screen after an empty toast.
                            ToastUtils.showNormalShortToast("");
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A transport error during polling closes the screen without a failure
                        // event.
                        dismissProgress();
                        finish();
                    }
                });


    }

    /**
     * 支付结果收到显示
     * @param errorMsg
     * @param isWorkerOrder
     */
    public void showPayFailure(String errorMsg,boolean isWorkerOrder){
        // Ends the flow on failure: it dismisses the dialog, shows the message or a default, and
        // notifies other screens so they can refresh.
        dismissProgress();
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showNormalShortToast(errorMsg);
        } else {
            ToastUtils.showNormalShortToast("支付失败");
        }

        if (isWorkerOrder) {
            // Worker orders and bills send different events, so listeners for each flow hear only
            // their own outcome.
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("TASK_ORDER_CHARGE_FAIL", ""));

        } else {
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("update_charge_unpay_list", ""));
        }
        finish();
    }

    public void cacnlePay(String payOrderNumber){

        // Asks the server to cancel the pending payment; the screen closes whether the call
        // succeeds or fails.
        RxService.createApi(ApiInterface.class).putCanclePay(appId,BaseConstant.IS_PROJECT_MODEL, payOrderNumber, "")
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean responseBean) {
                        dismissProgress();
                        finish();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgress();
                        finish();
                    }
                });
    }

    public void startCountDownTimer(){
        // Called only after a successful pay request, so payOrderNumber is already set when the
        // first tick runs.
        queryTimer.start();
    }


    public void navigateAfterPay(boolean isWorkerOrder){

        // Dismisses the dialog, then takes the worker-order or bill success path.
        dismissProgress();
        if (isWorkerOrder) {
            //进行弹窗确认，并返回上一级
            confirmDialog = new ConfirmCancelFalseDialog(this);
            // For worker orders the activity stays open until the user confirms; only then is the
            // success event sent and the screen closed.
            confirmDialog.creataDialog();
            confirmDialog.setContent("收费成功");
            confirmDialog.setCashFlowIml(new ConfirmCancelFalseDialog.CashFlowIml() {
                @Override
                public void confirmCashClick() {
                    DataTransmissionProvider.getInstance().sendMessage(new CommonAction("TASK_ORDER_CHARGE_SUCCESS", ""));
                    finish();
                }
            });

        } else {
            // For bills the unpaid list is refreshed at once and the success screen opens with the
            // same order and house ids.
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("update_charge_unpay_list", ""));
            //跳转支付成功界面
            Intent ordeIntent = new Intent(this, ChargeQrSuccessActivity.class);
            ordeIntent.putExtra("orderId", orderId);
            ordeIntent.putExtra("houseId", houseId);
            startActivity(ordeIntent);
            finish();

        }
    }

}
