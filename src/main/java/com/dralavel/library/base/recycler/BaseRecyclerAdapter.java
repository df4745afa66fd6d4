/*
 * A RecyclerView adapter for lists whose rows all use one layout. Every row holder is a
 * BaseViewHolder inflated from layoutId, and subclasses only fill it in convert. The click
 * listener is attached once per holder at creation and reads the position at click time. The item
 * count reads mDatas live; updataList swaps the list and refreshes every row.
 */
package com.dralavel.library.base.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * <p>描述：base Adapter</p>
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public List<T> mDatas = null;
    public int layoutId = 0;
    public Context context = null;
    public OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> datas, int layoutId) {
        this.mDatas = datas;
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list shows no items.
        return null != mDatas ? mDatas.size() : 0;
    }

    public void updataList(List<T> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    /**
     * viewholder用来设置每个item控件的数据
     * @param holder
     * @param t
     * @param position
     */
    public abstract void convert(BaseViewHolder holder, T t, int position);


    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The item is fetched by the bind position, but convert receives getAdapterPosition(),
        // which can be RecyclerView.NO_POSITION (-1) while adapter updates are pending.
        convert(holder, mDatas.get(position), holder.getAdapterPosition());

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every holder uses the same layoutId.
        BaseViewHolder mBaseHolder = new BaseViewHolder(getLayoutView(parent, layoutId));
        bindClickListener(mBaseHolder);
        return mBaseHolder;
    }

    /**
     * 绑定item的监听事件
     * @param holder
     */
    public final void bindClickListener(final BaseViewHolder holder) {
        // Set once per created holder rather than on every bind.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    // Read at click time so it reflects moves since binding; it may be NO_POSITION
                    // (-1).
                    int position = holder.getAdapterPosition();
                    onItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
    }

    public View getLayoutView(ViewGroup mContainer, int layout_id) {
        // Inflates with the adapter context without attaching to the parent.
        return LayoutInflater.from(context).inflate(layout_id, mContainer, false);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        //position 取自 holder.getAdapterPosition()
        void onItemClick(View view, BaseViewHolder holder, int position);
    }

}
