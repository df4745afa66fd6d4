/*
 * Lets the user enter a new repair type name and save it through the presenter, handing the saved
 * type back to the launching screen. The toolbar's right action stays disabled until the input has
 * text. Tapping it builds a request from the trimmed name and the "areaId" extra, shows a progress
 * dialog and calls saveRepairType. The presenter then calls showSaveRepairType, which returns the
 * result and closes the screen, or showError, which only closes the dialog.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.RepairTypeAddReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CreatDeviceRepairRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceRepairTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RepairTypeAddRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionRepairTypeModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionRepairTypePresenterIml;

/**
 * Only showSaveRepairType and showError act here; the other view callbacks of the shared contract
 * are left empty.
 */
public class InspectionRepairTypeAddInputActivity extends MvpBaseActivity<InspectionRepairTypePresenterIml, InspectionRepairTypeModelIml> implements InspectionContract.InspectionRepairTypeView {

    public FraToolBar toolbar;
    public EditText inputEditText;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_repair_type_add_input;
    }

    @Override
    public Context getContext() {
        return InspectionRepairTypeAddInputActivity.this;
    }

    @Override
    public void showUploadImages(ImageOssEntity uploadEntity) {
    }

    @Override
    public void showGetDeviceRepairType(DeviceRepairTypeRsp rsp) {
    }

    @Override
    public void showPostCreatDeviceRepair(CreatDeviceRepairRsp rsp) {
    }

    @Override
    public void showSaveRepairType(RepairTypeAddRsp rsp) {
        // The dialog is dismissed before the null check, so it also closes when the response is
        // null.
        DialogHelper.stopProgressMD();
        if (rsp != null) {
            DeviceRepairTypeRsp.DataBean typeBean = new DeviceRepairTypeRsp.DataBean();
            typeBean.setType(rsp.getData().getType());
            typeBean.setId(rsp.getData().getId());
            typeBean.setName(rsp.getData().getName());
            // The launching intent is returned with a "typeBean" extra holding the new type, id
            // and name, for the caller to read on RESULT_OK.
            setResult(RESULT_OK, getIntent().putExtra("typeBean", typeBean));
            finish();
        }
    }

    @Override
    public void showDeleteRepairType(Object data, int position) {
    }

    @Override
    public void showError(ApiException e) {
        // On failure only the dialog closes; the screen stays open with its input, so the user can
        // tap save again.
        DialogHelper.stopProgressMD();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolbar.setRightTextViewColor(getResources().getColor(R.color.common_color_gray_99));
        toolbar.setIvLeftVisable(true);
        toolbar.setLeftIcon(R.drawable.back_black);
        // Starts disabled because the field is empty; the watcher added in addInputWatcher
        // re-enables it.
        toolbar.getRightTextView().setEnabled(false);
        toolbar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RepairTypeAddReq addReq = new RepairTypeAddReq();

                // The name is trimmed before sending, so " pump " is saved as "pump".
                addReq.setName(inputEditText.getText().toString().trim());
                // The community id comes from the launcher's "areaId" extra and is null if that
                // extra was not set.
                String communityId = getIntent().getStringExtra("areaId");
                addReq.setCommunityId(communityId);

                DialogHelper.showProgressMD(InspectionRepairTypeAddInputActivity.this, "请稍后...");

                // The result arrives asynchronously in showSaveRepairType or showError, and either
                // one dismisses the dialog opened above.
                mPresenter.saveRepairType(addReq);
            }
        });
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InspectionRepairTypeAddInputActivity.this.finish();
            }
        });

        inputEditText = findViewById(R.id.et_repair_type);
        // Caps input at 8 characters; longer pasted text is cut to its first 8.
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        // Must run after both views are looked up, because the watcher reads inputEditText and
        // toolbar.
        initViewData();
        addInputWatcher();
    }

    public final void initViewData() {
    }

    // Enables the toolbar's right action only while the input is not empty
    public final void addInputWatcher() {
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The enabled colour matches the title, and the disabled colour matches the
                // initial state set in initView.
                if (inputEditText.getText().toString().length() > 0) {
                    toolbar.getRightTextView().setEnabled(true);
                    toolbar.setRightTextViewColor(getResources().getColor(R.color.common_color_gray_33));
                } else {
                    toolbar.getRightTextView().setEnabled(false);
                    toolbar.setRightTextViewColor(getResources().getColor(R.color.common_color_gray_99));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
