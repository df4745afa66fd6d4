/*
 * Builds and sends a workflow application form. Intent extras choose the workflow, initData asks
 * the presenter for a fresh or restart form, and the form callbacks copy any unsubmitted draft
 * values into the field list before handing it to the adapter. Row taps fill date and time fields
 * through a picker. The camera, gallery and file buttons record the tapped row in clickedPosition,
 * so onActivityResult can attach the returned files to that row with locally numbered ids. Save
 * and submit both go through uploadImagesThenSubmit, which uploads each Upload field's files,
 * swaps local paths for returned http addresses by id, and only then lets submitWorkflow build the
 * request.
 */
package com.meltavel.sc.oacomponent.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowFormRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.GetFilePathFromUri;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.camera.util.FileUtil;
import com.meltavel.sc.componentservice.view.pickerview.TimePickerView;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.adapter.OAApplyAdapter;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.OAApplyModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.OAApplyPresenterImpl;
import com.meltavel.sc.oacomponent.utils.GlideImageLoader;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>Description 新建流程（附带 FraToolBar）</p>
 * <p> [根据字段类型（时间、日期、上传），做不同处理]</p>
 */
public class OAApplyActivity extends MvpBaseActivity<OAApplyPresenterImpl, OAApplyModelImpl> implements View.OnClickListener, AppContract.OAApplyView {
    /**
     * The save and submit buttons both go to onClick, which tells them apart by view id and passes
     * "NO" or "YES" on as isApply.
     */
    public TextView saveView;
    public TextView submitView;
    /**
     * Its data list is the form's field list, set in the form callbacks. onActivityResult and
     * uploadImagesThenSubmit index it by row position, so clickedPosition must point into it.
     */
    public OAApplyAdapter adapter;
    /**
     * Set in initImagePicker; it is used to take camera pictures under request 200 and to read
     * back the file that was taken.
     */
    public ImagePicker imagePicker;
    public RecyclerView recyclerView;
    public View bottomView;

