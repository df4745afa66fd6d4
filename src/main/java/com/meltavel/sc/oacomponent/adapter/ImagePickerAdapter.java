/*
 * Shows picked files in a grid and can end it with an "add" cell. setImages copies the given list
 * and appends an empty ImageItem as that cell while fewer than maxCount items are present,
 * recording this in hasAddButton. getImages hands back the list without that placeholder. Each
 * holder stores the position it was bound to, using -1 for the add cell, and passes clicks to the
 * listener with that value.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.oacomponent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 图片上传
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    public int maxCount;
    /**
     * When true, the last entry of images is a placeholder and not a picked file.
     */
    public boolean hasAddButton;//图片列表中是否包含"添加图片"按钮；

    public Context context;
    public LayoutInflater inflater;
    public List<ImageItem> images;
    public OnRecyclerViewItemClickListener itemClickListener;

    public ImagePickerAdapter(Context context, List<ImageItem> images, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setImages(images);

    }

    public List<ImageItem> getImages() {
        if (hasAddButton) {
            // Returns a new list of everything except the trailing placeholder.
            return new ArrayList<>(images.subList(0, images.size() - 1));
        } else {
            return images;
        }
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectedPicViewHolder holder = new SelectedPicViewHolder(inflater.inflate(R.layout.oa_grid_item_image, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Includes the add placeholder when present.
        return images.size();
    }


    public void setImages(List<ImageItem> images) {
        // Copied so that adding the placeholder never alters the caller's list.
        this.images = new ArrayList<>(images);
        // Counted before the placeholder is added: with maxCount 9, three images give four cells,
        // while nine images give nine cells and no add button.
        if (getItemCount() < maxCount) {
            this.images.add(new ImageItem());//最后添加一张空图片，用来显示添加按钮；
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public ImageView deleteView;
        /**
         * Either the bound index or -1 for the add cell, and passed as is to the click listener.
         */
        public int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_item_image);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete_image);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            deleteView.setOnClickListener(this);
            ImageItem item = images.get(position);
            // The placeholder is recognised by being last while hasAddButton is set; its delete
            // icon is hidden, so it can only report -1 through a plain item click.
            if (hasAddButton && position == getItemCount() - 1) {//最后一张图片
                imageView.setImageResource(R.drawable.add_file_icon);//显示添加图片按钮；
                deleteView.setVisibility(View.GONE);
                this.position = -1;
            } else {
                // Only a mimeType equal to "image" loads the picture from its path; any other
                // value, including null, shows the generic file icon.
                if ("image".equals(item.mimeType)) {
                    Glide.with(context)
                            .load(item.path)
                            .asBitmap().into(imageView);
                } else {
                    Glide.with(context)
                            .load(R.drawable.file_icon)
                            .asBitmap().into(imageView);
                }
                deleteView.setVisibility(View.VISIBLE);
                this.position = position;
            }
        }

        @Override
        public void onClick(View view) {
            // A delete tap and a tap on the cell arrive as separate callbacks, each carrying the
            // stored position.
            if (view.getId() == R.id.iv_delete_image) {
                if (itemClickListener != null) {
                    itemClickListener.onItemDeleteClick(view, this.position);
                }
            } else {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, this.position);
                }
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

        void onItemDeleteClick(View view, int position);
    }
}
