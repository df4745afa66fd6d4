/*
 * ListView adapter over a list of HouseFloorBean units: each row shows the unit number and, when
 * the bean's isChecked flag is set, a visible check mark with the text disabled. Rows are reused
 * through the view holder kept in each view's tag, and updateData swaps the whole list and
 * redraws.
 */
package com.meltavel.sc.charge.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.bean.HouseFloorBean;

import java.util.List;

public class UnitAdapter extends BaseAdapter {
    private static final int INDEX_INVALID = -1;
    private List<HouseFloorBean> mList;
    private int mPosition;

    public UnitAdapter(List<HouseFloorBean> unitsList) {
        this.mList = unitsList;
    }

    /**
     * Replaces the list reference, null included, then asks the list to rebuild; a null list
     * yields zero rows because getCount returns 0.
     */
    public void updateData(List<HouseFloorBean> unitsList) {
        this.mList = unitsList;
        notifyDataSetChanged();
    }

    public void checked(int position){
        mPosition = position;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getView index the list without checks; the list widget calls them only for
        // positions below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HouseFloorBean commonUnits = mList.get(position);
        CommonHolder commonHolder;
        if (convertView == null) {
            // Inflated with no parent, so the root's layout attributes from the XML are not
            // resolved against the list.
            convertView = View.inflate(parent.getContext(), R.layout.charge_item_area, null);
            commonHolder = new CommonHolder();
            commonHolder.tvCommon = (TextView) convertView.findViewById(R.id.textView);
            commonHolder.iv_check = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);


            convertView.setTag(commonHolder);
        } else {
            commonHolder = (CommonHolder) convertView.getTag();
        }
        commonHolder.tvCommon.setText(commonUnits.getUnitNo());
        //选中后显示对勾
        if (commonUnits.isChecked) {
            commonHolder.iv_check.setVisibility(View.VISIBLE);
            commonHolder.tvCommon.setEnabled(false);
        } else {
            commonHolder.iv_check.setVisibility(View.INVISIBLE);
            commonHolder.tvCommon.setEnabled(true);
        }
        return convertView;
    }
    class CommonHolder {
        TextView tvCommon;
        ImageView iv_check;
    }
    public interface OnCallBackClickListener {
        void onCallBackClick(String data);
        void onLocateClick();
    }
    private OnCallBackClickListener onCallBackClickListener;

    public void setOnCallBackClickListener(OnCallBackClickListener onCallBackClickListener) {
        this.onCallBackClickListener = onCallBackClickListener;
    }



    class Holder {
        TextView textView;
        ImageView imageViewCheckMark;
    }
}
