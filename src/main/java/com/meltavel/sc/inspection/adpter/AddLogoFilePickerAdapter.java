/*
 * Feeds a RecyclerView of attached files that shows an extra "add" tile at the end while fewer
 * than maxImgCount real items are held. setImages copies the caller's list and, when there is
 * room, appends an empty ImageItem as the add placeholder, recording this in showAddButton.
 * getImages strips the placeholder again before handing the list out. Each view holder's bind
 * picks one of three looks: the add tile, a logo tile for items whose mimeType is "logo", or a
 * file tile whose icon or thumbnail is chosen from the path's extension. Taps go to
 * OnRecyclerViewItemClickListener with the holder's stored position, which is -1 for the add tile.
 */
package com.meltavel.sc.inspection.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.inspection.R;

import java.util.ArrayList;
import java.util.List;

public class AddLogoFilePickerAdapter extends RecyclerView.Adapter<AddLogoFilePickerAdapter.SelectedPicViewHolder> {

    public int maxImgCount;       //允许选择图片最大数
    public Context context;
    /**
     * Holds the real items plus, when showAddButton is true, the empty placeholder as its last
     * entry.
     */
    public List<ImageItem> images;        //当前选中的所有图片
    public LayoutInflater inflater;
    public OnRecyclerViewItemClickListener itemClickListener;
    /**
     * True exactly when setImages appended the placeholder, so the last entry of images is not a
     * real file.
     */
    public boolean showAddButton = false;

    public AddLogoFilePickerAdapter(Context context, List<ImageItem> images, int maxImgCount) {
        this.context = context;
        this.maxImgCount = maxImgCount;
        inflater = LayoutInflater.from(context);
        setImages(images);
    }

    /**
     * With the placeholder present this returns a new list without the last entry. For example, 2
     * files with a limit of 3 give images of size 3, and the result holds the first 2. Otherwise
     * it returns the internal list itself.
     */
    public List<ImageItem> getImages() {
        if (showAddButton) {
            return new ArrayList<>(images.subList(0, images.size() - 1));
        }
        return images;
    }

    @Override
    public int getItemCount() {
        // Counts the placeholder too, so a list with room shows one tile more than the number of
        // real files.
        return images.size();
    }

    public void setImages(List<ImageItem> data) {
        // Works on a copy so that appending the placeholder never changes the caller's list; a
        // null data argument makes the ArrayList constructor throw NullPointerException.
        images = new ArrayList<>(data);
        // At this point getItemCount counts only the copied real items, because the placeholder is
        // not added yet. For example, 3 items with a limit of 3 get no add tile, while 2 items end
        // up as 3 entries.
        if (getItemCount() < maxImgCount) {
            images.add(new ImageItem());
            showAddButton = true;
        } else {
            showAddButton = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Only stores the limit; the add tile is not added or removed until the next setImages call.
     */
    public void setMaxImgCount(int maxImgCount) {
        this.maxImgCount = maxImgCount;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, final int position) {
        holder.bind(position);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.inspection_item_image_new, parent, false));
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView deleteView;
        public ImageView imageView;
        public TextView nameView;
        public ImageView fileIcon;
        /**
         * The index passed to the listener; bind sets it to -1 for the add tile so callers can
         * tell that tile apart from real items.
         */
        public int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_item_image);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete_image);
            nameView = (TextView) itemView.findViewById(R.id.tv_file_name);
            fileIcon = (ImageView) itemView.findViewById(R.id.iv_item_file);
        }

        public void bind(int position) {
            // Both the whole tile and its delete icon route to onClick below, which decides the
            // action by the id of the view that was tapped.
            itemView.setOnClickListener(this);
            deleteView.setOnClickListener(this);
            ImageItem imageItem = images.get(position);
            // The add tile is recognised by position alone: it is the last row while showAddButton
            // is set, whatever the placeholder item holds.
            if (showAddButton && position == getItemCount() - 1) {
                imageView.setImageResource(R.drawable.add_file_icon);   //设置+号
                deleteView.setVisibility(View.GONE);
                this.position = -1;
                imageView.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.GONE);
                fileIcon.setVisibility(View.GONE);
            }else if("logo".equals(imageItem.mimeType)){
                imageView.setImageResource(R.drawable.add_logo_icon);
                deleteView.setVisibility(View.GONE);
                this.position = position;
                imageView.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.GONE);
                fileIcon.setVisibility(View.GONE);
            }else {
                // Real files show a delete icon unless the item sets goneDelete.
                deleteView.setVisibility(imageItem.goneDelete ? View.GONE : View.VISIBLE);
                // Extensions are checked in this order with case-sensitive endsWith, so "a.PDF"
                // matches no branch and gets the generic file icon.
                if (imageItem.path.endsWith(".pdf")) {
                    Glide.with(context).load(R.drawable.pdf_icon).into(fileIcon);
                    nameView.setText(imageItem.name);
                    imageView.setVisibility(View.GONE);
                    nameView.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                } else if(imageItem.path.endsWith(".txt")){
                    Glide.with(context).load(R.drawable.txt_icon).into(fileIcon);
                    nameView.setText(imageItem.name);
                    imageView.setVisibility(View.GONE);
                    nameView.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                }else if(imageItem.path.endsWith(".doc")||imageItem.path.endsWith(".docx")){
                    Glide.with(context).load(R.drawable.doc_ico).into(fileIcon);
                    nameView.setText(imageItem.name);
                    imageView.setVisibility(View.GONE);
                    nameView.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                }else if(imageItem.path.endsWith(".zip")||imageItem.path.endsWith(".rar")){
                    Glide.with(context).load(R.drawable.zip_icon).into(fileIcon);
                    nameView.setText(imageItem.name);
                    imageView.setVisibility(View.GONE);
                    nameView.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                }else if(imageItem.path.endsWith(".ppt")||imageItem.path.endsWith(".pptx")){
                    Glide.with(context).load(R.drawable.ppt_icon).into(fileIcon);
                    nameView.setText(imageItem.name);
                    imageView.setVisibility(View.GONE);
                    nameView.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                }else if(imageItem.path.endsWith(".xls")||imageItem.path.endsWith(".xlsx")){
                    Glide.with(context).load(R.drawable.xls_icon).into(fileIcon);
                    nameView.setText(imageItem.name);
                    imageView.setVisibility(View.GONE);
                    nameView.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                }else if(imageItem.path.endsWith(".png")||imageItem.path.endsWith(".jpg")||imageItem.path.endsWith(".jpeg")){
                    Glide.with(context).load(imageItem.path).into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                    nameView.setVisibility(View.GONE);
                    fileIcon.setVisibility(View.GONE);
                }else {
                    Glide.with(context).load(R.drawable.file_icon01).into(fileIcon);
                    nameView.setText(imageItem.name);
                    imageView.setVisibility(View.GONE);
                    nameView.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                }
                this.position = position;
            }
        }

        @Override
        public void onClick(View v) {
            // A tap on the delete icon goes to onItemDeleteClick and any other tap to onItemClick,
            // both with the stored position. Nothing happens if no listener is set.
            if (v.getId() == R.id.iv_delete_image) {
                if (itemClickListener != null) {
                    itemClickListener.onItemDeleteClick(v, position);
                }
            } else {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {

        void onItemClick(View view, int position);

        void onItemDeleteClick(View view, int position);
    }
}
