/*
 * Drives a form for composing a public notice from a title, an optional cover image, content text
 * and images, a category, an area and two yes/no switches, and submits it as a draft or as
 * published. initView finds the views, builds one image grid per image list, then asks the
 * presenter for categories and the SDK for areas. Picker and preview results flow back through
 * onActivityResult into titleImages and desImages, which the two adapters show. Save and issue
 * both go through saveNotice, which validates the form, fills request, uploads whichever image
 * lists are non-empty and then hands request to the presenter. The presenter reports back through
 * showCreatePublicNotice or showError, and both close the progress dialog that saveNotice opened.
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
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.NoticeCategoryBeanRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 创建公告界面
 */
public class PublicNoticeCreateActivity extends MvpBaseActivity<PublicNoticeCreatePresenterIml,
        PublicNoticeCreateModelIml> implements WorkorderContract.PublicNoticeCreateView, View.OnClickListener {
    //请求相册的requestCode
    public static final int REQUEST_CODE_SELECT_TITLE = 1000;
    /**
     * Preview codes reopen an already chosen list in the preview screen that can delete images,
     * and the list it returns replaces the current one instead of being appended to it.
     */
    public static final int REQUEST_CODE_PREVIEW_TITLE = 1001;
    /**
     * Content-image codes mirror the cover codes; onActivityResult needs both the request code and
     * the picker's result code to tell an added pick from a preview return.
     */
    public static final int REQUEST_CODE_SELECT_DES = 1010;
    public static final int REQUEST_CODE_PREVIEW_DES = 1011;
    /**
     * Position the adapters report when the add tile, not an existing image, is tapped; the delete
     * handlers skip this same value.
     */
    public static final int IMAGE_ITEM_ADD = -1;


    /**
     * Column count shared by both image grids.
     */
    protected int spanCount = 4;
    private TextView categoryTextView, areaTextView, issueButton, saveButton;
    private LinearLayout categoryLayout, areaLayout;
    private RecyclerView titleImageRecycler, desImageRecycler;
    private FraToolBar toolbar;
    private EditText titleEditText, publisherEditText, contentEditText;
    private ScrollView scrollView;
    private Switch isTopSwitch, isNoticeSwitch;

    /**
     * Cleared by showGetNoticeCategorys each time categories load; saveNotice checks the category
     * label for the placeholder, not this field.
     */
    private String categoryId = "";
    private String categoryName = "";
    /**
     * Both are set from the first loaded area or by the area picker; saveNotice refuses to submit
     * while areaId is empty and parses it back with Integer.valueOf.
     */
    private String areaId, areaName;

    /**
     * Built anew by each saveNotice call and finished inside the nested upload callbacks, which is
     * why it is held in a field rather than a local.
     */
    private CreatePublicNoticeRequestBean request;
    /**
     * Content blocks serialized into the request description: an optional text block first, then
     * one block for each uploaded content-image URL.
     */
    private List<CreatePublicNoticeRequestBean.ContentBean> contentBeans;

    //当前选中的图片集合
    private ArrayList<ImageItem> pickedImages = null;
    //标题封面的RV的Adapter
    private ImagePickerForNoticeCreateAdapter titleImageAdapter;
    //内容图片集合Adapter
    private ImagePickerForNoticeCreateAdapter desImageAdapter;
    //标题封面的图片集合
    private List<ImageItem> titleImages;
    //内容的图片集合
    private List<ImageItem> desImages;
    //标签集合
    private List<NoticeCategoryBeanRsp.NoticeCategoryBean> categories = new ArrayList<>();
    //小区列表
    private List<AreaBasicsBean.ManageAreaDetailsBean> areas = new ArrayList<>();
    /**
     * Sent both when loading categories and as the request's cmsType.
     */
    private String cmsType = "ANNOUNCEMENT";//公告的cmsType
    /**
     * Set on each save or issue click and read by showCreatePublicNotice to decide whether a saved
     * draft opens the list screen.
     */
    private String status;//最终要提交的状态。

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_public_notice_create;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initViewData hands these lists to the adapters, so they must exist before it runs.
        initData();
        // Pan mode shifts the window instead of resizing it when the keyboard opens over the long
        // form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolbar.setIvLeftVisable(true);
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("发布公告");
        toolbar.setRightText("进入列表");
        toolbar.setRightTextViewColor(getResources().getColor(R.color.common_color_34));
        // The right toolbar text opens the list of all notices.
        toolbar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublicNoticeCreateActivity.this, PublicNoticeAllListActivity.class);
                InvokeStartActivityUtils.startActivity(PublicNoticeCreateActivity.this, intent, false);
            }
        });

        titleImageRecycler = findViewById(R.id.rv_notice_title_imgs);
        titleImageRecycler.setLayoutManager(new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false));
        // Tells RecyclerView that its own size does not change when the adapter contents change.
        titleImageRecycler.setHasFixedSize(true);
        desImageRecycler = findViewById(R.id.rv_notice_des_imgs);
        desImageRecycler.setLayoutManager(new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false));
        desImageRecycler.setHasFixedSize(true);

        saveButton = findViewById(R.id.tv_save_btn);
        issueButton = findViewById(R.id.tv_issue_btn);
        areaTextView = findViewById(R.id.tv_selected_area);
        categoryTextView = findViewById(R.id.tv_selected_category);
        areaLayout = findViewById(R.id.ll_selected_area);
        categoryLayout = findViewById(R.id.ll_selected_category);
        scrollView = findViewById(R.id.sv_container);
        isTopSwitch = findViewById(R.id.switch_istop);
        isNoticeSwitch = findViewById(R.id.switch_isnotice);
        titleEditText = findViewById(R.id.et_notice_title);
        // Title and publisher are capped at 12 characters as they are typed; the content field has
        // no length filter.
        titleEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        publisherEditText = findViewById(R.id.et_notice_publisher);
        publisherEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        contentEditText = findViewById(R.id.et_notice_content);

        // Adapters and listeners attach only after every view is found, because initViewData uses
        // the recyclers and setListener uses the buttons and layouts.
        initViewData();

        setListener();

        // The category list arrives later through showGetNoticeCategorys.
        mPresenter.getNoticeCategorys(cmsType);
        // The area picker offers the areas this user may publish to, as the edit screen loads
        // them; the first one stands until another is picked.
        SmartSdk.getInstance().getCommonService().getManagerAreaBasicsByAppKey_RoleKey("PMS", "MESSAGE_HANDLER", new ServiceCallback() {
            @Override
            public void onSuccess(String result) {
                // A null parse result is treated as an empty list and null entries are dropped, so
                // areas holds only non-null beans.
                List<AreaBasicsBean.ManageAreaDetailsBean> parsedAreas = JSON.parseArray(result, AreaBasicsBean.ManageAreaDetailsBean.class);
                for (AreaBasicsBean.ManageAreaDetailsBean bean : parsedAreas == null ? new ArrayList<AreaBasicsBean.ManageAreaDetailsBean>() : parsedAreas) {
                    if (bean != null) {
                        areas.add(bean);
                    }
                }
                // Defaulting to the first area lets saveNotice's area check pass without the
                // picker ever being opened; with no areas, areaId stays null and that check fails.
                if (areas.size() > 0) {
                    areaId = String.valueOf(areas.get(0).getId());
                    areaName = areas.get(0).getFullName();
                    areaTextView.setText(areaName);
                }
            }

            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException exception) {
                ToastUtils.showNormalShortToast("获取小区失败");
            }

            // Nothing is done here, so the area label and areaId stay as they were.
            @Override
            public void onInvalid() {

            }
        });
    }

    /**
     * 功能描述：初始化数据的集合
     *
     */
    private void initData() {
        // Each list is created once and then changed in place for the life of the screen.
        titleImages = new ArrayList<>();
        desImages = new ArrayList<>();
        contentBeans = new ArrayList<>();
    }

    private void initViewData() {
        // The shared ImagePicker instance is configured before any add tile can open the picker
        // grid.
        initImagePicker();
        // The third argument is 1 for the cover grid; the add click below uses the same 1 as the
        // total when computing how many more may be picked.
        titleImageAdapter = new ImagePickerForNoticeCreateAdapter(this, titleImages, 1);
        titleImageAdapter.setOnItemClickListener(new ImagePickerForNoticeCreateAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == IMAGE_ITEM_ADD) {
                    // Remaining slots: with no cover chosen the limit is 1 - 0 = 1. The limit is
                    // set on the shared picker instance, so it is set again right before each
                    // launch.
                    ImagePicker.getInstance().setSelectLimit(1 - titleImages.size());
                    Intent intent = new Intent(PublicNoticeCreateActivity.this, ImageGridActivity.class);
                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, false); // 是否是直接打开相机
                    InvokeStartActivityUtils.startActivityForResult(PublicNoticeCreateActivity.this, intent, REQUEST_CODE_SELECT_TITLE, false);
                } else {
                    // Tapping an existing image opens the preview screen on the adapter's current
                    // list at the tapped position; the list it returns replaces the cover list in
                    // onActivityResult.
                    Intent intent = new Intent(PublicNoticeCreateActivity.this, ImagePreviewDelActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) titleImageAdapter.getImages());
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    InvokeStartActivityUtils.startActivityForResult(PublicNoticeCreateActivity.this, intent, REQUEST_CODE_PREVIEW_TITLE, false);
                }
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                // Removes the image from the activity's list and then passes that list back to the
                // adapter, so what is shown matches what will be uploaded.
                if (position != -1) {
                    titleImages.remove(position);
                    titleImageAdapter.setImages(titleImages);
                }
            }
        });
        titleImageRecycler.setAdapter(titleImageAdapter);

        // The content grid uses 5 as its total, matching the limit arithmetic below.
        desImageAdapter = new ImagePickerForNoticeCreateAdapter(this, desImages, 5);
        desImageAdapter.setOnItemClickListener(new ImagePickerForNoticeCreateAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == IMAGE_ITEM_ADD) {
                    // For example, with 2 content images already chosen the picker allows 5 - 2 =
                    // 3 more.
                    ImagePicker.getInstance().setSelectLimit(5 - desImages.size());
                    Intent intent = new Intent(PublicNoticeCreateActivity.this, ImageGridActivity.class);
                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, false); // 是否是直接打开相机
                    InvokeStartActivityUtils.startActivityForResult(PublicNoticeCreateActivity.this, intent, REQUEST_CODE_SELECT_DES, false);
                } else {
                    Intent intent = new Intent(PublicNoticeCreateActivity.this, ImagePreviewDelActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) desImageAdapter.getImages());
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    InvokeStartActivityUtils.startActivityForResult(PublicNoticeCreateActivity.this, intent, REQUEST_CODE_PREVIEW_DES, false);
                }
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                // Same removal as the cover grid, applied to the content list.
                if (position != -1) {
                    desImages.remove(position);
                    desImageAdapter.setImages(desImages);
                }
            }
        });
        desImageRecycler.setAdapter(desImageAdapter);
    }

    /**
     * 功能描述：activity的回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data 数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS comes back from the picker grid, and the new picks are appended to
        // what is already in the list.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT_TITLE) {
                // A null extra leaves the list unchanged; the result is also kept in pickedImages.
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (pickedImages != null) {
                    titleImages.addAll(pickedImages);
                    titleImageAdapter.setImages(titleImages);
                }
            } else if (data != null && requestCode == REQUEST_CODE_SELECT_DES) {
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (pickedImages != null) {
                    desImages.addAll(pickedImages);
                    desImageAdapter.setImages(desImages);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//预览图片返回
            // RESULT_CODE_BACK comes back from the preview screen, and its list, with any
            // deletions, replaces the current one.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW_TITLE) {
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (pickedImages != null) {
                    // Clearing and refilling keeps the same list object that the adapter and
                    // saveNotice use, instead of replacing the field.
                    titleImages.clear();
                    titleImages.addAll(pickedImages);
                    titleImageAdapter.setImages(titleImages);
                }
            } else if (data != null && requestCode == REQUEST_CODE_PREVIEW_DES) {
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (pickedImages != null) {
                    desImages.clear();
                    desImages.addAll(pickedImages);
                    desImageAdapter.setImages(desImages);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Save keeps the notice as a draft with CREATED, issue sends PUBLISHED. Both run the same
        // validation and upload path in saveNotice, and status records which one for
        // showCreatePublicNotice.
        if (v.getId() == R.id.tv_save_btn) {
            saveNotice("CREATED");
            status = "CREATED";
        } else if (v.getId() == R.id.tv_issue_btn) {
            saveNotice("PUBLISHED");
            status = "PUBLISHED";
        } else if (v.getId() == R.id.ll_selected_area) {
            // Picker labels are the areas' full names in the same order as areas, so the chosen
            // index maps straight back into areas.
            List options1Items = new ArrayList<>();
            for (AreaBasicsBean.ManageAreaDetailsBean bean : areas
            ) {
                options1Items.add(bean.getFullName());
            }
            // With no areas loaded the picker is not shown at all.
            if (areas.size() == 0) {
                ToastUtils.showNormalShortToast("没有任何小区");
                return;
            }
            int index = 0;
            // When the label holds a real name instead of the placeholder, the picker opens at
            // that name's index, found by matching the text.
            if (!TextUtils.equals(areaTextView.getText().toString(), "请选择")) {
                index = options1Items.indexOf(areaTextView.getText().toString());
            }
            //选项选择器，选择小区
            OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Picking the area that is already selected returns early, so the loaded
                    // categories and the chosen category are kept.
                    if (TextUtils.equals(areaName, areas.get(options1).getFullName())) {
                        return;
                    }
                    areaName = areas.get(options1).getFullName();
                    areaId = String.valueOf(areas.get(options1).getId());
                    areaTextView.setText(areas.get(options1).getFullName());
                    //发请求获取小区标签
                    categories.clear();
                    // Changing area clears and reloads the categories; showGetNoticeCategorys then
                    // resets the category label to the placeholder, so a category must be picked
                    // again before saving.
                    mPresenter.getNoticeCategorys(cmsType);
                }
            }).setTitleText("选择小区").setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)
                    .setSubCalSize(14)
                    .setContentTextSize(15)
                    .setOutSideCancelable(true)
                    .setCyclic(false, false, false).
                            setTextColorCenter(this.mContext.getResources().getColor(R.color.common_color_gray_33))
                    .setTextColorOut(this.mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setTitleColor(this.mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(this.mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(this.mContext.getResources().getColor(R.color.common_color_34))
                    .setTitleBgColor(this.mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(this.mContext.getResources().getColor(R.color.common_color_white))
                    .setSelectOptions(index)
                    .setLineSpacingMultiplier(10)
                    .isCenterLabel(false).build();
            // The starting index is applied again on the built picker, then the labels are set and
            // the dialog is shown.
            pickerView.setSelectOptions(index);
            pickerView.setPicker(options1Items);
            pickerView.show();
        } else if (v.getId() == R.id.ll_selected_category) {
            // Labels are the category names in the same order as categories, so the chosen index
            // maps straight back.
            List options1Items = new ArrayList<>();
            for (NoticeCategoryBeanRsp.NoticeCategoryBean bean : categories
            ) {
                options1Items.add(bean.getName());
            }
            if (options1Items.size() == 0) {
                ToastUtils.showNormalShortToast("没有任何公告类型");
                return;
            }
            int index = 0;
            if (!TextUtils.equals(categoryTextView.getText().toString(), "请选择")) {
                index = options1Items.indexOf(categoryTextView.getText().toString());
            }
            //选项选择器，选择公告类型
            OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // There is no early return here, so picking the current category writes the
                    // same values again.
                    categoryName = categories.get(options1).getName();
                    categoryId = String.valueOf(categories.get(options1).getId());
                    categoryTextView.setText(categories.get(options1).getName());
                }
            }).setTitleText("选择类型").setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)
                    .setSubCalSize(14)
                    .setContentTextSize(15)
                    .setOutSideCancelable(true)
                    .setCyclic(false, false, false).
                            setTextColorCenter(this.mContext.getResources().getColor(R.color.common_color_gray_33))
                    .setTextColorOut(this.mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setTitleColor(this.mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(this.mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(this.mContext.getResources().getColor(R.color.common_color_34))
                    .setTitleBgColor(this.mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(this.mContext.getResources().getColor(R.color.common_color_white))
                    .setSelectOptions(index)
                    .setLineSpacingMultiplier(10)
                    .isCenterLabel(false).build();
            pickerView.setSelectOptions(index);
            pickerView.setPicker(options1Items);
            pickerView.show();
        }
    }

    private void setListener() {
        // All four clickable views go to onClick, which tells them apart by view id.
        saveButton.setOnClickListener(this);
        issueButton.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
    }

    @Override
    public Context getContext() {
        // The presenter gets this activity as its context.
        return PublicNoticeCreateActivity.this;
    }

    @Override
    public void showError(ApiException exception) {
        // Closes the progress dialog opened in saveNotice, then shows message, or error_message if
        // message is empty, or a generic server error text if both are empty.
        DialogHelper.stopProgressMD();
        ToastUtils.showNormalShortToast(TextUtils.isEmpty(exception.errorInfo.message) ? (TextUtils.isEmpty(exception.errorInfo.error_message) ? "服务器异常，请稍后再试。" : exception.errorInfo.error_message) : exception.errorInfo.message);
    }

    @Override
    public void showGetNoticeCategorys(NoticeCategoryBeanRsp rsp) {
        // A null or empty data list keeps the previous categories; after an area change that list
        // was cleared, so it stays empty and the category picker shows its empty toast.
        if (rsp.getData() != null && rsp.getData().size() > 0) {
            categories = rsp.getData();
        }
        // The selection resets on every load, whether the data was empty or not, so a stale
        // category from another area cannot be submitted.
        categoryName = "";
        categoryId = "";
        categoryTextView.setText("请选择");
    }

    @Override
    public void showCreatePublicNotice(Object rsp) {
        // Closes the progress dialog and sends a type_close_and_refresh action through
        // DataTransmissionProvider.
        DialogHelper.stopProgressMD();
        DataTransmissionProvider.getInstance().sendMessage(new WorkorderCommonAction("type_close_and_refresh", null));
        // Only a draft branches here: with the PMS NOTICE/DRAFT permission the notice list opens
        // and this screen finishes, and without it a toast shows and the screen stays open. A
        // published notice finishes straight away.
        if (TextUtils.equals(status, "CREATED")) {
            if (SmartSdk.getInstance().getCommonService().checkPermission
                    ("PMS",
                            "NOTICE/DRAFT", "")) {
                Intent intent = new Intent(this, PublicNoticeAllListActivity.class);
                InvokeStartActivityUtils.startActivity(PublicNoticeCreateActivity.this, intent, false);
            } else {
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
        }
        finish();
    }

    @Override
    public void showUpdatePublicNotice(Object rsp) {

    }

    /**
     * 功能描述：配置图片选择器
     *
     */
    private void initImagePicker() {
        // These settings go on the shared ImagePicker instance that both grids' add clicks later
        // launch.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    /**
     * 功能描述：将选中的图片转换为上传用的图片集合
     *
     * @param images 图片集合
     * @return convert images
     */
    private List<ImageItemBean> convertImages(List<ImageItem> images) {
        // Copies each picked image's path, add time, size, width, height and MIME type into an
        // upload bean, one bean for each image and in the same order.
        List<ImageItemBean> imageItemBeans = new ArrayList<>();
        for (ImageItem item : images
        ) {
            ImageItemBean itemBean = new ImageItemBean();
            // An image with no name gets a generated one built from the current time in
            // milliseconds, a dash, a random number from 0 to 99 and a fixed suffix, for example
            // 1234567890123-42 followed by that suffix.
            if (TextUtils.isEmpty(item.name)) {
                itemBean.name = System.currentTimeMillis() + "-" + new Random().nextInt(100) + "zsq.jpg";
            } else {
                itemBean.name = item.name;
            }
            itemBean.path = item.path;
            itemBean.addTime = item.addTime;
            itemBean.width = item.width;
            itemBean.height = item.height;
            itemBean.size = item.size;
            itemBean.mimeType = item.mimeType;
            imageItemBeans.add(itemBean);
        }
        return imageItemBeans;
    }

    /**
     * Validates the form, builds request, then picks one of four upload paths by which image lists
     * are non-empty. Every path either calls mPresenter.createPublicNotice or shows a toast and
     * closes the progress dialog.
     */
    private void saveNotice(String resourceStatus) {
        // Checks run in this order: title, then content, then category, then area. Content passes if there is
        // trimmed text or at least one content image. A cover image is never required.
        if (TextUtils.isEmpty(titleEditText.getText().toString().trim())) {
            ToastUtils.showNormalShortToast("请输入公告标题");
            return;
        }
        //图片
        if (TextUtils.isEmpty(contentEditText.getText().toString().trim()) && desImages.size() == 0) {
            ToastUtils.showNormalShortToast("请输入公告内容");
            return;
        }
        if (TextUtils.equals("请选择", categoryTextView.getText().toString().trim())) {
            ToastUtils.showNormalShortToast("请选择类型");
            return;
        }
        if (TextUtils.isEmpty(areaId)) {
            ToastUtils.showNormalShortToast("请选择小区");
            return;
        }
        // areaId came from String.valueOf of a bean id, so it parses back to an integer here.
        request = new CreatePublicNoticeRequestBean();
        request.setAreaId(Integer.valueOf(areaId));
        request.setResourceStatus(resourceStatus);
        request.setTitle(titleEditText.getText().toString().trim());
        // Each switch is sent as the string YES or NO.
        request.setIsTop(isTopSwitch.isChecked() ? "YES" : "NO");
        request.setIsNotice(isNoticeSwitch.isChecked() ? "YES" : "NO");
        request.setPublishUserName(publisherEditText.getText().toString().trim());
        request.setAnnouncementCmsType("CMS_WG_ANNOUNCEMENT");
        // categoryId holds the id of the category picked, since passing the label check means the
        // category picker has set it.
        request.setBulletinLabelId(categoryId);
        request.setCmsType(cmsType);
        // contentBeans is a field reused across attempts, so it is cleared first; otherwise a
        // retry after a failed upload would repeat the earlier blocks.
        contentBeans.clear();
        if (!TextUtils.isEmpty(contentEditText.getText().toString().trim())) {
            CreatePublicNoticeRequestBean.ContentBean contentBean = new CreatePublicNoticeRequestBean.ContentBean();
            contentBean.setText(contentEditText.getText().toString().trim());
            contentBeans.add(contentBean);
        }
        // The dialog opened here is closed by showError, showCreatePublicNotice or an upload error
        // callback.
        DialogHelper.showProgressMD(this, "请稍后...");
        // With both lists filled, the cover uploads first and the content images upload inside its
        // success callback, so the request goes out only after both finish. For example, 1 cover
        // and 3 content images give two uploads, one cover URL and three resource blocks after any
        // text block.
        if (titleImages.size() > 0 && desImages.size() > 0) {
            SmartSdk.getInstance().getCommonService().uploadImages(convertImages(titleImages), new ServiceCallback() {
                @Override
                public void onSuccess(String response) {
                    // Only the first returned URL becomes the cover; a null or empty list leaves
                    // the cover unset and the save still goes on.
                    List<String> imgUrls = JSON.parseArray(response, String.class);
                    if (imgUrls != null && imgUrls.size() > 0) {
                        request.setCover(imgUrls.get(0));
                    }
                    //上传描述图片
                    SmartSdk.getInstance().getCommonService().uploadImages(convertImages(desImages), new ServiceCallback() {
                        @Override
                        public void onSuccess(String response) {
                            List<String> desImgUrls = JSON.parseArray(response, String.class);
                            for (String url : desImgUrls
                            ) {
                                CreatePublicNoticeRequestBean.ContentBean contentBean = new CreatePublicNoticeRequestBean.ContentBean();
                                contentBean.setResource(url);
                                contentBeans.add(contentBean);
                            }
                            // The description is the JSON array of all content blocks, text first,
                            // then images in upload order.
                            request.setDescription(JSON.toJSONString(contentBeans));
                            // The presenter call is posted to the UI thread, as are the toasts in
                            // the error callbacks.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.createPublicNotice(request);
                                }
                            });
                        }

                        // A content upload failure after a successful cover upload ends the save;
                        // request keeps its cover but is not sent.
                        @Override
                        public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException exception) {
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
                public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException exception) {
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
        } else if (titleImages.size() > 0) {
            // Cover only: validation needs content text when there are no content images, so the
            // description here holds exactly one text block.
            SmartSdk.getInstance().getCommonService().uploadImages(convertImages(titleImages), new ServiceCallback() {
                @Override
                public void onSuccess(String response) {
                    List<String> imgUrls = JSON.parseArray(response, String.class);
                    if (imgUrls != null && imgUrls.size() > 0) {
                        request.setCover(imgUrls.get(0));
                    }
                    // No image blocks are added on this path.
                    request.setDescription(JSON.toJSONString(contentBeans));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.createPublicNotice(request);
                        }
                    });
                }

                @Override
                public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException exception) {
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
        } else if (desImages.size() > 0) {
            //上传描述图片
            SmartSdk.getInstance().getCommonService().uploadImages(convertImages(desImages), new ServiceCallback() {
                // Content images only: no cover is set, and the blocks are the text block, if any,
                // followed by one block for each returned URL.
                @Override
                public void onSuccess(String response) {
                    List<String> desImgUrls = JSON.parseArray(response, String.class);
                    for (String url : desImgUrls
                    ) {
                        CreatePublicNoticeRequestBean.ContentBean contentBean = new CreatePublicNoticeRequestBean.ContentBean();
                        contentBean.setResource(url);
                        contentBeans.add(contentBean);
                    }
                    request.setDescription(JSON.toJSONString(contentBeans));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.createPublicNotice(request);
                        }
                    });
                }

                @Override
                public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException exception) {
                    // Toast and dialog close are posted to the UI thread like the success path.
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
            // No images: validation guarantees a text block, so the description is a one-element
            // array and the presenter is called directly without any upload.
            request.setDescription(JSON.toJSONString(contentBeans));
            mPresenter.createPublicNotice(request);
        }
    }
}
