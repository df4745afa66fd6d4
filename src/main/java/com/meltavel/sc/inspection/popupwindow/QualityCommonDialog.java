/*
 * Shows a single-choice list dialog. createDialog(title) builds the view, titled by the argument,
 * with a cancel button and a list backed by the adapter. setData replaces the rows. Tapping a row
 * sends that row's LocalModuleBean to the listener and then closes the dialog. createDialog must
 * be called before showDialog, because showDialog does nothing while dialog is null.
 */
package com.meltavel.sc.inspection.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.dialog.BaseDialog;

import java.util.List;

/**
 * 巡查时通用的列表样式
 */
public class QualityCommonDialog extends BaseDialog {

    public Context context;
    public Dialog dialog;
    public TextView titleView, cancelView;
    public RecyclerView itemRecyclerView;
    /**
     * Created when the object is built, so setData can fill it even before createDialog attaches
     * it to the list view.
     */
    public MyAdapter1 adapter = new MyAdapter1();
    public SelectedCategoryListener selectedCategoryListener;


    public QualityCommonDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new Dialog and view but reuses the same adapter and its data.
     */
    public void createDialog(String title) {
        dialog = new Dialog(context, R.style.custom_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_position_type, null);
        titleView = view.findViewById(R.id.tvTitle);
        titleView.setText(title);
        cancelView = view.findViewById(R.id.tvCancel);
        itemRecyclerView = view.findViewById(R.id.recycleView);

        itemRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        itemRecyclerView.setAdapter(adapter);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
        setDialogWidth(dialog, context, 0, 80);
        //去掉dialog自身的padding
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Applied after setDialogWidth, so these are the last width values set here: full width,
        // no horizontal margin, and a minimum width equal to the screen width in pixels.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;
        window.setAttributes(lp);
        window.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }


    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public SelectedCategoryListener getSelectedCategoryListener() {
        return selectedCategoryListener;
    }

    /**
     * Replaces all rows with the given list.
     */
    public void setData(List<LocalModuleBean> list) {
        adapter.setNewData(list);
    }


    public void setSelectedCategoryListener(SelectedCategoryListener selectedCategoryListener) {
        this.selectedCategoryListener = selectedCategoryListener;
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public interface SelectedCategoryListener {
        void selectedCategory(LocalModuleBean item);
    }

    /**
     * Binds each LocalModuleBean's name to one text row, and the whole text view can be tapped.
     */
    public class MyAdapter1 extends BaseQuickAdapter<LocalModuleBean, BaseViewHolder> {

        public MyAdapter1() {
            super(R.layout.common_dialog_position_type_item);
        }

        @Override
        public void convert(BaseViewHolder helper, LocalModuleBean item) {
            TextView textView = helper.getView(R.id.tvName);
            TextUtils.filtNull(textView, item.getName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so it must be set before a row
                    // can be tapped; the dialog closes right after the callback returns.
                    selectedCategoryListener.selectedCategory(item);
                    dismissDialog();
                }
            });


        }
    }


}
