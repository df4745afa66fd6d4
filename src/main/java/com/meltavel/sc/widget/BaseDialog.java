/*
 * Holds no state and reshapes the window of a given Dialog. One method sizes it to the screen
 * width less a margin, with a chosen gravity and a dim background. Another sizes it to the screen
 * width less 10 pixels, and a third sets gravity, a transparent background and a window animation.
 */
package com.meltavel.sc.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.meltavel.sc.R;

public class BaseDialog {

    /**
     * 设置弹框宽度（当前屏幕宽度减去左右外边距）及显示位置
     */
    public void setDialogWidth(Dialog dialog, Context context, int leftRightMargin, int gravity) {
        Window win = dialog.getWindow();
        // With no context, the method returns before touching the window, so the dialog keeps its
        // size.
        if (context == null) return;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int screenWidth = wm.getDefaultDisplay().getWidth();
        @SuppressWarnings("deprecation")
        int screenHeight = wm.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Width is in pixels: a 1080-pixel screen with leftRightMargin 100 gives a 980-pixel
        // dialog.
        lp.width = screenWidth - leftRightMargin;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        // #44000000 is black with a low alpha, so the window behind shows through.
        win.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));//指定为自定义背景颜色
        win.setGravity(gravity);      //dialog的显示位置
        // Changes to lp take effect only once they are written back here.
        win.setAttributes(lp);
    }

    /**
     * 设置弹框宽度
     */
    public void setDialogWidth(Dialog dialog, Context context) {
        Window win = dialog.getWindow();
        if (context == null) return;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int screenWidth = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = screenWidth - 10;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }


    /**
     * @param dialog
     * @param position  位置
     * @param animStyle 窗体显示出来的动画
     */
    public void setDialogLocation(Dialog dialog, int position, int animStyle) {
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = position;
        win.setBackgroundDrawableResource(R.color.transparent);
        win.setWindowAnimations(animStyle);
        win.setAttributes(params);
    }

    public boolean isShowing(Dialog dialog) {
        return dialog.isShowing();
    }
}
