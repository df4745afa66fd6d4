/*
 * Shows charge items in a ListView: project name, standard, price and, for cycle-type projects, a
 * pair of start and end dates. The add/cancel icon toggles an item's checked flag and reports each
 * toggle to a ListViewOnItemClick. Date taps are forwarded to it too, with the row position and a
 * value taken from the item. The caller must set this listener before rows are tapped.
 */
package com.meltavel.sc.charge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.ProjectStandardBean;
import com.meltavel.sc.charge.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Description:项目标准设置
 */
public class ProjectStandardAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    /**
     * Holds the caller's list itself, assigned by reference, so checked-flag changes made here are
     * visible to the caller. It must be non-null for getCount and getView.
     */
    public ArrayList<ProjectStandardBean.ItemsBean> items;

    public ProjectStandardAdapter(ArrayList<ProjectStandardBean.ItemsBean> items, Context context) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    /**
     * Parses the text with yyyy-MM-dd and formats it back with the same pattern. Any text after
     * the leading date, such as a time part, is dropped.
     */
    public final String formatDate(String time) {
        String result;
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf1.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        result = sdf1.format(date);
        return result;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view is ignored, so all row state
        // is rebuilt from the item each time.
        view = inflater.inflate(R.layout.charge_item_project_standard, null);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        TextView tv_startTime = (TextView) view.findViewById(R.id.tv_startTime);
        TextView tv_endTime = (TextView) view.findViewById(R.id.tv_endTime);
        TextView tv_projectName = (TextView) view.findViewById(R.id.tv_projectName);
        TextView tv_standardName = (TextView) view.findViewById(R.id.tv_standardName);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        final ImageView iv_add_project = (ImageView) view.findViewById(R.id.iv_add_project);
        RelativeLayout rl_time = view.findViewById(R.id.rl_time);

        final ProjectStandardBean.ItemsBean item = items.get(position);
        TextView tv_standard =  view.findViewById(R.id.tv_standard);
        if (TextUtils.isEmpty(item.getStandardName())){
            tv_standard.setVisibility(View.GONE);
        }else{
            tv_standard.setVisibility(View.VISIBLE);
            tv_standard.setText("标准："+item.getStandardName());
        }
        if (item.isChecked()){
            iv_add_project.setImageResource(R.drawable.charge_iv_cancle);
        }else{
            iv_add_project.setImageResource(R.drawable.charge_iv_add);
        }

        if (item!=null){
            // Only the project type "CYCLE" shows the date row and the standard description; every
            // other type hides both.
            if (item.getProject().getProjectType().equals("CYCLE")){
                //周期制
                if (TextUtils.isEmpty(item.getStartTime()) || TextUtils.isEmpty(item.getEndTime()) ){
                    tv_startTime.setText("             ");
                    tv_endTime.setText("             ");
                }else {
                    tv_startTime.setText(formatDate(item.getStartTime()));
                    tv_endTime.setText(formatDate(item.getEndTime()));
                }
                rl_time.setVisibility(View.VISIBLE);
                tv_standardName.setVisibility(View.VISIBLE);
            }else{
                //一次性
                rl_time.setVisibility(View.GONE);
                tv_standardName.setVisibility(View.GONE);
            }
            // Numbering is one-based, so position 0 shows "1.".
            tv_num.setText((position + 1) + ".");
            tv_projectName.setText(item.getProject().getProjectName());
            tv_standardName.setText("(" + item.getStandardDes() + ")");
            // The price string is parsed to a double and passed through MyDateUtils.getDoubleNum
            // before the currency sign is prepended.
            tv_price.setText("￥"+MyDateUtils.getDoubleNum(Double.parseDouble(item.getPrice())));

            if (TextUtils.isEmpty(tv_startTime.getText().toString().trim())) {
                tv_endTime.setEnabled(false);
            } else {
                tv_endTime.setEnabled(true);
            }
            // Unchecking re-enables both date fields. Checking a cycle project first requires a
            // shown start date; without one, a toast appears and nothing changes. Checking
            // disables the date fields, so dates stay fixed while the item is selected.
            iv_add_project.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.isChecked()) {
                        item.setChecked(false);
                        tv_startTime.setEnabled(true);
                        tv_endTime.setEnabled(true);
                        iv_add_project.setImageResource(R.drawable.charge_iv_add);
                    }else{
                        if (item.getProject().getProjectType().equals("CYCLE")){
                            if (TextUtils.isEmpty(tv_startTime.getText().toString().trim())){
                                ToastUtils.showCenterToast("请选择收费起止日期");
                                return;
                            }
                        }
                        item.setChecked(true);
                        tv_startTime.setEnabled(false);
                        tv_endTime.setEnabled(false);
                        iv_add_project.setImageResource(R.drawable.charge_iv_cancle);
                    }
                    // The listener is called after the flag has changed, so it sees the new state.
                    // It is not called when the date check returns early.
                    listViewOnItemClick.OnItemClick(position);
                }
            });

            tv_startTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listViewOnItemClick.onStartTime(position, item.getStartTime());
                }
            });
            tv_endTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // End-date taps pass the item's charge cycle, not its end time.
                    listViewOnItemClick.onEndTime(position, item.getChargeCycle());
                }
            });
        }


        return view;
    }

    public void setList(ArrayList<ProjectStandardBean.ItemsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ListViewOnItemClick listViewOnItemClick;

    public void setListViewOnItemClick(ListViewOnItemClick listViewOnItemClick) {
        this.listViewOnItemClick = listViewOnItemClick;
    }

    /**
     * OnItemClick follows each completed toggle; onStartTime and onEndTime carry the row position
     * and a value taken from the item.
     */
    public interface ListViewOnItemClick {
        public void onStartTime(int p, String time);

        public void onEndTime(int p, String time);

        public void OnItemClick(int p);
    }
}
