/*
 * Sectioned list adapter for the left column of step two of inspection creation. Each data string
 * becomes one section header with centred text. Every section reports zero rows and convert binds
 * nothing, so only the headers are shown.
 */
package com.meltavel.sc.inspection.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.view.ListViewAdapter;
import com.meltavel.sc.inspection.view.ViewHolder;

import java.util.List;

public class InspectionStep2LeftAdapter extends ListViewAdapter<String> {

    public InspectionStep2LeftAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.inspection_item_inspection_create_step2_left);
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(ViewHolder holder, int section, String bean) {
    }


    @Override
    public int getCountForSection(int section) {
        return 0;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        RelativeLayout layout = null;
        // A header is inflated only when no recycled view is passed in; otherwise convertView is
        // reused, and it must be a RelativeLayout or the cast throws.
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (RelativeLayout) inflator.inflate(R.layout.inspection_item_inspection_create_step2_header, null);
        } else {
            layout = (RelativeLayout) convertView;
        }
        layout.setClickable(false);
        TextView tv_inspection_item_name = layout.findViewById(R.id.tv_inspection_item_name);
        tv_inspection_item_name.setGravity(Gravity.CENTER);
        // The section index reads mDatas directly, so a section number at or past the list's size
        // throws IndexOutOfBoundsException.
        tv_inspection_item_name.setText((String) mDatas.get(section));
        return layout;

    }
}
