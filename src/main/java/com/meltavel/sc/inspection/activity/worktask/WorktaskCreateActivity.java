/*
 * Collects a work task from a form (content up to a counter of 200 characters, one inspection
 * category, assignees, start and end day, up to nine attachments) and submits it through the
 * presenter. initView wires the widgets, and two helpers set up the shared ImagePicker singleton
 * and the category and attachment lists. Attachments come back through onActivityResult into
 * selectedImages, and assignees arrive as an EventBus CommonAction handled by onEvent. On submit,
 * onClick checks the fields in a fixed order and builds a nested parameter map; when attachments
 * exist, it uploads them before calling postWorkTaskSave. showPostWorkTaskSave or showError ends
 * the progress dialog, and onDestroy removes the app's own cached copies of attachments.
 */
package com.meltavel.sc.inspection.activity.worktask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.CommonSelectDateDialog;
import com.meltavel.sc.componentservice.utils.GetFilePathFromUri;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.camera.util.FileUtil;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.FilePickerAdapter;
import com.meltavel.sc.inspection.adpter.FlowTextAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.WorkTaskCreateModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.WorkTaskCreatePresenterImpl;
import com.meltavel.sc.inspection.popupwindow.BottomDialog;
import com.meltavel.sc.componentservice.view.FlowLayoutManager;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * The screen implements both the click listener for its own views and the presenter's view
 * contract, so the presenter reports back through showError and showPostWorkTaskSave.
 */
