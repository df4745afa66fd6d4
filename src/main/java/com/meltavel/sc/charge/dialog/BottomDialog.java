/*
 * Wraps a platform Dialog that is anchored to the bottom of the screen at full width and lists
 * TestBean rows in a RecyclerView through TextListAdapter. The constructor builds the whole view
 * at once, so the dialog and the adapter exist before setDialogData or show is called. A tap on a
 * row forwards its position to the registered ViewInItemOnClickListener. The cancel view only
 * dismisses the dialog.
 */
package com.meltavel.sc.charge.dialog;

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
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.TextListAdapter;

import java.util.List;

public class BottomDialog {
    public Context context;
    public Dialog dialog;
    public View view;
    public TextListAdapter adapter;
    public ViewInItemOnClickListener listener;

    /**
     * Dismisses only when the dialog exists and is visible, so repeated calls do nothing.
     */
    public void dismissDialog(){
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Called from the constructor. Because the method is final, a subclass override cannot run
     * here before the subclass's own fields are set.
     */
    public final void initView() {
        dialog = new Dialog(context, R.style.custom_dialog_type1);
        view = View.inflate(context, R.layout.charge_bottom_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView list = dialog.findViewById(R.id.bottom_dialog_list);
        adapter = new TextListAdapter(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is read at tap time, so it can be registered after construction.
                // Taps before it is registered are ignored.
                if(listener==null){
                    return;
                }
                listener.viewOnClick(position);

            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    public View getView() {
        return view;
    }

    public BottomDialog(Context context) {
        this.context = context;
        initView();
    }

    /**
     * Replaces the adapter's current rows with the given list. It works at any time after
     * construction, including while the dialog is showing.
     */
    public void setDialogData(List<TestBean> list) {
        adapter.setNewData(list);
    }

    public void setViewInItemOnClickListener(ViewInItemOnClickListener listener) {

        this.listener = listener;
    }

    /**
     * The check keeps show from being called on a dialog that is already visible.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public interface ViewInItemOnClickListener {
        void viewOnClick(int position);
    }

}
