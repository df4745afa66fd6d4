/*
 * Shows a selectable list of business levels in a dialog and reports the one tapped. Call
 * createDialog first, because it creates the adapter that setData fills. Register setOnCallBack
 * before any tap, then call showDialog. A tap marks only that item as chosen, refreshes the list,
 * passes the item to the callback and dismisses. Three fixed level names get their own text
 * colours, and any other name is shown in gray.
 */
package com.meltavel.sc.workorder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.componentservice.dialog.BaseDialog;
import com.meltavel.sc.workorder.R;

import java.util.List;

public class WorkOrdeLevelDialog extends BaseDialog {

    private RecyclerView recyclerView;
    private MyAdapter adapter;
    private Dialog  dialog;
    private Context context;
    /**
     * The adapter is given this same list, and onItemClick changes the choose flags on these
     * items, which belong to the caller.
     */
    private List<BusinessLevelRsp.DataBean> levelList;

    public WorkOrdeLevelDialog(Context context) {
        this.context = context;
    }

    public interface CallBack {
        void getCallBackResult(BusinessLevelRsp.DataBean bean);
    }
    private CallBack callBack;

    public void setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Goes through the adapter created in createDialog, so it must be called after createDialog.
     */
    public void setData(List<BusinessLevelRsp.DataBean> dataList) {
        levelList = dataList;
        adapter.setNewData(levelList);
    }


    public void createDialog() {
        dialog = new Dialog(context, R.style.custom_dialog);
        // 2、设置布局
        View view = LayoutInflater.from(context).inflate(R.layout.workorder_dialog_level, null);
        initRecyclerView(view);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        // 3、设置窗口属性
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
        // Sets the window width to the display width minus 25 pixels and a translucent dark
        // background. The lines below then set FILL_PARENT width, zero padding, full-screen
        // minimum width and a transparent decor background on top of that.
        setDialogWidth(dialog, context, 25);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.horizontalMargin = 0;
        window.setAttributes(lp);
        // A minimum width equal to the screen width in pixels makes the content span the screen
        // even with the default dialog insets.
        window.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    void initRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped item only. For example, with three levels and position 1, the
                // flags become false, true, false.
                for (int i = 0; i < levelList.size(); i++) {
                    if (i == position) {
                        levelList.get(position).setChoose(true);
                    } else {
                        levelList.get(i).setChoose(false);
                    }
                }
                // Resets the same list to redraw the check marks before the dialog closes.
                WorkOrdeLevelDialog.this.adapter.setNewData(levelList);
                // The callback is called without a null check, so it must be registered before the
                // user can tap.
                callBack.getCallBackResult(levelList.get(position));
                dismissDialog();
            }
        });
    }

    public void showDialog() {
        // Does nothing before createDialog or while the dialog is already visible; dismissDialog
        // mirrors this.
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    class MyAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<BusinessLevelRsp.DataBean, BaseViewHolder> {

        public MyAdapter() {
            super(R.layout.workorder_item_priority);
        }

        @Override
        protected void convert(BaseViewHolder helper, BusinessLevelRsp.DataBean item) {
            TextView name = (TextView) helper.getView(R.id.tv_content);
            ImageView imageView = (ImageView) helper.getView(R.id.ic_picked);
            name.setText(item.getLevelName());
            // INVISIBLE keeps the icon's space, so names line up whether or not an item is chosen.
            if (item.isChoose()) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }

            // Matches exact level names. Any name outside the three listed falls through to gray.
            if (item.getLevelName().equals("标准")) {
                name.setTextColor(mContext.getResources().getColor(R.color.common_color_blue));
            } else if (item.getLevelName().equals("紧急")) {
                name.setTextColor(mContext.getResources().getColor(R.color.common_color_btn_colse_work));
            } else if (item.getLevelName().equals("非常紧急")) {
                name.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                name.setTextColor(mContext.getResources().getColor(R.color.gray_33));
            }
        }
    }

    /**
     * Gets the display width in pixels and subtracts dp from it as it stands, for example 1080 −
     * 25 = 1055. It sets height to wrap content, a #44000000 background and bottom gravity. It
     * returns before changing anything when context is null.
     */
    public void setDialogWidth(Dialog dialog, Context context, int dp) {
        Window window = dialog.getWindow();
        if (context == null) return;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams p = window.getAttributes();

        p.width = width - dp;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(p);
    }

}
