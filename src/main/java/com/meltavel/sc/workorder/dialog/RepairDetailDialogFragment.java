/*
 * Collects a customer's return-visit evaluation for a repair order: a 1–5 star score, notes, a
 * resolved switch and an optional signature. Tapping the signature area opens
 * WorkOrderSignatureCustomerActivity. When that returns with an Intent, the static signBitmap is
 * shown, written to a JPEG and uploaded, and the returned path is kept in signaturePath. Submit
 * maps the score to a VisitEnum value and builds a BusinessReturnVisitReq, adding the signature
 * only if signaturePath is non-empty. On success it posts a "task_order_list" action and
 * dismisses. Create the fragment with newInstance, because onCreateView reads billId from the
 * arguments.
 */
package com.meltavel.sc.workorder.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.kyleduo.switchbutton.SwitchButton;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.FileAboutUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessReturnVisitReq;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.view.StarBarView;
import com.meltavel.sc.componentservice.view.cameraview.ScreenShot;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderSignatureCustomerActivity;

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

/**
 * 报事报修回访评价
 *
 */
public class RepairDetailDialogFragment extends DialogFragment {

    private TextView evaluateText;
    private RatingBar ratingBar;

    /**
     * Starts at 5 to match the five stars set on starBar in onCreateView, so submitting without
     * touching the stars sends a score of 5.
     */
    private int score = 5;

    private EditText contentEdit;

    private Button submitButton;

    private ImageView closeImage;

    private TextView maxLengthText;

    private String billId;

    private StarBarView starBar;

