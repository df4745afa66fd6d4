/*
 * Collects a refusal reason for a decoration application and posts it through the dispose
 * presenter. initView wires the back, cancel and submit controls and adds a TextWatcher that
 * recolours submit. onClick checks the reason, shows a loading dialog and sends a map with the
 * intent's id and the reason as remark. The presenter answers through showPostBuildManageRefuse or
 * showError, and both stop the dialog. On success the screen broadcasts build_state_refush and
 * closes; on failure it shows a message and keeps the text so the user can try again.
 */
package com.meltavel.sc.inspection.activity.buildmanage;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.BuildManageDisposeModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.BuildManageDisposePresenterImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Refuse screen. The reviewer enters the reason for refusing the application; it is sent with the
 * intent's "id" in a single request.
 */
public class BuildManageRefuseActivity extends MvpBaseActivity<BuildManageDisposePresenterImpl, BuildManageDisposeModelImpl>
        implements View.OnClickListener,InspectionContract.BuildManageDisposeView {
    /**
     * Assigned once in initView and read in onClick when the reason is submitted.
     */
    public EditText contentInput;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_build_manage_refuse;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        contentInput = (EditText) findViewById(R.id.et_content);
        TextView submitView = (TextView) findViewById(R.id.tv_submit);
        TextView cancelView = (TextView) findViewById(R.id.tv_cancel);
        FraToolBar mToolbar = (FraToolBar) findViewById(R.id.toolbar);
        mToolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // Set in code, so it replaces any hint given in the layout.
        contentInput.setHint("请输入拒绝原因");

        // The watcher runs only on text changes, so until the first edit the submit button keeps
        // the style from the layout.
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is grey while the reason is empty and blue otherwise. onClick repeats the
                // check, so the colour is only a hint.
                if (TextUtils.isEmpty(s)){
                    submitView.setBackgroundResource(R.drawable.common_shape_gray_radius4_bg);
                    submitView.setTextColor(getResources().getColor(R.color.common_color_33));
                }else{
                    submitView.setBackgroundResource(R.drawable.common_shape_corner_r4_blue_bg);
                    submitView.setTextColor(getResources().getColor(R.color.common_color_white));
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            // Cancel leaves without sending anything.
            finish();
        } else if (id == R.id.tv_submit) {
            // Only empty text is rejected; a reason made only of spaces passes and is sent as
            // typed.
            if (TextUtils.isEmpty(contentInput.getText())){
                showToast("请输入拒绝原因");
                return;
            }
            // The dialog is stopped in showError or in showPostBuildManageRefuse.
            showLoadDialog();
            Map<String, String> mapParams = new HashMap<>();
            // The id extra is sent unchanged; if the intent lacks it, the map holds null under id.
            mapParams.put("id",getIntent().getStringExtra("id"));
            mapParams.put("remark",contentInput.getText().toString());
            // The result arrives in showPostBuildManageRefuse or in showError.
            mPresenter.postBuildManageRefuse(mapParams);
        }
    }

    @Override
    public void showError(ApiException exception) {
        // The dialog is stopped before the toast; the reason text stays in the field, so the user
        // can submit again.
        stopLoadDialog();
        showToast(exception.errorInfo.error);
    }

    /**
     * Only the refuse request is sent here, so the other callbacks of the shared view interface
     * stay empty.
     */
    @Override
    public void showPostBuildManagePass(BaseCommonBean bean) {

    }

    @Override
    public void showPostBuildManageRefuse(BaseCommonBean bean) {
        // The dialog is stopped first on both outcomes, so it never outlives the request.
        stopLoadDialog();
        if (bean.isSuccess()){
            // Screens listening for "build_state_refush" reload before this one closes.
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("build_state_refush", null));
            finish();
        }else {
            // On a failed response the screen stays open and the reason is kept.
            showToast(bean.getErrorMsg());
        }
    }

    @Override
    public void showPostBuildManageClose(BaseCommonBean bean) {

    }

    @Override
    public void showPostUplodeImage(BaseCommonStringBean bean) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
