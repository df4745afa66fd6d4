/*
 * Shows a centered dialog that lists chargeable materials and hands the tapped one to a
 * SelectedFeeListener. The constructor only stores the context and list; createDialog must run
 * before showDialog, which otherwise does nothing because the dialog is still null. createDialog
 * inflates the layout, loads the list through initData, wires cancel and item taps, then widens
 * the window to the full screen width with a transparent background. A tap stores the item in
 * selectedData, reports it to the listener and closes the dialog.
 */
package com.meltavel.sc.workorder.dialog;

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
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessMaterialRsp;
import com.meltavel.sc.componentservice.dialog.BaseDialog;
import com.meltavel.sc.workorder.R;

import java.util.ArrayList;
import java.util.List;

public class FeeDialog extends BaseDialog {
    public Context context;
    public Dialog dialog;
    public MyAdapter adapter;
    /**
     * The constructor argument replaces this empty list, so it may end up null; initData and the
     * tap handler both check for that.
     */
    public List<BusinessMaterialRsp.DataBean> dataList = new ArrayList<>();
    /**
     * Holds the last tapped material, set before the listener is called.
     */
    public BusinessMaterialRsp.DataBean selectedData;

    public FeeDialog(Context context, List<BusinessMaterialRsp.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    //自定义对话框
    public void createDialog() {
        dialog = new Dialog(context, R.style.custom_dialog);
        View content = LayoutInflater.from(context).inflate(R.layout.workorder_dialog_fee, null);//设置mainview
        RecyclerView recyclerView = content.findViewById(R.id.recyclerview);
        TextView tvCancel = content.findViewById(R.id.tvCancel);
        //LinearLayoutManager设置纵向滑动
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter is created on each createDialog call, so the list shows the entries once
        // even if the dialog is rebuilt.
        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
        initData();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        // The listener must be set through setSelectedTimeListener before the user taps an item,
        // because it is called without a null check.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null or empty list shows the "no fee items" toast; a null entry at the tapped
                // position shows "please select a fee item" and keeps the dialog open.
                if (dataList != null && dataList.size() > 0) {
                    selectedData = dataList.get(position);
                    if (selectedData != null) {
                        listener.selectMaterial(selectedData);
                        dismissDialog();
                    } else {
                        ToastUtils.showNormalShortToast("请选择收费项");
                    }
                } else {
                    ToastUtils.showNormalShortToast("暂无收费项");
                }

            }
        });
        // Must be set before setContentView and the window changes below, which assume the dialog
        // already exists.
        dialog.setCanceledOnTouchOutside(true);//点击空白区域关闭弹窗
        dialog.setContentView(content);

        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);//弹窗居中
        setDialogWidth(dialog, context, 0, 80);//设置dialog左右距离屏幕的距离

        //去除dialog左右边距
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams Params = window.getAttributes();
        Params.width = WindowManager.LayoutParams.MATCH_PARENT;
        Params.horizontalMargin = 0;
        window.setAttributes(Params);
        // Sets a minimum width of the display width in pixels, so the dialog spans the screen even
        // when the content is narrow.
        window.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    public SelectedFeeListener listener;

    public interface SelectedFeeListener {
        void selectMaterial(BusinessMaterialRsp.DataBean feeData);
    }

    public void setSelectedTimeListener(SelectedFeeListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing until createDialog has built the dialog, and does nothing if it is already
     * showing.
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Inner class so it can use the dialog's layout resources; each row shows only the material
     * name.
     */
    public class MyAdapter extends BaseQuickAdapter<BusinessMaterialRsp.DataBean, BaseViewHolder> {

        public MyAdapter() {
            super(R.layout.workorder_dialog_fee_item);
        }

        @Override
        public void convert(BaseViewHolder helper, BusinessMaterialRsp.DataBean item) {
            TextView tvName = ((TextView) helper.getView(R.id.tvName));
            TextUtils.filtNull(tvName, item.getMaterial());
        }
    }

    /**
     * Adds the list to the adapter only when it is non-null and non-empty; otherwise the list
     * stays blank and taps reach the toast branch.
     */
    public final void initData() {
        if (dataList != null && dataList.size() > 0) {
            adapter.addData(dataList);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedData = dataList.get(position);
                }
            });
        }
    }
}
