/*
 * Shows a list of strings in an AlertDialog pinned to the bottom of the screen and hands the
 * tapped index back through OnWheelViewClick.
 */
package com.meltavel.sc.charge.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import java.util.List;

/**
 * Bottom pickers for choosing one entry of a list.
 */
public class PickViewUtil {

    public interface OnWheelViewClick {
        /**
         * postion is the index of the chosen entry in the list shown.
         */
        void onClick(View view, int postion);
    }

    /**
     * Shows list at the bottom of the screen and reports the entry the user taps.
     */
    public static void alertBottomWheelOption(Context context, final List<String> list, final OnWheelViewClick listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(list.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            // The dialog's ListView stands in for the view; the index matches
                            // list, and the dialog closes itself after the tap.
                            listener.onClick(((AlertDialog) d).getListView(), which);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        Window window = dialog.getWindow();
        if (window != null) {
            // The gravity is set before show() so the dialog opens at the bottom.
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }
}
