/*
 * Shows a bottom-anchored sheet with a TestBean list rendered by LeftTextListAdapter, separated by
 * 1dp gray dividers, plus a cancel button. initDialog runs from the constructor and builds the
 * dialog, window, list and click wiring once, so data, the listener and show can be used right
 * away. Item taps send only the adapter position to the listener, looked up when the tap happens;
 * the sheet stays open until the caller calls dismissDialog or the user taps cancel.
 */
package com.meltavel.sc.workorder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.adapter.LeftTextListAdapter;

import java.util.List;

/**
 * Same structure as the other bottom sheet, but with its own layout, the left-aligned item adapter
 * and an item divider.
 */
public class BottomNewDialog {

    public Context context;
    public Dialog dialog;
    public View view;
    public LeftTextListAdapter adapter;

    public BottomNewDialog(Context context) {
        this.context = context;
        initDialog();

    }

    /**
     * Calling it again, or before the sheet shows, does nothing.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    public View getView() {
        return view;
    }

    public interface ViewInItemOnClickListener{
        void viewOnClick(int index);
    }

    public ViewInItemOnClickListener listener;

    /**
     * setNewData replaces the current list, so passing a new list discards the previous entries.
     */
    public void setDialogData(List<TestBean> testBeans){
        adapter.setNewData(testBeans);
    }

    public void setViewInItemOnClickListener(ViewInItemOnClickListener listener){
        this.listener = listener;
    }

    /**
     * Guarded so a repeated call while the sheet is showing does nothing.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /*初始化dialog*/
    public final void initDialog() {
        dialog = new Dialog(context, R.style.custom_dialog_type1);
        view = View.inflate(context, R.layout.workorder_bottom_new_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Bottom gravity together with full width and wrap-content height gives a sheet that spans
        // the screen and fits its list.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.bottom_dialog_list);
        adapter = new LeftTextListAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Draws a divider from the 1dp gray drawable between rows; this is the only place the list
        // gets separators.
        recyclerView.addItemDecoration(new MultiItemDivider(context, 1,
                R.drawable.common_recyclerview_driver_1dp_gray));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps before any listener is set are dropped.
                if (listener == null) {
                    return;
                } else {
                    listener.viewOnClick(position);
                }
            }
        });


        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
