/*
 * Shows one internal notice. It reads an entry flag and a notice id from the launching intent,
 * asks the presenter for the notice detail, and on the callback fills the header views and a
 * vertical list of text and image blocks parsed from the notice's JSON content. The entry flag
 * decides which header is shown: view count and publish time for a published notice, or an
 * unpublished label and create time for a draft. Image blocks are also collected into a list that
 * the preview screen receives, so tapping an image opens the gallery at that image. The toolbar's
 * right text opens the edit screen with the loaded bean serialized to JSON, after a permission
 * check.
 */
package com.meltavel.sc.workorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.InnerMyNoticeListBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.InnerNoticeDetailBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.InnerNoticeListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.workordercomponent.WorkorderCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.base.stateview.StateView;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.InnerNoticeModelIml;
import com.meltavel.sc.workorder.mvp.presenter.InnerNoticePresenterIml;
import com.meltavel.sc.workorder.activity.workorder.GlideImageLoader;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;
import com.meltavel.smart_sdk.SmartSdk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@BindEventBus
public class InnerNoticeDetailActivity extends MvpBaseActivity<InnerNoticePresenterIml, InnerNoticeModelIml> implements WorkorderContract.InnerNoticeView {

    /**
     * Compared with the "enter" extra. Any other value skips both branches of showNoticeDetail, so
     * the icon, type label, date and toolbar action keep their layout defaults.
     */
    public static final String ENTER_FLAG_SAVE_LIST = "enter_flag_save_list";
    public static final String ENTER_FLAG_ISSUE_LIST = "enter_flag_issue_list";

    public FraToolBar toolBar;
    public RecyclerView imageListView;
    public BaseRecyclerAdapter<InnerNoticeDetailBean.ContentBean> contentAdapter;

    public ImageView noticeIconView;
    public TextView noticeTypeView;
    public TextView noticeTitleView;
    public TextView publisherView;
    public TextView noticeDateView;
    public ScrollView containerView;

    public String enterFlag;
    public String noticeId;
    /**
     * Set only when the detail callback delivers a non-null bean. The edit click checks it, so a
     * tap before loading finishes only shows a toast.
     */
    public InnerNoticeDetailBean noticeDetailBean;

    /**
     * Holds only the blocks with a non-empty resource, in content order. Positions here are what
     * the preview screen's selected index refers to.
     */
    public List<ImageItem> imageItems;
    /**
     * The adapter's backing list, handed over by reference. Appending to it and then notifying the
     * adapter refreshes the rows without building a new adapter.
     */
    public List<InnerNoticeDetailBean.ContentBean> contentBeans;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_inner_notice_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before the request at the end of this method, so noticeId is read and both
        // lists exist before any presenter callback uses them.
        initData();
        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolBar.setTitle("");
        toolBar.setRightText("编辑发布");
        toolBar.setRightTextViewColor(getResources().getColor(R.color.common_color_34));
        toolBar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission is checked at click time, before the loaded bean is looked at. A
                // denied user gets the toast even if the notice has loaded.
                if (SmartSdk.getInstance().getCommonService().checkPermission("PMS", "ANNOUNCE/EDIT", "") == false){
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }

