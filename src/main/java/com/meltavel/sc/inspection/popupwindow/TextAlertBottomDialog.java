/*
 * Shows a bottom-styled text dialog as soon as it is constructed. The constructor climbs to the
 * outermost parent activity, shows an AlertDialog with the bottom dialog style, swaps in a
 * title-and-content layout and wires the close view to cancel the dialog. The object keeps no
 * reference to the dialog; the close view cancels it, and so does an outside touch when
 * outsideTouch is true.
 */
package com.meltavel.sc.inspection.popupwindow;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meltavel.sc.inspection.R;

public class TextAlertBottomDialog {

    public TextAlertBottomDialog(Activity activity, String title, String content, boolean outsideTouch) {
        if (activity != null && !activity.isDestroyed()) {
            for (; activity.getParent() != null; activity = activity.getParent()) {

            }
            AlertDialog dlg = new AlertDialog.Builder(activity, R.style.common_base_BottomDialogStyle_2).create();
            dlg.setCanceledOnTouchOutside(outsideTouch);
            // The dialog is shown before setContentView so the custom layout replaces the default
            // dialog content instead of being replaced by it.
            dlg.show();
            Window window = dlg.getWindow();
            // 设置窗口的内容页面
            window.setContentView(R.layout.inspection_dialog_text_alert_bottom_layout);
            TextView tvTitleName = window.findViewById(R.id.tv_title_name);
            TextView tvContent = window.findViewById(R.id.tv_content);
            TextView tvClose = window.findViewById(R.id.tv_close);
            // A null or empty title hides the title row.
            if (TextUtils.isEmpty(title)) {
                tvTitleName.setVisibility(View.GONE);
            } else {
                tvTitleName.setVisibility(View.VISIBLE);
                tvTitleName.setText(title);
            }
            tvContent.setText(content);

            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.cancel();
                }
            });
        }
    }

}
