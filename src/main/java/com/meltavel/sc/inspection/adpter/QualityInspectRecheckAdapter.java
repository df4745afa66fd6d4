/*
 * Shows recheck records as list rows and opens QualityInspectRecheckActivity for the tapped
 * record. BaseQuickAdapter calls convert for each row. convert picks the action prompt or a status
 * label from whether the record is cached locally, and it uses applyQualityTypeStyle to style the
 * module tag. Holders are reused across records, so every branch sets the visibility of both
 * tvHandler and tvNetStatus rather than relying on layout defaults.
 */
package com.meltavel.sc.inspection.adpter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DownloadRecheckBean;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectRecheckActivity;

public class QualityInspectRecheckAdapter extends BaseQuickAdapter<DownloadRecheckBean, BaseViewHolder> {
    /**
     * Kept only for starting the detail activity on click; text colors come from the base
     * adapter's mContext instead.
     */
    public Context context;

    public QualityInspectRecheckAdapter(Context context) {
        super(R.layout.inspection_fragment_quality_rectify_item);
        this.context = context;
    }


    /**
     * Compares qualityType with the toString of five BeanEnumUtils constants and applies the
     * matching label, text color and background. A type that matches none of them leaves the view
     * as it was. A null qualityType throws NullPointerException, because equals is called on it.
     */
    public void applyQualityTypeStyle(TextView moduleView, String qualityType) {
        if (qualityType.equals(BeanEnumUtils.ENVIRONMENT.toString())) {
            TextUtils.filtNull(moduleView, BeanEnumUtils.ENVIRONMENT.getValue());
            moduleView.setTextColor(mContext.getResources().getColor(R.color.common_color_environment));
            moduleView.setBackgroundResource(R.drawable.inspection_quality_environment);
        } else if (qualityType.equals(BeanEnumUtils.ENGINEERING.toString())) {
            TextUtils.filtNull(moduleView, BeanEnumUtils.ENGINEERING.getValue());
            moduleView.setTextColor(mContext.getResources().getColor(R.color.common_color_engineering));
            moduleView.setBackgroundResource(R.drawable.inspection_quality_engineering);
        } else if (qualityType.equals(BeanEnumUtils.CUSTOMER_SERVICE.toString())) {
            TextUtils.filtNull(moduleView, BeanEnumUtils.CUSTOMER_SERVICE.getValue());
            moduleView.setTextColor(mContext.getResources().getColor(R.color.common_color_customer_service));
            moduleView.setBackgroundResource(R.drawable.inspection_quality_customer_service);
        } else if (qualityType.equals(BeanEnumUtils.PATROL.toString())) {
            TextUtils.filtNull(moduleView, BeanEnumUtils.PATROL.getValue());
            moduleView.setTextColor(mContext.getResources().getColor(R.color.common_color_patrol));
            moduleView.setBackgroundResource(R.drawable.inspection_quality_patrol);
        } else if (qualityType.equals(BeanEnumUtils.ORDER.toString())) {
            TextUtils.filtNull(moduleView, BeanEnumUtils.ORDER.getValue());
            moduleView.setTextColor(mContext.getResources().getColor(R.color.common_color_order));
            moduleView.setBackgroundResource(R.drawable.inspection_quality_order);
        }
    }

    @Override
    public void convert(final BaseViewHolder helper, final DownloadRecheckBean item) {

        final TextView tvRecordNo = helper.getView(R.id.tvRecordNo);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvModule = helper.getView(R.id.tvModule);
        TextView tvQualityItemName = helper.getView(R.id.tvQualityItemName);
        TextView tvHandler = helper.getView(R.id.tvHandler);
        TextView tvNetStatus = helper.getView(R.id.tvNetStatus);

        // A cached record either has a locally completed recheck that is still to be uploaded,
        // shown as a blue label, or still needs work, shown as the "去复检" prompt.
        if (item.isCache()) {
            // The literal is the receiver's argument, so getLocalRecheckStatus must be non-null
            // for every cached record.
            if (item.getLocalRecheckStatus().equals("RECHECK_COMPLETED")) {
                tvHandler.setVisibility(View.GONE);
                tvNetStatus.setVisibility(View.VISIBLE);
                tvNetStatus.setText("复检(待上传)");
                tvNetStatus.setTextColor(mContext.getResources().getColor(R.color.common_color_blue));
            } else {
                tvHandler.setText("去复检");
                tvHandler.setVisibility(View.VISIBLE);
                tvNetStatus.setVisibility(View.GONE);
            }

        } else {
            // Records that are not cached never show the prompt; only a gray result label appears.
            tvHandler.setVisibility(View.GONE);
            tvNetStatus.setVisibility(View.VISIBLE);
            tvNetStatus.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
            // If the status is neither QUALIFIED nor UNQUALIFIED, tvNetStatus is cleared.
            if (item.getQualityStatus().equals(BeanEnumUtils.QUALIFIED.toString())) {
                tvNetStatus.setText("合格");
            } else if (item.getQualityStatus().equals(BeanEnumUtils.UNQUALIFIED.toString())) {
                tvNetStatus.setText("不合格");
            } else {
                tvNetStatus.setText("");
            }

        }
        TextUtils.filtNull(tvRecordNo, item.getRecordNo());//单号
        applyQualityTypeStyle(tvModule, item.getQualityType());//模块(环境.工程等)

        // Recheck rows share their layout with rectify rows, but the deadline field is always
        // hidden here.
        tvTime.setVisibility(View.GONE);

        // When sourceType is null, tvQualityItemName is not written in this bind and keeps
        // whatever a reused holder last showed.
        if (null != item.getSourceType()) {
            // PHOTOGRAPH records always show the fixed "随手拍" text. For other sources the item name
            // is shown only when checkTargetName is non-empty, so an empty target name also falls
            // back to the fixed text.
            if (item.getSourceType().equals("PHOTOGRAPH")) {

                tvQualityItemName.setText("随手拍");

            } else {
                if (!android.text.TextUtils.isEmpty(item.getCheckTargetName())) {
                    TextUtils.filtNull(tvQualityItemName, item.getQualityItemName());//名字
                } else {
                    tvQualityItemName.setText("随手拍");

                }
            }
        }


        LinearLayout ll_item = helper.getView(R.id.llItem);
        // A new listener is set on every bind and replaces the previous one, so the click always
        // opens the record this holder was last bound to.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the id and cache flag so the activity can tell whether to load a local or
                // a server record.
                QualityInspectRecheckActivity.setIntentParms(context, item.getId(), item.isCache());
            }
        });
    }
}
