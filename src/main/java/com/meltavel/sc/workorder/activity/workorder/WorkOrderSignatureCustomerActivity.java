/*
 * Collects a customer's signature on a SignaturePad and passes it to other screens by writing
 * static bitmap fields and posting an event-bus message. initView first binds the views and
 * listeners through init, then keeps the launching intent, which is handed back unchanged as the
 * result data. Clear, back and submit clicks are all routed through onClick. The hardware back key
 * is consumed, so the user leaves through the on-screen buttons.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.dialog.GovernRepairDetailDialogFragment;
import com.meltavel.sc.workorder.dialog.RepairDetailDialogFragment;

/**
 * 客户签名
 */
@Route(path = "/workorder/WorkOrderSignatureCustomerActivity")
public class WorkOrderSignatureCustomerActivity extends MvpBaseActivity implements SignaturePad.OnSignedListener, View.OnClickListener {

    public TextView cleanTextView;
    public TextView commentTextView;
    public Button backButton;
    public SignaturePad signaturePad;
    /**
     * Launching intent, captured in initView and returned as the result data by both the back and
     * submit paths.
     */
    public Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_signature;
    }

    /**
     * Looks up the views and registers this activity as their click listener and as the pad's
     * signing listener; initView calls it before reading the intent.
     */
    public void init() {
        cleanTextView = (TextView) findViewById(R.id.tvClean);
        commentTextView = (TextView) findViewById(R.id.tvComment);
        backButton = (Button) findViewById(R.id.btn_back);
        signaturePad = (SignaturePad) findViewById(R.id.signaturePad);

        backButton.setOnClickListener(this);
        cleanTextView.setOnClickListener(this);
        commentTextView.setOnClickListener(this);
        signaturePad.setOnSignedListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();

        intent = getIntent();
    }

    /**
     * The signing callbacks are required by OnSignedListener but do nothing here; the pad's state
     * is read only on submit, through isEmpty.
     */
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
            // Leaving by the back button reports RESULT_OK, the same result as submitting, so the
            // caller cannot tell them apart by result code.
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.tvComment) {//提交
            // Submit always closes with RESULT_OK. With a signature, the bitmap goes into every
            // customer signature holder and is broadcast. Without one, those holders are cleared so
            // an earlier signature is not reused. The handler's signature is left as it is.
            if (!signaturePad.isEmpty()) {
                //有签名
                WorkOrderHandlerAcceptedActivity.customerSignBitmap = signaturePad.getSignatureBitmap();
                RepairDetailDialogFragment.signBitmap = signaturePad.getSignatureBitmap();
                WorkOrderGovernStatementActivity.signBitmap = signaturePad.getSignatureBitmap();
                GovernRepairDetailDialogFragment.signBitmap = signaturePad.getSignatureBitmap();
                // Subscribers that do not read the static fields get the bitmap through this
                // message, tagged "sign_bitmap"; this is sent only when a signature exists.
                DataTransmissionProvider.getInstance().sendMessage(new CommonAction("sign_bitmap", signaturePad.getSignatureBitmap()));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                //没签名
                WorkOrderHandlerAcceptedActivity.customerSignBitmap = null;
                RepairDetailDialogFragment.signBitmap = null;
                WorkOrderGovernStatementActivity.signBitmap = null;
                GovernRepairDetailDialogFragment.signBitmap = null;
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed. Every other key returns false without calling the
        // superclass, so the activity's default key handling is skipped for those keys too.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//拦截掉返回键
            return true;
        }
        return false;
    }
}
