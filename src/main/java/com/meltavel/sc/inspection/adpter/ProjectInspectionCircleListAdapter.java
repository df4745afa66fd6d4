/*
 * Fills each row of an inspection-feed list with the author's avatar, task, area, update time,
 * like state, a photo grid of up to nine images and a nested comment list. onBindViewHolder wires
 * the like and comment buttons and sets boundAdapter before the base class calls convert, which
 * fills the row and builds the two nested adapters. Like and comment button clicks go to the base
 * adapter's item-child-click listener. Clicks inside the nested photo and comment lists go to
 * childClickListener, with both the row index and the inner position.
 */
package com.meltavel.sc.inspection.adpter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;
import com.meltavel.sc.inspection.R;

import java.util.ArrayList;
import java.util.List;

public class ProjectInspectionCircleListAdapter extends BaseQuickAdapter<InspectionDynamicListRsp.ListDataBean, BaseViewHolder> {
    public Activity activity;
    /**
     * Gets clicks from the nested photo and comment lists; while it is null those clicks are
     * dropped.
     */
    public ProjectInspectionCircleListAdapter.OnItemChildClickListener childClickListener;
    /**
     * Sent as the adapter argument of every forwarded click; it is assigned in onBindViewHolder,
     * before any row can be clicked.
     */
    public ProjectInspectionCircleListAdapter boundAdapter;

    public ProjectInspectionCircleListAdapter(Activity activity) {
        super(R.layout.inspection_item_project_circle_list_item);
        this.activity = activity;
    }

