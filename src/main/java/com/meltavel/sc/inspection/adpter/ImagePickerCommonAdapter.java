/*
 * Shows picked images in a RecyclerView, with an optional trailing "add" tile when the adapter is
 * deletable and holds fewer than maxCount images. setImages copies the caller's list, appends a
 * blank ImageItem as that tile, records this in hasAddItem and refreshes. bind uses hasAddItem and
 * the last position to draw either the tile or a real image, and it stores the position the
 * listener will receive. Clicks on the delete icon and clicks on the rest of the item both go to
 * one listener, through separate callbacks. getImages hands back the real images with the tile
 * removed.
 */
package com.meltavel.sc.inspection.adpter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.inspection.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerCommonAdapter extends RecyclerView.Adapter<ImagePickerCommonAdapter.SelectedPicViewHolder> {

    /**
     * This is the position passed to the listener for the add tile, so callers can tell it apart
     * from real image indexes, which start at 0.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private Context context;
    private int maxCount;
    private List<ImageItem> images;
    private LayoutInflater inflater;
    private OnRecyclerViewItemClickListener itemClickListener;
    /**
     * This is true while the last entry of images is the blank tile appended by setImages. When
     * deletable is false, setImages never changes it, so it keeps its default of false.
     */
    private boolean hasAddItem;
    private boolean deletable;

    public ImagePickerCommonAdapter(Context context, List<ImageItem> images,int maxCount,boolean deletable) {
        this.deletable = deletable;
        this.context = context;
        this.maxCount = maxCount;
        this.inflater = LayoutInflater.from(context);
        setImages(images);
    }

    /**
     * The add tile is left out of the result. With 2 images plus the tile, images holds 3 entries,
     * and subList(0, 2) copies the first two. When there is no tile, the adapter's own list is
     * returned rather than a copy.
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
        // Copying the list means the add tile goes into the adapter's list and not into the
        // caller's.
        this.images = new ArrayList<>(images);
        if(deletable) {
            // The count is checked before the tile is added. With maxCount 3 and 2 images, 2 < 3,
            // so the tile is added and there are 3 entries. With 3 images, no tile is offered, so
            // the user cannot add beyond maxCount.
            if (getItemCount() < maxCount) {
                ImageItem item = new ImageItem();
                this.images.add(item);
                hasAddItem = true;
            } else {
                hasAddItem = false;
            }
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
         * This holds the adapter position from the last bind, or IMAGE_ITEM_ADD for the tile, and
         * it is what onClick reports.
         */
        int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_item_image);
            deleteButton = itemView.findViewById(R.id.iv_delete_image);
        }

        public void bind(int position) {
            // The holder itself handles clicks for both views. The listeners are set again on each
            // bind, which is harmless because the holder is always the same object.
            itemView.setOnClickListener(this);
            deleteButton.setOnClickListener(this);

            ImageItem item = images.get(position);
            // The tile is recognised only by being last while hasAddItem is set. Its blank
            // ImageItem is fetched but never read.
            if (hasAddItem && position == getItemCount() - 1) {
                image.setImageResource(R.drawable.inspection_image_add);
                deleteButton.setVisibility(View.GONE);
                this.position = IMAGE_ITEM_ADD;

            } else {
                // A path containing an http or https scheme is loaded by Glide as a URL. Any other
                // path is treated as a local file: it is wrapped in a file Uri, shown with the
                // default image while loading or on error, and skips Glide's disk cache.
                if(item.path.contains("https://")||item.path.contains("http://")){
                    Glide.with(context).load(item.path).into(image);
                }else {
                    Glide.with(context)
                            .load(Uri.fromFile(new File(item.path)))
                            .error(com.meltavel.sc.componentservice.R.drawable.default_image)
                            .placeholder(com.meltavel.sc.componentservice.R.drawable.default_image)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(image);
                }
                // When deletable is false, the delete icon is hidden on real images too, so only
                // onItemClick can fire.
                if(deletable){
                    deleteButton.setVisibility(View.VISIBLE);
                }else {
                    deleteButton.setVisibility(View.GONE);
                }
                this.position = position;
            }
        }

        @Override
        public void onClick(View v) {
            // A tap on the delete icon reaches onItemDeleteClick, and a tap anywhere else on the
            // item reaches onItemClick. Nothing happens if no listener is set.
            if (v.getId() == R.id.iv_delete_image) {
                if (itemClickListener != null)
                    itemClickListener.onItemDeleteClick(v, position);
            } else {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(v, position);
            }
        }

    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

        void onItemDeleteClick(View view, int position);
    }

}
