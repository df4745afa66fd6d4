/*
 * Collects one line of text from the user in a centered plain Dialog. createDialog builds the
 * dialog once, binds the prompt and input views and wires the buttons; later calls only show it
 * again. Confirm trims the input and refuses blank text with a toast; otherwise it hands the
 * trimmed text to CommitContent and closes. Cancel closes without any callback. The setters for
 * the prompt, text and hint all need createDialog to have run first.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.componentservice.R;

public class EditTextDialog {
    /**
     * 上下文
     */
    public Context context;
    /**
     * dialog
     */
    public Dialog dialog = null;
    /**
     * contentText
     */
    public TextView contentText;
    /**
     * 编辑输入框
     */
    public EditText editText;
    /**
     * 设置对话框显示的内容
     */
    public void setContent(String str){
        contentText.setText(str);
    }
    /**
     *   内容回调
     */
    public CommitContent contentCallBack;
    /**
     * 回调函数接口
     *
     */
    public interface CommitContent {
        void setCommitContent(String content);//点击确定按钮事件
    }
    public EditTextDialog(Context context){
        this.context = context;
    }

    public void setContentCallBack(CommitContent contentCallBack) {
        this.contentCallBack = contentCallBack;
    }

    /**
     * 初始化dialog
     */
    public void createDialog() {
        if (dialog==null) {
            // No setCancelable call is made, so the back key closes this dialog without calling
            // the callback.
            dialog = new Dialog(context);
            dialog.show();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.common_edittext_dialog);
            TextView tv_quit_btn = window.findViewById(R.id.tv_quit_btn);
            TextView tv_cancel_btn = window.findViewById(R.id.tv_cancel_btn);
            contentText = window.findViewById(R.id.tv_content);
            editText = window.findViewById(R.id.et_content);
            tv_quit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Input of "  abc " passes on "abc"; input of only spaces trims to empty,
                    // shows the toast and leaves the dialog open.
                    if (StringUtils.isEmpty(editText.getText().toString().trim())){
                        ToastUtils.showCenterToast("输入内容不能为空");
                        return;
                    }
                    // contentCallBack must be set through setContentCallBack beforehand, because
                    // it is called here without a null check.
                    contentCallBack.setCommitContent(editText.getText().toString().trim());
                    closeDialog();
                }
            });
            tv_cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDialog();
                }
            });
        }else {
            dialog.show();
        }
    }

    /**
     * 取消dialog
     */
    public final void closeDialog()  {
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     *  输入的编辑框内容
     * @param s
     */
    public void setEditContent(String s) {
        editText.setText(s);

    }
    /**
     * SpannableString 用于对文字进行处理，如改变文字大小，改变文字颜色
     */
    public void setEditHintContent(String content) {
        SpannableString ss = new SpannableString(content);
        // The text is cleared first because a hint only shows while the field is empty.
        editText.setText("");
        editText.setHint(ss);
    }
}
