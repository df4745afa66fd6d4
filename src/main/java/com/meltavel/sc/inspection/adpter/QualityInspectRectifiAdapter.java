/*
 * Shows rectification records as list rows and opens QualityInspectRectifyActivity for the tapped
 * record. BaseQuickAdapter calls convert for each row. convert chooses between the "去整改" prompt
 * and a status label, writes a deadline line and the item name, and styles the module tag through
 * applyQualityTypeStyle. Every branch sets the visibility of tvHandler, tvNetStatus and tvTime,
 * because holders are reused for different records.
 */
package com.meltavel.sc.inspection.adpter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DownloadRectificationBean;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectRectifyActivity;

public class QualityInspectRectifiAdapter extends BaseQuickAdapter<DownloadRectificationBean, BaseViewHolder> {
    /**
     * Used only to start the detail activity on click; resource lookups go through mContext.
     */
    public Context context;

    public QualityInspectRectifiAdapter(Context context) {
        super(R.layout.inspection_fragment_quality_rectify_item);
        this.context = context;
    }


    /**
     * Maps qualityType to one of five BeanEnumUtils constants by toString equality and sets the
     * label, text color and background. A type that matches none of them leaves the view
     * unchanged. A null qualityType throws NullPointerException.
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
    public void convert(final BaseViewHolder helper, final DownloadRectificationBean item) {

        final TextView tvRecordNo = helper.getView(R.id.tvRecordNo);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvModule = helper.getView(R.id.tvModule);
        TextView tvQualityItemName = helper.getView(R.id.tvQualityItemName);
        TextView tvHandler = helper.getView(R.id.tvHandler);
        TextView tvNetStatus = helper.getView(R.id.tvNetStatus);

        // A cached record that is completed locally shows a blue pending-upload label; any other
        // cached record shows the "去整改" prompt.
        if (item.isCache()) {
            // getLocalRectifyStatus must be non-null here, since equals is called on it.
            if (item.getLocalRectifyStatus().equals("RECTIFI_COMPLETED")) {
                tvHandler.setVisibility(View.GONE);
                tvNetStatus.setVisibility(View.VISIBLE);
                tvNetStatus.setText("整改(待上传)");
                tvNetStatus.setTextColor(mContext.getResources().getColor(R.color.common_color_blue));
            } else {
                tvHandler.setText("去整改");
                tvHandler.setVisibility(View.VISIBLE);
                tvNetStatus.setVisibility(View.GONE);
            }

        } else {
            // For server records the precedence is: EXPIRED status first, then QUALIFIED, then
            // UNQUALIFIED, then the fallback "未复检". For example, status EXPIRED with quality
            // QUALIFIED still shows "已过期".
            tvHandler.setVisibility(View.GONE);
            tvNetStatus.setVisibility(View.VISIBLE);
            tvNetStatus.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
            // getStatus must be non-null; getQualityStatus is read only when the status is not
            // EXPIRED.
            if (item.getStatus().equals(BeanEnumUtils.EXPIRED.toString())) {
                tvNetStatus.setText("已过期");
            } else {
                if (item.getQualityStatus().equals(BeanEnumUtils.QUALIFIED.toString())) {
                    tvNetStatus.setText("合格");
                } else {
                    if (item.getQualityStatus().equals(BeanEnumUtils.UNQUALIFIED.toString())) {
                        tvNetStatus.setText("不合格");
                    } else {
                        tvNetStatus.setText("未复检");
                    }
                }
            }
        }

        TextUtils.filtNull(tvRecordNo, item.getRecordNo());//单号
        applyQualityTypeStyle(tvModule, item.getQualityType());//模块(环境.工程等)

        // Rectify rows always show the deadline, unlike recheck rows, which share this layout.
        tvTime.setVisibility(View.VISIBLE);
        // endTime holds epoch milliseconds as a string and is formatted as eight digits, year then
        // month then day, after the "截止" prefix. An empty or null endTime leaves only the prefix.
        // A non-numeric string makes Long.parseLong throw NumberFormatException.
        tvTime.setText("截止" + (android.text.TextUtils.isEmpty(item.getEndTime()) ? "" : MyDateUtils.formatDateLongToString(Long.parseLong(item.getEndTime()), "yyyyMMdd")));

        // This value is overwritten by the branch below whenever the fixed text applies. Unlike
        // the recheck adapter, sourceType is not null-checked, so it must be present.
        TextUtils.filtNull(tvQualityItemName, item.getQualityItemName());//名字
        // PHOTOGRAPH records, and any record with an empty checkTargetName, show "随手拍"; all others
        // keep the item name.
        if (item.getSourceType().equals("PHOTOGRAPH")) {

            tvQualityItemName.setText("随手拍");

        } else {
            if (!android.text.TextUtils.isEmpty(item.getCheckTargetName())) {
                TextUtils.filtNull(tvQualityItemName, item.getQualityItemName());//名字
            } else {
                tvQualityItemName.setText("随手拍");

            }
        }


        LinearLayout ll_item = helper.getView(R.id.llItem);
        // Replaced on each bind, so the captured item is always the record currently shown in this
        // holder.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QualityInspectRectifyActivity.setIntentParms(context, item.getId(), item.isCache());
            }
        });
    }
}
