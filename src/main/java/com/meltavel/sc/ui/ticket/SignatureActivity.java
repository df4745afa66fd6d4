/*
 * Captures a handwritten signature, asks for a rating through an EvaluationDialog, and returns
 * both to the launching screen. The rating entity goes back as an intent extra, while the
 * signature bitmap is passed through the static BitmapUtils.signBitmap field.
 */
package com.meltavel.sc.ui.ticket;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.meltavel.sc.R;
import com.meltavel.sc.base.NetworkActivity;
import com.meltavel.sc.basenetworkframe.bean.app.CommentEntity;
import com.meltavel.sc.utils.BitmapUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 签名并提交评价
 */

@ContentView(R.layout.activity_signature)
public class SignatureActivity extends NetworkActivity implements SignaturePad.OnSignedListener, EvaluationDialog.OnBackClickListener {

    @ViewInject(R.id.signature_pad) public SignaturePad signaturePad;
    @ViewInject(R.id.tv_clean)      public TextView tvClean;
    @ViewInject(R.id.tv_comment)    public TextView tvComment;
    public Intent intent;

    public String fileName = "";

    public static final String SIGN_STAR_NUM = "SignStar.key";
    public static final String SIGN_IMAGE    = "SignImage.key";

    @Override
    public void initViewData() {
        setNeedBackGesture(false);
        tvClean.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        signaturePad.setOnSignedListener(this);
        // Kept so that onBackClick can hand the launching intent itself back as the result.
        intent=getIntent();
        fileName="delWith.jpeg";
    }

    @Override
    public void onStartSigning() {

    }

    @Override public void onSigned() {

    }

    @Override public void onClear() {

    }

    @Override public void responseData(String resultStr, String requestUrl) {
    }

    @Override public void sendRequest(int requestCode) {

    }

    /**
     * The tv_comment branch refuses to open the dialog while the pad is empty, so a rating is
     * never returned without a signature.
     */
    @Override public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.tv_clean:
                signaturePad.clear();
                break;
            case R.id.tv_comment:
                if (signaturePad.isEmpty()){
                    Toast.makeText(this, "您还没签名", Toast.LENGTH_SHORT).show();
                }else{
                    EvaluationDialog dialog=new EvaluationDialog(SignatureActivity.this, 0);
                    dialog.setOnBackClickListener(this);
                    dialog.setCanceledOnTouchOutside(false);//点击外部区域不关闭
                    dialog.show();

                }
                break;
        }
    }

    /**
     * setResult must come before finish(). The reused launching intent carries the rating back to
     * the caller under SIGN_STAR_NUM.
     */
    @Override
    public void onBackClick(CommentEntity entity) {
        intent.putExtra(SIGN_STAR_NUM,entity);

        // The caller has to read this static field after receiving RESULT_OK, because the bitmap
        // is not put into the intent.
        BitmapUtils.signBitmap=signaturePad.getSignatureBitmap();
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
