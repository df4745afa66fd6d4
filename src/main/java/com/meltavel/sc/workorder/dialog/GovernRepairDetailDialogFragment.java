/*
 * Collects a return-visit evaluation for one bill in a dialog: a 1–5 star score with a matching
 * label, a solved/unsolved switch, free text counted up to 200 characters and an optional customer
 * signature. Tapping the signature area starts the signature activity for a result. On return, the
 * bitmap is taken from the static signBitmap, shown, written as a JPEG and uploaded, and the
 * returned address is kept in signUrl. Submitting posts the current field values. On success it
 * broadcasts a "task_order_list" action and closes. billId travels in the fragment arguments set
 * by newInstance and is read back in onCreateView.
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
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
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
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GovernRepairDetailDialogFragment extends DialogFragment {
    public ImageView closeImage;
    public RatingBar ratingBar;
    public TextView evaluateLabel;
    public EditText contentInput;
    public Button submitButton;
    public TextView maxLengthLabel;
    /**
     * Score sent on submit, kept in step with the star bar; it starts at 5 to match the initial
     * star mark of 5.0 set in onCreateView.
     */
    public int satisfaction = 5;
    /**
     * Mirrors solutionSwitch, which onCreateView checks on creation, so a user who never touches
     * the switch submits isSolve = true.
     */
    public boolean isSolved = true;
    public String billId;
    public StarBarView starBar;
    public FrameLayout reportLayout;
    public ImageView signatureImage;
    public TextView signHint;
    public SwitchButton solutionSwitch;//是否解决
    /**
     * Static, and onActivityResult reads the signature from here rather than from the returned
     * Intent, so it must already hold the bitmap when the result arrives.
     */
    public static Bitmap signBitmap;
    public static final int REQUEST_CODE_RETURN_VISIT = 103;
    /**
     * Set only by a successful upload response; postEvaluation adds it as signOssUrl when it is
     * non-empty.
     */
    public String signUrl;

    /**
     * The id goes into the arguments Bundle rather than a field so it is still there if the
     * fragment is recreated; onCreateView copies it into billId.
     */
    public static GovernRepairDetailDialogFragment newInstance(String billId) {
        GovernRepairDetailDialogFragment fragment = new GovernRepairDetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("billId", billId);
        fragment.setArguments(bundle);
        fragment.setStyle(STYLE_NO_TITLE, R.style.workorder_DialogFragmentThemeNoBackground);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(null==data){//当用户点击返回的时候Intent是没有任何的
            return;
        }
        switch (requestCode){
            case REQUEST_CODE_RETURN_VISIT:
                // A result with data but no bitmap leaves the image, the hint and signUrl as they
                // were.
                if(null!= signBitmap){
                    signatureImage.setImageBitmap(signBitmap);
                    signHint.setVisibility(View.INVISIBLE);
                    // Saving also starts the upload, so signUrl is filled in asynchronously some
                    // time after the image appears.
                    saveBitmap(signBitmap,"customer_signature_return_visit.jpeg");
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.workorder_dialog_evaluate_smart_layout, null);
        closeImage = view.findViewById(R.id.ivClose);
        ratingBar = view.findViewById(R.id.ratingbar);
        evaluateLabel = view.findViewById(R.id.tv_evaluate);
        contentInput = view.findViewById(R.id.add_content);
        submitButton = view.findViewById(R.id.btn_submit);
        maxLengthLabel = view.findViewById(R.id.tv_max_length);
        starBar = view.findViewById(R.id.simpleRatingBar);
        reportLayout = view.findViewById(R.id.flReport);
        signatureImage = view.findViewById(R.id.ivSignature);
        signHint = view.findViewById(R.id.tvSignBg);
        solutionSwitch = view.findViewById(R.id.sbIsSolution);
        // Checking the switch here matches the isSolved default of true.
        solutionSwitch.setChecked(true);//设置默认打开
        solutionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isSolved = true;
                }else{
                    isSolved = false;
                }
            }
        });
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter caps at "200": with 205 characters it shows 200. The text itself is
                // not trimmed; afterTextChanged only shows a toast.
                maxLengthLabel.setText(s.length()>200? "200" : s.length()+"");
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
                // postEvaluation reads isSolved, satisfaction and signUrl as they are at the
                // moment of the tap, so a signature upload still in flight is not part of this
                // request.
                postEvaluation(billId, satisfaction + "", contentInput.getText().toString());
            }
        });
        //星级评价
        starBar.setStarMark(5.0f);
        starBar.setIntegerMark(true);
        starBar.setOnStarChangeListener(new StarBarView.OnStarChangeListener(){

            @Override
            public void onStarChange(float mark) {
                // Only the exact whole marks 1 to 5 change the score and label; any other value
                // leaves both unchanged.
                if (mark == 1.0f) {
                    evaluateLabel.setText("非常不满意");
                    satisfaction = 1;
                } else if (mark == 2.0f) {
                    satisfaction = 2;
                    evaluateLabel.setText("不满意");
                } else if (mark == 3.0f) {
                    satisfaction = 3;
                    evaluateLabel.setText("一般");
                } else if (mark == 4.0f) {
                    satisfaction = 4;
                    evaluateLabel.setText("满意");
                } else if (mark == 5.0f) {
                    satisfaction = 5;
                    evaluateLabel.setText("非常满意");
                }
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //点击进入签名页面
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//进入电子签名页面
                Intent intent = new Intent(getActivity(), WorkOrderSignatureCustomerActivity.class);
                // Started from the fragment, not the activity, so the result is delivered to this
                // fragment's onActivityResult under request code 103.
                startActivityForResult(intent, REQUEST_CODE_RETURN_VISIT);
            }
        });
        // Read after the listeners are attached, which is fine because none of them can fire
        // before the view is returned.
        billId = getArguments().getString("billId");
        return view;
    }

    public void saveBitmap(Bitmap bm, String picName) {
        try {
            // The fixed file name means each new signature replaces the previous file in the
            // images directory.
            File f = new File(FileAboutUtils.getImagesFilePath(getActivity()), picName);
            if (f.exists()) {
                f.delete();
            }
            FileOutputStream out = new FileOutputStream(f);
            //第一个参数为图片格式，第二个为图片质量，第三个为输出流
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            // The upload path is built by string concatenation of the directory and the name, not
            // by the File constructor used above.
            uploadSignature(FileAboutUtils.getImagesFilePath(getActivity()) + picName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void postEvaluation(String orderId, String satisfaction, String content) {
        // Optional fields are left out of the map entirely when empty, rather than sent as empty
        // strings.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("isSolve", isSolved);
        map.put("satisfaction", this.satisfaction);
        if (!TextUtils.isEmpty(contentInput.getText())) {
            map.put("serviceEvaluation", contentInput.getText().toString());
        }
        if(!TextUtils.isEmpty(signUrl)){
            map.put("signOssUrl", signUrl);
        }
        // The progress dialog is closed in both the success and the error callback.
        DialogHelper.showProgressMD(getContext(), "请稍等...");
        RxService.createApi(ApiInterface.class)
                .postGovReturnVisit(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonBean>() {
                    @Override
                    public void call(BaseCommonBean commonBean) {
                        DialogHelper.stopProgressMD();
                        // A response that reports an error still closes the dialog after the
                        // toast, while a thrown network error leaves it open so the user can
                        // submit again.
                        if (commonBean.isSuccess()) {
                            CommonAction action = new CommonAction("task_order_list", null);
                            DataTransmissionProvider.getInstance().sendMessage(action);
                            dismiss();
                        } else {
                            ToastUtils.showNormalShortToast(commonBean.getErrorMsg());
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
     * 调用服务器接口上传签名
     */
    public final void uploadSignature(final String imageUrl){
        // Sends the file as the "resource" part plus type fields. Errors are shown in a toast,
        // leaving signUrl at its previous value.
        final File file = new File(imageUrl);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The whole file is the body of the "resource" part, sent with the multipart/form-data
        // media type.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        builder.addFormDataPart("resource", file.getName(), body);
        // objectType and usageType tag the upload with the PROPERTY and REPAIR enum values as
        // strings.
        builder.addFormDataPart("objectType",BeanEnum.ObjectTypeEnum.PROPERTY.toString());
        builder.addFormDataPart("usageType",BeanEnum.UsageTypeEnum.REPAIR.toString());
        MultipartBody requestBody = builder.build();
        List<MultipartBody.Part> parts = requestBody.parts();
        RxService.createApi(ApiInterface.class)
                .postUpload(BaseConstant.currentApp0,BaseConstant.NO,parts)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean commonBean) {
                        // The local JPEG is deleted once any response arrives, successful or not;
                        // after a thrown error it is kept.
                        ScreenShot.deleteFile(getContext(),imageUrl);
                        if(commonBean.isSuccess()){
                            // The response data string is taken as the stored signature address
                            // and later sent as signOssUrl.
                            signUrl = commonBean.getData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showNormalShortToast(throwable.getMessage());
                    }
                });
    }


}
