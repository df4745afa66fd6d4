/*
 * Shows one work task, loaded by the id in the launching intent, and lets the assignee write a
 * result of up to 200 characters, attach pictures and files, and submit. initView binds the views
 * and asks the presenter for the detail, then sets up the shared ImagePicker and both lists.
 * showGetWorkTaskItemDetail fills the read-only fields and decides whether the execute section
 * shows. The attachment list imageItems is shared by the grid adapter, onActivityResult, the logo
 * checkbox and submit; while the logo option is on, index 4 holds the logo slot. On submit,
 * attachments are uploaded first and their returned URLs go out with the result; on success a
 * finish event is posted and the screen closes.
 */
package com.meltavel.sc.inspection.activity.worktask;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskItemDetailRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.componentservice.utils.GetFilePathFromUri;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.camera.util.FileUtil;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.AddLogoFilePickerAdapter;
import com.meltavel.sc.inspection.adpter.WorkTaskItemDetailFileListAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.WorkTaskItemDetailModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.WorkTaskItemDetailPresenterIml;
import com.meltavel.sc.inspection.popupwindow.BottomDialog;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under this route path so it can be opened by path; callers must put the task id in
 * the "id" extra, which initView reads.
 */
@Route(path = "/inspection/WorkTaskDetailActivity")
public class WorkTaskDetailActivity  extends MvpBaseActivity<WorkTaskItemDetailPresenterIml, WorkTaskItemDetailModelImpl> implements InspectionContract.WorkTaskItemDetailView, View.OnClickListener {
    public FraToolBar toolbar;
    public TextView typeNameView,titleNameView,workerNameView,workDateView,workTargetView;
    public RecyclerView fileListView;
    public View callView;
    public TextView createWorkerNameView,createDateView;

    public TextView textLengthView;
    public EditText contentEdit;

    public TextView submitView;

    public RecyclerView phoneListView;//用于展示logo区域和图片展示
    public View checkBoxLayout;//勾选LOGO区域允许上传布局
    public View targetLayout;//工作目标布局
    public ImageView checkImageView;//勾选标识
    public View photoLayout,photoTitleView,executeContentView,executeTitleView,bottomLayout;//执行区域相关视图
    public View dividerView;
    public WorkTaskItemDetailFileListAdapter fileAdapter;
    public BottomDialog bottomDialog;

    /**
     * Task id from the "id" extra; it is used for the detail request, the submit params and the
     * finish event.
     */
    public String workTaskId;

    //static fields
    public static final String TXT = "text/plain";
    /**
     * MIME types offered to the system file chooser by the file library option; the same constants
     * are also joined with "|" for setType. XLS carries two type names in one string.
     */
    public static final String DOC = "application/msword";
    public static final String TGZ = "application/x-compressed";
    public static final String WPS = "application/vnd.ms-works";
    public static final String XLS = "application/vnd.ms-excel application/x-excel";
    public static final String RAR = "application/x-rar-compressed";
    public static final String ZIP = "application/zip";
    public static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String PPT = "application/vnd.ms-powerpoint";
    public static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static final String PDF = "application/pdf";
    public static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String IMAGE = "image/*";


    /**
     * Grid adapter built on imageItems itself; every change to the list is pushed to it with
     * setImages.
     */
    public AddLogoFilePickerAdapter imageAdapter;
    public ImagePicker imagePicker;
    /**
     * Attachments in display and upload order; an item with an empty path is the logo placeholder
     * inserted at index 4.
     */
    public ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * When true, slot 4 of imageItems is reserved for the logo image, every item has goneDelete
     * set, the adapter cap equals the list size and the album limit is 1.
     */
    public boolean logoChecked;
    /**
     * Cap for the grid while the logo option is off; the album limit is this minus the current
     * count, e.g. 9 - 3 = 6 more pictures.
     */
    public int maxImageCount = 9;

