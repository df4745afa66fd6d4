/*
 * Lists departments as tappable rows, showing each name and an indicator when the department's
 * isLast flag is true. A tap goes through the holder, which looks up the department by the
 * position recorded at bind time. Only departments whose isLast is true are passed on to
 * OnBackClickListener; the others produce a toast instead.
 */
package com.meltavel.sc.ui.ticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.R;
import com.meltavel.sc.entity.SelectedStaffListEntity;
import com.meltavel.sc.utils.ToastUtil;

import java.util.List;

public class SelectedStaffListAdapter extends RecyclerView.Adapter<SelectedStaffListAdapter.ViewHolder> {
    public OnBackClickListener listener;
    /**
     * Must be non-null, because getItemCount and onBindViewHolder read it without a check.
     */
    public List<SelectedStaffListEntity.Depts> mList;
    public Context context;

    public SelectedStaffListAdapter(Context context, List<SelectedStaffListEntity.Depts> list) {
        this.mList = list;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.listener = listener;
    }

    public void updateData(List<SelectedStaffListEntity.Depts> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SelectedStaffListEntity.Depts entity = mList.get(position);
        holder.tv_name.setText(entity.getNextDeptName());

        // Both branches set the visibility, so a recycled row never keeps the previous
        // department's indicator. INVISIBLE keeps the row's layout space.
        if (entity.isLast()){
            holder.tv_Last.setVisibility(View.VISIBLE);
        }else {
            holder.tv_Last.setVisibility(View.INVISIBLE);
        }

        holder.tv_name.setText(entity.getNextDeptName());

        // The background is reset to white on every bind.
        holder.saff.setBackgroundColor(context.getResources().getColor(R.color.white));

        holder.saff.setOnClickListener(holder);
        holder.itemView.setTag(position);
        holder.setPosition(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as SearchStaffExpandableAdapter's groups, so tv_Last, saff and
        // icon_image_view must exist in item_selected_staff_group.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_staff_group, parent, false);
        return new ViewHolder(view);
    }

    /**
     * ViewHolder，对应item布局的控件
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_name;
        public RelativeLayout saff;
        public TextView tv_Last;
        public ImageView icon_image_view;
        public int position;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            saff = view.findViewById(R.id.saff);
            tv_Last = view.findViewById(R.id.tv_Last);
            icon_image_view = view.findViewById(R.id.icon_image_view);
        }

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.saff:

                    SelectedStaffListEntity.Depts entity = mList.get(position);

                    // A false isLast stops the tap here: the toast is shown and the listener is
                    // never called.
                    if (!entity.isLast()) {
                        ToastUtil.show(context,"选择部门没有下属部门或员工");
                    }else{
                        if (listener != null) {
                            listener.onBackClick(entity);
                        }
                    }
                    break;
            }
        }

        /**
         * Called on every bind, so the click handler reads the position this holder currently
         * shows.
         */
        public void setPosition(int position) {
            this.position = position;
        }
    }

    public interface OnBackClickListener {
        void onBackClick(SelectedStaffListEntity.Depts entity);
    }
}
