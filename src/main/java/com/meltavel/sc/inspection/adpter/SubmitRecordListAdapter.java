/*
 * Fills a row of the submitted-record list with the record's type tag, number, description,
 * location, the rectifying and rechecking people with their phones, the rectification period, the
 * report time and a status button. The status comes from the recheck time first and then from the
 * record's status value, and only open states show the remaining-time text. Taps on either phone
 * number pass that phone string to a listener the host sets through setViewInItemOnClickListener.
 */
package com.meltavel.sc.inspection.adpter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.SubmitRecordListBean;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

public class SubmitRecordListAdapter extends BaseQuickAdapter<SubmitRecordListBean.ListDataBean, BaseViewHolder> {
    /**
     * Read when a phone number is tapped, not when the row is bound, so setting or replacing it
     * later applies to rows already on screen; while it is null, taps do nothing.
     */
    public InspectionContract.ViewInItemOnClickListener itemClickListener;

    public SubmitRecordListAdapter(Context context) {
        super(R.layout.inspection_submit_record_list_item);
    }

    public static InspectionContract.ViewInItemOnClickListener getItemClickListener(SubmitRecordListAdapter adapter) {
        return adapter.itemClickListener;
    }

    public void setViewInItemOnClickListener(InspectionContract.ViewInItemOnClickListener listener) {
        itemClickListener = listener;
    }


