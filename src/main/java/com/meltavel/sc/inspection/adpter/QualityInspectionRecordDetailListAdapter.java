/*
 * Binds one row of an inspection-record detail list, drawing each row from either an online record
 * or an offline record depending on what the owning activity reports through isNetData. Both paths
 * show the item name, then either a not-inspected marker or a formatted time. Unless the
 * activity's inspector type is PROJECT, they also show a score formatted with decimalFormat. The
 * offline path can also show an upload notice for records not yet uploaded. Each branch sets every
 * view's visibility itself, because recycled rows keep whatever the previous item left.
 */
package com.meltavel.sc.inspection.adpter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskrecordDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordOffLineRsp;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionRecordDetailActivity;

import java.text.DecimalFormat;

/**
 * <p>文件描述：巡检记录详情<p>
 */
public class QualityInspectionRecordDetailListAdapter extends BaseQuickAdapter {
    /**
     * Queried on every bind for the data source and the inspector type, so a change in either
     * shows up the next time each row is rebound.
     */
    public QualityInspectionRecordDetailActivity activity;
    //得分数字格式
    public DecimalFormat decimalFormat = new DecimalFormat("###.##");

    /**
     * Both fonts are loaded from the activity's assets once, here, and the same two Typeface
     * instances are then applied to every row in convert.
     */
    public QualityInspectionRecordDetailListAdapter(QualityInspectionRecordDetailActivity activity) {
        super(R.layout.inspection_record_details_list_item);
        dateTypeface = Typeface.createFromAsset(activity.getAssets(), "iconfont/CenturyGothic.TTF");
        scoreTypeface = Typeface.createFromAsset(activity.getAssets(), "iconfont/DIN-Alternate-Bold.ttf");
        this.activity = activity;
    }

    //日期和数字的字体
    public final Typeface dateTypeface;
    public final Typeface scoreTypeface;

    /**
     * The item's runtime type must match the source isNetData reports: online rows are cast to the
     * online DataList type and offline rows to the offline Inspections type, and a mismatch throws
     * ClassCastException at the cast.
     */
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        TextView tvItemName = helper.getView(R.id.tv_item_name);
        final TextView tvItemDate = helper.getView(R.id.tv_item_date);
        TextView tvUnInspect = helper.getView(R.id.tv_un_inspect);
        TextView tvNumDesc = helper.getView(R.id.tv_num_desc);
        TextView tvGetNumber = helper.getView(R.id.tv_get_number);
        TextView tvUpdateDesc = helper.getView(R.id.tv_updata_desc);
        helper.getView(R.id.cl_right_desc);

        tvGetNumber.setTypeface(scoreTypeface);
        tvItemDate.setTypeface(dateTypeface);

        if (activity.isNetData()) {
            final InspectionTaskrecordDetailRsp.Data.DataList dataList = (InspectionTaskrecordDetailRsp.Data.DataList) item;

            tvItemName.setText(dataList.getInspectionName());

            //如果没有巡检
            if (dataList.getCheckTime() == 0) {
                // The score pair is hidden here as well, so a recycled row never keeps an earlier
                // item's score next to the not-inspected label.
                tvItemDate.setVisibility(View.GONE);
                tvUnInspect.setVisibility(View.VISIBLE);
                tvGetNumber.setVisibility(View.GONE);
                tvNumDesc.setVisibility(View.GONE);
            } else {

                tvItemDate.setVisibility(View.VISIBLE);
                String checkTime  = MyDateUtils.formatDateLongToString(dataList.getCheckTime(), "yyyy-MM-dd HH:mm");
                tvItemDate.setText(checkTime);

                tvUnInspect.setVisibility(View.GONE);


                //项目巡检不显示数字
                if (activity.getInspectorType().equals("PROJECT")) {
                    tvGetNumber.setVisibility(View.GONE);
                    tvNumDesc.setVisibility(View.GONE);
                } else {
                    tvGetNumber.setVisibility(View.VISIBLE);
                    tvNumDesc.setVisibility(View.VISIBLE);

                    // Negative scores display as "0"; others go through decimalFormat, which keeps
                    // at most two fractional digits and drops a zero fraction, so 90.0 shows "90"
                    // and 87.5 shows "87.5".
                    if (dataList.getScore() >= 0.0f) {
                        tvGetNumber.setText(decimalFormat.format(dataList.getScore()));//得分
                    } else {
                        tvGetNumber.setText("0");//得分
                    }
                }
            }
            //网络数据不显示上传状态
            tvUpdateDesc.setVisibility(View.GONE);
        } else {
            // Offline rows test the finish time where online rows test the check time, and only
            // this path can show the upload-status view.
            final QualityInspectionRecordOffLineRsp.Data.Inspections inspections = (QualityInspectionRecordOffLineRsp.Data.Inspections) item;

            tvItemName.setText(inspections.getInspectionName());

            //如果没有巡检
            if (inspections.getFinishTime() == 0 ) {
                tvItemDate.setVisibility(View.GONE);
                tvUnInspect.setVisibility(View.VISIBLE);
                tvUpdateDesc.setVisibility(View.GONE);
                tvGetNumber.setVisibility(View.GONE);
                tvNumDesc.setVisibility(View.GONE);
            } else {
                tvItemDate.setVisibility(View.VISIBLE);
                tvItemDate
                        .setText(MyDateUtils.formatDateLongToString(inspections.getFinishTime(), "yyyy-MM-dd HH:mm"));

                tvUnInspect.setVisibility(View.GONE);

                // A finished record that has not been uploaded shows the upload notice; an
                // uploaded one hides it.
                if (inspections.isUpLoad()) {
                    tvUpdateDesc.setVisibility(View.GONE);
                } else {
                    tvUpdateDesc.setVisibility(View.VISIBLE);
                }

                //项目巡检不显示数字
                if (activity.getInspectorType().equals("PROJECT")) {
                    tvGetNumber.setVisibility(View.GONE);
                    tvNumDesc.setVisibility(View.GONE);
                } else {
                    tvGetNumber.setVisibility(View.VISIBLE);
                    tvNumDesc.setVisibility(View.VISIBLE);

                    // Same score rule as the online path: a negative score shows "0", otherwise up
                    // to two decimals.
                    if (inspections.getScore() >= 0.0f) {
                        tvGetNumber.setText(decimalFormat.format(inspections.getScore()));//得分
                    } else {
                        tvGetNumber.setText("0");//得分
                    }
                }
            }
        }


    }


}
