/*
 * Binds each TestBean to a row with its content and date text, where the selected flag decides the
 * date's colour and whether tapping it reports an item-child click.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.oacomponent.R;

/**
 * 考勤统计列表
 */

public class AttendanceStatisticsListAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public AttendanceStatisticsListAdapter() {
        super(R.layout.oa_item_attendance_statistics);
    }

    @Override
    public void convert(BaseViewHolder helper, final TestBean item) {
        final TextView textView = helper.getView(R.id.tv1);
        final TextView dateView = helper.getView(R.id.tv2);
        textView.setText(item.getContent());
        dateView.setText(item.getDate());
        // Selected rows show the date in colour 34 and, only if a child-click listener exists at
        // bind time, forward taps on the date with the item's index at click time.
        if (item.isSelect()){
            dateView.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            if (getOnItemChildClickListener()!=null)
            {
                final BaseQuickAdapter adapter=this;
                dateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getOnItemChildClickListener().onItemChildClick(adapter,dateView,mData.indexOf(item));
                    }
                });
            }
        }else {
            dateView.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
            // Clearing the listener keeps a recycled view from carrying a click handler left by an
            // earlier selected item.
            dateView.setOnClickListener(null);
        }
    }
}
