/*
 * Shows a modal reminder with five to-do counts and lets the user open the matching screen through
 * ARouter routes. creataDialog builds the dialog once and afterwards only reshows it, so labels,
 * colors and click handlers are set up on the first call alone. Tapping the acknowledge area
 * stores the current time in shared preferences under LAST_TASK_REMIND_TIME and closes the dialog;
 * back press and outside touches do not close it. reSetData swaps in new counts and context, which
 * the click handlers read at tap time but the labels show only after bindClickListeners runs
 * again.
 */
package com.meltavel.sc.homecomponent.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.smart_sdk.utils.SharedPreferenceUtil;
import com.meltavel.sc.componentservice.dialog.BaseDialog;
import com.meltavel.sc.homecomponent.R;

public class TaskRemindDialog extends BaseDialog {
    public AlertDialog alertDialog = null;
    public Context context;
    public int dispatchCount;//待派单
    public int visitCount;//待回访
    public int handleCount;//待处理
    public int inspectCount;//待巡检
    public int qualityCount;//待品检
    
    
    public TextView qualityView;//待品检
    public TextView handlerView;//待处理
    public TextView inspectView;//待巡检
    public TextView visitView;//待回访
    public TextView sendView;//待派单
    public LinearLayout knowLayout;//已知道
    

    /**
     * The argument order is dispatch, handle, visit, quality, inspect, which differs from the
     * order the fields are declared in.
     */
    public TaskRemindDialog(Context context, int dispatchCount, int handleCount, int visitCount, int qualityCount, int inspectCount) {
        this.context = context;
        this.qualityCount = qualityCount;
        this.inspectCount = inspectCount;
        this.dispatchCount = dispatchCount;
        this.handleCount = handleCount;
        this.visitCount = visitCount;
    }

    public void creataDialog() {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(context, R.style.common_shareDialog).create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            // show() comes before setContentView on the window because an AlertDialog installs its
            // own content when first shown; setting the layout afterwards keeps it from being
            // replaced, and the views are then looked up from that window.
            alertDialog.show();
            Window dialogWindow = alertDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setContentView(R.layout.home_dialog_task_remind);
            qualityView = (TextView) dialogWindow.findViewById(R.id.tvQuality);
            inspectView = (TextView) dialogWindow.findViewById(R.id.tvInspect);
            visitView = (TextView) dialogWindow.findViewById(R.id.tvVisit);
            sendView = (TextView) dialogWindow.findViewById(R.id.tvSend);
            handlerView = (TextView) dialogWindow.findViewById(R.id.tvHandler);
            knowLayout = (LinearLayout) dialogWindow.findViewById(R.id.llKnow);
            knowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //存储时间
                    SharedPreferenceUtil.putLong("LAST_TASK_REMIND_TIME", System.currentTimeMillis());
                    dismissDialog();
                }
            });
            // Must follow the view lookups above, since it writes into all five count views.
            bindClickListeners();
        } else {
            // Later calls only reshow the existing window; labels and colors stay as first bound
            // until bindClickListeners is called again.
            alertDialog.show();
        }
    }

    public final void dismissDialog() {
        if (null != alertDialog && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * 是否显示
     */
    public boolean getDialogIsShowing() {
        // False until creataDialog has run at least once.
        if (alertDialog == null) {
            return false;
        } else {
            return alertDialog.isShowing();
        }
    }

    /**
     * 重新赋值
     */
    public void reSetData(Context context, int dispatchCount, int handleCount, int visitCount, int qualityCount, int inspectCount) {
        // Only stores values; call bindClickListeners afterwards to refresh the visible labels and
        // colors. The new context is what styleCountView uses for resources from then on.
        this.context = context;
        this.qualityCount = qualityCount;
        this.inspectCount = inspectCount;
        this.dispatchCount = dispatchCount;
        this.handleCount = handleCount;
        this.visitCount = visitCount;
    }

    /**
     * 设置数据
     */
    public void bindClickListeners() {
        // Besides setting listeners, this writes each label as its name plus the formatted count
        // and styles it; for example dispatchCount 120 gives the dispatch label with 99+ in the
        // blue, selected style.
        sendView.setText("待派单 " + formatCount(dispatchCount));
        styleCountView(sendView, dispatchCount);

        handlerView.setText("待处理 " + formatCount(handleCount));
        styleCountView(handlerView, handleCount);

        visitView.setText("待回访 " + formatCount(visitCount));
        styleCountView(visitView, visitCount);

        qualityView.setText("待品检 " + formatCount(qualityCount));
        styleCountView(qualityView, qualityCount);

        inspectView.setText("待巡检 " + formatCount(inspectCount));
        styleCountView(inspectView, inspectCount);

        // Each handler reads its count field when tapped, not the value at binding time, so a zero
        // or negative count makes the tap do nothing; the two work-order routes carry a
        // currentItem extra, the inspection routes carry none.
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dispatchCount > 0){
                    //跳转到待派单
                    ARouter.getInstance().build("/workorder/WorkOrderDispatchActivity").withInt("currentItem", 0).navigation();
                }
            }
        });
        visitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (visitCount > 0){
                    //跳转到待回访
                    ARouter.getInstance().build("/workorder/WorkOrderDispatchActivity").withInt("currentItem", 2).navigation();
                }

            }
        });
        handlerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (handleCount > 0){
                    //跳转到待处理
                    ARouter.getInstance().build("/workorder/WorkOrderTaskActivity").withInt("currentItem", 0).navigation();
                }
            }
        });
        qualityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (qualityCount > 0){
                    //跳转到待品检
                    ARouter.getInstance().build("/inspection/QualityInspectionActivity").navigation();
                }
            }
        });
        inspectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inspectCount > 0){
                    //跳转到待巡检
                    ARouter.getInstance().build("/inspection/InspectionTodoActivity").navigation();
                }
            }
        });
    }

    /**
     * 100 and above show 99+, 99 shows 99, and zero or negative values are printed as they are.
     */
    public String formatCount(int count) {
        if (count > 99) {
            return "99+";
        }else {
            return count+"";
        }
    }

    /**
     * Positive counts get blue text and the selected background, zero or less gray text and the
     * unselected background, matching the cases in which a tap navigates.
     */
    public void styleCountView(TextView tv, int count) {
        if (count > 0) {
            tv.setTextColor(context.getResources().getColor(R.color.common_color_blue));
            tv.setBackground(context.getResources().getDrawable(R.drawable.home_shape_choose_task_remind_bg));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.common_color_gray_99));
            tv.setBackground(context.getResources().getDrawable(R.drawable.home_shape_unchoose_task_remind_bg));
        }
    }
}