@BindEventBus
public class WorktaskCreateActivity extends MvpBaseActivity<WorkTaskCreatePresenterImpl, WorkTaskCreateModelImpl> implements View.OnClickListener, InspectionContract.WorkTaskCreateView {
    public FraToolBar toolBar;
    public TextView submitText;
    public TextView numberText;
    public TextView workerNameText;
    public TextView startDateText;
    public TextView endDateText;
    public EditText contentEditText;
    public RecyclerView phoneListView;
    public RecyclerView categoryListView;
    public View selectedWorkerLayout;
    public View selectedStartDateLayout;
    public View selectedEndDateLayout;
    public ImagePicker imagePicker;
    /**
     * Every attachment the user has added, images and other files alike, kept in order; the
     * adapter shows this list, and the upload results are matched to it by index.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * One entry per InspectionCategoryType, built in initRecyclerViews; at most one entry has its
     * select flag set, and that entry's type becomes the "category" parameter.
     */
    public ArrayList<TestBean> categoryBeans;
    /**
     * Set only by onEvent, and stays null until a selection event arrives; submission is refused
     * while it is null or empty.
     */
    public List<TestBean> selectedWorkers;
    public FilePickerAdapter filePickerAdapter;
    /**
     * Holds one of the two values in distributionTypes, chosen by which event filled
     * selectedWorkers; it decides which fields each distribution entry gets on submit.
     */
    public String distributionType;
    /**
     * Index 0 is used for a "select_worker" event and index 1 for a "select_job" event.
     */
    public String[] distributionTypes = {"BY_PERSONNEL", "BY_POSITION"};
    //临时图片id生成
    public int imgCount = 20;
    //文件格式
    public static final String DOC = "application/msword";
    public static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String PPT = "application/vnd.ms-powerpoint";
    public static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static final String WPS = "application/vnd.ms-works";
    public static final String PDF = "application/pdf";//pdf
    public static final String XLS = "application/vnd.ms-excel application/x-excel";
    public static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String TXT = "text/plain";
    public static final String IMAGE = "image/*";
    public static final String ZIP = "application/zip";
    public static final String RAR = "application/x-rar-compressed";
    public static final String TGZ = "application/x-compressed";

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_work_task_create;
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Looks up every view, attaches this activity as the click listener of the three selector rows
     * and the submit button, and then fills in defaults.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        submitText = (TextView) findViewById(R.id.tv_submit);
        numberText = (TextView) findViewById(R.id.tv_number);
        workerNameText = (TextView) findViewById(R.id.tv_worker_name);
        startDateText = (TextView) findViewById(R.id.tv_start_date);
        endDateText = (TextView) findViewById(R.id.tv_end_date);
        contentEditText = (EditText) findViewById(R.id.ed_content);
        phoneListView = (RecyclerView) findViewById(R.id.rv_phone_list);
        categoryListView = (RecyclerView) findViewById(R.id.rv_category_type_list);
        selectedWorkerLayout = findViewById(R.id.ll_selected_worker);
        selectedStartDateLayout = findViewById(R.id.ll_selected_start_date);
        selectedEndDateLayout = findViewById(R.id.ll_selected_end_date);
        selectedWorkerLayout.setOnClickListener(this);
        selectedStartDateLayout.setOnClickListener(this);
        selectedEndDateLayout.setOnClickListener(this);
        submitText.setOnClickListener(this);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only afterTextChanged does any work; it keeps the counter label in step with the current
        // length of the content.
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows "0/200"; with 15 characters typed, the label reads
                // "15/200". The label does not limit how much text can be entered.
                if(TextUtils.isEmpty(s)){
                    numberText.setText("0/200");
                }
                else {
                    numberText.setText(s.length() + "/200");
                }
            }
        });
        initImagePicker();
        initRecyclerViews();
        // Both date labels start at today in yyyy-MM-dd form, so the empty-date checks on submit
        // only fail if a dialog sets an empty value.
        startDateText.setText(MyDateUtils.formatDateLongToString(System.currentTimeMillis(),"yyyy-MM-dd"));
        endDateText.setText(MyDateUtils.formatDateLongToString(System.currentTimeMillis(),"yyyy-MM-dd"));
    }

    /**
     * 初始化RecyclerViews
     */
    public final void initRecyclerViews() {
        // The categories use a flow layout, so each option's chip takes its own width and wraps to
        // the next row.
        categoryListView.setLayoutManager(new FlowLayoutManager());
        FlowTextAdapter categoryAdapter = new FlowTextAdapter(this);
        categoryListView.setAdapter(categoryAdapter);
        MultiItemDivider divider = new MultiItemDivider(WorktaskCreateActivity.this, 0, R.drawable.common_shape_recyclerview_decoration_trans);
        divider.setDividerMode(0);
        categoryListView.addItemDecoration(divider);
        categoryBeans = new ArrayList<>();
        // Each enum constant becomes a TestBean: type gets toString(), which is the value sent to
        // the server, and content gets getType(), which is the text shown.
        BeanEnum.InspectionCategoryType[] enums = BeanEnum.InspectionCategoryType.values();
        for (BeanEnum.InspectionCategoryType categoryType : enums) {
            TestBean testBean = new TestBean();
            testBean.setType(categoryType.toString());
            testBean.setContent(categoryType.getType());
            categoryBeans.add(testBean);
        }
        categoryAdapter.setNewData(categoryBeans);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TestBean testBean = (TestBean) adapter.getData().get(position);
                // Tapping the chip that is already selected does nothing, so a category can be
                // changed but never cleared; any other tap selects that chip and clears all the
                // rest.
                if (testBean.isSelect()) {
                    return;
                }
                for (int i = 0; i < categoryBeans.size(); i++) {
                    if (i == position) {
                        categoryBeans.get(i).setSelect(true);
                    } else {
                        categoryBeans.get(i).setSelect(false);
                    }
                }
                categoryAdapter.notifyDataSetChanged();
            }
        });
        // Attachments show in a three-column grid, and the adapter receives selectedImages
        // directly with a limit of 9.
        phoneListView.setLayoutManager(new GridLayoutManager(this, 3));
        filePickerAdapter = new FilePickerAdapter(this, selectedImages, 9);
        phoneListView.setAdapter(filePickerAdapter);
        filePickerAdapter.setOnItemClickListener(new FilePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position of -1 stands for a request to add an attachment; any other value is
                // the index of an existing item in the adapter's list.
                if (position == -1) {
                    // Camera and storage permission must both be granted before the source menu
                    // opens; a refusal only shows a toast.
                    PermissionsUtils.getInstance().checkPermissions(WorktaskCreateActivity.this, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionsUtils.IPermissionsResult() {
                        @Override
                        public void passPermissions() {
                            //添加图片点击
                            final BottomDialog bottomDialog = new BottomDialog(WorktaskCreateActivity.this);
                            // The order of these three options gives the index handed to
                            // viewOnClick: 0 is the album, 1 the camera, and 2 the file library.
                            ArrayList<String> data = new ArrayList<String>();
                            data.add("相册");
                            data.add("相机");
                            data.add("文件库");
                            bottomDialog.setDialogData(data);
                            bottomDialog.show();
                            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                                @Override
                                public void viewOnClick(Object obj) {
                                    int type = (int) obj;
                                    if (type == 0) {
                                        //跳转相册
                                        imagePicker.setSelectLimit(9 - selectedImages.size());
                                        Intent intent1 = new Intent(WorktaskCreateActivity.this, ImageGridActivity.class);
                                        // Request codes link each source to its branch in
                                        // onActivityResult: 300 for the album, 200 for the camera
                                        // and 100 for the file library.
                                        startActivityForResult(intent1, 300);
                                    } else if (type == 1) {
                                        //打开相机
                                        imagePicker.takePicture(WorktaskCreateActivity.this, 200);

                                    } else if (type == 2) {
                                        //文件库
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        // EXTRA_MIME_TYPES is only added on KitKat and newer;
                                        // older versions get just the type string set below.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                                                    DOC, DOCX, PPT, PPTX, WPS, PDF, XLS, XLSX, TXT, IMAGE, ZIP, RAR, TGZ
                                            });
                                        }
                                        intent.setType(DOC + "|" + DOCX + "|" + WPS + "|" + PPT + "|" + PPTX + "|" + PDF + "|" + XLS + "|" + XLSX + "|" + TXT + "|" + IMAGE + "|" + ZIP + "|" + RAR + "|" + TGZ);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        startActivityForResult(intent, 100);
                                    }
                                    // The menu is dismissed after any choice, including an index
                                    // that matches no branch.
                                    bottomDialog.dismissDialog();
                                }
                            });
                        }

                        @Override
                        public void forbidPermissions() {
                            ToastUtils.showCenterToast("获取权限不通过");
                        }

                    });
                } else {
                    // Only image items can be previewed; tapping a file item does nothing.
                    ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) filePickerAdapter.getImages();
                    if ("image".equals(imageItems.get(position).mimeType)) {
                        ArrayList<ImageItem> images = new ArrayList<>();
                        int selectIndex = 0;
                        // The preview receives only the images, so the tapped position is mapped
                        // into that shorter list. For items [image, file, image], tapping position
                        // 2 gives two images and selectIndex 1.
                        for (int i = 0; i < imageItems.size(); i++) {
                            if ("image".equals(imageItems.get(i).mimeType)) {
                                images.add(imageItems.get(i));
                                if (i == position) {
                                    selectIndex = images.size() - 1;
                                }
                            }
                        }
                        Intent intent = new Intent(WorktaskCreateActivity.this, ImagePreviewActivity.class);
                        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images);
                        intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, selectIndex);
                        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                        // The preview starts with request code 500 and in from-items mode.
                        startActivityForResult(intent, 500);
                    }
                }
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                // The backing file is deleted before the entry is removed, because the path is
                // read from the entry itself; the adapter then gets the list again to redraw.
                deleteImageFile(selectedImages.get(position).path);
                selectedImages.remove(position);
                filePickerAdapter.setImages(selectedImages);
            }
        });

    }


    /**
     * 初始化图片选择器
     */
    public final void initImagePicker() {
        // ImagePicker is a shared singleton, so these settings also reach any other screen that
        // uses it, and calling this method again sets the limit back to 9.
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
        // The default limit of 9 matches the limit passed to FilePickerAdapter; the album branch
        // narrows it before each pick.
        imagePicker.setSelectLimit(9);
    }

    /**
     * Handles three result kinds (file library 100, camera 200, album 300). Each adds to
     * selectedImages and passes the list back to the adapter; other codes change only imgCount.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // imgCount goes up for every result, whatever its code, so each new attachment gets an id
        // above all earlier ones. The first result after opening uses 21.
        imgCount++;
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // The content URI is turned into an absolute path; when that path comes back empty,
            // nothing is added and no message is shown.
            String filePath = GetFilePathFromUri.getFileAbsolutePath(this, data.getData());
            if (!TextUtils.isEmpty(filePath)) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = filePath;
                imageItem.name = getFileName(filePath);
                // The mime type is reduced to just "image" or "file"; that marker alone decides
                // whether an item can be previewed.
                if (FileUtil.isImageFile(filePath)) {
                    imageItem.mimeType = "image";
                } else {
                    imageItem.mimeType = "file";
                }
                imageItem.id = imgCount;
                selectedImages.add(imageItem);

                filePickerAdapter.setImages(selectedImages);
            }
        }  //相机返回
        else if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            // The camera result carries no data; the captured file is read back from the picker,
            // and if it is missing, the user is told to choose again.
            if (imagePicker.getTakeImageFile() == null) {
                //拍照返回数据为null
                showToast("请重新选择照片");
                return;
            }
            //拿到图片路径

            String imagePath = imagePicker.getTakeImageFile().getAbsolutePath();
            // The display name is the last segment of the path, which is used as is, without the
            // prefix stripping that getFileName applies.
            String[] split = imagePath.split("/");
            if (!TextUtils.isEmpty(imagePath)) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = imagePath;

                imageItem.name = split[split.length - 1];
                imageItem.mimeType = "image";
                imageItem.id = imgCount;
                selectedImages.add(imageItem);

                filePickerAdapter.setImages(selectedImages);
            }
        }   //选择图片返回，多选
        else if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == 300) {
            if (data != null) {
                // Every picked image gets a name, the "image" marker and its own id. With imgCount
                // at 21, three images get 21, 22 and 23, and imgCount ends at 24.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    images.get(i).name = getFileName(images.get(i).path);
                    images.get(i).mimeType = "image";
                    images.get(i).id = imgCount;
                    imgCount++;
                }

                // New items go after the existing ones, so the order of addition is the order of
                // upload and the sort index.
                selectedImages.addAll(images);

                filePickerAdapter.setImages(selectedImages);
            } else {

                ToastUtils.showNormalShortToast("图片选择失败");
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Branches on the id of the tapped view: the worker row opens the selection screen, the
        // two date rows open date dialogs, and the submit button validates and sends.
        int id = v.getId();
        if (id == R.id.ll_selected_worker) {
            // The selection screen does not return a result; the chosen people or positions come
            // back as a CommonAction through onEvent.
            startActivity(WorkTaskSelectWorkerActivity.class);
        } else if (id == R.id.ll_selected_start_date) {
            // Each date row builds a new dialog on every tap; confirming writes the chosen text
            // straight into its label without any check against the other date.
            CommonSelectDateDialog dialog = new CommonSelectDateDialog(this, new CommonSelectDateDialog.OnSelectedTimeListener() {
                @Override
                public void setConfirm(String selectedTime) {
                    startDateText.setText(selectedTime);
                }
            });
            dialog.createDialog();
            dialog.showDialog();
        } else if (id == R.id.ll_selected_end_date) {
            CommonSelectDateDialog dialog = new CommonSelectDateDialog(this, new CommonSelectDateDialog.OnSelectedTimeListener() {
                @Override
                public void setConfirm(String selectedTime) {
                    endDateText.setText(selectedTime);
                }
            });
            dialog.createDialog();
            dialog.showDialog();
        } else if (id == R.id.tv_submit) {
            // Content is checked first and put into params; the chosen category is added next, and
            // its absence is the first thing the checks below report.
            Map<String, Object> params = new HashMap<>();
            if (TextUtils.isEmpty(contentEditText.getText())) {
                showToast("请填写任务内容");
                return;
            } else {
                params.put("content", contentEditText.getText().toString());
            }
            // Only the first selected category is taken; the tap handler ensures there is at most
            // one.
            for (TestBean categoryBean : categoryBeans) {
                if (categoryBean.isSelect()) {
                    params.put("category", categoryBean.getType());
                    break;
                }
            }
            // Checks run in a fixed order and stop at the first failure, with one toast each:
            // category, assignees, start date, end date, then the date range check.
            if (params.get("category") == null) {
                showToast("请选择专业");
            } else if (ArrayUtil.isEmpty(selectedWorkers)) {
                showToast("请选择指派人或岗位");
            } else if (TextUtils.isEmpty(startDateText.getText())) {
                showToast("请选择开始时间");
            } else if (TextUtils.isEmpty(endDateText.getText())) {
                showToast("请选择结束时间");
            } else if (!MyDateUtils.currentTimeIsInTime(startDateText.getText().toString(), endDateText.getText().toString(), "yyyy-MM-dd")) {
                showToast("选择时间有误");
            } else {
                // Whole days are sent: the start date gets " 00:00:00" added and the end date "
                // 23:59:59", so a single-day task covers that full day.
                params.put("taskStartTime", startDateText.getText().toString() + " 00:00:00");
                params.put("taskEndTime", endDateText.getText().toString() + " 23:59:59");
                params.put("type", "SINGLE");

                // Company and creator details come from SharedPreferenceHelper, so a user session
                // must already be stored.
                params.put("companyId", SharedPreferenceHelper.getCompanyid());
                params.put("companyType", SharedPreferenceHelper.getCompanyType());
                params.put("companyName", SharedPreferenceHelper.getAreaName());
                params.put("createName", SharedPreferenceHelper.getUserInfo().getRealName());

                // The request always holds exactly one work item, which repeats the content and
                // the time range and carries the distribution list.
                ArrayList<Map<String, Object>> workTaskItems = new ArrayList<>();
                Map<String, Object> workTaskItemParam = new HashMap<>();
                workTaskItemParam.put("workContent", contentEditText.getText().toString());
                workTaskItemParam.put("startTime", startDateText.getText().toString() + " 00:00:00");
                workTaskItemParam.put("endTime", endDateText.getText().toString() + " 23:59:59");
                workTaskItemParam.put("distributionType", distributionType);
                List<Map<String, Object>> workTaskDistributions = new ArrayList<>();
                // For positions, the executing company comes from the first selected entry alone,
                // and each entry then adds a post distribution with its department and post id.
                if ("BY_POSITION".equals(distributionType)) {
                    workTaskItemParam.put("executeCompanyType", selectedWorkers.get(0).getType());
                    workTaskItemParam.put("executeCompanyId", selectedWorkers.get(0).getCustomData());
                    workTaskItemParam.put("executeCompanyName", selectedWorkers.get(0).getAddressName());
                    for (TestBean selectedWorker : selectedWorkers) {
                        Map<String, Object> workTaskDistribution = new HashMap<>();
                        workTaskDistribution.put("companyType", selectedWorker.getCustomType());
                        workTaskDistribution.put("departmentId", selectedWorker.getDate());
                        workTaskDistribution.put("departmentName", selectedWorker.getName2());
                        workTaskDistribution.put("postId", selectedWorker.getId());
                        // The post name is the last '-'-separated part of the display text, so
                        // "A-B-C" is sent as "C", and text without a '-' is sent whole.
                        String[] contents = selectedWorker.getContent().split("-");
                        workTaskDistribution.put("postName", contents[contents.length - 1]);
                        workTaskDistributions.add(workTaskDistribution);
                    }
                } else {
                    // For people, each entry adds a distribution naming its company and account,
                    // with the display text as the account name.
                    for (TestBean selectedWorker : selectedWorkers) {
                        Map<String, Object> workTaskDistribution = new HashMap<>();
                        workTaskDistribution.put("companyType", selectedWorker.getType());
                        workTaskDistribution.put("companyId", selectedWorker.getCustomData());
                        workTaskDistribution.put("companyName", selectedWorker.getAddressName());
                        workTaskDistribution.put("accountId", selectedWorker.getId());
                        workTaskDistribution.put("accountName", selectedWorker.getContent());
                        workTaskDistributions.add(workTaskDistribution);
                    }
                }
                workTaskItemParam.put("workTaskDistributions", workTaskDistributions);
                workTaskItems.add(workTaskItemParam);

                params.put("workTaskItems", workTaskItems);

                // Attachments are uploaded first, and the task is saved only from the success
                // callback; with no attachments, the save is sent straight away.
                if (!ArrayUtil.isEmpty(selectedImages)) {
                    new UplodeImageUtils().uploadImagesToOssObjOrder(this, toImageItemBeans(selectedImages), new ServiceCallback() {
                        @Override
                        public void onSuccess(String o) {
                            // The upload result is read as a JSON array of URLs, and URL i is
                            // paired with the name of selectedImages i, so this relies on the
                            // uploader keeping the input order.
                            List<String> result = JSON.parseArray(o, String.class);
                            List<Map<String, Object>> worktaskFiles = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                Map<String, Object> workTaskFile = new HashMap<>();
                                workTaskFile.put("fileName", selectedImages.get(i).name);
                                workTaskFile.put("fileUrl", result.get(i));
                                // The sort value is the index as a string, starting at "0".
                                workTaskFile.put("sort", String.valueOf(i));
                                worktaskFiles.add(workTaskFile);
                            }
                            params.put("workTaskFiles", worktaskFiles);
                            // The progress dialog opens only once the upload has succeeded; an
                            // upload error or invalid result shows a toast and leaves the form as
                            // it is so it can be sent again.
                            DialogHelper.showProgressMD(WorktaskCreateActivity.this, "请稍等...");
                            mPresenter.postWorkTaskSave(params);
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

                } else {
                    // Every save path opens the progress dialog before the presenter call;
                    // showError and showPostWorkTaskSave close it.
                    DialogHelper.showProgressMD(this, "请稍等...");
                    mPresenter.postWorkTaskSave(params);
                }
            }


        }
    }

    /**
     * Leaving the screen deletes the cached copies of every attachment, whether or not the task
     * was submitted; files outside the app's cache folders are left in place.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (ImageItem selectedImage : selectedImages) {
            deleteImageFile(selectedImage.path);
        }
    }


    /**
     * 删除本地照片
     *
     * @param filePath
     */
    public final void deleteImageFile(String filePath) {
        // Only files under the external cache "file" folder or under ImagePicker's cache path are
        // deleted, so a file chosen from elsewhere on the device is never removed.
        String fileDir = this.getExternalCacheDir().getAbsolutePath() + File.separator + "file";
        String cacheFile = ImagePicker.getCacheFilePath(this);
        if (filePath.contains(fileDir) || filePath.contains(cacheFile)) {
            File file = new File(filePath);
            file.delete();
        }
    }


    @Subscribe
    public void onEvent(CommonAction event) {
        // Only two event types are handled: "select_worker" sets BY_PERSONNEL and "select_job"
        // sets BY_POSITION. Both then rebuild the label in the same way.
        if (event.getType().equals("select_worker")) {
            distributionType = distributionTypes[0];
            selectedWorkers = (List<TestBean>) event.getData();
            StringBuilder s = new StringBuilder();
            // The display texts are joined with "、", so entries A, B and C show as "A、B、C", and a
            // single entry shows without a separator.
            for (int i = 0; i < selectedWorkers.size(); i++) {
                s.append(selectedWorkers.get(i).getContent());
                if (i < selectedWorkers.size() - 1) {
                    s.append("、");
                }
            }
            workerNameText.setText(s.toString());
        } else if (event.getType().equals("select_job")) {
            distributionType = distributionTypes[1];
            selectedWorkers = (List<TestBean>) event.getData();
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < selectedWorkers.size(); i++) {
                s.append(selectedWorkers.get(i).getContent());
                if (i < selectedWorkers.size() - 1) {
                    s.append("、");
                }
            }
            workerNameText.setText(s.toString());
        }
    }

    /**
     * The result is passed on to PermissionsUtils so that the passPermissions or forbidPermissions
     * callback registered in the add-attachment handler can run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(WorktaskCreateActivity.this, requestCode, permissions, grantResults);
    }

    /**
     * A failed save closes the progress dialog and shows the server's error text, while the form
     * stays filled in.
     */
    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException e) {
        DialogHelper.stopProgressMD();
        showToast(e.errorInfo.error);
    }

    /**
     * On success, this posts a "create_work_task" CommonAction through DataTransmissionProvider
     * before closing; otherwise it shows the error message and the screen stays open.
     */
    @Override
    public void showPostWorkTaskSave(BaseCommonBean commonBean) {
        DialogHelper.stopProgressMD();
        if (commonBean.isSuccess()) {
            showToast("任务创建成功");
            DataTransmissionProvider.getInstance().sendDelayMessage(new CommonAction("create_work_task", null));

            finish();
        } else {
            showToast(commonBean.getErrorMsg());
        }
    }

    /**
     * 获取图片名称
     *
     * @param filePath
     * @return
     */
    public final String getFileName(String filePath) {
        // Works out the display name from the last path segment. Files in the app's cache folders
        // lose their first 13 characters, so "ABCDEFGHIJKLMreport.pdf" becomes "report.pdf"; a
        // name of 13 characters or fewer, or any file found elsewhere, keeps its full name.
        String fileDir = this.getExternalCacheDir().getAbsolutePath() + File.separator + "file";
        String cacheFile = ImagePicker.getCacheFilePath(this);
        String[] split = filePath.split("/");
        if (filePath.contains(fileDir) || filePath.contains(cacheFile)) {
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
     * Copies each attachment into the SDK's ImageItemBean for the uploader, keeping the list order
     * and carrying only the path, mime marker and id.
     */
    public final List<ImageItemBean> toImageItemBeans(List<ImageItem> items) {
        ArrayList<ImageItemBean> imageItemBeans = new ArrayList<>();
        for (ImageItem item : items) {
            ImageItemBean imageItemBean = new ImageItemBean();
            // A null or empty path is sent as "", so every bean has a non-null path.
            if (TextUtils.isEmpty(item.path)) {
                imageItemBean.path = "";
            } else {
                imageItemBean.path = item.path;
            }
            imageItemBean.mimeType = item.mimeType;
            imageItemBean.id = item.id;
            imageItemBeans.add(imageItemBean);
        }
        return imageItemBeans;
    }
}
