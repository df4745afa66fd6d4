/*
 * Shows the detail of one notice. initView reads the intent extras, binds the views and asks the
 * presenter for the notice by id. The presenter's callback hands the response to bindNoticeDetail.
 * The entry flag decides whether the header shows the view count and publish time, or an
 * unpublished label and the creation time. The body is either HTML content rendered in a WebView,
 * or a JSON list of text and image entries shown in a RecyclerView, where tapping an image opens a
 * preview at its matching position. A toolbar edit action and an EventBus close event finish the
 * screen's behaviour.
 */
package com.meltavel.sc.workorder.activity.publicnotice;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.PublicNoticeDetailBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.PublicNoticeDetailBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.PublicNoticeListRsp;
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
import com.meltavel.sc.workorder.mvp.model.PublicNoticeModelIml;
import com.meltavel.sc.workorder.mvp.presenter.PublicNoticePresenterIml;
import com.meltavel.sc.workorder.activity.workorder.GlideImageLoader;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 公告详情页面
 */
@BindEventBus
public class PublicNoticeDetailActivity extends MvpBaseActivity<PublicNoticePresenterIml, PublicNoticeModelIml> implements WorkorderContract.PublicNoticeView {

    /**
     * Values expected in the "enter" extra; bindNoticeDetail compares enterFlag with them, and any
     * other value or a missing extra skips both flag branches, leaving the icon, type, date and
     * right text untouched.
     */
    public static final String ENTER_FLAG_ISSUE_LIST = "enter_flag_issue_list";
    public static final String ENTER_FLAG_SAVE_LIST = "enter_flag_save_list";

    public FraToolBar toolBar;
    public ImageView noticeIconView;
    public TextView noticeTypeView;
    public TextView noticeTitleView;
    public TextView publisherView;
    public TextView noticeDateView;

    public RecyclerView imageListView;
    /**
     * Built once over the descriptions list, so later updates must change that same list and then
     * notify rather than replace the adapter.
     */
    public BaseRecyclerAdapter<PublicNoticeDetailBean.DescriptionBean> descriptionAdapter;
    /**
     * Holds every text or image entry in order, while imageItems holds only entries with a
     * non-empty resource, so their indices differ: for [text, image A, image B] descriptions has
     * size 3 and imageItems is [A, B], making B preview position 1.
     */
    public List<PublicNoticeDetailBean.DescriptionBean> descriptions;
    public List<ImageItem> imageItems;

    public WebView richContentView;

    /**
     * Stays null until a response with data arrives; the edit click checks it, so a tap before
     * loading does nothing.
     */
    public PublicNoticeDetailBeanRsp.PublicNoticeDetailBean noticeDetail;

    public String noticeId;
    public String enterFlag;
    /**
     * Only chooses the toolbar title.
     */
    public boolean isAnnounce;

    public ScrollView containerView;

