/*
 * Captures a handwritten signature for a complaint work order, uploads it as a JPEG, then posts
 * the sign result. Pressing tvComment leads to saveBitmap, which writes the image and calls
 * uploadImage. uploadImage posts a multipart form, deletes the local file on either outcome and
 * stores the returned URL in signUrl. When the intent's abandon flag is set, a confirmation dialog
 * comes before biginToSign, which posts an ABANDON or ACCEPT status with that URL. A successful
 * sign shows a dialog whose callback closes the screen and sends an app event. Both network calls
 * are held in one CompositeSubscription that is cut in onDestroy.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.meltavel.sc.baselibrary.utils.FileAboutUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.ComplaintOrderSignReq;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.view.cameraview.ScreenShot;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.dialog.WorkOrderSignSuccessDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WorkOrderSignatureComplaintActivity extends MvpBaseActivity implements SignaturePad.OnSignedListener, View.OnClickListener {
    public TextView tvClean;
    public TextView tvComment;
    public Button btnBack;
    public SignaturePad signaturePad;
    /**
     * Read from the "orderId" extra in getIntentParms and becomes null if the intent lacks that
     * extra.
     */
    public String orderId = "";
    public WorkOrderSignSuccessDialog successDialog;
    /**
     * Read from the "isAbondon" extra, with that key spelling; it picks both the confirmation step
     * and the status that is sent.
     */
    public boolean abandon = false;
    /**
     * Written by a successful upload and read by the abandon dialog, so that dialog is only shown
     * after the upload has set it.
     */
    public String signUrl = "";
    /** The upload and sign requests, cut when the screen is destroyed. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_complaint_signature;
    }

    @Override
    public void initView(Bundle bundle) {
        init();
        getIntentParms();
    }

    public void init() {
        tvClean = (TextView) findViewById(R.id.tvClean);
        tvComment = (TextView) findViewById(R.id.tvComment);
        btnBack = (Button) findViewById(R.id.btn_back);
        signaturePad = (SignaturePad) findViewById(R.id.signaturePad);
        btnBack.setOnClickListener(this);
        tvClean.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        signaturePad.setOnSignedListener(this);
        // Built at start so showSuccessDialog normally reuses it; its null branch rebuilds it.
        successDialog = new WorkOrderSignSuccessDialog(this);
        successDialog.createDialog();
    }

    public void getIntentParms() {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
            // Defaults to false when the extra is missing, which sends an ACCEPT status.
            abandon = intent.getBooleanExtra("isAbondon", false);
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
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvClean) {
            signaturePad.clear();
        } else if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.tvComment) {
            // An empty pad gives a toast and sends nothing.
            if (!signaturePad.isEmpty()) {
                saveBitmap(signaturePad.getSignatureBitmap(), "complaint_signature.jpeg");
            } else {
                ToastUtils.showNormalShortToast("您还没签名");
            }
        }
    }

    public void saveBitmap(Bitmap bitmap, String name) {
        try {
            // The fixed name means each attempt replaces the last image; an existing file is
            // deleted before the new one is written.
            File file = new File(FileAboutUtils.getImagesFilePath(this), name);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90, which matches the file name's extension.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            // The upload starts only after the stream is flushed and closed; an IOException skips
            // it and is just logged.
            uploadImage(FileAboutUtils.getImagesFilePath(this)+name);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void showSuccessDialog() {

        if (successDialog != null) {
            successDialog.showDialog();
            // The callback is set again on each show, replacing the previous one on the same
            // dialog.
            successDialog.setOnCallBack(new WorkOrderSignSuccessDialog.CallBack() {
                @Override
                public void getCallBackResult() {
                    WorkOrderSignatureComplaintActivity.this.finish();
                    // The screen closes first, then a CommonAction tagged
                    // "workorder_complaint_dispatch" with no payload is sent through
                    // DataTransmissionProvider.
                    DataTransmissionProvider.getInstance().sendMessage(new CommonAction("workorder_complaint_dispatch",null));

                }
            });

        } else {
            successDialog = new WorkOrderSignSuccessDialog(this);
            successDialog.createDialog();
            successDialog.showDialog();
            successDialog.setOnCallBack(new WorkOrderSignSuccessDialog.CallBack() {
                @Override
                public void getCallBackResult() {
                    WorkOrderSignatureComplaintActivity.this.finish();
                    DataTransmissionProvider.getInstance().sendMessage(new CommonAction("workorder_complaint_dispatch",null));

                }
            });
        }
    }

    /**
     * Asks for confirmation before an abandon sign is posted; cancelable(false) means the dialog
     * can only be closed with a button.
     */
    public void showAbandonConfirmDialog() {
        new MaterialDialog.Builder(this)
                .title(null)
                .titleGravity(GravityEnum.CENTER)
                .content("客户已拒签，如果签阅，该单将变成遗留单，确认签阅吗？")
                .positiveText("确定")
                .negativeText("取消")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // onAny handles the buttons: positive posts the sign with the stored
                        // signUrl and the abandon flag, and negative dismisses.
                        if (DialogAction.POSITIVE == which) {
                            biginToSign(signUrl, abandon);
                        } else if (DialogAction.NEGATIVE == which) {
                            dismissDialog();
                        } else if (DialogAction.NEUTRAL == which) {

                        }
                    }
                })
                .show();
    }



    public void biginToSign(String url, boolean abandon) {
        ComplaintOrderSignReq complaintOrderSignReq = new ComplaintOrderSignReq();
        complaintOrderSignReq.setOrderId(orderId);
        // The status string comes from BeanEnumUtils: ABANDON when the flag is set, otherwise
        // ACCEPT.
        if (abandon) {
            complaintOrderSignReq.setSignStatus(BeanEnumUtils.ABANDON.toString());
        } else {
            complaintOrderSignReq.setSignStatus(BeanEnumUtils.ACCEPT.toString());
        }
        complaintOrderSignReq.setSignUrl(url);
        // The request runs on a new thread and its result comes back on the main thread. Failure
        // only shows a toast and leaves the screen open, so the user can press submit again, which
        // saves and uploads the signature anew.
        subscriptions.add(RxService.createApi(ApiInterface.class).postComplaintOrderSign(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, complaintOrderSignReq)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean baseCommonStringBean) {
                        if (baseCommonStringBean.isSuccess()) {
                            showSuccessDialog();
                        } else {
                            ToastUtils.showToastNormal(baseCommonStringBean.getErrorMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showToastNormal("签名提交失败，请重试");
                    }
                }));
    }


    public final void uploadImage(final String imagePath) {

        File file = new File(imagePath);

        // The form carries the file under "resource", plus "objectType" PROPERTY and "usageType"
        // REPAIR.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("resource", file.getName(), fileBody);
        builder.addFormDataPart("objectType", BeanEnum.ObjectTypeEnum.PROPERTY.toString());
        builder.addFormDataPart("usageType", BeanEnum.UsageTypeEnum.REPAIR.toString());
        // Only the parts of the built body are passed, and postUpload takes them as a list.
        List<MultipartBody.Part> parts = builder.build().parts();

        subscriptions.add(RxService.createApi(ApiInterface.class).postUpload(BaseConstant.currentApp0, BaseConstant.NO, parts)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean baseCommonStringBean) {
                        // The local JPEG is deleted whether the upload succeeds or fails, so a
                        // retry must write it again through saveBitmap.
                        ScreenShot.deleteFile(WorkOrderSignatureComplaintActivity.this, imagePath);
                        if (baseCommonStringBean.isSuccess() && baseCommonStringBean.isSuccess()) {
                                signUrl = baseCommonStringBean.getData();
                                // The data of a successful upload is the signature URL. With
                                // abandon set, the user confirms before it is posted; otherwise
                                // the sign is posted at once.
                                if (abandon) {
                                    showAbandonConfirmDialog();
                                } else {
                                    biginToSign(signUrl, abandon);
                                }

                        } else {
                            ToastUtils.showToastNormal(baseCommonStringBean.getErrorMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ScreenShot.deleteFile(WorkOrderSignatureComplaintActivity.this, imagePath);
                        ToastUtils.showToastNormal("签名提交失败，请重试");
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Cut before super.onDestroy so no pending upload or sign callback runs against a
        // destroyed screen.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

}
