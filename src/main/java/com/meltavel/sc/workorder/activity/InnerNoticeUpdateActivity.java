/*
 * Edits an existing inner notice that arrives as JSON in the "mBean" extra: it fills in the title,
 * the publisher, the body text and an image grid, and lets the user add, preview and remove up to
 * five images. initData must run before initViewData, which reads noticeDetail and appends to
 * selectedImages. Saving splits the images into http(s) URLs and local files, uploads the local
 * ones through SmartSdk, then sends a CREATED request through the presenter. Issuing checks a
 * permission and builds a PUBLISHED request holding only the text, then hands it and the raw image
 * list to NoticeReceiveSettingActivity. A successful update broadcasts "type_close_and_refresh",
 * and the onEvent subscriber closes the screen.
 */
package com.meltavel.sc.workorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.CreateInnerNoticeRequestBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.InnerNoticeDetailBean;
import com.meltavel.sc.componentlibrary.eventbus.action.workordercomponent.WorkorderCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.adapter.ImagePickerForNoticeCreateAdapter;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.InnerNoticeCreateModelIml;
import com.meltavel.sc.workorder.mvp.presenter.InnerNoticeCreatePresenterIml;
import com.meltavel.sc.workorder.activity.workorder.GlideImageLoader;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 更新内部通知Activity
 */
