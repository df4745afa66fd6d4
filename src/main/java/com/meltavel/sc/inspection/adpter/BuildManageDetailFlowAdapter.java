/*
 * Draws each BuildLogListBean of a build-management detail as one row in a vertical flow timeline.
 * A row is either a section heading, when isShowTitle1 is true, showing only the node content, or
 * a flow node showing user plus content and a formatted time. isEnd picks which of two connector
 * views is shown. For node type "2" with a non-empty remark1, the remark is appended to the node
 * line and coloured by its value, instead of being shown in the separate description view.
 */
package com.meltavel.sc.inspection.adpter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.BuildManageDetailRsp;
import com.meltavel.sc.inspection.R;

public class BuildManageDetailFlowAdapter extends BaseQuickAdapter<BuildManageDetailRsp.DataBean.BuildLogListBean, BaseViewHolder> {


    public BuildManageDetailFlowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, BuildManageDetailRsp.DataBean.BuildLogListBean item) {
        View title_icon = helper.getView(R.id.title_icon);
        View flow_icon = helper.getView(R.id.flow_icon);
        View line = helper.getView(R.id.line);
        View line2 = helper.getView(R.id.line2);
        TextView tv_title_name = helper.getView(R.id.tv_title_name);
        TextView tv_flow_name = helper.getView(R.id.tv_flow_name);
        TextView tv_flow_date = helper.getView(R.id.tv_flow_date);
        TextView tv_flow_des = helper.getView(R.id.tv_flow_des);

        // Exactly one of the two connector views is visible: line for inner rows, line2 for the
        // row flagged as the end.
        line.setVisibility(item.isEnd() ? View.GONE : View.VISIBLE);
        line2.setVisibility(item.isEnd() ? View.VISIBLE : View.GONE);
        // The description is hidden when remark1 is empty, and also for node type "2", because
        // that type shows the remark inline in the name line instead.
        tv_flow_des.setVisibility(TextUtils.isEmpty(item.getRemark1()) || "2".equals(item.getNodeType()) ? View.GONE : View.VISIBLE);
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(tv_flow_des, item.getRemark1());
        if (item.isShowTitle1()) {
            title_icon.setVisibility(View.VISIBLE);
            flow_icon.setVisibility(View.GONE);
            tv_title_name.setVisibility(View.VISIBLE);
            tv_flow_name.setVisibility(View.GONE);
            tv_flow_date.setVisibility(View.GONE);
            tv_title_name.setText(item.getNodeContent());
        } else {
            title_icon.setVisibility(View.GONE);
            flow_icon.setVisibility(View.VISIBLE);
            tv_title_name.setVisibility(View.GONE);
            tv_flow_name.setVisibility(View.VISIBLE);
            tv_flow_date.setVisibility(View.VISIBLE);
            if ("2".equals(item.getNodeType()) && !TextUtils.isEmpty(item.getRemark1())) {
                // The remark is placed last after four spaces so the colour span can cover only
                // it. For example, user "A", content "验收" and remark "合格" give "A验收    合格", and
                // the span covers the last 2 characters.
                String text = item.getNodeUser() + item.getNodeContent() + "    " + item.getRemark1();
                SpannableString spannableString = new SpannableString(text);
                // Defaults to the neutral colour; only the exact remarks "合格" and "不合格" get their
                // own colours.
                int color = mContext.getResources().getColor(R.color.common_color_33);
                if ("合格".equals(item.getRemark1())) {
                    color = mContext.getResources().getColor(R.color.common_color_29C786);
                } else if ("不合格".equals(item.getRemark1())) {
                    color = mContext.getResources().getColor(R.color.common_color_ED);
                }
                spannableString.setSpan(new ForegroundColorSpan(color), text.length() - item.getRemark1().length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_flow_name.setText(spannableString);
            } else {
                tv_flow_name.setText(item.getNodeUser() + item.getNodeContent());
            }
            // nodeTime must be a decimal number string; Long.valueOf throws NumberFormatException
            // otherwise.
            tv_flow_date.setText(MyDateUtils.formatDateLongToString(Long.valueOf(item.getNodeTime()), "yyyy-MM-dd HH:mm"));
        }
    }
}
