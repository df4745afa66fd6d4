/*
 * Scans a QR code with the back camera and returns its text to the launching screen as an activity
 * result under the key "accessControlNum.KEY". The lifecycle drives the scanner: onStart starts
 * the preview and builds the light-sensor objects, onResume starts recognition and registers the
 * light listener, and onPause unregisters that listener. onStop stops the camera and onDestroy
 * releases the scan view. The flashlight state lives in mIsFlashLightOn, which both the tap
 * handler and the light listener change; the listener turns the light on by itself in the dark.
 * Permission results are forwarded to PermissionsUtils so that its callback can run.
 */
package com.meltavel.sc.ui.accesscontrol;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.sc.R;
import com.meltavel.sc.base.NetworkActivity;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.StatusBarUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.componentservice.utils.YcLogUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@Route(path = "/app/QrCodeActivity")
@ContentView(R.layout.activity_qr_code)
public class QrCodeActivity extends NetworkActivity implements QRCodeView.Delegate {
    @ViewInject(R.id.zbarview)
    public ZXingView mScanView;
    @ViewInject(R.id.ll_light)
    public LinearLayout mLightLayout;
    @ViewInject(R.id.tv_open_light)
    public TextView mLightView;
    @ViewInject(R.id.iv_light)
    public ImageView mLightImage;
    /**
     * Tracks whether the flashlight is on. onViewClick reads it to choose between opening and
     * closing, and the light listener sets it to true when it opens the light.
     */
    public boolean mIsFlashLightOn = false;
    /**
     * Extra key for the scanned text. onScanQRCodeSuccess writes the same literal string and also
     * uses this constant as a log prefix.
     */
    public static final String ACCESS_CONTROL_NUM = "accessControlNum.KEY";
    /**
     * sm stays null until initSensor runs, and onResume and onPause skip all sensor work while it
     * is null.
     */
    public SensorManager sm;
    public LightSensorListener lightListener;
    public Sensor lightSensor;

    /**
     * Builds the explicit launch intent. The scanned value comes back through setResult in
     * onScanQRCodeSuccess, so callers wanting it must start this for a result.
     */
    public static Intent creatIntent(Activity context) {
        return new Intent(context, QrCodeActivity.class);
    }

    @Override
    public void sendRequest(int requestCode) {

    }

    @Override
    public void initViewData() {
        setStatusBarColor();
        setPageTitle(this, "二维码扫描");
        goBack(this, false);
        // This activity is set as the scan delegate and as the light row's click handler, so
        // decode results and taps both land in this class.
        mScanView.setDelegate(this);
        mLightLayout.setOnClickListener(this);
        requestCameraPermissions();
    }

    /**
     * 设置状态栏样式
     */
    public void setStatusBarColor() {
        StatusBarUtils.from(this)
                .setLightStatusBar(true)
                .setTransparentStatusbar(true)
                .setTransparentNavigationbar(false)
                .process();
    }

    @Override
    public void onViewClick(View view) {
        // 点击切换闪光灯状态
        if (!mIsFlashLightOn) {
            // Opening sets the flag and switches the label and icon to the lit state; the else
            // branch reverses all three.
            mScanView.openFlashlight();
            mIsFlashLightOn = true;
            mLightView.setText("轻触关闭");
            mLightImage.setBackgroundResource(R.mipmap.iv_open_light);
        } else {
            mIsFlashLightOn = false;
            mScanView.closeFlashlight();
            mLightView.setText("轻触照亮");
            mLightImage.setBackgroundResource(R.mipmap.iv_close_light);
        }
    }


    @Override
    public void responseData(String result, String flag) {

    }

    /**
     * 申请相机及存储权限
     **/
    public final void requestCameraPermissions() {
        // Runtime permission checks exist only from API 23 (M). On older versions the permissions
        // in the manifest are granted at install, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,};
            // 权限检测
            PermissionsUtils.getInstance().checkPermissions(this, permissions, new PermissionsUtils.IPermissionsResult() {
                @Override
                public void passPermissions() {
                }

                @Override
                public void forbidPermissions() {
                    // A refusal only shows a toast; the scanner screen stays open.
                    ToastUtils.showCenterToast("获取权限不通过");
                }
            });
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // 开启后置摄像头开始预览，但是并未开始识别
        mScanView.startCamera();
        // 显示扫描框
        mScanView.showScanRect();
        // The sensor objects are built here because onStart runs before onResume, which is where
        // the listener is registered.
        initSensor();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // A non-empty decode ends the screen: the text is added to the launching intent, returned
        // with RESULT_OK, and the activity finishes. An empty result vibrates for 200 ms and calls
        // startSpot to start recognition again.
        if (!TextUtils.isEmpty(result)) {
            setResult(Activity.RESULT_OK, getIntent().putExtra("accessControlNum.KEY", result));
            LogUtils.log(ACCESS_CONTROL_NUM + result);
            finish();
        } else {
            vibrateDevice();
            mScanView.startSpot();
        }
    }

    /**
     * 震动
     */
    public final void vibrateDevice() {
        //获取到震动服务
        Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        //震动200毫秒
        vib.vibrate(200);

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera failure is only logged; the screen stays open.
        YcLogUtil.e("打开相机出错");
    }

    @Override
    public void onStop() {
        // 关闭摄像头预览
        mScanView.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The scan view is released before the activity's own teardown runs.
        mScanView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recognition is started again on every resume, so returning from the background scans
        // again.
        mScanView.startSpot();
        if (sm != null) {
            // Registering on each resume restores automatic lighting after onPause removed the
            // listener, or after the listener unregistered itself when it turned the light on.
            sm.registerListener(lightListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onPause() {
        if (sm != null) {
            sm.unregisterListener(lightListener);//取消注册光线监听
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is how PermissionsUtils receives the user's answer and calls
        // passPermissions or forbidPermissions on the callback given in requestCameraPermissions.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 初始化光线传感器
     */
    public final void initSensor() {
        // A new listener object is made on each onStart. onPause unregisters whichever listener is
        // current at that moment.
        sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        lightListener = new LightSensorListener();
        //获取光线传感器
        lightSensor = sm.getDefaultSensor(Sensor.TYPE_LIGHT);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Turns the flashlight on once ambient light falls to 10 lux or less, then unregisters itself,
     * so it acts at most once per registration.
     */
    public class LightSensorListener implements SensorEventListener {
        //传感器的值发生改变时回调
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                // Float.compare(v, 10f) <= 0 is true for readings up to and including 10: 8.5 and
                // 10.0 turn the light on, while 12.0 does nothing.
                if (Float.compare(event.values[0], 10.0f) <= 0) {//环境光线强度不大于10 光线变暗时自动打开闪光灯
                    mScanView.openFlashlight();
                    mIsFlashLightOn = true;
                    mLightView.setText("轻触关闭");
                    mLightImage.setBackgroundResource(R.drawable.iv_open_light);
                    // Unregistering after the first dark reading stops the listener from reopening
                    // the light after the user closes it. onResume registers it again.
                    sm.unregisterListener(lightListener, lightSensor);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor arg0, int arg1) {
        }
    }
}
