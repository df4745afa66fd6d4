/*
 * Shows a workflow entry as its full name plus a short badge made from the first characters of
 * that name. A null or empty name clears both texts.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowListRsp;
import com.meltavel.sc.oacomponent.R;

import java.util.List;

public class OADetailListItemAdapter extends BaseQuickAdapter<WorkFlowListRsp.DataBean.WorkflowListBean, BaseViewHolder> {
    public OADetailListItemAdapter(int layoutResId, @Nullable List<WorkFlowListRsp.DataBean.WorkflowListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WorkFlowListRsp.DataBean.WorkflowListBean dataBean) {
        TextView tv_icon_name = helper.getView(R.id.tv_icon_name);
        TextView tv_name = helper.getView(R.id.tv_name);
        if (!TextUtils.isEmpty(dataBean.getWorkflowName())){
            tv_name.setText(dataBean.getWorkflowName());
            // The badge takes at most two characters: "Leave" gives "Le", while a one-character
            // name is shown whole through the else branch.
            if (dataBean.getWorkflowName().length() >= 2) tv_icon_name.setText(dataBean.getWorkflowName().substring(0,2));
            else tv_icon_name.setText(dataBean.getWorkflowName().substring(0,dataBean.getWorkflowName().length()));

        }else {
            tv_name.setText("");
            tv_icon_name.setText("");
        }
    }
}
