/*
 * Adapts a list of T to a RecyclerView with one row layout and an optional single header at
 * position 0. Adapter positions are shifted by headerCount() to data positions when counting,
 * binding and reporting clicks. Subclasses only fill a row in convert. setData and setHeaderView
 * both redraw the whole list.
 */
package com.dralavel.library.base.loadMoreRecycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * List adapter over one row layout: subclasses fill a row in convert. An optional header view
 * stands above the rows; item clicks report the row's data position.
 */
public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The header type only ever applies to position 0, and only while a header view is set.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 0;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public Context mContext;
    public int mLayoutId;
    public ArrayList<T> mDatas = new ArrayList<>();
    public View mHeaderView;
    public OnRecyclerViewItemClickListener mOnItemClickListener;

    public LoadMoreAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.mLayoutId = layoutId;
    }

    public abstract void convert(BaseViewHolder holder, T item, int position);

    /** Replaces the rows (null means none) and redraws the list. */
    public void setData(ArrayList<T> data) {
        // The given list is kept, not copied, so later changes to it appear after the next notify.
        // Null becomes an empty list, so getItemCount never sees null.
        mDatas = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header holder wraps the stored header view itself; only rows are inflated.
            return new BaseViewHolder(mHeaderView);
        }
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // With a header, adapter position 3 binds data index 2; without one, it binds index 3.
        final int dataPosition = position - headerCount();
        convert(holder, mDatas.get(dataPosition), dataPosition);
        // The position is read at click time instead of reusing dataPosition, so a row that moved
        // after binding reports where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition() - headerCount());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 5 rows plus a header give 6 positions.
        return mDatas.size() + headerCount();
    }
}
