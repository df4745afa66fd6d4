/*
 * Builds and shows a centred dialog listing owed-fee bill groups, with a title, an address, a
 * total and OK/Cancel buttons. showCommenDialog climbs to the top-level parent activity and
 * creates and shows an AlertDialog. It then replaces the dialog window's content with a custom
 * layout, fills a RecyclerView through DialogListAdapter and wires the two buttons. OK runs the
 * optional callback and then cancels the dialog. The dialog's window is kept in a public field so
 * callers can reach it after the call.
 */
package com.meltavel.sc.charge.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BillBusinessHouseBillRsp;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.DialogListAdapter;

import java.util.List;

public class ShowListAlertDialog {
    /**
     * Set by each showCommenDialog call that gets past its activity check. It stays null before
     * then, and each later call replaces it.
     */
    public Window window;

    public Window getWindow(){
        return window;
    }
    public ShowListAlertDialog() {
    }

    /**
     * Returns without showing anything if activity is null or destroyed. onKeyBack only controls
     * cancelling on a touch outside the dialog. allMoneys is displayed as given and is not
     * computed from the list.
     */
    public void showCommenDialog(Activity activity, String title, String address, List<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList> monListBeans, String allMoneys, boolean onKeyBack, final CallInterface callInterface) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Walks up to the outermost parent so the dialog attaches to the top-level activity when
        // this activity is embedded in another.
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }

        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(onKeyBack);
        // The dialog is shown before the window is changed because AlertDialog installs its own
        // content when it is first shown. Replacing the window's content afterwards keeps the
        // custom layout in place.
        dialog.show();
        window = dialog.getWindow();
        // A transparent window background means only the custom layout's own background is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 90% of the screen width, truncated to an int; for example, a 1080 px screen
        // gives 972.
        params.width = (int) (ToolsUtils.getScreenWidth(activity) * 0.90);
        window.setAttributes(params);
        window.setContentView(R.layout.charge_dialog_list_layout);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        //初始化界面控件
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        TextView tv_cancel = (TextView) window.findViewById(R.id.btn_cancel);;
        TextView tv_ok = (TextView) window.findViewById(R.id.btn_ok);
        TextView tv_total = (TextView) window.findViewById(R.id.tv_total);
        TextView tv_address = (TextView) window.findViewById(R.id.tv_address);
        RecyclerView list = (RecyclerView) window.findViewById(R.id.list);
        BaseQuickAdapter<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList,BaseViewHolder> listAdapter = new DialogListAdapter(activity,R.layout.charge_bill_dialog_list_item);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(listAdapter);
        listAdapter.setNewData(monListBeans);
        tv_total.setText(allMoneys);
        //初始化界面控件的事件
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        if (TextUtils.isEmpty(address)) {
            tv_address.setVisibility(View.GONE);
        } else {
            tv_address.setVisibility(View.VISIBLE);
            tv_address.setText(address);
        }
        // The callback, if one was given, runs before the dialog is cancelled.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (callInterface != null) {
                    callInterface.execute();
                }
                dialog.cancel();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * A callback with no arguments and no result, run when OK is tapped.
     */
    public interface CallInterface {
        public void execute();
    }


}
