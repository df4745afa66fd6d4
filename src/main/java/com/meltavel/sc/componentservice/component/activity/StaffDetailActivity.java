/*
 * Shows one staff member's profile, looked up through the SDK's common service by the "appKey" and
 * "uniqueId" extras. initView reads the extras, finds the views and then starts the lookup; a
 * missing uniqueId instead shows a toast, logs an error and closes the screen. The JSON answer is
 * parsed into a UserDetailsBean and bound into the name, avatar, enterprise name, phone, gender
 * icon and department list. The call button dials whatever phone number ended up on screen.
 */
package com.meltavel.sc.componentservice.component.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;
import com.meltavel.smart_sdk.utils.FraCommUtil;

public class StaffDetailActivity extends MvpBaseActivity implements View.OnClickListener {

    public FraToolBar toolBar;

    public String appKey;
    public String uniqueId;
    public String title;

    /**
     * Set to 1 when a uniqueId was passed and -1 otherwise; initViewData switches on it, and no
     * other value is assigned here.
     */
    public int queryMode;

    public TextView nameTextView;
    public TextView titleNameTextView;
    public TextView deptNameTextView;
    public TextView phoneTextView;
    public ImageView avatarImageView;
    public ImageView genderImageView;
    public Button detailsButton;
    public RecyclerView departmentRecyclerView;
    public BaseRecyclerAdapter<AreaBasicsBean.UserDetailsBean.DepartmentsBean> departmentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_staff_detail;
    }

    public final void initData() {
        appKey = getIntent().getStringExtra("appKey");
        uniqueId = getIntent().getStringExtra("uniqueId");
        title = getIntent().getStringExtra("title");

        if (!TextUtils.isEmpty(uniqueId)){
            queryMode = 1;
        } else {
            queryMode = -1;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initData();

        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolBar = findViewById(R.id.toolbar);
        // Falls back to a fixed staff-detail title when no "title" extra is given.
        toolBar.getTitleTextView().setText(TextUtils.isEmpty(title) ? "员工详情" : title);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setRightTextViewVisible(false);
        nameTextView = findViewById(R.id.tv_staff_name);
        deptNameTextView = findViewById(R.id.tv_staff_dar_name);
        avatarImageView = findViewById(R.id.iv_staff_avatar);
        genderImageView = findViewById(R.id.iv_staff_gender);
        titleNameTextView = findViewById(R.id.tv_staff_name1);
        phoneTextView = findViewById(R.id.tv_staff_phone);
        detailsButton = findViewById(R.id.btn_staff_details);
        departmentRecyclerView = findViewById(R.id.rv_department_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        departmentRecyclerView.setLayoutManager(layoutManager);

        detailsButton.setOnClickListener(this);

        // Runs last, so the lookup starts only after every view it will fill has been found.
        initViewData();
    }

    public final void initViewData() {
        switch (queryMode){
            case 1:
                loadUserDetails(appKey,uniqueId);
                break;
            case -1:
                ToastUtils.showCenterToast("查询条件异常");
                LogUtils.e("缺少uniqueId或者openId");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The number is read back from the phone view and trimmed. Before the lookup binds, or
        // when the user has no number, the view is empty and only a toast is shown.
        if (v.getId() == R.id.btn_staff_details) {
            if (TextUtils.isEmpty(phoneTextView.getText().toString().trim())){
                ToastUtils.showCenterToast("该用户暂无电话号码");
            } else {
                FraCommUtil.callPhone(this,phoneTextView.getText().toString().trim());
            }
        }
    }

    /**
     * 获取员工信息
     */
    public final void loadUserDetails(String appKey, String user){
        // Shows a progress dialog that each of the three callback outcomes closes.
        DialogHelper.showProgressMD(this, "请稍后...");
        SmartSdk.getInstance().getCommonService().getUserByUniqueId(appKey, user, new ServiceCallback() {
            @Override
            public void onSuccess(String data) {
                DialogHelper.stopProgressMD();
                AreaBasicsBean.UserDetailsBean userDetailsBean = JSON.parseObject(data, AreaBasicsBean.UserDetailsBean.class);
                // A screen closed before the answer arrives has nothing left to bind into.
                if (!isDestroyed()) {
                    bindUserInfo(userDetailsBean);
                }
            }

            @Override
            public void onError(ApiException e) {
                DialogHelper.stopProgressMD();
                ToastUtils.showCenterToast("用户信息获取失败");
            }

            // The invalid outcome only closes the dialog and shows no message.
            @Override
            public void onInvalid() {
                DialogHelper.stopProgressMD();
            }
        });
    }

    /**
     * 绑定员工数据
     */
    public final void bindUserInfo(AreaBasicsBean.UserDetailsBean userDetailsBean) {
        nameTextView.setText(userDetailsBean.getName());
        titleNameTextView.setText(userDetailsBean.getName());
        String avatarPath = "";
        if (TextUtils.isEmpty(userDetailsBean.getAvatar()) || userDetailsBean.getAvatar().startsWith("http://") || userDetailsBean.getAvatar().startsWith("https://")) {
            avatarPath = userDetailsBean.getAvatar();
        } else {
            avatarPath = "https:" + userDetailsBean.getAvatar();
        }
        Glide.with(this).load(avatarPath)
                .centerCrop()
                .placeholder(R.drawable.login_photo_user)
                .error(R.drawable.login_photo_user)
                .transform(new GlideCircleTransform(this))
                .into(avatarImageView);
        deptNameTextView.setText(userDetailsBean.getEnterprise().getFullName());
        phoneTextView.setText(userDetailsBean.getPhone_number());
        // With no gender the icon is hidden but keeps its space, since INVISIBLE is used rather
        // than GONE. Exactly "Male" shows the boy icon, and any other non-empty value shows the
        // girl icon.
        if (TextUtils.isEmpty(userDetailsBean.getGender())) {
            genderImageView.setVisibility(View.INVISIBLE);
        } else {
            if (TextUtils.equals("Male", userDetailsBean.getGender())) {
                genderImageView.setVisibility(View.VISIBLE);
                genderImageView.setImageResource(R.mipmap.common_icon_boy);
            } else {
                genderImageView.setVisibility(View.VISIBLE);
                genderImageView.setImageResource(R.mipmap.common_icon_girl);
            }
        }

        // A new adapter is built on every bind over the bean's department list, each row showing
        // only the department name.
        departmentAdapter = new BaseRecyclerAdapter<AreaBasicsBean.UserDetailsBean.DepartmentsBean>(this, userDetailsBean.getDepartments()) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.common_item_department_name;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, AreaBasicsBean.UserDetailsBean.DepartmentsBean item) {
                holder.getTextView(R.id.tv_department_name).setText(item.getName());
            }
        };
        departmentRecyclerView.setAdapter(departmentAdapter);
    }

}
