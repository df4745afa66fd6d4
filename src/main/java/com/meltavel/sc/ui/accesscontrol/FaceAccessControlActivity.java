/*
 * Drives one face access-control device, identified by a 13-character number that is typed or
 * scanned, through binding, unbinding and a test door opening. At startup the park list and the
 * device-type list load in parallel, and loadLatch lets a background thread close the progress
 * dialog once both callbacks (or errors) have arrived. Once a complete number loses focus, the
 * device detail is loaded, and its response switches the form into one of three modes, which are
 * kept only as the submit button's label: bind (password shown), unbind, or verify open. EventBus
 * actions bring back scan results, the chosen project and the chosen address. The fields areaId,
 * regionId, parkList and deviceTypes hold that state between these callbacks.
 */
package com.meltavel.sc.ui.accesscontrol;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.R;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ThreadExecutorsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceDeviceBindRsp;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceDeviceDetailBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceDeviceTypeBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceLocalReginBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.mvp.constract.AppContract;
import com.meltavel.sc.mvp.model.FaceAccessControlModelImpl;
import com.meltavel.sc.mvp.presenter.FaceAccessControlPresenterImpl;
import com.meltavel.sc.ui.travelrecord.FaceSelectAreaActivity;
import com.meltavel.sc.widget.dialog.ShowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.Subscribe;

/**
 * 人脸门禁
 */
@BindEventBus
@Route(path = "/app/FaceAccessControlActivity")
public class FaceAccessControlActivity extends MvpBaseActivity<FaceAccessControlPresenterImpl,FaceAccessControlModelImpl> implements AppContract.FaceAccessControlView,View.OnClickListener {

