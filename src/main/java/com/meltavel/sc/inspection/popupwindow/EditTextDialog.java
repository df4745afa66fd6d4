/*
 * Provides a bottom-anchored text-entry dialog that is built once and reused for many fields, told
 * apart by a request code. show() fills the title and text, puts the cursor at the end and opens
 * the dialog, but does nothing while it is already open. Pressing the keyboard's send action
 * reports the text through setDialogSendContentCallBack and then dismisses. Every dismissal,
 * whether from cancel, send or outside, then reports the current text through
 * setDialogDismissCallBack. A send therefore fires both callbacks, in that order.
 */
package com.meltavel.sc.inspection.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.inspection.R;

/**
 * 通用编辑框
 */
public class EditTextDialog {

    /**
     * Supplies the theme and context used to build the dialog and inflate its layout.
     */
    public Activity activity;
    public Dialog dialog;
    public DialogDismissCallBack dismissCallBack;
    //请求码
    public int requestCode = -1;
    //标题
    public TextView titleText;
    public EditText editText;
    public TextView numberText;

    /**
     * The dialog and its views exist once this returns, so show() can be called at any time
     * afterward.
     */
    public EditTextDialog(Activity activity) {
        this.activity = activity;
        initView();
    }

    /**
     * Only a showing dialog is dismissed; the dismiss listener then reports the text.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setDialogDismissCallBack(DialogDismissCallBack dismissCallBack) {
        this.dismissCallBack = dismissCallBack;
    }

    /**
     * The dismiss method receives the text on every close. The send method receives it only when
     * the keyboard's send action is pressed.
     */
    public interface DialogDismissCallBack {
        void setDialogDismissCallBack(int requestCode, String content);

        void setDialogSendContentCallBack(int requestCode, String content);
    }

    public void show(int requestCode, String title, String content) {
        // While the dialog is open, calls are ignored, so the current request code and text stay
        // in place.
        if (!dialog.isShowing()) {
            this.requestCode = requestCode;
            titleText.setText(title);
            TextUtils.filtNullString(editText, content);
            // Puts the cursor after the last character, for example at 3 for "abc". isEmpty also
            // covers null, which keeps content.length() from running on null.
            if (!android.text.TextUtils.isEmpty(content)) {
                editText.setSelection(content.length());
            }
            dialog.show();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initView() {
        dialog = new Dialog(activity, R.style.custom_dialog_type1);
        View view = View.inflate(activity, R.layout.inspection_edit_text_dialog, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity plus the full-width layout below make the dialog span the screen bottom.
        // setLayout comes after setContentView so that it applies to the inflated content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.DialogStyle); // 添加动画
        // 弹出软键盘
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        titleText = (TextView) dialog.findViewById(R.id.tv_title);

        editText = (EditText) dialog.findViewById(R.id.ed_text);
        // Wraps text onto new lines instead of scrolling sideways, with at most four lines
        // visible.
        editText.setHorizontallyScrolling(false);
        editText.setMaxLines(4);
        View clEditText = (View) dialog.findViewById(R.id.cl_ed_text);
        numberText = (TextView) dialog.findViewById(R.id.tv_number);


        ScrollView scrollView = (ScrollView) dialog.findViewById(R.id.scrollview);
        // On touch-down anywhere in the scroll area, focuses the field and raises the keyboard.
        // Returning false still lets the ScrollView handle scrolling.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();

                    ToolsUtils.showSoftKeyBroad(editText.getContext(), editText);


                }
                return false;
            }
        });
        clEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();

                ToolsUtils.showSoftKeyBroad(editText.getContext(), editText);
            }
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        // Fires on every dismissal and reads the text at that moment. The field is not cleared, so
        // the next show() overwrites it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissCallBack != null)
                    dismissCallBack.setDialogDismissCallBack(requestCode,
                            editText.getText().toString());
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();

                ToolsUtils.showSoftKeyBroad(editText.getContext(),editText);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Shows the current character count after every change, including the text set in
                // show().
                numberText.setText(String.valueOf(s.length()));

            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                // Only the send action is handled. Returning true consumes it, and any other
                // action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {

                    if (dismissCallBack != null)
                        dismissCallBack.setDialogSendContentCallBack(requestCode,
                                editText.getText().toString());
                    dismissDialog();
                    return true;

                }
                return false;
            }
        });


    }


}
