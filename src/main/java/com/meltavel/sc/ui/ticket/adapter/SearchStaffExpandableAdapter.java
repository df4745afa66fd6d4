/*
 * Feeds an ExpandableListView with departments as groups and their staff as children, looking both
 * up by position in mStaffGroupList. Group rows show deptName, and child rows show a staff
 * member's name, phone and a circle-cropped avatar. updateData replaces the list reference and
 * tells the view to redraw.
 */
package com.meltavel.sc.ui.ticket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltavel.sc.R;
import com.meltavel.sc.entity.SelectedStaffListEntity;
import com.dralavel.library.widget.CropCircleTransformation;

import java.util.List;

public class SearchStaffExpandableAdapter extends BaseExpandableListAdapter {
    public List<SelectedStaffListEntity> mStaffGroupList;
    public Context context;


    public SearchStaffExpandableAdapter(Context context,List<SelectedStaffListEntity> mStaffGroupList){
        this.mStaffGroupList=mStaffGroupList;
        this.context=context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mStaffGroupList.get(groupPosition).getStaffs().get(childPosition);
    }

    /**
     * Ids are plain positions, which fits hasStableIds returning false: they change whenever the
     * list does.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
         // convertView is ignored, and a fresh row is inflated with a null root on every call, so
         // recycled views are never reused.
         View view= LayoutInflater.from(context).inflate(R.layout.item_selected_staff_list,null);

        TextView tv_name=view.findViewById(R.id.tv_name);
        TextView tv_phone=view.findViewById(R.id.tv_phone);
        ImageView icon=view.findViewById(R.id.icon_image_view);

        SelectedStaffListEntity.Staffs entity=mStaffGroupList.get(groupPosition).getStaffs().get(childPosition);
        tv_name.setText(entity.getStaffName());
        tv_phone.setText(entity.getStaffPhone());

        // A null or empty avatar url falls back to the bundled default image. Both paths crop the
        // image to a circle and fade it in over 1000 ms.
        if (TextUtils.isEmpty(entity.getStaffAvatar())) {
            Glide.with(context).load(R.mipmap.default_avatar_one).bitmapTransform(new CropCircleTransformation(context)).crossFade(1000).into(icon);
        } else {
            Glide.with(context).load(entity.getStaffAvatar()).bitmapTransform(new CropCircleTransformation(context)).crossFade(1000).into(icon);
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes getStaffs() is non-null for every group, and the count is that list's size.
        return mStaffGroupList.get(groupPosition).getStaffs().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mStaffGroupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mStaffGroupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_selected_staff_group,null);
        TextView tv_name=view.findViewById(R.id.tv_name);
        tv_name.setText(mStaffGroupList.get(groupPosition).deptName);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Every child is selectable, so child click listeners set on the list will fire.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void updateData(List<SelectedStaffListEntity> mList) {
        this.mStaffGroupList = mList;
        notifyDataSetChanged();
    }

}