    private FrameLayout reportLayout;
    private ImageView signatureImage;
    private TextView signBgText;
    private SwitchButton solutionSwitch;
    /**
     * Starts true to match solutionSwitch.setChecked(true). The switch listener keeps the two in
     * step afterwards.
     */
    private boolean resolved = true;
    /**
     * Passed to startActivityForResult and matched in onActivityResult to tell the signature
     * result apart from other results.
     */
    public final static int REQUEST_CODE_RETURN_VISIT = 103;
    /**
     * Static, so it is shared by every instance. onActivityResult reads the signature from here,
     * not from the result Intent. Nothing in this class assigns or clears it.
     */
    public static Bitmap signBitmap;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored, even when signBitmap holds a bitmap, so the
        // signature shown and uploaded stays as it was.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_RETURN_VISIT:
                // Only requestCode and a non-null Intent decide this branch; the resultCode is not
                // consulted.
                if (signBitmap != null) {
                    signatureImage.setImageBitmap(signBitmap);
                    signBgText.setVisibility(View.INVISIBLE);
                    saveBitmap(signBitmap, "customer_signature_return_visit.jpeg");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the bitmap to the app images directory and then hands the path to uploadSignature. If
     * the file cannot be opened or written, the exception is only printed and no upload is
     * started.
     */
    public void saveBitmap(Bitmap mBitmap, String fileName) {
        File file = new File(FileAboutUtils.getImagesFilePath(getActivity()), fileName);
        try {
            // The fixed file name is reused, so deleting first makes each new signature replace
            // the previous file.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            // Compresses to JPEG at quality 90 of 100.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            String fileAbsolutePath = FileAboutUtils.getImagesFilePath(getActivity()) + fileName;
            uploadSignature(fileAbsolutePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the file as form part "resource" with objectType and usageType. On success the
     * returned string becomes signaturePath, which submitReturnVisit attaches. An error is shown
     * in a toast and changes nothing, so signaturePath keeps its earlier value.
     */
    private void uploadSignature(final String filePath) {
        File file = new File(filePath);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("resource", file.getName(), fileBody);
        builder.addFormDataPart("objectType", BeanEnum.ObjectTypeEnum.PROPERTY.toString());
        builder.addFormDataPart("usageType", BeanEnum.UsageTypeEnum.REPAIR.toString());
        List<MultipartBody.Part> parts = builder.build().parts();
        RxService.createApi(ApiInterface.class)
                .postUpload(BaseConstant.currentApp0, BaseConstant.NO, parts)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean baseCommonStringBean) {
                        // The local file is deleted as soon as any response arrives, before
                        // success is checked. On a network error this callback does not run, so
                        // the file stays.
                        ScreenShot.deleteFile(getContext(), filePath);
                        if (baseCommonStringBean.isSuccess()) {
                            if (baseCommonStringBean.isSuccess()) {
                                signaturePath = baseCommonStringBean.getData();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showNormalShortToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Stores the order number under "billId", which onCreateView reads. It also sets a no-title
     * style with a background-free theme before the dialog is created.
     */
    public static RepairDetailDialogFragment newInstance(String number) {
        RepairDetailDialogFragment fragment = new RepairDetailDialogFragment();
        Bundle args = new Bundle();
        args.putString("billId", number);
        fragment.setArguments(args);
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.workorder_DialogFragmentThemeNoBackground);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root size is not resolved against a container.
        View view = View.inflate(getContext(), R.layout.workorder_dialog_evaluate_smart_layout, null);
        closeImage = (ImageView) view.findViewById(R.id.ivClose);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
        evaluateText = (TextView) view.findViewById(R.id.tv_evaluate);
        contentEdit = (EditText) view.findViewById(R.id.add_content);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        maxLengthText = (TextView) view.findViewById(R.id.tv_max_length);
        starBar = (StarBarView) view.findViewById(R.id.simpleRatingBar);
        reportLayout = (FrameLayout) view.findViewById(R.id.flReport);
        signatureImage = (ImageView) view.findViewById(R.id.ivSignature);
        signBgText = (TextView) view.findViewById(R.id.tvSignBg);
        solutionSwitch = (SwitchButton) view.findViewById(R.id.sbIsSolution);
        // Set before the listener is attached, so this initial check does not go through the
        // listener.
        solutionSwitch.setChecked(true);
        solutionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    resolved = true;
                } else {
                    resolved = false;
                }
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows at most 200. For example, 215 characters still shows "200",
                // and afterTextChanged then shows a toast. The field's content is not shortened
                // here.
                if (s.length() > 200) {
                    maxLengthText.setText("200");
                } else {
                    maxLengthText.setText("" + s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 200) {
                    ToastUtils.showNormalShortToast(getActivity(), "最多不能超过200个字符");
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The integer score becomes a string, for example 4 gives "4", because
                // submitReturnVisit matches on string values.
                submitReturnVisit(billId, score + "", contentEdit.getText().toString());
            }
        });
        starBar.setStarMark(5.0f);
        // Integer marks make the listener receive whole values, so one of the exact comparisons
        // below matches.
        starBar.setIntegerMark(true);
        starBar.setOnStarChangeListener(new StarBarView.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // Each whole mark sets both the score and its label, for example 3.0f gives score
                // 3. Any other value leaves score and label unchanged.
                if (mark == 1.0f) {
                    evaluateText.setText("非常不满意");
                    score = 1;
                } else if (mark == 2.0f) {
                    score = 2;
                    evaluateText.setText("不满意");
                } else if (mark == 3.0f) {
                    score = 3;
                    evaluateText.setText("一般");
                } else if (mark == 4.0f) {
                    score = 4;
                    evaluateText.setText("满意");
                } else if (mark == 5.0f) {
                    score = 5;
                    evaluateText.setText("非常满意");
                }
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WorkOrderSignatureCustomerActivity.class);
                startActivityForResult(intent, REQUEST_CODE_RETURN_VISIT);
            }
        });
        // onCreateView needs arguments to be set, as newInstance does. billId is only read later,
        // when submit is clicked.
        billId = getArguments().getString("billId");
        return view;
    }

    /**
     * Sends the evaluation; the notes come from contentEdit at call time, not from the content
     * argument. The progress dialog opened here is closed in both callbacks. A server-side failure
     * shows its message and still dismisses, while a network error only shows a toast and keeps
     * the dialog open for another try.
     */
    private void submitReturnVisit(final String id, final String degree, String content) {
        // Falls back to "5" when degree matches none of "0" to "5".
        String value = "5";
        if (degree.equals("0")) {
            value = BeanEnum.VisitEnum.NotScore.toString();
        } else if (degree.equals("1")) {
            value = BeanEnum.VisitEnum.VeryNotSatisfaction.toString();
        } else if (degree.equals("2")) {
            value = BeanEnum.VisitEnum.NotSatisfaction.toString();
        } else if (degree.equals("3")) {
            value = BeanEnum.VisitEnum.Satisfaction.toString();
        } else if (degree.equals("4")) {
            // For example, degree "4" gives RatherSatisfaction and "1" gives VeryNotSatisfaction.
            value = BeanEnum.VisitEnum.RatherSatisfaction.toString();
        } else if (degree.equals("5")) {
            value = BeanEnum.VisitEnum.GreatSatisfaction.toString();
        }
        BusinessReturnVisitReq businessReturnVisitReq = new BusinessReturnVisitReq();
        businessReturnVisitReq.setNotes(contentEdit.getText().toString());
        businessReturnVisitReq.setBusinessOrderId(id + "");
        businessReturnVisitReq.setIsResolve(resolved);
        businessReturnVisitReq.setSatisfactionMode(value);
        BusinessReturnVisitReq.SignResourceBean signResourceBean = new BusinessReturnVisitReq.SignResourceBean();
        // Set only after a successful upload. If submit is tapped while the upload is still
        // running, the request goes without a signature. The same path is used for both the
        // thumbnail and the URL.
        if (!TextUtils.isEmpty(signaturePath)) {
            signResourceBean.setBizType(BeanEnum.BizTypeEnum.SIGN_PAY_USER.toString());
            signResourceBean.setThumbnails(signaturePath);
            signResourceBean.setType("IMAGE");
            signResourceBean.setUrl(signaturePath);
            businessReturnVisitReq.setSignResource(signResourceBean);
        }
        DialogHelper.showProgressMD(getContext(), "请稍等...");
        RxService.createApi(ApiInterface.class)
                .putBusinessReturnVisit(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, businessReturnVisitReq)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean dataBeanBean) {
                        DialogHelper.stopProgressMD();
                        if (dataBeanBean.isSuccess()) {
                            // Sends "task_order_list" with no data to DataTransmissionProvider
                            // listeners, then closes the dialog.
                            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("task_order_list", null));
                            dismiss();
                        } else {
                            ToastUtils.showNormalShortToast(dataBeanBean.getErrorMsg());
                            dismiss();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogHelper.stopProgressMD();
                        ToastUtils.showNormalShortToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Null until uploadSignature succeeds. After that it keeps the last successful upload's path.
     */
    private String signaturePath;
}
