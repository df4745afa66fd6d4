/*
 * Shows a bottom-anchored dialog with a RecyclerView list and a cancel button. The constructor
 * builds and shows the dialog at once through initView. setDialogData fills the list, and each
 * item tap goes, by position, to the listener set with setViewInItemOnClickListener. show
 * re-displays the same dialog after it is dismissed, without rebuilding it.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.adapter.TextListNewAdapter;

import java.util.List;

public class BottomDialog {
    public Dialog dialog;
    public Context context;
    public TextListNewAdapter adapter;

    public BottomDialog(Context context) {
        this.context = context;
        // The dialog is visible when the constructor returns. Data and the listener can be
        // supplied afterwards because the adapter already exists.
        initView();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public final void initView() {
        dialog = new Dialog(context, R.style.custom_dialog_type1);
        View inflate = View.inflate(context, R.layout.dialog_bottom_view, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        // Anchors the window to the bottom, then makes it full width with content height.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Found after setContentView, so the list from dialog_bottom_view is available.
        RecyclerView bottomDialogList = dialog.findViewById(R.id.bottom_dialog_list);

        adapter = new TextListNewAdapter(context);

        bottomDialogList.setLayoutManager(new LinearLayoutManager(context));
        bottomDialogList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored until a listener is set. The field is read at tap time, so the
                // listener can be set or replaced later.
                if (itemClickListener == null){
                    return;
                }
                itemClickListener.viewOnClick(position);
            }
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses, and the dialog can be shown again through show.
                dialog.dismiss();
            }
        });
    }

    public void setDialogData(List<TestBean> data) {
        // Replaces the whole list with the new data.
        adapter.setNewData(data);
    }

    public void setViewInItemOnClickListener(ViewInItemOnClickListener listener) {
        itemClickListener = listener;
    }

    public ViewInItemOnClickListener itemClickListener;

    public interface ViewInItemOnClickListener {
        void viewOnClick(int position);
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
