/*
 * RecyclerView adapter for picked attachments that appends a placeholder ImageItem as an add
 * button while the count is below maxImgCount. setImages copies the input, decides whether to
 * append the placeholder and records that in hasAddButton; getImages strips it again. Each view
 * holder renders either the add tile or a file chosen by extension. Clicks reach
 * OnRecyclerViewItemClickListener with the row position, or -1 for the add tile.
 */
package com.meltavel.sc.componentservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.componentservice.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseImageWithNameAdapter extends RecyclerView.Adapter<ChooseImageWithNameAdapter.SelectedPicViewHolder> {
    /**
     * Holds a copy of the caller's list, plus the trailing placeholder whenever hasAddButton is
     * true.
     */
    public List<ImageItem> images;
    public LayoutInflater inflater;
    public Context context;
    public int maxImgCount; // 图片最大数量
    public OnRecyclerViewItemClickListener onItemClickListener;

    public boolean hasAddButton; // 标识是否包含添加按钮

    /**
     * maxImgCount is assigned before setImages because setImages compares the list size against
     * it.
     */
    public ChooseImageWithNameAdapter(Context context, List<ImageItem> images, int maxImgCount) {
        this.context = context;
        this.maxImgCount = maxImgCount;
        inflater = LayoutInflater.from(context);
        setImages(images);
    }

    public List<ImageItem> getImages() {
        // 返回时，过滤添加按钮
        if (hasAddButton) {
            // The sublist is copied, so callers get a list without the placeholder and cannot
            // change images through it.
            return new ArrayList<>(images.subList(0, images.size() - 1));
        }
        // Without the add button the internal list itself is returned, so changes made by the
        // caller alter the list the adapter reads.
        return images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void setImages(List<ImageItem> images) {
        // Copying first keeps the caller's list free of the placeholder appended below.
        this.images = new ArrayList<>(images);

        // 添加一个空item用以显示添加按钮，但是不能超过maxImgCount
        if (getItemCount() < maxImgCount) {
            // With maxImgCount 9 and 3 images, 3 < 9 adds the placeholder for 4 rows; with 9
            // images none is added and 9 rows show.
            this.images.add(new ImageItem());
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }

        notifyDataSetChanged();
    }

    /**
     * Only stores the limit; the placeholder is re-evaluated on the next setImages call, not now.
     */
    public void setMaxImgCount(int maxImgCount) {
        this.maxImgCount = maxImgCount;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.item_image_new, parent, false));
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView itemImage;
        public ImageView fileIcon;
        public ImageView deleteImage;
        public TextView fileName;

        public int position; // 当前图片的position

        public SelectedPicViewHolder(View view) {
            super(view);

            itemImage = view.findViewById(R.id.iv_item_image);
            deleteImage = view.findViewById(R.id.iv_delete_image);
            fileName = view.findViewById(R.id.tv_file_name);
            fileIcon = view.findViewById(R.id.iv_item_file);
        }

        /**
         * Listeners are set on each bind; the row and the delete icon both route to onClick, which
         * tells them apart by view id.
         */
        public void bind(int position) {
            itemView.setOnClickListener(this);
            deleteImage.setOnClickListener(this);

            ImageItem image = images.get(position);

            // The add tile can only be the last row, and only when hasAddButton is set; otherwise
            // the item at that index renders as a normal file.
            if (hasAddButton && position == getItemCount() - 1) {
                // 最后一个，显示添加按钮
                itemImage.setImageResource(R.drawable.add_file_icon);
                deleteImage.setVisibility(View.GONE);
                this.position = -1; // position为-1，标识添加按钮
                itemImage.setVisibility(View.VISIBLE);
                fileName.setVisibility(View.GONE);
                fileIcon.setVisibility(View.GONE);
            } else {
                // goneDelete on the item hides the delete icon for that entry alone.
                deleteImage.setVisibility(image.goneDelete ? View.GONE : View.VISIBLE);
                // Extensions are checked with case-sensitive endsWith on path, so photo.JPG falls
                // through to the generic file icon; images get a thumbnail in itemImage, and every
                // other type gets an icon plus its name.
                if (image.path.endsWith(".pdf")){
                    Glide.with(context).load(R.drawable.pdf_icon).into(fileIcon);
                    fileName.setText(image.name);
                    itemImage.setVisibility(View.GONE);
                    fileName.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                }else if (image.path.endsWith(".txt")){
                    Glide.with(context).load(R.drawable.txt_icon).into(fileIcon);
                    fileName.setText(image.name);
                    itemImage.setVisibility(View.GONE);
                    fileName.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                }else if (image.path.endsWith(".doc") || image.path.endsWith(".docx")){
                    Glide.with(context).load(R.drawable.doc_ico).into(fileIcon);
                    fileName.setText(image.name);
                    itemImage.setVisibility(View.GONE);
                    fileName.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                }else if (image.path.endsWith(".zip") || image.path.endsWith(".rar")){
                    Glide.with(context).load(R.drawable.zip_icon).into(fileIcon);
                    fileName.setText(image.name);
                    itemImage.setVisibility(View.GONE);
                    fileName.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                }else if (image.path.endsWith(".ppt") || image.path.endsWith(".pptx")){
                    Glide.with(context).load(R.drawable.ppt_icon).into(fileIcon);
                    fileName.setText(image.name);
                    itemImage.setVisibility(View.GONE);
                    fileName.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                }else if (image.path.endsWith(".xls") || image.path.endsWith(".xlsx")){
                    Glide.with(context).load(R.drawable.xls_icon).into(fileIcon);
                    fileName.setText(image.name);
                    itemImage.setVisibility(View.GONE);
                    fileName.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                }else if (image.path.endsWith(".png") || image.path.endsWith(".jpg") || image.path.endsWith(".jpeg")){
                    // Images load from path, with default_image shown while loading; the name and
                    // file icon are hidden because the thumbnail stands alone.
                    Glide.with(context).load(image.path).placeholder(R.drawable.default_image).into(itemImage);
                    itemImage.setVisibility(View.VISIBLE);
                    fileName.setVisibility(View.GONE);
                    fileIcon.setVisibility(View.GONE);
                }else {
                    Glide.with(context).load(R.drawable.file_icon01).into(fileIcon);
                    fileName.setText(image.name);
                    itemImage.setVisibility(View.GONE);
                    fileName.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                }

                this.position = position; // 使用该值回调点击事件
            }
        }

        @Override
        public void onClick(View v) {
            // The delete icon's id selects the delete callback; any other view, meaning the row
            // itself, reports a normal click with position, which is -1 for the add tile.
            if (v.getId() == R.id.iv_delete_image) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemDeleteClick(v, position);
                }
            } else {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        }
    }

    /**
     * Position is the adapter index, or -1 when the add tile was tapped, so handlers should check
     * for -1 before indexing getImages().
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View updateEvent, int position);
        void onItemDeleteClick(View updateEvent, int position);
    }
}
