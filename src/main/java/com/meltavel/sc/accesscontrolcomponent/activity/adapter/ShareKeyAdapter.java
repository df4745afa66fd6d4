/*
 * Supplies a classic list adapter that shows the name of each region item in a list held by
 * reference. Each row is inflated once and keeps a ViewHolder in its tag. Later binds reuse that
 * holder and only update the name text.
 */
package com.meltavel.sc.accesscontrolcomponent.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessRegionsBean;

import java.util.ArrayList;

public class ShareKeyAdapter extends BaseAdapter {

    public Context context;
    /**
     * The list is stored, not copied, so the caller's later changes appear after a data-set
     * refresh. It must not be null, since getCount reads its size.
     */
    public ArrayList<AccessRegionsBean.ItemsBean> items;

    public ShareKeyAdapter(Context context,ArrayList<AccessRegionsBean.ItemsBean> items) {
        this.context = context;
        this.items=items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across insertions or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccessRegionsBean.ItemsBean listBean=items.get(position);
        ViewHolder holder;
        // A fresh row is inflated and its holder cached only when no recycled view is offered;
        // otherwise the holder comes back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.accesscontrol_item_share_key, null);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(listBean.getName());

        return convertView;
    }

    /**
     * Views cached in a row's tag so getView does not look them up again on reuse.
     */
    public static class ViewHolder {
        public TextView tv_name;
        public TextView tv_open;
        public TextView tv_Ellipsis;


    }
}
