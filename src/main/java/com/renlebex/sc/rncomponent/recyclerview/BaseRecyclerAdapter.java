/*
 * Generic adapter that keeps row creation and click wiring here and leaves row content to
 * subclasses; it reads the list it was given directly.
 */
package com.renlebex.sc.rncomponent.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list for the React Native side's native screens: subclasses give
 * the row layout (getItemLayoutId) and fill a row (bindData); a tapped row goes to the
 * OnItemClickListener with its position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    protected final Context mContext;
    protected final List<T> mData;
    private OnItemClickListener mClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null. A
        // non-null list is kept as the same object, so changes the caller makes to it appear after
        // a notify call.
        mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * viewType is RecyclerView's view type; without a getItemViewType override it is always 0.
     */
    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder holder, int position, T item);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerViewHolder holder = new RecyclerViewHolder(
                LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at creation, because one
                // holder is reused for many positions. NO_POSITION, as for a removed row or data
                // changed before layout, drops the tap.
                int position = holder.getAdapterPosition();
                // The listener is also read at tap time, so one set after rows already exist still
                // takes effect.
                if (mClickListener != null && position != RecyclerView.NO_POSITION) {
                    mClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }
}
