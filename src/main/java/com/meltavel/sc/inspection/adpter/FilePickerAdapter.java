/*
 * Shows picked files in a RecyclerView. While fewer than maxCount files are held, an empty
 * ImageItem is added in the last slot as an add button. setImages copies the given list and adds
 * that placeholder, and getImages takes it out again. bind draws one of three things: the add
 * button, an image thumbnail loaded from the path, or a type icon with the file name chosen by the
 * path's extension. All clicks go to one OnRecyclerViewItemClickListener: the delete icon calls
 * onItemDeleteClick, the rest of the cell calls onItemClick, and position -1 means the add button.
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

public class FilePickerAdapter extends RecyclerView.Adapter<FilePickerAdapter.SelectedPicViewHolder> {

    /**
     * Holds the trailing placeholder when hasAddButton is true, so its size is then one more than
     * the number of real files.
     */
    public List<ImageItem> images;       //当前需要显示的所有的图片数据
    public LayoutInflater inflater;
    /**
     * True exactly when the last entry of images is the placeholder; every reader of the last
     * position checks it.
     */
    public boolean hasAddButton;     //是否显示了添加按钮
    public Context context;
    /**
     * The placeholder is added only while the real count is below this value. For example, with
     * maxCount 9, eight files give nine cells including the add button, and nine files give nine
     * cells with no add button.
     */
    public int maxCount;                      //图片的最大选择数量


    public OnRecyclerViewItemClickListener itemClickListener;


    /**
     * maxCount must be set before setImages runs, because setImages compares the item count
     * against it.
     */
    public FilePickerAdapter(Context context,List<ImageItem> heards, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setImages(heards);
    }

    /**
     * With the placeholder present, this returns a new list without the last entry. Otherwise it
     * returns the internal list itself, so changes a caller makes to the result change the
     * adapter's data.
     */
    public List<ImageItem> getImages() {
        if(hasAddButton){
            return new ArrayList<>(images.subList(0,images.size()-1));
        }else{
            return images;
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void setImages(List<ImageItem> images) {
        this.images = new ArrayList<>(images);
        // getItemCount here reads the newly copied list before the placeholder is added, so it
        // counts only real files.
        if (getItemCount() < maxCount) {
            this.images.add(new ImageItem());
            this.hasAddButton = true;
        } else {
            hasAddButton = false;
        }
        // Everything is rebound, because adding or removing the placeholder shifts which cell is
        // the add button.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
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

        public ImageView imageView;
        public ImageView deleteView;
        public TextView nameView;
        public ImageView fileIconView;
        /**
         * Index of the bound file, or -1 for the add button; onClick reports this value rather
         * than the adapter position.
         */
        public int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_item_image);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete_image);
            nameView = (TextView) itemView.findViewById(R.id.tv_file_name);
            fileIconView = (ImageView) itemView.findViewById(R.id.iv_item_file);
        }

        public void bind(int position) {
            // Listeners are set on every bind, but the holder itself is the listener, so repeated
            // binds just set the same object again.
            itemView.setOnClickListener(this);
            deleteView.setOnClickListener(this);
            ImageItem item = images.get(position);
            // The last cell is the add button only while hasAddButton is true; at the maximum
            // count the last cell is a normal file.
            if (hasAddButton && position == getItemCount() - 1) {
                imageView.setImageResource(R.drawable.add_file_icon);
                deleteView.setVisibility(View.GONE);
                this.position = -1;
                imageView.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.GONE);
                fileIconView.setVisibility(View.GONE);
            } else {
                // The extension checks use endsWith on the raw path, so they are case-sensitive:
                // "a.PDF" falls through to the generic file icon. Only png, jpg and jpeg paths are
                // loaded as images; every other branch shows an icon and the file name and hides
                // the thumbnail.
                if (item.path.endsWith(".pdf")){
                    Glide.with(context).load(R.drawable.pdf_icon).into(fileIconView);
                    nameView.setText(item.name);

                    imageView.setVisibility(View.GONE);
                    nameView.setVisibility(View.VISIBLE);
                    fileIconView.setVisibility(View.VISIBLE);

                }else if(item.path.endsWith(".txt")){
                    Glide.with(context).load(R.drawable.txt_icon).into(fileIconView);
                    nameView.setText(item.name);
                    imageView.setVisibility(View.GONE);
                    nameView.setVisibility(View.VISIBLE);
                    fileIconView.setVisibility(View.VISIBLE);

                }else if (item.path.endsWith(".doc") || item.path.endsWith(".docx")){
                    Glide.with(context).load(R.drawable.doc_ico).into(fileIconView);
                    nameView.setText(item.name);
                    imageView.setVisibility(View.GONE);
                    nameView.setVisibility(View.VISIBLE);
                    fileIconView.setVisibility(View.VISIBLE);
                }else if (item.path.endsWith(".zip") || item.path.endsWith(".rar")){
                    Glide.with(context).load(R.drawable.zip_icon).into(fileIconView);
                    nameView.setText(item.name);
                    imageView.setVisibility(View.GONE);
                    nameView.setVisibility(View.VISIBLE);
                    fileIconView.setVisibility(View.VISIBLE);
                }else if (item.path.endsWith(".ppt") || item.path.endsWith(".pptx")){
                    Glide.with(context).load(R.drawable.ppt_icon).into(fileIconView);
                    nameView.setText(item.name);
                    imageView.setVisibility(View.GONE);
                    nameView.setVisibility(View.VISIBLE);
                    fileIconView.setVisibility(View.VISIBLE);
                }else if (item.path.endsWith(".xls") || item.path.endsWith(".xlsx")){
                    Glide.with(context).load(R.drawable.xls_icon).into(fileIconView);
                    nameView.setText(item.name);
                    imageView.setVisibility(View.GONE);
                    nameView.setVisibility(View.VISIBLE);
                    fileIconView.setVisibility(View.VISIBLE);
                } else if (item.path.endsWith(".png") || item.path.endsWith(".jpg")
                        || item.path.endsWith(".jpeg")){
                    Glide.with(context).load(item.path).into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                    nameView.setVisibility(View.GONE);
                    fileIconView.setVisibility(View.GONE);
                }else {
                    Glide.with(context).load(R.drawable.file_icon01).into(fileIconView);
                    nameView.setText(item.name);
                    imageView.setVisibility(View.GONE);
                    nameView.setVisibility(View.VISIBLE);
                    fileIconView.setVisibility(View.VISIBLE);
                }
                // Every real file, whatever its type, gets a visible delete icon and stores its
                // index for click reporting.
                deleteView.setVisibility(View.VISIBLE);
                this.position = position;
            }
        }

        @Override
        public void onClick(View v) {
            // The delete icon is matched by view id. Only two views are registered, so any other
            // view that reaches here is the whole cell.
            if (v.getId() == R.id.iv_delete_image) {//删除图片
                if(itemClickListener != null)itemClickListener.onItemDeleteClick(v, this.position);
            } else {//条目点击
                if (itemClickListener != null) itemClickListener.onItemClick(v, this.position);
            }
        }
    }

    /**
     * onItemClick receives -1 when the add button is tapped. onItemDeleteClick is only reached for
     * real files, because the add button's delete icon is GONE.
     */
    public interface OnRecyclerViewItemClickListener {

        void onItemClick(View view, int position);

        void onItemDeleteClick(View view, int position);
    }

}
