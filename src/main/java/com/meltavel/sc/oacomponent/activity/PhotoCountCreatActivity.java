/*
 * Records a headcount from a meeting photo. The photo path arrives in the picUrl extra, a BaiDu
 * token is fetched, and the photo is sent Base64-encoded for face counting; the returned face
 * count prefills the people field. The user fills in an item, picks a company and department, and
 * may attach up to nine images or files from the album, camera or file library, all held in
 * selectedImages and shown through imageAdapter. Submitting runs a chain through commitData:
 * upload the photo to get photoUrl, upload the attachments to fill annexList, then send the form,
 * with the uploading flag and loader spanning that chain. Presenter results return through the
 * show… callbacks, and EventBus events change the department or the company.
 */
package com.meltavel.sc.oacomponent.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.TenantDepartmentTreeNewRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.BaiDuTokenRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.DepartmentListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.PhotoCountByBaiDuRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.adapter.ChooseImageWithNameAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.component.activity.FileOpenActivity;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;
import com.meltavel.sc.componentservice.dialog.BottomDialog;
import com.meltavel.sc.componentservice.dialog.OneListDialog;
import com.meltavel.sc.componentservice.utils.Base64Util;
import com.meltavel.sc.componentservice.utils.GetFilePathFromUri;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.camera.util.FileUtil;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.PhotoCountCreatModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.PhotoCountCreatPresenterImpl;
import com.meltavel.sc.oacomponent.utils.GlideImageLoader;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拍照识别人数
 */
@BindEventBus
public class PhotoCountCreatActivity extends MvpBaseActivity<PhotoCountCreatPresenterImpl, PhotoCountCreatModelImpl> implements AppContract.PhotoCountCreatView, View.OnClickListener {

    /**
     * Token from the BaiDu token request; requestPersonCount sends it with the photo, and
     * onNewIntent only asks for a new one while it is still null.
     */
    public String accessToken;
    /**
     * Local path of the meeting photo, read from the picUrl extra in initView and onNewIntent;
     * emptied by the delete icon and fileClear, and required non-empty by the submit checks.
     */
    public String photoPath;
    /**
     * Empty means the photo has not been uploaded yet; the submit click and commitData both upload
     * it first in that case, and the delete icon resets it so a new photo is uploaded again.
     */
    public String photoUrl = "";// 上传到云的照片url
    public TextView itemText1;
    public TextView itemText2;
    public TextView itemText3;
    public TextView itemText4;
    public EditText peopleCountEdit;
    public EditText itemEdit;
    public EditText remarkEdit;
    /**
     * Shared by uploadImages and uploadPhoto, which both call uploadFileToOssObj and continue the
     * submit chain from its callbacks.
     */
    public UplodeImageUtils uploader;// 图片上传工具
    public String companyType;
    public String companyId;
    public View photoDeleteView;
    public ImageView photoView;
    public TextView companyNameView;
    public TextView departmentView;
    public View companyEntryView;
    public View departmentEntryView;
    /**
     * Filled by showGetDepartmentList; the department click refuses to open the picker while this
     * is null or empty.
     */
    public List<DepartmentListRsp.DataBean> departments;// 部门列表数据
    /**
     * Built lazily on the first department click and reused afterwards; showGetDepartmentList
     * replaces its data when departments are reloaded after it exists.
     */
    public OneListDialog departmentDialog;// 部门列表选择dialog
    /**
     * Set true when submit starts; the submit-chain failure callbacks, showError and the final
     * submit response set it back to false, so a second tap while a chain is running only shows a
     * toast.
     */
    public boolean uploading;// 是否正在上传数据

    /**
     * Shows selectedImages through imageAdapter in a three-column grid.
     */
    public RecyclerView fileRecycler;// 图片/文件展示
    public ImagePicker imagePicker;
    public ChooseImageWithNameAdapter imageAdapter;

    /**
     * These MIME types feed the file picker both as the EXTRA_MIME_TYPES array and joined with "|"
     * as the intent type.
     */
    public static final String IMAGE = "image/*";//图片
    public static final String TXT = "text/plain"; //.txt
    public static final String DOC = "application/msword"; //.doc
    public static final String PPT = "application/vnd.ms-powerpoint"; //.ppt
    public static final String PDF = "application/pdf"; //.pdf
    public static final String XLS = "application/vnd.ms-excel application/x-excel"; //.xls
    public static final String ZIP = "application/zip"; //.zip
    public static final String RAR = "application/x-rar-compressed"; //.rar
    public static final String TGZ = "application/x-compressed"; //.tgz
    public static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";//.docx
    public static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";//.pptx
    public static final String WPS = "application/vnd.ms-works";//.wps
    public static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";//.xlsx

    /**
     * Maximum number of attachments; passed to the adapter and used to limit the album picker to
     * the free slots.
     */
    public int selectLimit = 9; // 文件数量限制
    /**
     * Attachments in the order they were added; the adapter, the upload list and the onDestroy
     * cleanup all read this list.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<>(); // 选中的图片和视频
    /**
     * Compared case-sensitively with the text after the last dot of a remote URL in previewFile to
     * decide whether to open the video viewer.
     */
    public String[] videoExtensions = {"mp4", "3gp", "asf", "avi", "m4u", "m4v", "mov", "mpe", "mpeg", "mpg", "mpg4"};

    // 组织树数据源
    public ArrayList<TestBean> treeItems = new ArrayList<>();
    /**
     * Empty until a department is defaulted from the department list, picked in the dialog or set
     * by an event; submit is blocked while it is empty.
     */
    public String deptId = "";// 最终选择的部门ID

