/*
 * Binds each form field option to a row showing a check icon and the option text, so a list of
 * options reads as a multi-select.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowFormRsp;
import com.meltavel.sc.oacomponent.R;

/**
 * 多选按钮的适配器
 */

public class CheckButtonAdapter extends BaseQuickAdapter<WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean.OptionsBean, BaseViewHolder> {
    public CheckButtonAdapter() {
        super(R.layout.oa_radio_button_item);
    }
    @Override
    public void convert(BaseViewHolder helper, WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean.OptionsBean item) {
        ImageView check=helper.getView(R.id.iv_check);
        TextView name=helper.getView(R.id.tv_name);
        // The icon comes only from the option's checked flag; changing that flag has no visible
        // effect until the row is rebound.
        if (item.isChecked()){
            check.setBackgroundResource(R.drawable.all_checked_icon);
        }else {
            check.setBackgroundResource(R.drawable.common_shape_checkbox_normal);
        }

        // The library helper's two-argument form is handed the name view and the option value,
        // instead of setText being called here.
        TextUtils.filtNullString(name,item.getOptionValue());
    }
}
