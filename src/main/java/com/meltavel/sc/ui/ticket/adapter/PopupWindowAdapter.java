/*
 * Lists PopupWindowEntity names in a popup and marks the row whose id equals selectedId with an
 * indicator view. Each holder remembers the position it was last bound to, and a tap on its layout
 * passes that row's entity to OnBackClickListener. updateData swaps both the list and the
 * selection and rebinds every row.
 */
package com.meltavel.sc.ui.ticket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.R;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;

import java.util.List;

/**
 * 弹出框列表适配器
 */
public class PopupWindowAdapter extends RecyclerView.Adapter<PopupWindowAdapter.ViewHolder> {

    /**
     * Must be non-null, because getItemCount reads its size without a check.
     */
    public List<PopupWindowEntity> mList;
    public OnBackClickListener listener;
    public String selectedId;

    public PopupWindowAdapter(Context context, List<PopupWindowEntity> list) {
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.listener = listener;
    }

    /**
     * The constructor leaves selectedId null and ignores its context, so a selection can only be
     * set here.
     */
    public void updateData(List<PopupWindowEntity> list,String selectedId) {
        this.mList = list;
        this.selectedId=selectedId;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PopupWindowEntity entity = mList.get(position);

        holder.popup_item.setText(entity.getName());
        // When selectedId is null or empty, the indicator is not set for the row.
        if (!TextUtils.isEmpty(selectedId)){
            if (selectedId.equals(entity.getId())){
                holder.popup_item.setText(entity.getName());
                holder.mView.setVisibility(View.VISIBLE);
                // After the first match is bound, selectedId becomes "0". Rows bound afterwards
                // compare their id against "0" and hide their indicator unless that is their id.
                selectedId="0";
            }else {
                holder.popup_item.setText(entity.getName());
                holder.mView.setVisibility(View.INVISIBLE);
            }
        }
        // The holder is its own click listener and relies on the position stored by setPosition,
        // because the layout listener has no other link to the data.
        holder.linear_layout.setOnClickListener(holder);
        holder.itemView.setTag(position);
        holder.setPosition(position);
    }

    @Override
    public PopupWindowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_window, parent, false);
        return new ViewHolder(view);
    }

    /**
     * ViewHolder，对应item布局的控件
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView popup_item;
        public View mView;
        public LinearLayout linear_layout;
        public int position;

        public ViewHolder(View view) {
            super(view);
            popup_item = (TextView) view.findViewById(R.id.popup_item);
            mView = view.findViewById(R.id.view);
            linear_layout = (LinearLayout) view.findViewById(R.id.linear_layout);
        }

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linear_layout:

                    // mList is read at click time, so if updateData has replaced the list since
                    // binding, the entity comes from the new list at the old position.
                    PopupWindowEntity entity=mList.get(position);


                    if (listener != null) {
                        listener.onBackClick(entity);
                    }
                    break;
            }
        }

        public void setPosition(int position){
            this.position=position;
        }
    }

    public interface OnBackClickListener {
        void onBackClick(PopupWindowEntity entity);
    }
}