                if(noticeDetailBean != null) {
                    Intent intent = new Intent(InnerNoticeDetailActivity.this, InnerNoticeUpdateActivity.class);
                    // The whole detail bean travels as a JSON string under "mBean", so the edit
                    // screen gets a serialized snapshot rather than this instance.
                    intent.putExtra("mBean", JSON.toJSONString(noticeDetailBean));
                    InvokeStartActivityUtils.startActivity(InnerNoticeDetailActivity.this, intent, false);
                } else {
                    ToastUtils.showNormalShortToast("没有可编辑的通知");
                }
            }
        });

        imageListView = findViewById(R.id.rv_image_list);
        imageListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        imageListView.setHasFixedSize(true);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans));
        imageListView.addItemDecoration(divider);

        containerView = findViewById(R.id.sv_container);
        noticeIconView = findViewById(R.id.iv_notice_icon);
        noticeTypeView = findViewById(R.id.tv_notice_type);
        noticeTitleView = findViewById(R.id.tv_notice_title);
        publisherView = findViewById(R.id.tv_publisher);
        noticeDateView = findViewById(R.id.tv_notice_date);

        initImagePicker();
        // The state view wraps the scroll container and shows loading until the callback switches
        // it to content, or to empty on a null bean or an error.
        mStateView = StateView.inject(containerView);
        mStateView.showLoading();
        // noticeId is passed as read from the intent; if the extra is missing it is null.
        mPresenter.getInnerNoticeDetail(noticeId);
    }

    public final void initData() {
        enterFlag = getIntent().getStringExtra("enter");
        noticeId = getIntent().getStringExtra("noticeId");
        imageItems = new ArrayList<>();
        contentBeans = new ArrayList<>();
    }

    @Subscribe
    public void onEvent(WorkorderCommonAction action) {
        // Only the "type_close_and_refresh" action closes this screen; every other action type is
        // ignored.
        if ((TextUtils.equals(action.getType(), "type_close_and_refresh"))){
            finish();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showGetInnerNoticeListContent(InnerNoticeListBean mInnerNoticesBean) { }

    @Override
    public void showGetInnerNoticeDetailContent(InnerNoticeDetailBean mInnerNoticeDetailBean) {
        if (mInnerNoticeDetailBean != null) {
            noticeDetailBean = mInnerNoticeDetailBean;
            mStateView.showContent();
            showNoticeDetail(mInnerNoticeDetailBean);
        } else {
            mStateView.showEmpty();
            // With no bean there is nothing to edit, so the edit action is hidden together with
            // the empty state.
            toolBar.setRightTextViewVisible(false);
        }
    }

    @Override
    public void showGetInnerMyNoticeListContent(InnerMyNoticeListBean mInnerMyNoticeListBean) { }

    @Override
    public void showDeleteInnerNotice(Object o) { }

    public final void showNoticeDetail(InnerNoticeDetailBean bean) {
        // Published notice from the issue list. The type label is reused to show the view count
        // (12 views shows "12"). The publish time is parsed and reformatted as "yyyy-MM-dd HH:mm",
        // and an empty time shows a blank.
        if (TextUtils.equals(enterFlag, ENTER_FLAG_ISSUE_LIST)) {
            toolBar.setRightTextViewVisible(false);
            noticeIconView.setVisibility(View.VISIBLE);
            noticeTypeView.setText(String.valueOf(bean.getViews()));
            noticeDateView.setText(TextUtils.isEmpty(bean.getPublishTime()) ? "" : MyDateUtils.getDate2String(MyDateUtils.getString2Date1(bean.getPublishTime()), "yyyy-MM-dd HH:mm"));
        } else if (TextUtils.equals(enterFlag, ENTER_FLAG_SAVE_LIST)) {
            // Draft from the save list. Visibility of the edit action uses a different permission
            // triple from the click check, so a visible action can still be refused when tapped.
            if (SmartSdk.getInstance().getCommonService().checkPermission("PMS", "ANNOUNCE/DETAIL", "LINK/CREATE"))
                toolBar.setRightTextViewVisible(true);
            else toolBar.setRightTextViewVisible(false);
            noticeIconView.setVisibility(View.GONE);
            noticeTypeView.setText("未发布");
            noticeDateView.setText(TextUtils.isEmpty(bean.getCreateTime()) ? "" : MyDateUtils.getDate2String(MyDateUtils.getString2Date1(bean.getCreateTime()), "yyyy-MM-dd HH:mm"));
        }

        noticeTitleView.setText(bean.getTitle());
        publisherView.setText(bean.getPublisher());

        //noticeContentBean用来显示内容，ImageItem用来预览图片
        List<InnerNoticeDetailBean.ContentBean> noticeContentBean = JSON.parseArray(bean.getContent(), InnerNoticeDetailBean.ContentBean.class);
        if (noticeContentBean == null) {
            noticeContentBean = new ArrayList<>();
        }
        // Appends rather than replaces. A second detail callback on the same screen would
        // duplicate the blocks here and in imageItems.
        contentBeans.addAll(noticeContentBean);

        // Example: content [text only, image A, text plus image B] gives three rows in the list
        // but imageItems [A, B], so B's preview position is 1.
        for (InnerNoticeDetailBean.ContentBean contentBean : noticeContentBean) {
            if (!TextUtils.isEmpty(contentBean.getResource())) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = contentBean.getResource();
                imageItems.add(imageItem);
            }
        }

        updateContentAdapter();
    }

    public final void updateContentAdapter() {
        if (contentAdapter == null) {
            // Created on the first call only and bound to contentBeans. Later calls just notify
            // it.
            contentAdapter = new BaseRecyclerAdapter<InnerNoticeDetailBean.ContentBean>(mContext, contentBeans) {

                @Override
                public void bindData(RecyclerViewHolder holder, int position, InnerNoticeDetailBean.ContentBean item) {
                    // Text and image visibility are set separately in every bind, because recycled
                    // holders keep the previous row's state. A block with both fields shows both
                    // views.
                    if (TextUtils.isEmpty(item.getText())) {
                        holder.getTextView(R.id.tv_text).setVisibility(View.GONE);
                    } else {
                        holder.getTextView(R.id.tv_text).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_text).setText(item.getText());
                    }

                    if (TextUtils.isEmpty(item.getResource())) {
                        holder.getImageView(R.id.iv_image).setVisibility(View.GONE);
                    } else {
                        holder.getImageView(R.id.iv_image).setVisibility(View.VISIBLE);
                        // White shows while the image loads and also if it fails, so a broken
                        // resource leaves a blank slot rather than an error icon.
                        Glide.with(InnerNoticeDetailActivity.this)
                                .load(item.getResource())
                                .placeholder(R.color.common_color_white)
                                .error(R.color.common_color_white)
                                .into(holder.getImageView(R.id.iv_image));
                        holder.getImageView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Finds the tapped image's position in imageItems by comparing
                                // paths. With no match it stays 0 and the preview opens at the
                                // first image.
                                int current = 0;
                                for (ImageItem imageItem : imageItems) {
                                    if (TextUtils.equals(item.getResource(), imageItem.path)) {
                                        current = imageItems.indexOf(imageItem);
                                    }
                                }

                                Intent intent = new Intent(InnerNoticeDetailActivity.this, ImagePreviewCommonActivity.class);
                                // The cast holds because initData creates imageItems as an
                                // ArrayList. The whole image list goes to the preview, not just
                                // the tapped one.
                                intent.putExtra("extra_image_items", (ArrayList) imageItems);
                                intent.putExtra("selected_image_position", current);
                                intent.putExtra("extra_from_items", true);
                                InvokeStartActivityUtils.startActivity(InnerNoticeDetailActivity.this, intent, false);
                            }
                        });
                    }
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.workorder_item_notice_detail_image;
                }
            };
            imageListView.setAdapter(contentAdapter);
        } else {
            // The refresh runs when scrolling is idle or no layout pass is in progress, and is
            // skipped only while a scroll and a layout pass coincide.
            if (imageListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !imageListView.isComputingLayout()) {
                contentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showError(ApiException e) {
        // Any API error is shown the same way as a missing notice: empty state, and the edit
        // action hidden.
        mStateView.showEmpty();
        toolBar.setRightTextViewVisible(false);
    }

    /**
     * 初始化ImagePicker控件
     */
    public final void initImagePicker() {
        // The picker is a shared singleton, so these settings stay in effect for later picker
        // screens too. With cropping off, the 800-pixel focus box and 1000-pixel output size
        // describe crop behavior this configuration leaves unused.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }
}
