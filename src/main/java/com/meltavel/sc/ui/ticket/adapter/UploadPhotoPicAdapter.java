/*
 * Lists picked images, each with a delete button, followed by one add tile that is always last.
 * getItemCount is the content count plus one, getItemViewType maps the footer position to type 1
 * and all others to 0, and createView and onBindData build and bind the matching holder. Deleting
 * removes the entry from mDatas, which getData also returns, then redraws every row. The add tile
 * forwards taps to the callback set through setItemImageClickCallBack.
 */
package com.meltavel.sc.ui.ticket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltavel.sc.R;
import com.meltavel.sc.componentservice.utils.YcLogUtil;
import com.meltavel.sc.entity.ImageItem;
import com.dralavel.library.base.recycler.BaseAdapter;
import com.dralavel.library.base.recycler.BaseViewHolder;

import java.util.List;

public class UploadPhotoPicAdapter extends BaseAdapter<ImageItem> {
    public ItemImageClickCallBack itemClickCallBack;

    public UploadPhotoPicAdapter(Context context, List<ImageItem> mDatas) {
        super(context, mDatas);
    }

    //创建view
    @Override
    public RecyclerView.ViewHolder createView(ViewGroup parent, int viewType) {
        // getItemViewType only returns 0 or 1, so its own mapping never reaches the null return.
        if (viewType == 0) {
            return new ImageViewHolder(getLayoutView(parent, R.layout.item_upload_imgview));
        } else if (viewType == 1) {
            return new AddViewHolder(getLayoutView(parent, R.layout.item_photo_add_item_view));
        }
        return null;
    }

    public List<ImageItem> getData() {
        return mDatas;
    }

    //获取数量
    @Override
    public int getItemCount() {
        // The extra row is the add tile and is present even with no images; for example, 3 images
        // give 4 rows.
        return 1 + getContentItemCount();
    }

    //获取当前view类型
    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position))
            return 1;
        else
            return 0;
    }

    //绑定数据信息
    @Override
    public void onBindData(final RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                // Binds from mDatas at the holder's layout position. The instanceof and footer
                // checks skip binding when the holder and row do not match.
                int layoutPosition = holder.getLayoutPosition();
                if (holder instanceof UploadPhotoPicAdapter.ImageViewHolder && mDatas != null && !isFooterPosition(layoutPosition)) {
                    final UploadPhotoPicAdapter.ImageViewHolder imageHolder = (UploadPhotoPicAdapter.ImageViewHolder) holder;
                    ImageItem imageItem = mDatas.get(layoutPosition);
                    Glide.with(context).load(imageItem.path).asBitmap().into(imageHolder.photoView);
                    imageHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //删除item
                            onItemDel(imageHolder.getLayoutPosition());
                        }
                    });
                }
                break;
            case 1:
                if (holder instanceof UploadPhotoPicAdapter.AddViewHolder && isFooterPosition(position)) {
                    ((UploadPhotoPicAdapter.AddViewHolder) holder).addView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps on the add tile do nothing until a callback has been set.
                            if (itemClickCallBack != null) {
                                itemClickCallBack.onAddItem();
                            }
                        }
                    });
                }
                break;
        }
    }

    //删除item
    public void onItemDel(int position) {
        // A delete is ignored when the list is null or empty or the position is at or past its
        // end. notifyDataSetChanged then rebinds every row, which moves the add tile up.
        if (mDatas != null && mDatas.size() > 0 && position < mDatas.size()) {
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }

    public class AddViewHolder extends BaseViewHolder {
        public View addView;

        public AddViewHolder(View itemView) {
            super(itemView);
            addView = itemView;
        }
    }

    public class ImageViewHolder extends BaseViewHolder {
        public ImageView photoView;
        public ImageView deleteView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) getView(R.id.item_grida_image);
            photoView.setScaleType(ImageView.ScaleType.FIT_XY);
            deleteView = (ImageView) getView(R.id.item_delete);
        }
    }

    public interface ItemImageClickCallBack<T> {
        void onAddItem();
    }

    public final boolean isFooterPosition(int position) {
        // With no content, the single row is the add tile. Otherwise any index from getItemCount
        // minus one upward is the footer: 3 images give 4 rows, and index 3 is the footer. The log
        // calls only report these values.
        if (getContentItemCount() == 0) {
            return true;
        }
        YcLogUtil.e("isFooterViewPos: " + getItemCount());
        YcLogUtil.e("isFooterViewPos-1: " + (getItemCount() - 1) + "    position:" + position);

        boolean bool = position >= getItemCount() - 1;
        YcLogUtil.e("isFooterViewPos:dddd " + bool);
        return bool;
    }

    public void setItemImageClickCallBack(ItemImageClickCallBack itemClickCallBack) {
        this.itemClickCallBack = itemClickCallBack;
    }
}