    /**
     * The first call creates the adapter and attaches it to imageListView; later calls only notify
     * it of data changes, so the list must already contain the new entries.
     */
    public final void setupDescriptionAdapter() {
        if (descriptionAdapter == null) {
            descriptionAdapter = new BaseRecyclerAdapter<PublicNoticeDetailBean.DescriptionBean>(mContext, descriptions) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.workorder_item_notice_detail_image;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, final PublicNoticeDetailBean.DescriptionBean descriptionBean) {
                    // Both branches set visibility because recycled holders keep the state of the
                    // entry they showed before.
                    if (TextUtils.isEmpty(descriptionBean.getText())) {
                        holder.getTextView(R.id.tv_text).setVisibility(View.GONE);
                    } else {
                        holder.getTextView(R.id.tv_text).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_text).setText(descriptionBean.getText());
                    }

                    if (TextUtils.isEmpty(descriptionBean.getResource())) {
                        holder.getImageView(R.id.iv_image).setVisibility(View.GONE);
                    } else {
                        holder.getImageView(R.id.iv_image).setVisibility(View.VISIBLE);
                        // The white placeholder and error colour keep a blank area instead of a
                        // broken-image icon while loading or on failure.
                        Glide.with(PublicNoticeDetailActivity.this).load(descriptionBean.getResource()).placeholder(R.color.common_color_white).error(R.color.common_color_white).into(holder.getImageView(R.id.iv_image));
                        holder.getImageView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Defaults to the first image when no path matches; otherwise the
                                // loop finds the imageItems entry whose path equals the tapped
                                // resource and uses its index.
                                int selectPosition = 0;
                                for (ImageItem imageItem : imageItems) {
                                    if (TextUtils.equals(descriptionBean.getResource(), imageItem.path)) {
                                        selectPosition = imageItems.indexOf(imageItem);
                                    }
                                }
                                Intent intent = new Intent(PublicNoticeDetailActivity.this, ImagePreviewCommonActivity.class);
                                // The cast works because initData creates imageItems as an
                                // ArrayList.
                                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageItems);
                                intent.putExtra("selected_image_position", selectPosition);
                                intent.putExtra("extra_from_items", true);
                                InvokeStartActivityUtils.startActivity(PublicNoticeDetailActivity.this, intent,false);
                            }
                        });
                    }
                }
            };
            imageListView.setAdapter(descriptionAdapter);
        } else if (imageListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !imageListView.isComputingLayout()) {
            descriptionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes this screen when a "type_close_and_refresh" action is posted; other action types are
     * ignored.
     */
    @Subscribe
    public void onEvent(WorkorderCommonAction commonAction) {
        if (TextUtils.equals(commonAction.getType(), "type_close_and_refresh")) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_public_notice_detail;
    }

    /**
     * Must run before the views use these values, since the intent extras decide the title, the
     * header branch and the requested id, and both lists must exist before binding appends to
     * them.
     */
    public final void initData() {
        isAnnounce = getIntent().getBooleanExtra("isAnnounce", false);
        enterFlag = getIntent().getStringExtra("enter");
        noticeId = getIntent().getStringExtra("noticeId");
        imageItems = new ArrayList<>();
        descriptions = new ArrayList<>();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs first so isAnnounce and noticeId are set before the title is chosen and the request
        // is sent.
        initData();
        toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (isAnnounce) {
            toolBar.setTitle("公告详情");
        } else {
            toolBar.setTitle("服务公式详情");
        }
        // The right text, shown for an unpublished notice, opens it in the edit screen, which
        // reads the loaded detail as JSON under "mBean" (as the internal notice detail does).
        toolBar.setRightText("编辑发布");
        toolBar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noticeDetail != null) {
                    Intent intent = new Intent(PublicNoticeDetailActivity.this, PublicNoticeUpdateActivity.class);
                    intent.putExtra("mBean", JSON.toJSONString(noticeDetail));
                    InvokeStartActivityUtils.startActivity(PublicNoticeDetailActivity.this, intent, false);
                }
            }
        });

        imageListView = findViewById(R.id.rv_image_list);
        // Vertical list with a transparent divider drawable, so entries are spaced without a
        // visible line.
        imageListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        imageListView.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans));
        imageListView.addItemDecoration(dividerItemDecoration);

        containerView = findViewById(R.id.sv_container);
        noticeIconView = findViewById(R.id.iv_notice_icon);
        noticeTypeView = findViewById(R.id.tv_notice_type);
        noticeTitleView = findViewById(R.id.tv_notice_title);
        publisherView = findViewById(R.id.tv_publisher);
        noticeDateView = findViewById(R.id.tv_notice_date);
        richContentView = findViewById(R.id.webviewRichContent);

        configureImagePicker();
        // The state view wraps the scroll container and shows loading until a detail callback
        // switches it to content or empty.
        mStateView = StateView.inject(containerView);
        mStateView.showLoading();
        // Sent last, after every view is bound, so the callback can fill them.
        mPresenter.getPublicNoticeDetail(noticeId);
    }

    @Override
    public void showError(ApiException e) {
        // With no notice loaded there is nothing to edit, so the edit action is hidden along with
        // the empty state.
        mStateView.showEmpty();
        toolBar.setRightTextViewVisible(false);
    }

    @Override
    public void showGetPublicNoticeListContent(PublicNoticeListRsp serviceProvidersListBeanRsp) {

    }

    @Override
    public void showGetPublicNoticeDetailContent(PublicNoticeDetailBeanRsp rsp) {
        // A response without data is treated like an error: empty state and no edit action.
        if (rsp.getData() != null) {
            noticeDetail = rsp.getData();
            mStateView.showContent();
            bindNoticeDetail(noticeDetail);
            // Requested only after a successful bind; showGetPublicNoticeView ignores its response
            // body.
            mPresenter.getPublicNoticeView(noticeId);
        } else {
            mStateView.showEmpty();
            toolBar.setRightTextViewVisible(false);
        }
    }

    @Override
    public void showDeletePublicNotice(Object object) {

    }

    @Override
    public void showGetPublicNoticeView(ResponseBody responseBody) {

    }

    /**
     * Fills the header and body from one response and appends to descriptions and imageItems
     * rather than replacing them, so a second call would show the entries twice.
     */
    public final void bindNoticeDetail(PublicNoticeDetailBeanRsp.PublicNoticeDetailBean publicNoticeDetailBean) {
        // 已发布：显示浏览数与发布时间；未发布（保存后）：显示创建时间
        if (TextUtils.equals(enterFlag, ENTER_FLAG_ISSUE_LIST)) {
            toolBar.setRightTextViewVisible(false);
            noticeIconView.setVisibility(View.VISIBLE);
            noticeTypeView.setText(String.valueOf(publicNoticeDetailBean.getViews()));
            // publishTime is a numeric string parsed with Long.parseLong and formatted as
            // yyyy-MM-dd HH:mm. An empty value gives a blank date, and non-numeric text throws
            // NumberFormatException.
            noticeDateView.setText(!TextUtils.isEmpty(publicNoticeDetailBean.getPublishTime()) ? MyDateUtils.formatDateLongToString(Long.parseLong(publicNoticeDetailBean.getPublishTime()), "yyyy-MM-dd HH:mm") : "");
        } else if (TextUtils.equals(enterFlag, ENTER_FLAG_SAVE_LIST)) {
            // Set visible, then immediately overridden below: in the saved list the edit action
            // shows only when the notice has no HTML content.
            toolBar.setRightTextViewVisible(true);
            noticeIconView.setVisibility(View.GONE);
            noticeTypeView.setText("未发布");
            noticeDateView.setText(!TextUtils.isEmpty(publicNoticeDetailBean.getCreatedTime()) ? MyDateUtils.formatDateLongToString(Long.parseLong(publicNoticeDetailBean.getCreatedTime()), "yyyy-MM-dd HH:mm") : "");
            if (StringUtils.isNotEmpty(publicNoticeDetailBean.getContent())) {
                toolBar.setRightTextViewVisible(false);
            } else {
                toolBar.setRightTextViewVisible(true);
            }
        }
        noticeTitleView.setText(publicNoticeDetailBean.getTitle());
        publisherView.setText(publicNoticeDetailBean.getPublishUserName());
        // If both content and description are non-empty, this block runs first and the description
        // block then hides the WebView, so the image list is what shows.
        if (StringUtils.isNotEmpty(publicNoticeDetailBean.getContent())) {
            richContentView.setVisibility(View.VISIBLE);
            imageListView.setVisibility(View.GONE);
            loadRichContent(richContentView, publicNoticeDetailBean.getContent());
        }
        if (StringUtils.isNotEmpty(publicNoticeDetailBean.getDescription())) {
            richContentView.setVisibility(View.GONE);
            imageListView.setVisibility(View.VISIBLE);
            // The description is a JSON array of entries with text and resource fields; each entry
            // becomes one row.
            List<PublicNoticeDetailBean.DescriptionBean> descriptionBeanList = JSON.parseArray(publicNoticeDetailBean.getDescription(), PublicNoticeDetailBean.DescriptionBean.class);
            descriptions.addAll(descriptionBeanList);
            for (PublicNoticeDetailBean.DescriptionBean descriptionBean : descriptionBeanList) {
                // Entries without a resource are text-only, so they add no preview item.
                if (!TextUtils.isEmpty(descriptionBean.getResource())) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = descriptionBean.getResource();
                    imageItems.add(imageItem);
                }
            }
            setupDescriptionAdapter();
        }
    }

    /**
     * Sets options on the shared ImagePicker instance, so they apply to anything else in the
     * process that uses ImagePicker.
     */
    public final void configureImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Returns the activity itself as the view's context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Configures the WebView, rewrites the HTML with Jsoup so images fit the width and lines get
     * extra height, then loads the result as a data page.
     */
    public final void loadRichContent(WebView webView, String content) {
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        WebSettings settings = webView.getSettings();
        // JavaScript in the notice HTML runs, and it may open windows on its own.
        settings.setJavaScriptEnabled(true);
        //支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setBuiltInZoomControls(false); //隐藏webview缩放按钮
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        settings.setBlockNetworkImage(false);//解决图片不显示
        settings.setSupportMultipleWindows(false);//新建Window
        // Serves from the cache when a copy exists, even a stale one, and only then goes to the
        // network.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);    //优先使用缓存
        settings.setNeedInitialFocus(false);  //当 webview 调用requestFocus 时为webview设置节点
        settings.setDefaultFontSize(17);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, this compatibility mode allows some http resources, such as
            // images, on an https page; older versions keep their default behaviour.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//加载Html和https混合加载图片显示
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int processInt) {
                super.onProgressChanged(view, processInt);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of the resource with the bad certificate instead of
                // proceeding, so that content stays blank.
                handler.cancel();//证书校验失败时不继续加载
            }
        });

        // Jsoup.parse builds a full html/head/body tree even from a body fragment, so the head
        // lookup below normally finds one.
        Document doc = Jsoup.parse(content);

        Elements images = doc.getElementsByTag("img");
        //图片宽度自适应
        for (Element element : images) {
            // Overrides any width and height the editor stored on each img tag, scaling images to
            // the page width while keeping the aspect ratio.
            element.attr("width", "100%").attr("height", "auto");
        }
        Elements headElements = doc.getElementsByTag("head");
        Iterator<Element> headElementIterator = headElements.iterator();
        // Only the first head gets the style, which sets a 30px line height on the body text.
        if (headElementIterator.hasNext()) {
            Element stylehead = headElementIterator.next();
            stylehead.append(" <style type=\"text/css\">\n" +
                    "     body{\n" +
                    "      line-height: 30px;\n" +
                    "     }\n" +
                    "  </style>");
        }
        // With a null base URL, relative links and image paths have no server to resolve against,
        // so only absolute URLs load.
        webView.loadDataWithBaseURL(null, doc.toString(), "text/html", "utf-8", null);
    }

    /**
     * No-op: the contract requires this callback, but this screen shows no group data.
     */
    @Override
    public void showGetVillageData(GroupTenantListRsp rsp) {

    }
}
