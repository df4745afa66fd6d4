/*
 * Shows the photos and videos picked for a new ticket in a RecyclerView, followed by an add tile
 * while fewer than maxCount items are held. The row count and view type both come from the size of
 * mDirectorList, so the add tile sits at the index equal to that size. Taps go to
 * ImageClickCallBack or to the add-picture listener. Delete taps remove the row here and also
 * change the static lists and counter in BitmapUtils and files through FileUtils, so those lists
 * must stay aligned with this one.
 */
package com.meltavel.sc.ui.ticket.create;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltavel.sc.R;
import com.meltavel.sc.entity.ImageItem;
import com.meltavel.sc.ui.ticket.adapter.UploadPhotoAdapter;
import com.meltavel.sc.utils.BitmapUtils;
import com.meltavel.sc.utils.FileUtils;
import com.meltavel.sc.baselibrary.utils.Lists;

import java.util.ArrayList;
import java.util.List;

public class CreateTicketAdapter extends RecyclerView.Adapter<CreateTicketAdapter.PhotoViewHolder> {
    
    public Context context;
    public final static int TYPE_ADD_PICTURE = 1;
    public final static int TYPE_PHOTO = 2;

    /**
     * The constructor and setData store the caller's list itself, so rows removed here also
     * disappear from the caller's list.
     */
    public List<ImageItem> mDirectorList = new ArrayList<ImageItem>();
    public LayoutInflater layoutInflater;
    public int maxCount = 5;
    public ImageClickCallBack imageClickCallBack;
    /**
     * Must be set with setmOnAddPicClickListener before the add tile is tapped, because its click
     * handler calls it without a null check.
     */
    public UploadPhotoAdapter.onAddPicClickListener addPicClickListener;

    public CreateTicketAdapter(Context context, ImageClickCallBack imageClickCallBack, List<ImageItem> dirList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.imageClickCallBack = imageClickCallBack;
        this.mDirectorList = dirList;
    }

    public void setData(List<ImageItem> dirList) {
        this.mDirectorList = dirList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // 图片未达到最大值，显示 “添加照片”
        if (mDirectorList.size() < maxCount) {
            // One extra row is added for the add tile: 3 items give 4 rows with the tile at
            // position 3, while 5 items give exactly 5 rows and no tile.
            return mDirectorList.size() + 1;
        } else {
            return mDirectorList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPictureItem(position)) {
            return TYPE_ADD_PICTURE;
        }
        return TYPE_PHOTO;

    }

    public void setmOnAddPicClickListener(UploadPhotoAdapter.onAddPicClickListener listener) {
        this.addPicClickListener = listener;

    }

    /**
     * The ternary yields the list size either way, so the tile is the row at position size; with 2
     * items that is position 2. At maxCount items that row never exists.
     */
    public final boolean isAddPictureItem(int position) {
        int type = mDirectorList.size() == 0 ? 0 : mDirectorList.size();
        if (position == type) {
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == TYPE_ADD_PICTURE) {
            //适配UI 在点击小删除按钮状态下 不同ImageView 区分，做不同图片显示和响应事件
            Glide.with(context).load(R.mipmap.icon_add_photos).asBitmap().into(holder.photoView);
            // Holders are recycled between tile rows and item rows, so each branch sets the
            // visibility of the delete and play icons itself.
            holder.deleteView.setVisibility(View.INVISIBLE);
            holder.playView.setVisibility(View.INVISIBLE);
            holder.photoView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    addPicClickListener.onAddPicClick();
                }
            });
        } else if (type == TYPE_PHOTO) {
            holder.deleteView.setVisibility(View.VISIBLE);
            // The position is below the list size here, since only the add tile sits at or past
            // it.
            final ImageItem imageItem = mDirectorList.get(position);
            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageClickCallBack.ImageOnClick(imageItem);
                }
            });
            if(imageItem.isVideo){
                holder.playView.setVisibility(View.VISIBLE);
                holder.photoView.setImageBitmap(imageItem.bitmap);
                holder.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time because earlier removals shift rows
                        // without rebinding this holder; NO_POSITION means the row is already
                        // being removed.
                        int pos = holder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            // The file path is taken from BitmapUtils.compssvideoList at the
                            // adapter position, and that whole list is then emptied, so the range
                            // update below is given a count of 0.
                            FileUtils.deleteFiles(BitmapUtils.compssvideoList.get(pos).path);
                            BitmapUtils.compssvideoList.clear();
                            notifyItemRemoved(pos);
                            mDirectorList.remove(pos);
                            notifyItemRangeChanged(pos, BitmapUtils.compssvideoList.size());
                        }
                        // Runs after every video delete tap, even when the position was
                        // NO_POSITION.
                        imageClickCallBack.onDelImageClick();
                    }
                });
            }else {
                holder.playView.setVisibility(View.GONE);
                Glide.with(this.context).load(mDirectorList.get(position).path).asBitmap().into(holder.photoView);
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = holder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            // Removing the last photo resets the shared state: the photo
                            // directory, BitmapUtils.directorList and pathList are emptied and max
                            // goes back to 0.
                            if (mDirectorList.size() == 1) {
                                FileUtils.cleanPhotoDir();
                                BitmapUtils.directorList.clear();
                                BitmapUtils.pathList.clear();
                                BitmapUtils.max = 0;
                                notifyItemRemoved(pos);
                                mDirectorList.clear();
                                notifyItemRangeChanged(pos, BitmapUtils.pathList.size());
                            } else {
                                // While a compressed video is held, the path list runs one behind
                                // adapter positions, so the path at pos-1 is removed; otherwise
                                // the path at pos.
                                if(Lists.notEmpty(BitmapUtils.compssvideoList)){
                                    BitmapUtils.pathList.remove(pos-1);
                                }else {
                                    BitmapUtils.pathList.remove(pos);

                                }
                                // The row is removed only if this list is still longer than the
                                // path list: with 3 items and 3 paths, the paths fall to 2 and row
                                // pos goes; an item list already at 2 is left alone.
                                if (mDirectorList.size() > BitmapUtils.pathList.size())
                                    mDirectorList.remove(pos);
                                notifyItemRemoved(pos);
                                notifyItemRangeChanged(pos, BitmapUtils.pathList.size());
                            }

                        }

                        imageClickCallBack.onDelImageClick();
                    }
                });
            }

        }
        holder.photoView.setTag(R.id.tag_selectedImage, position);

    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; onBindViewHolder decides how it is filled.
        View root = layoutInflater.inflate(R.layout.item_upload_photomessage, null);
        PhotoViewHolder viewHolder = new PhotoViewHolder(root);
        return viewHolder;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public ImageView deleteView;
        public ImageView playView;

        public PhotoViewHolder(View view) {
            super(view);
            photoView = (ImageView) view.findViewById(R.id.ic_photo);
            deleteView = (ImageView) view.findViewById(R.id.ic_del);
            playView = (ImageView) view.findViewById(R.id.ic_play);
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        }


    }

    /**
     * 照片点击及删除回调
     *
     */
    public interface ImageClickCallBack {
        void onDelImageClick();

        /**
         * Receives the item behind a tapped photo or video tile; the add tile never calls it.
         */
        void ImageOnClick(ImageItem imagePath);

    }

    /**
     * 上传照片接口
     *
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }



}
