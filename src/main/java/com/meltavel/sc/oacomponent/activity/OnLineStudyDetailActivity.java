/*
 * Shows one online-study document fetched by id and lets the current user like or unlike it.
 * initView binds the widgets, builds the two list adapters and the WebView, then asks the
 * presenter for the document. showGetDocumentDetail fills the header, the HTML body, the liker
 * list and the attachment list. onClick sends a like or unlike request, and showGetLikeDocument
 * edits the liker list in place instead of reloading. Both the request and its result read the
 * like button's label to decide the direction, so that label is the only record of whether the
 * user has liked the document.
 */
package com.meltavel.sc.oacomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineStudyDetailRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.component.activity.FileOpenActivity;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;
import com.meltavel.sc.componentservice.utils.OtherUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.adapter.ImageAndTextAdapter;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.OnLineStudyDetailModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.OnLineStudyDetailPresenterImpl;
import com.meltavel.sc.oacomponent.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class OnLineStudyDetailActivity extends MvpBaseActivity<OnLineStudyDetailPresenterImpl, OnLineStudyDetailModelImpl> implements View.OnClickListener, AppContract.OnLineStudyDetailView {

    /**
     * Lower-case suffixes checked, without the dot, against the last dot-separated part of an
     * attachment URL. The match is exact and case-sensitive, so "MP4" is not in the list.
     */
    public String[] videoExtensions = {"mp4", "3gp", "asf", "avi", "m4u", "m4v", "mov", "mpe", "mpeg", "mpg", "mpg4"};

    /**
     * Set once in initImagePicker. Nothing else in this class reads it.
     */
    public ImagePicker imagePicker;

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_online_study_detail;
    }

    //标题栏
    public FraToolBar toolBar;

    //主标题
    public TextView titleText;

    //日期
    public TextView dateText;

    //部门
    public TextView departmentText;

    //发布人
    public TextView authorText;

    //文档内容
    public WebView contentWebView;

    //文档附件
    public RecyclerView fileRecyclerView;
    /**
     * Holds attachment rows of type "0". The click listener reads its data by position to choose a
     * viewer.
     */
    public ImageAndTextAdapter fileAdapter;

    //点赞数
    public TextView likeNumText;

    //阅读数
    public TextView readNumText;

    //点赞人
    public RecyclerView likeRecyclerView;
    /**
     * Holds liker rows of type "1". showGetLikeDocument edits this list directly and counts its
     * size for the like label.
     */
    public ImageAndTextAdapter likeAdapter;

    //添加点赞
    public TextView addLikeText;

    public View emptyView;

    //文档id
    public String documentId;

    /**
     * Set only from the liker list size in showGetDocumentDetail. showGetLikeDocument does not
     * change it; it counts likeAdapter's data instead.
     */
    public int likeCount;

    /**
     * Made visible only when the document has at least one attachment. Otherwise its visibility is
     * left as it was.
     */
    public View fileTitleView;

    /**
     * Sends the request with "isApp" fixed to 1. The reply arrives in showGetDocumentDetail, or in
     * showError on failure.
     */
    public final void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("documentId", documentId);
        map.put("isApp", 1);
        mPresenter.getDocumentDetail(map);
    }

    /**
     * The order matters: adapters and the WebView must exist before initData, because the reply
     * handler writes into likeAdapter, fileAdapter and contentWebView.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        dateText = (TextView) findViewById(R.id.tv_date);
        departmentText = (TextView) findViewById(R.id.tv_department_name);
        authorText = (TextView) findViewById(R.id.tv_author);
        contentWebView = (WebView) findViewById(R.id.web_view);
        fileRecyclerView = (RecyclerView) findViewById(R.id.rv_file);
        likeNumText = (TextView) findViewById(R.id.tv_like_num);
        readNumText = (TextView) findViewById(R.id.tv_read_num);
        likeRecyclerView = (RecyclerView) findViewById(R.id.rv_like_list);
        addLikeText = (TextView) findViewById(R.id.tv_add_like);
        emptyView = findViewById(R.id.rl_empty);
        fileTitleView = findViewById(R.id.tv_file_title);

        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addLikeText.setOnClickListener(this);

        // Read before initData, which sends this value as "documentId". If the extra is absent,
        // null is sent.
        documentId = getIntent().getStringExtra("id");
        initImagePicker();
        initRecyclerViews();
        initWebView();
        // The loading dialog shown here is closed by showGetDocumentDetail or showError, whichever
        // the presenter calls.
        showLoadDialog();
        initData();
    }

    /**
     * Only the like button is registered with this listener. Any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_like) {
            showLoadDialog();
            HashMap<String, Object> map = new HashMap<>();
            map.put("documentId", documentId);
            // The label "点赞" means the user has not liked the document yet, so 1 is sent; any
            // other label, normally "取消点赞", sends 0.
            map.put("likeStatus", "点赞".equals(addLikeText.getText()) ? 1 : 0);//1点赞 0取消点赞
            mPresenter.getLikeDocument(map);
        }
    }

    /**
     * Closes whichever loading dialog is open, from the detail load or from a like request, then
     * shows the error text.
     */
    @Override
    public void showError(ApiException e) {
        stopLoadDialog();
        showToast(e.errorInfo.error);
    }

    /**
     * On failure only a toast is shown, and the views keep their earlier content.
     */
    @Override
    public void showGetDocumentDetail(OnLineStudyDetailRsp response) {
        stopLoadDialog();
        if (response.isSuccess()) {
            setEmptyViewVisible(false);

            OnLineStudyDetailRsp.DataBean data = response.getData();

            titleText.setText(data.getDocumentTitle());
            dateText.setText(data.getBuildDate());
            // Only the first department name is shown. An empty or missing list leaves the text
            // view unchanged.
            if (!ArrayUtil.isEmpty(data.getDepartmentNameList())) {
                departmentText.setText(data.getDepartmentNameList().get(0));
            }
            authorText.setText(data.getBuildUserName());

            OtherUtils.webViewContent(contentWebView, data.getDocumentContent());

            //重新设置数据
            likeCount = (data.getDocumentLikePeopleVoList() == null ?
                    0
                    : data.getDocumentLikePeopleVoList().size());
            // A null liker list counts as 0, so the label reads "点赞(0)" and the else branch below
            // clears the adapter.
            likeNumText.setText("点赞(" + likeCount + ")");
            readNumText.setText("已阅(" + data.getReadingVolume() + ")");

            //点赞人员
            boolean isLiked = false;
            // While building the rows, the loop also checks whether the current user id is among
            // the likers. That check sets the button label, which the next click and
            // showGetLikeDocument rely on.
            if (likeCount > 0) {
                List<TestBean> images = new ArrayList<>();
                for (OnLineStudyDetailRsp.DataBean.DocumentLikePeopleVoListBean like : data.getDocumentLikePeopleVoList()) {
                    TestBean imageItem = new TestBean();
                    imageItem.setUrl(like.getOssUrl());
                    imageItem.setContent(like.getLikeUserName());
                    imageItem.setType("1");
                    imageItem.setId(like.getLikeUserId());
                    images.add(imageItem);

                    // The liker id is the receiver of equals, so each liker entry is expected to
                    // carry a non-null id.
                    if (like.getLikeUserId().equals(SharedPreferenceHelper.getOauth2UserId())) {
                        isLiked = true;
                    }
                }
                likeAdapter.setNewData(images);
            } else {
                likeAdapter.setNewData(null);
            }
            //设置点赞按钮状态
            addLikeText.setText(isLiked ? "取消点赞" : "点赞");

            //附件列表
            if (!ArrayUtil.isEmpty(data.getFileVoList())) {
                // Each attachment becomes a type "0" row with URL and file name and no id. When
                // the list is empty the adapter keeps whatever it held before.
                List<TestBean> images = new ArrayList<>();
                for (OnLineStudyDetailRsp.DataBean.FileVoListBean fileVoListBean : data.getFileVoList()) {
                    TestBean imageItem = new TestBean();
                    imageItem.setUrl(fileVoListBean.getOssUrl());
                    imageItem.setContent(fileVoListBean.getFileName());
                    imageItem.setType("0");
                    images.add(imageItem);
                }
                fileAdapter.setNewData(images);
                // Shown here only; a reload with no attachments does not hide it again.
                fileTitleView.setVisibility(View.VISIBLE);
            }

        } else {
            showToast(response.getErrorMsg());
        }
    }

    /**
     * Updates the UI locally from the current button label instead of reloading the document. The
     * label has not changed since the request was sent, so it still tells which action just
     * succeeded.
     */
    @Override
    public void showGetLikeDocument(BaseCommonBean response) {
        stopLoadDialog();
        if (response.isSuccess()) {
            // Like branch. Any existing row for this user is removed first, so the user appears
            // only once. The new row then goes to the top. For example, [A, me, B] becomes [A, B]
            // and then [me, A, B], and the label reads "点赞(3)".
            if ("点赞".equals(addLikeText.getText())) {
                //变点赞
                addLikeText.setText("取消点赞");
                //新增点赞人
                List<TestBean> urls = likeAdapter.getData();
                // The reverse scan stops at the first match from the end. A null or empty list is
                // replaced by a new one, so the add below always has a list to insert into.
                if (!ArrayUtil.isEmpty(urls)) {
                    //存在相同的id，移除数据
                    for (int i = urls.size() - 1; i >= 0; i--) {
                        if (urls.get(i).getId().equals(SharedPreferenceHelper.getOauth2UserId())) {
                            urls.remove(i);
                            break;
                        }
                    }
                } else {
                    urls = new ArrayList<>();
                }
                TestBean imageItem = new TestBean();
                imageItem.setUrl(SharedPreferenceHelper.getUserInfo().getHeadUrl());
                imageItem.setContent(SharedPreferenceHelper.getUserInfo().getRealName());
                imageItem.setId(SharedPreferenceHelper.getOauth2UserId());
                imageItem.setType("1");
                // The new row takes the avatar and real name from the stored user info. Its id is
                // the same oauth2 user id used for the matching above.
                urls.add(0, imageItem);
                likeAdapter.setNewData(urls);


            } else {
                //变取消点赞
                addLikeText.setText("点赞");
                //删除我
                List<TestBean> urls = likeAdapter.getData();
                // Unlike branch. The user's row is removed if present. An empty list is left as
                // is, and the count is then taken from it unchanged.
                if (!ArrayUtil.isEmpty(urls)) {
                    for (int i = urls.size() - 1; i >= 0; i--) {
                        if (urls.get(i).getId().equals(SharedPreferenceHelper.getOauth2UserId())) {
                            urls.remove(i);
                            break;
                        }
                    }
                    likeAdapter.setNewData(urls);
                }
            }
            // The count comes from the adapter's current data size after the edit, not from
            // likeCount.
            likeNumText.setText("点赞(" + likeAdapter.getData().size() + ")");
        } else {
            showToast(response.getErrorMsg());
        }
    }

    /**
     * Configures the picker returned by ImagePicker.getInstance with a Glide loader, no camera, no
     * crop, an 800×800 focus box, 1000×1000 output and at most 9 images.
     */
    public final void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setCrop(false);                           //不允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
        imagePicker.setSelectLimit(9);                        //图片选择最大数量
    }

    /**
     * Both lists use vertical LinearLayoutManagers. Only the attachment list gets a click handler,
     * which picks a viewer from the URL's ending.
     */
    public final void initRecyclerViews() {
        //文档附件
        fileRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new ImageAndTextAdapter();
        fileRecyclerView.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the row through the static accessor, using the adapter position passed
                // to the callback.
                TestBean data = (TestBean) getFileAdapter(OnLineStudyDetailActivity.this).getData().get(position);
                // Suffix checks are case-sensitive and look at the very end of the URL. "a.PDF" or
                // "a.pdf?x=1" matches none of them and falls through to the final else branch.
                if (data.getUrl().endsWith(".pdf")) {
                    Intent openFile = new Intent(OnLineStudyDetailActivity.this, FileOpenActivity.class);
                    openFile.putExtra("url", data.getUrl());
                    startActivity(openFile);
                } else if (data.getUrl().endsWith(".txt")) {
                    Intent openFile = new Intent(OnLineStudyDetailActivity.this, FileOpenActivity.class);
                    openFile.putExtra("url", data.getUrl());
                    startActivity(openFile);
                } else if (data.getUrl().endsWith(".doc") || data.getUrl().endsWith(".docx")) {
                    Intent openFile = new Intent(OnLineStudyDetailActivity.this, FileOpenActivity.class);
                    openFile.putExtra("url", data.getUrl());
                    startActivity(openFile);
                } else if (data.getUrl().endsWith(".zip") || data.getUrl().endsWith(".rar")) {
                    // Archives are not opened in-app. An implicit ACTION_VIEW intent with the raw
                    // URL is started from the context returned by getHostContext.
                    Intent intent = new Intent();
                    //设置Action属性
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(data.getUrl());
                    intent.setData(uri);
                    getHostContext(OnLineStudyDetailActivity.this).startActivity(intent);
                } else if (data.getUrl().endsWith(".ppt") || data.getUrl().endsWith(".pptx")) {
                    Intent openFile = new Intent(OnLineStudyDetailActivity.this, FileOpenActivity.class);
                    openFile.putExtra("url", data.getUrl());
                    startActivity(openFile);
                } else if (data.getUrl().endsWith(".xls") || data.getUrl().endsWith(".xlsx")) {
                    Intent openFile = new Intent(OnLineStudyDetailActivity.this, FileOpenActivity.class);
                    openFile.putExtra("url", data.getUrl());
                    startActivity(openFile);
                } else if (data.getUrl().endsWith(".png") || data.getUrl().endsWith(".jpg") || data.getUrl().endsWith(".jpeg") || data.getUrl().endsWith(".gif")) {

                    // The preview screen gets a one-item list holding only the image path, opened
                    // at index 0.
                    ArrayList<ImageItem> images = new ArrayList<>();
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = data.getUrl();
                    images.add(imageItem);
                    Intent intent = new Intent(getFileContext(OnLineStudyDetailActivity.this), ImagePreviewCommonActivity.class);
                    intent.putExtra("extra_image_items", images);
                    intent.putExtra("selected_image_position", 0);
                    intent.putExtra("extra_from_items", true);
                    getImageContext(OnLineStudyDetailActivity.this).startActivity(intent);

                } else {
                    // Splitting on literal dots and taking the last part gives the extension. For
                    // example, "x/clip.mov" gives "mov", which is a video. A URL with no dot gives
                    // the whole URL as the last part, which matches no extension.
                    String[] substring = data.getUrl().split("\\.");
                    List<String> stringList = Arrays.asList(getVideoExtensions(OnLineStudyDetailActivity.this));
                    // Compared against videoExtensions, fetched through the static accessor.
                    // Anything that matches no extension goes to FileOpenActivity.
                    if (stringList.contains(substring[substring.length - 1])) {
                        //是视频
                        ArrayList<ResourcesEntity> images = new ArrayList<>();
                        ResourcesEntity imageItem = new ResourcesEntity();
                        imageItem.type = "VIDEO";
                        imageItem.url = data.getUrl();
                        images.add(imageItem);
                        // Routes by path with a one-element list of type "VIDEO" and start
                        // position 0. The keys "VideoImageActivity" and "position" must match what
                        // the target screen reads.
                        ARouter.getInstance().build("/workorder/VideoImageActivity")
                                .withSerializable("VideoImageActivity", images)
                                .withSerializable("position",0)
                                .navigation();
                    } else {
                        // The fallback for unknown types is the same in-app file viewer used for
                        // documents.
                        Intent openFile = new Intent(OnLineStudyDetailActivity.this, FileOpenActivity.class);
                        openFile.putExtra("url", data.getUrl());
                        startActivity(openFile);
                    }
                }

            }
        });

        //点赞列表
        likeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // No click handler is set here, so tapping a liker row does nothing in this class.
        likeAdapter = new ImageAndTextAdapter();
        likeRecyclerView.setAdapter(likeAdapter);

    }

    /**
     * The clients used below are instance fields, which are already set before initView runs, so
     * neither is null here.
     */
    public final void initWebView() {
        contentWebView.setBackgroundColor(0); // 设置背景色
        contentWebView.setHorizontalScrollBarEnabled(false); //禁止横向滚动条
        WebSettings webSettings = contentWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置支持使用js访问
        // LOAD_NO_CACHE makes the WebView fetch resources over the network each time instead of
        // reading them from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The setting needs API 21 or later, so older devices keep the default mixed-content
            // behaviour.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//混合内容用兼容模式
        }
        contentWebView.setWebChromeClient(contentChromeClient);
        contentWebView.setWebViewClient(contentWebViewClient);
        contentWebView.setVerticalScrollBarEnabled(false);
        contentWebView.setHorizontalScrollBarEnabled(false);
    }

    public final void setEmptyViewVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 内容视图显示
     */
    public WebViewClient contentWebViewClient = new WebViewClient() {

        // Returning the base result lets the WebView load clicked links itself rather than handing
        // them to another app.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        // This older error callback is overridden with an empty body, so the base implementation
        // never runs for it.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }

        // Cancelling the handler stops the load of any resource whose certificate fails, and
        // nothing is shown to the user.
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    };

    /**
     * 内容加载界面
     */
    public WebChromeClient contentChromeClient = new WebChromeClient() {

        // Only calls the base implementation; the page title is not used anywhere.
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

    };

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Used by the anonymous click listener to reach this activity's adapter.
     */
    public static ImageAndTextAdapter getFileAdapter(OnLineStudyDetailActivity activity) {
        return activity.fileAdapter;
    }

    /**
     * This and the next two accessors each return the same mContext field inherited from the base
     * activity. Which one is called makes no difference.
     */
    public static Context getHostContext(OnLineStudyDetailActivity activity) {
        return activity.mContext;
    }

    public static Context getFileContext(OnLineStudyDetailActivity activity) {
        return activity.mContext;
    }

    public static Context getImageContext(OnLineStudyDetailActivity activity) {
        return activity.mContext;
    }

    public static String[] getVideoExtensions(OnLineStudyDetailActivity activity) {
        return activity.videoExtensions;
    }

}
