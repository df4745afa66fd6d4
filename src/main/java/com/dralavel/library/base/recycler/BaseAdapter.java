/*
 * A RecyclerView adapter over a List<T> that leaves holder creation to createView and binding to
 * onBindData. onCreateViewHolder delegates to createView; onBindViewHolder first gives any
 * BaseViewHolder a click listener that forwards the bound position to onItemClickListener, then
 * calls onBindData. The item count reads mDatas live, and setmDatas or updateAdapter swap the list
 * and refresh every row. Helpers cover inflation, string resources and Glide image loading.
 */
package com.dralavel.library.base.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralavel.library.widget.CropCircleTransformation;

import java.util.List;

/**
 * <p>描述：recycleview 适配器基类<br></p>
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter {

    public Context context;
    /**
     * Computed only in the constructors from the initial list; setmDatas and updateAdapter do not
     * refresh it, while getItemCount reads mDatas directly.
     */
    public int dateSize = 0;
    /**
     * May be null, which counts as an empty list.
     */
    public List<T> mDatas;
    public LayoutInflater inflater;
    public OnItemClickListener onItemClickListener;

    public int layoutId;

    public BaseAdapter(Context context, List<T> datas) {
        this.mDatas = datas;
        this.context = context;
        // Built once from the constructor context and reused by getLayoutView.
        inflater = LayoutInflater.from(context);
        dateSize = mDatas == null ? 0 : mDatas.size();
    }

    public BaseAdapter(Context context, List<T> datas, int layoutId) {
        this.layoutId = layoutId;
        this.mDatas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
        dateSize = mDatas == null ? 0 : mDatas.size();
    }

    public String getString(int id) {
        return context.getResources().getString(id);
    }


    public abstract RecyclerView.ViewHolder createView(ViewGroup parents, int viewType);

    public abstract void onBindData(RecyclerView.ViewHolder holder, int position);

    public int getContentItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public int getItemCount() {
        return getContentItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createView(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only BaseViewHolder holders are wired here; other holder types can use setListener.
        if (holder instanceof BaseViewHolder) {
            final BaseViewHolder viewHolder = (BaseViewHolder) holder;
            // A new listener on each bind, capturing the position passed to this bind.
            viewHolder.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(viewHolder, position);
                    }
                }
            });
        }
        // Called for every holder type, wired or not.
        onBindData(holder, position);
    }


    public View getLayoutView(ViewGroup mContainer, int resource) {
        // attachToRoot is false: the parent supplies layout params and RecyclerView attaches the
        // view itself.
        return inflater.inflate(resource, mContainer, false);
    }

    /**
     * Lets a subclass send item clicks from any child view; a null view is ignored.
     */
    public void setListener(View view, final RecyclerView.ViewHolder holder, final int position) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after binding still receives clicks.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder, position);
                }
            }
        });
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<T> mDatas) {
        // Stores the given list itself and redraws all rows.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 加载图片
     *
     * @param url
     * @param iv
     */
    public void loadImage(String url, ImageView iv) {
        Glide.with(context).load(url).into(iv);
    }

    /**
     * 加载圆形图片
     *
     * @param url
     * @param iv
     */
    public void loadCircleImage(String url, ImageView iv) {
        // Loads the image cropped to a circle with a 1000 ms cross-fade.
        Glide.with(context).load(url).
                bitmapTransform(new CropCircleTransformation(context)).
                crossFade(1000).
                into(iv);
    }

    public void updateAdapter(List<T> list) {
        // Same effect as setmDatas.
        this.mDatas = list;
        notifyDataSetChanged();
    }


    public interface OnClickChangeListener {
    }

    public interface OnRemoveLisenter {
        void onStartHandler();

        void onRemoveHandler();
    }

    /**
     * position is the value captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }
}
