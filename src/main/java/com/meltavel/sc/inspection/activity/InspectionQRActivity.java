/*
 * Runs a camera QR scanner and sends each decoded result down one of two paths, chosen by the
 * className extra that ARouter injects in initView. With className empty, a recognized code has
 * its device number cut out and stored in deviceNum, and the presenter is asked for point card
 * info; showGetPointCardInfo then opens the relate-device page or the after-scan page. With
 * className set, any unrecognized result is posted as a "scan_number_result" message and the page
 * closes. Camera and sensor work follow the lifecycle: onStart starts the camera and builds the
 * sensor objects, onResume starts recognition and listens for light, onPause stops listening, and
 * onStop stops the camera.
 */
package com.meltavel.sc.inspection.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanBoxView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionPositionRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionQrDeviceRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionQrRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionRelateModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.InspectionRelatePresenterImpl;

/**
 * 扫描巡检点卡二维码页面
 */
@Route(path = "/inspection/InspectionQRActivity")
public class InspectionQRActivity extends MvpBaseActivity<InspectionRelatePresenterImpl, InspectionRelateModelImpl> implements QRCodeView.Delegate, View.OnClickListener, InspectionContract.InspectionRelateView {
    /**
     * Used only as a prefix in log lines.
     */
    public static final String ACCESS_CONTROL_NUM = "accessControlNum.KEY";
    public LinearLayout lightLayout;
    public ImageView backButton;
    public ZXingView scanView;
    public TextView lightText;
    public ImageView lightImage;
    /**
     * Shared by onClick and LightSensorListener so the manual toggle knows whether the light
     * sensor already turned the flashlight on.
     */
    public boolean flashlightOn = false;//是否打开手电等标识
    public SensorManager sensorManager;
    public Sensor lightSensor;
    public LightSensorListener lightSensorListener;
    /**
     * Set when a recognized code is parsed and read later by showGetPointCardInfo, so it must be
     * set before the presenter replies.
     */
    public String deviceNum;
    @Autowired(name = "className")
    public  String className ;