    /**
     * 业务数据储存模型
     */
    public ArrayList annexList = new ArrayList<HashMap>();

    /**
     * Source of ids for new attachments. onActivityResult raises it on every result, so ids grow
     * in the order items are added, and uploadImages sorts the upload result by them to rebuild
     * that order. Example: starting at 20, a camera shot gets 21, and a later album pick of two
     * images gets 22 and 23, leaving the counter at 24.
     */
    public int imageIdSeq = 20;

    /**
     * Runs the submit as a chain that re-enters itself. With no photoUrl it uploads the photo,
     * whose success sets photoUrl and calls back here. Next, if attachments exist and annexList
     * does not hold one entry per attachment, it uploads them, and that success fills annexList
     * and calls back here. Only then is the form sent. Example: with 3 attachments and an empty
     * annexList the second branch runs once, after which 3 equals 3 and the form goes out.
     */
    public void commitData() {
        if(TextUtils.isEmpty(photoUrl)){
            uploadPhoto(photoPath);
        }else if (!ArrayUtil.isEmpty(selectedImages) && selectedImages.size() != annexList.size()) {
            // 判断是否有上传过图片
            // 上传图片到云
            uploadImages();
        } else {
            // 没有图片可直接提交数据
            HashMap commitMap = new HashMap<>();
            commitMap.put("companyType", companyType);
            commitMap.put("companyId", companyId);
            commitMap.put("companyName", companyNameView.getText().toString());
            commitMap.put("deptId", deptId);
            commitMap.put("deptName", departmentView.getText().toString());
            commitMap.put("countPeople", peopleCountEdit.getText().toString());
            commitMap.put("item", itemEdit.getText().toString());
            commitMap.put("createName", SharedPreferenceHelper.getUserInfo().getRealName());
            commitMap.put("photoUrl", photoUrl);
            // The remark and the attachment list are added only when they have content, so the
            // request omits those keys otherwise.
            if (!TextUtils.isEmpty(remarkEdit.getText().toString())) {
                commitMap.put("remark", remarkEdit.getText().toString());
            }
            if (!ArrayUtil.isEmpty(annexList)) {
                commitMap.put("filesOrImages", annexList);
            }
            // The answer arrives in showGetPersonCountCreat, which closes the loader, clears
            // uploading and finishes the screen on success.
            mPresenter.getPersonCountCreat(commitMap);
        }
    }

    /**
     * 根据百度token请求人数信息
     */
    public final void requestPersonCount(){
        //请求百度人脸识别
        byte[] imgParam = FileUtil.getFileToByte(photoPath);
        // Reads the photo file into bytes, Base64-encodes it and then URL-encodes that text,
        // because it travels as the image field of a form-style parameter string alongside
        // image_type=BASE64 and max_face_num=120. The answer comes back in
        // showGetImagePersonCountByBaiDu.
        String imgStr = Base64Util.encode(imgParam);//转码
        String params = null;//参数
        try {
            params = "image=" + URLEncoder.encode(imgStr, "UTF-8") + "&image_type=BASE64&max_face_num=120";

            mPresenter.getImagePersonCountByBaiDu(accessToken, params);
        } catch (UnsupportedEncodingException e) {
            // If encoding fails the request is never sent, so the loader opened by the caller is
            // closed here instead.
            stopLoadDialog();
            e.printStackTrace();
        }
    }

    /**
     * 清空照片路径
     */
    @Override
    public void fileClear() {
        // Only the local path is emptied; photoUrl and the shown photo are left as they are.
        photoPath = "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_photo_count_creat;
    }

