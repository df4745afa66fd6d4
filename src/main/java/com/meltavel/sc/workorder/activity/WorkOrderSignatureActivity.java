/*
 * Lets the handler draw a signature, saves it as a JPEG in the app image directory and returns its
 * path to the caller. init binds views and listeners, and initView takes an optional "fileName"
 * extra. The confirm tab writes the bitmap only when the pad has strokes. The hardware back key is
 * swallowed, so the screen closes only through the back button or a successful save.
 */
package com.meltavel.sc.workorder.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.meltavel.sc.baselibrary.utils.FileAboutUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.workorder.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@Route(path = "/workorder/WorkOrderSignatureActivity")
public class WorkOrderSignatureActivity extends MvpBaseActivity implements SignaturePad.OnSignedListener, View.OnClickListener{
    public TextView titleView;
    public TextView cleanButton;
    public TextView commentView;
    public Button backButton;
    public SignaturePad signaturePad;
    /**
     * Default output name, replaced in initView when the "fileName" extra is non-empty.
     */
    public String fileName = "customer_signature.jpeg";

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_signature_handler;
    }

    public void init() {
        titleView = findViewById(R.id.tv_middle_titile);
        cleanButton = findViewById(R.id.tvClean);
        commentView = findViewById(R.id.tvComment);
        backButton = findViewById(R.id.btn_back);
        signaturePad = findViewById(R.id.signaturePad);
        backButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        commentView.setOnClickListener(this);
        signaturePad.setOnSignedListener(this);
        titleView.setText("处理人签字");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        String file = getIntent().getStringExtra("fileName");
        if(!TextUtils.isEmpty(file)) {
            fileName = file;
        }
    }

    @Override
    public void onClick(View v) {
       int rId = v.getId();
       if(rId == R.id.tvClean) {
           signaturePad.clear();
       } else if(rId == R.id.btn_back) {
           // Closes without setting a result, so the caller gets RESULT_CANCELED.
           finish();
       } else if(rId == R.id.tvComment) {
           // Saving an empty pad is refused with a toast instead of writing a blank image.
           if (!signaturePad.isEmpty()) {
               saveBitmap(signaturePad.getSignatureBitmap(), fileName);
           } else {
               ToastUtils.showNormalShortToast("您还没签名");
           }
       }
    }

    public void saveBitmap(Bitmap bitmap, String fileName) {
        FileOutputStream fileOutputStream;
        try {
            File file = new File(FileAboutUtils.getImagesFilePath(this), fileName);
            // An earlier signature under the same name is removed so the new image takes its
            // place.
            if (file.exists()) {
                file.delete();
            }
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The returned path is the image directory string joined directly to fileName, sent
            // back under the "signPath" extra.
            String signPath = FileAboutUtils.getImagesFilePath(this) + fileName;
            Intent intent = new Intent();
            intent.putExtra("signPath", signPath);
            setResult(RESULT_OK, intent);
            this.finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key; other keys return false.
            case KeyEvent.KEYCODE_BACK:
                //屏蔽返回键
                return true;
            default:
                break;
        }

        return false;
    }
}
