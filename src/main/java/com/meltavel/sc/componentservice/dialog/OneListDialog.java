/*
 * Shows a single-choice list of TestBean items in a dialog and reports the chosen item through a
 * callback when the submit button is pressed. createDialog builds the dialog once: it inflates the
 * layout, and initViews creates the TextListAdapter. Later calls only show the dialog again.
 * setDialogData needs the adapter, so it must run after createDialog. Clicking a row marks it as
 * the only selected item and updates selectedItem. Submit dismisses the dialog, then passes
 * selectedItem to contentCallBack.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.adapter.TextListAdapter;
import com.meltavel.sc.componentservice.view.MaxHeightRecyclerView;

import java.util.List;

/**
 * 单列表弹框
 */

public class OneListDialog extends BaseDialog {
    public CommitContent contentCallBack;
    public TextListAdapter listAdapter;
    /**
     * Stays null until setDialogData finds a selected item or a row is clicked. Submit then passes
     * null to the callback.
     */
    public TestBean selectedItem;//当前选择的item

    public OneListDialog(Context context) {
        this.context = context;
    }

    public Dialog dialog = null;
    public Context context;

    public void setContentCallBack(CommitContent contentCallBack) {
        this.contentCallBack = contentCallBack;
    }

    /**
     * Throws if createDialog has not yet built listAdapter. Only the first item with isSelect true
     * is taken. If no item is selected, selectedItem keeps its old value.
     */
    public void setDialogData(List<TestBean> list){
        listAdapter.setNewData(list);
        for (TestBean testBean : list) {
            if(testBean.isSelect()){
                selectedItem=testBean;
                break;
            }
        }
    }

    /**
     * Returns null before createDialog has built the adapter.
     */
    public List getDialogData(){
        if(listAdapter!=null){
            return listAdapter.getData();
        }
        return null;
    }

    public interface CommitContent {
        void setViewClick(TestBean selectedItem);
    }

    /**
     * The null check makes every call after the first reuse the same dialog, views and adapter, so
     * earlier data and selection are kept.
     */
    public void createDialog() {
        if (dialog == null) {
            dialog = new Dialog(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.common_one_list_dialog, null);
            initViews(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            // setDialogWidth runs after this call and sets the window gravity to BOTTOM.
            setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
            setDialogWidth(dialog, context, 0);
            Window dw = dialog.getWindow();
            dw.getDecorView().setPadding(0, 0, 0, 0);
            // Runs after setDialogWidth, so FILL_PARENT replaces the width that method set from
            // the screen height.
            WindowManager.LayoutParams lp = dw.getAttributes();
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
            lp.horizontalMargin = 0f;
            dw.setAttributes(lp);
            // The minimum width is set to the full screen width so the content spans the screen
            // even with the padding removed.
            dw.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
            dw.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            dialog.show();
        } else {
            dialog.show();
        }
    }

    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void initViews(View view) {
        View tv_cancel = view.findViewById(R.id.tv_cancel);
        View tv_submit = view.findViewById(R.id.tv_submit);
        MaxHeightRecyclerView rv_list = view.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new TextListAdapter();
        rv_list.setAdapter(listAdapter);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneListDialog.this.dismissDialog();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing comes first, so the dialog closes even when no callback is set.
                OneListDialog.this.dismissDialog();
                if (contentCallBack == null) {
                    return;
                }
                contentCallBack.setViewClick(selectedItem);
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TestBean> list = adapter.getData();
                //当前点击 的就是已选中的，不进行处理
                if (list.get(position).isSelect()) {
                    return;
                }
                // One pass keeps exactly one item selected. For example, with three items where
                // item 0 is selected, clicking position 2 sets items 0 and 1 to false and item 2
                // to true.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setSelect(true);
                        selectedItem = list.get(i);
                    } else {
                        list.get(i).setSelect(false);
                    }
                }
                // Redraws every row because up to two rows changed state.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置弹框宽度及位置
     */

    public void setDialogWidth(Dialog dialog, Context activity, int mindHeight) {
        Window window = dialog.getWindow();
        if (activity == null) {
            return;
        }
        //获取window管理器
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕尺寸
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = height - mindHeight;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
    }
}
