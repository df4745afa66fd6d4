/*
 * Shows a dialog that back presses and outside taps can't close, for one work-order notice. It has
 * a position counter such as 2/5, the order number, the address, and a message whose title,
 * wording and confirm label depend on the notice type and order status. Callers build it with the
 * notice and the counts, set the callback, then call creataDialog, which shows the window, binds
 * the views and wires both buttons. Each button dismisses first and then reports handler or know.
 * showDialog and dismissDialog act only when the dialog exists and is in the opposite state.
 */
package com.meltavel.sc.homecomponent.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeRsp;
import com.meltavel.sc.componentservice.dialog.BaseDialog;
import com.meltavel.sc.homecomponent.R;

public class OverTimeDialog extends BaseDialog {
    public WorkOrderNoticeRsp.DataBean noticeData;
    public AlertDialog dialog = null;
    public Context context;
    public String content;
    public CallBack callBack;
    public TextView titleText;         //标题
    public TextView workOrderNumText;  //工单号
    public TextView addressText;       //地址
    public TextView contentText;       //内容
    public TextView numberText;       //显示0/1
    public int currentIndex;           //当前的位置
    public int totalCount;             //有几个超时的

    //默认值
    public String confirmButtonText = "去处理";
    /**
     * Only stores the data; the views exist only after creataDialog has run, and bindData depends
     * on them.
     */
    public OverTimeDialog(Context context, WorkOrderNoticeRsp.DataBean notice, int totalCount, int currentIndex) {
        this.noticeData = notice;
        this.context = context;
        this.totalCount = totalCount;
        this.currentIndex = currentIndex;
    }


    public void creataDialog() {
        dialog = new AlertDialog.Builder(context, R.style.common_shareDialog).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();

        window.setGravity(Gravity.CENTER);
        // The layout is set on the window after show(), replacing the alert's default content.
        window.setContentView(R.layout.home_dialog_task_overtime);

        TextView leftButton = (TextView) window.findViewById(R.id.tvLeft);
        TextView rightButton = (TextView) window.findViewById(R.id.tvRight);
        titleText = (TextView) window.findViewById(R.id.tvTitle);
        workOrderNumText = (TextView) window.findViewById(R.id.tvWorkOrderNum);
        addressText = (TextView) window.findViewById(R.id.tvAddress);
        contentText = (TextView) window.findViewById(R.id.tvContent);
        numberText = (TextView) window.findViewById(R.id.tvNumber);

        // setCallBack must be called before any button is tapped, because callBack is used without
        // a null check.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                callBack.handler();
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                callBack.know();
            }
        });
        bindData(rightButton);
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Defaults are set first and then overwritten by notice type; a process reminder whose status
     * is neither Created nor Sent keeps the default overtime wording under the "system reminder"
     * title.
     */
    public void bindData(TextView rightButton) {
        numberText.setVisibility(View.VISIBLE);
        // Shows currentIndex as given, e.g. 2 and 5 give 2/5.
        numberText.setText((currentIndex) + "/" + totalCount);
        workOrderNumText.setText("单号：" + noticeData.getOrderNum());
        addressText.setText(noticeData.getAddress());
        String topTypeName = noticeData.getTopTypeName();
        titleText.setText("超时提醒");
        content = "您有一条" + topTypeName + "工单已超时，请尽快处理！";
        confirmButtonText = "去处理";
        if (noticeData.getNoticeType().equals(BeanEnumUtils.REMIND_REPORT.toString())) {//标识报事提醒
            titleText.setText("系统提醒");
            content = "您有一条" + topTypeName + "工单已超时，请尽快处理！";
            confirmButtonText = "去处理";
            } else if (noticeData.getNoticeType().equals(BeanEnumUtils.REMIND_SYSTEM.toString())) {
            titleText.setText("系统提醒");
            content = "您有一条" + topTypeName + "工单已超时，请尽快处理！";
            confirmButtonText = "去处理";
            } else if (noticeData.getNoticeType().equals(BeanEnumUtils.HASTEN.toString())) {
            titleText.setText(BeanEnumUtils.HASTEN.getValue());
            content = "您有一条" + topTypeName + "被管理员催单，请尽快处理！";
            confirmButtonText = "去处理";
            } else if (noticeData.getNoticeType().equals(BeanEnumUtils.REMIND_PROCESS.toString())) {
            titleText.setText("系统提醒");
            if (noticeData.getOrderStatus().equals(BeanEnumUtils.Created.toString())) {
                content = "您有一条" + topTypeName + "待派单，请尽快处理！";
                confirmButtonText = "去派单";
            } else if (noticeData.getOrderStatus().equals(BeanEnumUtils.Sent.toString())) {
                content = "您有一条" + topTypeName + "待处理，请尽快处理！";
                confirmButtonText = "去处理";
            }
        } else {
            titleText.setText("提醒");
            content = "您有一条" + topTypeName + "被管理员催单，请尽快处理！";
            confirmButtonText = "去处理";
            }
        rightButton.setText(confirmButtonText);
            Spannable sp = new SpannableString(content);
        // Highlights the type name with a foreground colour; it starts at index 4 because every
        // message above begins with the same four characters. Example: a two-character name covers
        // indices 4 to 6.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#347AEB")), 4, 4 + topTypeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(sp);
    }


    /**
     * 隐藏弹出窗
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public void showDialog() {
        // Shows again only a dialog that was already created and is hidden; before creataDialog it
        // does nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * Both methods run after the dialog has been dismissed.
     */
    public interface CallBack {
        /**
         * 确定按钮回调
         */
        void handler();

        /**
         * 取消按钮回调
         */
        void know();
    }

}