    /**
     * Binds the views, wires the click handlers, and prepares the picker and attachment grid. It
     * then reads the photo path and default company from the intent and stored preferences.
     * Finally it starts two requests: the BaiDu token, which leads on to the face count, and the
     * department list.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        itemText1 = findViewById(R.id.tv_item01);
        itemText2 = findViewById(R.id.tv_item02);
        itemText3 = findViewById(R.id.tv_item03);
        itemText4 = findViewById(R.id.tv_item04);
        peopleCountEdit = findViewById(R.id.et_metting_people_num);
        photoView = findViewById(R.id.iv_meeting_photo);
        itemEdit = findViewById(R.id.et_item);
        remarkEdit = findViewById(R.id.et_remark);
        fileRecycler = findViewById(R.id.rv_file);

        FraToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's right text opens the list of earlier submissions.
                Intent intent = new Intent(PhotoCountCreatActivity.this, PhotoCountSubmitHistoryActivity.class);
                startActivity(intent);
            }
        });

        TextView submitView = findViewById(R.id.tv_submit);
        submitView.setOnClickListener(this);
        itemText1.setOnClickListener(this);
        itemText2.setOnClickListener(this);
        itemText3.setOnClickListener(this);
        itemText4.setOnClickListener(this);
        photoView.setOnClickListener(this);
        photoDeleteView = findViewById(R.id.iv_meeting_photo_delete);
        photoDeleteView.setOnClickListener(this);
        View companyLayout = findViewById(R.id.ll_choose_company);
        companyLayout.setOnClickListener(this);
        companyEntryView = findViewById(R.id.iv_company_entry);
        View departmentLayout = findViewById(R.id.ll_choose_department);
        departmentLayout.setOnClickListener(this);
        departmentEntryView = findViewById(R.id.iv_department_entry);

        // The picker must be configured and the grid adapter created before any attachment result
        // can reach onActivityResult.
        initImagePicker();// 影像选择器初始化
        initImageList();// 初始化图片显示列表

        // May be null when the screen is opened without a photo; tapping the photo slot then opens
        // the camera screen instead of a preview.
        photoPath = getIntent().getStringExtra("picUrl");
        uploader = new UplodeImageUtils();
        companyType = SharedPreferenceHelper.getCompanyType();
        // Appending "" turns the stored company id into the string form used in request maps and
        // in the submit check.
        companyId = SharedPreferenceHelper.getCompanyid() + "";
        companyNameView = findViewById(R.id.tv_company_name);
        companyNameView.setText(SharedPreferenceHelper.getAreaName());
        // Community users keep the stored company; the entry arrow is hidden here and the company
        // click handler returns early for them.
        if (BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(SharedPreferenceHelper.getCompanyType())) {
            // 如果是小区的用户隐藏更换组织控件
            companyEntryView.setVisibility(View.INVISIBLE);
        } else {
            companyEntryView.setVisibility(View.VISIBLE);
        }
        departmentView = findViewById(R.id.tv_department);

        // The loader stays up through the token and count requests. It is closed by
        // showGetImagePersonCountByBaiDu, by showGetBaiDuToken on a null response, or by
        // showError.
        showLoadDialog();// 显示加载弹窗
        mPresenter.getBaiDuToken();// 获取百度token

        // 请求部门列表数据
        loadDepartments();
    }

    /**
     * 初始化图片、视频和文件展示列表
     */
    public final void initImageList() {
        fileRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new ChooseImageWithNameAdapter(this, selectedImages, selectLimit);
        fileRecycler.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new ChooseImageWithNameAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position -1 is the adapter's add cell and opens the source sheet; any other
                // position previews that entry by its path.
                if (position == -1) {
                    showPickerDialog(); // 打开照片、相机、文件选择来源控件弹窗
                } else {
                    List<ImageItem> images = imageAdapter.getImages();// 获取目前数据源
                    // 预览
                    previewFile(images.get(position).path, position);
                }
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                // The cached copy is deleted before the entry is dropped, because once removed
                // from selectedImages its path is no longer reached by the onDestroy cleanup.
                removeImageFile(selectedImages.get(position).path);// 按位置找到对应的实体 清理文件缓存
                selectedImages.remove(position);
                imageAdapter.setImages(selectedImages);
            }
        });
    }

    /**
     * 弹出照片、相机、文件选择来源控件弹窗
     */
    public final void showPickerDialog() {
        // 检查权限
        PermissionsUtils.getInstance().checkPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
            // The three-choice sheet is shown only after camera and storage permissions pass; a
            // refusal only shows a toast.
            @Override
            public void passPermissions() {
                // 弹出选择弹窗
                BottomDialog chooseDialog = new BottomDialog(PhotoCountCreatActivity.this);
                ArrayList<TestBean> dialogDataList = new ArrayList<>();
                TestBean item01 = new TestBean();
                item01.setContent("相册");
                dialogDataList.add(item01);
                TestBean item02 = new TestBean();
                item02.setContent("相机");
                dialogDataList.add(item02);
                TestBean item03 = new TestBean();
                item03.setContent("文件库");
                dialogDataList.add(item03);

                chooseDialog.setDialogData(dialogDataList);
                chooseDialog.show();

                chooseDialog.setViewInItemOnClickListener(new BottomDialog.ViewInItemOnClickListener() {
                    @Override
                    public void viewOnClick(int position) {
                        // Positions follow the order of dialogDataList: 0 album (request 300), 1
                        // camera (request 200), 2 file library (request 100). onActivityResult
                        // tells them apart by these request codes.
                        if (position == 0) {
                            // 相册
                            imagePicker.setSelectLimit(selectLimit - selectedImages.size());
                            // The shared picker is limited to the free slots before the album grid
                            // opens; for example, 9 minus 4 existing attachments gives 5.
                            Intent intent = new Intent(PhotoCountCreatActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, 300);

                        } else if (position == 1) {
                            // 相机
                            imagePicker.takePicture(PhotoCountCreatActivity.this, 200);

                        } else if (position == 2) {
                            // 文件
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            // EXTRA_MIME_TYPES is only set on KitKat and later, while the joined
                            // type string is set in every case.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{DOC, DOCX, PPT, PPTX, WPS, PDF, XLS, XLSX, TXT, IMAGE, ZIP, RAR, TGZ});
                            }
                            intent.setType(DOC + "|" + DOCX + "|" + WPS + "|" + PPT + "|" + PPTX + "|" + PDF + "|" + XLS + "|" + XLSX + "|" + TXT + "|" + IMAGE + "|" + ZIP + "|" + RAR + "|" + TGZ);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            startActivityForResult(intent, 100);
                        }
                        // The sheet closes after any of the three choices.
                        chooseDialog.dismissDialog();
                    }
                });
            }

            @Override
            public void forbidPermissions() {
                ToastUtils.showCenterToast("获取权限不通过");
            }
        });
    }


    /**
     * 初始化图片缩放选择器实例
     */
    public final void initImagePicker() {
        // ImagePicker is a shared instance, so these settings apply to every later use of it. Crop
        // is off, and the camera button is hidden in the album grid because the camera is offered
        // as a separate choice in the sheet.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());  //设置图片加载器
        imagePicker.setShowCamera(false); //不显示拍照按钮
        imagePicker.setCrop(false);//不允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE); //裁剪框的形状
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
        // This is only the initial limit; showPickerDialog resets it to the free slots before each
        // album opening.
        imagePicker.setSelectLimit(selectLimit); //选中数量限制
    }


    /**
     * 预览影像
     *
     * @param url
     */
    public final void previewFile(String url, int position) {
        // Remote URLs (starting with http) are routed by extension. Documents and text open in
        // FileOpenActivity, archives go to any app handling ACTION_VIEW, and images open the image
        // preview. Known video extensions take the video route, and anything else falls back to
        // FileOpenActivity. Local paths can only be previewed as images.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            if (url.endsWith(".pdf")) {
                Intent intent = new Intent(this, FileOpenActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (url.endsWith(".txt")) {
                Intent intent = new Intent(this, FileOpenActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (url.endsWith(".doc") || url.endsWith(".docx")) {
                Intent intent = new Intent(this, FileOpenActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (url.endsWith(".zip") || url.endsWith(".rar")) {
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                startActivity(intent);
            } else if (url.endsWith(".ppt") || url.endsWith(".pptx")) {
                Intent intent = new Intent(this, FileOpenActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (url.endsWith(".xls") || url.endsWith(".xlsx")) {
                Intent intent = new Intent(this, FileOpenActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".gif")) {
                //图片预览界面
                List<ImageItem> imageList = imageAdapter.getImages();
                // Only image entries are passed to the preview, so the tapped position is mapped
                // into that filtered list. Example: entries [a.pdf, b.jpg, c.png] tapped at
                // position 2 give links [b.jpg, c.png] and index 1.
                ArrayList<ImageItem> links = new ArrayList<>();
                int index = 0;
                for (int i = 0; i < imageList.size(); i++) {
                    if (imageList.get(i).path.endsWith(".png") || imageList.get(i).path.endsWith(".jpg") || imageList.get(i).path.endsWith(".jpeg") || imageList.get(i).path.endsWith(".gif")) {
                        links.add(imageList.get(i));
                        if (i == position) {
                            index = links.size() - 1;
                        }
                    }
                }
                Intent intent = new Intent(this, ImagePreviewCommonActivity.class);
                intent.putExtra("extra_image_items", links);
                intent.putExtra("selected_image_position", index);
                intent.putExtra("extra_from_items", true);
                startActivity(intent);

            } else {
                // 视频预览
                String[] strs = url.split("\\.");
                // The extension is the text after the last dot of the URL, so "x/clip.mp4" yields
                // "mp4" and opens the video screen with a one-item list at position 0.
                if (Arrays.asList(videoExtensions).contains(strs[strs.length - 1])) {
                    List<ResourcesEntity> videoList = new ArrayList<>();
                    ResourcesEntity resourcesEntity = new ResourcesEntity();
                    resourcesEntity.type = "VIDEO";
                    resourcesEntity.url = url;
                    videoList.add(resourcesEntity);
                    ARouter.getInstance().build("/workorder/VideoImageActivity")
                            .withSerializable("VideoImageActivity", (ArrayList) videoList)//传递参数
                            .withSerializable("position", 0)
                            .navigation();
                } else {
                    Intent intent = new Intent(mContext, FileOpenActivity.class); //跳转到文件打开
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        } else {
            //图片预览界面
            if (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".gif")) {
                // Same filtering and index mapping as for remote images.
                List<ImageItem> imageList = imageAdapter.getImages();
                ArrayList<ImageItem> links = new ArrayList<>();
                int index = 0;
                for (int i = 0; i < imageList.size(); i++) {
                    if (imageList.get(i).path.endsWith(".png") || imageList.get(i).path.endsWith(".jpg") || imageList.get(i).path.endsWith(".jpeg") || imageList.get(i).path.endsWith(".gif")) {
                        links.add(imageList.get(i));
                        if (i == position) {
                            index = links.size() - 1;
                        }
                    }
                }
                Intent intent = new Intent(this, ImagePreviewCommonActivity.class);
                intent.putExtra("extra_image_items", links);
                intent.putExtra("selected_image_position", index);
                intent.putExtra("extra_from_items", true);
                startActivity(intent);
            } else {
                // Local non-image files, such as picked documents, cannot be opened from here.
                showToast("无法预览");
            }
        }
    }

    /**
     * 根据文件路径生成显示名称
     *
     * @param resultFilePath
     * @return
     */
    public final String getDisplayFileName(String resultFilePath) {
        // The display name is the last path segment. For files inside the app's external cache
        // "file" folder or the picker's cache folder, the first 13 characters of that segment are
        // dropped when it is longer than 13. Example: a cached segment of 18 characters keeps its
        // last 5; a 10-character one is returned whole.
        String externalCachePath = getExternalCacheDir().getAbsolutePath() + File.separator + "file";
        String imageCropPath = ImagePicker.getCacheFilePath(this);
        String[] strArray = resultFilePath.split("/");
        if (resultFilePath.contains(externalCachePath) || resultFilePath.contains(imageCropPath)) {
            // 缓存目录中的文件名去掉前13个字符的前缀
            if (strArray[strArray.length - 1].length() > 13) {
                return strArray[strArray.length - 1].substring(13, strArray[strArray.length - 1].length());
            } else {
                return strArray[strArray.length - 1];
            }
        }
        return strArray[strArray.length - 1];
    }

    /**
     * 开始上传图片到云
     */
    public final void uploadImages() {
        // Every current attachment is sent, because annexList is rebuilt from the whole result on
        // success rather than extended.
        List<ImageItemBean> imageItemBeanList = toImageItemBeans(selectedImages);
        uploader.uploadFileToOssObj(this, imageItemBeanList, new ServiceCallback() {
            @Override
            public void onSuccess(String o) {
                List<ImageItemBean> result = JSON.parseArray(o, ImageItemBean.class);
                // A result whose length differs from the request counts as failure: the chain
                // stops and the user can submit again.
                if (result.size() != imageItemBeanList.size()) {
                    showToast("图片上传出错");
                    stopLoadDialog();
                    uploading = false;
                    return;
                }

                //重置id顺序
                Collections.sort(result, new Comparator<ImageItemBean>() {
                    // Sorting by id restores the order in which attachments were added, since ids
                    // come from the rising imageIdSeq.
                    public int compare(ImageItemBean coupon1, ImageItemBean coupon2) {
                        return coupon1.id - coupon2.id;// 升序
                    }
                });

                // annexList is rebuilt so its size matches selectedImages, which is the condition
                // commitData uses to move on to the final submit.
                annexList.clear();
                for (ImageItemBean imageItemBean : result) {
                    HashMap valueMap = new HashMap<>();
                    valueMap.put("annexName", imageItemBean.name);
                    valueMap.put("annexUrl", imageItemBean.path);
                    annexList.add(valueMap);
                }
                // 提交文字资料到服务器
                commitData();
            }

            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException ex) {
                // A failure ends the chain without submitting; uploading is cleared so submit can
                // be tapped again.
                stopLoadDialog();
                uploading = false;
            }

            @Override
            public void onInvalid() {
                stopLoadDialog();
                uploading = false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Raised on every result, including cancelled ones, so each new attachment gets a fresh
        // id.
        imageIdSeq += 1;
        if (resultCode == RESULT_OK && requestCode == 100) {
            //文件path路径 做真实名称处理
            String resultFilePath = GetFilePathFromUri.getFileAbsolutePath(this, data.getData());
            if (!TextUtils.isEmpty(resultFilePath)) {
                // 保存图片对象
                ImageItem imageItem = new ImageItem();
                imageItem.path = resultFilePath; // 文件路径
                imageItem.name = getDisplayFileName(resultFilePath);
                if (FileUtil.isImageFile(resultFilePath)) {
                    imageItem.mimeType = "image";// 类型 图片|文件
                } else {
                    imageItem.mimeType = "file";// 类型 图片|文件
                }
                imageItem.id = imageIdSeq;
                selectedImages.add(imageItem);
                imageAdapter.setImages(selectedImages);
            }
        } else if (resultCode == RESULT_OK && requestCode == 200) {
            //相机拍照
            if (imagePicker.getTakeImageFile() == null) {
                showToast("请重新拍照");
                return;
            }
            // Request 200 is the camera. The path comes from the file recorded by
            // imagePicker.takePicture, and its last segment becomes the display name.
            String imageFilePath = imagePicker.getTakeImageFile().getAbsolutePath(); //图片文件的path路径
            String[] split = imageFilePath.split("/");
            // 保存图片对象
            if (!TextUtils.isEmpty(imageFilePath)) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = imageFilePath; // 拍照文件路径
                imageItem.name = split[split.length - 1];
                imageItem.mimeType = "image";// 类型 图片
                imageItem.id = imageIdSeq;
                selectedImages.add(imageItem);
                imageAdapter.setImages(selectedImages);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == 300) {
            // The album picker reports with RESULT_CODE_ITEMS instead of RESULT_OK. Only the
            // album request (300) is expected to use it.
            if (data != null) {
                // Each returned image gets a display name, the image type and its own id, with the
                // counter rising after each one. Two images picked right after the counter was
                // raised to 22 get 22 and 23.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < images.size(); i++) {
                    images.get(i).name = getDisplayFileName(images.get(i).path);
                    images.get(i).mimeType = "image";
                    images.get(i).id = imageIdSeq;
                    imageIdSeq += 1;
                }
                selectedImages.addAll(images);
                imageAdapter.setImages(selectedImages);
            } else {
                ToastUtils.showNormalShortToast("图片选择失败");
            }
        }
    }


    /**
     * 部门数据请求
     */
    public final void loadDepartments() {
        // Departments are requested for the current companyType and companyId, so this runs again
        // whenever onEvent switches the company.
        HashMap map = new HashMap<>();
        map.put("userCompanyType", companyType);
        map.put("companyId", companyId);
        mPresenter.getDepartmentList(map);
    }

    /**
     * 删除图片文件缓存
     *
     * @param resultFilePath
     */
    public final void removeImageFile(String resultFilePath) {
        // Empty or null paths are ignored.
        if (TextUtils.isEmpty(resultFilePath)) {
            return;
        }
        String externalCachePath = getExternalCacheDir().getAbsolutePath() + File.separator + "file";
        String imageCropPath = ImagePicker.getCacheFilePath(this);
        // Only copies under the app's external cache "file" folder or the picker's cache folder
        // are deleted; files at any other path are left on disk.
        if (resultFilePath.contains(externalCachePath) || resultFilePath.contains(imageCropPath)) {
            File file = new File(resultFilePath);
            file.delete();
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_submit) {
            // The checks run in this order and stop at the first failure: a running upload, empty
            // item text, no photo, empty count, no company, no department.
            if (uploading) {
                showToast("正在上传数据");
                return;
            }
            if (TextUtils.isEmpty(itemEdit.getText().toString())) {
                showToast("请输入事项");
                return;
            }
            if (TextUtils.isEmpty(photoPath)) {
                showToast("请拍照");
                return;
            }
            if (TextUtils.isEmpty(peopleCountEdit.getText().toString())) {
                showToast("请输入识别人数");
                return;
            }
            if (TextUtils.isEmpty(companyId)) {
                showToast("请选择组织");
                return;
            }
            if (TextUtils.isEmpty(deptId)) {
                showToast("请选择部门");
                return;
            }
            // 提交表单到服务器
            showLoadDialog();
            // Blocks repeated submits until a callback clears it.
            uploading = true;
            // The first step depends on whether the photo was already uploaded in an earlier
            // attempt; commitData then carries the chain on.
            if (TextUtils.isEmpty(photoUrl)) {
                uploadPhoto(photoPath);
            }else{
                commitData();
            }
        } else if (vId == R.id.tv_item01) {
            // 渲染到输入框
            itemEdit.setText(itemText1.getText());

        } else if (vId == R.id.tv_item02) {
            // 渲染到输入框
            itemEdit.setText(itemText2.getText());

        } else if (vId == R.id.tv_item03) {
            // 渲染到输入框
            itemEdit.setText(itemText3.getText());

        } else if (vId == R.id.tv_item04) {
            // 渲染到输入框
            itemEdit.setText(itemText4.getText());

        } else if (vId == R.id.iv_meeting_photo) {
            // With a photo, tapping it previews that photo with the delete control hidden. Without
            // one, camera permission is checked and the camera screen is opened.
            if (!TextUtils.isEmpty(photoPath)) {
                ArrayList<ImageItem> links = new ArrayList<>();
                ImageItem imageItem = new ImageItem();
                imageItem.goneDelete = true;
                imageItem.path = photoPath;
                links.add(imageItem);
                Intent intent = new Intent(PhotoCountCreatActivity.this, ImagePreviewCommonActivity.class);
                intent.putExtra("extra_image_items", links);
                intent.putExtra("selected_image_position", 0);
                intent.putExtra("extra_from_items", true);
                startActivity(intent);

            } else {
                // 拍照界面
                PermissionsUtils.getInstance().checkPermissions(this, new String[]{Manifest.permission.CAMERA}, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissions() {
                        Intent intent = new Intent(PhotoCountCreatActivity.this, PhotoCountCameraActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void forbidPermissions() {
                        ToastUtils.showCenterToast("获取权限不通过");
                    }
                });
            }
        } else if (vId == R.id.iv_meeting_photo_delete) {
            // Resets the photo slot to the placeholder and forgets both the local path and the
            // uploaded URL, so submit is blocked until a new photo arrives.
            Glide.with(this).load(R.drawable.default_camera_icon).into(photoView);
            photoDeleteView.setVisibility(View.GONE);
            photoPath = "";
            photoUrl = "";
        } else if (vId == R.id.ll_choose_company) {
            if (BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(SharedPreferenceHelper.getCompanyType())) {
                // 小区用户无法更换组织
                return;
            }
            // 打开企业树选择页面
            if (null != getIntent() && null != getIntent().getExtras()) {
                // The company list comes as a JSON string in the dataList extra, and the choice
                // screen is only opened when it parses to a non-empty list. A company change is
                // applied when onEvent receives only_select_department.
                String companyJson = getIntent().getExtras().getString("dataList");
                Gson gson = new Gson();
                ArrayList<MineBean.CompaniesBean> companies = gson.fromJson(companyJson, new TypeToken<ArrayList<MineBean.CompaniesBean>>() {
                }.getType());
                if (!ArrayUtil.isEmpty(companies)) {
                    // 跳转到切换组织的Activity 重点参数为onlyChangeCompany 表示只更换组织，退出此页面的时候回传数据
                    ARouter.getInstance().build("/home/ChooseAreaActivity").withParcelableArrayList("AREALIST", (ArrayList<? extends Parcelable>) companies).withBoolean("onlyChangeCompany", true).navigation();
                }
            }
        } else if (vId == R.id.ll_choose_department) {
            if (ArrayUtil.isEmpty(departments)) {
                showToast("未获取到部门");
                return;
            }
            // The dialog is built once, with the first department marked selected; later taps only
            // reopen it through createDialog.
            if (null == departmentDialog) {
                ArrayList<TestBean> list = new ArrayList<>();
                for (int i = 0; i < departments.size(); i++) {
                    TestBean item = new TestBean();
                    item.setSelect(i == 0);
                    item.setContent(departments.get(i).getDepartmentName());
                    item.setId(departments.get(i).getId());
                    list.add(item);
                }
                departmentDialog = new OneListDialog(this);
                departmentDialog.createDialog();
                departmentDialog.setDialogData(list);
                departmentDialog.setContentCallBack(new OneListDialog.CommitContent() {
                    @Override
                    public void setViewClick(TestBean data) {
                        // Picking a department updates the label and the deptId sent on submit.
                        departmentView.setText(data.getContent());
                        deptId = data.getId();
                    }
                });
            } else {
                departmentDialog.createDialog();
            }
        }
    }

    /**
     * 把图片对象组向转换为后台要求的Bean
     *
     * @param imageItemList
     * @return
     */
    public final List<ImageItemBean> toImageItemBeans(List<ImageItem> imageItemList) {
        // Copies path, type, id and name into the upload bean, turning an empty or null path into
        // "". The copied id is what uploadImages sorts the result by.
        List<ImageItemBean> imageItemBeanList = new ArrayList<>();
        for (ImageItem item : imageItemList) {
            ImageItemBean bean = new ImageItemBean();
            if (TextUtils.isEmpty(item.path)) {
                bean.path = "";
            } else {
                bean.path = item.path;
            }
            bean.mimeType = item.mimeType;
            bean.id = item.id;
            bean.name = item.name;
            imageItemBeanList.add(bean);
        }
        return imageItemBeanList;
    }

    /**
     * Uploads the single meeting photo. Success is judged by the returned path starting with http;
     * that path becomes photoUrl before commitData continues the chain.
     */
    public final void uploadPhoto(String photoPath) {
        ArrayList<ImageItemBean> imageBeans = new ArrayList<>();
        ImageItemBean imageItemBean = new ImageItemBean();
        if (TextUtils.isEmpty(photoPath)) {
            imageItemBean.path = "";
        } else {
            imageItemBean.path = photoPath;
        }
        imageItemBean.mimeType = "image";
        imageBeans.add(imageItemBean);
        uploader.uploadFileToOssObj(this, imageBeans, new ServiceCallback() {
            @Override
            public void onSuccess(String json) {
                List<ImageItemBean> result = JSON.parseArray(json, ImageItemBean.class);
                if(result.get(0).path.startsWith("http")) {
                    photoUrl = result.get(0).path;
                    commitData();
                } else{
                    uploading = false;
                    stopLoadDialog();
                    showToast("文件上传失败");
                }
            }

            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException ex) {
                uploading = false;
                stopLoadDialog();
                showToast("文件上传失败");
            }

            @Override
            public void onInvalid() {
                stopLoadDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Deletes the cached copies of all attachments still listed when the screen is destroyed.
        super.onDestroy();
        // 清理缓存文件
        for (ImageItem imageItem : selectedImages) {
            removeImageFile(imageItem.path);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction action) {
        // Two event types are handled on the main thread. select_department sets the department
        // directly. only_select_department replaces the company, clears the department and reloads
        // the department list for the new company.
        if (action != null && TextUtils.equals(action.getType(), "select_department")) {
            TenantDepartmentTreeNewRsp.DataBean dataBean = (TenantDepartmentTreeNewRsp.DataBean) action.getData();
            departmentView.setText(dataBean.getDepartmentName());
            deptId = dataBean.getId() + "";
        }else if (action != null && TextUtils.equals(action.getType(), "only_select_department")) {
            // 单纯切换组织后，触发部门数据回调
            MineBean.CompaniesBean bean = (MineBean.CompaniesBean)action.getData();
            companyType = bean.getType();
            companyId = bean.getObjectId() + "";
            companyNameView.setText(bean.getCompanyName());
            // 清空部门显示
            departmentView.setText("");
            deptId = "";
            // 重新请求部门信息
            loadDepartments();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // photoPath is overwritten even when the extra is missing, in which case it becomes null
        // and the user is asked to take the photo again.
        photoPath = intent.getStringExtra("picUrl");
        if (intent.getStringExtra("picUrl") != null) {
            showLoadDialog();
            // 请求百度token
            if (accessToken == null) {
                // The token is fetched once; later photos reuse it and go straight to the count
                // request.
                mPresenter.getBaiDuToken();
            } else {
                requestPersonCount();
            }
        } else {
            showToast("请重新拍照");
        }

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException error) {
        // Any presenter error shows its message and ends whatever is running, including a submit
        // chain.
        showToast(error.errorInfo.error);
        stopLoadDialog();
        uploading = false;
    }

    @Override
    public void showGetBaiDuToken(BaiDuTokenRsp baiDuTokenRsp) {
        // A non-null token response goes straight on to the count request, which keeps the loader
        // open; a null one only closes the loader.
        if (baiDuTokenRsp != null) {
            accessToken = baiDuTokenRsp.getAccess_token();
            requestPersonCount();
        } else {
            stopLoadDialog();
        }
    }

    @Override
    public void showGetImagePersonCount(BaseCommonStringBean baseCommonStringBean) {
        stopLoadDialog();
        if (baseCommonStringBean.isSuccess()) {
            // The returned text is written into the item field through filtNullString.
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(itemEdit, baseCommonStringBean.getData());
        } else {
            showToast(baseCommonStringBean.getErrorMsg());
        }
    }

    @Override
    public void showGetImagePersonCountByBaiDu(PhotoCountByBaiDuRsp rsp) {
        stopLoadDialog();
        if (rsp != null) {
            // face_num from the response becomes the people count, which the user may still edit.
            // The photo is then shown with memory and disk caching turned off, and the delete
            // control appears.
            peopleCountEdit.setText(rsp.getResult().getFace_num() + "");
            Glide.with(this).load(photoPath).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.default_image).into(photoView);
            photoDeleteView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showGetPersonCountCreat(BaseCommonBean baseCommonBean) {
        stopLoadDialog();
        uploading = false;
        // Success closes the screen. On failure the message is shown; uploading is already
        // cleared, so the user can retry.
        if (baseCommonBean.isSuccess()) {
            finish();
        } else {
            showToast(baseCommonBean.getErrorMsg());
        }
    }

    @Override
    public void showGetDepartmentList(DepartmentListRsp departmentListRsp) {
        // The first department becomes the default, replacing any earlier choice, and an already
        // built dialog gets the new list with its first entry marked.
        if (departmentListRsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(departmentListRsp.getData())) {
                departments = departmentListRsp.getData();
                DepartmentListRsp.DataBean dataBean = departmentListRsp.getData().get(0);
                // 把第一个部门渲染为默认部门
                deptId = dataBean.getId();
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(departmentView, dataBean.getDepartmentName());
                if (null != departmentDialog) {
                    ArrayList<TestBean> list = new ArrayList<>();
                    for (int i = 0; i < departments.size(); i++) {
                        TestBean item = new TestBean();
                        item.setSelect(i == 0);
                        item.setContent(departments.get(i).getDepartmentName());
                        item.setId(departments.get(i).getId());
                        list.add(item);
                    }
                    departmentDialog.setDialogData(list);
                }
            }
        } else {
            showToast(departmentListRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetCompanyTree(CompanyTreeRsp companyTreeRsp) {
        // Builds treeItems from the company tree. Top-level companies, their sub-companies and
        // their area relations are appended to treeItems directly. The third and fourth levels and
        // their areas are nested through setObject lists. Only a top-level company whose id equals
        // the stored company id is marked selected and given the stored company type.
        if (companyTreeRsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(companyTreeRsp.getData())) {
                List<CompanyTreeRsp.DataBean> companys = companyTreeRsp.getData();
                // 组装多级 组织、区域
                for (CompanyTreeRsp.DataBean oneCompany : companys) {
                    TestBean item1 = new TestBean();
                    treeItems.add(item1);
                    item1.setContent(oneCompany.getCompanyName());
                    item1.setId(oneCompany.getId() + "");
                    item1.setType(SharedPreferenceHelper.getCompanyid() == oneCompany.getId() ? SharedPreferenceHelper.getCompanyType() : null);
                    item1.setSelect(SharedPreferenceHelper.getCompanyid() == oneCompany.getId());
                    if (!ArrayUtil.isEmpty(oneCompany.getSubCompany())) {
                        for (CompanyTreeRsp.DataBean.SubCompanyBean companyTwo : oneCompany.getSubCompany()) {
                            TestBean item2 = new TestBean();
                            treeItems.add(item2);
                            item2.setContent(companyTwo.getCompanyName());
                            item2.setId(companyTwo.getId() + "");
                            // The type is the part before the first underscore of the company
                            // type, so "A_B" gives "A".
                            item2.setType(companyTwo.getCompanyType().split("_")[0]);
                            List<TestBean> _item2 = new ArrayList<>();
                            item2.setObject(_item2);
                            if (!ArrayUtil.isEmpty(companyTwo.getSubCompany())) {
                                for (CompanyTreeRsp.DataBean.SubCompanyBean companyThird : companyTwo.getSubCompany()) {
                                    TestBean item3 = new TestBean();
                                    _item2.add(item3);
                                    item3.setContent(companyThird.getCompanyName());
                                    item3.setId(companyThird.getId() + "");
                                    item3.setType(companyThird.getCompanyType().split("_")[0]);
                                    List<TestBean> _item3 = new ArrayList<>();
                                    item3.setObject(_item3);
                                    if (!ArrayUtil.isEmpty(companyThird.getSubCompany())) {
                                        for (CompanyTreeRsp.DataBean.SubCompanyBean companyFour : companyThird.getSubCompany()) {
                                            TestBean item4 = new TestBean();
                                            _item3.add(item4);
                                            item4.setContent(companyFour.getCompanyName());
                                            item4.setId(companyFour.getId() + "");
                                            item4.setType(companyFour.getCompanyType().split("_")[0]);
                                        }
                                    }
                                    if (!ArrayUtil.isEmpty(companyThird.getCompanyAreaRelationInfoList())) {
                                        for (CompanyTreeRsp.DataBean.CompanyAreaRelationInfoListBean companyFourA : companyThird.getCompanyAreaRelationInfoList()) {
                                            TestBean item4A = new TestBean();
                                            _item3.add(item4A);
                                            item4A.setContent(companyFourA.getAreaName());
                                            item4A.setId(companyFourA.getAreaId() + "");
                                            // Area entries are typed as community at every level.
                                            item4A.setType(BeanEnum.CompanyType.COMMUNITY.getCompanyType());
                                        }
                                    }
                                }
                            }
                            if (!ArrayUtil.isEmpty(companyTwo.getCompanyAreaRelationInfoList())) {
                                for (CompanyTreeRsp.DataBean.CompanyAreaRelationInfoListBean companyThirdA : companyTwo.getCompanyAreaRelationInfoList()) {
                                    TestBean item3A = new TestBean();
                                    _item2.add(item3A);
                                    item3A.setContent(companyThirdA.getAreaName());
                                    item3A.setId(companyThirdA.getAreaId() + "");
                                    item3A.setType(BeanEnum.CompanyType.COMMUNITY.getCompanyType());
                                }
                            }
                        }
                    }
                    if (!ArrayUtil.isEmpty(oneCompany.getCompanyAreaRelationInfoList())) {
                        for (CompanyTreeRsp.DataBean.CompanyAreaRelationInfoListBean companyTwoA : oneCompany.getCompanyAreaRelationInfoList()) {
                            TestBean item2A = new TestBean();
                            treeItems.add(item2A);
                            item2A.setContent(companyTwoA.getAreaName());
                            item2A.setId(companyTwoA.getAreaId() + "");
                            item2A.setType(BeanEnum.CompanyType.COMMUNITY.getCompanyType());
                        }
                    }
                }
            }
        } else {
            showToast(companyTreeRsp.getErrorMsg());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Grant results are forwarded to PermissionsUtils, whose checkPermissions callbacks are
        // used by showPickerDialog and the photo tap.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