@BindEventBus
public class InnerNoticeUpdateActivity extends MvpBaseActivity<InnerNoticeCreatePresenterIml, InnerNoticeCreateModelIml> implements
        WorkorderContract.InnerNoticeCreateView, View.OnClickListener {

    private FraToolBar toolbar;//标题
    private RecyclerView imageRecyclerView;//选择的图片展示
    /**
     * Both request codes are matched in onActivityResult together with the picker's result code,
     * so a result is applied only to the flow that asked for it.
     */
    public static final int REQUEST_CODE_SELECT_DES = 1010;//选中公告图片描述的回调的requestcode
    public static final int REQUEST_CODE_PREVIEW_DES = 1011;//选中公告描述预览的回调的requestcode
    /**
     * Column count of the image grid built in initViewData.
     */
    private int spanCount = 4; // 设置recyclerview列数
    private List<ImageItem> selectedImages;//选择公告描述的图片数据源
    private ImagePickerForNoticeCreateAdapter imageAdapter;
    private TextView saveButton;//保存
    private TextView issueButton;//发布
    private EditText titleEdit;//标题
    private EditText publisherEdit;//发布人
    private EditText contentEdit;//内容
    /**
     * onItemClick and onItemDeleteClick compare the reported position with this value to tell the
     * add tile from a real image.
     */
    public static final int IMAGE_ITEM_ADD = -1;//ImagePickerAdapter 用
    private ArrayList<ImageItem> returnedImages = null;//选择的图片列表
    /**
     * Reused by both submit paths and cleared before each build, so entries from an earlier
     * attempt never leak into a new request.
     */
    private List<CreateInnerNoticeRequestBean.ContentBean> contentBeans;//发布内容
    /**
     * Both lists are cleared and refilled from selectedImages on every save click.
     */
    private List<ImageItem> localImages;//正在上传的本地图片列表
    private List<ImageItem> remoteImages;//已上传的线上图片的图片列表
    private InnerNoticeDetailBean noticeDetail;//公告的详情数据

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_inner_notice_create;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The order matters: initData parses noticeDetail and creates the lists that initViewData
        // fills, and setListener needs the buttons that initViewData looks up.
        initData();
        initViewData();
        setListener();
    }

    private void initViewData() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//避免键盘挡住界面
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));//设置标题颜色
        toolbar.setIvLeftVisable(true);
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitle("发布通知");
        toolbar.setRightText("进入列表");
        // The right text is configured but hidden. Its listener below opens the full list only
        // when the "ANNOUNCE/DRAFT" permission check in module "PMS" returns true, and shows a
        // toast otherwise.
        toolbar.setRightTextViewVisible(false);
        toolbar.setRightTextViewColor(getResources().getColor(R.color.common_color_34));//设置标题右边颜色
        toolbar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean draftNoticePermission = SmartSdk.getInstance().getCommonService().checkPermission("PMS", "ANNOUNCE/DRAFT", "");
                if (!draftNoticePermission) {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }
                Intent intent = new Intent(InnerNoticeUpdateActivity.this, InnerNoticeAllListActivity.class);
                InvokeStartActivityUtils.startActivity(InnerNoticeUpdateActivity.this, intent, false);
            }
        });
        imageRecyclerView = (RecyclerView) findViewById(R.id.rv_notice_des_imgs);
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false));
        imageRecyclerView.setHasFixedSize(true);
        saveButton = (TextView) findViewById(R.id.tv_save_btn);
        issueButton = (TextView) findViewById(R.id.tv_issue_btn);
        titleEdit = (EditText) findViewById(R.id.et_notice_title);
        // Title and publisher are capped at 12 characters each by a length filter.
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        publisherEdit = (EditText) findViewById(R.id.et_notice_publisher);
        publisherEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        contentEdit = (EditText) findViewById(R.id.et_notice_content);
        configImagePicker();//图片选择器
        titleEdit.setText(noticeDetail.getTitle());//标题
        publisherEdit.setText(noticeDetail.getPublisher());//发布人
        // The stored content is a JSON array of entries. An entry whose text is non-empty sets the
        // body text, and because each one calls setText, the last text entry wins. An entry with
        // only a resource becomes an ImageItem whose path is that resource string.
        List<InnerNoticeDetailBean.ContentBean> lstContentBean = JSON.parseArray(noticeDetail.getContent(), InnerNoticeDetailBean.ContentBean.class);
        // Guards against a null parse result, so the loop runs over an empty list and the notice
        // opens with no body text and no images.
        if (lstContentBean == null) {
            lstContentBean = new ArrayList<>();
        }
        for (InnerNoticeDetailBean.ContentBean contentBean : lstContentBean) {
            if (!TextUtils.isEmpty(contentBean.getText())) {
                contentEdit.setText(contentBean.getText());
            } else if (!TextUtils.isEmpty(contentBean.getResource())) {
                ImageItem item = new ImageItem();
                item.path = contentBean.getResource();
                selectedImages.add(item);
            }
        }
        // The 5 here is the same cap used to compute the picker's selection limit below.
        imageAdapter = new ImagePickerForNoticeCreateAdapter(this, selectedImages, 5);
        imageAdapter.setOnItemClickListener(new ImagePickerForNoticeCreateAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For the add tile the picker limit is 5 minus the current count: with 3 images
                // shown, at most 2 more can be picked. Any other position opens the preview at
                // that index.
                if (position == IMAGE_ITEM_ADD) {
                    //打开选择,本次允许选择的数量
                    ImagePicker.getInstance().setSelectLimit(5 - selectedImages.size());
                    Intent intent = new Intent(InnerNoticeUpdateActivity.this, ImageGridActivity.class);
                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, false); // 是否是直接打开相机
                    InvokeStartActivityUtils.startActivityForResult(InnerNoticeUpdateActivity.this, intent, REQUEST_CODE_SELECT_DES, false);
                } else {
                    //打开预览
                    Intent intentPreview = new Intent(InnerNoticeUpdateActivity.this, ImagePreviewDelActivity.class);
                    // Preview gets the adapter's full list. Deletions made there come back through
                    // RESULT_CODE_BACK, and onActivityResult replaces selectedImages with what is
                    // returned.
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imageAdapter.getImages());
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    InvokeStartActivityUtils.startActivityForResult(InnerNoticeUpdateActivity.this, intentPreview, REQUEST_CODE_PREVIEW_DES, false);
                }

            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                if (position == IMAGE_ITEM_ADD) {

                } else {
                    // Removes by index from the shared list, then hands the list back to the
                    // adapter so the grid redraws.
                    selectedImages.remove(position);
                    imageAdapter.setImages(selectedImages);
                }

            }
        });
        imageRecyclerView.setAdapter(imageAdapter);
    }

    /**
     * 解析传入的通知详情并初始化列表
     */
    private void initData() {
        noticeDetail = JSON.parseObject(getIntent().getStringExtra("mBean"), InnerNoticeDetailBean.class);
        selectedImages = new ArrayList<>();
        contentBeans = new ArrayList<>();
        localImages = new ArrayList<>();
        remoteImages = new ArrayList<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns RESULT_CODE_ITEMS for a new selection and RESULT_CODE_BACK from
        // preview. The request code is checked as well, so a matching result code from another
        // request is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT_DES) {
                returnedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (returnedImages != null) {
                    // New picks are appended: 2 existing images plus 3 picked gives 5.
                    selectedImages.addAll(returnedImages);
                    imageAdapter.setImages(selectedImages);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW_DES) {
                returnedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (returnedImages != null) {
                    // Preview returns the whole surviving list rather than a delta, so the current
                    // list is cleared before refilling.
                    selectedImages.clear();
                    selectedImages.addAll(returnedImages);
                    imageAdapter.setImages(selectedImages);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A draft needs a non-blank title and at least some text or one image. Whitespace-only
        // text counts as empty after trim.
        if (view.getId() == R.id.tv_save_btn) { // 保存到草稿箱
            if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                ToastUtils.showNormalShortToast("请输入通知标题");
                return;
            }
            if (TextUtils.isEmpty(contentEdit.getText().toString().trim()) && selectedImages.size() == 0) {
                ToastUtils.showNormalShortToast("请输入通知内容");
                return;
            }

            // The progress dialog stays up until showError, showUpdateInnerNotice or the upload
            // onError stops it.
            DialogHelper.showProgressMD(this, "请稍等...");
            localImages.clear();
            remoteImages.clear();
            // Images loaded from the notice as http(s) URLs are reused as they are. Everything
            // else is treated as a local file that must be uploaded first.
            for (ImageItem imageItem : selectedImages) {
                if (imageItem.path.startsWith("http://") || imageItem.path.startsWith("https://")) {
                    remoteImages.add(imageItem);
                } else {
                    localImages.add(imageItem);
                }
            }
            if (localImages.size() > 0) {
                // onSuccess parses the reply as a JSON array of URL strings. The submit is posted
                // with runOnUiThread because submitDraftNotice reads the EditText views.
                SmartSdk.getInstance().getCommonService().uploadImages(toImageItemBeans(localImages), new ServiceCallback() {
                    @Override
                    public void onSuccess(String o) {
                        List<String> urlList = JSON.parseArray(o, String.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                submitDraftNotice(urlList);
                            }
                        });
                    }

                    @Override
                    public void onError(ApiException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogHelper.stopProgressMD();
                                ToastUtils.showNormalShortToast("图片上传失败");
                            }
                        });
                    }

                    @Override
                    public void onInvalid() {

                    }
                });
            } else {
                // With nothing local to upload, the request is built at once; a null list tells
                // submitDraftNotice there are no new URLs.
                submitDraftNotice(null);
            }
        } else if (view.getId() == R.id.tv_issue_btn) { // 下一步
            // Issuing checks the "ANNOUNCE/RECEIVER/SETUP" permission before any validation, so a
            // user without it sees only the permission toast.
            boolean issueNoticePermission = SmartSdk.getInstance().getCommonService().checkPermission("PMS", "ANNOUNCE/RECEIVER/SETUP", "");
            if (!issueNoticePermission) {
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                ToastUtils.showNormalShortToast("请输入通知标题");
                return;
            }
            if (TextUtils.isEmpty(contentEdit.getText().toString().trim()) && selectedImages.size() == 0) {
                ToastUtils.showNormalShortToast("请输入通知内容");
                return;
            }
            CreateInnerNoticeRequestBean createInnerNoticeRequestBean = new CreateInnerNoticeRequestBean();
            createInnerNoticeRequestBean.setNoticeId(noticeDetail.getNoticeId());
            createInnerNoticeRequestBean.setTitle(titleEdit.getText().toString().trim());
            createInnerNoticeRequestBean.setPublishUserName(publisherEdit.getText().toString().trim());
            // The PUBLISHED request carries just the text entry. Images are passed separately as
            // the JSON of selectedImages, local paths included, under "selDesImageList", and
            // "enter" names this class to the receiving screen.
            createInnerNoticeRequestBean.setState("PUBLISHED");
            contentBeans.clear();
            if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                CreateInnerNoticeRequestBean.ContentBean textBean = new CreateInnerNoticeRequestBean.ContentBean();
                textBean.setText(contentEdit.getText().toString().trim());
                contentBeans.add(textBean);
            }
            createInnerNoticeRequestBean.setContent(JSON.toJSONString(contentBeans));
            Intent intent = new Intent(this, NoticeReceiveSettingActivity.class);
            intent.putExtra("createInnerNoticeRequestBean", JSON.toJSONString(createInnerNoticeRequestBean));
            intent.putExtra("enter", InnerNoticeUpdateActivity.class.getSimpleName());
            intent.putExtra("selDesImageList", JSON.toJSONString(selectedImages));
            InvokeStartActivityUtils.startActivity(this, intent, false);
        }
    }

    /**
     * 设置点击事件
     */
    private void setListener() {
        saveButton.setOnClickListener(this);
        issueButton.setOnClickListener(this);
    }

    /**
     * 捕获事件
     *
     * @param workorderCommonAction
     */
    @Subscribe
    public void onEvent(WorkorderCommonAction workorderCommonAction) {
        // Any sender of this type closes the screen, including the broadcast this activity makes
        // in showUpdateInnerNotice.
        if (TextUtils.equals(workorderCommonAction.getType(), "type_close_and_refresh")) {
            //关闭页面并返回刷新列表
            finish();
        }
    }

    @Override
    public void showCreateInnerNotice(Object o) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException apiException) {
        // Called for presenter failures. It clears the dialog opened by the save path and reports
        // that saving the draft failed.
        DialogHelper.stopProgressMD();
        ToastUtils.showNormalShortToast("存草稿箱失败");
    }

    @Override
    public void showUpdateInnerNotice(Object o) {
        // On a successful update it stops the dialog, broadcasts "type_close_and_refresh" so
        // listening screens close and refresh, then finishes.
        DialogHelper.stopProgressMD();
        DataTransmissionProvider.getInstance().sendMessage(new WorkorderCommonAction("type_close_and_refresh", null));
        finish();
    }

    /**
     * 提交草稿
     *
     * @param mResourceList
     */
    private void submitDraftNotice(List<String> mResourceList) {
        // Builds the draft as CREATED. Content order is text first, then reused remote images in
        // list order, then freshly uploaded URLs. So [local A, remote B] is saved as [B, uploaded
        // A], and the original order of local and remote images is not kept.
        CreateInnerNoticeRequestBean createInnerNoticeRequestBean = new CreateInnerNoticeRequestBean();
        createInnerNoticeRequestBean.setNoticeId(noticeDetail.getNoticeId());
        createInnerNoticeRequestBean.setTitle(titleEdit.getText().toString().trim());
        createInnerNoticeRequestBean.setPublishUserName(publisherEdit.getText().toString().trim());
        createInnerNoticeRequestBean.setState("CREATED");
        contentBeans.clear();
        if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            CreateInnerNoticeRequestBean.ContentBean textBean = new CreateInnerNoticeRequestBean.ContentBean();
            textBean.setText(contentEdit.getText().toString().trim());
            contentBeans.add(textBean);
        }
        for (ImageItem imageItem : remoteImages) {
            CreateInnerNoticeRequestBean.ContentBean contentBean = new CreateInnerNoticeRequestBean.ContentBean();
            contentBean.setResource(imageItem.path);
            contentBeans.add(contentBean);
        }
        // Null when there were no local images to upload; remote images have already been added
        // above.
        if (mResourceList != null) {
            for (String url : mResourceList) {
                CreateInnerNoticeRequestBean.ContentBean contentBean = new CreateInnerNoticeRequestBean.ContentBean();
                contentBean.setResource(url);
                contentBeans.add(contentBean);
            }
        }
        createInnerNoticeRequestBean.setContent(JSON.toJSONString(contentBeans));
        mPresenter.updateInnerNotice(createInnerNoticeRequestBean);
    }

    /**
     * 配置图片选择器
     */
    private void configImagePicker() {
        // ImagePicker is a process-wide singleton, so these settings also apply to later picker
        // screens opened anywhere. They are set here before the adapter and add tile can launch
        // it.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //是否允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * Copies each picker item into the SDK's upload bean field by field. An item with an empty
     * name gets the current millisecond time followed by a fixed suffix as its name; all other
     * fields are copied as they are.
     */
    private List<ImageItemBean> toImageItemBeans(List<ImageItem> uploadImageList) {
        List<ImageItemBean> imageItemBeans = new ArrayList<>();
        for (ImageItem imageItem : uploadImageList) {
            ImageItemBean imageItemBean = new ImageItemBean();
            if (TextUtils.isEmpty(imageItem.name)) {
                imageItemBean.name = System.currentTimeMillis() + "zsq.jpg";
            } else {
                imageItemBean.name = imageItem.name;
            }
            imageItemBean.path = imageItem.path;
            imageItemBean.addTime = imageItem.addTime;
            imageItemBean.width = imageItem.width;
            imageItemBean.height = imageItem.height;
            imageItemBean.size = imageItem.size;
            imageItemBean.mimeType = imageItem.mimeType;
            imageItemBeans.add(imageItemBean);
        }
        return imageItemBeans;
    }

}
