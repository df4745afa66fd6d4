/*
 * Binds each inspection feed entry: circular avatar, creator name, task, area, update time, heart
 * state, a nested image grid and a nested comment list. Clicks on the heart and comment buttons
 * are wired in onBindViewHolder and reported through the base adapter's child-click listener.
 * Clicks inside the nested image and comment lists go through this class's own
 * OnItemChildClickListener instead, with the entry's index and the inner positions.
 * onBindViewHolder sets parentAdapter to this before super runs convert, so every listener reports
 * this adapter.
 */
package com.meltavel.sc.homecomponent.adapter;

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
import com.meltavel.sc.homecomponent.R;

import java.util.ArrayList;
import java.util.List;

public class ProjectCircleListAdapter extends BaseQuickAdapter<InspectionDynamicListRsp.ListDataBean, BaseViewHolder> {
    /**
     * Set to this on each bind and passed to listeners as the adapter argument; null until the
     * first row is bound.
     */
    public ProjectCircleListAdapter parentAdapter;
    /**
     * Receives nested image and comment clicks; addOnItemChildClickListener replaces it, so only
     * one listener is held.
     */
    public OnItemChildClickListener childClickListener;

    /**
     * Static accessors that the anonymous listeners below use to read the outer adapter's fields.
     */
    public static ProjectCircleListAdapter getParentAdapter(ProjectCircleListAdapter adapter) {
        return adapter.parentAdapter;
    }

    public static OnItemChildClickListener getChildClickListener(ProjectCircleListAdapter adapter) {
        return adapter.childClickListener;
    }

    /**
     * 绑定选项事件处理接口.
     *
     * @param clickListener 点击接口
     */
    public void addOnItemChildClickListener(OnItemChildClickListener clickListener){
        this.childClickListener = clickListener;
    }

    public Activity activity;
    public ProjectCircleListAdapter(Activity activity) {
        super(R.layout.home_item_project_circle_list_item);
        this.activity=activity;
    }