    public View contentView;
    public EditText numberInput;
    public ImageView scanImage;
    public EditText passwordInput;
    public ConstraintLayout villageItem;//项目
    public ConstraintLayout typeItem;//类别
    public ConstraintLayout addressItem;//地址
    public TextView addressValue;//地址
    public TextView villageValue;//项目
    public TextView typeValue;//类别
    public Button submitButton;
    public View passwordItem;
    /**
     * These arrows are hidden whenever the matching item is locked, so that a bound device shows
     * no way into its choosers.
     */
    public View typeEnterIcon,addressEnterIcon,villageEnterIcon;
    public TextView promptText;//无权限提示
    /**
     * Stays null until showGetDeviceTypeList receives a non-empty list; onClick refuses to open
     * the type chooser while it is null or empty.
     */
    public List<TestBean> deviceTypes;
    /**
     * Set as a side effect of isShouldHideInput whenever the focused view is an EditText, and read
     * by dispatchTouchEvent to drop that focus.
     */
    public EditText focusedEditText;
    /**
     * Rebuilt by showGetFaceParkList and handed to the project chooser as a parcelable list, so it
     * must stay an ArrayList.
     */
    public List<BaseTempBean> parkList=new ArrayList<>();//项目列表
    /**
     * An empty string means no project is chosen, and the address chooser refuses to open then; it
     * is filled from the device detail or from a project event.
     */
    public String areaId="";
    /**
     * Starts at 0, and the resets set it to -1 to mean no address; the address event compares
     * against it to decide whether anything changed.
     */
    public int regionId;
    /**
     * Created with a count of 2 in initData and counted down once per startup list, either by its
     * success callback or by showError.
     */
    public CountDownLatch loadLatch;
    /**
     * Passed to the scanner as "className".
     */
    public String simpleName = FaceAccessControlActivity.class.getSimpleName();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press-down can dismiss the keyboard; moves and lifts skip the focus check.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if ((isShouldHideInput(getCurrentFocus(), ev))){
                if (getSystemService(Context.INPUT_METHOD_SERVICE)!=null){
                    ToolsUtils.hideSoftKeyBoard(this);
                    if (focusedEditText != null) {
                        focusedEditText.clearFocus();
                        // Consuming the press means the view under the finger never sees this
                        // touch, so the first tap outside a focused field only closes the
                        // keyboard.
                        return  true;
                    }
                }

            }
            return super.dispatchTouchEvent(ev);
        }
        //必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return  onTouchEvent(ev);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_access_control;
    }
    /**
     * Binds every view field and listener; it must run before initData and before any presenter
     * callback, because those dereference these fields without null checks.
     */
    public final void init() {
        FraToolBar toolBar = findViewById(R.id.toolbar);
        scanImage = findViewById(R.id.img_scan);//扫码图标
        numberInput = findViewById(R.id.et_number);//设备编号
        typeItem = findViewById(R.id.item_type);//类别
        typeValue = findViewById(R.id.tv_type_value);//类别
        villageItem = findViewById(R.id.item_village);//项目
        villageValue = findViewById(R.id.tv_village_value);//小区
        addressItem = findViewById(R.id.item_address);//地址
        addressValue = findViewById(R.id.tv_address_value);//地址
        passwordInput = findViewById(R.id.et_password);//密码
        promptText = findViewById(R.id.tv_prompt);//无权限提示
        submitButton = findViewById(R.id.submit_button);//按钮提交

        passwordItem = findViewById(R.id.item_password);//密码模块
        typeEnterIcon = findViewById(R.id.img_type_enter);//类别入口
        addressEnterIcon = findViewById(R.id.img_address_enter);//地址入口
        villageEnterIcon = findViewById(R.id.img_village_enter);//项目入口
        contentView = findViewById(R.id.content);

        scanImage.setOnClickListener(this);
        typeItem.setOnClickListener(this);
        villageItem.setOnClickListener(this);
        addressItem.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        toolBar.setTitle("人脸门禁实施");
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires when the character at index 12, the 13th, is deleted or replaced. For
                // example, a backspace on a full 13-character number gives start 12, before 1 and
                // count 0. The loaded detail no longer matches the number, so the form is cleared.
                if (start==12&&before==1){
                    resetForm();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-checks the button after every edit, including edits made by setText in the
                // other methods.
                updateSubmitButton();
            }
        });

        numberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String number = numberInput.getText().toString().trim();
                if(TextUtils.isEmpty(number))
                    return;
                // The detail loads only when the field loses focus holding exactly 13 trimmed
                // characters; a 12- or 14-character number never triggers a request.
                if(!hasFocus&&number.length()==13){//离开焦点
                    loadDeviceDetail(number);
                }
            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                contentView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = contentView.getRootView().getHeight();
                // The keyboard height is the root height minus the bottom of the visible frame.
                // With a root of 2000 px and a visible bottom of 1950, it comes to 50.
                int keyboardHeight = screenHeight - rect.bottom;
                // At 200 px or less the keyboard is taken as closed, and the focused field is
                // cleared. For the number field, losing focus fires its focus listener, so closing
                // the keyboard alone can start loadDeviceDetail.
                if (keyboardHeight<=200){
                    View view = FaceAccessControlActivity.this.getCurrentFocus();
                    if (view != null && view instanceof EditText) {
                        view.clearFocus();
                    }
                }

            }
        });
    }

    public final void initData() {
        // The count of 2 must equal the number of startup requests made below; adding a request
        // without raising it would close the dialog early.
        loadLatch = new CountDownLatch(2);
        DialogHelper.showProgressPayDil(this,"正在加载,请稍后...");
        mPresenter.getFaceParkList();
        mPresenter.getDeviceTypeList();

        // Waiting happens on an executor thread so the UI thread never blocks; the thread returns
        // as soon as both callbacks have counted down.
        ThreadExecutorsUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    loadLatch.await();

                } catch (InterruptedException e) {
                    // An interrupt still falls through to close the dialog.
                    e.printStackTrace();
                }
                DialogHelper.stopProgressMD();
            }
        });
    }

    /**
     * 加载人脸设备详情
     */
    public final void loadDeviceDetail(String number) {
        // The dialog opened here is closed by showGetFaceDeviceDetail, or by showError once the
        // startup latch has reached zero.
        DialogHelper.showProgressPayDil(this,"正在加载,请稍后...");
        mPresenter.getFaceDeviceDetail(number);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters, because initData's callbacks write into views that init looks up.
        init();
        initData();
    }
    /**
     * @return 触摸点是否在当前获得焦点的输入框之外
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        // Returns false for a null or non-EditText focus, so only a focused text field can hide
        // the keyboard.
        if(view != null && view instanceof EditText){
            focusedEditText = (EditText) view;
            //获取输入框当前的location位置
            int[] leftTop = {0,0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside. For a field
            // at left 40 and top 300, 600 wide and 120 high, a touch at y = 450 is outside and
            // returns true.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }

        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_scan:
                // The scanner is opened by route with this class's simple name; onEvent handles a
                // "scan_number_result" action by filling in the number and loading its detail.
                ARouter.getInstance().build("/inspection/InspectionQRActivity")
                        .withString("className", simpleName)
                        .navigation();
                break;
            case R.id.item_address:
                // The address chooser is given areaId, so a project has to be chosen first.
                if (TextUtils.isEmpty(areaId)){
                    showToast("请选择项目");
                    return;
                }
                Intent intent = new Intent(FaceAccessControlActivity.this,FaceSelectAreaActivity.class);
                intent.putExtra("areaId",areaId);
                startActivity(intent);
                break;
            case R.id.item_type:
                if(deviceTypes==null||deviceTypes.size()==0){
                    showToast("未获取到类别，请刷新页面");
                    return;
                }
                ShowAlertDialog.showBottomDialog(FaceAccessControlActivity.this, deviceTypes, new ShowAlertDialog.CallBackInterface() {
                    @Override
                    public void execute(int position) {
                        // Only the label is kept; at bind time the type code is found again by
                        // matching this label against deviceTypes.
                        typeValue.setText(deviceTypes.get(position).getContent());
                        updateSubmitButton();
                    }
                });
                break;
            case R.id.item_village:
                // The cast relies on parkList having been created as an ArrayList; the chosen
                // project comes back as a "workorder_search_choosearea" action.
                ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity").withParcelableArrayList("AREALIST", (ArrayList<? extends Parcelable>) parkList).navigation();
                break;
            case R.id.submit_button:
                // The mode is read from the button label, which showGetFaceDeviceDetail,
                // showGetFaceDeviceBinding, showGetFaceDeviceUnbinding and resetForm set.
                if(submitButton.getText().equals("绑定门禁")){//绑定
                    // Only passwords shorter than six trimmed characters are rejected; longer ones
                    // pass.
                    if(passwordInput.getText().toString().trim().length()<6){
                        showToast("请输入6位设备密码");
                        return;
                    }
                    DialogHelper.showProgressPayDil(this,"正在加载,请稍后...");
                    FaceDeviceBindRsp faceDeviceBindRsp = new FaceDeviceBindRsp();
                    faceDeviceBindRsp.setAreaId(areaId);
                    faceDeviceBindRsp.setDeviceUuid(numberInput.getText().toString().trim());
                    faceDeviceBindRsp.setPassword(passwordInput.getText().toString().trim());
                    faceDeviceBindRsp.setRegionId(regionId);
                    HashMap<String,String> params = new HashMap<>();
                    params.put("deviceUuid",numberInput.getText().toString().trim());
                    params.put("areaId",areaId);
                    params.put("password",passwordInput.getText().toString().trim());
                    // The type code is chosen by matching the label against every entry. If two
                    // entries share a name, the later one wins, and if none matches, the bean gets
                    // no type code.
                    for(TestBean testBean :deviceTypes){
                        if(testBean.getContent().equals(typeValue.getText())){
                            params.put("deviceTypeCode",testBean.getId());
                            faceDeviceBindRsp.setDeviceTypeCode(testBean.getId());
                        }

                    }
                    mPresenter.getFaceDeviceBinding(faceDeviceBindRsp);

                }else if(submitButton.getText().equals("解除绑定")){//解绑
                    // Unbinding runs only from the dialog's confirm callback; cancelling leaves
                    // the state as it is.
                    ShowAlertDialog.showCommenDialog(FaceAccessControlActivity.this, "提示", "确定解绑？", "<font color= \"#ED5B53\">注意：</font><font color= \"#333333\">请谨慎操作，解绑后，将清除原设备数据。</font>", "取消", "确认", true, new ShowAlertDialog.CallInterface() {
                        @Override
                        public void execute() {
                            DialogHelper.showProgressPayDil(FaceAccessControlActivity.this,"正在加载,请稍后...");
                            HashMap<String,String> unBindingParams = new HashMap<>();
                            unBindingParams.put("areaId",areaId);
                            unBindingParams.put("deviceUuid",numberInput.getText().toString().trim());
                            mPresenter.getFaceDeviceUnbinding(unBindingParams);
                        }
                    });
                }else {//验证开门
                    // Any label other than the two above, "验证开门" among them, is sent as an open
                    // request.
                    DialogHelper.showProgressPayDil(this,"正在加载,请稍后...");
                    HashMap<String,String> params = new HashMap<>();
                    params.put("areaId",areaId);
                    mPresenter.getFaceDeviceOpen(numberInput.getText().toString().trim(),params);
                }
                break;
        }

    }
    @Subscribe
    public void onEvent(Action action) {

        // Action types that are not listed here are ignored.
        switch (action.getType()) {
            case "scan_number_result"://扫码编号结果
                String number = (String) action.getData();
                numberInput.setText(number);
                loadDeviceDetail(number);
                break;
            case "workorder_search_choosearea"://选择项目
                BaseTempBean baseTempBean = (BaseTempBean) action.getData();
                // Only a different project clears the address, region and password, since the
                // address belongs to the project; choosing the same project again keeps them.
                if(baseTempBean!=null&&!areaId.equals(baseTempBean.getId())){
                    villageValue.setText(baseTempBean.getName());
                    areaId = baseTempBean.getId()+"";
                    addressValue.setText("");
                    regionId = -1;
                    passwordInput.setText("");
                }
                break;
            case "face_select_address_result"://选择地址
                FaceLocalReginBean.ChildBean childBean = (FaceLocalReginBean.ChildBean) action.getData();
                // The password is cleared only when the region id actually changes.
                if(regionId!=childBean.getId()){
                    addressValue.setText(childBean.getName());
                    regionId = childBean.getId();
                    passwordInput.setText("");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the button after returning from the scanner or the chooser screens, whose
        // events may have changed the fields.
        updateSubmitButton();
    }

    @Override
    public void showError(ApiException e) {
        showToast(e.errorInfo.error);
        // While startup is still pending, an error stands in for one of the two list callbacks so
        // that the waiting thread can finish; after that, an error closes the dialog directly.
        if(loadLatch.getCount()>0){
            loadLatch.countDown();
        }else {
            DialogHelper.stopProgressMD();
        }

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showGetFaceDeviceBinding(BaseCommonBean faceDeviceBindingRsp) {
        DialogHelper.stopProgressMD();
        // A successful bind moves the form to verify-open mode and locks the number, the scan icon
        // and all three choosers.
        if(faceDeviceBindingRsp.isSuccess()){
            showToast("绑定成功");
            passwordItem.setVisibility(View.GONE);
            submitButton.setText("验证开门");
            villageItem.setEnabled(false);
            typeItem.setEnabled(false);
            addressItem.setEnabled(false);
            numberInput.setEnabled(false);
            scanImage.setEnabled(false);
            addressEnterIcon.setVisibility(View.GONE);
            typeEnterIcon.setVisibility(View.GONE);
            villageEnterIcon.setVisibility(View.GONE);
        }else {
            showToast(faceDeviceBindingRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetFaceDeviceDetail(FaceDeviceDetailBean faceDeviceDetailBean) {
        DialogHelper.stopProgressMD();
        // The code "FC0001" hides the whole form and shows the prompt, returning before
        // updateSubmitButton, which matters little because the button is hidden.
        if(faceDeviceDetailBean.getCode().equals("FC0001")){//没有权限
            passwordItem.setVisibility(View.GONE);
            addressItem.setVisibility(View.GONE);
            typeItem.setVisibility(View.GONE);
            villageItem.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            promptText.setVisibility(View.VISIBLE);
            return;
        }
        // These restore the items a previous "FC0001" response may have hidden or a bound device
        // may have locked.
        addressItem.setVisibility(View.VISIBLE);
        typeItem.setVisibility(View.VISIBLE);
        villageItem.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        promptText.setVisibility(View.GONE);
        villageItem.setEnabled(true);
        typeItem.setEnabled(true);
        addressItem.setEnabled(true);
        addressEnterIcon.setVisibility(View.VISIBLE);
        typeEnterIcon.setVisibility(View.VISIBLE);
        villageEnterIcon.setVisibility(View.VISIBLE);
        if(faceDeviceDetailBean.isSuccess()){
            FaceDeviceDetailBean.Data data = faceDeviceDetailBean.getData();
            // A successful response with no data is treated as a new device: blank form, bind
            // mode.
            if(data==null){
                resetForm();
                updateSubmitButton();
                return;
            }
            // A device counts as bound only when isBind is true and its area id is positive; an
            // area id of 0 is handled as unbound.
            if(data.isBind()&&data.getAreaId()>0){//是否绑定了项目
                passwordItem.setVisibility(View.GONE);
                villageItem.setEnabled(false);
                typeItem.setEnabled(false);
                addressItem.setEnabled(false);
                addressEnterIcon.setVisibility(View.GONE);
                typeEnterIcon.setVisibility(View.GONE);
                villageEnterIcon.setVisibility(View.GONE);
                submitButton.setText("解除绑定");
            }else {//未绑定项目
                passwordInput.setText("");
                passwordItem.setVisibility(View.VISIBLE);
                submitButton.setText("绑定门禁");
            }
            // areaId becomes the decimal text of the area id for bound and unbound devices alike,
            // so 25 gives "25".
            areaId =data.getAreaId()+"";
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(typeValue,data.getDeviceName());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(villageValue,data.getAreaName());
            if(data.isBind()&&data.getAreaId()>0){
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(addressValue,data.getRegionName());
            }else {
                // The region id is not known here, so an unbound device needs the address picked again.
                addressValue.setText("");
                regionId = -1;
            }
        }else {
            showToast(faceDeviceDetailBean.getErrorMsg());
        }
        updateSubmitButton();
    }
    /**
     * 设置提交按钮可用不可用
     */
    public final void updateSubmitButton(){
        // In bind mode the password must be filled in as well; the other modes need only the
        // number, project, address and type.
        if(passwordItem.getVisibility()==View.VISIBLE ) {//此时为绑定（密码框出现为绑定）
                // The length test uses the untrimmed text, unlike the focus listener, so a number
                // with spaces around it can fail here.
                if(!TextUtils.isEmpty(numberInput.getText())&&numberInput.getText().length()==13&&!TextUtils.isEmpty(addressValue.getText())&&
                        !TextUtils.isEmpty(villageValue.getText())&&!TextUtils.isEmpty(typeValue.getText())&&!TextUtils.isEmpty(passwordInput.getText())){
                    submitButton.setEnabled(true);
                    // mutate() keeps the alpha change on this button's own drawable; 255 is opaque
                    // and 100 is the dimmed disabled look.
                    submitButton.getBackground().mutate().setAlpha(255);
                }else{
                    submitButton.setEnabled(false);
                    submitButton.getBackground().mutate().setAlpha(100);
                }

        }else {//此时为绑定之后或者解绑
            if(!TextUtils.isEmpty(numberInput.getText())&&numberInput.getText().length()==13&&!TextUtils.isEmpty(addressValue.getText())&&
                    !TextUtils.isEmpty(villageValue.getText())&&!TextUtils.isEmpty(typeValue.getText())){
                submitButton.setEnabled(true);
                submitButton.getBackground().mutate().setAlpha(255);
            }else{
                submitButton.setEnabled(false);
                submitButton.getBackground().mutate().setAlpha(100);
            }
        }
    }

    @Override
    public void showGetFaceDeviceOpen(BaseCommonBean baseCommonBean) {
        DialogHelper.stopProgressMD();
        if(baseCommonBean.isSuccess()){
            showToast("开门成功");
            // Clearing the number starts at index 0, so the watcher's reset rule does not fire;
            // resetForm is called explicitly instead.
            numberInput.setText("");

            resetForm();
            updateSubmitButton();
        }else {
            showToast(baseCommonBean.getErrorMsg());
        }
    }

    @Override
    public void showGetFaceDeviceUnbinding(BaseCommonBean baseCommonBean) {
        // A successful unbind keeps the number and type but clears the project, address and
        // password, returning to bind mode so the device can be bound again.
        DialogHelper.stopProgressMD();
        if(baseCommonBean.isSuccess()){
            showToast("解绑成功");
            villageValue.setText("");
            addressValue.setText("");
            passwordInput.setText("");
            areaId = "";
            villageItem.setEnabled(true);
            typeItem.setEnabled(true);
            addressItem.setEnabled(true);
            addressEnterIcon.setVisibility(View.VISIBLE);
            typeEnterIcon.setVisibility(View.VISIBLE);
            villageEnterIcon.setVisibility(View.VISIBLE);
            submitButton.setText("绑定门禁");
            passwordItem.setVisibility(View.VISIBLE);
            updateSubmitButton();


        }else {
            showToast(baseCommonBean.getErrorMsg());
        }
    }

    @Override
    public void showGetFaceParkList(GroupTenantListRsp rsp) {
        // The latch is counted down before the result is checked, so a failed response also
        // releases the startup dialog.
        loadLatch.countDown();
        if (rsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(rsp.getData())) {
                // The list is replaced only when data is non-empty; an empty response keeps
                // whatever was loaded before.
                parkList.clear();
                for(int i = 0;i < rsp.getData().size();i++){
                    BaseTempBean tmp = new BaseTempBean();
                    // The project id comes from getTraceId, and it is what a project event later
                    // stores in areaId.
                    tmp.setId(rsp.getData().get(i).getTraceId()+"");
                    tmp.setName(rsp.getData().get(i).getName()+"");
                    parkList.add(tmp);
                }
            }
        } else {
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showGetDeviceTypeList(FaceDeviceTypeBean faceDeviceTypeBean) {
        // Counted down first for the same reason as the park list.
        loadLatch.countDown();
        if (faceDeviceTypeBean.isSuccess()) {
            if (!ArrayUtil.isEmpty(faceDeviceTypeBean.getData())) {
                List<FaceDeviceTypeBean.Data> data = faceDeviceTypeBean.getData();
                // A new list replaces the old one only on non-empty data; otherwise deviceTypes
                // keeps its previous value, which is null before the first success.
                deviceTypes = new ArrayList<>();
                for(FaceDeviceTypeBean.Data data1: data){
                    TestBean testBean = new TestBean();
                    testBean.setContent(data1.getName());
                    testBean.setId(data1.getCode()+"");
                    deviceTypes.add(testBean);
                }

            }
        } else {
            showToast(faceDeviceTypeBean.getErrorMsg());
        }
    }
    /**
     * 重置表单
     */
    public final void resetForm(){
        // Leaves the number text alone, so the number watcher can call this without recursion. It
        // does not refresh the button; callers, or the watcher's afterTextChanged, do that.
        addressValue.setText("");
        villageValue.setText("");
        typeValue.setText("");
        passwordInput.setText("");
        addressItem.setVisibility(View.VISIBLE);
        typeItem.setVisibility(View.VISIBLE);
        villageItem.setVisibility(View.VISIBLE);
        passwordItem.setVisibility(View.VISIBLE);
        addressEnterIcon.setVisibility(View.VISIBLE);
        typeEnterIcon.setVisibility(View.VISIBLE);
        villageEnterIcon.setVisibility(View.VISIBLE);
        promptText.setVisibility(View.GONE);
        submitButton.setText("绑定门禁");
        numberInput.setEnabled(true);
        scanImage.setEnabled(true);
        villageItem.setEnabled(true);
        typeItem.setEnabled(true);
        addressItem.setEnabled(true);
        areaId = "";
        regionId = -1;

    }
}
