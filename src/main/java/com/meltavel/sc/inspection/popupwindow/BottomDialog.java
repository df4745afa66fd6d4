/*
 * Shows a full-width list of strings anchored to the bottom of the screen, with a cancel button,
 * and forwards the position of a tapped row to an InspectionContract.ViewInItemOnClickListener.
 * The constructor builds and shows the window at once, so callers fill it afterwards through
 * setDialogData and can reopen it later with show.
 */
package com.meltavel.sc.inspection.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.TextListAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.List;

public class BottomDialog {
    public Context context;
    public Dialog dialog;

    /**
     * setNewData replaces the whole list shown by this adapter rather than appending to it.
     */
    public TextListAdapter adapter;

    /**
     * Read at click time, so it can be set after the dialog is shown; taps made while it is null
     * are ignored.
     */
    public InspectionContract.ViewInItemOnClickListener itemClickListener;

    public BottomDialog(Context context){
        this.context = context;
        initView();
    }

    public final void initView() {
        // Building the window in the constructor makes dialog and adapter non-null, which show and
        // setDialogData rely on without checks.
        dialog = new Dialog(context, R.style.custom_dialog_type1);
        View view = View.inflate(context, R.layout.inspection_bottom_dialog,null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处设置dialog显示的位置为底部
        window.setWindowAnimations(R.style.DialogStyle);  //添加动画
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); //设置窗口宽高
        // The dialog is shown before the list is wired, so it appears with an empty list until
        // setDialogData is called.
        dialog.show();

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.bottom_dialog_list);
        adapter = new TextListAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if(itemClickListener == null){
                    return;
                }
                // Passes the adapter position, an index into the list last given to setDialogData.
                itemClickListener.viewOnClick(i);
            }
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭dialog
                dialog.dismiss();
            }
        });
    }

    public void setDialogData(List<String> dialogData) {
        adapter.setNewData(dialogData);
    }

    public void setViewInItemOnClickListener(InspectionContract.ViewInItemOnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void dismissDialog(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Reopens the same window after a cancel or dismiss; the call is skipped when the dialog is
     * already visible.
     */
    public void show() {
        if(!dialog.isShowing()){
            dialog.show();
        }
    }
}