    @Override
    public void convert(BaseViewHolder helper, InspectionDynamicListRsp.ListDataBean item) {
        ImageView iv_photo=helper.getView(R.id.iv_photo);
        ImageView heart=helper.getView(R.id.iv_heart);
        TextView tv_name=helper.getView(R.id.tv_name);
        TextView tv_content=helper.getView(R.id.tv_content);
        TextView tv_position_name=helper.getView(R.id.tv_position_name);
        TextView tv_date=helper.getView(R.id.tv_date);
        TextView tv_click_heart=helper.getView(R.id.tv_click_heart);
        TextView tv_click_heart_name=helper.getView(R.id.tv_click_heart_name);
        RecyclerView rv_image=helper.getView(R.id.rv_image);
        RecyclerView rv_comments=helper.getView(R.id.rv_comments);
        View line_view=helper.getView(R.id.line_view);
        View tv_point=helper.getView(R.id.tv_point);

        TextUtils.filtNullString(tv_name,item.getCreatorName());
        TextUtils.filtNullString(tv_content,item.getTaskName());
        TextUtils.filtNullString(tv_position_name,item.getAreaName());
        TextUtils.filtNullString(tv_date, MyDateUtils.formatDateLongToString(item.getUpdateTime(),"yyyy/MM/dd HH:mm"));
        // The avatar is centre-cropped, then drawn as a circle by GlideCircleTransform; the same
        // default drawable covers loading and failure.
        Glide.with(activity).load(item.getCreatorHeadUrl()).centerCrop().placeholder(R.drawable.login_photo_user).error(R.drawable.login_photo_user).transform(new GlideCircleTransform(activity)).into(iv_photo);

        // The divider line shows only when there are both heart names and comments, since it sits
        // between the two blocks.
        if (android.text.TextUtils.isEmpty(item.getHeartName()) || ArrayUtil.isEmpty(item.getCommentList()))
            line_view.setVisibility(View.GONE);
        else
            line_view.setVisibility(View.VISIBLE);

        if (android.text.TextUtils.isEmpty(item.getHeartName()))
            tv_click_heart_name.setVisibility(View.GONE);
        else {
            tv_click_heart_name.setVisibility(View.VISIBLE);
            // The leading space is a slot: the ImageSpan covers index 0 to 1, so the heart icon,
            // sized 14 by 13 dp, replaces the space in front of the names.
            SpannableString ss = new SpannableString(" "+item.getHeartName());
            Drawable d = activity.getResources().getDrawable(R.drawable.heart_black_icon);
            d.setBounds(0, 0, Utildp.dip2px(activity, 14),  Utildp.dip2px(activity, 13));
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
            ss.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_click_heart_name.setText(ss);
        }
        // Both branches set colour and icon, so a recycled row never keeps another entry's liked
        // state.
        if (item.isHeart()){
            tv_click_heart.setTextColor(activity.getResources().getColor(R.color.common_color_34));
            Glide.with(activity).load(R.drawable.heart_blue_icon).asBitmap().into(heart);
        }else{
            tv_click_heart.setTextColor(activity.getResources().getColor(R.color.common_color_99));
            Glide.with(activity).load(R.drawable.heart_black_icon).asBitmap().into(heart);
        }
        if (!ArrayUtil.isEmpty(item.getImageUrls())){
            rv_image.setVisibility(View.VISIBLE);
            List<InspectionDynamicListRsp.ListDataBean.ImageUrlsBean> imageBeans=item.getImageUrls();
            List<InspectionDynamicListRsp.ListDataBean.ImageUrlsBean> list=new ArrayList<>();
            int viewId;
            // Layout depends on image count: 1 uses one column with home_item_image2; 2 or 4 use
            // two columns with home_item_image3; any other count uses three columns with
            // home_item_image1. For example, 3 images give three columns, and 12 give three
            // columns with only the first 9 shown.
            if (imageBeans.size()==1){
                rv_image.setLayoutManager(new LinearLayoutManager(activity));
                viewId=R.layout.home_item_image2;
                list.addAll(imageBeans);
            }else if (imageBeans.size()==2||imageBeans.size()==4){
                rv_image.setLayoutManager(new GridLayoutManager(activity,2));
                viewId=R.layout.home_item_image3;
                list.addAll(imageBeans);
            }else{
                rv_image.setLayoutManager(new GridLayoutManager(activity,3));
                viewId=R.layout.home_item_image1;
                if (imageBeans.size()>9){
                    list.addAll(imageBeans.subList(0,9));
                }else{
                    list.addAll(imageBeans);
                }
            }
            // tv_point marks that images were cut off, so it shows only beyond 9.
            if (imageBeans.size()>9)
                tv_point.setVisibility(View.VISIBLE);
            else
                tv_point.setVisibility(View.GONE);
            // A fresh ImageListAdapter is built on every bind from the trimmed list, so grid
            // positions refer to that list.
            ImageListAdapter adapter=new ImageListAdapter(viewId,list);
            rv_image.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reports rv_image as the child view, the entry's index in getData() found
                    // with indexOf, and the image position; position2 is -1 because images have
                    // only one level.
                    if (getChildClickListener(ProjectCircleListAdapter.this) != null)
                        getChildClickListener(ProjectCircleListAdapter.this).addOnItemChildClick(getParentAdapter(ProjectCircleListAdapter.this), rv_image,getData().indexOf(item), position, -1);
                }
            });
        }else{
            rv_image.setVisibility(View.GONE);
            tv_point.setVisibility(View.GONE);
        }

        if (!ArrayUtil.isEmpty(item.getCommentList())){
            rv_comments.setVisibility(View.VISIBLE);
            rv_comments.setLayoutManager(new LinearLayoutManager(activity));
            CommentsAdapter commentsAdapter=new CommentsAdapter(mContext,item.getCommentList());
            rv_comments.setAdapter(commentsAdapter);
            // A recycled RecyclerView keeps its decorations, so the divider is added only once
            // instead of stacking on every bind.
            if (rv_comments.getItemDecorationCount()==0) {
                DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextCompat.getDrawable(mContext, com.meltavel.sc.componentservice.R.drawable.common_shape_e0e7ed_line));
                rv_comments.addItemDecoration(divider);
            }
            // Comment clicks pass both inner positions that CommentsAdapter reports, along with
            // rv_comments and the entry's index.
            commentsAdapter.addOnItemChildClickListener(new CommentsAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(int position, int position2) {
                    if (getChildClickListener(ProjectCircleListAdapter.this) != null)
                        getChildClickListener(ProjectCircleListAdapter.this).addOnItemChildClick(getParentAdapter(ProjectCircleListAdapter.this), rv_comments,getData().indexOf(item), position, position2);
                }
            });
        }else{
            rv_comments.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder helper, @SuppressLint("RecyclerView") final int position) {
        // Heart and comment buttons are wired here rather than in convert; each click reports the
        // position captured when this row was bound.
        final View heart= helper.getView(R.id.ll_click_heart);
        final View comments= helper.getView(R.id.ll_comments);
        // Must be set before super runs, so the listeners built in convert see a non-null parent
        // adapter.
        parentAdapter = this;
        // Listeners are attached only if the layout has both views.
        if(heart != null && comments != null){
            heart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getOnItemChildClickListener() != null){
                        getOnItemChildClickListener().onItemChildClick(getParentAdapter(ProjectCircleListAdapter.this), heart, position);
                    }
                }
            });
            comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getOnItemChildClickListener() != null){
                        getOnItemChildClickListener().onItemChildClick(getParentAdapter(ProjectCircleListAdapter.this), comments, position);
                    }
                }
            });
        }
        // super runs last and calls convert, after parentAdapter and the button listeners are in
        // place.
        super.onBindViewHolder(helper, position);
    }

    /**
     * position1 is the image index or the first comment position; position2 is the second comment
     * position, or -1 for image clicks.
     */
    public interface OnItemChildClickListener {
        void addOnItemChildClick(BaseQuickAdapter parentAdapter, View childView, int itemPosition, int position1, int position2);
    }
}
