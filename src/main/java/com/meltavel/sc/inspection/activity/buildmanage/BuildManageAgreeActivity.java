/*
 * Collects an approval remark and a handwritten signature, then approves the record in two network
 * steps. Tapping the signature frame opens a signature screen through ARouter, and the drawn
 * bitmap comes back as a "sign_bitmap" event. onEvent shows that bitmap, writes it to a JPEG file
 * and stores the file's path in signaturePath. The submit button turns blue only while both the
 * remark and signaturePath are non-empty; the text watcher and onEvent run the same check. On
 * submit, the presenter uploads the image first, and showPostUplodeImage then sends the pass
 * request with the returned sign value; showPostBuildManagePass closes the screen on success.
 */
package com.meltavel.sc.inspection.activity.buildmanage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.baselibrary.utils.FileAboutUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.BuildManageDisposeModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.BuildManageDisposePresenterImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the shared dispose view contract, but only the upload, pass and error callbacks do
 * anything here.
 */
@BindEventBus
public class BuildManageAgreeActivity extends MvpBaseActivity<BuildManageDisposePresenterImpl, BuildManageDisposeModelImpl>
        implements View.OnClickListener,InspectionContract.BuildManageDisposeView  {
    public FrameLayout signFrame;
    public ImageView signatureImage;
    /**
     * Passed to the router navigation, but the signature itself arrives through onEvent rather
     * than an activity result.
     */
    public static final int REQUEST_CODE_SIGN_CUSTOMER = 101;
    /**
     * Static, so the last received signature bitmap is held at class level rather than per
     * activity instance.
     */
    public static Bitmap customerSignBitmap;
    /**
     * An empty or null value means no usable signature, since TextUtils.isEmpty treats both as
     * empty. It starts null, is set only when saveBitmap finishes writing, and is cleared by the
     * cancel button or a null bitmap event.
     */
    public  String signaturePath;
    public TextView submitView;
    public EditText contentInput;
    public  String defaultRemark ="";

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_build_manage_agree;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        contentInput = (EditText) findViewById(R.id.et_content);
        submitView = (TextView) findViewById(R.id.tv_submit);
        TextView cancelView = (TextView) findViewById(R.id.tv_cancel);
        FraToolBar mToolbar = (FraToolBar) findViewById(R.id.toolbar);
        signFrame = (FrameLayout) findViewById(R.id.flSign);
        signatureImage = (ImageView) findViewById(R.id.ivSignature);
        mToolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        signFrame.setOnClickListener(this);

        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both conditions must hold. For example, typing a remark before signing leaves
                // the button gray until the signature event arrives.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(signaturePath)){
                    submitView.setBackgroundResource(R.drawable.common_shape_corner_r4_blue_bg);
                    submitView.setTextColor(getResources().getColor(R.color.common_color_white));
                }else{
                    submitView.setBackgroundResource(R.drawable.common_shape_gray_radius4_bg);
                    submitView.setTextColor(getResources().getColor(R.color.common_color_33));
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            // Cancel clears only the signature, not the remark. The button goes gray because a
            // path is now required and missing.
            signatureImage.setImageBitmap(null);
            signaturePath = "";
            submitView.setBackgroundResource(R.drawable.common_shape_gray_radius4_bg);
            submitView.setTextColor(getResources().getColor(R.color.common_color_33));
        } else if (id == R.id.tv_submit) {
            // The remark is checked before the signature, so only one prompt toast is shown per
            // tap.
            if (TextUtils.isEmpty(contentInput.getText())){
                showToast("请输入审核意见");
                return;
            }
            if (TextUtils.isEmpty(signaturePath)){
                showToast("请签名");
                return;
            }
            // The loading dialog stays open across both requests. It is closed by showError, by a
            // failed upload, or by the pass result.
            showLoadDialog();
            mPresenter.postUplodeImage(new File(signaturePath));
        } else if (id == R.id.flSign) {
            ARouter.getInstance().build("/workorder/WorkOrderSignatureCustomerActivity").navigation(this, REQUEST_CODE_SIGN_CUSTOMER);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction event) {
        // Events of any other type are ignored.
        if (event.getType().equals("sign_bitmap")) {
            customerSignBitmap= (Bitmap) event.getData();
            signatureImage.setImageBitmap(customerSignBitmap);
            // A null bitmap clears the path, so the button falls back to gray and submit will ask
            // for a signature.
            if (customerSignBitmap != null) {
                // signaturePath changes only if the write succeeds. If it throws, the previous
                // path (or empty) remains and the button state below reflects that.
                saveBitmap(customerSignBitmap,"customer_signature.jpeg");
            } else {
                signaturePath = "";
            }
            // Repeats the text watcher's rule, because the signature can arrive after the remark
            // was typed.
            if (!TextUtils.isEmpty(contentInput.getText())&& !TextUtils.isEmpty(signaturePath)) {
                submitView.setBackgroundResource(R.drawable.common_shape_corner_r4_blue_bg);
                submitView.setTextColor(getResources().getColor(R.color.common_color_white));
            } else {
                submitView.setBackgroundResource(R.drawable.common_shape_gray_radius4_bg);
                submitView.setTextColor(getResources().getColor(R.color.common_color_33));
            }
        }
    }
    public void saveBitmap(Bitmap bitmap,String filename) {
        try {
            // The fixed file name means each new signature replaces the previous file. The old
            // file is deleted before a new stream is opened on it.
            File file = new File(FileAboutUtils.getImagesFilePath(BuildManageAgreeActivity.this), filename);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90 out of 100. This is the file later uploaded on submit.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            signaturePath = FileAboutUtils.getImagesFilePath(BuildManageAgreeActivity.this)+filename;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(ApiException exception) {
        // Any API failure in either step ends the loading state and shows the server's error text.
        stopLoadDialog();
        showToast(exception.errorInfo.error);
    }


    @Override
    public void showPostBuildManagePass(BaseCommonBean bean) {
        stopLoadDialog();
        // On success, a "build_state_refush" event is broadcast so other listeners can reload the
        // record's state before this screen closes.
        if (bean.isSuccess()){
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("build_state_refush", null));
            finish();
        }else {
            showToast(bean.getErrorMsg());
        }
    }

    /**
     * This screen never issues refuse or close requests, so these callbacks have nothing to
     * handle.
     */
    @Override
    public void showPostBuildManageRefuse(BaseCommonBean bean) {

    }

    @Override
    public void showPostBuildManageClose(BaseCommonBean bean) {

    }

    @Override
    public void showPostUplodeImage(BaseCommonStringBean bean) {
        // The upload's data string is sent as the sign field of the pass request, together with
        // the record id from the launching intent and the remark. The dialog is left open for this
        // second call.
        if (bean.isSuccess()){
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("id",getIntent().getStringExtra("id"));
            mapParams.put("remark",contentInput.getText().toString());
            mapParams.put("sign", bean.getData());
            mPresenter.postBuildManagePass(mapParams);
        }else {
            // If the upload fails, the chain stops here and the pass request is never sent.
            stopLoadDialog();
            showToast(bean.getErrorMsg());
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