    /**
     * Replaces any earlier listener, so only the last one passed receives nested clicks.
     */
    public void addOnItemChildClickListener(ProjectInspectionCircleListAdapter.OnItemChildClickListener onItemChildClickListener) {
        this.childClickListener = onItemChildClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, InspectionDynamicListRsp.ListDataBean item) {
        ImageView ivHead = helper.getView(R.id.iv_photo);
        ImageView ivHeart = helper.getView(R.id.iv_heart);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvPosition = helper.getView(R.id.tv_position_name);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvLike = helper.getView(R.id.tv_click_heart);
        TextView tvHeart = helper.getView(R.id.tv_click_heart_name);
        RecyclerView rvImage = helper.getView(R.id.rv_image);
        RecyclerView rvComments = helper.getView(R.id.rv_comments);
        View line = helper.getView(R.id.line_view);
        View mark = helper.getView(R.id.tv_point);

        TextUtils.filtNullString(tvName, item.getCreatorName());
        TextUtils.filtNullString(tvContent, item.getTaskName());
        TextUtils.filtNullString(tvPosition, item.getAreaName());
        TextUtils.filtNullString(tvDate, MyDateUtils.formatDateLongToString(Long.valueOf(item.getUpdateTime()), "yyyy/MM/dd HH:mm"));
        Glide.with(activity).load(item.getCreatorHeadUrl()).centerCrop().placeholder(R.drawable.login_photo_user).error(R.drawable.login_photo_user).transform(new GlideCircleTransform(activity)).into(ivHead);

        // The divider between like names and comments shows only when both are present.
        if (!android.text.TextUtils.isEmpty(item.getHeartName()) && !ArrayUtil.isEmpty(item.getCommentList())) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        if (android.text.TextUtils.isEmpty(item.getHeartName())) {
            tvHeart.setVisibility(View.GONE);
        } else {
            tvHeart.setVisibility(View.VISIBLE);
            // The leading space is a slot for the heart icon: the ImageSpan covers characters 0 to
            // 1, so a heart name "A, B" shows as the icon followed by the names.
            SpannableString spannableString = new SpannableString(" " + item.getHeartName());
            Drawable drawable = activity.getResources().getDrawable(R.drawable.heart_black_icon);
            // A Drawable starts with empty bounds and would draw nothing in the span; 14 by 13 dp
            // are converted to pixels for the screen density.
            drawable.setBounds(0, 0, Utildp.dip2px(activity, 14), Utildp.dip2px(activity, 13));
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvHeart.setText(spannableString);
        }
        // Both branches set both the text colour and the icon, so a recycled row never keeps the
        // previous entry's like state.
        if (item.isHeart()) {
            tvLike.setTextColor(activity.getResources().getColor(R.color.common_color_34));
            Glide.with(activity).load(R.drawable.heart_blue_icon).asBitmap().into(ivHeart);
        } else {
            tvLike.setTextColor(activity.getResources().getColor(R.color.common_color_99));
            Glide.with(activity).load(R.drawable.heart_black_icon).asBitmap().into(ivHeart);
        }

        if (!ArrayUtil.isEmpty(item.getImageUrls())) {
            rvImage.setVisibility(View.VISIBLE);
            List<InspectionDynamicListRsp.ListDataBean.ImageUrlsBean> imageUrls = item.getImageUrls();
            List<InspectionDynamicListRsp.ListDataBean.ImageUrlsBean> urls = new ArrayList<>();

            int resId = 0;
            // Layout follows the photo count: one photo uses a single column, two or four use two
            // columns (four make a 2x2 square), and every other count uses three columns.
            if (imageUrls.size() == 1) {
                rvImage.setLayoutManager(new LinearLayoutManager(activity));
                resId = R.layout.inspection_item_image2;
                urls.addAll(imageUrls);
            } else if (imageUrls.size() == 2 || imageUrls.size() == 4) {
                rvImage.setLayoutManager(new GridLayoutManager(activity, 2));
                resId = R.layout.inspection_item_image3;
                urls.addAll(imageUrls);
            } else {
                rvImage.setLayoutManager(new GridLayoutManager(activity, 3));
                resId = R.layout.inspection_item_image1;
                // Only the first nine photos are shown; twelve photos give a 3x3 grid of items 0
                // to 8.
                if (imageUrls.size() > 9) {
                    urls.addAll(imageUrls.subList(0, 9));
                } else {
                    urls.addAll(imageUrls);
                }
            }
            // mark flags hidden photos and is reset to GONE in every other case, because row views
            // are reused.
            if (imageUrls.size() > 9) {
                mark.setVisibility(View.VISIBLE);
            }else{
                mark.setVisibility(View.GONE);
            }
            // The adapter gets the copied list urls, so trimming to nine leaves the entry's own
            // image list unchanged.
            ImageListAdapter photoListAdapter = new ImageListAdapter(resId, urls);
            rvImage.setAdapter(photoListAdapter);
            photoListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (childClickListener != null) {
                        // getData().indexOf(item) finds the row by equality at click time, so
                        // equal entries report the first match. The -1 child marks a photo click.
                        childClickListener.addOnItemChildClick(boundAdapter, rvImage, getData().indexOf(item), position, -1);
                    }
                }
            });
        } else {
            rvImage.setVisibility(View.GONE);
            mark.setVisibility(View.GONE);
        }

        if (!ArrayUtil.isEmpty(item.getCommentList())) {
            rvComments.setVisibility(View.VISIBLE);
            rvComments.setLayoutManager(new LinearLayoutManager(activity));
            CommentsAdapter adapter = new CommentsAdapter(mContext, item.getCommentList());
            rvComments.setAdapter(adapter);
            // rvComments is reused with its row, and without this check each rebind would add
            // another divider.
            if (rvComments.getItemDecorationCount() == 0) {
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, com.meltavel.sc.componentservice.R.drawable.common_shape_e0e7ed_line));
                rvComments.addItemDecoration(dividerItemDecoration);
            }
            adapter.addOnItemChildClickListener(new CommentsAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(int position, int child) {
                    if (childClickListener != null) {
                        childClickListener.addOnItemChildClick(boundAdapter, rvComments, getData().indexOf(item), position, child);
                    }
                }
            });
        } else {
            rvComments.setVisibility(View.GONE);
        }
    }

    /**
     * boundAdapter is set and the handlers are attached before super.onBindViewHolder runs
     * convert.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final View likeView = holder.getView(R.id.ll_click_heart);
        final View idComment = holder.getView(R.id.ll_comments);
        boundAdapter = this;
        if (likeView != null && idComment != null) {
            likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnItemChildClickListener() != null) {
                        getOnItemChildClickListener().onItemChildClick(boundAdapter, likeView, position);
                    }
                }
            });
            idComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnItemChildClickListener() != null) {
                        getOnItemChildClickListener().onItemChildClick(boundAdapter, idComment, position);
                    }
                }
            });
        }
        super.onBindViewHolder(holder, position);
    }


    /**
     * index is the row in the outer data, position is the item in the nested list, and child is -1
     * for photos or the value CommentsAdapter reports for a comment.
     */
    public static interface OnItemChildClickListener {
        public void addOnItemChildClick(BaseQuickAdapter adapter, View view, int index, int position, int child);
    }
}
