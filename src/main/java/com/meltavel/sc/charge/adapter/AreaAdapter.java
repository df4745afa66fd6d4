/*
 * Feeds a ListView of regions, each showing its name and a check mark. Rows marked
 * isCheckedRegions show the mark and a disabled name, while the others hide the mark but keep its
 * space. The first row has its own view type, so ListView recycles only first-row views into it,
 * and each type keeps its own holder class in the view tag. updateData swaps in a new list and
 * redraws.
 */
package com.meltavel.sc.charge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavel.sc.basenetworkframe.bean.chargecomponent.AreaEntity;
import com.meltavel.sc.charge.R;

import java.util.List;

public class AreaAdapter extends BaseAdapter{

    private List<AreaEntity.Regions> regions;

    public AreaAdapter(List<AreaEntity.Regions> regions) {
        this.regions = regions;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return regions == null?0:regions.size();
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the values getItemViewType returns, 0 and 1. ListView keeps a separate
        // recycle pool for each type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 0, and every other position is type 1.
        return position==0?0:1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType){
            case 0:
               AreaEntity.Regions region = regions.get(position);

                RegionViewHolder regionViewHolder;
                if (convertView == null) {
                    // Inflated without a parent, so the root layout parameters of charge_item_area
                    // are not applied here, unlike rows of type 1.
                    convertView = View.inflate(parent.getContext(), R.layout.charge_item_area, null);
                    regionViewHolder = new RegionViewHolder();
                    regionViewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
                    regionViewHolder.checkMark = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
                    convertView.setTag(regionViewHolder);
                } else {
                    // The tag holds a RegionViewHolder because ListView hands back only a view of
                    // the same type.
                    regionViewHolder = (RegionViewHolder) convertView.getTag();
                }
                regionViewHolder.textView.setText(region.getRegionName());
                if (region.isCheckedRegions){
                    regionViewHolder.checkMark.setVisibility(View.VISIBLE);
                    regionViewHolder.textView.setEnabled(false);
                }else{
                    // INVISIBLE rather than GONE keeps the text lined up with checked rows.
                    regionViewHolder.checkMark.setVisibility(View.INVISIBLE);
                    regionViewHolder.textView.setEnabled(true);
                }
                break;
            case 1:
                final AreaEntity.Regions region1 = regions.get(position);
                CheckedRegionViewHolder checkedRegionViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.charge_item_area, parent, false);
                    checkedRegionViewHolder = new CheckedRegionViewHolder();
                    checkedRegionViewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
                    checkedRegionViewHolder.checkMark = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
                    convertView.setTag(checkedRegionViewHolder);
                } else {
                    checkedRegionViewHolder = (CheckedRegionViewHolder) convertView.getTag();
                }
                checkedRegionViewHolder.textView.setText(region1.getRegionName());
                if (region1.isCheckedRegions){
                    checkedRegionViewHolder.checkMark.setVisibility(View.VISIBLE);
                    checkedRegionViewHolder.textView.setEnabled(false);
                }else{
                    checkedRegionViewHolder.checkMark.setVisibility(View.INVISIBLE);
                    checkedRegionViewHolder.textView.setEnabled(true);
                }
                break;

        }
        return convertView;
    }

    public void updateData(List<AreaEntity.Regions> regions){
        // Keeps the reference passed in. If a caller changes that list afterwards, a redraw has to
        // be requested again.
        this.regions = regions;
        notifyDataSetChanged();
    }


    public void setOnCallBackClickListener(OnCallBackClickListener onCallBackClickListener){
    }

    public void checked(int position) {

    }


    public class RegionViewHolder {
        public TextView textView;
        public ImageView checkMark;
    }

    public class CheckedRegionViewHolder{
        public TextView textView;
        public ImageView checkMark;
    }

    public interface OnCallBackClickListener{
        public void onCallBackClick(String code);
        public void onLocateClick();
    }
}
