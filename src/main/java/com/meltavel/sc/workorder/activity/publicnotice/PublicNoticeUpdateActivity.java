/*
 * Edits an existing announcement: the notice arrives as a JSON string in the "mBean" intent extra,
 * its title, publisher, text, cover and description images are loaded into the form, and the user
 * can change them before saving as a draft or publishing. After the views are set up, the managed
 * areas are fetched. The area callback picks an area and then asks the presenter for the
 * categories, and showGetNoticeCategorys picks the category. On submit, images whose paths are
 * local files are uploaded first (cover before description), and the returned URLs are merged with
 * images already on the server into one request bean. The presenter then sends that bean, and
 * showUpdatePublicNotice broadcasts a refresh and closes the screen.
 */
package com.meltavel.sc.workorder.activity.publicnotice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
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
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.CreatePublicNoticeRequestBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.PublicNoticeDetailBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.NoticeCategoryBeanRsp;
import com.meltavel.sc.componentlibrary.eventbus.action.workordercomponent.WorkorderCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.pickerview.OptionsPickerView;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.adapter.ImagePickerForNoticeCreateAdapter;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.PublicNoticeCreateModelIml;
import com.meltavel.sc.workorder.mvp.presenter.PublicNoticeCreatePresenterIml;
import com.meltavel.sc.workorder.activity.workorder.GlideImageLoader;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布公告
 */
