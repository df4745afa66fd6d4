/*
 * Inflates one row layout per view type, binds each position to its list item through bindData,
 * and reports row clicks through one listener shared by all rows. The list is held by reference,
 * so changes to it made by the caller or by deleteAll are seen on both sides.
 */
package com.meltavel.sc.componentservice.view.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses give the row layout (getItemLayoutId) and fill a
 * row (bindData). A click on a row goes to the OnItemClickListener with the row's position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public Context mContext;
    public List<T> mData;
    public LayoutInflater mInflater;
    private OnItemClickListener mClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount can return 0.
        mData = data == null ? new ArrayList<T>() : data;
        mInflater = LayoutInflater.from(context);
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder holder, int position, T item);

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RecyclerViewHolder holder = new RecyclerViewHolder(mInflater.inflate(getItemLayoutId(viewType), parent, false));
        // The click listener is set once per holder. The position is read at click time because a
        // recycled holder later shows other rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION comes while the row is being removed, or after its data changed but
                // before a new layout has run; such clicks are dropped.
                if (mClickListener != null && position != RecyclerView.NO_POSITION) {
                    mClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Shows the given list (which may be the one already shown) in place of the one shown. */
    public void add(List<T> items) {
        // The adapter is not notified here, so the RecyclerView shows the new list only once the
        // caller notifies it.
        mData = items;
    }

    /** Empties the list shown. */
    public void deleteAll() {
        mData.clear();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }
}
