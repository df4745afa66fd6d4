/*
 * Renders one calendar day cell per DayBean, choosing its background and text colour from the
 * checked, today and column state, plus an optional status dot. The size of mData tells a full
 * month grid (more than 7 cells) from a single week (exactly 7).
 */
package com.meltavel.sc.oacomponent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.CalendarBean;
import com.meltavel.sc.oacomponent.R;

import java.util.List;

public class CalendarListItemAdapter extends BaseQuickAdapter<CalendarBean.DayBean, BaseViewHolder> {

    public CalendarListItemAdapter(@Nullable List<CalendarBean.DayBean> data) {
        super(R.layout.oa_item_calendar_list, data);
    }
    @Override
    public void convert(BaseViewHolder helper, CalendarBean.DayBean item) {
        TextView dayTv = helper.getView(R.id.tv_date);
        View pointView = helper.getView(R.id.point);
        dayTv.setText(item.getDay());
        // In a month grid a checked day gets the blue circle only when it belongs to the current
        // month, so checked days shown from adjacent months fall through to the later cases; in a
        // seven-cell week any checked day gets it.
        if (item.isChecked()&&mData.size()>7&&item.isCurrentMonth()){
            dayTv.setBackgroundResource(R.drawable.common_shape_blue_oval);
            dayTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if(item.isChecked()&&mData.size()==7){
            dayTv.setBackgroundResource(R.drawable.common_shape_blue_oval);
            dayTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if (item.isToday()){
            dayTv.setBackgroundResource(R.drawable.common_shape_d7e4fa_oval);
            dayTv.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
        }else if(mData.indexOf(item)%7==0||mData.indexOf(item)%7==6){
            dayTv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            dayTv.setTextColor(mContext.getResources().getColor(R.color.common_color_99));
        }else {
            dayTv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            dayTv.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
        }

        // The dot appears only when requested, yellow when getPointState is true and green
        // otherwise.
        if (item.isShowPoint()){
            pointView.setVisibility(View.VISIBLE);
            if (item.getPointState()) {
                pointView.setBackgroundResource(R.drawable.common_shape_yellow_oval);
            }else {
                pointView.setBackgroundResource(R.drawable.common_shape_green_oval);
            }
        }else {
            pointView.setVisibility(View.GONE);
        }
    }
}
