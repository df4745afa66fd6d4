/*
 * Starts a password reset by phone number. Once the entry reaches 13 characters, a tenant lookup
 * goes through the presenter, and the reply decides which tenant (company) is shown and whether a
 * switch button appears. Pressing the button asks the presenter for a message code, and a
 * successful reply opens VerificationCodeActivity with the bare number and the chosen tenant id.
 * The lookup and the tenant dialog both write the shared state in name, companyId, tenantList and
 * isCompanySelected. A KeyboardWatcher slides the form up by the part of the keyboard that would
 * cover it, using offsets measured shortly after layout.
 */
package com.meltavel.sc.login.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.textfield.TextInputLayout;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.LoginRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.TenantListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.ClearEditText;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.login.R;
import com.meltavel.sc.login.dialog.LoginDialog;
import com.meltavel.sc.login.mvp.constract.LoginContract;
import com.meltavel.sc.login.mvp.model.LoginModelIml;
import com.meltavel.sc.login.mvp.presenter.LoginPresenterIml;
import com.meltavel.sc.login.view.DrawableTextView;
import com.meltavel.sc.login.view.KeyboardWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description: 修改密码
 */
@Route(path = "/login/ResetPassWordActivity")
public class ResetPassWordActivity extends MvpBaseActivity<LoginPresenterIml, LoginModelIml>
        implements LoginContract.LoginView,KeyboardWatcher.SoftKeyboardStateListener, LoginDialog.LoginDialogOnClickListener, View.OnClickListener {
    public ClearEditText phoneEditText;
    public EditText companyEditText;
    public View bodyView;
    public Button loginButton;
    /**
     * Tenants from the last successful lookup, null until one succeeds; its order matches
     * tenantNames, so dialog indexes map straight onto it.
     */
    public List<TenantListRsp.TenantBean> tenantList;
    public FraToolBar toolBar;
    //当前的屏幕高度
    public int screenHeight = 0;

    /**
     * Pixels between the bottom of bodyView and the bottom of the screen, that is, how much
     * keyboard fits without covering the form.
     */
    public int originalOffset;
    /**
     * originalOffset minus 60dp; used while a tenant is selected, so the form is raised 60dp
     * further than otherwise.
     */
    public int adjustedOffset;

    public TextInputLayout companyInputLayout, phoneInputLayout;
    public RelativeLayout companyLayout;
    public TextView cutoverView;
    public KeyboardWatcher keyboardWatcher;
    public List<String> tenantNames;
    public String tempUserName;
    public DrawableTextView identityTextView;
    public View maskView;
    //登录界面平移动画缩小的比例
    public float scaleFactor = 1F;
    //判断是否已经选择过租户
    public boolean isCompanySelected = false;
    public ImageView cleanPhoneView;
    public String name, companyId;

    @Override
    public int getLayoutId() {
        return R.layout.login_reset_pass_word;
    }

    /**
     * tempUserName is the stored name that showGetTenantList compares against the typed number to
     * choose a default tenant.
     */
    public final void initData() {
        tenantNames = new ArrayList<>();
        tempUserName = SharedPreferenceHelper.getTempUserName();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
        toolBar = findViewById(R.id.toolbar);
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.getMenuImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        keyboardWatcher = new KeyboardWatcher(findViewById(android.R.id.content));
        keyboardWatcher.addSoftKeyboardStateListener(this);
        companyInputLayout = findViewById(R.id.til_company);
        phoneInputLayout = findViewById(R.id.til_et_phone);
        phoneEditText = findViewById(R.id.et_phone);
        companyEditText = findViewById(R.id.et_company);
        cleanPhoneView = findViewById(R.id.iv_clean_phone);
        companyLayout = findViewById(R.id.mRelativeLayout_company);
        identityTextView = findViewById(R.id.mDrawableTextView_Identity);
        loginButton = findViewById(R.id.btn_login);
        companyEditText = findViewById(R.id.et_company);
        cutoverView = findViewById(R.id.tv_cutover);
        bodyView = findViewById(R.id.body);
        // Provisional value; initViewData overwrites it with the real display height.
        screenHeight = getResources().getDisplayMetrics().heightPixels; //获取屏幕高度
        maskView = findViewById(R.id.mView);
        setListeners();
        initViewData();
    }

    public final void initViewData() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Real metrics include the system bar areas, so this height can exceed the one from
            // getDisplayMetrics.
            getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
            screenHeight = outMetrics.heightPixels;
        } else {
            //获取屏幕高度
            screenHeight = getResources().getDisplayMetrics().heightPixels;
        }

        // Measured after 200 ms on the main thread, because a view has no screen position or
        // height before its first layout pass.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        int[] location = new int[2];
                        bodyView.getLocationOnScreen(location);
                        //View当前位置在屏幕中的绝对位置
                        int viewX = location[0];
                        int viewY = location[1];

                        //键盘弹起所需要移动的距离
                        originalOffset = screenHeight - (viewY + bodyView.getHeight());
                        adjustedOffset = originalOffset - Utildp.dip2px(ResetPassWordActivity.this, 60F);
                    }
                });
    }

    public final void setListeners() {
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // checkEnable returns either an empty string or "text,cursor"; a non-empty result
                // replaces the text and moves the cursor, and that setText fires this watcher
                // again.
                String str = mPresenter.checkEnable("中国", s.toString(), start, before);
                if (str.equals("")) {
                } else {
                    phoneEditText.setText(str.split(",")[0]);
                    phoneEditText.setSelection(Integer.parseInt(str.split(",")[1]));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = phoneEditText.getText().toString().replace(" ", "");//获取当前的手机号码 去掉空格
                // The length counts spaces, so 11 digits with two separating spaces reach 13. The
                // keyboard is then hidden and the stripped number is sent for lookup;
                // showGetTenantList or showError closes the progress dialog.
                if (phoneEditText.getText().toString().length() == 13) {//如果手机号码的长度为13即表明根据手机号码的输入显示租户信息
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(phoneEditText.getWindowToken(), 0);

                    DialogHelper.showProgressDlg(ResetPassWordActivity.this, "请稍等...");
                    mPresenter.getTenantList(phone);
                } else {
                    if (phoneEditText.getText().toString().length() != 13) {//否则 如果手机号码的长度不为13即隐藏选择租户框
                        // Any other length hides the company row and clears the selection, which
                        // also switches the keyboard offset back to originalOffset.
                        companyLayout.setVisibility(View.GONE);
                        isCompanySelected = false;
                    }
                }
                if (phoneEditText.getText().toString().length() > 0) {
                    cleanPhoneView.setVisibility(View.VISIBLE);
                } else {
                    cleanPhoneView.setVisibility(View.INVISIBLE);
                }

                if (phoneEditText.getText().toString().length() > 0) {
                    loginButton.setEnabled(true);//有文字输入就可以激活登录按钮
                } else {
                    loginButton.setEnabled(false);//没有输入文字登录按钮是不可用的
                }
            }
        });

        phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The format is checked only when focus leaves a non-empty field; the toast warns
                // but does not disable the button.
                if (!hasFocus) {
                    String phone = phoneEditText.getText().toString().replace(" ", "");//获取当前的手机号码 去掉空格
                    if (!StringUtils.isEmpty(phone)) {
                        if (!StringUtils.isMobile(phone)) {//不是手机号码
                            ToastUtils.showCenterToast("手机号格式错误");
                        }
                    }
                }
            }
        });

        loginButton.setOnClickListener(this);

        cutoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginDialog sexDialog = new LoginDialog(ResetPassWordActivity.this);
                // The dialog lists tenantNames, and the chosen index comes back through
                // onClickBackListener.
                sexDialog.initDialog(tenantNames.toArray(new String[0]), ResetPassWordActivity.this, false);
                sexDialog.showSexDialog();
            }
        });

        cleanPhoneView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            // A message code is requested only after a lookup has returned at least one tenant;
            // the number is sent without spaces.
            if (tenantList != null && tenantList.size() > 0) {
                DialogHelper.showProgressDlg(ResetPassWordActivity.this, "请稍等...");
                mPresenter.getMessageCode(phoneEditText.getText().toString().replace(" ", ""));
            } else {
                ToastUtils.showNormalShortToast("没有找到手机号对应的账户");
            }
        } else if (v.getId() == R.id.iv_clean_phone) {
            phoneEditText.setText("");//清空文字 清空账号
        }
    }

    @Override
    public void onClickBackListener(View view, int selectedI, long selectedId) {
        // A value of -2 leaves the current tenant unchanged; any other value indexes tenantList,
        // which shares its order with the names shown.
        if (selectedI != -2) {
            name = tenantList.get(selectedI).getName();
            companyId = tenantList.get(selectedI).getTenantId();
            companyEditText.setText(name);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(ApiException e) {
        // Only closes the progress dialog, so a failed request leaves the form as it was.
        DialogHelper.stopProgressDlg();
    }

    @Override
    public void showGetMessageCode(BaseCommonStringBean loginModel) {
        //验证码
        DialogHelper.stopProgressDlg();
        if (loginModel.isSuccess()) {
            Intent myIntent = new Intent(this, VerificationCodeActivity.class);
            // The same number with spaces removed; companyId is the tenant chosen by the lookup or
            // by the dialog.
            myIntent.putExtra("username", phoneEditText.getText().toString().trim().replaceAll(" ", ""));
            myIntent.putExtra("unique_code", companyId);
            startActivity(myIntent);
        } else {
            ToastUtils.showNormalShortToast(loginModel.getErrorMsg());
        }
    }

    @Override
    public void showToLogin(LoginRsp loginModel) {

    }

    @Override
    public void showGetTenantList(TenantListRsp tenantListRsp) {
        DialogHelper.stopProgressDlg();
        if (tenantListRsp.isSuccess()) {
            // A successful reply with tenants replaces both lists, and tenantNames is rebuilt in
            // the same order.
            if (tenantListRsp.getData() != null && tenantListRsp.getData().size() > 0) {
                tenantList = tenantListRsp.getData();
                tenantNames.clear();
                for (TenantListRsp.TenantBean n : tenantList
                ) {
                    tenantNames.add(n.getName());
                }


                if (tenantList.size() == 0) {
                    name = "";
                    companyId = "";
                    companyLayout.setVisibility(View.GONE);
                    isCompanySelected = false;
                } else if (tenantList.size() == 1) {
                    companyLayout.setVisibility(View.VISIBLE);
                    cutoverView.setVisibility(View.GONE);
                    name = tenantList.get(0).getName();
                    companyId = tenantList.get(0).getTenantId();
                    companyEditText.setText(name);
                    isCompanySelected = true;
                } else {
                    companyLayout.setVisibility(View.VISIBLE);
                    cutoverView.setVisibility(View.VISIBLE);
                    String phone = phoneEditText.getText().toString().replace(" ", "");
                    // For the number stored earlier, the tenant whose name equals the stored full
                    // name is preferred. A later match overwrites an earlier one, and with no
                    // match the first tenant is used.
                    if (phone.equals(tempUserName)) {
                        name = "";
                        companyId = "";
                        for (TenantListRsp.TenantBean n : tenantList
                        ) {
                            if (TextUtils.equals(n.getName(), SharedPreferenceHelper.getTempFullName())) {
                                name = n.getName();
                                companyId = n.getTenantId();
                            }
                        }
                        if (TextUtils.isEmpty(name)) {
                            name = tenantList.get(0).getName();
                            companyId = tenantList.get(0).getTenantId();
                        }
                    } else {
                        // A different number always defaults to the first tenant.
                        name = tenantList.get(0).getName();
                        companyId = tenantList.get(0).getTenantId();
                    }
                    companyEditText.setText(name);
                    isCompanySelected = true;
                }
            } else {
                // Clearing keeps tenantList empty rather than stale, so the button's size check
                // fails and shows the not-found toast.
                if (tenantList != null) {
                    tenantList.clear();
                }
                tenantNames.clear();
                ToastUtils.showNormalShortToast("没有找到手机号对应的账户");
            }
        } else {
            ToastUtils.showNormalShortToast(tenantListRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetVertyCode(BaseCommonStringBean loginModel) {

    }

    @Override
    public void showPutModifyPassword(BaseCommonStringBean loginModel) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this activity so the watcher holds no listener after destroy.
        keyboardWatcher.removeSoftKeyboardStateListener(this);
    }

    @Override
    public void onSoftKeyboardClosed() {
        Log.e("onSoftKeyboardClosed", "----->hide");
        // Returns the form from wherever it was to its resting position over 300 ms.
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(bodyView,
                "translationY", bodyView.getTranslationY(), 0);
        mAnimatorTranslateY.setDuration(300);
        mAnimatorTranslateY.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimatorTranslateY.start();

        zoomOut(identityTextView);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        Log.e("onSoftKeyboardOpened", "----->show" + keyboardHeight);
        // Moves only when the keyboard is taller than the free gap, and then by the overlap.
        // Example: a keyboard of 800px with a 400px gap and no tenant moves the form up 400px;
        // with a tenant and adjustedOffset 220, it moves 580px.
        if (keyboardHeight > (isCompanySelected ? adjustedOffset : originalOffset)) {
            ObjectAnimator mAnimatorTranslateY;
            mAnimatorTranslateY = ObjectAnimator.ofFloat(bodyView, "translationY", 0, -(keyboardHeight - (isCompanySelected ? adjustedOffset : originalOffset)));

            mAnimatorTranslateY.setDuration(300);
            mAnimatorTranslateY.setInterpolator(new AccelerateDecelerateInterpolator());
            mAnimatorTranslateY.start();

            zoomIn(identityTextView, keyboardHeight - (isCompanySelected ? adjustedOffset : originalOffset));
        }
    }

    public void zoomIn(final View view, float dist) {
        // The pivot sits at the bottom centre, so any scaling shrinks toward the bottom edge;
        // translation and both scales run together for 300 ms.
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();

        ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(view,
                "scaleX", 1F, scaleFactor);
        ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(view,
                "scaleY", 1F, scaleFactor);
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(view,
                "translationY", 0, -dist);
        mAnimatorSet.play(mAnimatorTranslateY).with(mAnimatorScaleX);
        mAnimatorSet.play(mAnimatorTranslateY).with(mAnimatorScaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }

    public void zoomOut(final View view) {
        // Nothing to undo when the view was never raised.
        if (view.getTranslationY() == 0) {
            return;
        }
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();

        ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(view,
                "scaleX", scaleFactor, 1F);
        ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(view,
                "scaleY", scaleFactor, 1F);

        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(view,
                "translationY", view.getTranslationY(), 0);
        mAnimatorSet.play(mAnimatorTranslateY).with(mAnimatorScaleX);
        mAnimatorSet.play(mAnimatorTranslateY).with(mAnimatorScaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }

}
