/*
 * ListView adapter for choosing building units. Each row shows the unit number followed by its
 * name; checked units show a check mark and a disabled label. Row views are reused through a
 * ViewHolder kept in the view's tag, and updateData swaps the whole list and redraws.
 */
package com.meltavel.sc.charge.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavel.sc.basenetworkframe.bean.app.NewUnitAllBean;
import com.meltavel.sc.charge.R;

import java.util.List;

public class BuildingAdapter extends BaseAdapter {

    public List<NewUnitAllBean> units;

    public BuildingAdapter(List<NewUnitAllBean> mListData) {
        this.units = mListData;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView never calls getItem or getView on it.
        return units == null ? 0 : units.size();
    }

    @Override
    public NewUnitAllBean getItem(int position) {
        return units.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewUnitAllBean unitBeanm = units.get(position);
        ViewHolder viewHolder;
        // On first use the row is inflated and its views cached in the tag; later reuse reads them
        // back instead of looking them up again.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.charge_item_area, null);
            viewHolder = new ViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(R.id.textView);
            viewHolder.checkMark = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        NewUnitAllBean newUnitAllBean = unitBeanm;
        String name;
        String number;
        // A missing number or name becomes an empty string so the joined text never contains
        // "null". For example, number "3" with a null name shows "3".
        if (!TextUtils.isEmpty(newUnitAllBean.getName())){
            name = newUnitAllBean.getName();
        }else {
            name ="";
        }
        if (!TextUtils.isEmpty(newUnitAllBean.getNumber())){
            number=newUnitAllBean.getNumber();
        }else {
            number ="";
        }
        String allName = number+name;
        viewHolder.text.setText(allName);

        // For unchecked units the mark is INVISIBLE rather than GONE, so it keeps its space and
        // the text does not shift between states.
        if (unitBeanm.isChecked()) {
            viewHolder.checkMark.setVisibility(View.VISIBLE);
            viewHolder.text.setEnabled(false);
        } else {
            viewHolder.checkMark.setVisibility(View.INVISIBLE);
            viewHolder.text.setEnabled(true);
        }
        return convertView;
    }

    /**
     * Replaces the list reference, including with null, and asks the ListView to redraw.
     */
    public void updateData(List<NewUnitAllBean> mListData) {
        this.units = mListData;
        this.notifyDataSetChanged();
    }


    public void setOnCallBackClickListener(OnCallBackClickListener clickListener) {
    }

    public class ViewHolder {
        public TextView text;
        public ImageView checkMark;
    }

    public interface OnCallBackClickListener {
        void onCallBackClick(String unitName);
        void onLocateClick();
    }

    public void checked(int position) {

    }
}
