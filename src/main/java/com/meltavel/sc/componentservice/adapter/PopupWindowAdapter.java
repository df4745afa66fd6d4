/*
 * Binds PopupWindowEntity rows into a RecyclerView popup, shows an indicator view on one chosen
 * row, and passes row taps to a listener. updateData swaps the list and the key, then refreshes.
 * Binding consumes selectionKey: on a match the row is marked and the key is reset to "0". Each
 * ViewHolder is its own click listener and finds its row by the position stored at bind time.
 */
package com.meltavel.sc.componentservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.componentservice.R;

import java.util.List;

public class PopupWindowAdapter extends RecyclerView.Adapter<PopupWindowAdapter.ViewHolder> {

    //标记第一个为选中状态或者固定id
    public String selectionKey;
    /**
     * Receives the tapped row's entity; while it is null, taps do nothing.
     */
    public OnBackClickListener backClickListener;
    public List<PopupWindowEntity> mList;

    public PopupWindowAdapter(Context context, List<PopupWindowEntity> list) {
        mList=list;
    }

    @Override
    public PopupWindowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.charge_item_popup_window, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(PopupWindowAdapter.ViewHolder holder, int position) {
        PopupWindowEntity popupWindowEntity = mList.get(position);
        // With a null or empty key the row shows its text and its indicator stays hidden.
        if(!TextUtils.isEmpty(selectionKey)){
            // The "VIEW_SYS" key marks whichever row is bound first and gives its indicator a
            // minimum width of 10 pixels. Switching the key to "0" stops later rows from taking
            // the same branch.
            if (selectionKey.equals("VIEW_SYS")){
                holder.popup_item.setText(popupWindowEntity.getName());
                holder.mView.setVisibility(View.VISIBLE);
                holder.mView.setMinimumWidth(10);
                selectionKey = "0";
            }else{
                // Matches by entity id. After a match the key becomes "0", so a later row matches
                // only if its id is "0", and rebinding the first matched row then hides its
                // indicator.
                if (selectionKey.equals(popupWindowEntity.getId())) {
                    holder.popup_item.setText(popupWindowEntity.getName());
                    holder.mView.setVisibility(View.VISIBLE);
                    selectionKey = "0";
                } else {
                    holder.popup_item.setText(popupWindowEntity.getName());
                    holder.mView.setVisibility(View.INVISIBLE);
                }
            }
        }else{
            holder.popup_item.setText(popupWindowEntity.getName());
            holder.mView.setVisibility(View.INVISIBLE);
        }
        // The holder handles the click itself and stores the position, because onClick reads mList
        // at that saved index.
        holder.charge_linear_layout.setOnClickListener(holder);
        holder.itemView.setTag(position);
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 监听
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public int position;
        public TextView popup_item;
        public View mView;
        public LinearLayout charge_linear_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            popup_item = (TextView) itemView.findViewById(R.id.popup_item);
            mView = itemView.findViewById(R.id.view);
            charge_linear_layout=itemView.findViewById(R.id.charge_linear_layout);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.charge_linear_layout) {
                // Uses the index saved by setPosition at the last bind; the id check means only
                // taps on charge_linear_layout reach the callback.
                PopupWindowEntity popupWindowEntity = mList.get(position);
                if (null != backClickListener) {
                    backClickListener.onBackClick(popupWindowEntity);
                }
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Keeps the given list by reference and sets the key before notifyDataSetChanged, so every
     * visible row is rebound against the new key. "VIEW_SYS" marks the first bound row; null or
     * empty marks none.
     */
    public void updateData(List<PopupWindowEntity> mList,String selectionId) {
        this.mList=mList;
        this.selectionKey=selectionId;
        notifyDataSetChanged();//更新adapter里刷新数据方法
    }

    public interface OnBackClickListener{
        void onBackClick(PopupWindowEntity popupWindowEntity);
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener){
        this.backClickListener=onBackClickListener;
    }
}
