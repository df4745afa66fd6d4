/*
 * Feeds an AdapterView with houses, one row per house showing its number followed by its name,
 * plus a check mark. Rows are inflated once and then reused through a ViewHolder stored in the
 * view's tag. A checked house shows the mark and gets a disabled name text; an unchecked house
 * hides the mark and gets an enabled name text.
 */
package com.meltavel.sc.charge.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavel.sc.basenetworkframe.bean.app.NewHouseBean;
import com.meltavel.sc.charge.R;

import java.util.List;

public class RoomAdapter extends BaseAdapter {

    public List<NewHouseBean> houses;

    public RoomAdapter(List<NewHouseBean> houses) {
        this.houses = houses;
    }

    /**
     * Replaces the list reference and redraws; the adapter reads the given list directly.
     */
    public void updateData(List<NewHouseBean> houses) {
        this.houses = houses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return houses == null ? 0 : houses.size();
    }

    @Override
    public NewHouseBean getItem(int position) {
        return houses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they do not stay tied to a house when the data changes.
        return position;
    }

    public class ViewHolder {
        public TextView nameText;
        public ImageView checkMark;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final NewHouseBean bean = houses.get(position);
        // A new row is inflated and its view lookups cached; a recycled row reuses the holder from
        // its tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.charge_item_area, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.textView);
            holder.checkMark = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        String houseName = bean.getName();
        String houseNumber = bean.getNumber();
        // Null or empty parts become empty strings, so a house with number "3" and no name shows
        // "3" and never the text "null".
        if (!TextUtils.isEmpty(houseName))
            houseName = bean.getName();
        else
            houseName = "";
        if (!TextUtils.isEmpty(houseNumber))
            houseNumber = bean.getNumber();
        else
            houseNumber = "";
        holder.nameText.setText(houseNumber + houseName);

        if (bean.isChecked()) {
            holder.checkMark.setVisibility(View.VISIBLE);
            holder.nameText.setEnabled(false);
        } else {
            // INVISIBLE keeps the mark's space, so the text lines up the same way in checked and
            // unchecked rows.
            holder.checkMark.setVisibility(View.INVISIBLE);
            holder.nameText.setEnabled(true);
        }
        return convertView;
    }
    public void setOnCallBackClickListener(OnCallBackClickListener onCallBackClickListener){

    }
    public void checked(int i){

    }
    public interface OnCallBackClickListener {
        void onLocateClick();

        void onCallBackClick(String area);
    }
}
