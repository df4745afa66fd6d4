/*
 * Builds and controls a bottom-anchored share sheet with two tappable rows whose clicks are
 * forwarded to a ShareKeyListener. createDialog inflates the layout, wires both rows, and then
 * applies position, width and background settings to the dialog window. showDialog and
 * dismissDialog act only after createDialog has set the dialog field, and only when the showing
 * state would actually change. The listener is supplied separately through setShareKeyListener and
 * is read at click time, so it can be set before or after createDialog.
 */
package com.meltavel.sc.accesscontrolcomponent.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.meltavel.sc.accesscontrolcomponent.R;

/**
 * 分享弹窗
 */
public class ShareDialog {

    /**
     * Null until createDialog runs; showDialog and dismissDialog check for that and then do
     * nothing.
     */
    public Dialog dialog;
    public Context context;

    /**
     * Must be set before either row is tapped, since both click handlers call it without a null
     * check.
     */
    public ShareKeyListener shareKeyListener;

    public ShareDialog(Context context) {
        this.context = context;
    }

    public void createDialog() {
        dialog = new Dialog(context, R.style.common_custom_dialog);
        View mView = LayoutInflater.from(context).inflate(R.layout.accesscontrol_dialog_share_key, null);
        LinearLayout ll_share_wechat = (LinearLayout) mView.findViewById(R.id.ll_share_wechat);
        LinearLayout ll_build_qr = (LinearLayout) mView.findViewById(R.id.ll_build_qr);

        ll_share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareKeyListener.shareWechat();
            }
        });

        ll_build_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareKeyListener.buildQc();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(mView);
        // Uses bottom gravity with animation resource 0. setDialogWidth then replaces the
        // background drawable set here with its own translucent color, and with maxWidth 0 it
        // takes the full display width.
        setDialogLocation(dialog, Gravity.BOTTOM, 0);
        setDialogWidth(dialog, context, 0, Gravity.BOTTOM);
        // These window-level settings run after the two helpers, so they take precedence. Decor
        // padding is cleared and width is forced to MATCH_PARENT, with a minimum of the screen's
        // pixel width. The transparent decor background is applied last.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams updateLP = window.getAttributes();
        updateLP.width = WindowManager.LayoutParams.MATCH_PARENT;
        updateLP.horizontalMargin = 0;
        window.setAttributes(updateLP);
        window.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing(Dialog dialog) {
        return dialog.isShowing();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Sets gravity, a background color resource and the window animation style on the given
     * dialog; passing 0 as windowAnimationsRes supplies no custom animation resource.
     */
    public void setDialogLocation(Dialog dialog, int location, int windowAnimationsRes) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = location;//可设置dialog的位置
        dialogWindow.setBackgroundDrawableResource(R.color.common_color_1F_transparent);
        dialogWindow.setWindowAnimations(windowAnimationsRes);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Sizes the window to the default display's width and wrap-content height; returns without
     * changing anything when context is null.
     */
    public void setDialogWidth(Dialog dialog, Context context) {
        //设置弹窗大小
        Window dialogWindow = dialog.getWindow();
        if (context == null) {
            return;
        }
        WindowManager m;
        m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p); //设置生效
    }

    /**
     * Width is the display width minus maxWidth; for example, a 1080 px display with maxWidth 40
     * gives 1040 px. It also sets a translucent background and the window gravity, and returns
     * early, leaving the window untouched, when context is null.
     */
    public void setDialogWidth(Dialog dialog, Context context, int maxWidth, int gravity) {
        //设置弹窗大小
        Window dialogWindow = dialog.getWindow();
        if (context == null) {
            return;
        }
        WindowManager m;
        m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        int width = d.getWidth();
        m.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        p.width = width - maxWidth; //宽度为屏幕宽度减去 maxWidth
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        dialogWindow.setGravity(gravity);
        dialogWindow.setAttributes(p); //设置生效
    }

    public void setShareKeyListener(ShareKeyListener shareKeyListener) {
        this.shareKeyListener = shareKeyListener;
    }

    /**
     * Callbacks for the two rows of the share layout: shareWechat for ll_share_wechat and buildQc
     * for ll_build_qr.
     */
    public interface ShareKeyListener {
        void shareWechat();

        void buildQc();
    }
}
