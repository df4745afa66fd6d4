/*
 * Runs a phone-and-password login screen. It measures the screen and watches the soft keyboard
 * through a global layout listener, and it formats and length-limits the phone number by calling
 * region. When the formatted number reaches full length it asks the presenter for that number's
 * tenant list. The presenter calls back into the show* methods: showGetTenantList fills
 * tenantList, tenantNames, tenantName and tenantId, which the tenant picker and ToLogin then read.
 * A successful showToLogin navigates home and stores phone, region, tenant and tokens in
 * SharedPreferenceHelper, and initData restores these on the next visit.
 */
package com.meltavel.sc.login.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.LoginRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.TenantListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.CommonBusinessUtils;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.ClearEditText;
import com.meltavel.sc.login.R;
import com.meltavel.sc.login.bean.Ascription;
import com.meltavel.sc.login.dialog.LoginDialog;
import com.meltavel.sc.login.dialog.ShowAlertDialog;
import com.meltavel.sc.login.mvp.constract.LoginContract;
import com.meltavel.sc.login.mvp.model.LoginModelIml;
import com.meltavel.sc.login.mvp.presenter.LoginPresenterIml;
import com.meltavel.sc.login.view.DrawableTextView;
import com.meltavel.sc.login.view.KeyboardWatcher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * describe :登录页
 */
