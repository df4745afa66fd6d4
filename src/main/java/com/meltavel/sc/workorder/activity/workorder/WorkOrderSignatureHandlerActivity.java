/*
 * Collects the handler's signature and, on submit, stores it in
 * WorkOrderHandlerAcceptedActivity.handlerSignBitmap before closing with RESULT_OK. Submitting an
 * empty pad shows a toast and keeps the screen open, so a result is set only when a signature
 * exists. The on-screen back button closes without a result, and the hardware back key is
 * consumed. A complaint-order flag is read from the launching intent in initView.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.workorder.R;

public class WorkOrderSignatureHandlerActivity extends MvpBaseActivity implements SignaturePad.OnSignedListener, View.OnClickListener {

    public TextView titleTextView;
    public TextView cleanTextView;
    public TextView commentTextView;
    public Button backButton;
    public SignaturePad signaturePad;
    public Intent intent;
    public boolean complaintOrderFlag;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_signature_handler;
    }

    public void init() {

        titleTextView = (TextView) findViewById(R.id.tv_middle_titile);
        cleanTextView = (TextView) findViewById(R.id.tvClean);
        commentTextView = (TextView) findViewById(R.id.tvComment);
        backButton = (Button) findViewById(R.id.btn_back);
        signaturePad = (SignaturePad) findViewById(R.id.signaturePad);

        backButton.setOnClickListener(this);
        cleanTextView.setOnClickListener(this);
        commentTextView.setOnClickListener(this);
        signaturePad.setOnSignedListener(this);

        // The title is set in code, so it replaces any text the layout gives this title view.
        titleTextView.setText("处理人签字");

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        intent = getIntent();
        // The field's current value, false by default, is the fallback when the "isComplaintOrder"
        // extra is missing.
        complaintOrderFlag = intent.getBooleanExtra("isComplaintOrder", complaintOrderFlag);
    }

    @Override
    public void onStartSigning() {

    }

    @Override
    public void onSigned() {

    }

    @Override
    public void onClear() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvClean) {//清除
            signaturePad.clear();
        } else if (id == R.id.btn_back) {//返回
            // No setResult here, so the caller sees the default RESULT_CANCELED and
            // handlerSignBitmap keeps whatever it held before.
            finish();
        } else if (id == R.id.tvComment) {//提交
            if (!signaturePad.isEmpty()) {
                //有签名
                WorkOrderHandlerAcceptedActivity.handlerSignBitmap = signaturePad.getSignatureBitmap();
                setResult(RESULT_OK, intent);
                finish();
            } else {
                //没签名
                ToastUtils.showNormalShortToast("您还没签名");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//拦截掉返回键
            // The back key is swallowed, and other keys return false without the superclass's
            // default handling.
            return true;
        }
        return false;
    }

}
