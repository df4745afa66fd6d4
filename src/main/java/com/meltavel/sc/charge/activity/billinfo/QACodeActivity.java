/*
 * Full-screen QR/barcode scanner that passes the first non-empty decoded text back to the rest of
 * the app through an event bus. The camera follows the activity lifecycle: it starts and the scan
 * frame is shown in onStart, decoding begins in onResume, and the camera stops in onStop. The
 * ZXingView reports results through the Delegate callbacks. A success posts a CommonAction tagged
 * "scan_number_result" and closes the screen, while an empty result vibrates and restarts
 * decoding. Permissions are only requested here; the outcome is not handled in this class.
 */
package com.meltavel.sc.charge.activity.billinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;

public class QACodeActivity extends MvpBaseActivity implements View.OnClickListener, QRCodeView.Delegate {

    public ZXingView qrCodeView;

    @Override
    public int getLayoutId() {
        return R.layout.charge_qa_code;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        final View ivBackBtn = findViewById(R.id.iv_back_btn);
        qrCodeView = findViewById(R.id.zbarview);
        ivBackBtn.setOnClickListener(this);
        // Asks for the runtime permissions on Android M and later. The request is asynchronous, so
        // the camera may start in onStart before the user has answered.
        checkAndRequestPermissions();
        // The delegate must be set before onResume starts spotting, or decode results would go
        // nowhere.
        qrCodeView.setDelegate(this);
    }
    public final void checkAndRequestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A single missing permission out of the three is enough to request all three again.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_btn) {
            finish();
        }

    }
    @Override
    public void onDestroy() {
        // The scanner view is torn down before the base activity's own destruction.
        qrCodeView.onDestroy();
        super.onDestroy();
        DataTransmissionProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // startSpot re-arms decoding every time the screen returns to the foreground.
        qrCodeView.startSpot();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtils.e("打开相机出错");
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Consumers listen for the "scan_number_result" action, whose payload is the raw decoded
        // string.
        if (!TextUtils.isEmpty(result)) {
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("scan_number_result", result));
            finish();
        } else {
            // For an empty decode the user gets a 200 ms buzz, and scanning restarts so the screen
            // stays open.
            vibrate();
            qrCodeView.startSpot();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The camera opens in onStart and closes in onStop, so it is held only while the activity
        // is visible.
        qrCodeView.startCamera();
        qrCodeView.showScanRect();
    }

    @SuppressLint("MissingPermission")
    public final void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }
    @Override
    public void onStop() {
        qrCodeView.stopCamera();
        super.onStop();
    }
}
