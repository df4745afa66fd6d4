/*
 * Shows one household member's detail screen: on creation it finds the views, wires three edit
 * buttons and asks the presenter for the record named by the "id" intent extra. A successful
 * reply, or an edited record returned from any of the three edit screens, is stored in
 * householdInfo and drawn by bindHouseholdInfo. bindHouseholdInfo turns identity and
 * political-status codes into Chinese labels, puts placeholder text in for blank fields and fills
 * the tag flow layout. householdInfo is the shared state: each edit screen receives it, so an edit
 * opened before the first load finishes gets null.
 */
package com.meltavel.sc.workorder.activity.household;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AppHomeDataRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdLabelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.HouseholdCensusModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.HouseholdCensusPresenterImpl;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this ARouter path so other modules can open the screen by path string rather
 * than by class reference.
 */
@Route(path = "/workorder/OwnerDetailActivity")
public class OwnerDetailActivity extends MvpBaseActivity<HouseholdCensusPresenterImpl, HouseholdCensusModelImpl> implements View.OnClickListener, WorkorderContract.HouseholdCensusView {

    public TextView tvPolitics;
    public TextView tvDate;
    public TextView tvCard;
    public TextView tvCountry;
    public TextView tvNativePlace;
    public TextView tvCompanyName;
    public TextView tvCompanyAddress;
    public TextView tvCompanyPhone;
    public TextView tvQq;
    public TextView tvWechat;
    public ImageView ivHeadImg;
    public ImageView ivGender;
    public ImageView ivAge;
    public TextView tvHeaderName,tvName,tvHouseholdIdentity,tvPhone,tvAddress;
    public TagFlowLayout flowLayout;
    public TextView tvNoLabel;
    public TextView tvInfoEdit;
    public TextView tvLabelEdit;
    public TextView tvOtherEdit;
    /**
     * Last record drawn on screen; null until a load or an edit result supplies one, and handed
     * unchanged to whichever edit screen is opened.
     */
    public HouseholdInfoRsp.DataBean householdInfo;
    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_owner_info;
    }

    @Override
    public void initView(final Bundle savedInstanceState) {
        // The three edit buttons take this font, so their text is drawn with glyphs from this
        // asset font rather than the default typeface.
        iconfont = Typeface.createFromAsset(this.getAssets(),"iconfont/iconfont.ttf");
        final FraToolBar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvCard = findViewById(R.id.tv_CARD);
        tvWechat = findViewById(R.id.tv_wechat);
        tvQq = findViewById(R.id.tv_QQ);
        tvCompanyPhone = findViewById(R.id.tv_compay_phone);
        tvCompanyAddress = findViewById(R.id.tv_compay_address);
        tvCompanyName = findViewById(R.id.tv_compay_name);
        tvNativePlace = findViewById(R.id.tv_native_place);
        tvCountry = findViewById(R.id.tv_country);
        tvDate = findViewById(R.id.tv_date);
        tvAddress = findViewById(R.id.tv_address);
        tvPhone = findViewById(R.id.tv_phone);
        tvHeaderName= findViewById(R.id.tv_header_name);
        tvName= findViewById(R.id.tv_name);
        tvHouseholdIdentity = findViewById(R.id.tv_household_identity);
        ivHeadImg = findViewById(R.id.iv_head_img);
        ivGender = findViewById(R.id.iv_gander);
        ivAge = findViewById(R.id.iv_age);
        tvPolitics = findViewById(R.id.tv_politics);
        flowLayout = findViewById(R.id.id_flowlayout);
        tvNoLabel = findViewById(R.id.tv_no_label);
        tvInfoEdit = findViewById(R.id.tv_info_edit);
        tvLabelEdit = findViewById(R.id.tv_label_edit);
        tvOtherEdit = findViewById(R.id.tv_other_edit);
        tvInfoEdit.setTypeface(iconfont);
        tvLabelEdit.setTypeface(iconfont);
        tvOtherEdit.setTypeface(iconfont);
        tvInfoEdit.setOnClickListener(this);
        tvLabelEdit.setOnClickListener(this);
        tvOtherEdit.setOnClickListener(this);
        // Called only after every view field is assigned, because a successful reply writes
        // straight into those views.
        loadHouseholdInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // 1793 is the request code all three edit screens are started with, and 1794 is the result
        // code that carries an edited record back; any other pair is ignored here.
        if (requestCode == 1793 && resultCode == 1794){
            //更新住户信息
            //发消息通知刷新
            DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh", null));
            HouseholdInfoRsp.DataBean data1 = data.getParcelableExtra("household_detail_info_back");
            // Without a returned record the screen and householdInfo keep their previous values.
            if (data1 != null) {
                this.householdInfo = data1;
                bindHouseholdInfo(data1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_info_edit){
            // All three branches pass the current record under the same extra key and the same
            // request code, so onActivityResult handles their results the same way.
            Intent intent = new Intent(OwnerDetailActivity.this, HouseholdInfoEditActivity.class);
            intent.putExtra("household_detail_info", householdInfo);
            startActivityForResult(intent, 1793);
        }else if (v.getId() == R.id.tv_label_edit){
            Intent intent = new Intent(OwnerDetailActivity.this, HouseholdLabelActivity.class);
            intent.putExtra("household_detail_info", householdInfo);
            startActivityForResult(intent, 1793);
        }else if (v.getId() == R.id.tv_other_edit){
            Intent intent = new Intent(OwnerDetailActivity.this, HouseholdOtherActivity.class);
            intent.putExtra("household_detail_info", householdInfo);
            startActivityForResult(intent, 1793);
        }
    }

    @Override
    public void showError(ApiException e) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showHouseholdCensus(AppHomeDataRsp rsp) {

    }

    @Override
    public void showGetHouseholdList(HouseholdListRsp rspData) {

    }


    @Override
    public void showGetHouseholdInfo(HouseholdInfoRsp rspData) {
        // On success with null data nothing changes; on failure only a toast with the server's
        // message is shown and householdInfo is left as it was.
        if (rspData.isSuccess()) {
            if (rspData.getData() != null) {
                this.householdInfo =rspData.getData();
                bindHouseholdInfo(householdInfo);
            }
        } else {
            ToastUtils.showNormalShortToast(rspData.getErrorMsg());
        }
    }

    @Override
    public void showHouseholdLabel(HouseholdLabelRsp rspData) {

    }
    public final void loadHouseholdInfo(){
        if (getIntent() != null) {
            // A missing or empty "id" extra means no request is made, so the screen keeps its
            // layout defaults and householdInfo stays null.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
                mPresenter.getHouseholdInfo(getIntent().getStringExtra("id"));
            }
        }
    }

    public final void bindHouseholdInfo(HouseholdInfoRsp.DataBean data){
        /**
         * 住户信息赋值
         */
        tvName.setText(data.getName());
        tvHeaderName.setText(data.getName());
        // Codes are matched exactly and case-sensitively; any other code hides the identity label
        // instead of showing text.
        if (data.getIdentity().equals("resident_owner")){
            tvHouseholdIdentity.setText("业主");
        }else if (data.getIdentity().equals("resident_renter")){
            tvHouseholdIdentity.setText("租户");
        }else if (data.getIdentity().equals("resident_relative")) {
            tvHouseholdIdentity.setText("家人");
        }else if (data.getIdentity().equals("resident_merchant")){
            tvHouseholdIdentity.setText("商户");
        }else if (data.getIdentity().equals("resident_others")) {
            tvHouseholdIdentity.setText("其他");
        }else {
            tvHouseholdIdentity.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams lp1 = tvHeaderName.getLayoutParams();
        ViewGroup.LayoutParams lp2 = tvName.getLayoutParams();
        // Every label set above has two characters, so a bound identity takes the first branch:
        // right padding is the header name's layout width plus 90, e.g. a width of 100 gives 190
        // px. If that width is WRAP_CONTENT (-2) the padding is 88.
        if (tvHouseholdIdentity.getText().length() == 2){
            tvName.setPadding(0,0,lp1.width+90,0);
        }else if (tvHouseholdIdentity.getText().length() == 4){
            tvName.setPadding(0, 0, lp1.width*2+20, 0);
        }

        tvName.setLayoutParams(lp2);
        tvPhone.setText(StringUtils.isBlank(data.getPhone()) ? "暂无手机号": data.getPhone());

        tvAddress.setText(data.getFullAddress());
        // A sex value other than "Male" or "Female" leaves the gender icon unchanged.
        if (data.getSex().equals("Male")){
            ivGender.setImageResource(R.mipmap.man);
        } else if (data.getSex().equals("Female")){
            ivGender.setImageResource(R.mipmap.women);
        }
        // When both flags are set the old-age icon wins, because it is applied after the child
        // icon.
        if (data.isIsold() || data.isIschild() ){
            ivAge.setVisibility(View.VISIBLE);
            if (data.isIschild()){
                ivAge.setImageResource(R.mipmap.ic_child);
            }
            if (data.isIsold()){
                ivAge.setImageResource(R.mipmap.ic_old);
            }
        }else {
            ivAge.setVisibility(View.GONE);
        }
        // Each of these lines prefixes a field caption and falls back to a "not entered" message
        // when the value is blank, so the row never shows just the caption.
        tvDate.setText("出生日期："+(StringUtils.isBlank(data.getBirthday()) ? "未录入出生日期":data.getBirthday()));
        tvCard.setText("身份证号："+(StringUtils.isBlank(data.getIdcard()) ? "未录入身份证号":data.getIdcard()));
        tvCountry.setText("国籍："+(StringUtils.isBlank(data.getNation()) ? "未录入国籍":data.getNation()));
        String politics;
        // Status codes map one-to-one to labels except pwdp and pip, which share a label; an
        // unmatched code shows the "not entered" text.
        if (data.getPoliticalstatus().equals("masses")){
            politics = "群众";
        }else if (data.getPoliticalstatus().equals("cpc")){
            politics = "中共党员";
        }else if (data.getPoliticalstatus().equals("ppa")){
            politics = "无党派人士";
        }else if (data.getPoliticalstatus().equals("cyl")) {
            politics = "共青团员";
        }else if (data.getPoliticalstatus().equals("rc")){
            politics = "民革党员";
        }else if (data.getPoliticalstatus().equals("nld")) {
            politics = "民盟盟员";
        }else if (data.getPoliticalstatus().equals("dnca")){
            politics = "民建会员";
        }else if (data.getPoliticalstatus().equals("dpp")) {
            politics = "民进会员";
        }else if (data.getPoliticalstatus().equals("pwdp")) {
            politics = "工农党党员";
        }else if (data.getPoliticalstatus().equals("pip")) {
            politics = "工农党党员";
        }else if (data.getPoliticalstatus().equals("nsms")) {
            politics = "九三学社社员";
        }else if (data.getPoliticalstatus().equals("tdal")) {
            politics = "台盟盟员";
        }else {
            politics = "未录入面貌";
        }
        tvPolitics.setText("面貌："+politics);
        tvNativePlace.setText("户籍所在地："+(StringUtils.isBlank(data.getHukou()) ? "未录入户籍所在地":data.getHukou()));
        tvCompanyName.setText("公司名称："+(StringUtils.isBlank(data.getWorkplace()) ? "未录入公司名称":data.getWorkplace()));
        tvCompanyAddress.setText("公司地址："+(StringUtils.isBlank(data.getWorkplaceAddress()) ? "未录入公司地址":data.getWorkplaceAddress()));
        tvCompanyPhone.setText("公司电话："+(StringUtils.isBlank(data.getWorkplaceTel()) ? "未录入公司电话":data.getWorkplaceTel()));
        tvQq.setText("QQ："+(StringUtils.isBlank(data.getQq()) ? "未录入QQ":data.getQq()));
        tvWechat.setText("微信："+(StringUtils.isBlank(data.getWechat()) ? "未录入微信":data.getWechat()));
        // A null or empty label list hides the flow layout and shows the no-label text instead;
        // otherwise the two swap visibility.
        if (data.getLabels() != null && data.getLabels().size()>0){
            flowLayout.setVisibility(View.VISIBLE);
            tvNoLabel.setVisibility(View.GONE);
            // The adapter gets its own copy of the labels, so later changes to the record's list
            // do not alter the tags already shown.
            List<HouseholdInfoRsp.DataBean.LabelsBean> mVals =new ArrayList<HouseholdInfoRsp.DataBean.LabelsBean>();
            mVals.addAll(data.getLabels());
            flowLayout.setAdapter(new TagAdapter<HouseholdInfoRsp.DataBean.LabelsBean>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, HouseholdInfoRsp.DataBean.LabelsBean householdInfoRsp) {
                    // Inflated with flowLayout as parent for layout params but not attached,
                    // because the TagFlowLayout adds each returned view itself.
                    TextView tv = (TextView) LayoutInflater.from(OwnerDetailActivity.this).inflate(R.layout.workorder_owner_item_tag, flowLayout, false);
                    tv.setText(householdInfoRsp.getName());
                    tv.setTextColor(getResources().getColor(R.color.common_color_34));
                    tv.setBackgroundResource(R.drawable.common_shape_blue_r2_bg);
                    return tv;
                }
            });
        }else {
            flowLayout.setVisibility(View.GONE);
            tvNoLabel.setVisibility(View.VISIBLE);
        }
    }
}
