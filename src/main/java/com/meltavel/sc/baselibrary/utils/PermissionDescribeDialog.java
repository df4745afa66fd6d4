/*
 * Builds in code a white panel with a bold title above a grey explanation, wraps it in a Dialog on
 * the given activity and shows it. Only one dialog exists at a time: a static field holds it,
 * every show first dismisses the previous one, and dismissDialog clears the field. Because the
 * field is static it keeps referring to the activity until dismissDialog runs, so the caller ends
 * each permission flow with dismissDialog.
 */
package com.meltavel.sc.baselibrary.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Explains why a permission is asked for while the system prompt is shown; dismissed when the
 * first permission result arrives.
 */
public class PermissionDescribeDialog {

    private static Dialog dialog;

    /**
     * @param gravity    where the dialog stands on screen (android.view.Gravity)
     * @param cancelable whether a touch outside closes it
     */
    public static void showPermissionDialog(Activity activity, String title, String content, int gravity, boolean cancelable) {
        // Closing any earlier dialog first keeps the single static reference pointing at the one
        // on screen.
        dismissDialog();
        // A finishing activity can no longer host a new window, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // 16 dp in pixels for this screen's density, used as the outer padding and, halved, as the
        // gap above the content.
        int padding = Utildp.dip2px(activity, 16);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(16);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        TextView contentView = new TextView(activity);
        contentView.setText(content);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setTextSize(14);
        contentView.setPadding(0, padding / 2, 0, 0);
        layout.addView(titleView);
        layout.addView(contentView);

        dialog = new Dialog(activity);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window background is made transparent so only the white layout shows, without
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            // Full screen width and only as tall as the text needs; the gravity set just above
            // then places it, e.g. Gravity.TOP.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    // Dismissing after the activity's window has gone throws
                    // IllegalArgumentException, which is swallowed.
                    dialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // its activity is already gone
                }
            }
            // Cleared whether or not it was showing, so a stale dialog is not dismissed a second
            // time.
            dialog = null;
        }
    }
}
