/*
 * Offers a list of fee items taken from a caller-supplied list of BusinessMaterialRsp.DataBean and
 * reports the tapped one through SelectedFeeListener. The constructor stores the list.
 * createDialog builds the Dialog and its RecyclerView, fills the adapter through addMaterials and
 * installs the item-tap handler, and showDialog then displays it. A tap looks up the item by its
 * position in the same materials list the adapter was filled from, records it in selectedMaterial,
 * hands it to the listener and closes the dialog.
 */
package com.meltavel.sc.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.R;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessMaterialRsp;
import com.meltavel.sc.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 选择收费项的对话框
 */

public class FeeDialog extends BaseDialog {
    public Context context;
    public Dialog dialog;
    public SelectedFeeListener listener;
    public MyAdapter adapter;
    /**
     * The empty list is replaced by whatever the constructor receives, which may be null; the null
     * checks in addMaterials and in the tap handler cover that case.
     */
    public List<BusinessMaterialRsp.DataBean> materials = new ArrayList<>();
    public BusinessMaterialRsp.DataBean selectedMaterial;

    public interface SelectedFeeListener {
        void selectMaterial(BusinessMaterialRsp.DataBean selectedDate);
    }


    public FeeDialog(Context context, List<BusinessMaterialRsp.DataBean> materials) {
        this.context = context;
        this.materials = materials;
    }

    public void createDialog() {

        dialog = new Dialog(context, R.style.custom_dialog);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_fee, null);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new MyAdapter();

        recyclerView.setAdapter(adapter);
        // addMaterials uses adapter, so it must come after the adapter is created.
        addMaterials();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });

        // Registered after addMaterials, so this is the handler in effect, because
        // BaseQuickAdapter keeps a single item click listener.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions line up with materials because the adapter was filled from that list
                // in order; tapping the third row picks materials.get(2).
                if (null != materials && materials.size() > 0) {
                    selectedMaterial = materials.get(position);
                    if (selectedMaterial != null) {
                        // The listener must be set through setSelectedTimeListener before an item
                        // is tapped.
                        listener.selectMaterial(selectedMaterial);
                        dismissDialog();
                    } else {
                        ToastUtils.showNormalShortToast("请选择收费项");
                    }
                } else {
                    ToastUtils.showNormalShortToast("暂无收费项");
                }
            }
        });

        // Touching outside closes the dialog without any callback and leaves selectedMaterial
        // unchanged.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);
        // DialogStyle is passed to setDialogLocation and Gravity.BOTTOM to setDialogWidth, both
        // BaseDialog helpers.
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
        setDialogWidth(dialog, context, 0, Gravity.BOTTOM);
    }


    public void setSelectedTimeListener(SelectedFeeListener listener) {
        this.listener = listener;
    }

    /**
     * 关闭dialog
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }


    public class MyAdapter extends BaseQuickAdapter<BusinessMaterialRsp.DataBean, BaseViewHolder> {

        public MyAdapter() {
            super(R.layout.dialog_fee_item);
        }

        @Override
        public void convert(BaseViewHolder helper, BusinessMaterialRsp.DataBean item) {
            // Shows the material name through TextUtils.filtNull rather than setting the text
            // directly.
            TextUtils.filtNull((TextView) helper.getView(R.id.tvName), item.getMaterial());
        }
    }

    /**
     * addData appends, so calling this more than once adds each item again. A null or empty list
     * leaves the adapter empty.
     */
    public final void addMaterials() {
        if (null != materials && materials.size() > 0) {
            adapter.addData(materials);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedMaterial = materials.get(position);
                }
            });
        }
    }

}
