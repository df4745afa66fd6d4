/*
 * Helpers that adjust a caller-created Dialog's window: gravity, animation, background and size.
 * Each method reads the window's current LayoutParams, edits them and writes them back with
 * setAttributes. The dialog must therefore already have a window. The sizing methods take the
 * screen size from the default display of the context's WindowManager.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.meltavel.sc.componentservice.R;

public class BaseDialog {

    /**
     * Forwards to Dialog.isShowing. mDialog must not be null.
     */
    public boolean isShowing(Dialog mDialog) {
        return mDialog.isShowing();
    }

    /**
     * Dialog 位置、动画和背景
     *
     * @param mDialog
     * @param gravity      对其方式
     * @param animations   动画
     * @param unDwonBack   背景资源
     */
    public void setDialogLocation(Dialog mDialog, int gravity, int animations, int unDwonBack) {
        // gravity takes Gravity flags; animations and unDwonBack are resource ids.
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        window.setBackgroundDrawableResource(unDwonBack);
        window.setWindowAnimations(animations);
        // Editing lp alone does not apply the change; setAttributes pushes it to the window.
        window.setAttributes(lp);
    }

    /**
     * Dialog 位置和动画，透明背景
     *
     * @param mDialog
     * @param gravity    位置
     * @param animations 动画
     */
    public void setDialogLocation(Dialog mDialog, int gravity, int animations) {
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        // Uses the transparent colour resource, so only the dialog's own content is visible.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(animations);
        window.setAttributes(lp);
    }

    /**
     * Dialog 宽高，提示框
     *
     * @param mDialog
     * @param mContext
     */
    public void setDialogWidth(Dialog mDialog, Context mContext) {
        Window window = mDialog.getWindow();
        // Returns without any change when there is no context.
        if (mContext == null) {
            return;
        }
        WindowManager m = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        int scWidth = m.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Example: on a 1080-pixel-wide screen the dialog becomes 1070 wide, and its height wraps
        // the content.
        p.width = scWidth - 10;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }

    /**
     * 设置宽高
     *
     * @param mDialog
     * @param mContext
     * @param margin  屏幕两边的间距
     */
    public void setDialogWidth(Dialog mDialog, Context mContext, int margin, int gravity) {
        Window window = mDialog.getWindow();
        if (mContext == null) {
            return;
        }
        WindowManager m = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        int scWidth = m.getDefaultDisplay().getWidth();
        m.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // margin is the total subtracted from the width. margin 40 on a 1080 screen gives 1040, or
        // 20 per side when the dialog is centred horizontally.
        p.width = scWidth - margin;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(gravity);
        window.setAttributes(p);
    }

    /**
     * 设置宽高
     *
     * @param mDialog
     * @param mContext
     * @param width  宽
     * @param height 高
     */
    public void setDialogWidthHeight(Dialog mDialog, Context mContext, int width, int height, int gravity) {
        if (mContext == null) {
            return;
        }
        Window window = mDialog.getWindow();
        WindowManager m = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        int scWidth = m.getDefaultDisplay().getWidth();
        int screenHeight = m.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Zero means full screen in that dimension: width 0 and height 600 on a 1080x1920 screen
        // give 1080x600. Any other value, including LayoutParams constants such as MATCH_PARENT,
        // is used as given.
        p.width = (width == 0) ? scWidth : width;
        p.height = (height == 0) ? screenHeight : height;
        // Covers the window with semi-transparent black, alpha 0x44.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        window.setGravity(gravity);
        window.setAttributes(p);
    }


}
