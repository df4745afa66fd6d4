/*
 * Edits a household's birthday, ID card number and nation, starting from the household passed in
 * the intent. fillForm copies the stored values into the form. The birthday comes from a date
 * picker that is built lazily and reused. On commit, a non-empty ID card number must pass
 * StringConverter.isLegalIdCard. The request copies the household's identity, ids, area and flags,
 * plus any non-blank field. On success the field values are written into householdInfo, and it is
 * returned as the activity result.
 */
package com.meltavel.sc.workorder.activity.household;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.StringConverter;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.req.UpdateHouseholdInfoReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdLabelRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.pickerview.TimePickerView;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.HouseHoldEditModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.HouseHoldEditPresenterImpl;

import java.util.Calendar;
import java.util.Date;

public class HouseholdOtherActivity extends MvpBaseActivity<HouseHoldEditPresenterImpl, HouseHoldEditModelImpl> implements WorkorderContract.HouseHoldEditView, View.OnClickListener {
    /**
     * Read from the intent in fillForm and reused for the request and the result, so it must be
     * present in the intent or later reads fail.
     */
    public HouseholdInfoRsp.DataBean householdInfo;
    public TextView birthdayView;
    public EditText nationEdit;
    public EditText idCardEdit;
    public Button commitButton;
    /**
     * Created on the first birthday tap and kept, so later taps reopen the same picker with its
     * last selection.
     */
    public TimePickerView birthdayPicker;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_household_other;
    }

    @Override
    public void initView(final Bundle savedInstanceState) {
        FraToolBar fraToolBar = (FraToolBar) findViewById(R.id.toolbar);

        fraToolBar.setBackOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        birthdayView = (TextView) this.findViewById(R.id.tv_birthday);
        nationEdit = (EditText) this.findViewById(R.id.et_native);
        idCardEdit = (EditText) this.findViewById(R.id.et_idcard);
        commitButton = (Button) this.findViewById(R.id.btn_household_commit);
        birthdayView.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        // Runs after the views are looked up, because fillForm writes into them.
        fillForm();
    }

    public final void fillForm() {
        householdInfo = getIntent().getParcelableExtra("household_detail_info");
        // Blank stored values are shown as empty fields rather than as whitespace.
        birthdayView.setText(StringUtils.isBlank(householdInfo.getBirthday()) ? "" : householdInfo.getBirthday());
        idCardEdit.setText(StringUtils.isBlank(householdInfo.getIdcard()) ? "" : householdInfo.getIdcard());
        nationEdit.setText(StringUtils.isBlank(householdInfo.getNation()) ? "" : householdInfo.getNation());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showHouseholdLabel(HouseholdLabelRsp rsp) {

    }

    @Override
    public void showError(ApiException e) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_birthday) {
            showBirthdayPicker();
        } else if (v.getId() == R.id.et_native) {

        } else if (v.getId() == R.id.btn_household_commit) {
            // The ID card number is only checked when something was entered, so an empty field is
            // allowed through.
            String idCard = idCardEdit.getText().toString().trim();
            if (!StringUtils.isEmpty(idCard)) {
                if (!StringConverter.isLegalIdCard(idCard)) {
                    ToastUtils.showToast(getContext(), "身份证号不合法");
                    return;
                }
            }
            UpdateHouseholdInfoReq req = new UpdateHouseholdInfoReq();
            req.setIdentity(householdInfo.getIdentity());
            req.setId(householdInfo.getId() + "");
            req.setHouseId(householdInfo.getHouseId() + "");
            // The live-in, child and elderly flags are not editable here. They are copied
            // unchanged so the request carries the household's current values.
            req.setIslivein(householdInfo.isIslivein());
            req.setIschild(householdInfo.isIschild());
            req.setIsold(householdInfo.isIsold());
            req.setAreaId(householdInfo.getAreaId());
            // A blank field is left unset in the request rather than being sent as an empty
            // string.
            if (!StringUtils.isBlank(birthdayView.getText().toString().trim())) {
                req.setBirthday(birthdayView.getText().toString().trim());
            }
            if (!StringUtils.isBlank(idCardEdit.getText().toString().trim())) {
                req.setIdcard(idCardEdit.getText().toString().trim());
            }
            if (!StringUtils.isBlank(nationEdit.getText().toString().trim())) {
                req.setNation(nationEdit.getText().toString().trim());
            }
            mPresenter.editHouseholdInfo(req);
        }
    }

    public final void showBirthdayPicker() {
        if (birthdayPicker == null) {
            Calendar selectedDate = Calendar.getInstance();

            Calendar startDate = Calendar.getInstance();
            // The earliest selectable date is today's month and day in the year 1900. endDate is
            // set to today's own fields, so the latest choice is today and future birthdays cannot
            // be picked.
            startDate.set(1900, startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
            Calendar endDate = Calendar.getInstance();
            endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

            birthdayPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The chosen date is formatted by MyDateUtils.getDate2String3, and this text
                    // is what commit sends as the birthday.
                    birthdayView.setText(MyDateUtils.getDate2String3(date));
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText("请选择出生日期")
                    .setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)
                    .setSubCalSize(14)
                    .setContentSize(15)
                    .setOutSideCancelable(true)
                    .isCyclic(false)
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setRangDate(startDate, endDate)
                    .setLineSpacingMultiplier(10)
                    .gravity(Gravity.CENTER)
                    .isCenterLabel(false)
                    .build();
            birthdayPicker.show();
            // The first opening starts on today. Later openings skip setDate and keep the last
            // position.
            birthdayPicker.setDate(selectedDate);
        } else {
            birthdayPicker.show();
        }
    }

    @Override
    public void showEditHouseholdInfo(BaseCommonStringBean responseBean) {
        if (responseBean.isSuccess()) {
            // The trimmed field text is stored even when it is empty, so a cleared field becomes
            // an empty string on the returned household.
            householdInfo.setBirthday(birthdayView.getText().toString().trim());
            householdInfo.setIdcard(idCardEdit.getText().toString().trim());
            householdInfo.setNation(nationEdit.getText().toString().trim());
            Intent intent = new Intent();
            intent.putExtra("household_detail_info_back", householdInfo);
            // Returned under the household_detail_info_back key with result code 1794, the same as
            // the label screen. On failure the form stays open and the server's error message is
            // shown.
            setResult(1794, intent);
            finish();
        } else {
            ToastUtils.showNormalShortToast(responseBean.getErrorMsg());
        }
    }
}