    /**
     * Styles the type tag with the label, text color and background for one of five quality types,
     * compared against each BeanEnumUtils constant's toString. A type matching none of them leaves
     * the view as it was, and a null type throws NullPointerException at the first equals.
     */
    public void bindType(TextView tvType, String qualityType) {

        if (qualityType.equals(BeanEnumUtils.ENVIRONMENT.toString())) {
            TextUtils.filtNull(tvType, BeanEnumUtils.ENVIRONMENT.getValue());
            tvType.setTextColor(mContext.getResources().getColor(R.color.common_color_environment));
            tvType.setBackgroundResource(R.drawable.inspection_quality_environment);


        } else if (qualityType.equals(BeanEnumUtils.ENGINEERING.toString())) {
            TextUtils.filtNull(tvType, BeanEnumUtils.ENGINEERING.getValue());
            tvType.setTextColor(mContext.getResources().getColor(R.color.common_color_engineering));
            tvType.setBackgroundResource(R.drawable.inspection_quality_engineering);

        } else if (qualityType.equals(BeanEnumUtils.CUSTOMER_SERVICE.toString())) {
            TextUtils.filtNull(tvType, BeanEnumUtils.CUSTOMER_SERVICE.getValue());
            tvType.setTextColor(mContext.getResources().getColor(R.color.common_color_customer_service));
            tvType.setBackgroundResource(R.drawable.inspection_quality_customer_service);

        } else if (qualityType.equals(BeanEnumUtils.PATROL.toString())) {
            TextUtils.filtNull(tvType, BeanEnumUtils.PATROL.getValue());
            tvType.setTextColor(mContext.getResources().getColor(R.color.common_color_patrol));
            tvType.setBackgroundResource(R.drawable.inspection_quality_patrol);
        }else if (qualityType.equals(BeanEnumUtils.ORDER.toString())) {
            TextUtils.filtNull(tvType, BeanEnumUtils.ORDER.getValue());
            tvType.setTextColor(mContext.getResources().getColor(R.color.common_color_order));
            tvType.setBackgroundResource(R.drawable.inspection_quality_order);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, SubmitRecordListBean.ListDataBean item) {
        TextView tvTypeName = helper.getView(R.id.tv_type_name);
        TextView tvItemCode = helper.getView(R.id.tv_item_code);
        TextView tvTitleDesc = helper.getView(R.id.tv_title_desc);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvRectificationName = helper.getView(R.id.tv_rectification_name);
        TextView tvRectificationNumber = helper.getView(R.id.tv_rectification_number);
        TextView tvRectificationDateDesc = helper.getView(R.id.tv_rectification_date_desc);
        TextView tvInspectionName = helper.getView(R.id.tv_inspection_name);
        TextView tvInspectionNumber = helper.getView(R.id.tv_inspection_number);
        TextView tvSubmitTimeDesc = helper.getView(R.id.tv_submit_time_desc);
        TextView tvOverdueDate = helper.getView(R.id.tv_overdue_date);
        TextView tvOverdueButton = helper.getView(R.id.tv_overdue_button);
        View tvOverdue = helper.getView(R.id.tv_overdue);
        View tvOverdueDesc = helper.getView(R.id.tv_overdue_desc);

        // The SubmitRecordType label is set first and bindType runs after it. For the five types
        // bindType handles, it sets the text again through filtNull; for any other type, this
        // first label stays.
        tvTypeName.setText(BeanEnum.SubmitRecordType.valueOf(item.getQualityType()).getSubmitRecordTypeValue());
        bindType(tvTypeName, item.getQualityType());

        tvItemCode.setText(item.getRecordNo());

        tvTitleDesc.setText(item.getQuestionDes());

        tvAddress.setText(item.getPosition());

        tvRectificationName.setText(item.getRectificationUserName());
        tvRectificationNumber.setText(item.getRectificationUserPhone());

        tvInspectionName.setText(item.getRecheckUserName());
        tvInspectionNumber.setText(item.getRecheckUserPhone());


        tvRectificationDateDesc.setText(MyDateUtils.formatDateLongToString(item.getStartTime(), "yyyyMMdd") + " 至 "+MyDateUtils.formatDateLongToString(item.getEndTime(), "yyyyMMdd"));

        tvSubmitTimeDesc.setText(MyDateUtils.formatDateLongToString(item.getReportTime(),
                "yyyyMMdd HH:mm"));

        //还剩**天
        tvOverdueDate.setText(MyDateUtils.getTimeAfterToNow(item.getEndTime()));
        // The remaining-time text is set before this check, so in states that hide it, it is
        // computed but not shown. A nonzero recheck time takes precedence over whatever the status
        // value says.
        if (item.getRecheckTime() != 0){//有复核时间 显示已完成
            tvOverdueButton.setText("已完成");
            tvOverdue.setVisibility(View.GONE);
            tvOverdueDate.setVisibility(View.GONE);
            tvOverdueDesc.setVisibility(View.GONE);
        }else {
            // Otherwise the button text comes from the status value's RecordType. FINISH and
            // EXPIRED hide the three remaining-time views and every other status shows them, and
            // both cases are set explicitly because recycled rows keep the previous item's
            // visibility.
            BeanEnum.RecordType recordType  = BeanEnum.RecordType.valueOf(item.getStatus());
            tvOverdueButton.setText(recordType.getRecordTypeValue());
            if (recordType.equals( BeanEnum.RecordType.FINISH) || recordType.equals( BeanEnum.RecordType.EXPIRED)){
                tvOverdue.setVisibility(View.GONE);
                tvOverdueDate.setVisibility(View.GONE);
                tvOverdueDesc.setVisibility(View.GONE);
            }else {
                tvOverdue.setVisibility(View.VISIBLE);
                tvOverdueDate.setVisibility(View.VISIBLE);
                tvOverdueDesc.setVisibility(View.VISIBLE);
            }
        }

        // Each bind installs a fresh listener capturing this row's item, replacing the one left by
        // any earlier item bound to the same view.
        tvInspectionNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener == null) {
                    return;
                }
                itemClickListener.viewOnClick(item.getRecheckUserPhone());
            }
        });

        // Same pattern as the recheck phone: the rectification phone string is sent when this view
        // is tapped.
        tvRectificationNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener == null) {
                    return;
                }
                itemClickListener.viewOnClick(item.getRectificationUserPhone());
            }
        });
    }

}