    /**
     * Filled from the detail response with zero or one number; the dial action in onClick uses
     * entry 0.
     */
    public ArrayList<String> phoneNumbers = new ArrayList<>();
    /**
     * Source of ids for new attachment items; it starts at 20, rises on every activity result and
     * once per album picture, so ids can skip numbers but keep growing.
     */
    public int nextItemId = 20;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_work_task_detail;
    }


    /**
     * The detail request starts before setupRecyclerViews runs, yet showGetWorkTaskItemDetail
     * writes to fileAdapter, which is created further down in this method.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar=findViewById(R.id.toolbar);
        typeNameView=findViewById(R.id.tv_type_name);
        titleNameView=findViewById(R.id.tv_title_name);
        workerNameView=findViewById(R.id.tv_worker_name);
        workDateView=findViewById(R.id.tv_work_date);
        workTargetView=findViewById(R.id.tv_work_target);
        fileListView=findViewById(R.id.file_list);
        callView=findViewById(R.id.iv_call);
        createWorkerNameView=findViewById(R.id.tv_create_worker_name);
        createDateView=findViewById(R.id.tv_create_date);
        textLengthView=findViewById(R.id.tv_text_length);
        contentEdit=findViewById(R.id.et_content);
        phoneListView=findViewById(R.id.phone_list);
        checkBoxLayout=findViewById(R.id.ll_check_box);
        targetLayout=findViewById(R.id.ll_target);
        submitView=findViewById(R.id.tv_submit);
        checkImageView=findViewById(R.id.iv_check);
        photoLayout=findViewById(R.id.rl_photo);
        photoTitleView=findViewById(R.id.tv_photo_title);
        executeContentView=findViewById(R.id.cl_execute_content);
        executeTitleView=findViewById(R.id.tv_execute_title);
        bottomLayout=findViewById(R.id.ll_bottom);
        dividerView=findViewById(R.id.view);

        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        checkBoxLayout.setOnClickListener(this);
        submitView.setOnClickListener(this);
        callView.setOnClickListener(this);
        callView.setVisibility(View.VISIBLE);

        // getExtras() is used directly, so the launching intent must carry extras; the "id" string
        // drives both the fetch and the later submit.
        workTaskId=this.getIntent().getExtras().getString("id");
        showLoadDialog();
        mPresenter.getWorkTaskItemDetail(workTaskId);

        setupImagePicker();
        setupRecyclerViews();

        // Shows current length over the 200 limit, and the watcher keeps it in step, e.g. 37
        // characters show "37/200".
        textLengthView.setText(contentEdit.getText().length()+"/200");
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty or null text shows "0/200"; otherwise the raw length is shown.
                if (!TextUtils.isEmpty(s)){
                    textLengthView.setText(s.length()+"/200");
                }else{
                    textLengthView.setText("0/200");
                }
            }
        });
    }

    /**
     * Handles three pickers by request code: 100 from the file chooser, 200 from the camera and
     * 300 from the album grid. Each adds items to imageItems, or replaces slot 4 in logo mode,
     * then refreshes the grid. A result from the preview screen (500) only reaches the checkbox
     * update at the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Bumped on every result, cancelled ones included, so the next new item gets an unused id.
        nextItemId++;
        if (resultCode == RESULT_OK && requestCode == 100) {
            // Resolves the chosen Uri to a file path; an empty path adds nothing.
            String path = GetFilePathFromUri.getFileAbsolutePath(WorkTaskDetailActivity.this, data.getData());
            if (!TextUtils.isEmpty(path)) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = path;
                imageItem.name = getFileNameFromPath(path);
                // Files FileUtil judges to be images get mimeType "image" so they can be
                // previewed; anything else becomes "file", which hides the logo checkbox in
                // updateCheckBoxVisibility.
                if (FileUtil.isImageFile(path)) {
                    imageItem.mimeType = "image";
                } else {
                    imageItem.mimeType = "file";
                }
                imageItem.id = nextItemId;
                imageItems.add(imageItem);
                imageAdapter.setImages(imageItems);
            }
        } else if (resultCode == RESULT_OK && requestCode == 200) {
            // The camera writes to the file the picker created in takePicture; if none is
            // recorded, the user is asked to choose again and nothing else runs.
            if (imagePicker.getTakeImageFile() == null) {
                showToast("请重新选择照片");
                return;
            }

            String path = imagePicker.getTakeImageFile().getAbsolutePath();
            // The name is the plain last path segment here, while the album and file branches go
            // through getFileNameFromPath.
            String[] split = path.split("/");
            if (!TextUtils.isEmpty(path)) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = path;
                imageItem.name = split[split.length - 1];
                imageItem.mimeType = "image";
                imageItem.id = nextItemId;
                // In logo mode the new photo replaces the item at index 4: the old slot's cached
                // file is deleted first, and goneDelete is set to match the other items while the
                // option is on.
                if (logoChecked) {
                    imageItem.goneDelete = true;
                    deleteLocalFile(imageItems.get(4).path);
                    imageItems.set(4, imageItem);
                } else {
                    imageItems.add(imageItem);
                }
                imageAdapter.setImages(imageItems);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == 300) {
            //添加图片返回
            if (data != null) {
                // Each returned picture gets its display name, mimeType "image" and its own id
                // from the counter.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i=0;i<images.size();i++){
                    images.get(i).name=getFileNameFromPath(images.get(i).path);
                    images.get(i).mimeType="image";
                    images.get(i).id=nextItemId;
                    nextItemId++;
                }

                // The album limit is set to 1 in logo mode, so this loop is expected to replace
                // slot 4 once; outside logo mode all picks are appended.
                if (logoChecked) {
                    for (ImageItem imageItem : images) {
                        imageItem.goneDelete = true;
                        deleteLocalFile(imageItems.get(4).path);
                        imageItems.set(4, imageItem);
                    }
                } else {
                    imageItems.addAll(images);
                }
                imageAdapter.setImages(imageItems);
            } else {
                ToastUtils.showNormalShortToast("图片选择失败");
            }
        }

        // Re-checks whether the logo checkbox may show after any change; in logo mode the list
        // layout is held fixed, so the check is skipped.
        if (!logoChecked) {
            updateCheckBoxVisibility();
        }
    }


    /**
     * Handles three taps: submit, the logo checkbox and the phone icon.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_submit){
            // A result text is required; attachments are optional.
            if (TextUtils.isEmpty(contentEdit.getText().toString())){
                showToast("请填写任务结果");
                return;
            }
            // In logo mode an empty path at slot 4 means the placeholder was never replaced, so
            // submit stops; this check runs only when the list holds more than five items.
            if (logoChecked && imageItems.size()>5 && TextUtils.isEmpty(imageItems.get(4).path)){
                showToast("请上传logo图片");
                return;
            }

            // Completion params are the task id, the result text, and the current company and user
            // taken from SharedPreferenceHelper.
            HashMap<String,Object> params=new HashMap<>();
            params.put("id",workTaskId);
            params.put("completeResult",contentEdit.getText().toString());
            params.put("completeCompanyId", SharedPreferenceHelper.getCompanyid());
            params.put("completeCompanyType", SharedPreferenceHelper.getCompanyType());
            params.put("completeCompanyName", SharedPreferenceHelper.getAreaName());
            params.put("completeAccountName", SharedPreferenceHelper.getUserInfo().getRealName());
            params.put("completeAccountPhone", SharedPreferenceHelper.getUserInfo().getPhone());

            // With attachments, the upload runs first and the submit is sent from its success
            // callback; with none, the submit goes out at once.
            if (!ArrayUtil.isEmpty(imageItems)){
                new UplodeImageUtils().uploadImagesToOssObjOrder(this, toImageItemBeans(imageItems), new ServiceCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The upload returns a JSON array of URL strings. Entry i is paired by
                        // index with imageItems.get(i).name and sort i, e.g. the third URL gets
                        // the third item's name and sort "2".
                        List<String> resultList = JSON.parseArray(result,String.class);
                        ArrayList<Map<String,String>> fileList=new ArrayList<>();
                        for(int i=0;i<resultList.size();i++){
                            Map<String, String> map = new HashMap<>();
                            map.put("fileName", imageItems.get(i).name);
                            map.put("fileUrl",resultList.get(i));
                            map.put("sort",String.valueOf(i));
                            fileList.add(map);
                        }
                        params.put("workTaskFileList", fileList);
                        showLoadDialog();
                        mPresenter.putWorkTaskSubmit(params);
                    }

                    @Override
                    public void onError(ApiException e) {
                        showToast("附件上传失败，请重试");
                    }

                    @Override
                    public void onInvalid() {
                        showToast("附件上传失败，请重试");
                    }
                });
            }else{
                showLoadDialog();
                mPresenter.putWorkTaskSubmit(params);
            }
        }else if (v.getId()==R.id.ll_check_box) {
            // Turning the option on inserts a placeholder at index 4 and sets the adapter cap to
            // the new size, e.g. 6 items become 7 with cap 7. Turning it off deletes slot 4's
            // cached file, removes that item and restores the cap of 9.
            logoChecked = !logoChecked;
            if (logoChecked) {
                for (ImageItem imageItem : imageItems) {
                    imageItem.goneDelete = true;
                }
                checkImageView.setBackgroundResource(R.drawable.all_checked_icon);
                // The placeholder has an empty path and mimeType "logo"; toImageItemBeans sends
                // its path as "", and submit refuses while it stays empty.
                ImageItem imageItem = new ImageItem();
                imageItem.path = "";
                imageItem.name = "add_logo_icon.png";
                imageItem.mimeType = "logo";
                imageItem.id = nextItemId;
                imageItems.add(4, imageItem);
                imageAdapter.setMaxImgCount(imageItems.size());
                imageAdapter.setImages(imageItems);
            } else {
                imageAdapter.setMaxImgCount(maxImageCount);
                deleteLocalFile(imageItems.get(4).path);
                imageItems.remove(4);
                for (ImageItem imageItem : imageItems) {
                    imageItem.goneDelete = false;
                }
                imageAdapter.setImages(imageItems);
                checkImageView.setBackgroundResource(R.drawable.common_shape_checkbox_normal);
            }
        }else if (v.getId()==R.id.iv_call){
            // The dialog is created once and reused. Any row tap opens the dialer with
            // phoneNumbers.get(0) through ACTION_DIAL, which shows the number without placing a
            // call.
            if (bottomDialog == null) {
                bottomDialog = new BottomDialog(this);
                bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                    @Override
                    public void viewOnClick(Object message) {
                        bottomDialog.dismissDialog();
                        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:"+phoneNumbers.get(0)));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
            }
            bottomDialog.setDialogData(phoneNumbers);
            bottomDialog.show();
        }
    }

    /**
     * Deletes each attachment's file when it lies in one of the two app cache folders checked by
     * deleteLocalFile; files picked from elsewhere are kept.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (ImageItem imageItem : imageItems) {
            deleteLocalFile(imageItem.path);
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Serves failures of both requests: it closes the loading dialog and shows the server's error
     * text.
     */
    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException e) {
        stopLoadDialog();
        showToast(e.errorInfo.error);
    }

    /**
     * Fills the read-only part of the screen; the execute, photo and submit areas show only when
     * isMine is "YES".
     */
    @Override
    public void showGetWorkTaskItemDetail(WorkTaskItemDetailRsp workTaskItemDetailRsp) {
        stopLoadDialog();
        if (workTaskItemDetailRsp.isSuccess()){
            setExecuteSectionVisible("YES".equals(workTaskItemDetailRsp.getData().getIsMine()));

            WorkTaskItemDetailRsp.DataBean.WorkTaskBean workTaskBean = workTaskItemDetailRsp.getData().getWorkTask();
            // A SINGLE task shows its content alone; other types append "-" and the work content.
            // Three ideographic spaces pad the start of the text.
            if (workTaskBean.getType().equals("SINGLE")){//单项任务
                titleNameView.setText("\u3000\u3000\u3000"+workTaskBean.getContent());
            }else{
                titleNameView.setText("\u3000\u3000\u3000"+workTaskBean.getContent().concat("-").concat(workTaskItemDetailRsp.getData().getWorkContent()));
            }

            // A category not found in InspectionCategoryType falls back to SYNTHESIZE.
            typeNameView.setText(EnumsUtils.getIfPresent(BeanEnum.InspectionCategoryType.class,workTaskItemDetailRsp.getData().getCategory())
                    .or(BeanEnum.InspectionCategoryType.SYNTHESIZE).getType());

            // Assignee names are joined with "、", with no separator after the last one, e.g. A, B,
            // C gives "A、B、C"; with no distributions the view is left unchanged.
            StringBuilder workerNameBuilder=new StringBuilder();
            if (!ArrayUtil.isEmpty(workTaskItemDetailRsp.getData().getWorkTaskDistributions())){
                for (int i=0;i<workTaskItemDetailRsp.getData().getWorkTaskDistributions().size();i++){
                    workerNameBuilder.append(workTaskItemDetailRsp.getData().getWorkTaskDistributions().get(i).getShowName());
                    if(i<workTaskItemDetailRsp.getData().getWorkTaskDistributions().size()-1){
                        workerNameBuilder.append("、");
                    }
                }
                workerNameView.setText(workerNameBuilder.toString());
            }

            // Start and end times arrive as numeric strings parsed with Long.valueOf and are shown
            // as "yyyy-MM-dd至yyyy-MM-dd".
            workDateView.setText(MyDateUtils.formatDateLongToString(Long.valueOf(workTaskItemDetailRsp.getData().getStartTime()),"yyyy-MM-dd").concat("至")
            .concat(MyDateUtils.formatDateLongToString(Long.valueOf(workTaskItemDetailRsp.getData().getEndTime()),"yyyy-MM-dd")));

            if (TextUtils.isEmpty(workTaskItemDetailRsp.getData().getWorkTask().getTaskTarget())){
                targetLayout.setVisibility(View.GONE);
            }else{
                targetLayout.setVisibility(View.VISIBLE);
                workTargetView.setText(workTaskItemDetailRsp.getData().getWorkTask().getTaskTarget());
            }

            fileAdapter.setNewData(workTaskItemDetailRsp.getData().getWorkTaskFileList());
            createWorkerNameView.setText(workTaskItemDetailRsp.getData().getCreateName());
            createDateView.setText(MyDateUtils.formatDateLongToString(Long.valueOf(workTaskItemDetailRsp.getData().getCreateTime()),"yyyy-MM-dd HH:mm"));

            // Cleared first so a repeated response does not stack numbers; an empty phone leaves
            // the list empty.
            phoneNumbers.clear();
            if (!TextUtils.isEmpty(workTaskItemDetailRsp.getData().getPhone()))
            phoneNumbers.add(workTaskItemDetailRsp.getData().getPhone());
        }else{
            showToast(workTaskItemDetailRsp.getErrorMsg());
        }
    }

    /**
     * On success, posts a "finish_work_task" action carrying the task id through
     * DataTransmissionProvider for listeners elsewhere, then closes the screen; on failure it
     * shows the error message.
     */
    @Override
    public void showPutWorkTaskSubmit(BaseCommonBean baseCommonBean) {
        stopLoadDialog();
        if (!baseCommonBean.isSuccess()){
            showToast(baseCommonBean.getErrorMsg());
        }else{
            DataTransmissionProvider.getInstance()
                    .sendDelayMessage(
                            new CommonAction("finish_work_task", workTaskId));
            finish();
        }
    }

    /**
     * Sets up the read-only file list and the 3-column attachment grid. It must run before any
     * detail response or picker result, since both use these adapters.
     */
    public final void setupRecyclerViews(){
        fileListView.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter=new WorkTaskItemDetailFileListAdapter();
        fileListView.setAdapter(fileAdapter);
        MultiItemDivider divider = new MultiItemDivider(this, DividerItemDecoration.VERTICAL, R.drawable.common_shape_recyclerview_decoration_trans_10dp);
        divider.setDividerMode(0);
        fileListView.addItemDecoration(divider);
        fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkTaskItemDetailRsp.DataBean.WorkTaskFileListBean taskFileListBean=(WorkTaskItemDetailRsp.DataBean.WorkTaskFileListBean)adapter.getData().get(position);
                // Only URLs ending in .png, .jpg or .jpeg open the in-app preview, and the match
                // is case-sensitive; a row tap on other files does nothing.
                if (taskFileListBean.getFileUrl().endsWith(".png") || taskFileListBean.getFileUrl().endsWith(".jpg") || taskFileListBean.getFileUrl().endsWith(".jpeg")) {
                    ArrayList<ImageItem> images = new ArrayList<>();
                    ImageItem item = new ImageItem();
                    item.path=taskFileListBean.getFileUrl();
                    images.add(item);

                    Intent intent = new Intent(WorkTaskDetailActivity.this, ImagePreviewCommonActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images);
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intent, 500);
                }
            }
        });

        // A child view tap passes the file URL to any app that handles ACTION_VIEW.
        fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri contentUrl= Uri.parse(((WorkTaskItemDetailRsp.DataBean.WorkTaskFileListBean)adapter.getData().get(position)).getFileUrl());
                intent.setData(contentUrl);
                mContext.startActivity(intent);
            }
        });

        phoneListView.setLayoutManager(new GridLayoutManager(WorkTaskDetailActivity.this, 3));
        // The adapter gets imageItems itself and the cap of 9.
        imageAdapter = new AddLogoFilePickerAdapter(WorkTaskDetailActivity.this, imageItems, maxImageCount);
        phoneListView.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener(new AddLogoFilePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view,final int position) {
                // Position -1 as reported by the adapter, or slot 4 in logo mode, opens the source
                // chooser. Other positions open a preview when they hold an image, and do nothing
                // for files.
                if (position!=-1 && !(position == 4 && logoChecked)) {
                    ArrayList<ImageItem> data = (ArrayList<ImageItem>) imageAdapter.getImages();
                    if ("image".equals(data.get(position).mimeType)) {
                        ArrayList<ImageItem> images = new ArrayList<>();
                        // Maps the tapped grid position into the images-only list, e.g. grid
                        // [image, file, image] tapped at 2 gives index 1.
                        int selectIndx = 0;
                        for (int i = 0; i < data.size(); i++) {
                            if ("image".equals(data.get(i).mimeType)) {
                                images.add(data.get(i));
                                if (i == position) {
                                    selectIndx = images.size() - 1;
                                }
                            }
                        }

                        Intent intent = new Intent(WorkTaskDetailActivity.this, ImagePreviewCommonActivity.class);
                        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images);
                        intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, selectIndx);
                        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                        startActivityForResult(intent, 500);
                    }
                }else{
                    // Camera and storage read permissions are requested before the chooser opens;
                    // a denial only shows a toast.
                    PermissionsUtils.getInstance().checkPermissions(WorkTaskDetailActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                            new PermissionsUtils.IPermissionsResult() {
                                @Override
                                public void forbidPermissions() {
                                    ToastUtils.showCenterToast("获取权限不通过");
                                }

                                @Override
                                public void passPermissions() {
                                    BottomDialog dialogView = new BottomDialog(WorkTaskDetailActivity.this);
                                    ArrayList<String> handleList = new ArrayList<>();
                                    handleList.add("相册");
                                    handleList.add("相机");
                                    // The file library is offered only outside logo mode, so in
                                    // logo mode only album or camera pictures can be added.
                                    if (!logoChecked) {
                                        handleList.add("文件库");
                                    }
                                    dialogView.setDialogData(handleList);
                                    dialogView.show();
                                    dialogView.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                                        @Override
                                        public void viewOnClick(Object object) {
                                            // The dialog passes the tapped row index: 0 is album,
                                            // 1 is camera, 2 is file library.
                                            int message=(int)object;
                                            if (0==message) {
                                                if (logoChecked) {
                                                    imagePicker.setSelectLimit(1);
                                                } else {
                                                    // The album limit is the space left, e.g. a cap of 9
                                                    // with 4 items allows 5.
                                                    imagePicker.setSelectLimit(maxImageCount - imageItems.size());
                                                }
                                                Intent intent = new Intent(WorkTaskDetailActivity.this, ImageGridActivity.class);
                                                startActivityForResult(intent, 300);
                                            } else if (1==message){
                                                imagePicker.takePicture(WorkTaskDetailActivity.this, 200);
                                            } else if (2==message) {
                                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                                // EXTRA_MIME_TYPES is available from KitKat on;
                                                // setType below is set on every version.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                                    String[] mimetypes = {DOC, DOCX, PPT, PPTX, WPS, PDF, XLS, XLSX, TXT, IMAGE, ZIP, RAR, TGZ};
                                                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                                                }

                                                intent.setType(DOC + "|" + DOCX + "|" + WPS + "|" + PPT + "|" + PPTX + "|" + PDF + "|" + XLS + "|" + XLSX + "|" + TXT + "|" + IMAGE + "|" + ZIP + "|" + RAR + "|" + TGZ);
                                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                                startActivityForResult(intent, 100);
                                            }
                                            dialogView.dismissDialog();
                                        }
                                    });
                                }
                            });

                }

            }

            // Deleting an item also deletes its cached file, then recomputes checkbox visibility,
            // which can switch logo mode off when the count leaves 5 to 8.
            @Override
            public void onItemDeleteClick(View view, int position) {
                deleteLocalFile(imageItems.get(position).path);
                imageItems.remove(position);
                imageAdapter.setImages(imageItems);
                updateCheckBoxVisibility();
            }
        });
    }


    /**
     * The logo option is offered only when there are no "file" items and 5 to 8 attachments, e.g.
     * 4 images hide it and 6 show it. Otherwise the box is hidden and unticked, and logoChecked is
     * cleared.
     */
    public final void updateCheckBoxVisibility() {
        //有文件格式的附件不显示勾选logo区域
        boolean firstFlag = false;
        for (ImageItem item : imageItems) {
            if (item.mimeType.equals("file")) {
                firstFlag = true;
                break;
            }
        }

        if (!firstFlag && imageItems.size() >= 5 && imageItems.size() <= 8) {
            checkBoxLayout.setVisibility(View.VISIBLE);
        } else {
            checkBoxLayout.setVisibility(View.GONE);
            checkImageView.setBackgroundResource(R.drawable.common_shape_checkbox_normal);
            logoChecked = false;
        }
    }

    /**
     * Sets up the picker instance from getInstance: Glide loading, no camera cell, no cropping and
     * a starting select limit of 9. The limit is later changed before each album launch.
     */
    public final void setupImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
        imagePicker.setSelectLimit(maxImageCount);
    }

    /**
     * Shows or hides the execution title and input, the photo area, the bottom bar and the divider
     * together.
     */
    public final void setExecuteSectionVisible(boolean visible){
        executeTitleView.setVisibility( visible? View.VISIBLE:View.GONE );
        executeContentView.setVisibility( visible? View.VISIBLE:View.GONE );
        photoTitleView.setVisibility( visible? View.VISIBLE:View.GONE );
        photoLayout.setVisibility( visible? View.VISIBLE:View.GONE );
       bottomLayout.setVisibility( visible? View.VISIBLE:View.GONE );
       dividerView.setVisibility( visible? View.VISIBLE:View.GONE );
    }


    /**
     * Returns the last path segment. For files in the app's external cache "file" folder or in the
     * picker's camera cache, names longer than 13 characters lose their first 13, e.g. a
     * 20-character name keeps its last 7.
     */
    public final String getFileNameFromPath(String path) {
        String mHomePath = getExternalCacheDir().getAbsolutePath() + File.separator + "file";
        String mLocalCameraPath = ImagePicker.getCacheFilePath(this);
        String[] split = path.split("/");
        if (path.contains(mHomePath) || path.contains(mLocalCameraPath)) {
            if (split[split.length - 1].length() > 13) {
                return split[split.length - 1].substring(13, split[split.length - 1].length());
            } else {
                return split[split.length - 1];
            }
        } else {
            return split[split.length - 1];
        }
    }

    /**
     * Deletes only files under those two cache folders, so files picked from elsewhere stay; an
     * empty path, such as the logo placeholder's, is ignored. The result of delete() is not
     * checked.
     */
    public final void deleteLocalFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String mHomePath = getExternalCacheDir().getAbsolutePath() + File.separator + "file";
        String mLocalCameraPath = ImagePicker.getCacheFilePath(this);
        if (path.contains(mHomePath) || path.contains(mLocalCameraPath)) {
            File file = new File(path);
            file.delete();
        }
    }


    /**
     * Copies path, mimeType and id into upload beans in list order. The logo placeholder is kept
     * as an empty-path entry, so bean indices match imageItems for the name pairing in onSuccess.
     */
    public final List<ImageItemBean> toImageItemBeans(List<ImageItem> itemList){
        ArrayList<ImageItemBean> beanList=new ArrayList<>();
        for (ImageItem item:itemList){
            ImageItemBean itemBean=new ImageItemBean();
            if (TextUtils.isEmpty(item.path)){
                itemBean.path="";//添加占位
            }else{
                itemBean.path=item.path;
            }
            itemBean.mimeType=item.mimeType;
            itemBean.id=item.id;
            beanList.add(itemBean);
        }
        return beanList;
    }
}
