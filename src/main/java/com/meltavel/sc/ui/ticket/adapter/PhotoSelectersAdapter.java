/*
 * Shows a grid of local images and videos with a selection toggle and records the choices in the
 * static lists of BitmapUtils. Videos and images exclude each other: a video can be picked only
 * while no image paths are held, and an image only while no video is. After each accepted toggle
 * the TextCallback gets the new selected count, so setTextCallback must be called before the user
 * can tap. Tapping the thumbnail itself opens a video player or an image viewer instead of
 * toggling.
 */
package com.meltavel.sc.ui.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltavel.sc.R;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.entity.ImageItem;
import com.meltavel.sc.ui.ticket.photo.SpaceImageDetailActivity;
import com.meltavel.sc.ui.ticket.video.VideoPlayerActivity;
import com.meltavel.sc.utils.BitmapUtils;
import com.meltavel.sc.widget.view.SquareCenterImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectersAdapter extends RecyclerView.Adapter<PhotoSelectersAdapter.ItemViewHolder> {
    public final String tag = PhotoSelectersAdapter.class.getSimpleName();
    public List<ImageItem> datas;
    public LayoutInflater inflater;
    public int maxCount;
    public Context context;
    public TextCallback callback;
    /**
     * Paths handed to the image viewer. Only setDataList fills this list, so it stays empty until
     * that method is called.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();


    /**
     * Rebuilds selectedPaths from the list and skips index 0. For a list of three items, the paths
     * of items 1 and 2 are copied; an empty or single-item list leaves selectedPaths empty.
     */
    public void setDataList(List<ImageItem> list){
        if (selectedPaths.size()>0){
            selectedPaths.clear();
        }
        for(int i=1;i<list.size();i++){
            selectedPaths.add(list.get(i).path);
        }
    }

    public PhotoSelectersAdapter(Context context, List<ImageItem> datas, int maxCount) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.datas = datas;
        this.maxCount = maxCount;
    }

    public void setTextCallback(TextCallback textCallback) {
        this.callback = textCallback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_photo_selecter, null);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // The check icon comes from the ImageItem's own isSelected flag, so a recycled holder
        // shows the right state for whichever item it now binds.
        final ImageItem imageItem = datas.get(position);
        if (imageItem.isSelected) {
            holder.selectedIcon.setImageResource(R.mipmap.photo_checked);
        } else {
            holder.selectedIcon.setImageResource(R.mipmap.photo_unchecked);
        }
        if (imageItem.isVideo) {
            holder.image.setImageBitmap(imageItem.bitmap);
            holder.videoTimeLayout.setVisibility(View.VISIBLE);
            // The cast applies to duration before the integer division, so a duration of 65999
            // becomes 65 before it reaches secToTime.
            holder.timeText.setText(MyDateUtils.secToTime(((int) imageItem.duration / 1000)));
        } else {
            Glide.with(context).load(imageItem.path).into(holder.image);
            holder.videoTimeLayout.setVisibility(View.GONE);
        }

        holder.selectedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageItem.isVideo) {
                    // A video cannot be picked while any image path is held in directorList or
                    // pathList.
                    if ((BitmapUtils.directorList.size() > 0)||(BitmapUtils.pathList.size()>0)) {
                        Toast.makeText(context, "不能同时选择图片或视频", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only one video is allowed. Once videoList has an entry, a tap is accepted
                    // only on that same item, which then deselects it.
                    if (BitmapUtils.videoList.size() > 0) {
                        if (!BitmapUtils.videoList.contains(imageItem)){
                            Toast.makeText(context, "视频文件只能选择1个", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (!imageItem.isSelected) {
                        BitmapUtils.videoList.add(imageItem);
                        imageItem.isSelected = true;
                    } else {
                        BitmapUtils.videoList.remove(imageItem);
                        imageItem.isSelected = false;
                    }
                    callback.onListen(BitmapUtils.videoList.size());
                } else {
                    if (BitmapUtils.videoList.size() > 0) {
                        //当视频的选择数不为0的时候均不许选择图片
                        Toast.makeText(context, "不能同时选择图片或视频", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The limit counts directorList, pathList and compssvideoList together and
                    // still lets an already-picked path through, so it can be deselected. With
                    // maxCount 5, a total of 6 refuses a new image, while a total of 5 still
                    // accepts it. A negative maxCount refuses without any toast.
                    if ((BitmapUtils.directorList.size()+BitmapUtils.pathList.size()+BitmapUtils.compssvideoList.size()) > maxCount&&!BitmapUtils.directorList.contains(imageItem.path)) {
                        if (maxCount>0) {
                            Toast.makeText(context, "图片和视频最多选择5张", Toast.LENGTH_SHORT).show();
                        }else if (maxCount==0){
                            Toast.makeText(context, "图片最多选择1张", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    if (!imageItem.isSelected) {
                        //点击选择
                        BitmapUtils.directorList.add(imageItem.path);
                        imageItem.isSelected = true;
                    } else {
                        BitmapUtils.directorList.remove(imageItem.path);
                        imageItem.isSelected = false;
                    }
                    // The count includes pathList and compssvideoList, not just the paths toggled
                    // in this adapter.
                    callback.onListen(BitmapUtils.directorList.size()+BitmapUtils.pathList.size()+BitmapUtils.compssvideoList.size());
                }
                // The icon is updated directly instead of through notifyItemChanged, so the row is
                // not rebound.
                if (imageItem.isSelected) {
                    holder.selectedIcon.setImageResource(R.mipmap.photo_checked);
                } else {
                    holder.selectedIcon.setImageResource(R.mipmap.photo_unchecked);
                }
            }
        });

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageItem.isVideo) {
                    Intent videoPlayer = new Intent(context, VideoPlayerActivity.class);
                    videoPlayer.putExtra("Video.url", imageItem.path);
                    context.startActivity(videoPlayer);
                } else {
                    SquareCenterImageView imageView = new SquareCenterImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                    // The viewer receives selectedPaths together with the adapter position of the
                    // tapped item.
                    intent.putExtra("images", selectedPaths);
                    intent.putExtra("position",position);
                    intent.putExtra("isShowRightBtn", true);
                    intent.putExtra("showRight.key", false);
                    context.startActivity(intent);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectedIcon, image;
        public RelativeLayout videoTimeLayout;
        public TextView timeText;


        public ItemViewHolder(View mView) {
            super(mView);
            selectedIcon = (ImageView) mView.findViewById(R.id.isselected);
            image = (ImageView) mView.findViewById(R.id.image);
            videoTimeLayout = (RelativeLayout) mView.findViewById(R.id.ll_video_time);
            timeText = (TextView) mView.findViewById(R.id.tv_time);

        }
    }

    /**
     * Receives the running selection count after every accepted toggle.
     */
    public interface TextCallback {
        void onListen(int count);
    }

}
