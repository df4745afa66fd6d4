/*
 * Binds each ListDataBean to a build-management list row showing the address, the applicant's name
 * and phone, the build date range, the apply time and a coloured status label with an optional
 * result badge. The label is chosen by one if-else chain that tests checkStatus first (waiting
 * check, check done, re-check done). It falls back to buildStatus values only when none of those
 * match, and the first match wins. The audit button depends only on buildStatus being SUBMIT,
 * regardless of which branch writes the label.
 */
package com.meltavel.sc.inspection.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.BuildManageListRsp;
import com.meltavel.sc.inspection.R;

public class BuildManageListAdapter extends BaseQuickAdapter<BuildManageListRsp.ListDataBean, BaseViewHolder> {

    public BuildManageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, BuildManageListRsp.ListDataBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_submit_people_name = helper.getView(R.id.tv_submit_people_name);
        TextView tv_build_date = helper.getView(R.id.tv_build_date);
        TextView tv_submit_date = helper.getView(R.id.tv_submit_date);
        TextView tv_state = helper.getView(R.id.tv_state);
        TextView tv_audit = helper.getView(R.id.tv_audit);
        ImageView iv_state = helper.getView(R.id.iv_state);

        TextUtils.filtNullString(tv_name, item.getShowAddress());
        // Name and phone are joined with two spaces and the dates with a hyphen before
        // filtNullString receives the text.
        TextUtils.filtNullString(tv_submit_people_name, item.getHouseHoldName() + "  " + item.getPhone());
        TextUtils.filtNullString(tv_build_date, item.getStartDate() + "-" + item.getEndDate());
        TextUtils.filtNullString(tv_submit_date, item.getApplyTime());

        // Evaluated apart from the chain below, so a SUBMIT row shows the audit button even when a
        // checkStatus branch sets its label.
        tv_audit.setVisibility(BeanEnum.BuildManageState.SUBMIT.toString().equals(item.getBuildStatus()) ? View.VISIBLE : View.GONE);
        // checkStatus wins over buildStatus: a row waiting for a check shows checkStatusName in
        // the neutral colour, whatever its build status is.
        if (BeanEnum.BuildManageState.WAIT_CHECK.toString().equals(item.getCheckStatus())) {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            TextUtils.filtNullString(tv_state, item.getCheckStatusName());
            iv_state.setVisibility(View.GONE);
        } else if (BeanEnum.BuildManageState.COMPLETE_CHECK.toString().equals(item.getCheckStatus())) {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            TextUtils.filtNullString(tv_state, item.getCheckStatusName());
            if ("NO".equals(item.getCheckResult())) {
                iv_state.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.below_the_mark_icon).into(iv_state);
            } else if ("YES".equals(item.getCheckResult())) {
                iv_state.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.up_to_standard_icon).into(iv_state);
            } else {
                iv_state.setVisibility(View.GONE);
            }
        } else if (BeanEnum.BuildManageState.COMPLETE_AGAIN_CHECK.toString().equals(item.getCheckStatus())) {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            TextUtils.filtNullString(tv_state, item.getCheckStatusName());
            if ("NO".equals(item.getCheckResult())) {
                iv_state.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.below_the_mark_icon).into(iv_state);
            } else if ("YES".equals(item.getCheckResult())) {
                iv_state.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.up_to_standard_icon).into(iv_state);
            } else {
                iv_state.setVisibility(View.GONE);
            }
        } else if (BeanEnum.BuildManageState.SAVE.toString().equals(item.getBuildStatus())) {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_FFAD53));
            TextUtils.filtNullString(tv_state, item.getBuildStatusName());
            iv_state.setVisibility(View.GONE);
        } else if (BeanEnum.BuildManageState.SUBMIT.toString().equals(item.getBuildStatus())) {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            TextUtils.filtNullString(tv_state, item.getBuildStatusName());
            iv_state.setVisibility(View.GONE);
        } else if (BeanEnum.BuildManageState.REFUSE.toString().equals(item.getBuildStatus())) {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_ED));
            TextUtils.filtNullString(tv_state, item.getBuildStatusName());
            iv_state.setVisibility(View.GONE);
        } else if (BeanEnum.BuildManageState.PASS.toString().equals(item.getBuildStatus())) {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_2CC09C));
            TextUtils.filtNullString(tv_state, item.getBuildStatusName());
            iv_state.setVisibility(View.GONE);
        } else if (BeanEnum.BuildManageState.PROCESS.toString().equals(item.getBuildStatus())) {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_0F83BB));
            TextUtils.filtNullString(tv_state, item.getBuildStatusName());
            iv_state.setVisibility(View.GONE);
        } else if (BeanEnum.BuildManageState.COMPLETE.toString().equals(item.getBuildStatus())) {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_0F83BB));
            TextUtils.filtNullString(tv_state, item.getBuildStatusName());
            iv_state.setVisibility(View.GONE);
        } else if (BeanEnum.BuildManageState.CLOSE.toString().equals(item.getBuildStatus())) {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_99));
            TextUtils.filtNullString(tv_state, item.getBuildStatusName());
            iv_state.setVisibility(View.GONE);
        } else {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_99));
            TextUtils.filtNullString(tv_state, BeanEnum.BuildManageState.OTHER.getValue());
            iv_state.setVisibility(View.GONE);
        }
    }
}
