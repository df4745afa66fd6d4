/*
 * Shows an AlertDialog asking for all-files storage access, with a button that opens this app's
 * all-files access settings page and one that just closes the dialog. creatDialog builds the
 * dialog lazily and shows it only when it is not already showing and the activity is not
 * destroyed. It then sizes the window to 95% of the display width. dismissDialog cancels the
 * dialog and clears it, so the next creatDialog builds a new one and uses the current message.
 */
package com.meltavel.sc.componentservice.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

public class SystemPermissionsSettingDialog {
    public String message = "此功能需要所有文件的存储权限，请手动授予";
    public Activity activity;
    public AlertDialog dialog;

    public SystemPermissionsSettingDialog(Activity activity) {
        this.activity = activity;
    }

    public void creatDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog is cleared before the settings screen opens, so a later
                            // creatDialog builds a new dialog.
                            dismissDialog();
                            goToAppSettings();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissDialog();
                        }
                    })
                    .create();
        }
        // The width is applied after show(); on a 1080 px wide display it becomes 1026 px,
        // centred.
        if (!dialog.isShowing() && !activity.isDestroyed()) {
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            WindowManager m = activity.getWindowManager();
            DisplayMetrics d = new DisplayMetrics(); // 创建“显示”对象
            m.getDefaultDisplay().getMetrics(d); // 从默认显示器中获取显示参数
            params.width = (int) (d.widthPixels * 0.95);
            params.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(params);
        }
    }

    public final void dismissDialog() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    // 前往本应用的所有文件访问权限设置页面
    public final void goToAppSettings() {
        // The activity receives this request code in onActivityResult when the settings page
        // returns.
        int REQUEST_EXTERNAL_STORAGE = 10010;
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        // The package URI points the settings page at this app rather than at the list of all
        // apps.
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        activity.startActivityForResult(intent, REQUEST_EXTERNAL_STORAGE);
    }
}
