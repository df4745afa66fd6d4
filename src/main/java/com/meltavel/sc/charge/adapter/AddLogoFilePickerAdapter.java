/*
 * Shows a grid of picked attachments, ending with an add tile while fewer than maxImgCount files
 * are held. setImages copies the list and appends a blank ImageItem as that tile, and getImages
 * strips it again so callers see only real files. In bind, each holder takes one of three looks:
 * the add tile, a logo tile for items whose mimeType is "logo", or a file tile chosen by path
 * suffix, with images loaded from their path through Glide. Taps go to
 * OnRecyclerViewItemClickListener with the bound position, or -1 for the add tile.
 */
package com.meltavel.sc.charge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.charge.R;

import java.util.ArrayList;
import java.util.List;

public class AddLogoFilePickerAdapter extends RecyclerView.Adapter<AddLogoFilePickerAdapter.SelectedPicViewHolder> {

    private List<ImageItem> images;
    private LayoutInflater inflater;
    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private int maxImgCount;                //允许选择图片最大数
    /**
     * True only while the last element of images is the placeholder appended by setImages.
     */
    private boolean hasAddButton;           // 最后一个位置是否有添加按钮，根据实际数量判断

    public AddLogoFilePickerAdapter(Context context, List<ImageItem> list, int maxImgCount) {
        this.context = context;
        this.maxImgCount = maxImgCount;
        inflater = LayoutInflater.from(context);
        setImages(list);
    }

    /**
     * Returns a new list without the placeholder. Example: three files with max 9 make four items
     * but return three. With no tile, the internal list itself is returned.
     */
    public List<ImageItem> getImages() {
        if (hasAddButton){
            return new ArrayList<ImageItem>(images.subList(0, images.size()-1)) ;
        }
        return images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Copies the input, so the placeholder never lands in the caller's list. Example: with max 3,
     * two files get the tile (three items), while three files get none.
     */
    public void setImages(List<ImageItem> images) {
        this.images = new ArrayList<>(images);
        if (getItemCount() < maxImgCount) {
            this.images.add(new ImageItem());
            this.hasAddButton = true;
        } else {
            this.hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Takes effect only on the next setImages call. The current tile stays as it is until then.
     */
    public void setMaxImgCount(int maxImgCount) {
        this.maxImgCount = maxImgCount;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public void onBindViewHolder(final SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.charge_item_image_new, parent, false));
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public TextView fileName;
        public ImageView deleteButton;
        public ImageView fileIcon;
        public int position;

        public SelectedPicViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_item_image);
            deleteButton = (ImageView) view.findViewById(R.id.iv_delete_image);
            fileName = view.findViewById(R.id.tv_file_name);
            fileIcon = view.findViewById(R.id.iv_item_file);
        }

        public void bind(int position) {
            // The holder handles both the row tap and the delete tap, and onClick tells them apart
            // by view id.
            itemView.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            ImageItem item = images.get(position);
            // The placeholder is found by its position, not its content, so it must stay the last
            // item.
            if (hasAddButton && position == getItemCount() - 1) {
                imageView.setImageResource(R.drawable.add_file_icon);
                deleteButton.setVisibility(View.GONE);
                // -1 tells the listener the add tile was tapped rather than a file.
                this.position = -1;

                imageView.setVisibility(View.VISIBLE);
                fileName.setVisibility(View.GONE);
                fileIcon.setVisibility(View.GONE);
            } else if ("logo".equals(item.mimeType)) {
                imageView.setImageResource(R.drawable.add_logo_icon);
                deleteButton.setVisibility(View.GONE);
                this.position = position;
                imageView.setVisibility(View.VISIBLE);
                fileName.setVisibility(View.GONE);
                fileIcon.setVisibility(View.GONE);
            } else {
                // Each item can hide its own delete button through goneDelete.
                deleteButton.setVisibility(item.goneDelete ? View.GONE : View.VISIBLE);
                // The suffix checks are case-sensitive, so "A.PDF" falls through to the generic
                // file icon.
                if (item.path.endsWith(".pdf")){
                    Glide.with(context).load(R.drawable.pdf_icon).into(fileIcon);
                    fileName.setText(item.name);
                    imageView.setVisibility(View.GONE);
                    fileName.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                } else if (item.path.endsWith(".txt")){
                    Glide.with(context).load(R.drawable.txt_icon).into(fileIcon);
                    fileName.setText(item.name);
                    imageView.setVisibility(View.GONE);
                    fileName.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                } else if (item.path.endsWith(".doc")|| item.path.endsWith(".docx")){
                    Glide.with(context).load(R.drawable.doc_ico).into(fileIcon);
                    fileName.setText(item.name);
                    imageView.setVisibility(View.GONE);
                    fileName.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                } else if (item.path.endsWith(".zip")|| item.path.endsWith(".rar")){
                    Glide.with(context).load(R.drawable.zip_icon).into(fileIcon);
                    fileName.setText(item.name);
                    imageView.setVisibility(View.GONE);
                    fileName.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                } else if (item.path.endsWith(".ppt")|| item.path.endsWith(".pptx")){
                    Glide.with(context).load(R.drawable.ppt_icon).into(fileIcon);
                    fileName.setText(item.name);
                    imageView.setVisibility(View.GONE);
                    fileName.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                } else if (item.path.endsWith(".xls")|| item.path.endsWith(".xlsx")){
                    Glide.with(context).load(R.drawable.xls_icon).into(fileIcon);
                    fileName.setText(item.name);
                    imageView.setVisibility(View.GONE);
                    fileName.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                } else if (item.path.endsWith(".png")|| item.path.endsWith(".jpg")|| item.path.endsWith(".jpeg")){
                    // Only png and jpg images are previewed in imageView. Every other type shows a
                    // type icon plus the file name.
                    Glide.with(context).load(item.path).into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                    fileName.setVisibility(View.GONE);
                    fileIcon.setVisibility(View.GONE);
                } else {
                    Glide.with(context).load(R.drawable.file_icon01).into(fileIcon);
                    fileName.setText(item.name);
                    imageView.setVisibility(View.GONE);
                    fileName.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.VISIBLE);
                }
                this.position = position;
            }
        }

        @Override
        public void onClick(View v) {
            // Both taps pass the position recorded in bind. A delete tap can come only from file
            // tiles, because the add and logo looks hide that button.
            if (v.getId() == R.id.iv_delete_image) {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onItemDeleteClick(v, position);
                }
            } else {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onItemClick(v, position);
                }
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
        void onItemDeleteClick(View view, int position);
    }
}
