/*
 * A centred dialog for picking one or more fee items. setData fills a LabelsView with
 * FeeListRsp.DataBean labels. Each selection change adds the bean to selected or removes it.
 * Confirm hands selected to the SelectFeeListener and dismisses the dialog. createDialog must run
 * before setData and showDialog, because it creates the dialog, the label view and a new empty
 * selected list.
 */
package com.meltavel.sc.charge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.FeeListRsp;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentservice.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class ChargeFeeListDialog extends BaseDialog {
    public Context context;
    public Dialog dialog;
    public TextView cancelView;
    public LabelsView labels;
    public Button confirmButton;

    public SelectFeeListener listener;
    /**
     * Rebuilt empty by each createDialog call. Confirm passes this same list instance to the
     * listener without copying it.
     */
    public List<FeeListRsp.DataBean> selected;

    public ChargeFeeListDialog(Context context) {
        this.context = context;
    }


    public void createDialog() {
        selected = new ArrayList<>();
        dialog = new Dialog(context, R.style.charge_custom_dialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.charge_dialog_fee, null);
        cancelView = (TextView) inflate.findViewById(R.id.tvCancel);
        confirmButton = (Button) inflate.findViewById(R.id.btConfirm);
        labels = (LabelsView) inflate.findViewById(R.id.labels);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate);
        setDialogLocation(dialog, Gravity.CENTER, R.style.charge_DialogStyle);
        setDialogWidth(dialog, context, 0, 80);
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {

            }
        });
        labels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // data is the object that was given to setLabels, so this cast holds only when
                // setData supplied DataBean items. remove drops the first element that equals bean
                // by its equals method.
                FeeListRsp.DataBean bean = (FeeListRsp.DataBean) data;
                if (isSelect) {
                    selected.add(bean);
                } else {
                    selected.remove(bean);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before the dialog closes and receives the current
                // selection.
                listener.selectFee(selected);
                dismissDialog();
            }
        });
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public SelectFeeListener getSelectFeeListener() {
        return listener;
    }

    /**
     * Must be called after createDialog, because labels is still unset before it.
     */
    public void setData(List<FeeListRsp.DataBean> items) {
        labels.setLabels(items, new LabelsView.LabelTextProvider<FeeListRsp.DataBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, FeeListRsp.DataBean data) {
                String siffix = "";
                // The label is the name plus a suffix chosen by billCycle: YEAR adds 年, MONTH adds
                // 月, and any other value adds nothing. For example, a name X with MONTH shows X月.
                if (data.getBillCycle().equals("YEAR")) {
                    siffix = "年";
                } else if (data.getBillCycle().equals("MONTH")) {
                    siffix = "月";
                }
                return data.getName() + siffix;
            }
        });
        // The maximum selection equals the item count, so every label can be selected at the same
        // time.
        labels.setMaxSelect(items.size());
    }

    public void setSelectFeeListener(SelectFeeListener listener) {

        this.listener = listener;
    }

    /**
     * Does nothing when called before createDialog or while the dialog is already showing.
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public interface SelectFeeListener {
        void selectFee(List<FeeListRsp.DataBean> selectedFees);
    }
}
