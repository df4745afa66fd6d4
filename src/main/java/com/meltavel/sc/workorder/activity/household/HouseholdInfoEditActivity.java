/*
 * Lets the user edit a household member's name, sex, identity and child/old flags, starting from a
 * household record passed in the launching intent under "household_detail_info". initView binds
 * the widgets, fills them from that record, then attaches the child/old listeners. On commit, a
 * request is built from the record's ids and area plus the current widget values, and sent through
 * the presenter. The presenter answers through showEditHouseholdInfo. On success, the same widget
 * values are written into the record, which is returned under "household_detail_info_back" with
 * result code 1794 before the screen closes; on failure the server's error message is toasted.
 */
package com.meltavel.sc.workorder.activity.household;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.req.UpdateHouseholdInfoReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdLabelRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.HouseHoldEditModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.HouseHoldEditPresenterImpl;

public class HouseholdInfoEditActivity extends MvpBaseActivity<HouseHoldEditPresenterImpl, HouseHoldEditModelImpl> implements WorkorderContract.HouseHoldEditView {

    public EditText nameInput;
    public Button commitButton;
    public RadioGroup ageGroup, genderGroup, identityGroup;
    public RadioButton femaleRadio, maleRadio, ownerRadio, renterRadio, relativeRadio, otherRadio;
    public CheckBox childCheck, oldCheck;
    /**
     * Record read from the intent; it supplies the ids, area and live-in flag for each request and
     * is updated in place and sent back on success.
     */
    public HouseholdInfoRsp.DataBean houseInfo;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_household_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        fillData();
        setupCheckListeners();
    }

    public void init() {
        ((FraToolBar) findViewById(R.id.toolbar)).setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        nameInput = (EditText) findViewById(R.id.et_name);
        commitButton = (Button) findViewById(R.id.btn_household_commit);
        ageGroup = (RadioGroup) findViewById(R.id.rg_age);
        genderGroup = (RadioGroup) findViewById(R.id.rg_gander);
        identityGroup = (RadioGroup) findViewById(R.id.rg_identity);
        femaleRadio = (RadioButton) findViewById(R.id.rb_female);
        maleRadio = (RadioButton) findViewById(R.id.rb_male);
        childCheck = (CheckBox) findViewById(R.id.rb_child);
        oldCheck = (CheckBox) findViewById(R.id.rb_old);
        ownerRadio = (RadioButton) findViewById(R.id.rb_owner);
        renterRadio = (RadioButton) findViewById(R.id.rb_renter);
        relativeRadio = (RadioButton) findViewById(R.id.rb_relative);
        otherRadio = (RadioButton) findViewById(R.id.rb_other);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new request is built on each click; houseId and id become strings by
                // concatenation with an empty string.
                UpdateHouseholdInfoReq req = new UpdateHouseholdInfoReq();
                req.setHouseId(houseInfo.getHouseId()+"");
                // This identity is always overwritten below, because the final else picks
                // resident_others when no identity radio is checked.
                req.setIdentity(houseInfo.getIdentity());
                req.setId(houseInfo.getId() + "");
                req.setIslivein(houseInfo.isIslivein());
                // The name is trimmed for the request, while showEditHouseholdInfo stores the
                // untrimmed text into the record.
                req.setName(nameInput.getText().toString().trim());
                req.setAreaId(houseInfo.getAreaId());
                if (oldCheck.isChecked())
                    req.setIsold(true);
                else {
                    req.setIsold(false);
                }
                if (childCheck.isChecked())
                    req.setIschild(true);
                else {
                    req.setIschild(false);
                }
                // When neither sex radio is checked, no sex is set on the request.
                if (maleRadio.isChecked())
                    req.setSex("Male");
                if (femaleRadio.isChecked())
                    req.setSex("Female");
                if (ownerRadio.isChecked()) {
                    req.setIdentity("resident_owner");
                } else if (renterRadio.isChecked()) {
                    req.setIdentity("resident_renter");
                }else if(relativeRadio.isChecked()){
                    req.setIdentity("resident_relative");
                }else {
                    req.setIdentity("resident_others");
                }
                mPresenter.editHouseholdInfo(req);
            }
        });
    }

    /**
     * If the extra is absent, the widgets keep their layout defaults. Any sex other than "Male"
     * checks the female radio, and an identity matching none of the four values leaves the
     * identity radios as laid out.
     */
    public final void fillData() {
        houseInfo = getIntent().getParcelableExtra("household_detail_info");
        if (houseInfo != null) {
            nameInput.setText(houseInfo.getName());
            if (houseInfo.isIschild())
                childCheck.setChecked(true);
            if (houseInfo.isIsold())
                oldCheck.setChecked(true);
            if (houseInfo.getSex().equals("Male"))
                maleRadio.setChecked(true);
            else {
                femaleRadio.setChecked(true);
            }
            if (houseInfo.getIdentity().equals("resident_owner"))
                ownerRadio.setChecked(true);
            else if (houseInfo.getIdentity().equals("resident_renter")) {
                renterRadio.setChecked(true);
            }else if(houseInfo.getIdentity().equals("resident_relative")){
                relativeRadio.setChecked(true);
            }else if(houseInfo.getIdentity().equals("resident_others")){
                otherRadio.setChecked(true);
            }
        }
    }

    // child and old are mutually exclusive
    public void setupCheckListeners(){
        // Checking either box unchecks the other one; unchecking a box changes only that box, so
        // both may end up unchecked.
        childCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    childCheck.setChecked(true);
                    oldCheck.setChecked(false);
                }else {
                    childCheck.setChecked(false);
                }
            }
        });
        oldCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    oldCheck.setChecked(true);
                    childCheck.setChecked(false);
                }else {
                    oldCheck.setChecked(false);
                }
            }
        });

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Does nothing, so a failed request shows no message on this screen.
     */
    @Override
    public void showError(ApiException apiException) {

    }

    /**
     * Label results are not used on this screen.
     */
    @Override
    public void showHouseholdLabel(HouseholdLabelRsp householdLabelRsp) {

    }

    @Override
    public void showEditHouseholdInfo(BaseCommonStringBean responseBean) {
        // Repeats the commit-time mapping, so the returned record holds the values that were sent,
        // for example owner radio checked gives identity resident_owner.
        if (responseBean.isSuccess()) {
            if (oldCheck.isChecked())
                houseInfo.setIsold(true);
            else {
                houseInfo.setIsold(false);
            }
            if (childCheck.isChecked())
                houseInfo.setIschild(true);
            else {
                houseInfo.setIschild(false);
            }
            if (maleRadio.isChecked())
                houseInfo.setSex("Male");
            if (femaleRadio.isChecked())
                houseInfo.setSex("Female");
            if (ownerRadio.isChecked()) {
                houseInfo.setIdentity("resident_owner");
            } else if (renterRadio.isChecked()) {
                houseInfo.setIdentity("resident_renter");
            }else if(relativeRadio.isChecked()){
                houseInfo.setIdentity("resident_relative");
            }else {
                houseInfo.setIdentity("resident_others");
            }
            houseInfo.setName(nameInput.getText().toString());
            Intent intent = new Intent();
            intent.putExtra("household_detail_info_back", houseInfo);
            // Returns the updated record to the launching screen with result code 1794 and closes.
            setResult(1794, intent);
            finish();

        } else {
            ToastUtils.showNormalShortToast(responseBean.getErrorMsg());
        }
    }
}