public class PublicNoticeUpdateActivity extends MvpBaseActivity<PublicNoticeCreatePresenterIml, PublicNoticeCreateModelIml> implements WorkorderContract.PublicNoticeCreateView, View.OnClickListener {
    /**
     * Position value the click handlers treat as the add tile: a match opens the image picker, and
     * any other value is used as a real index into the image list.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * The four request codes pair a list (cover or description) with an action (select or
     * preview), so onActivityResult knows which list to change and how.
     */
    public static final int REQUEST_CODE_SELECT_TITLE = 1000;
    public static final int REQUEST_CODE_PREVIEW_TITLE = 1001;
    public static final int REQUEST_CODE_SELECT_DES = 1010;
    public static final int REQUEST_CODE_PREVIEW_DES = 1011;
    private FraToolBar toolBar;
    /**
     * Both image grids use this column count.
     */
    private int columnCount = 4;
    private RecyclerView coverRecycler, desRecycler;
    /**
     * Backing lists handed to the two adapters; every change is made here first and then pushed
     * back through setImages.
     */
    private List<ImageItem> coverImages, desImages;
    private ImagePickerForNoticeCreateAdapter coverAdapter, desAdapter;
    /**
     * Holds the most recent picker or preview result; it is reused by all four result cases and is
     * not read anywhere else.
     */
    private ArrayList<ImageItem> lastSelectedImages = null;
    private TextView saveButton, issueButton, areaTextView, categoryTextView;
    private LinearLayout areaLayout, categoryLayout;
    private ScrollView scrollView;
    /**
     * Description blocks rebuilt on each submit: the optional text block first, then kept remote
     * images, then newly uploaded ones.
     */
    private List<CreatePublicNoticeRequestBean.ContentBean> contentList;
    /**
     * selectedAreaId stays null until the area callback fills it; the category id and name start
     * empty and are filled from the category response or the picker.
     */
    private String selectedAreaId, selectedAreaName, selectedCategoryId = "", selectedCategoryName = "";
    private List<NoticeCategoryBeanRsp.NoticeCategoryBean> categoryList = new ArrayList<>();
    private List<AreaBasicsBean.ManageAreaDetailsBean> areaList = new ArrayList<>();
    /**
     * Type passed to every category request.
     */
    private String cmsType = "ANNOUNCEMENT";
    private List<ImageItem> localCoverImages, remoteCoverImages, localDesImages,
            remoteDesImages;
    private EditText titleEdit, publisherEdit, contentEdit;
    private Switch switchTop, switchNotice;
    /**
     * Written after submitNotice has started, and read nowhere in this class.
     */
    private String submitStatus;
    /**
     * Source of the initial form values. On an area change its label id is set to -1 so the next
     * category response does not match the old label.
     */
    private PublicNoticeDetailBean detailBean;
    /**
     * Built fresh by each submit and then filled in by the asynchronous upload callbacks before it
     * is sent.
     */
    private CreatePublicNoticeRequestBean requestBean;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_public_notice_create;
    }

    private void initData() {
        // The notice arrives as JSON text, not as a parcelable, and is parsed with fastjson.
        String bean = getIntent().getStringExtra("mBean");
        detailBean = JSON.parseObject(bean, PublicNoticeDetailBean.class);
        // These lists must exist before initViewData runs, because it adds the stored images into
        // them.
        coverImages = new ArrayList<>();
        desImages = new ArrayList<>();
        contentList = new ArrayList<>();
        localCoverImages = new ArrayList<>();
        remoteCoverImages = new ArrayList<>();
        localDesImages = new ArrayList<>();
        remoteDesImages = new ArrayList<>();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before initViewData, which reads detailBean and the image lists.
        initData();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setTitle("发布公告");
        toolBar.setRightText("进入列表");
        // The right-hand text is hidden, but its click listener below is still installed.
        toolBar.setRightTextViewVisible(false);
        toolBar.setRightTextViewColor(getResources().getColor(R.color.common_color_34));
        toolBar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full notice list only if the user holds the checked permission;
                // otherwise a toast says access is denied.
                if (SmartSdk.getInstance().getCommonService().checkPermission("PMS", "NOTICE/DRAFT", "")) {
                    Intent intent = new Intent(PublicNoticeUpdateActivity.this, PublicNoticeAllListActivity.class);
                    InvokeStartActivityUtils.startActivity(PublicNoticeUpdateActivity.this, intent, false);
                } else {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                }
            }
        });
        /**标题图片*/
        coverRecycler = (RecyclerView) findViewById(R.id.rv_notice_title_imgs);
        // Both grids use a vertical GridLayoutManager with four columns.
        coverRecycler.setLayoutManager(new GridLayoutManager(this, columnCount, GridLayoutManager.VERTICAL, false));
        coverRecycler.setHasFixedSize(true);
        desRecycler = (RecyclerView) findViewById(R.id.rv_notice_des_imgs);
        desRecycler.setLayoutManager(new GridLayoutManager(this, columnCount, GridLayoutManager.VERTICAL, false));
        desRecycler.setHasFixedSize(true);
        /**底部按钮*/
        saveButton = (TextView) findViewById(R.id.tv_save_btn);
        issueButton = (TextView) findViewById(R.id.tv_issue_btn);
        areaTextView = (TextView) findViewById(R.id.tv_selected_area);
        categoryTextView = (TextView) findViewById(R.id.tv_selected_category);
        areaLayout = (LinearLayout) findViewById(R.id.ll_selected_area);
        categoryLayout = (LinearLayout) findViewById(R.id.ll_selected_category);
        scrollView = (ScrollView) findViewById(R.id.sv_container);
        switchTop = (Switch) findViewById(R.id.switch_istop);
        switchNotice = (Switch) findViewById(R.id.switch_isnotice);
        /**Edit*/
        titleEdit = (EditText) findViewById(R.id.et_notice_title);
        // Title and publisher are each limited to 12 characters as they are typed.
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        publisherEdit = (EditText) findViewById(R.id.et_notice_publisher);
        publisherEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        contentEdit = (EditText) findViewById(R.id.et_notice_content);

        // Runs after all the findViewById calls, because it writes the stored values into these
        // views and attaches the adapters.
        initViewData();

        setListener();
        // Fetches the areas the user manages. A successful, non-empty result chains into the
        // category request, so the categories depend on this call finishing.
        SmartSdk.getInstance().getCommonService().getManagerAreaBasicsByAppKey_RoleKey("PMS", "MESSAGE_HANDLER", new ServiceCallback() {
            @Override
            public void onSuccess(String result) {
                List<AreaBasicsBean.ManageAreaDetailsBean> areaBasicsBeans = JSON.parseArray(result, AreaBasicsBean.ManageAreaDetailsBean.class);
                if (areaBasicsBeans == null) {
                    areaBasicsBeans = new ArrayList<>();
                }
                boolean isExsit = false;
                // Null entries are skipped; every other area is added to areaList.
                for (AreaBasicsBean.ManageAreaDetailsBean areaBasicsBean : areaBasicsBeans) {
                    if (areaBasicsBean == null) {
                        continue;
                    }
                    // Selects the area the notice belongs to; if several ids matched, the last
                    // match would win.
                    if (detailBean.getBelong() == areaBasicsBean.getId()) {
                        selectedAreaId = String.valueOf(areaBasicsBean.getId());
                        selectedAreaName = areaBasicsBean.getFullName();
                        isExsit = true;
                    }
                    areaList.add(areaBasicsBean);
                }
                // If the stored area is not among the results, the first area is used. For
                // example, areas [id 3, id 7] with a stored area of 9 select id 3.
                if (areaList.size() > 0) {
                    if (!isExsit) {
                        selectedAreaId = String.valueOf(areaList.get(0).getId());
                        selectedAreaName = areaList.get(0).getFullName();
                    }
                    // Clears the old categories before requesting new ones; showGetNoticeCategorys
                    // only replaces the list when the response is non-empty.
                    categoryList.clear();
                    mPresenter.getNoticeCategorys(cmsType);
                    areaTextView.setText(selectedAreaName);
                } else {
                    areaTextView.setText("请选择");
                    ToastUtils.showNormalShortToast("获取小区失败");
                }
            }

            @Override
            public void onError(ApiException exception) {
                areaTextView.setText("请选择");
                ToastUtils.showNormalShortToast("获取小区失败");
            }

            @Override
            public void onInvalid() {

            }
        });
    }

    private void initViewData() {
        initImagePicker();
        // Pre-fills the editable fields from the stored notice.
        titleEdit.setText(detailBean.getTitle());
        publisherEdit.setText(detailBean.getPublishUserName());

        // The stored description is a JSON array of blocks. Each block with text overwrites the
        // content field, so the last text block wins. A block without text but with a resource
        // becomes a description image, so a block with both contributes only its text.
        List<PublicNoticeDetailBean.DescriptionBean> descriptions = (List<PublicNoticeDetailBean.DescriptionBean>) JSON.parseArray(detailBean.getDescription(), PublicNoticeDetailBean.DescriptionBean.class);
        for (PublicNoticeDetailBean.DescriptionBean noticeDetailBean : descriptions) {
            if (!TextUtils.isEmpty(noticeDetailBean.getText())) {
                contentEdit.setText(noticeDetailBean.getText());
            } else if (!TextUtils.isEmpty(noticeDetailBean.getResource())) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = noticeDetailBean.getResource();
                desImages.add(imageItem);
            }
        }
        // The stored cover, if any, becomes the single cover image; its http(s) path later marks
        // it as remote.
        if (!TextUtils.isEmpty(detailBean.getCover())) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = detailBean.getCover();
            coverImages.add(imageItem);
        }
        /**标题图片*/
        coverAdapter = new ImagePickerForNoticeCreateAdapter(PublicNoticeUpdateActivity.this, coverImages, 1);
        coverAdapter.setOnItemClickListener(new ImagePickerForNoticeCreateAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == IMAGE_ITEM_ADD) {
                    //打开选择
                    ImagePicker.getInstance().setSelectLimit(1 - coverImages.size());
                    Intent intent = new Intent(PublicNoticeUpdateActivity.this, ImageGridActivity.class);
                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, false);
                    InvokeStartActivityUtils.startActivityForResult(PublicNoticeUpdateActivity.this, intent, REQUEST_CODE_SELECT_TITLE, false);
                } else {
                    //打开预览
                    Intent intentPreview = new Intent(PublicNoticeUpdateActivity.this, ImagePreviewDelActivity.class);
                    // The preview gets the adapter's current list and the tapped index. What it
                    // returns replaces the list in onActivityResult.
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) coverAdapter.getImages());
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    InvokeStartActivityUtils.startActivityForResult(PublicNoticeUpdateActivity.this, intentPreview, REQUEST_CODE_PREVIEW_TITLE, false);
                }
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                if (position != IMAGE_ITEM_ADD) {
                    // Removes the image by index and then hands the list back so the grid redraws.
                    coverImages.remove(position);
                    coverAdapter.setImages(coverImages);
                }
            }
        });
        coverRecycler.setAdapter(coverAdapter);
        desAdapter = new ImagePickerForNoticeCreateAdapter(PublicNoticeUpdateActivity.this, desImages, 5);
        desAdapter.setOnItemClickListener(new ImagePickerForNoticeCreateAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == IMAGE_ITEM_ADD) {
                    //打开选择
                    ImagePicker.getInstance().setSelectLimit(5 - desImages.size());
                    Intent intent = new Intent(PublicNoticeUpdateActivity.this, ImageGridActivity.class);
                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, false);
                    InvokeStartActivityUtils.startActivityForResult(PublicNoticeUpdateActivity.this, intent, REQUEST_CODE_SELECT_DES, false);
                } else {
                    //打开预览
                    Intent intentPreview = new Intent(PublicNoticeUpdateActivity.this, ImagePreviewDelActivity.class);
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) desAdapter.getImages());
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    InvokeStartActivityUtils.startActivityForResult(PublicNoticeUpdateActivity.this, intentPreview, REQUEST_CODE_PREVIEW_DES, false);
                }
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                if (position != IMAGE_ITEM_ADD) {
                    desImages.remove(position);
                    desAdapter.setImages(desImages);
                }
            }
        });
        desRecycler.setAdapter(desAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result (RESULT_CODE_ITEMS) appends the new picks. A preview result
        // (RESULT_CODE_BACK) replaces the whole list, because the user may have deleted images
        // there.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT_TITLE) {
                lastSelectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (lastSelectedImages != null) {
                    // Appends to the existing images so the kept remote images stay in the list.
                    coverImages.addAll(lastSelectedImages);
                    coverAdapter.setImages(coverImages);
                }
            } else if (data != null && requestCode == REQUEST_CODE_SELECT_DES) {
                lastSelectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (lastSelectedImages != null) {
                    desImages.addAll(lastSelectedImages);
                    desAdapter.setImages(desImages);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览界面返回需要刷新图片列表
            if (data != null && requestCode == REQUEST_CODE_PREVIEW_TITLE) {
                lastSelectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (lastSelectedImages != null) {
                    // The list is cleared before adding, because the preview returns the full
                    // remaining list and not only the changes.
                    coverImages.clear();
                    coverImages.addAll(lastSelectedImages);
                    coverAdapter.setImages(coverImages);
                }
            } else if (data != null && requestCode == REQUEST_CODE_PREVIEW_DES) {
                lastSelectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (lastSelectedImages != null) {
                    desImages.clear();
                    desImages.addAll(lastSelectedImages);
                    desAdapter.setImages(desImages);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons share submitNotice and differ only in the resource status sent with the
        // request.
        if (view.getId() == R.id.tv_save_btn) {
            submitNotice("CREATED");
            submitStatus = "CREATED";
        } else if (view.getId() == R.id.tv_issue_btn) {
            submitNotice("PUBLISHED");
            submitStatus = "PUBLISHED";
        } else if (view.getId() == R.id.ll_selected_area) {
            // Builds the display names in areaList order, so a picker index maps straight back to
            // areaList.
            List<String> sourceList = new ArrayList<>();
            for (AreaBasicsBean.ManageAreaDetailsBean areaBasicsBean : areaList) {
                sourceList.add(areaBasicsBean.getFullName());
            }
            if (areaList.size() == 0) {
                ToastUtils.showNormalShortToast("没有任何小区");
                return;
            }
            // Starts the wheel at the first entry, or at the position of the area currently shown
            // when the label is not the placeholder.
            int options1 = 0;
            if (!TextUtils.equals(areaTextView.getText().toString(), "请选择")) {
                options1 = sourceList.indexOf(areaTextView.getText().toString());
            }

            OptionsPickerView pvSex = new OptionsPickerView.Builder(PublicNoticeUpdateActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    if (TextUtils.equals(selectedAreaName, areaList.get(options1).getFullName())) {
                        return;
                    }
                    selectedAreaName = areaList.get(options1).getFullName();
                    selectedAreaId = String.valueOf(areaList.get(options1).getId());
                    areaTextView.setText(areaList.get(options1).getFullName());
                    // A new area resets the category state, and the label id is set to -1 so the
                    // next response falls back to its first category.
                    categoryList.clear();
                    selectedCategoryId = "";
                    selectedCategoryName = "";
                    detailBean.setBulletinLabelId(-1);
                    detailBean.setBulletinLabel("");
                    mPresenter.getNoticeCategorys(cmsType);
                }
            })
                    .setTitleText("选择小区")
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("完成")
                    .setTitleSize(16)
                    .setSubCalSize(14)
                    .setContentTextSize(15)
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .setCyclic(false, false, false)//循环与否
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setSelectOptions(options1)
                    .setLineSpacingMultiplier(10f)
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build();
            // The start position is set again on the built view before the names are supplied with
            // setPicker, and only then is the picker shown.
            pvSex.setSelectOptions(options1);
            pvSex.setPicker(sourceList);
            pvSex.show();
        } else if (view.getId() == R.id.ll_selected_category) {
            List<String> sourceList = new ArrayList<>();
            for (NoticeCategoryBeanRsp.NoticeCategoryBean noticeCategoryBean : categoryList) {
                sourceList.add(noticeCategoryBean.getName());
            }
            // Without loaded categories the picker is not opened.
            if (sourceList.size() == 0) {
                ToastUtils.showNormalShortToast("没有任何公告类型");
                return;
            }
            // Same start-position rule as the area picker, based on the category label.
            int options1 = 0;
            if (!TextUtils.equals(categoryTextView.getText().toString(), "请选择")) {
                options1 = sourceList.indexOf(categoryTextView.getText().toString());
            }

            OptionsPickerView pvSex = new OptionsPickerView.Builder(PublicNoticeUpdateActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    selectedCategoryName = categoryList.get(options1).getName();
                    selectedCategoryId = String.valueOf(categoryList.get(options1).getId());
                    categoryTextView.setText(categoryList.get(options1).getName());
                }
            })
                    .setTitleText("选择类型")
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("完成")
                    .setTitleSize(16)
                    .setSubCalSize(14)
                    .setContentTextSize(15)
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .setCyclic(false, false, false)//循环与否
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setSelectOptions(options1)
                    .setLineSpacingMultiplier(10f)
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build();
            pvSex.setSelectOptions(options1);
            pvSex.setPicker(sourceList);
            pvSex.show();
        }
    }

    private void setListener() {
        // All four clickable views are routed through onClick, which tells them apart by view id.
        saveButton.setOnClickListener(this);
        issueButton.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException errorInfo) {
        // Closes the progress dialog and shows the first non-empty message: message, then
        // error_message, then a generic server error text.
        DialogHelper.stopProgressMD();
        ToastUtils.showNormalShortToast(!TextUtils.isEmpty(errorInfo.errorInfo.message)?errorInfo.errorInfo.message:(!TextUtils.isEmpty(errorInfo.errorInfo.error_message)?errorInfo.errorInfo.error_message:"服务器异常，请稍后再试。"));
    }

    @Override
    public void showCreatePublicNotice(Object s) {

    }

    @Override
    public void showGetNoticeCategorys(NoticeCategoryBeanRsp noticeCategoryBeanRsp) {
        // An empty or null response keeps the current list, which is empty after the clear made
        // before each request.
        if (noticeCategoryBeanRsp.getData() != null && noticeCategoryBeanRsp.getData().size() > 0) {
            categoryList = noticeCategoryBeanRsp.getData();
        }
        boolean isExsit = false;
        for (NoticeCategoryBeanRsp.NoticeCategoryBean noticeCategoryBean : categoryList) {
            if (noticeCategoryBean == null) {
                continue;
            }
            // Selects the category whose id equals the notice's label id; with several matches the
            // last one wins.
            if (noticeCategoryBean.getId() == detailBean.getBulletinLabelId()) {
                selectedCategoryName = noticeCategoryBean.getName();
                selectedCategoryId = String.valueOf(noticeCategoryBean.getId());
                isExsit = true;
            }
        }
        // Falls back to the first category. For example, categories [id 2, id 5] with label id -1
        // after an area change select id 2.
        if (!isExsit && categoryList.size() > 0) {
            selectedCategoryName = categoryList.get(0).getName();
            selectedCategoryId = String.valueOf(categoryList.get(0).getId());
        }
        // The placeholder shown here is the same text that submitNotice checks to block a submit
        // without a category.
        categoryTextView.setText(TextUtils.isEmpty(selectedCategoryName) ? "请选择" : selectedCategoryName);
    }

    @Override
    public void showUpdatePublicNotice(Object noticeConditionBeanRsp) {
        // On a successful update the dialog is closed, a close-and-refresh action is broadcast,
        // and the screen finishes.
        DialogHelper.stopProgressMD();
        DataTransmissionProvider.getInstance().sendMessage(new WorkorderCommonAction("type_close_and_refresh", null));
        finish();
    }

    private void initImagePicker() {
        // Configures the shared picker singleton, so these settings apply to every later launch
        // from this screen's handlers.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    private void submitNotice(String status) {
        // Validation runs in order (title, then content, then category), and only the first
        // failure is shown as a toast.
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            ToastUtils.showNormalShortToast("请输入公告标题");
            return;
        }
        // Text may be empty as long as at least one description image exists.
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim()) && desImages.size() == 0) {
            ToastUtils.showNormalShortToast("请输入公告内容");
            return;
        }
        // The category check reads the label text, so it passes whenever any category name is
        // shown.
        if (TextUtils.equals("请选择", categoryTextView.getText().toString().trim())) {
            ToastUtils.showNormalShortToast("请选择类型");
            return;
        }
        requestBean = new CreatePublicNoticeRequestBean();
        // Carries the existing notice id so the request updates that notice.
        requestBean.setResourceId(detailBean.getId());
        // Parses the area id that the area callback or the area picker stored as a string.
        requestBean.setAreaId(Integer.valueOf(selectedAreaId));
        requestBean.setResourceStatus(status);
        requestBean.setTitle(titleEdit.getText().toString().trim());
        // The switches are sent as YES or NO strings.
        requestBean.setIsTop(switchTop.isChecked() ? "YES" : "NO");
        requestBean.setIsNotice(switchNotice.isChecked() ? "YES" : "NO");
        requestBean.setPublishUserName(publisherEdit.getText().toString().trim());
        requestBean.setAnnouncementCmsType("CMS_WG_ANNOUNCEMENT");
        requestBean.setBulletinLabelId(selectedCategoryId);
        requestBean.setCmsType("ANNOUNCEMENT");
        // Cleared so that repeated submits do not pile up blocks from earlier attempts.
        contentList.clear();
        // The text block always comes first in the description.
        if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            CreatePublicNoticeRequestBean.ContentBean contentBean = new CreatePublicNoticeRequestBean.ContentBean();
            contentBean.setText(contentEdit.getText().toString().trim());
            contentList.add(contentBean);
        }
        // The dialog is dismissed in the upload error handlers, in showError and in
        // showUpdatePublicNotice.
        DialogHelper.showProgressMD(this, "请稍后...");
        localCoverImages.clear();
        remoteCoverImages.clear();
        // Paths that are already http(s) URLs came from the stored notice and are sent as they
        // are; all others are local picks that must be uploaded first.
        for (ImageItem item : coverImages) {
            if (item.path.startsWith("http://") || item.path.startsWith("https://")) {
                remoteCoverImages.add(item);
            } else {
                localCoverImages.add(item);
            }
        }
        localDesImages.clear();
        remoteDesImages.clear();
        for (ImageItem item : desImages) {
            if (item.path.startsWith("http://") || item.path.startsWith("https://")) {
                remoteDesImages.add(item);
            } else {
                localDesImages.add(item);
            }
        }
        // Four branches: local images in both lists, only local cover images, only local
        // description images, or nothing to upload. When both lists need uploading, the cover
        // upload runs first and the description upload starts from its success callback.
        if (localCoverImages.size() > 0 && localDesImages.size() > 0) {
            SmartSdk.getInstance().getCommonService().uploadImages(toImageItemBeans(localCoverImages), new ServiceCallback() {
                @Override
                public void onSuccess(String arg) {
                    // Sets the cover to each kept remote path, so the last one wins; since the
                    // cover list holds at most one image, this keeps the existing cover.
                    for (ImageItem item : remoteCoverImages) {
                        CreatePublicNoticeRequestBean.ContentBean contentBean = new CreatePublicNoticeRequestBean.ContentBean();
                        contentBean.setResource(item.path);
                        requestBean.setCover(contentBean.getResource());
                    }
                    // An uploaded cover replaces any remote cover set just above, using the first
                    // URL returned.
                    List<String> urlList = JSON.parseArray(arg, String.class);
                    if (urlList != null && urlList.size() > 0) {
                        requestBean.setCover(urlList.get(0));
                    }
                    // Starts only after the cover upload succeeds, so a failed cover upload sends
                    // nothing.
                    SmartSdk.getInstance().getCommonService().uploadImages(toImageItemBeans(localDesImages), new ServiceCallback() {
                        @Override
                        public void onSuccess(String arg) {
                            // Kept remote images are added before new uploads. For example, text
                            // plus 1 kept image plus 2 uploads gives 4 blocks in that order.
                            for (ImageItem item : remoteDesImages) {
                                CreatePublicNoticeRequestBean.ContentBean contentBean = new CreatePublicNoticeRequestBean.ContentBean();
                                contentBean.setResource(item.path);
                                contentList.add(contentBean);
                            }
                            List<String> urlList = JSON.parseArray(arg, String.class);
                            for (String listUrl : urlList) {
                                CreatePublicNoticeRequestBean.ContentBean contentBean = new CreatePublicNoticeRequestBean.ContentBean();
                                contentBean.setResource(listUrl);
                                contentList.add(contentBean);
                            }
                            // The description is sent as a JSON string of the block list, not as a
                            // nested array.
                            requestBean.setDescription(JSON.toJSONString(contentList));
                            // The presenter call is posted to the UI thread from the upload
                            // callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.updatePublicNotice(requestBean);
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            // On failure the user sees a toast and the dialog closes; the request
                            // is not sent, and the user can submit again.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showNormalShortToast("图片上传失败");
                                    DialogHelper.stopProgressMD();
                                }
                            });

                        }

                        @Override
                        public void onInvalid() {

                        }
                    });
                }

                @Override
                public void onError(ApiException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showNormalShortToast("封面图上传失败");
                            DialogHelper.stopProgressMD();
                        }
                    });
                }

                @Override
                public void onInvalid() {

                }
            });
        } else if (localCoverImages.size() > 0) {
            // Only cover images need uploading; description images, if any, are all remote.
            SmartSdk.getInstance().getCommonService().uploadImages(toImageItemBeans(localCoverImages), new ServiceCallback() {
                @Override
                public void onSuccess(String arg) {
                    for (ImageItem item : remoteCoverImages) {
                        CreatePublicNoticeRequestBean.ContentBean contentBean = new CreatePublicNoticeRequestBean.ContentBean();
                        contentBean.setResource(item.path);
                        requestBean.setCover(contentBean.getResource());
                    }
                    List<String> urlList = JSON.parseArray(arg, String.class);
                    if (urlList != null && urlList.size() > 0) {
                        requestBean.setCover(urlList.get(0));
                    }
                    // Kept remote description images follow the text block; no new description
                    // images exist in this branch.
                    for (ImageItem item : remoteDesImages) {
                        CreatePublicNoticeRequestBean.ContentBean contentBean = new CreatePublicNoticeRequestBean.ContentBean();
                        contentBean.setResource(item.path);
                        contentList.add(contentBean);
                    }
                    requestBean.setDescription(JSON.toJSONString(contentList));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.updatePublicNotice(requestBean);
                        }
                    });
                }

                @Override
                public void onError(ApiException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showNormalShortToast("封面图上传失败");
                            DialogHelper.stopProgressMD();
                        }
                    });

                }

                @Override
                public void onInvalid() {

                }
            });
        } else if (localDesImages.size() > 0) {
            // Only description images need uploading; the cover, if any, is remote and set from
            // its path.
            SmartSdk.getInstance().getCommonService().uploadImages(toImageItemBeans(localDesImages), new ServiceCallback() {
                @Override
                public void onSuccess(String arg) {
                    for (ImageItem item : remoteCoverImages) {
                        CreatePublicNoticeRequestBean.ContentBean contentBean = new CreatePublicNoticeRequestBean.ContentBean();
                        contentBean.setResource(item.path);
                        requestBean.setCover(contentBean.getResource());
                    }
                    for (ImageItem item : remoteDesImages) {
                        CreatePublicNoticeRequestBean.ContentBean contentBean = new CreatePublicNoticeRequestBean.ContentBean();
                        contentBean.setResource(item.path);
                        contentList.add(contentBean);
                    }
                    List<String> urlList = JSON.parseArray(arg, String.class);
                    for (String listUrl : urlList) {
                        CreatePublicNoticeRequestBean.ContentBean contentBean = new CreatePublicNoticeRequestBean.ContentBean();
                        contentBean.setResource(listUrl);
                        contentList.add(contentBean);
                    }
                    requestBean.setDescription(JSON.toJSONString(contentList));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.updatePublicNotice(requestBean);
                        }
                    });
                }

                @Override
                public void onError(ApiException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showNormalShortToast("图片上传失败");
                            DialogHelper.stopProgressMD();
                        }
                    });
                }

                @Override
                public void onInvalid() {

                }
            });
        } else {
            // Nothing to upload, so the request is built and sent at once from the click.
            for (ImageItem item : remoteCoverImages) {
                CreatePublicNoticeRequestBean.ContentBean contentBean = new CreatePublicNoticeRequestBean.ContentBean();
                contentBean.setResource(item.path);
                requestBean.setCover(contentBean.getResource());
            }
            for (ImageItem item : remoteDesImages) {
                CreatePublicNoticeRequestBean.ContentBean contentBean = new CreatePublicNoticeRequestBean.ContentBean();
                contentBean.setResource(item.path);
                contentList.add(contentBean);
            }
            requestBean.setDescription(JSON.toJSONString(contentList));
            mPresenter.updatePublicNotice(requestBean);
        }
    }

    /**
     * Converts picker items into the SDK's upload beans, field by field, in the same order.
     */
    private List<ImageItemBean> toImageItemBeans(List<ImageItem> images) {
        List<ImageItemBean> imageItemBeans = new ArrayList<>();
        for (ImageItem item : images) {
            ImageItemBean imageItemBean = new ImageItemBean();
            if (TextUtils.isEmpty(item.name)) {
                // Items without a name get the current millisecond time followed by a fixed suffix
                // as their file name.
                imageItemBean.name = System.currentTimeMillis() + "zsq.jpg";
            } else {
                imageItemBean.name = item.name;
            }
            imageItemBean.path = item.path;
            imageItemBean.addTime = item.addTime;
            imageItemBean.width = item.width;
            imageItemBean.height = item.height;
            imageItemBean.size = item.size;
            imageItemBean.mimeType = item.mimeType;
            imageItemBeans.add(imageItemBean);
        }
        return imageItemBeans;
    }
}
