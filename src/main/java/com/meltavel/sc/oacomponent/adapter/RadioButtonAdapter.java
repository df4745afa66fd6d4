/*
 * Renders one option of a workflow form radio group as a check image and the option text. The
 * selection state comes only from the bean's checked flag.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowFormRsp;
import com.meltavel.sc.oacomponent.R;

public class RadioButtonAdapter extends BaseQuickAdapter<WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean.OptionsBean, BaseViewHolder> {

    public RadioButtonAdapter() {
        super(R.layout.oa_radio_button_item);
    }

    @Override
    public void convert(final BaseViewHolder helper, final WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean.OptionsBean bean) {
        ImageView iv_check = helper.getView(R.id.iv_check);
        TextView tv_name = helper.getView(R.id.tv_name);

        // The adapter does not enforce a single selection itself. Whoever changes the flags must
        // clear the other options and refresh the rows.
        if (bean.isChecked()){//选中
            Glide.with(mContext).load(R.drawable.checked_icon).asBitmap().into(iv_check);
        }else {
            Glide.with(mContext).load(R.drawable.unchecked_icon).asBitmap().into(iv_check);
        }

        TextUtils.filtNullString(tv_name, bean.getOptionValue());
    }
}
