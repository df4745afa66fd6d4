/*
 * Hosts the room picker in a dialog. Each constructor builds a SelectRoomControl from the unit id
 * and floor name and uses its view as content, so loading starts as soon as the dialog is created.
 * The setters pass styling and listeners on to that control, and the static show methods create,
 * wire and display the dialog in one call.
 */
package com.meltavel.sc.charge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.charge.R;

/**
 * 选择房间
 */
public class SelectRoomDialog extends Dialog {
    private SelectRoomControl control;

    /**
     * Uses the bottom_dialog style, the same one show uses.
     */
    public SelectRoomDialog(Context context,String unitId,String floorName) {
        this(context, R.style.bottom_dialog,unitId,floorName);
    }

    public SelectRoomDialog(Context context, int themeResId,String unitId,String floorName) {
        super(context, themeResId);
        initContentAndWindow(context,unitId,floorName);
    }

    /**
     * This form takes no theme id, so it keeps the platform's default theme.
     */
    public SelectRoomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener,String unitId,String floorName) {
        super(context, cancelable, cancelListener);
        initContentAndWindow(context,unitId,floorName);
    }

    private void initContentAndWindow(Context context,String unitId,String floorName) {
        control = new SelectRoomControl(context,unitId,floorName);
        setContentView(control.getView());
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The sheet spans the screen width, with a fixed height of 400dp in
        // pixels, pinned to the bottom.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = Utildp.dp2px(context,400);
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    /**
     * Passes a null selection listener, so choices are not reported until
     * setOnAddressSelectedListener is called.
     */
    public static SelectRoomDialog show(Context context, String unitId,String floorName) {
        return show(context, null,unitId,floorName);
    }

    /**
     * Builds the dialog with the bottom_dialog style, attaches the listener (which may be null),
     * and displays the dialog before returning it.
     */
    public static SelectRoomDialog show(Context context, OnAddressSelectedListener listener,String unitId,String floorName) {
        SelectRoomDialog dialog = new SelectRoomDialog(context, R.style.bottom_dialog,unitId,floorName);
        dialog.control.setOnAddressSelectedListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * The control's close icon only calls this listener, so dismissing the dialog is left to it.
     */
    public void setDialogDismisListener(SelectRoomControl.OnDialogCloseListener dialogCloseListener) {  //主要是为了监听Dialog 消除的监听事件
        control.setOnDialogCloseListener(dialogCloseListener);
    }


    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        control.setOnAddressSelectedListener(listener);
    }

    public void setSelectorAreaPositionListener(SelectRoomControl.onSelectorAreaPositionListener onSelectorAreaPositionListener) {
        control.setOnSelectorAreaPositionListener(onSelectorAreaPositionListener);
    }

    /**
     * Expects a color resource id.
     */
    public void setBackgroundColor(int color) {
        control.setBackgroundColor(color);
    }

    public void setIndicatorBackgroundColor(String color) {
        control.setIndicatorBackgroundColor(color);
    }

    public void setIndicatorBackgroundColor(int color) {
        control.setIndicatorBackgroundColor(color);
    }

    public void setTextSelectedColor(int tabSelectedColor) {
        control.setTextSelectedColor(tabSelectedColor);
    }

    public void setTextUnSelectedColor(int tabUnSelectedColor) {
        control.setTextUnSelectedColor(tabUnSelectedColor);
    }

    public void setTextSize(float size) {
        control.setTextSize(size);
    }
}
