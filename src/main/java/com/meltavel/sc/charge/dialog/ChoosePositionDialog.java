/*
 * Shows a centered wheel picker of BaseTempBean items, each listed by name, in a dialog that
 * ignores outside touches. Calls go in order: creatDialog inflates and wires the views, setData
 * fills the wheel, then showDialog. The wheel's selection listener keeps selectedIndex and
 * selectedItem current as the user scrolls. Confirm hands both to CallBack and closes, and cancel
 * only closes.
 */
package com.meltavel.sc.charge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentservice.dialog.BaseDialog;
import com.meltavel.sc.componentservice.view.wheelview.adapter.WheelAdapter;
import com.meltavel.sc.componentservice.view.wheelview.listener.OnItemSelectedListener;
import com.meltavel.sc.componentservice.view.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ChoosePositionDialog extends BaseDialog {
    public Context context;
    public Dialog dialog;
    public WheelView wheelView;
    public TextView confirmText, cancelText;
    public BaseTempBean selectedItem;
    public int selectedIndex;
    /**
     * setData appends to this list rather than replacing it, so repeated calls accumulate entries.
     */
    public List<BaseTempBean> items = new ArrayList<>();
    public CallBack callBack;
    public interface CallBack {
        void selectListener(int index, BaseTempBean item);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
    public ChoosePositionDialog(Context context) {
        this.context = context;
    }

    public void creatDialog() {
        dialog = new Dialog(context, R.style.custom_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.charge_dialog_chooseposition, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
        setDialogWidth(dialog, context, 0, 80);
        initViews(view);
        setListeners();
    }

    public void showDialog() {
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<BaseTempBean> list) {
        // For a list that ArrayUtil reports empty, the wheel gets no adapter and selectedItem
        // stays null, so confirm does nothing.
        if (!ArrayUtil.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                items.add(list.get(i));
            }
            CustomerWheelViewAdapter adapter = new CustomerWheelViewAdapter(items);
            wheelView.setAdapter(adapter);

            // The first item is preselected, so confirming without scrolling reports index 0 and
            // items.get(0).
            selectedIndex=0;
            selectedItem= items.get(selectedIndex);
            wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    selectedIndex=index;
                    selectedItem = items.get(selectedIndex);
                }
            });
        }
    }

    /**
     * Wraps the dialog's own items list, so indices reported by the wheel map directly onto items;
     * each row shows the bean's getName().
     */
    public class CustomerWheelViewAdapter implements WheelAdapter<String> {

        public List<BaseTempBean> items;

        public CustomerWheelViewAdapter(List<BaseTempBean> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public String getItem(int index) {
            return items.get(index).getName();
        }

        @Override
        public int indexOf(String o) {
            return 0;
        }
    }


    public void initViews(View view) {
        cancelText = (TextView) view.findViewById(R.id.tvCancel);
        confirmText = (TextView) view.findViewById(R.id.tvConfirm);
        wheelView = (WheelView) view.findViewById(R.id.wheeview);
        wheelView.setAlphaGradient(true);//淡入淡出效果
        wheelView.setCyclic(false);
    }

    public void setListeners() {
        cancelText.setOnClickListener((view) -> dismissDialog());
        confirmText.setOnClickListener((view) -> {
            // While no item is selected the confirm tap is ignored and the dialog stays open;
            // setCallBack must have been called before a confirm with a selection.
            if (selectedItem != null) {
                callBack.selectListener(selectedIndex, selectedItem);//返回选中的索引和索引对应的值
                dismissDialog();
            }
        });
    }
}
