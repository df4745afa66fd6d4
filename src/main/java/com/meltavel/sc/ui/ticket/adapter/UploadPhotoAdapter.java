/*
 * Shows picked photos or a video thumbnail for upload, followed by an add tile while fewer than
 * maxCount entries exist. getItemCount adds the tile, getItemViewType places it at the index equal
 * to the list size, and onBindViewHolder sends add taps to addPicClickListener and photo taps to
 * imageClickCallBack. Delete taps change BitmapUtils' shared lists and then notify the removal.
 * The list lives in a static field, so every instance reads whichever list the constructor or
 * setData set last.
 */
package com.meltavel.sc.ui.ticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltavel.sc.R;
import com.meltavel.sc.entity.ImageItem;
import com.meltavel.sc.utils.BitmapUtils;
import com.meltavel.sc.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadPhotoAdapter extends RecyclerView.Adapter<UploadPhotoAdapter.PhotoViewHolder> {
    public static final int TYPE_ADD_PICTURE = 1;
    public static final int TYPE_PHOTO = 2;
    public LayoutInflater layoutInflater;
    public Context context;
    /**
     * Static, so the constructor and setData replace one list shared by all instances; the
     * caller's list object is stored as is, not copied.
     */
    public static List<ImageItem> mDirectorList = new ArrayList<>();
    /**
     * Cap on real entries: once it is reached, the add tile disappears. The constructor argument
     * replaces the default of 4.
     */
    public int maxCount = 4;
    public ImageClickCallBack imageClickCallBack;

    public UploadPhotoAdapter(Context context, ImageClickCallBack imageClickCallBack, List<ImageItem> directorList, int maxCount) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.imageClickCallBack = imageClickCallBack;
        this.mDirectorList = directorList;
        this.maxCount = maxCount;

    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_upload_photomessage, null);
        return new PhotoViewHolder(view);
    }

    //图片点击回调，例如查看大图
    public interface  ImageClickCallBack{
        public void ImageOnClick(ImageItem imageItem);
    }


    @Override
    public int getItemCount() {
        // Example: maxCount 4 with 2 items gives 3 rows, the last being the add tile; 4 items give
        // 4 rows and no add tile.
        if (mDirectorList.size() < maxCount) {
            return mDirectorList.size() + 1;
        } else {
            return mDirectorList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return TYPE_ADD_PICTURE;
        } else {
            return TYPE_PHOTO;
        }
    }

    public void setData(List<ImageItem> paths) {
        this.mDirectorList = paths;
        notifyDataSetChanged();
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public onAddPicClickListener addPicClickListener;

    /**
     * Must be set before the add tile is tapped, because its click calls this listener with no
     * null check.
     */
    public void setmOnAddPicClickListener(onAddPicClickListener addPicClickListener) {
        this.addPicClickListener = addPicClickListener;
    }

    public final boolean isAddPosition(int position) {
        int itemCount = mDirectorList.size();
        // With an empty list the only row is the add tile at 0; otherwise the tile sits just past
        // the last entry, e.g. index 3 for 3 items. When the list is full, that index equals
        // getItemCount, so no bound row is the add tile.
        if (itemCount == 0) {
            return position == 0;
        } else {
            return position == mDirectorList.size();
        }
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ADD_PICTURE:
                // The delete icon is made INVISIBLE, not GONE, so the add tile keeps the same
                // layout as a photo tile.
                Glide.with(context).load(R.mipmap.icon_add_photos).asBitmap().into(holder.photoView);
                holder.deleteView.setVisibility(View.INVISIBLE);
                holder.photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addPicClickListener.onAddPicClick();
                    }
                });
                break;
            case TYPE_PHOTO:
                holder.deleteView.setVisibility(View.VISIBLE);//显示删除图标
                //点击一张图片
                final ImageItem imageItem = mDirectorList.get(position);
                holder.photoView.setOnClickListener(new View.OnClickListener() {//图片点击回调
                    @Override
                    public void onClick(View v) {
                        imageClickCallBack.ImageOnClick(imageItem);
                    }
                });

                if (imageItem.isVideo) {//如果是视频，显示其缩略图
                    // Video entries draw their stored bitmap directly instead of loading a path
                    // through Glide.
                    holder.photoView.setImageBitmap(imageItem.bitmap);
                    holder.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is read at click time because the bound position can be
                            // stale after earlier removals. NO_POSITION means the holder is not
                            // currently placed, and the tap is ignored.
                            int pos = holder.getAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {
                                //视频文件删除
                                FileUtils.deleteFiles(BitmapUtils.compssvideoList.get(pos).path);
                                BitmapUtils.videoList.clear();
                                BitmapUtils.compssvideoList.clear();
                                mDirectorList.clear();
                                BitmapUtils.max = 0;
                                //更新
                                UploadPhotoAdapter.this.notifyItemRemoved(pos);
                                UploadPhotoAdapter.this.notifyItemRangeChanged(pos, BitmapUtils.directorList.size());
                            }
                        }
                    });
                } else {//图片
                    Glide.with(context).load(mDirectorList.get(position).path).asBitmap().into(holder.photoView);
                    holder.deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int pos = holder.getAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {
                                // When only one photo remains, deleting it cleans the photo
                                // directory, clears both BitmapUtils photo lists and sets max to
                                // 0, instead of removing a single file.
                                if (mDirectorList.size() == 1) {
                                    FileUtils.cleanPhotoDir();
                                    BitmapUtils.directorList.clear();
                                    BitmapUtils.pathList.clear();
                                    BitmapUtils.max = 0;
                                    UploadPhotoAdapter.this.notifyItemRemoved(pos);
                                    UploadPhotoAdapter.this.notifyItemRangeChanged(pos, BitmapUtils.directorList.size());
                                } else {
                                    // pos indexes this adapter's rows and is used unchanged as the
                                    // index into BitmapUtils.pathList and directorList. The file
                                    // is deleted, the directorList entry is removed only if
                                    // present, max is decremented, and the pathList entry is
                                    // removed.
                                    FileUtils.deleteFiles(BitmapUtils.pathList.get(pos).path);
                                    if (BitmapUtils.directorList.contains(BitmapUtils.pathList.get(pos))) {
                                        BitmapUtils.directorList.remove(pos);
                                    }
                                    BitmapUtils.max--;
                                    BitmapUtils.pathList.remove(pos);
                                    UploadPhotoAdapter.this.notifyItemRemoved(pos);
                                    UploadPhotoAdapter.this.notifyItemRangeChanged(pos, BitmapUtils.directorList.size());
                                }
                            }
                        }
                    });
                }
                break;
        }
        // Tags the photo view with its bound position under R.id.tag_selectedImage, for the add
        // tile as well as for photos.
        holder.photoView.setTag(R.id.tag_selectedImage, position);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView photoView;
        public ImageView deleteView;


        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.ic_photo);
            deleteView = itemView.findViewById(R.id.ic_del);
            // Center-crop is set once per holder; the video branch sets it again before showing
            // its bitmap.
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
