/*
 * Shows a modal, non-cancellable prompt with a scrollable text body, a confirm button and an
 * optional cancel button. Each button reports to a CallBack and then closes the dialog.
 * creataDialog builds the window once, and later calls only show it again. setContent and
 * setTvCancelVisibility work on views created there, so they must be called after it.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.componentservice.R;

public class UpdataDialog{
    private     AlertDialog dialog          = null;
    private     Context     context;
    private     TextView    tv_cancel;
    private     TextView    tv_content;
    private     CallBack callBack;

    public UpdataDialog(Context context) {
        this.context= context;
    }

    public void creataDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context,R.style.common_shareDialog).create();
            // The dialog is shown before its window receives the custom size and layout.
            dialog.show();
            dialog.setCanceledOnTouchOutside(false); // 外部点击不取消
            dialog.setCancelable(false);    //不能返回取消

            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置宽度为屏幕宽度的85%
            lp.width  = (int) (ToolsUtils.getScreenWidth(context)*0.85);
            window.setAttributes(lp);

            window.setContentView(R.layout.dialog_updata);
            TextView tv_comfirm = (TextView) window.findViewById(R.id.tv_comfirm);
            tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            tv_content = (TextView) window.findViewById(R.id.tv_content);
            //设置TextView可以滚动查看
            tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());

            tv_comfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // callBack must be set through setCashFlowIml before either button is tapped.
                    // It runs before the dialog closes.
                    callBack.confirmCashClick();
                    closeDialog();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.conCancleClick();
                    closeDialog();
                }
            });
        }else{
            dialog.show();
        }

    }

    public void setCashFlowIml(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack{
        public void confirmCashClick();
        public void conCancleClick();
    }


    public void setContent(String str){
        tv_content.setText(str);
    }

    //true:显示取消按钮，false：隐藏取消按钮
    public void setTvCancelVisibility(boolean b){
        // GONE removes the button from the layout rather than leaving an empty gap.
        tv_cancel.setVisibility(b?View.VISIBLE:View.GONE);
    }

    private void closeDialog(){
        if (dialog!=null&&dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