@BindEventBus
@Route(path = "/login/LoginActivity")
public class LoginActivity extends MvpBaseActivity<LoginPresenterIml, LoginModelIml> implements LoginContract.LoginView,KeyboardWatcher.SoftKeyboardStateListener, View.OnClickListener, LoginDialog.LoginDialogOnClickListener {
    /**
     * Set only by showGetTenantList when the response list is non-null, and null before that;
     * onClickBackListener indexes into it with the picker's position.
     */
    public List<TenantListRsp.TenantBean> tenantList;
    public TextView nameText;
    public LinearLayout bodyLayout;
    public RelativeLayout logoLayout,companyLoginLayout;
    public DrawableTextView ascriptionText;
    public TextView agreementText,agreementText2;
    public ClearEditText phoneEdit;
    public EditText companyEdit,passwordEdit;
    public TextView forgetPasswordText,cutoverText;
    public ImageView cleanPasswordIcon, passwordShowIcon;
    public Button loginButton;
    /**
     * The chosen tenant; tenantId is passed as the last argument of ToLogin and both are saved
     * after a successful login; both are set to empty strings when a lookup returns no tenants.
     */
    public String tenantName,tenantId;
    public String registrationId;//极光唯一标识
    public CheckBox agreeCheckBox;
    /**
     * Loaded from preferences in initData and replaced by updateAscription; phoneType decides the
     * length filter, the formatting passed to checkEnable and the full length that triggers a
     * tenant lookup.
     */
    public String tempUserName,phoneType,phoneTypeCode;
    /**
     * Built in the same order as tenantList, so a position chosen in the picker built from these
     * names is also a valid tenantList index.
     */
    public List<String> tenantNames;
    /**
     * Sent with the PhoneAscriptionActivity request and matched again in onActivityResult.
     */
    public int REQUEST_CODE_ASCRIPTION = 1;
    public boolean passwordVisible = false;
    /**
     * Changed only by the "result_app_type" event: "nxt" selects nxt, any other value, null
     * included, selects zsq.
     */
    public String appType="zsq";//模式：zsq/nxt
    public ShowAlertDialog agreementDialog;
    /**
     * Stays 0 until initViewData; with 0 the computed keyboard height is negative and never
     * exceeds the threshold, so the keyboard always reads as closed.
     */
    public int screenHeight = 0;//屏幕高度
    /**
     * Last state reported to listeners; the layout listener notifies only when a new measurement
     * differs from it.
     */
    public boolean keyboardOpen;//键盘是否弹出
    public ArrayList<OnSoftKeyboardStateChangedListener> keyboardListeners;//键盘监听集合
    /**
     * Kept in a field so onDestroy can detach the same instance that initKeyboardWatcher attached.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;//viewTree
    public String welcomeText = "你好，\r\n欢迎访问智社区";

    /**
     * describe :设置布局并初始化键盘监听
     */
    @Override
    public int getLayoutId() {
        // Below KITKAT, asks for the content to be laid out behind the status bar with stable
        // insets.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Creates keyboardListeners and attaches the layout listener;
        // addSoftKeyboardChangedListener and removeSoftKeyboardChangedListener rely on that list
        // existing.
        initKeyboardWatcher();
        return R.layout.login;
    }
    /**
     * describe 获取租户列表
     */
    public void getTenantList(String phoneNumber){

        // With a stored access token the presenter is called directly. Otherwise a token is
        // fetched synchronously on a worker thread; when that fetch returns empty the lookup is
        // skipped and the progress dialog shown for it is closed.
        if (!TextUtils.isEmpty(SharedPreferenceHelper.getAccessToken())){
            mPresenter.getTenantList(phoneNumber);

        }else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(CommonBusinessUtils.getNoStatueTokenSyc())){
                        mPresenter.getTenantList(phoneNumber);
                    }else {
                        // The progress dialog is a UI object, so closing it is posted from the
                        // worker thread back to the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogHelper.stopProgressDlg();
                            }
                        });
                    }
                }
            }).start();
        }

    }
    /**
     * Binds every view field; initData, initListeners and initViewData all dereference these, so
     * this must run first.
     */
    public void init() {
        // Posts a "jpush_open_or_close" action carrying false on the event bus for whatever
        // subscribers handle it.
        DataTransmissionProvider.getInstance().sendMessage(new CommonAction("jpush_open_or_close",false));
        logoLayout = (RelativeLayout) findViewById(R.id.logo_RelativeLayout);
        ascriptionText = (DrawableTextView) findViewById(R.id.mDrawable_TextView);
        bodyLayout = (LinearLayout) findViewById(R.id.body);//bodyLayout
        agreementText = (TextView) findViewById(R.id.login_agreement_txt);//使用协议
        agreementText2 = (TextView) findViewById(R.id.login_agreement_txt2);//使用协议
        companyLoginLayout = (RelativeLayout) findViewById(R.id.rl_company_login);
        phoneEdit = (ClearEditText) findViewById(R.id.et_phone_number);
        companyEdit = (EditText) findViewById(R.id.et_company);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        forgetPasswordText = (TextView) findViewById(R.id.forget_password);
        cutoverText = (TextView) findViewById(R.id.tv_cutover);
        cleanPasswordIcon = (ImageView) findViewById(R.id.iv_clean_password);
        passwordShowIcon = (ImageView) findViewById(R.id.iv_password_show);
        loginButton = (Button) findViewById(R.id.btn_login);
        agreeCheckBox = (CheckBox) findViewById(R.id.checkbox);
        nameText = (TextView) findViewById(R.id.tv_name);

    }

    /**
     * Restores the phone number and region saved by the last successful login and shows the
     * welcome text.
     */
    public final void initData(){
        tenantNames = new ArrayList<>();//tenantNames
        tempUserName = SharedPreferenceHelper.getTempUserName();//tempUserName
        phoneType = SharedPreferenceHelper.getPhoneType();//phoneType
        phoneTypeCode = SharedPreferenceHelper.getPhoneTypeCode();//phoneTypeCode
        nameText.setText(welcomeText);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // With no stored access token, requests one up front; getTenantList still checks again and
        // fetches synchronously if none has been stored by then.
        if (TextUtils.isEmpty(SharedPreferenceHelper.getAccessToken())){
            CommonBusinessUtils.getNoStatueToken();
        }
        // The order matters: views are bound, saved values are read, the watchers are attached,
        // and only then is text filled in, so the restored number passes through the phone
        // watcher.
        init();
        initData();
        initListeners();
        initViewData();

    }


    public void initViewData() {
        // getRealMetrics, available from JELLY_BEAN_MR1, gives the full physical height including
        // system bars; older devices fall back to the resource metrics.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
            screenHeight = outMetrics.heightPixels;
        }else {
            screenHeight = getResources().getDisplayMetrics().heightPixels;
        }
        // Applies the restored region's length filter and clears both fields before the saved
        // number is inserted below.
        updateAscription(phoneType, phoneTypeCode);
        // Re-inserts the display spaces that were stripped when the number was saved, e.g.
        // 13800001111 becomes 138 0000 1111 (13 characters). Setting the text fires the phone
        // watcher, which may start a tenant lookup.
        if (!TextUtils.isEmpty(tempUserName)&&tempUserName.length()==11){
            StringBuilder sb = new  StringBuilder(tempUserName);
            sb.insert(3," ");
            sb.insert(8," ");
            phoneEdit.setText(sb.toString());
        } else if (!TextUtils.isEmpty(tempUserName)&&tempUserName.length()==8){
            StringBuilder sb = new  StringBuilder(tempUserName);
            sb.insert(4," ");
            phoneEdit.setText(sb.toString());
        } else if (!TextUtils.isEmpty(tempUserName)&&tempUserName.length()==10){
            StringBuilder sb = new  StringBuilder(tempUserName);
            sb.insert(2," ");
            sb.insert(7," ");
            phoneEdit.setText(sb.toString());
        }
        ascriptionText.setText(phoneType + " " + phoneTypeCode + " ＞");   //手机号归属地

    }

    /**
     * describe ：修改phoneType和phoneTypeCode
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is null when the picker returns no intent, and then nothing changes.
        if (data != null) {
            if (requestCode == REQUEST_CODE_ASCRIPTION) {// requestCode 是REQUEST_CODE_ASCRIPTION
                // Expects a Serializable Ascription under the extra key "List".
                Ascription ascription = (Ascription) data.getExtras().getSerializable("List");
                // Changing the region also clears the phone and password fields.
                updateAscription(ascription.getName(), ascription.getId());
            }
        }
    }
    /**
     * describe 点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mDrawable_TextView) {   //手机号归属地
            Intent intent = new Intent(this, PhoneAscriptionActivity.class);
            // The chosen region comes back through onActivityResult.
            startActivityForResult(intent, REQUEST_CODE_ASCRIPTION);

        } else if (v.getId() == R.id.forget_password) {//忘了密码
            startActivity(new Intent(this, ResetPassWordActivity.class));

        } else if (v.getId() == R.id.btn_login) {  //登录按钮

            // Login requires the agreement checkbox. If it is unticked, the agreement dialog is
            // shown instead and its accept callback runs the login.
            if (!agreeCheckBox.isChecked()) {//选择协议
                // The dialog is built and its callback registered on the first tap only; later
                // taps reshow the same instance.
                if (agreementDialog == null) {
                    agreementDialog = new ShowAlertDialog();
                    agreementDialog.creatAgreementDialog(this);
                    agreementDialog.setOnClickCallBack(new ShowAlertDialog.CallInterface() {
                        @Override
                        public void execute() {
                            // Ticking the box here means later taps go straight to the checked
                            // branch.
                            agreeCheckBox.setChecked(true);

                            //同意协议
                            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("jpush_get_registration_id", null));
                            // Spaces added by formatting are stripped before sending. tenantId is
                            // still null if no tenant lookup or selection has happened yet.
                            mPresenter.ToLogin("password", phoneEdit.getText().toString().replace(" ", ""), passwordEdit.getText().toString(), tenantId);
                        }

                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void clickLink(int type) {
                            // Forwards the link type as the "id" extra, the same extra the two
                            // agreement texts send with 1 and 2.
                            Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                            intent.putExtra("id", type);
                            startActivity(intent);

                        }
                    });
                } else {
                    agreementDialog.showAgreementDialog();
                }

            } else {
                //已同意协议
                //获取极光RegistrationId
                DataTransmissionProvider.getInstance().sendMessage(new CommonAction("jpush_get_registration_id", null));
                mPresenter.ToLogin("password", phoneEdit.getText().toString().replace(" ", ""), passwordEdit.getText().toString(), tenantId);
            }

        } else if (v.getId() == R.id.iv_password_show) {

            // Toggles between masked and plain text. After each swap of the transformation method
            // the cursor is put back at the end of the text.
            if (passwordVisible) {//密码不可见
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordShowIcon.setImageResource(R.drawable.app_login_no_show_pwd);
                passwordEdit.setSelection(passwordEdit.getText().length());
                passwordVisible = false;

            } else {//密码可见
                passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordShowIcon.setImageResource(R.drawable.app_login_show_pwd);
                passwordEdit.setSelection(passwordEdit.getText().length());
                passwordVisible = true;
            }
        } else if (v.getId() == R.id.iv_clean_password) {
            // Clearing fires the password watcher, which hides both icons and disables the login
            // button.
            passwordEdit.setText("");

        } else if (v.getId() == R.id.tv_cutover) {
            LoginDialog dialog = new LoginDialog(this);
            // Lists tenantNames, which stay empty until a lookup succeeds; the chosen position
            // comes back through onClickBackListener.
            dialog.initDialog(tenantNames.toArray(new String[tenantNames.size()]), this, false);
            dialog.showSexDialog();
        }
    }

    /**
     * 选则公司
     *
     * @param v
     * @param type
     * @param status
     */
    @Override
    public void onClickBackListener(View v, int type, long status) {
        // Any value other than -2 is used directly as an index into tenantList; -2 leaves the
        // current tenant unchanged.
        if (type !=-2){
            tenantName = tenantList.get(type).getName();
            tenantId = tenantList.get(type).getTenantId();
            companyEdit.setText(tenantName);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeOnGlobalLayoutListener exists from JELLY_BEAN; older releases only have
        // removeGlobalOnLayoutListener.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }else{
            getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    }
    /**
     * describe 获取RegistrationId和jpush*/
    @Subscribe
    public void onEvent(CommonAction action) {
        if (TextUtils.equals(action.getType(),"jpush_registration_id")){
            // The JSON-like string is built only for the log line; the raw event data is what gets
            // stored.
            String data = "{\"jpush\":{\"registration_id\":"+(String) action.getData()+"}}";
            registrationId = (String) action.getData();
            LogUtils.log("jpush："+data+ "registrationId:" + registrationId);

        }else if (TextUtils.equals(action.getType(),"result_app_type")){
            // Any value other than "nxt", null included, sets zsq.
            if (TextUtils.equals((String)action.getData(),"nxt")){
                appType = "nxt";
            }else {
                appType = "zsq";
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    /**
     * 给logo布局和body布局加入Y轴移动的动画效果
     *
     * @param y
     */
    public void showBottom(float y) {
        // Both layouts animate from the body's current translation to y over 300 ms; y of 0
        // returns them to rest.
        float current = bodyLayout.getTranslationY();
        ObjectAnimator go = ObjectAnimator.ofFloat(bodyLayout, "translationY", current, y);
        go.setDuration(300);
        go.start();
        ObjectAnimator go2 = ObjectAnimator.ofFloat(logoLayout, "translationY", current, y);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(go2);
        animatorSet.setDuration(300);
        animatorSet.start();

    }

    /**
     * describe 获取验证码
     */
    @Override
    public void showGetVertyCode(BaseCommonStringBean baseCommonStringBean) {

    }

    /**
     * describe 获取短信验证码
     */
    @Override
    public void showGetMessageCode(BaseCommonStringBean baseCommonStringBean) {

    }

    /**
     * describe 获取租户列表
     * 完成对手机号变动，及手机号进入初始化的判断逻辑
     */
    @Override
    public void showGetTenantList(TenantListRsp tenantListRsp) {


        // Closes the progress dialog that the phone watcher opened before the lookup.
        DialogHelper.stopProgressDlg();
        final List<TenantListRsp.TenantBean> data = tenantListRsp.getData();
        if (data != null) {
            this.tenantList = data;
            // The names are rebuilt in tenantList order, keeping picker positions aligned with
            // tenantList indexes.
            tenantNames.clear();
            for (TenantListRsp.TenantBean tenantBean : tenantList) {
                tenantNames.add(tenantBean.getName());
            }
            // Zero tenants clear the selection but leave companyEdit unchanged.
            if (data.size()==0){
                tenantName = "";
                tenantId = "";
            }else if (data.size()==1){//只有一个租户
                tenantName = data.get(0).getName();//租户名字
                tenantId = data.get(0).getTenantId();//租户id
                companyEdit.setText(tenantName);//编辑租户位主租户名字
            }else {
                // With several tenants, a number equal to the saved one prefers the tenant whose
                // name matches the saved tenant name; any other number gets the first tenant.
                if (phoneEdit.getText().toString().replace(" ", "").equals(tempUserName)){
                    tenantName = "";
                    tenantId = "";
                    // The loop does not break, so if several tenants share the saved name the last
                    // one wins.
                    for (TenantListRsp.TenantBean tenantBean : tenantList) {
                        if (TextUtils.equals(tenantBean.getName(),SharedPreferenceHelper.getTempFullName())){
                            tenantName = tenantBean.getName();//租户名字
                            tenantId = tenantBean.getTenantId();//租户id
                        }
                    }

                    // When the saved name matches no tenant, the first tenant is used. E.g.
                    // tenants [A, B] with saved name B pick B; with saved name C they pick A.
                    if (TextUtils.isEmpty(tenantName)){
                        tenantName = tenantList.get(0).getName();//租户名字
                        tenantId = tenantList.get(0).getTenantId();//租户id
                    }
                }else {
                    tenantName = tenantList.get(0).getName();//租户名字
                    tenantId = tenantList.get(0).getTenantId();//租户id
                }
                companyEdit.setText(tenantName);//编辑租户位主租户名字
            }
        } else {
            LogUtils.e("接口有问题，返回的集合为null" );
        }
    }

    /**
     * describe 登录
     */
    @Override
    public void showToLogin(LoginRsp loginRsp) {
        // A null response does nothing. A non-null errorMsg counts as failure and is only shown as
        // a toast.
        if(loginRsp!=null){
            if (loginRsp.getErrorMsg()!=null){
                ToastUtils.showCenterToast(loginRsp.getErrorMsg());

            }else {
                // Starts the home screen, then saves the session values below.
                ARouter.getInstance().build("/home/HomeNewActivity").navigation();

                // initData reads these next time, and showGetTenantList uses the saved tenant name
                // to preselect a tenant.
                SharedPreferenceHelper.setTempFullName(tenantName);//保存租户名称
                SharedPreferenceHelper.setTempUniqueCode(tenantId);//保存租户id
                SharedPreferenceHelper.setTempUserName(phoneEdit.getText().toString().replace(" ", ""));//保存手机号
                SharedPreferenceHelper.setPhoneType(phoneType);//区号名称
                SharedPreferenceHelper.setPhoneTypeCode(phoneTypeCode);//区号
                SharedPreferenceHelper.setLoginStatus(true);


                SharedPreferenceHelper.setUserOpenId(loginRsp.getUserOpenId());
                SharedPreferenceHelper.setOauth2UserId(loginRsp.getOauth2UserId());


                // Tokens and account id are written only when present, so a response without them
                // keeps the previously stored values.
                if (loginRsp.getAccess_token()!=null){
                    SharedPreferenceHelper.setAccessToken(loginRsp.getAccess_token());//保存AccessToken
                }
                if (loginRsp.getRefresh_token()!=null){
                    SharedPreferenceHelper.setRefreshToken(loginRsp.getRefresh_token());//保存RefreshToken
                }
                if (loginRsp.getUserAccountId()!=null){
                    SharedPreferenceHelper.setUserAccountId(loginRsp.getUserAccountId());
                }
            }
        }

    }

    /**
     * describe 修改密码
     */
    @Override
    public void showPutModifyPassword(BaseCommonStringBean baseCommonStringBean) {

    }

    @Override
    public Context getContext() {
        return null;
    }


    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {

    }

    @Override
    public void onSoftKeyboardClosed() {
        // Returns the logo and body layouts to their resting position.
        showBottom(0);
    }
    /**
     * Receives the open state and measured keyboard height each time the layout listener sees that
     * state flip.
     */
    public interface OnSoftKeyboardStateChangedListener {
        void OnSoftKeyboardStateChanged(boolean keyboardOpen, int keyHeight);
    }

    /**
     * 添加键盘弹出监听
     */
    public void addSoftKeyboardChangedListener(OnSoftKeyboardStateChangedListener listener) {
        // Null is ignored. The list allows duplicates, so a listener added twice is notified
        // twice, and remove takes out one occurrence.
        if(listener!=null) {
            keyboardListeners.add(listener);
        }
    }

    /**
     * 移除键盘弹出监听
     */
    public void removeSoftKeyboardChangedListener(OnSoftKeyboardStateChangedListener listener) {
        if(listener!=null) {
            keyboardListeners.remove(listener);
        }
    }

    /**
     * 初始化监听
     */
    public void initKeyboardWatcher() {
        // Starts with the keyboard treated as closed, so the first measurement above the threshold
        // is reported as an open event.
        keyboardOpen = false;
        keyboardListeners = new ArrayList<OnSoftKeyboardStateChangedListener>();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // The keyboard height is the screen height minus the visible frame height. E.g. a
                // screen of 2340 with a visible frame of 1500 gives 840, which exceeds 2340/3 =
                // 780, so the keyboard is open.
                int keyboardHeight = screenHeight- (rect.bottom-rect.top);
                int normal = screenHeight/3;
                boolean nowStatue = keyboardHeight>normal?true:false;
                //键盘状态变化
                if((keyboardOpen&&!nowStatue)||(!keyboardOpen&&nowStatue)){
                    keyboardOpen = nowStatue;
                    // Walks the list by index while calling each listener with the current state
                    // and height.
                    for(int i=0;i<keyboardListeners.size();i++){
                        keyboardListeners.get(i).OnSoftKeyboardStateChanged(keyboardOpen,keyboardHeight);
                    }
                }

            }
        };
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
    /**
     * init listeners
     */
    public final void initListeners() {
        //手机号输入框
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A non-empty result is read as "text,cursor": the first part replaces the field
                // and the second part becomes the cursor position. Setting the text re-enters this
                // watcher with the new value.
                String gsh = mPresenter.checkEnable(phoneType, s.toString(), start, before);//格式化输入的手机号
                if (!gsh.equals("")) {
                    phoneEdit.setText(gsh.split(",")[0]);
                    phoneEdit.setSelection(Integer.parseInt(gsh.split(",")[1]));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The number with display spaces removed, as sent to the tenant lookup.
                String mString = phoneEdit.getText().toString().replace(" ", "");
                if (TextUtils.equals("中国", phoneType)) {

                    // A length of 13 is the full formatted form: 11 digits plus 2 spaces, the same
                    // limit set by updateAscription.
                    if (phoneEdit.getText().toString().length() == 13) {
                        //手机号输入完整(11位)
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
                        //获取租户列表
                        DialogHelper.showProgressDlg(LoginActivity.this, "请稍等...");
                        // Hides the keyboard and shows a progress dialog; showGetTenantList or
                        // showError closes it again.
                        getTenantList(mString);

                    } else if (phoneEdit.getText().toString().length() != 13) {
                        //手机号不完整，清空公司名称
                        tenantNames.clear();
                        // A shorter number clears the picker names and the company field, while
                        // tenantList and tenantId keep their previous values.
                        companyEdit.setText("");
                    }
                } else if (TextUtils.equals("香港(中国)", phoneType) || TextUtils.equals("澳门(中国)", phoneType)){

                    // A length of 9 is 8 digits plus 1 space.
                    if (phoneEdit.getText().toString().length() == 9) {
                        //手机号输入完整
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
                        DialogHelper.showProgressDlg(LoginActivity.this, "请稍等...");
                        getTenantList(mString);

                    } else if (phoneEdit.getText().toString().length() != 9) {
                        //手机号不完整，清空公司名称
                        tenantNames.clear();
                        companyEdit.setText("");
                    }

                } else if (TextUtils.equals("台湾(中国)", phoneType)){

                    // A length of 12 is 10 digits plus 2 spaces.
                    if (phoneEdit.getText().toString().length() == 12) {
                        //手机号输入完整
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
                        DialogHelper.showProgressDlg(LoginActivity.this, "请稍等...");
                        getTenantList(mString);
                    } else if (phoneEdit.getText().toString().length() != 12) {
                        //手机号不完整，清空公司名称
                        tenantNames.clear();
                        companyEdit.setText("");
                    }
                }

                //同时有手机号和密码，登录按钮可以点
                if (phoneEdit.getText().toString().length() > 0 && passwordEdit.getText().toString().length() > 0) {
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setEnabled(false);
                }
            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The show and clear icons appear only while the password field has text.
                if (passwordEdit.getText().toString().length() > 0) {//密码框有数据时
                    passwordShowIcon.setVisibility(View.VISIBLE);
                    cleanPasswordIcon.setVisibility(View.VISIBLE);
                } else {
                    passwordShowIcon.setVisibility(View.INVISIBLE);
                    cleanPasswordIcon.setVisibility(View.INVISIBLE);
                }
                if (phoneEdit.getText().toString().length() > 0 && passwordEdit.getText().toString().length() > 0) {
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setEnabled(false);
                }
            }
        });
        //添加点击事件
        ascriptionText.setOnClickListener(this);
        cleanPasswordIcon.setOnClickListener(this);
        passwordShowIcon.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        cutoverText.setOnClickListener(this);

        // The two agreement texts open the web page with ids 1 and 2.
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("id", 1);
                startActivity(intent);

            }
        });
        agreementText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("id", 2);
                startActivity(intent);

            }
        });
    }

    /**
     * 更新手机号归属地及输入长度限制
     * @param name
     * @param code
     */
    public final void updateAscription(String name, String code) {
        // Clearing here fires the phone watcher under the old region. The clear at the end fires
        // it again under the new region, which empties the tenant names and company field.
        phoneEdit.setText("");
        passwordEdit.setText("");
        phoneType = name;
        phoneTypeCode = code;
        ascriptionText.setText(name + " " + code + " ＞");   //手机号归属地
        // Limits include the display spaces: 13 for an 11-digit number, 9 for 8 digits and 12 for
        // 10 digits. A name outside these four keeps whatever filter was set before.
        if (TextUtils.equals("中国",name)){
            phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        }
        else if (TextUtils.equals("香港(中国)",name)){
            phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        }
        else if (TextUtils.equals("澳门(中国)",name)){
            phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        }
        else if (TextUtils.equals("台湾(中国)",name)){
            phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        }
        phoneEdit.setText("");
    }

    @Override
    public void showError(ApiException e) {
        // Closes any progress dialog left open by a tenant lookup, so a failed request does not
        // leave it spinning.
        DialogHelper.stopProgressDlg();

    }


}