    /**
     * Both come from intent extras. initData sends workflowId, and submitWorkflow sends both of
     * them with every save or submit.
     */
    public String workflowId;
    public String groupId;
    /**
     * Stays null until a form response with data arrives. submitWorkflow reads the version id, the
     * form id and the field list from it.
     */
    public WorkFlowFormRsp.DataBean formData;  //保存获取到的流程详情
    /**
     * Optional; it is added to the load request only when non-empty.
     */
    public String formDataId;
    //当前点击了哪个条目（比如多个上传区域时，当前点击的是哪一个）
    public int clickedPosition = -1;
    //图片 id 在本地生成，用于匹配上传结果
    public int nextItemId = 20;
    /**
     * In initData, REJECT or CANCEL selects the restart form; in submitWorkflow only REJECT sends
     * a final submit to putWorkflowResubmit.
     */
    public String applyStatus;
    /**
     * Sent with both the form load and the save or submit request, and only when non-empty.
     */
    public String applyId;
    /**
     * These MIME types are offered to the document picker in the file-button branch, both as an
     * EXTRA_MIME_TYPES array and joined into the setType string.
     */
    public static final String IMAGE = "image/*";
    public static final String ZIP = "application/zip";
    public static final String RAR = "application/x-rar-compressed";
    public static final String TGZ = "application/x-compressed";
    public static final String DOC = "application/msword";
    public static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String WPS = "application/vnd.ms-works";
    public static final String PPT = "application/vnd.ms-powerpoint";
    public static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static final String PDF = "application/pdf";
    public static final String XLS = "application/vnd.ms-excel application/x-excel";
    public static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String TXT = "text/plain";

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_apply;
    }

    /**
     * Reads the extras before initData runs, because initData sends workflowId, formDataId,
     * applyId and applyStatus. initRecyclerView runs first so that adapter exists when a form
     * callback calls adapter.setNewData.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar fraToolBar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerview);
        bottomView = findViewById(R.id.ll_bottom_view);
        submitView = findViewById(R.id.tv_submit);
        saveView = findViewById(R.id.tv_save);
        saveView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        fraToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fraToolBar.setTitle(getIntent().getStringExtra("workflowName"));
        workflowId = getIntent().getStringExtra("workflowId");
        groupId = getIntent().getStringExtra("groupId");
        formDataId = getIntent().getStringExtra("formDataId");
        applyId = getIntent().getStringExtra("applyId");
        applyStatus = getIntent().getStringExtra("applyStatus");
        initRecyclerView();
        initData();
        initImagePicker();
    }

    /**
     * Shows a loading dialog, which showError or a form callback later stops. companyId is turned
     * into a String because this parameter map holds only Strings.
     */
    public final void initData() {
        showLoadDialog();
        Map<String, String> applyParams = new HashMap<>();
        applyParams.put("workflowId", workflowId);
        applyParams.put("companyType", SharedPreferenceHelper.getCompanyType());
        applyParams.put("companyId", String.valueOf(SharedPreferenceHelper.getCompanyid()));
        if (!TextUtils.isEmpty(formDataId)) {
            applyParams.put("formDataId", formDataId);
        }
        // The restart form is requested when applyStatus is non-empty and equals REJECT, or when
        // it equals CANCEL; any other status, null included, loads the normal form. Example:
        // CANCEL with an empty applyId requests the restart form without applyId.
        if (!TextUtils.isEmpty(applyStatus) && BeanEnum.OAApplyStats.REJECT.toString().equals(applyStatus) ||
                BeanEnum.OAApplyStats.CANCEL.toString().equals(applyStatus)) {
            if (!TextUtils.isEmpty(applyId)) {
                applyParams.put("applyId", applyId);
            }
            mPresenter.getWorkflowRestartForm(applyParams);
        } else {
            mPresenter.getWorkflowForm(applyParams);
        }

    }

    /**
     * Stops the progress dialog opened by initData or onClick, then shows the error text carried
     * inside the exception.
     */
    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        showToast(e.errorInfo.error);
    }

    /**
     * 获取已经创建的流程
     */
    @Override
    public void showGetWorkflowForm(WorkFlowFormRsp bean) {
        DialogHelper.stopProgressMD();
        if (bean.isSuccess()) {
            // A successful response with a null data body leaves the views and the adapter
            // untouched.
            formData = bean.getData();
            if (formData != null) {
                recyclerView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                //未提交流程草稿
                WorkFlowFormRsp.DataBean.NotSubmitApplyFormDataRequestBean notSubmitApplyFormDataRequest = formData.getNotSubmitApplyFormDataRequest();
                // Each draft entry with values is matched to the first form field with the same
                // fieldId, and its values are copied into a new list set on that field. Draft
                // entries with no values or no matching id are skipped. Example: draft field "a"
                // holding [x] on a form with fields a and b gives a the value [x] and leaves b
                // unchanged.
                if (notSubmitApplyFormDataRequest != null &&
                        !ArrayUtil.isEmpty(notSubmitApplyFormDataRequest.getWorkflowFieldDataList())) {
                    //自动填入未提交的流程草稿信息
                    for (WorkFlowFormRsp.DataBean.NotSubmitApplyFormDataRequestBean.WorkflowFieldDataListBean notSubmitWorkflowFieldDataList :
                            notSubmitApplyFormDataRequest.getWorkflowFieldDataList()) {
                        if (!ArrayUtil.isEmpty(notSubmitWorkflowFieldDataList.getFieldValue())) {
                            for (WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean fieldListBean :
                                    formData.getWorkflowFormRequest().getFieldList()) {
                                if (fieldListBean.getFieldId().equals(notSubmitWorkflowFieldDataList.getFieldId())) {
                                    ArrayList<Object> objects = new ArrayList<>();
                                    objects.addAll(notSubmitWorkflowFieldDataList.getFieldValue());
                                    fieldListBean.setFieldValue(objects);
                                    break;
                                }
                            }
                        }
                    }
                }
                // The list reaches the adapter only after the draft merge, so rows render with the
                // restored values already in place.
                adapter.setNewData(formData.getWorkflowFormRequest().getFieldList());
            }
        } else {
            showToast(bean.getErrorMsg());
        }
    }

    /**
     * 已提交的流程-获取已经创建的流程
     */
    @Override
    public void showGetWorkflowRestartForm(WorkFlowFormRsp bean) {
        DialogHelper.stopProgressMD();
        if (bean.isSuccess()) {
            // Same handling as showGetWorkflowForm, but for the restart form that initData
            // requests for rejected or cancelled applications.
            formData = bean.getData();
            if (formData != null) {
                recyclerView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                //未提交流程草稿
                WorkFlowFormRsp.DataBean.NotSubmitApplyFormDataRequestBean notSubmitApplyFormDataRequest = formData.getNotSubmitApplyFormDataRequest();
                // Draft values are merged the same way here: the first field with an equal fieldId
                // receives a copy of the draft values.
                if (notSubmitApplyFormDataRequest != null &&
                        !ArrayUtil.isEmpty(notSubmitApplyFormDataRequest.getWorkflowFieldDataList())) {
                    //自动填入未提交的流程草稿信息
                    for (WorkFlowFormRsp.DataBean.NotSubmitApplyFormDataRequestBean.WorkflowFieldDataListBean notSubmitWorkflowFieldDataList :
                            notSubmitApplyFormDataRequest.getWorkflowFieldDataList()) {
                        if (!ArrayUtil.isEmpty(notSubmitWorkflowFieldDataList.getFieldValue())) {
                            for (WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean fieldListBean :
                                    formData.getWorkflowFormRequest().getFieldList()) {
                                if (fieldListBean.getFieldId().equals(notSubmitWorkflowFieldDataList.getFieldId())) {
                                    ArrayList<Object> objects = new ArrayList<>();
                                    objects.addAll(notSubmitWorkflowFieldDataList.getFieldValue());
                                    fieldListBean.setFieldValue(objects);
                                    break;
                                }
                            }
                        }
                    }
                }
                adapter.setNewData(formData.getWorkflowFormRequest().getFieldList());
            }
        } else {
            showToast(bean.getErrorMsg());
        }
    }

    /**
     * 重新提交被驳回的审批流
     */
    @Override
    public void showPutWorkflowResubmit(BaseCommonBean bean) {
        // On success it opens the list of initiated applications and finishes this screen, so Back
        // does not return to the form that was just sent.
        DialogHelper.stopProgressMD();
        if (bean.isSuccess()) {
            showToast("提交成功");
            ARouter.getInstance().build("/oa/OAApplyListActivity")
                    .withString("applyFindType", BeanEnum.OAApplyFindType.INITIATED.toString())
                    .navigation();
            finish();
        } else {
            showToast(bean.getErrorMsg());
        }
    }

    /**
     * 提交审批流 / 保存审批流
     */
    @Override
    public void showPutWorkflowSubmit(BaseCommonBean bean, String isApply) {
        DialogHelper.stopProgressMD();
        if (bean.isSuccess()) {
            // Only "YES" counts as a submit; save passes "NO", which shows the saved message. Both
            // outcomes then open the same list and close this screen.
            if (isApply.equals("YES")) {
                showToast("提交成功");
            } else {
                showToast("保存成功");
            }
            ARouter.getInstance().build("/oa/OAApplyListActivity")
                    .withString("applyFindType", BeanEnum.OAApplyFindType.INITIATED.toString())
                    .navigation();
            finish();
        } else {
            showToast(bean.getErrorMsg());
        }
    }

    /**
     * 初始化列表及条目点击事件
     */
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity as well as the row layout. The divider drawable is set on
        // the decoration before it is added to the list.
        adapter = new OAApplyAdapter(R.layout.oa_apply_item, this);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration recyclerViewDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable decorationDrawable = ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_e8e8f1_1px);
        recyclerViewDecoration.setDrawable(decorationDrawable);
        recyclerView.addItemDecoration(recyclerViewDecoration);

        // Row-level taps only act on TimePicker and DatePicker fields; taps on rows of any other
        // field type do nothing here.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean fieldListBean = ((List<WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean>)
                        adapter.getData()).get(position);
                if (BeanEnum.WorkflowFieldType.TimePicker.toString().equals(fieldListBean.getFieldType())) {
                    // Time rows turn on the first five of the picker's six flags, while date rows
                    // turn on only the first three.
                    showTimePicker(new boolean[]{true, true, true, true, true, false}, "请选择时间", fieldListBean);
                } else if (BeanEnum.WorkflowFieldType.DatePicker.toString().equals(fieldListBean.getFieldType())) {
                    showTimePicker(new boolean[]{true, true, true, false, false, false}, "请选择日期", fieldListBean);
                }
            }
        });

        // The camera, gallery and file buttons each start another activity with their own request
        // code (200, 300 and 100). onActivityResult dispatches on these codes.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_camera) {
                    // Taking a picture needs the camera and both storage permissions. If they are
                    // refused, a toast is shown and nothing starts.
                    PermissionsUtils.getInstance().checkPermissions(OAApplyActivity.this,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            new PermissionsUtils.IPermissionsResult() {
                                @Override
                                public void passPermissions() {
                                    imagePicker.takePicture(OAApplyActivity.this, 200);
                                }

                                @Override
                                public void forbidPermissions() {
                                    ToastUtils.showCenterToast("获取权限不通过");
                                }
                            });
                } else if (view.getId() == R.id.iv_image) {
                    // Picking from the gallery only asks for read access to storage.
                    PermissionsUtils.getInstance().checkPermissions(OAApplyActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            new PermissionsUtils.IPermissionsResult() {
                                @Override
                                public void passPermissions() {
                                    Intent intent = new Intent(OAApplyActivity.this, ImageGridActivity.class);
                                    // Request 300 is the gallery pick, which reports back with
                                    // RESULT_CODE_ITEMS instead of RESULT_OK.
                                    startActivityForResult(intent, 300);
                                }

                                @Override
                                public void forbidPermissions() {
                                    ToastUtils.showCenterToast("获取权限不通过");
                                }
                            });
                } else if (view.getId() == R.id.iv_file) {
                    //文件选择
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    // The MIME array extra is only added from KitKat on; the joined setType string
                    // is set on every version.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{DOC, DOCX, PPT, PPTX, WPS, PDF, XLS, XLSX, TXT, IMAGE, ZIP, RAR, TGZ});
                    }
                    intent.setType(DOC+"|"+DOCX+"|"+WPS+"|"+PPT+"|"+PPTX+"|"+PDF+"|"+XLS+"|"+XLSX+"|"+TXT+"|"+IMAGE+"|"+ZIP+"|"+RAR+"|"+TGZ);
                    // CATEGORY_OPENABLE limits the choice to content that can be opened as a
                    // stream, which the path lookup in onActivityResult relies on.
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, 100);
                }
                // Set for a tap on any child view, after the activity is launched; this works
                // because results arrive later. Every result branch requires it to be at least 0,
                // so results that come in before any tap are ignored.
                clickedPosition = position;
            }
        });
    }

    /**
     * 时间选择器
     */
    public final void showTimePicker(boolean[] type, String text, final WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean fieldListBean) {
        // A new picker is built on each call. On confirm, the field's value becomes a single
        // element: the chosen time in epoch milliseconds.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //choice date
                ArrayList<Object> fieldValue;
                // An empty or null value gets a new list; otherwise the existing list is cleared
                // and reused. Either way the field ends up holding exactly one timestamp.
                if (ArrayUtil.isEmpty(fieldListBean.getFieldValue())) {
                    fieldValue = new ArrayList<>();
                } else {
                    fieldValue = fieldListBean.getFieldValue();
                    fieldValue.clear();
                }
                fieldValue.add(date.getTime());
                fieldListBean.setFieldValue(fieldValue);
                // Redraws every row, so the tapped row shows its new value.
                adapter.notifyDataSetChanged();
            }
        }).setType(type)
                .setTitleText(text)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(14)//确定和取消文字大小
                .setContentSize(15)//滚轮文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))//设置选中项文字颜色
                .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))//设置没有被选中项文字的颜色
                .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))//取消按钮文字颜色
                .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))//标题背景颜色
                .setBgColor(mContext.getResources().getColor(R.color.common_color_white))//滚轮背景颜色
                .setLineSpacingMultiplier(10)//设置两横线之间的间隔倍数
                .gravity(Gravity.CENTER)//设置对齐方式
                .isCenterLabel(false)
                .build();
        // The picker always opens on the current time, not on the value the field already holds.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Incremented on every result, cancelled or unrelated ones included, so ids only grow.
        // Example: from 20, a picked file gets 21. A following gallery pick of three images raises
        // it to 22 and assigns 22, 23 and 24, leaving it at 25.
        nextItemId += 1;
        //文件选择回复
        if (resultCode==RESULT_OK&&requestCode==100 && clickedPosition>=0) {
            // The returned content Uri is resolved to an absolute file path; if the path is empty,
            // nothing is attached.
            Uri uri=data.getData();
            String path = GetFilePathFromUri.getFileAbsolutePath(this, uri);
            if (!TextUtils.isEmpty(path)){
                // The name is the last path segment: "/sdcard/Download/report.pdf" gives
                // "report.pdf".
                String[] split=path.split("/");
                ImageItem imageItem = new ImageItem();
                imageItem.path = path;
                imageItem.name=split[split.length-1];
                // FileUtil.isImageFile decides whether the item is tagged "image" or "file".
                if (FileUtil.isImageFile(path)){
                    imageItem.mimeType = "image";
                }else {
                    imageItem.mimeType = "file";
                }
                imageItem.id = nextItemId;
                try {
                    // The item is added to the tapped row's file list. Any exception here, such as
                    // a position past the end of the list, shows the re-pick toast and drops the
                    // item.
                    WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean fieldListBean = ((List<WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean>) adapter.getData()).get(clickedPosition);
                    fieldListBean.getFilePath().add(imageItem);
                    if (!ArrayUtil.isEmpty(fieldListBean.getFieldValue())) {
                        //到提交时，没上传的图片，是以本地地址进行上传的，并且会替换为 http 地址后，再进行提交流程
                        //这里先将未上传的图片路径添加进去
                        fieldListBean.getFieldValue().add(path);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    showToast("请重新选择照片");
                }
            }
        }else if (resultCode == RESULT_OK && requestCode == 200 && clickedPosition >= 0) {
            //拍照回调
            if (imagePicker.getTakeImageFile() == null) {
                showToast("请重新选择照片");
                return;
            }
            // Uses the file ImagePicker wrote when the picture was taken; the null check above
            // rejects a result that has no such file.
            String path = imagePicker.getTakeImageFile().getAbsolutePath();
            if (!TextUtils.isEmpty(path)) {
                String[] split=path.split("/");
                ImageItem imageItem = new ImageItem();
                imageItem.path = path;
                imageItem.name=split[split.length-1];
                // Camera results are always tagged as images.
                imageItem.mimeType = "image";
                imageItem.id = nextItemId;
                try {
                    WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean fieldListBean = ((List<WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean>) adapter.getData()).get(clickedPosition);
                    fieldListBean.getFilePath().add(imageItem);
                    if (!ArrayUtil.isEmpty(fieldListBean.getFieldValue())) {
                        //到提交时，没上传的图片，是以本地地址进行上传的，并且会替换为 http 地址后，再进行提交流程
                        //这里先将未上传的图片路径添加进去
                        fieldListBean.getFieldValue().add(path);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    showToast("请重新选择照片");
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == 300 && clickedPosition >= 0) {
            //相册回调
            if (data != null) {
                // Each picked item gets a name, an "image" tag and its own id. The try block is
                // per item, so one failure skips only that item while the rest are still attached.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i=0; i<images.size(); i++) {
                    String[] split=images.get(i).path.split("/");
                    images.get(i).name=split[split.length-1];
                    images.get(i).mimeType = "image";
                    images.get(i).id = nextItemId++;
                    try {
                        WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean fieldListBean = ((List<WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean>) adapter.getData()).get(clickedPosition);
                        fieldListBean.getFilePath().add(images.get(i));
                        if (!ArrayUtil.isEmpty(fieldListBean.getFieldValue())) {
                            //到提交时，没上传的图片，是以本地地址进行上传的，并且会替换为 http 地址后，再进行提交流程
                            //这里先将未上传的图片路径添加进去
                            fieldListBean.getFieldValue().add(images.get(i).path);
                        }
                    } catch (Exception e) {
                        showToast("请重新选择照片");
                    }
                }
                // A single refresh runs after all picked items have been attached.
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showNormalShortToast("图片选择失败");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is shown before branching. Later it is stopped by the result callbacks, by
        // showError, or by submitWorkflow when validation fails.
        showLoadDialog();
        if (v.getId() == R.id.tv_save) {
            uploadImagesThenSubmit("NO");
        } else if (v.getId() == R.id.tv_submit) {
            uploadImagesThenSubmit("YES");
        }
    }

    /**
     * Uploads every Upload field's files to OSS, then submits once they are done. The counter goes
     * up by one per Upload field and down by one per empty Upload field or finished upload callback, and submitWorkflow
     * runs when it falls back to 0. Fields that are not Upload fields are never uploaded; they are
     * sent with the values they already hold.
     */
    public final void uploadImagesThenSubmit(final String isApply) {
        // The counter is shared by the upload callbacks created below. b records whether any
        // Upload field was seen, so a form without Upload fields can submit at once.
        final AtomicInteger atomicInteger = new AtomicInteger(0);
        boolean b = false;
        for (int i=0; i<adapter.getData().size(); i++) {
            // Example: for fields [Text, Upload with two files, Upload with none], the first
            // Upload raises the count to 1 and starts an upload. The empty one raises it to 2 and
            // drops it back to 1 without submitting. The upload callback then lowers it to 0 and
            // submits.
            if (BeanEnum.WorkflowFieldType.Upload.toString().equals(adapter.getData().get(i).getFieldType())) {
                b = true;
                atomicInteger.getAndIncrement();
                UplodeImageUtils uu = new UplodeImageUtils();
                final ArrayList<ImageItem> filePath = adapter.getData().get(i).getFilePath();
                // An Upload field with no files needs no upload and gives its count back at once. It
                // submits directly only when no later row is an Upload field and no upload is
                // pending; otherwise a later field or upload callback triggers the submit.
                if (ArrayUtil.isEmpty(filePath)) {
                    atomicInteger.getAndDecrement();
                    if (i==adapter.getData().size()-1 && atomicInteger.get() == 0) {
                        submitWorkflow(isApply);
                    } else {
                        boolean d = true;
                        for (int j=i+1; j<adapter.getData().size(); j++) {
                            if (BeanEnum.WorkflowFieldType.Upload.toString().equals(adapter.getData().get(j).getFieldType())) {
                                d = false;
                            }
                        }
                        if (d && atomicInteger.get() == 0) {
                            submitWorkflow(isApply);
                        }
                    }
                    continue;
                }
                // The items are converted to beans that carry the same ids, so the entries in the
                // response can be matched back to them.
                uu.uploadFileToOssObj(this, toImageItemBeans(filePath), new ServiceCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The response is parsed as a list of beans. Only entries whose path
                        // contains "http" count as uploaded; the others leave the local item and
                        // its path unchanged.
                        ArrayList<ImageItemBean> imageItemBeans = (ArrayList<ImageItemBean>) JSON.parseArray(response, ImageItemBean.class);
                        for (int j=0; j<imageItemBeans.size(); j++) {
                            if (imageItemBeans.get(j).path.contains("http")) {
                                try {
                                    for (ImageItem filePathImageItem : filePath) {
                                        // Matching is by id. The local file is deleted only when
                                        // it sits under the external cache or ImagePicker's cache,
                                        // so files the user picked elsewhere are kept. Then the
                                        // item's path is replaced with the uploaded address, which
                                        // submitWorkflow recognises by its http prefix.
                                        if (imageItemBeans.get(j).id == filePathImageItem.id) {
                                            //删除本地文件
                                            String outCacheDir = OAApplyActivity.this.getExternalCacheDir().getAbsolutePath();
                                            String inCacheDir = ImagePicker.getCacheFilePath(OAApplyActivity.this);
                                            if (filePathImageItem.path.contains(outCacheDir) || filePathImageItem.path.contains(inCacheDir)) {
                                                File file = new File(filePathImageItem.path);
                                                file.delete();
                                            }
                                            filePathImageItem.path = imageItemBeans.get(j).path;
                                        }
                                    }
                                } catch (Exception e) {
                                    // A failure while rewriting paths shows an error and closes
                                    // the screen.
                                    showToast("数据异常");
                                    finish();
                                }
                            }
                        }
                        // The decrement comes after the paths are rewritten, so the submit
                        // triggered here sees the uploaded addresses.
                        atomicInteger.getAndDecrement();
                        if (atomicInteger.get() == 0) {
                            submitWorkflow(isApply);
                        }
                    }

                    @Override
                    public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                        // A failed upload still gives its count back, so the other fields are not
                        // held up. submitWorkflow then refuses leftover local paths on submit and
                        // drops them on save.
                        atomicInteger.getAndDecrement();
                        if (atomicInteger.get() == 0) {
                            submitWorkflow(isApply);
                        }
                    }

                    @Override
                    public void onInvalid() {
                        atomicInteger.getAndDecrement();
                        if (atomicInteger.get() == 0) {
                            submitWorkflow(isApply);
                        }
                    }
                });
            }
            // When the last row is reached and no Upload field was seen, no callback will ever
            // submit, so the submit happens here.
            if (i==adapter.getData().size()-1 && !b) {
                submitWorkflow(isApply);
            }
        }

    }

    /**
     * 提交审批流
     */
    public final void submitWorkflow(String isApply) {
        // Values are added as Objects here, so companyId goes in exactly as returned, not as a
        // String like in initData.
        Map<String, Object> applyParams = new HashMap<>();
        applyParams.put("companyType", SharedPreferenceHelper.getCompanyType());
        applyParams.put("companyId", SharedPreferenceHelper.getCompanyid());
        applyParams.put("groupId", groupId);
        applyParams.put("workflowId", workflowId);
        applyParams.put("workflowVersionId", com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(formData.getWorkflowFormRequest().getWorkflowVersionId()));
        applyParams.put("formId", formData.getWorkflowFormRequest().getId());
        applyParams.put("isApply", isApply);
        // applyId is included only when present, which ties the request to an existing
        // application.
        if (!TextUtils.isEmpty(applyId)) {
            applyParams.put("applyId", applyId);
        }
        List<Map<String, Object>> workflowFieldDataList = new ArrayList<>();
        // Save keeps only http paths for Upload fields with files, so files whose upload failed
        // are left out. Example: an Upload field holding an uploaded address and a local path
        // saves only the address.
        if (isApply.equals("NO")) {  //保存草稿箱
            boolean isSave = false;
            if (!ArrayUtil.isEmpty(formData.getWorkflowFormRequest().getFieldList())) {
                for (WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean fieldListBean : formData.getWorkflowFormRequest().getFieldList()) {
                    if (BeanEnum.WorkflowFieldType.Upload.toString().equals(fieldListBean.getFieldType())) {
                        //上传批量上传图片后，再将图片地址设置给上传类型的条目
                        if ((!ArrayUtil.isEmpty(fieldListBean.getFilePath()))) {
                            ArrayList<Object> imgValues = new ArrayList<>();
                            for (ImageItem imageItem : fieldListBean.getFilePath()) {
                                //将上传到 OSS 上的图片地址保存起来. 保存草稿箱的图片这样过滤
                                if (!TextUtils.isEmpty(imageItem.path) && imageItem.path.startsWith("http")) {
                                    imgValues.add(imageItem.path);
                                }
                            }
                            fieldListBean.setFieldValue(imgValues);
                        }
                    }
                    // Any field, of any type, is sent only when it holds at least one value; if no
                    // field qualifies, isSave stays false.
                    if (!ArrayUtil.isEmpty(fieldListBean.getFieldValue())) {
                        isSave = true;
                        Map<String, Object> map = new HashMap<>();
                        map.put("fieldId", fieldListBean.getFieldId());
                        map.put("fieldName", fieldListBean.getFieldName());
                        map.put("fieldValue", fieldListBean.getFieldValue());
                        workflowFieldDataList.add(map);
                    }
                }
            }
            if (isSave) {
                applyParams.put("workflowFieldDataList", workflowFieldDataList);
                mPresenter.putWorkflowSubmit(applyParams);
            } else {
                // No request goes out, so the dialog opened in onClick is stopped here.
                DialogHelper.stopProgressMD();
                showToast("请填写数据");
            }

        } else {  //提交草稿箱
            // Submit fails when an Upload file still has a local path, or when a required field
            // has no value. Once isSuccess is false, no request is sent.
            boolean isSuccess = true;
            List<Map<String, Object>> resubmWorkflowFieldDataList = new ArrayList<>();
            if (!ArrayUtil.isEmpty(formData.getWorkflowFormRequest().getFieldList())) {
                for (WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean fieldListBean : formData.getWorkflowFormRequest().getFieldList()) {
                    if (BeanEnum.WorkflowFieldType.Upload.toString().equals(fieldListBean.getFieldType())) {
                        //上传批量上传图片后，再将图片地址设置给上传类型的条目
                        if ((!ArrayUtil.isEmpty(fieldListBean.getFilePath()))) {
                            ArrayList<Object> imgValues = new ArrayList<>();
                            for (ImageItem imageItem : fieldListBean.getFilePath()) {
                                //将上传到 OSS 上的图片地址保存起来
                                if (!TextUtils.isEmpty(imageItem.path)) {
                                    if (imageItem.path.startsWith("http")) {
                                        imgValues.add(imageItem.path);
                                    } else {
                                        DialogHelper.stopProgressMD();
                                        showToast("图片上传失败，请重新提交");
                                        isSuccess = false;
                                        break;
                                    }
                                }
                            }
                            fieldListBean.setFieldValue(imgValues);
                        }
                    }
                    if (!ArrayUtil.isEmpty(fieldListBean.getFieldValue())) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("fieldId", fieldListBean.getFieldId());
                        map.put("fieldName", fieldListBean.getFieldName());
                        map.put("fieldValue", fieldListBean.getFieldValue());
                        resubmWorkflowFieldDataList.add(map);
                    } else {
                        // Only "YES" marks a field as required. The first empty required field
                        // stops the loop, so just one message is shown.
                        if ("YES".equals(fieldListBean.getRequired())) {
                            DialogHelper.stopProgressMD();
                            showToast("请填写完整数据");
                            isSuccess = false;
                            break;
                        }
                    }
                }
            }
            applyParams.put("workflowFieldDataList", resubmWorkflowFieldDataList);
            if (isSuccess) {
                // REJECT goes to the resubmit call. CANCEL and new applications use the normal
                // submit, whose result arrives in showPutWorkflowSubmit with isApply.
                if (!TextUtils.isEmpty(applyStatus) && BeanEnum.OAApplyStats.REJECT.toString().equals(applyStatus)) {
                    mPresenter.putWorkflowResubmit(applyParams);
                } else {
                    mPresenter.putWorkflowSubmit(applyParams);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        //删除本地图片
        if (adapter != null) {
            // Only local files still attached to Upload fields are deleted; items whose upload
            // succeeded already hold http paths and do not match. The external cache check here is
            // limited to its "file" subfolder.
            for (WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean fieldListBean : adapter.getData()) {
                if (BeanEnum.WorkflowFieldType.Upload.toString().equals(fieldListBean.getFieldType())) {
                    ArrayList<ImageItem> filePath = fieldListBean.getFilePath();
                    if (!ArrayUtil.isEmpty(filePath)) {
                        String outCacheDir = OAApplyActivity.this.getExternalCacheDir().getAbsolutePath() + File.separator + "file";
                        String inCacheDir = ImagePicker.getCacheFilePath(this);
                        for (ImageItem imageItem : filePath) {
                            if (imageItem.path.contains(outCacheDir) || imageItem.path.contains(inCacheDir)) {
                                File file = new File(imageItem.path);
                                file.delete();
                            }
                        }
                    }
                }
            }
        }
        // The parent's teardown runs only after the cleanup, which still needs the adapter's data.
        super.onDestroy();
    }

    public final void initImagePicker() {
        // Configures the ImagePicker instance from getInstance: no camera tile in the grid, no
        // cropping, and up to 100 images per pick.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   // 设置图片加载器
        imagePicker.setShowCamera(false);                      // 不显示拍照按钮
        imagePicker.setCrop(false);                           // 不允许裁剪
        imagePicker.setSaveRectangle(true);                   // 是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  // 裁剪框的形状
        imagePicker.setFocusWidth(800);                       // 裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      // 裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         // 保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         // 保存文件的高度。单位像素
        imagePicker.setSelectLimit(100);    // 最多选择图片的个数
    }

    /**
     * ImageItem 转换为 ImageItemBean
     */
    public final List<com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean> toImageItemBeans(List<ImageItem> imageItems) {
        // A null or empty path is sent as "". The mimeType and id are copied, and the id is what
        // the upload success callback matches on.
        List<com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean> imageItemBeans = new ArrayList<>();
        for (ImageItem imageItem : imageItems) {
            com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean imageItemBean = new com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean();
            if (TextUtils.isEmpty(imageItem.path)) {
                imageItemBean.path = "";
            } else {
                imageItemBean.path = imageItem.path;
            }
            imageItemBean.mimeType = imageItem.mimeType;
            imageItemBean.id = imageItem.id;
            imageItemBeans.add(imageItemBean);
        }
        return imageItemBeans;
    }

    @Override
    public Context getContext() {
        return null;
    }
}
