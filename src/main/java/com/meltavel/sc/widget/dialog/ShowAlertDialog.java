/*
 * Static helpers, each of which builds, shows and wires up a one-off dialog: a bottom list sheet
 * that reports a tapped position, and several centered message dialogs. In the message dialogs,
 * each button runs an optional callback and then cancels the dialog. Those dialogs share one
 * sequence: return if the activity is null or destroyed, climb to the outermost parent activity,
 * create and show an AlertDialog, then swap in a custom layout and find its views through the
 * window. No state is kept between calls, and each dialog is reachable only through the listeners
 * that capture it.
 */
package com.meltavel.sc.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.R;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.widget.adapter.TextListAdapter;

import java.util.List;

public class ShowAlertDialog {

    /**
     * 展示底部列表选择dialog
     */
    public static void showBottomDialog(Activity activity, List<TestBean> list, CallBackInterface callBackInterface) {
        Dialog dialog = new Dialog(activity, R.style.custom_dialog_type1);
        dialog.setContentView(View.inflate(activity, R.layout.app_bottom_dialog, null));

        Window windows = dialog.getWindow();
        windows.setGravity(Gravity.BOTTOM);
        windows.setWindowAnimations(R.style.DialogStyle);
        // The window stretches to full width, and its height follows the list content.
        windows.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // The views are found through the dialog because setContentView has already inflated the
        // layout.
        RecyclerView bottomListView = dialog.findViewById(R.id.bottom_dialog_list);
        BaseQuickAdapter<TestBean, BaseViewHolder> adapter = new TextListAdapter(activity);
        bottomListView.setLayoutManager(new LinearLayoutManager(activity));
        bottomListView.setAdapter(adapter);
        // Adapter positions follow the order of list, so the position passed to the callback
        // indexes straight into it.
        adapter.setNewData(list);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a callback a tapped row does nothing and the sheet stays open; only the
                // cancel text closes it then.
                if (callBackInterface == null) {
                    return;
                }
                // For example, tapping the third row passes 2 to execute, and then the sheet is
                // dismissed.
                callBackInterface.execute(position);
                dialog.dismiss();

            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 通用对话框
     */
    public static void showCommenDialog(Activity activity, String msg, final String cancel, final String ok, String title,
                                        boolean isTouchable, final CallInterface cancelclick, final CallInterface okClick) {

        // A null or destroyed activity makes the method return without building any dialog,
        // because a window cannot be added for a destroyed activity.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Climbs getParent() to the top-level activity, so the dialog is attached to the outermost
        // activity rather than to an embedded child.
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }

        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        // When isTouchable is true, a touch outside the dialog closes it without running either
        // callback.
        alertDialog.setCanceledOnTouchOutside(isTouchable);
        // show() comes first because AlertDialog builds its own layout while being shown. Only
        // after that is the window's content replaced with the custom layout, whose views are then
        // found through the window.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_common_layout);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView tvTitle = window.findViewById(R.id.tv_title);
        TextView tvMsg = window.findViewById(R.id.tv_msg);
        TextView btnCancel = window.findViewById(R.id.btn_cancel);
        TextView btnOk = window.findViewById(R.id.btn_ok);

        // An empty or null title hides the title view, leaving only the message and the buttons.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        tvMsg.setText(msg);
        btnCancel.setText(cancel);
        btnOk.setText(ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okClick != null) {
                    okClick.execute();
                }
                // cancel() also fires any cancel listener on the dialog; none is set here, so the
                // button's effect is its callback plus closing.
                alertDialog.cancel();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelclick != null) {
                    cancelclick.execute();
                }
                alertDialog.cancel();
            }
        });

    }
    /**
     * 可设置标题对齐方式的对话框，取消文字为空时隐藏取消按钮
     */
    public static void showDialog(Activity activity, String msg, final String cancel, final String ok, String title,
                                  int titleGravity, boolean isTouchable, final CallInterface cancelclick, final CallInterface okClick) {

        if (activity == null || activity.isDestroyed()) {
            return;
        }
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }

        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setCanceledOnTouchOutside(isTouchable);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_layout);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        View viewLine = window.findViewById(R.id.view_title);
        TextView tvTitle = window.findViewById(R.id.tv_title);
        TextView tvMsg = window.findViewById(R.id.tv_msg);
        TextView btnCancel = window.findViewById(R.id.btn_cancel);
        TextView btnOk = window.findViewById(R.id.btn_ok);

        // The title and its divider line are shown or hidden together.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            // New LinearLayout parameters with wrapped size replace the title's own, so
            // titleGravity places the title within its parent. For example,
            // Gravity.CENTER_HORIZONTAL centers it. lp.gravity is honored only when the parent is
            // a LinearLayout.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = titleGravity;
            tvTitle.setLayoutParams(lp);
        }
        // Empty or null cancel text hides the cancel button, leaving OK as the only button. An
        // outside touch can still close the dialog when isTouchable is set.
        if (TextUtils.isEmpty(cancel)) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setText(cancel);
        }

        tvMsg.setText(msg);

        // The OK text is always set and the button always stays visible, unlike the cancel button.
        btnOk.setText(ok);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okClick != null) {
                    okClick.execute();
                }
                alertDialog.cancel();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelclick != null) {
                    cancelclick.execute();
                }
                alertDialog.cancel();
            }
        });

    }



    /**
     * 提示框，包含蓝牙、网络和取消按钮
     */
    public static void showImplementDialog(Activity activity, boolean isTouchable, final CallInterface netclick, final CallInterface bluetoothClick, final CallInterface cancelClick) {

        if (activity == null || activity.isDestroyed()) {
            return;
        }
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }

        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setCanceledOnTouchOutside(isTouchable);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.implement_dialog_layout);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        // The three buttons each run their own optional callback and then cancel the dialog.
        // Closing by an outside touch runs none of them.
        Button btnBluetooth = window.findViewById(R.id.btn_bluetooth);
        Button btnNet = window.findViewById(R.id.btn_net);
        Button btnCancel = window.findViewById(R.id.btn_cancel);


        btnNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (netclick != null) {
                    netclick.execute();
                }
                alertDialog.cancel();
            }
        });

        btnBluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bluetoothClick != null) {
                    bluetoothClick.execute();
                }
                alertDialog.cancel();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClick != null) {
                    cancelClick.execute();
                }
                alertDialog.cancel();
            }
        });

    }

    /**
     * 带 HTML 提示内容的对话框
     */
    public static void showCommenDialog(Activity activity, String title, String msg, String x,
                                        final String cancel, final String ok, boolean isTouchable, final CallInterface okClick) {

        if (activity == null || activity.isDestroyed()) {
            return;
        }
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }

        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setCanceledOnTouchOutside(isTouchable);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_common_hint_layout);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView tvTitle = window.findViewById(R.id.tv_title);
        TextView tvMsg = window.findViewById(R.id.tv_msg);
        // x goes into the hint view parsed as HTML, while msg is set as plain text.
        TextView tvX = window.findViewById(R.id.tv_hint);
        TextView btnCancel = window.findViewById(R.id.btn_cancel);
        TextView btnOk = window.findViewById(R.id.btn_ok);


        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        // Html.fromHtml(String, int) is available from API 24 (N), and older versions use the
        // single-argument form. Both parse x with the legacy rules into styled text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvX.setText(Html.fromHtml(x,Html.FROM_HTML_MODE_LEGACY));
        }else{
            tvX.setText(Html.fromHtml(x));
        }

        tvMsg.setText(msg);

        btnCancel.setText(cancel);
        btnOk.setText(ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okClick != null) {
                    okClick.execute();
                }
                alertDialog.cancel();
            }
        });

        // Unlike the cancel buttons in the other dialogs, this one takes no callback and only
        // closes the dialog.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

    }


    /**
     * 列表项点击回调
     */
    public interface CallBackInterface {
        /**
         * whichServer receives the tapped row's adapter position from showBottomDialog.
         */
        void execute(int whichServer);
    }

    public interface CallInterface {
        /**
         * Every method here checks a CallInterface for null before calling it, so callers may pass
         * null and that button then only closes the dialog.
         */
        void execute();
    }
}
