/*
 * A centred dialog that shows three fixed TestBean entries as selectable labels in a LabelsView
 * and writes each label's selection back to its TestBean. createDialog must run before showDialog.
 * It builds the Dialog, applies BaseDialog's location and width helpers and stretches the window
 * to screen width. It then binds views, then listeners, then labels, in that order. The cancel and
 * confirm views both just dismiss the dialog, and the selection stays in items.
 */
package com.meltavel.sc.charge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentservice.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class ChargeCallDialog extends BaseDialog {
    public Context context;
    public Dialog dialog;
    public LabelsView labels;
    public TextView cancelView;
    public TextView confirmView;
    public List<TestBean> items;

    /**
     * Only stores the context. No dialog exists until createDialog runs, so showDialog does
     * nothing before then.
     */
    public ChargeCallDialog(Context context) {
        this.context = context;

    }

    /**
     * Looks up the three views in the inflated layout. This must run before bindListeners, which
     * uses them.
     */
    public void bindViews(View inflate) {
        labels = (LabelsView) inflate.findViewById(R.id.labels);
        cancelView = (TextView) inflate.findViewById(R.id.tvCancel);
        confirmView = (TextView) inflate.findViewById(R.id.tvConfirm);

    }

    public void bindListeners() {
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {

            }
        });
        // position indexes items directly, so the labels must come from this same list, which is
        // what setupLabels does.
        labels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    items.get(position).setSelect(true);
                    ;
                } else {
                    items.get(position).setSelect(false);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();

            }
        });
    }


    /**
     * Builds a new list on every call and drops any earlier selection flags. It holds three
     * entries with ids "1" to "3", and the first and third entries carry the same text.
     */
    public void loadItems() {
        items = new ArrayList<>();
        TestBean bean = new TestBean();
        bean.setContent("业主对物业服务不满，拒不缴费");
        bean.setId("1");
        items.add(bean);
        TestBean bean2 = new TestBean();
        bean2.setContent("业主答应近期缴费");
        bean2.setId("2");
        items.add(bean2);
        TestBean bean3 = new TestBean();
        bean3.setContent("业主对物业服务不满，拒不缴费");
        bean3.setId("3");
        items.add(bean3);
    }


    public void createDialog() {
        dialog = new Dialog(context, R.style.custom_dialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.charge_call_dialog, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate);
        // The window settings that follow set the width to MATCH_PARENT with no horizontal margin
        // and zero decor padding, so the window spans the full screen width.
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
        setDialogWidth(dialog, context, 0, 80);
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;
        win.setAttributes(lp);
        win.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        // The transparent decor background leaves only the inflated layout's own background
        // visible.
        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // Views must be bound before listeners and labels, because both of those steps use the
        // fields set by bindViews.
        bindViews(inflate);
        bindListeners();
        setupLabels();

    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {

            dialog.dismiss();
        }
    }

    /**
     * The null check keeps a call made before createDialog from throwing.
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {

            dialog.show();
        }
    }

    public void setupLabels() {
        loadItems();
        labels.setLabels(items, new LabelsView.LabelTextProvider<TestBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TestBean data) {
                return data.getContent();
            }
        });
    }
}
