/*
 * Shows the images picked for a repair, always followed by an "add" tile while fewer than maxCount
 * images are present. setImages copies the list, appends a blank ImageItem as the tile, sets
 * hasAddItem and refreshes. bind draws either that tile or a real image, which it loads through
 * the ImagePicker singleton's configured loader. A delete icon is shown on each real image. Clicks
 * are sent to the listener with the position that bind stored.
 */
package com.meltavel.sc.inspection.adpter;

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
import com.meltavel.sc.inspection.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerForRepairCreateAdapter extends RecyclerView.Adapter<ImagePickerForRepairCreateAdapter.SelectedPicViewHolder> {

    private Context context;
    private int maxCount;
    private List<ImageItem> images;
    private LayoutInflater inflater;
    private OnRecyclerViewItemClickListener itemClickListener;
    /**
     * This marks that the last entry of images is the blank add tile rather than a real image.
     */
    private boolean hasAddItem;

    public ImagePickerForRepairCreateAdapter(Context context, List<ImageItem> images,int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        this.inflater = LayoutInflater.from(context);
        setImages(images);
    }

    /**
     * The add tile is stripped from the result: 4 entries with the tile become a copied list of 3.
     * Without the tile, the internal list itself is returned.
     */
    public List<ImageItem> getImages() {
        if (hasAddItem) {
            return new ArrayList<ImageItem>(images.subList(0, images.size() - 1));
        } else {
            return images;
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void setImages(List<ImageItem> images) {
        this.images = new ArrayList<>(images);
        // Unlike the common adapter, there is no deletable switch here, so the tile depends only
        // on the count. With maxCount 9, 8 images get a tile and 9 images do not.
        if (getItemCount() < maxCount) {
            ImageItem item = new ImageItem();
            this.images.add(item);
            hasAddItem = true;
        } else {
            hasAddItem = false;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, final int position) {
        holder.bind(position);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.inspection_item_image_repair, parent, false));
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView image;
        private ImageView deleteButton;
        /**
         * This is the position that onClick reports: either the adapter position from the last
         * bind or -1 for the tile.
         */
        int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_item_image);
            deleteButton = itemView.findViewById(R.id.iv_delete_image);
        }

        public void bind(int position) {
            // Both views share this holder as their click handler, so onClick tells them apart by
            // view id.
            itemView.setOnClickListener(this);
            deleteButton.setOnClickListener(this);

            ImageItem item = images.get(position);
            if (hasAddItem && position == getItemCount() - 1) {
                image.setImageResource(R.drawable.inspection_image_add);
                deleteButton.setVisibility(View.GONE);
                // -1 marks the "add image" item
                this.position = -1;

            } else {
                // context must be an Activity, or this cast throws on the first real image bound.
                // Loading goes through the ImagePicker's configured image loader, sized to the screen
                // as the picker's own preview pages are.
                DisplayMetrics screen = Utils.getScreenPix((Activity) context);
                ImagePicker.getInstance().getImageLoader().displayImagePreview((Activity)context,item.path,image,screen.widthPixels,screen.heightPixels);
                // Every real image shows the delete icon, so onItemDeleteClick can fire for any
                // index from 0 upward.
                deleteButton.setVisibility(View.VISIBLE);
                this.position = position;
            }
        }

        @Override
        public void onClick(View v) {
            // Delete-icon taps go to onItemDeleteClick, and all other taps go to onItemClick. Both
            // are ignored when no listener is set.
            if (v.getId() == R.id.iv_delete_image) {
                if (itemClickListener != null)
                    itemClickListener.onItemDeleteClick(v, position);
            } else {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(v, position);
            }
        }

    }

    /**
     * This nested interface is a separate type from the one with the same name in
     * ImagePickerCommonAdapter, so a listener written for one adapter cannot be passed to the
     * other.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

        void onItemDeleteClick(View view, int position);
    }

}
