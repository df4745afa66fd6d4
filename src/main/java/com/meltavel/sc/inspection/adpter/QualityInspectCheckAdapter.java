/*
 * Binds check-task rows that come either from a local cache or from a network list, and each kind
 * shows its own sub-layout. Cached rows show a formatted time range, a progress count and a
 * to-check or done-pending-upload marker. Network rows show only an expired or completed label.
 * Both kinds show the type badge from bindQualityType, and tapping any row hands its id and cache
 * flag to QualityInspectAddCheckActivity.setIntentParms.
 */
package com.meltavel.sc.inspection.adpter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DownloadCheckBean;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectAddCheckActivity;

/**
 * 前置检查数据适配器
 */

public class QualityInspectCheckAdapter extends BaseQuickAdapter<DownloadCheckBean, BaseViewHolder> {
    /**
     * Kept for the row click, which passes it to the activity launcher; resources are read through
     * the base adapter's mContext.
     */
    public Context context;

    public QualityInspectCheckAdapter(Context context) {
        super(R.layout.inspection_fragment_quality_item);
        this.context=context;
    }

    /**
     * Maps the type code to a label, text color and background. Any other code leaves the badge as
     * it was. It is called for both the cache badge and the network badge.
     */
    public void bindQualityType(TextView qualityType, String qualityNames) {
        if (qualityNames.equals(BeanEnumUtils.ENVIRONMENT.toString())) {//  环境
            TextUtils.filtNull(qualityType, BeanEnumUtils.ENVIRONMENT.getValue());
            qualityType.setTextColor(mContext.getResources().getColor(R.color.common_color_environment));
            qualityType.setBackgroundResource(R.drawable.inspection_quality_environment);
        } else if (qualityNames.equals(BeanEnumUtils.ENGINEERING.toString())) { ///工程
            TextUtils.filtNull(qualityType, BeanEnumUtils.ENGINEERING.getValue());
            qualityType.setTextColor(mContext.getResources().getColor(R.color.common_color_engineering));
            qualityType.setBackgroundResource(R.drawable.inspection_quality_engineering);
        } else if (qualityNames.equals(BeanEnumUtils.CUSTOMER_SERVICE.toString())) { ///客服
            TextUtils.filtNull(qualityType, BeanEnumUtils.CUSTOMER_SERVICE.getValue());
            qualityType.setTextColor(mContext.getResources().getColor(R.color.common_color_customer_service));
            qualityType.setBackgroundResource(R.drawable.inspection_quality_customer_service);
        } else if (qualityNames.equals(BeanEnumUtils.PATROL.toString())) { ///巡检
            TextUtils.filtNull(qualityType, BeanEnumUtils.PATROL.getValue());
            qualityType.setTextColor(mContext.getResources().getColor(R.color.common_color_patrol));
            qualityType.setBackgroundResource(R.drawable.inspection_quality_patrol);
        } else if (qualityNames.equals(BeanEnumUtils.ORDER.toString())) { ///工单
            TextUtils.filtNull(qualityType, BeanEnumUtils.ORDER.getValue());
            qualityType.setTextColor(mContext.getResources().getColor(R.color.common_color_order));
            qualityType.setBackgroundResource(R.drawable.inspection_quality_order);

        }
    }

    @Override
    public void convert(final BaseViewHolder helper, final DownloadCheckBean item) {
        RelativeLayout rlCacheItem = helper.getView(R.id.rlCacheItem);//缓存布局
        RelativeLayout rlNetItem = helper.getView(R.id.rlNetItem);//请求列表布局
        TextView tvRecordNo = helper.getView(R.id.tvRecordNo);//前置检查编号
        TextView tvTaskName = helper.getView(R.id.tvTaskName);//前置检查名称

        TextUtils.filtNull(tvRecordNo, item.getRecordNo());
        TextUtils.filtNull(tvTaskName, item.getTaskName());

        LinearLayout llTime = (LinearLayout) helper.getView(R.id.llTime); //时间父控件
        TextView tvTime = (TextView) helper.getView(R.id.tvTime);
        TextView tvCacheQualityType = helper.getView(R.id.tvCacheQualityType);//缓存--质检类型
        TextView tvCacheCheckProgress = helper.getView(R.id.tvCacheCheckProgress);//缓存--质检进度
        TextView tvToCheck = helper.getView(R.id.tvToCheck);//去检查
        TextView tvCheck = helper.getView(R.id.tvCheck);//已完成
        TextView tvExpired = helper.getView(R.id.tvExpired);//请求列表--状态
        TextView cacheQualityType = helper.getView(R.id.tvNetQualityType);//请求列表--质检类型


        // Each branch shows its own sub-layout and hides the other, since the holder may have
        // shown the other kind before.
        if (item.isCache()) {
            rlCacheItem.setVisibility(View.VISIBLE);
            rlNetItem.setVisibility(View.GONE);
            bindQualityType(tvCacheQualityType, item.getQualityType());

            llTime.setVisibility(View.VISIBLE);
            String startTime = item.getStartTime();
            String endTime = item.getEndTime();
            // Times are parsed as long values and formatted to minutes. An empty time becomes an
            // empty string, so two empty times give just "-".
            if(android.text.TextUtils.isEmpty(startTime)){
                startTime = "";
            }else{
                String startDateTime = MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(startTime)),"yyyy.MM.dd HH:mm");
                startTime = startDateTime;
            }

            if(android.text.TextUtils.isEmpty(endTime)){
                endTime = "";
            }else{
                String endDateTime = MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(endTime)),"yyyy.MM.dd HH:mm");
                endTime = endDateTime;
            }

            tvTime.setText(startTime+"-"+endTime);

            // Progress cases: hasCompleteNum 5 of 5 hides "去检查" and shows "已完成(待上传)" with "已完成
            // 5/5". A count of 3 of 5 shows "检查中 3/5" with the to-check button. A count of zero or
            // less shows "待检查 0/5" with the to-check button.
            if (item.getHasCompleteNum() > 0) {
                if (item.getHasCompleteNum() == item.getCompleteAllNum()) {
                    tvToCheck.setVisibility(View.GONE);
                    tvCheck.setVisibility(View.VISIBLE);
                    tvCacheCheckProgress.setText("已完成 " + item.getHasCompleteNum() + "/" + item.getCompleteAllNum());
                    tvCheck.setText("已完成(待上传)");
                } else {
                    tvToCheck.setVisibility(View.VISIBLE);
                    tvCheck.setVisibility(View.GONE);
                    tvCacheCheckProgress.setText("检查中 " + item.getHasCompleteNum() + "/" + item.getCompleteAllNum());
                }
            } else {
                tvToCheck.setVisibility(View.VISIBLE);
                tvCheck.setVisibility(View.GONE);
                tvCacheCheckProgress.setText("待检查 0/" + item.getCompleteAllNum());
            }
        } else {
            llTime.setVisibility(View.GONE);
            rlCacheItem.setVisibility(View.GONE);
            rlNetItem.setVisibility(View.VISIBLE);
            bindQualityType(cacheQualityType, item.getQualityType());
            //这里只有两种状态先写死
            if (item.getStatus().equals(BeanEnumUtils.EXPIRED.toString())){
                tvExpired.setVisibility(View.VISIBLE);
                tvExpired.setText("已过期");
            } else {
                tvExpired.setVisibility(View.VISIBLE);
                tvExpired.setText("已完成");
            }
        }
        // Captures this bind's item, so the tap uses the row's current id and cache flag.
        helper.getView(R.id.llItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QualityInspectAddCheckActivity.setIntentParms(context, item.getId(), item.isCache());
            }
        });
    }
}
