/*
 * Binds each household tag group as a titled row holding a pie chart and its legend list. convert
 * turns the group's entries into TestBean rows labelled with name, value and percentage, then
 * hands chart, legend view, "more" text and list to ChartsUtils.initPieCharts.
 */
package com.meltavel.sc.homecomponent.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.PieChart;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataClientResourceBean;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.utils.ChartsUtils;

import java.util.ArrayList;

public class PieChartListAdapter extends BaseQuickAdapter<BigDataClientResourceBean.DataBean.HouseholdTagDatasBean, BaseViewHolder> {
    public ChartsUtils chartsUtils;
    public PieChartListAdapter() {
        super(R.layout.home_item_pie_chart_list);
    }

    @Override
    public void convert(BaseViewHolder helper, BigDataClientResourceBean.DataBean.HouseholdTagDatasBean item) {
        TextView title=helper.getView(R.id.tv_title);
        TextView more=helper.getView(R.id.tv_more);
        PieChart pieChart=helper.getView(R.id.pie_charts);
        RecyclerView recyclerView=helper.getView(R.id.pie_charts2_legend);
        title.setText(item.getTagGroupName());
        ArrayList<TestBean> list=new ArrayList<>();
        if (!ArrayUtil.isEmpty(item.getDataList())){
            // The total is summed first so each share can be computed in the second pass; for
            // values 3 and 1 the sum is 4, giving 75.0% and 25.0%.
            int sum=0;
            for (BigDataClientResourceBean.DataBean.HouseholdAgeDatasBean bean:item.getDataList()) {
                sum+=bean.getValue();
            }
            for (BigDataClientResourceBean.DataBean.HouseholdAgeDatasBean bean:item.getDataList()) {
                TestBean testBean=new TestBean();
                double p1 =((double)bean.getValue() / sum * 100.0);
                // Label shape is name, space, value, full-width comma, percentage to one decimal
                // place, e.g. "A 3，75.0%".
                testBean.setContent(bean.getName()+" "+bean.getValue()+"，"+String.format("%.1f",p1)+"%");
                // The raw value is also kept as a string in date, next to the formatted label.
                testBean.setDate(bean.getValue()+"");
                list.add(testBean);
            }
        }
        // Runs even when the group has no entries, passing an empty list.
        chartsUtils.initPieCharts(pieChart,recyclerView,more,list);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Must happen before super, because super.onBindViewHolder calls convert, which uses
        // chartsUtils; a new instance is made on each bind.
        chartsUtils=new ChartsUtils(mContext);
        super.onBindViewHolder(holder, position);
    }
}