    /**
     * Adds no className extra, so a page started with this intent runs the point-card flow.
     */
    public static Intent creatIntent(Activity mContext) {
        return new Intent(mContext, InspectionQRActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_qr;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before the className check below, since that field is only filled by this
        // injection.
        ARouter.getInstance().inject(this);

        backButton = findViewById(R.id.iv_back_btn);
        scanView = findViewById(R.id.zbarview);
        lightLayout = findViewById(R.id.ll_light);
        lightText = findViewById(R.id.tv_open_light);
        lightImage = findViewById(R.id.iv_light);

        backButton.setOnClickListener(this);
        lightLayout.setOnClickListener(this);

        requestCameraPermissions();

        scanView.setDelegate(this);

        ScanBoxView scanBoxView=scanView.getScanBoxView();
        // A non-empty className means a caller wants the raw scanned number back, so the hint asks
        // for the access-control device number instead of the point card code.
        if (!TextUtils.isEmpty(className)){
            scanBoxView.setQRCodeTipText("请扫描门禁设备上的设备编号");
            scanBoxView.setTipTextBelowRect(true);
        }else {
            scanBoxView.setQRCodeTipText("扫描设备管理点二维码 ，查看关联设备");
        }
        scanBoxView.setIsBarcode(scanBoxView.getIsBarcode());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back_btn) {
            finish();
        } else {
            // Each tap flips flashlightOn and keeps the label and icon matched to the real
            // flashlight state.
            if (flashlightOn) {
                flashlightOn = false;
                scanView.closeFlashlight();
                lightText.setText("轻触照亮");
                lightImage.setBackgroundResource(R.drawable.iv_close_light);
            } else {
                scanView.openFlashlight();
                flashlightOn = true;
                lightText.setText("轻触关闭");
                lightImage.setBackgroundResource(R.drawable.iv_open_light);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The scan view is released before super.onDestroy, and the activity is then removed from
        // the message provider.
        scanView.onDestroy();
        super.onDestroy();
        DataTransmissionProvider
                .getInstance()
                .unregister(this);
    }

    @Override
    public void onPause() {
        // Guards against sensorManager being null, since it is only created in initSensor during
        // onStart.
        if (sensorManager != null) {
            sensorManager.unregisterListener(lightSensorListener);
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(InspectionQRActivity.this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recognition restarts on every resume, because the camera itself is started in onStart.
        scanView.startSpot();//开始识别
        if (sensorManager != null) {
            // Re-registering here turns automatic flashlight detection back on each time the page
            // resumes, even after the listener removed itself.
            sensorManager.registerListener(lightSensorListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtils.e("打开相机出错");
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.e(ACCESS_CONTROL_NUM + result);
        // On an empty result the device vibrates and recognition restarts, so the user can simply
        // scan again.
        if (TextUtils.isEmpty(result)) {
            vibrateDevice();
            scanView.startSpot();
        } else {
            // Codes that contain the known host text count as point card codes; every other code
            // goes to the branch below.
            if (result.contains("scan.estate.example") || result.contains("estate.example")) {
                SharedPreferenceHelper.getPermissionString();
                // When neither separator matches, this 100-slot array is kept, so its length
                // passes the check below but slot 1 stays null and the null branch shows the error
                // toast.
                String [] splitResult = new String[100];
                if (result.contains("com/")) {
                    // For example, "…com/ABC" splits into ["…", "ABC"], which gives a device
                    // number of "ABC".
                    splitResult = result.split("com/");
                } else if (result.contains("com?")) {
                    // For example, "…com?id=5" splits on the question mark into ["…com", "id=5"],
                    // which gives "id=5"; only slot 1 is ever used.
                    splitResult = result.split("[?]");
                }
                if (splitResult.length < 2) {
                    ToastUtils.showCenterToast("字符串错误");
                    return;
                }
                // Stored before the request, so the presenter callback can pass the number on to
                // the next page.
                deviceNum = splitResult[1];
                LogUtils.e(ACCESS_CONTROL_NUM + splitResult[1]);
                if (splitResult[1] == null) {
                    ToastUtils.showCenterToast("字符串错误");
                } else {
                    mPresenter.getPointCardInfo(splitResult[1]);
                }
            } else {
                // In point-card mode, a code outside that host opens the after-scan page with
                // state 1.
                if (TextUtils.isEmpty(className)) {
                    Intent intent = new Intent(this, InspectionAfterQRActivity.class);
                    intent.putExtra("qr_code_state", 1);
                    InvokeStartActivityUtils.startActivity(this, intent, true);
                } else {
                    // In number mode, the raw text goes to whoever listens for
                    // "scan_number_result", and this page then closes.
                    DataTransmissionProvider
                            .getInstance()
                            .sendMessage(new CommonAction(
                                    "scan_number_result",
                                    result));
                    finish();
                }

            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        scanView.startCamera();//开始相机
        scanView.showScanRect();//显示扫描区域
        // The sensor objects are built again on every start, which replaces the listener that
        // onResume registers.
        initSensor();
    }

    @Override
    public void onStop() {
        scanView.stopCamera();//关闭相机
        super.onStop();
    }

    //判断是否需要请求权限
    public final void requestCameraPermissions() {
        // Runtime permission requests exist only from Android 6.0 on; on older versions the
        // permissions are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Android 6.0系统需要动态申请该权限
            PermissionsUtils.getInstance().checkPermissions(this,
                    new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new PermissionsUtils.IPermissionsResult() {
                        @Override
                        public void passPermissions() {
                        }

                        @Override
                        public void forbidPermissions() {
                            ToastUtils.showCenterToast("获取权限不通过");
                        }
                    });
        }

    }

    //震动设备
    public final void vibrateDevice() {
        // Vibrates for 200 ms as a signal that the scan read nothing.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200L);//震动200ms
    }

    public final void initSensor() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        lightSensorListener = new LightSensorListener();
        // Returns null on devices without a light sensor.
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    }

    @Override
    public void showGetPointCardInfo(InspectionQrRsp baseBean) {
        // If the request failed, a toast shows the server's error message and the user stays on
        // this page.
        if (baseBean.isSuccess()) {
            InspectionQrRsp.DataBean data = baseBean.getData();
            boolean isBinding = data.isValid();
            // A missing ID is turned into an empty string, so the next page always gets a non-null
            // extra.
            String deviceId = !TextUtils.isEmpty(data.getDeviceId()) ? data.getDeviceId() : "";
            String relationId = !TextUtils.isEmpty(data.getRelationId()) ? data.getRelationId() : "";
            // A valid (bound) card opens the relate-device page with its relation ID, device ID
            // and deviceNum, then closes this page.
            if (isBinding) {//当前二维码已绑定
                if (TextUtils.isEmpty(deviceId)) {//当前二维码没有关联设备
                    Intent intent = new Intent(InspectionQRActivity.this, InspectionRelateDeviceActivity.class);
                    intent.putExtra("qr_code_relation_id", relationId);
                    intent.putExtra("qr_code_device_id", deviceId);
                    intent.putExtra("qr_code_device_num", deviceNum);
                    startActivity(intent);
                    finish();
                } else {//当前二维码有关联设备，跳转关联设备页面
                    Intent intent = new Intent(InspectionQRActivity.this, InspectionRelateDeviceActivity.class);
                    intent.putExtra("qr_code_relation_id", relationId);
                    intent.putExtra("qr_code_device_id", deviceId);
                    intent.putExtra("qr_code_device_num",deviceNum);
                    startActivity(intent);
                    finish();
                }
            } else {//当前二维码未绑定
                // An unbound card opens the after-scan page with state 2, unlike state 1, which
                // marks a code from outside the known host.
                Intent intent = new Intent(this, InspectionAfterQRActivity.class);
                intent.putExtra("qr_code_state", 2);
                InvokeStartActivityUtils.startActivity(this, intent, true);
            }
        } else {
            ToastUtils.showNormalShortToast(baseBean.getErrorMsg());
        }
    }

    @Override
    public void showGetCardRelateDeviceContent(BaseCommonStringBean entity) {

    }

    @Override
    public void showGetCardRelateAreaInfo(InspectionPositionRsp bean) {

    }

    @Override
    public void showGetTenantList(GroupTenantListRsp tenantBeanList) {

    }

    @Override
    public void showGetDevicePointCardContent(InspectionQrDeviceRsp groupTenantListRsp) {

    }

    @Override
    public void showError(ApiException e) {

    }

    @Override
    public Context getContext() {
        return this;
    }


    /**
     * Turns the flashlight on once the ambient light falls to 10 lux or below, then stops
     * listening.
     */
    public class LightSensorListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_LIGHT) {
                float value = sensorEvent.values[0];
                // A reading of 10.0 gives 0 and 5.0 gives -1, and both count as dark; NaN compares
                // as greater, so it never triggers.
                int compare = Float.compare(value, 10.0f);
                if (compare <= 0) {//环境昏暗
                    scanView.openFlashlight();
                    flashlightOn = true;
                    lightText.setText("轻触关闭");
                    lightImage.setBackgroundResource(R.drawable.iv_open_light);
                    // Unregistering keeps later readings from overriding a manual switch-off until
                    // onResume registers the listener again.
                    sensorManager.unregisterListener(lightSensorListener, lightSensor);//只自动打开一次，后续不再监听
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    }
}
