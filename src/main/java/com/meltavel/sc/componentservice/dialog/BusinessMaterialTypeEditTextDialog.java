/*
 * Centred dialog with a text field and two checkboxes that choose "Charge" or "Pay". On commit it
 * hands the trimmed text and the chosen type to the CommitContent callback. The first createDialog
 * call builds the dialog and later calls only re-show it. setContent, setEditContent and
 * setEditHintContent use views found during that build, so createDialog must run first. A
 * successful commit clears the text and re-checks Charge before closing, so the next showing
 * starts blank with Charge selected.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.componentservice.R;

public class BusinessMaterialTypeEditTextDialog {
    public Context context;
    public Dialog dialog = null;
    public TextView contentTextView;
    public EditText editText;
    public BusinessMaterialTypeEditTextDialog.CommitContent commitContentCallback;
    /**
     * Set on commit. If neither box is checked, it keeps its earlier value, which is null before
     * any commit.
     */
    public String selectedType;


    public BusinessMaterialTypeEditTextDialog(Context context) {
        this.context = context;
    }


    public void createDialog() {
        // Builds once; later calls reuse the same views and listeners.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.show();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.dialog_business_metarialtype);
            CheckBox chargeCheckBox = window.findViewById(R.id.cbCharge);
            CheckBox payCheckBox = window.findViewById(R.id.cbPay);
            TextView commit = window.findViewById(R.id.tv_quit_btn);
            TextView cancel = window.findViewById(R.id.tv_cancel_btn);
            contentTextView = (TextView) window.findViewById(R.id.tv_content);
            editText = (EditText) window.findViewById(R.id.etContent);
            // The two listeners keep the boxes exclusive: checking one unchecks the other, and
            // unchecking one checks the other. Each change fires the other box's listener, which
            // sets the same values again. The chain stops because setChecked with an unchanged
            // value does not fire.
            chargeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        chargeCheckBox.setChecked(true);
                        payCheckBox.setChecked(false);
                    }else{
                        chargeCheckBox.setChecked(false);
                        payCheckBox.setChecked(true);
                    }
                }
            });
            payCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        payCheckBox.setChecked(true);
                        chargeCheckBox.setChecked(false);
                    }else{
                        payCheckBox.setChecked(false);
                        chargeCheckBox.setChecked(true);
                    }

                }
            });
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blank or whitespace-only input shows a toast and leaves the dialog open.
                    if (StringUtils.isEmpty(editText.getText().toString().trim())) {
                        ToastUtils.showCenterToast("输入内容不能为空");
                        return;
                    }
                    // Charge is tested first, so if both were checked, "Charge" would be sent.
                    if (chargeCheckBox.isChecked()){
                        //计费
                        selectedType="Charge";
                    }else {
                        if (payCheckBox.isChecked()){
                            selectedType="Pay";
                        }
                    }
                    // The callback must be set with setContentCallBack before commit. Example: "
                    // abc " with Pay checked sends ("abc", "Pay").
                    commitContentCallback.setCommitContent(editText.getText().toString().trim(),selectedType);
                    editText.setText("");
                    // Checking Charge also unchecks Pay through its listener.
                    chargeCheckBox.setChecked(true);
                    closeDialog();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel keeps any typed text, since only commit clears it.
                    closeDialog();
                }
            });

        } else {
            // Re-showing keeps the text and checkbox state from before.
            dialog.show();
        }
    }

    public final void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setContent(String contentText) {
        // contentTextView is assigned only in createDialog and is null before it runs.
        contentTextView.setText(contentText);
    }

    public void setContentCallBack(BusinessMaterialTypeEditTextDialog.CommitContent commitContentCallback) {
        this.commitContentCallback = commitContentCallback;
    }

    /**
     * 设置编辑输入框的内容
     */
    public void setEditContent(String editContent) {
        editText.setText(editContent);
    }

    public void setEditHintContent(String hintContent) {
        SpannableString ss = new SpannableString(hintContent);
        // Clears the text so that the new hint is visible.
        editText.setText("");
        editText.setHint(ss);
    }

    public interface CommitContent {
        /**
         * Called only on commit with non-empty trimmed text and the selected type.
         */
        public void setCommitContent(String editContent,String selectedType);
    }
}
