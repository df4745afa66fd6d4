/*
 * Lists the chosen images and adds a trailing "add" placeholder row while fewer than maxCount are
 * chosen. setImages copies the list and appends the placeholder, and getImages strips it again.
 * Each holder remembers its position, with -1 marking the placeholder, and reports taps through
 * the single itemClickListener.
 */
package com.meltavel.sc.workorder.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.util.Utils;
import com.meltavel.sc.workorder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片的适配器
 */
public class ImagePickerForNoticeCreateAdapter extends RecyclerView.Adapter<ImagePickerForNoticeCreateAdapter.SelectedPicViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public OnRecyclerViewItemClickListener itemClickListener;

    public List<ImageItem> images;         // 所有的图片
    public boolean addItemShown;           // 是否额外多显示一个添加按钮
    public int maxCount;                   // 限制显示的数量

    public ImagePickerForNoticeCreateAdapter(Context context, List<ImageItem> images, int maxImgCount) {
        this.context = context;
        // maxCount must be set before setImages runs, since setImages compares the image count
        // against it.
        this.maxCount = maxImgCount;
        inflater = LayoutInflater.from(context);
        setImages(images);      // 显示图片
    }

    public List<ImageItem> getImages() {
        // Drops the trailing placeholder by copying all but the last entry into a new list.
        // Without a placeholder, the internal list itself is returned.
        return addItemShown ? new ArrayList<>(images.subList(0, images.size() - 1)) : images;
    }

    @Override
    public int getItemCount() {
        return images.size();   // 包含可能多显示的添加按钮
    }

    public void setImages(List<ImageItem> images) {
        this.images = new ArrayList<>(images);  // 复制一份，防止与传入的列表互相影响
        // getItemCount reads the freshly copied list, so only real images are counted here. With
        // maxCount 3, two images give three rows, the third being the add button; three images
        // give three rows and no button.
        if (getItemCount() < maxCount) {        // 小于最大图片数量显示按钮
            this.images.add(new ImageItem());   // 最后一个显示添加图片按钮
            addItemShown = true;
        } else {
            addItemShown = false;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.workorder_item_image_notice, parent, false));
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imageView;        // 图片
        public ImageView deleteView;       // 删除按钮
        public int position;               // 图片位置，添加按钮为 -1

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_item_image);
            deleteView = itemView.findViewById(R.id.iv_delete_image);
        }

        public void bind(int position) {
            // The holder itself is the listener, so one onClick handles both the whole row and the
            // delete icon.
            itemView.setOnClickListener(this);
            deleteView.setOnClickListener(this);

            // 根据条目位置设置图片
            ImageItem item = images.get(position);
            // Only the last row can be the placeholder, and only while addItemShown is true; its
            // empty ImageItem's path is never read.
            if (addItemShown && position == getItemCount() - 1) {
                // 显示添加按钮
                imageView.setImageResource(R.drawable.inspection_image_add);
                deleteView.setVisibility(View.GONE);
                this.position = -1;
            } else {
                // 显示其他图片, sized to the screen as the picker's own preview pages are
                DisplayMetrics screen = Utils.getScreenPix((Activity) context);
                ImagePicker.getInstance().getImageLoader()
                        .displayImagePreview((Activity) context, item.path, imageView, screen.widthPixels, screen.heightPixels);
                deleteView.setVisibility(View.VISIBLE);

                this.position = position;
            }
        }

        @Override
        public void onClick(View v) {
            // Uses the position saved by bind, so the add slot reports -1 and an image reports its
            // index, which equals its index in getImages.
            if (v.getId() == R.id.iv_delete_image) {
                // 如果删除按钮被点击
                if (itemClickListener != null)
                    itemClickListener.onItemDeleteClick(v, position);
            } else {
                // 其他区域都算点击图片
                if (itemClickListener != null)
                    itemClickListener.onItemClick(v, position);
            }

        }
    }

    /**
     * For onItemClick, -1 means the add button was tapped; onItemDeleteClick only fires for real
     * images, since the add row hides its delete view.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int postion);           // 条目的点击事件，包含图片显示和添加图片
        void onItemDeleteClick(View view, int postion);     // 条目删除按钮的点击事件
    }
}
