/*
 * Lets the user finish a governance work order by entering a handling record, attaching images,
 * videos or documents up to a capped count, and collecting a customer signature before committing.
 * Each attachment starts uploading as soon as it is added. Videos above a size cap are rejected
 * and other videos are compressed first. Every upload runs on its own thread through
 * StatementUploadTask, whose callbacks move the item from pendingImages to uploadedImages. commit
 * does one step per call, uploading a pending item or the signature and then returning, and is
 * called again, by the success callback or by another tap, until it can post the order through the
 * presenter.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.VideoProgressListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.util.ProviderUtil;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.FileAboutUtils;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.ImageBean;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.component.activity.FileOpenActivity;
import com.meltavel.sc.componentservice.component.activity.VideoImageActivity;
import com.meltavel.sc.componentservice.dialog.LoadProgressDialog;
import com.meltavel.sc.componentservice.utils.ChooseImageUtils;
import com.meltavel.sc.componentservice.utils.GetFilePathFromUri;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.cameraview.ScreenShot;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.adapter.ChooseFileAdapter;
import com.meltavel.sc.workorder.dialog.BottomDialog;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderGovernStatementModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderGovernStatementPresenterImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the adapter's delete listener, as the click listener for the commit button and the
 * signature area, and as the presenter's view, receiving the finish-order, signature-upload and
 * error results.
 */
public class WorkOrderGovernStatementActivity extends MvpBaseActivity<WorkOrderGovernStatementPresenterImpl, WorkOrderGovernStatementModelImpl>
        implements ChooseFileAdapter.ChooseImageInterface, View.OnClickListener, WorkorderContract.WorkOrderGovernStatementView {
    /**
     * The picker's shared instance; initImagePicker configures it once and choosePic recomputes
     * its selection limit before each launch.
     */
    public ImagePicker imagePicker = ImagePicker.getInstance();
    /**
     * URI strings of added attachments, kept in step with allImages: one is added with each new
     * bean and removed on delete or when a video is rejected as too large.
     */
    public ArrayList uriList = new ArrayList<>();
    /**
     * Guards the commit button against a second commit: onClick clears it before calling commit,
     * and the validation returns in commit, showError, failed responses and failed uploads set it
     * back.
     */
    public boolean canCommit = true;
    /**
     * False while a video is compressed or an upload request is in flight. StatementUploadTask
     * clears it and both upload callbacks restore it, and the commit button refuses while it is false.
     */
    public boolean canUpload = true;
    /**
     * URL of the uploaded signature image, filled by showPostUplodeImage; it is emptied whenever a
     * new signature arrives, which makes commit upload the signature again before posting.
     */
    public String signatureUrl;

    public FraToolBar toolBar;
    public Button commitButton;
    public EditText dealWithContentEditText;
    public RecyclerView dealWithRecyclerView;
    public View signLayout;
    public ImageView signImageView;
    public ChooseFileAdapter chooseFileAdapter;//选择照片适配器
    /**
     * Backing list of the adapter: real attachments (type false) plus, while below the cap, one
     * add tile with type true and index 100.
     */
    public ArrayList<ImageBean> allImages;//所有数据
    /**
     * Items whose upload succeeded; commit turns those that have a URL into the fileVo entries.
     */
    public ArrayList<ImageBean> uploadedImages;//已上传的数据
    /**
     * Items added but not yet confirmed uploaded; while any remain, commit uploads the first one
     * and returns instead of posting.
     */
    public ArrayList<ImageBean> pendingImages;//等待上传的数据
    public int maxImageCount = 6;//最大图片数
    /**
     * Sequence number given to each new attachment's index and then incremented; it never
     * decreases, so deleting an item does not free its number.
     */
    public int imageIndex;
    /**
     * Commit refuses to run while this is null. A fresh screen clears it, so an earlier order's
     * signature is not reused. After the signature screen returns it is shown and uploaded.
     */
    public static Bitmap signBitmap;
    public String businessOrderId;
    /**
     * Progress dialog for video compression, created on first use by compressVideo and afterwards
     * reset to 0 and shown again.
     */
    public LoadProgressDialog loadDialog;
    /**
     * Target of the latest recording, passed to the camera as EXTRA_OUTPUT in startVideoCapture.
     */
    private File videoOutputFile;
    /**
     * Request codes that route each returned result in onActivityResult to its handling branch.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_CAMERA = 200;
    public static final int REQUEST_CODE_VIDEO = 300;
    public static final int REQUEST_CODE_FILE = 400;
    public static final int REQUEST_CODE_SIGN_CUSTOMER = 500;

    /**
     * MIME types offered by the document chooser in showChooseDialog, both as EXTRA_MIME_TYPES and
     * joined into the intent type.
     */
    public static final String PDF = "application/pdf";
    public static final String DOC = "application/msword";
    public static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String PPT = "application/vnd.ms-powerpoint";
    public static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static final String XLS = "application/vnd.ms-excel application/x-excel";
    public static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String RAR = "application/x-rar-compressed";
    public static final String ZIP = "application/zip";
    public static final String TGZ = "application/x-compressed";
    public static final String WPS = "application/vnd.ms-works";
    public static final String TXT = "text/plain";
    public static final String IMAGE = "image/*";
    public static final String VIDEO = "video/*";
    /**
     * Extensions treated as video, matched case-sensitively against the text after the last dot:
     * "/x/a.b.mp4" splits into "/x/a", "b" and "mp4" and counts as video, while "clip.MP4" does
     * not.
     */
    public String[] videoSuffixes = {"mp4", "3gp", "asf", "avi", "m4u", "m4v", "mov", "mpe", "mpeg", "mpg", "mpg4"};

    /**
     * Builds the launch intent; the order id travels as the businessOrderId extra that initView
     * reads back and commit sends as orderId.
     */
    public static Intent createIntent(Context mContext, String businessId) {
        Intent intent = new Intent(mContext, WorkOrderGovernStatementActivity.class);
        intent.putExtra("businessOrderId", businessId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_govern_statement;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.toolbar);
        commitButton = findViewById(R.id.btCommit);
        dealWithContentEditText = findViewById(R.id.etDealWithContent);
        dealWithRecyclerView = findViewById(R.id.dealWithRecycleView);
        signLayout = findViewById(R.id.flSign);
        signImageView = findViewById(R.id.ivSignature);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commitButton.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        // Runs after the views are found because it attaches the attachment adapter to
        // dealWithRecyclerView.
        choosePicInit();
        // A recreated screen keeps the static bitmap, so a chosen signature survives recreation;
        // only a launch without saved state clears it.
        if (savedInstanceState == null) {
            signBitmap = null;
        }
        //拿传递过来的业务订单id
        businessOrderId = getIntent().getStringExtra("businessOrderId");
    }

    /**
     * 打开图片选择
     */
    public void choosePic() {
        // The picker may return at most maxImageCount minus the adapter's current item count
        // further images.
        imagePicker.setSelectLimit(maxImageCount - chooseFileAdapter.getItemCount());
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * Created on the main thread, so its messages run there. Message 1 is posted by
     * compressVideo's progress listener once compression passes 90 percent, carrying the bean in
     * obj and uploadSuccess as 1 or 0 in arg1.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1: // 压缩视频成功为1
                    ImageBean bean = (ImageBean) msg.obj;
                    // The original is deleted only when its path contains the package name; other
                    // files stay in place.
                    if (bean.getFile().getPath().contains(getPackageName())) {
                        bean.getFile().delete();
                    }
                    // prefix holds the compressed output path set by the progress listener; the
                    // bean is switched to that file before uploading.
                    bean.setFile(new File(bean.getPrefix()));
                    bean.setUri(Uri.fromFile(new File(bean.getPrefix())).toString());
                    loadDialog.dismissDialog();
                    uploadFile(bean, msg.arg1 == 0 ? false : true);
                    break;
            }
        }
    };

    /**
     * 初始化照片控件
     */
    public void choosePicInit() {
        allImages = new ArrayList<>();
        pendingImages = new ArrayList<>();
        uploadedImages = new ArrayList();
        //照片适配器
        chooseFileAdapter = new ChooseFileAdapter(this);
        initImagePicker(maxImageCount, chooseFileAdapter.getItemCount());
        // The add tile: type true marks it as a non-file entry, and tapping it opens the source
        // chooser.
        ImageBean bean = new ImageBean();
        bean.setType(true);
        bean.setIndex(100);
        allImages.add(bean);
        LinearLayoutManager imageLayoutManage = new LinearLayoutManager(this);//横向
        imageLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        dealWithRecyclerView.setLayoutManager(imageLayoutManage);
        dealWithRecyclerView.setAdapter(chooseFileAdapter);
        // The adapter is given allImages itself, so later code mutates the list and calls
        // setNewData again to refresh.
        chooseFileAdapter.setNewData(allImages);
        //添加点击事件
        chooseFileAdapter.setChoosePicInterface(this);
        chooseFileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //打开系统文件选择器 还要去判断数量 不能超过最大值
                try {
                    // Below the cap a tap on the add tile opens the chooser; at the cap it only
                    // shows the limit toast. A tap on a real item passes the paths of all real
                    // items and the tapped position to openFile.
                    if (allImages.size() < maxImageCount) { //图片数量小于最大图片数
                        if (allImages.get(position).isType()) {
                            showChooseDialog();
                        } else {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < allImages.size(); i++) {
                                if (!allImages.get(i).isType()) {
                                    list.add(allImages.get(i).getFile().getPath());
                                }
                            }
                            openFile(list, position);
                        }
                    } else {
                        if (allImages.get(position).isType()) {
                            ToastUtils.showNormalShortToast("最多只能选择" + maxImageCount + "张照片");
                        } else {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < allImages.size(); i++) {
                                if (!allImages.get(i).isType()) {
                                    list.add(allImages.get(i).getFile().getPath());
                                }
                            }
                            openFile(list, position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化imagePicker
     */
    public void initImagePicker(int maxImgCount, int imageItemCount) {
        // Turns off the picker's camera and crop, so photos come in through the separate
        // take-photo option handled under REQUEST_CODE_CAMERA.
        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        imagePicker.setShowCamera(false);//显示拍照按钮
        imagePicker.setCrop(false);//允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);//是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount - imageItemCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
        imagePicker.setFocusWidth(800);//裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);//裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * 提交
     */
    public void commit() {
        // The text and signature checks come first so nothing is uploaded for an incomplete form;
        // each early return sets canCommit back so the next tap can try again.
        if (TextUtils.isEmpty(dealWithContentEditText.getText().toString())) {
            ToastUtils.showNormalShortToast("请完善处理信息");
            canCommit = true;
            return;
        }
        if (signBitmap == null) {
            ToastUtils.showNormalShortToast("请客户签字");
            canCommit = true;
            return;
        }
        showLoadDialog();

        if (pendingImages.size() > 0) { //优先上传等待上传,上传成功在走这里
            // uploadSuccess true keeps uploadFile from adding the bean again; on success the
            // callback removes it from pendingImages and calls commit, so the list drains one item
            // per round. With three pending items, three uploads and four commit calls pass before
            // the signature step.
            uploadFile(pendingImages.get(0), true);
            canCommit = true;
            return;
        }

        // The result lands in showPostUplodeImage, which sets signatureUrl and closes the load
        // dialog but does not re-run commit. The next tap goes on from here.
        if (signBitmap != null && TextUtils.isEmpty(signatureUrl)) { //客户签字在commit时单独上传
            saveBitmap(signBitmap, "customer_signature.jpeg");
            canCommit = true;
            return;
        }

        // The request body holds signOssUrl, orderId, finishRecord and, when any uploaded item has
        // a URL, fileVo as a list of fileName, ossUrl and fileSort maps, where fileSort is the
        // item's position in uploadedImages; two uploaded files give fileSort 0 and 1.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("signOssUrl", signatureUrl);
        ArrayList<Object> listFile = new ArrayList<>();
        if (uploadedImages != null && uploadedImages.size() > 0) {
            for (int i = 0; i < uploadedImages.size(); i++) {
                if (!TextUtils.isEmpty(uploadedImages.get(i).getUrl())) { //已有地址
                    HashMap<String, Object> mapFile = new HashMap<String, Object>();
                    mapFile.put("fileName", uploadedImages.get(i).getFile().getName());
                    mapFile.put("ossUrl", uploadedImages.get(i).getUrl());
                    mapFile.put("fileSort", i);
                    listFile.add(mapFile);
                } else { //没有地址的文件重新上传
                    // An uploaded item without a URL is sent again, a video going through
                    // compression, and commit returns without posting; canCommit stays false until
                    // a callback re-runs commit or a failure path restores it.
                    String[] arry = uploadedImages.get(i).getFile().getPath().split("\\.");
                    if (Arrays.asList(videoSuffixes).contains(arry[arry.length - 1])) { //视频文件
                        uploadVideo(uploadedImages.get(i), true);
                        return;
                    } else {//其他文件
                        uploadFile(uploadedImages.get(i), true);
                        return;
                    }
                }
            }
        }
        // fileVo is left out of the body entirely when no file has a URL.
        if (!ArrayUtil.isEmpty(listFile)) {
            map.put("fileVo", listFile);
        }
        map.put("orderId", businessOrderId);
        map.put("finishRecord", dealWithContentEditText.getText().toString());
        // The reply arrives in showPostGovFinishOrder and a request error in showError.
        mPresenter.postGovFinishOrder(map);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btCommit) {
            // A tap while canCommit is false is ignored silently; while canUpload is false a
            // compression or upload is running and the user is told to wait.
            if (canCommit) {
                if (canUpload) {
                    canCommit = false;
                    commit();
                } else {
                    showToast("正在上传文件，请稍后");
                }
            }
        } else if (i == R.id.flSign) {
            // The signature screen's result comes back under REQUEST_CODE_SIGN_CUSTOMER.
            startActivityForResult(new Intent(WorkOrderGovernStatementActivity.this, WorkOrderSignatureCustomerActivity.class), REQUEST_CODE_SIGN_CUSTOMER);
        }
    }

    @Override
    public void onDelete(ImageBean item) {
        // Only files whose path contains the package name are deleted from disk; other files are
        // only dropped from the lists.
        if (item.getFile() != null && item.getFile().getPath().contains(FraCommUtil.getPackageName(this))) {
            item.getFile().delete();
        }
        allImages.remove(item);
        uriList.remove(item.getUri());
        ChooseImageUtils.removeListItem(pendingImages, item);
        ChooseImageUtils.removeListItem(uploadedImages, item);
        ChooseImageUtils.collection(allImages);
        // Re-adds the add tile when a deletion drops the list below the cap: with five real items
        // and no tile, deleting one leaves four, and the tile returns as a fifth entry.
        if (allImages.size() > 0 && allImages.size() < maxImageCount && !ChooseImageUtils.isHasDefault(allImages)) {
            ImageBean bean = new ImageBean();
            bean.setType(true);
            bean.setIndex(100);
            allImages.add(bean);
        }
        chooseFileAdapter.setNewData(allImages);
    }

    // //////////// 生命周期//////////////
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picks are accepted only under RESULT_CODE_ITEMS together with REQUEST_CODE_SELECT. Any
        // other RESULT_CODE_ITEMS result shows the failure toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // extra_result_items is the key under which the picker returns the chosen
                // ImageItem list; each image becomes a bean that is shown and uploaded at once.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < images.size(); i++) {
                    ImageBean bean = new ImageBean();
                    bean.setType(false);
                    bean.setFile(new File(images.get(i).path.toString()));
                    bean.setIndex(imageIndex);
                    bean.setUri(Uri.fromFile(new File(images.get(i).path.toString())).toString());
                    bean.setFileName(new File(images.get(i).path.toString()).getName());
                    uriList.add(bean.getUri());
                    allImages.add(bean);
                    imageIndex++;
                    // Drops the add tile once the list reaches the cap: four real items plus the
                    // tile plus a new pick make six entries, so the tile is removed and five real
                    // items remain.
                    if (allImages.size() >= maxImageCount) {//大于，移除无效对象
                        for (int j = 0; j < allImages.size(); j++) {
                            if (allImages.get(j).isType()) {
                                allImages.remove(allImages.get(j));
                            }
                        }
                    }
                    ChooseImageUtils.collection(allImages);
                    chooseFileAdapter.setNewData(allImages);
                    // uploadSuccess false makes uploadFile add the bean to pendingImages before
                    // the upload starts.
                    uploadFile(bean, false);
                }
            } else {
                ToastUtils.showNormalShortToast("图片选择失败");
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            // A null take-image file means the picker has no photo recorded for this result, so
            // the user is asked to pick again.
            if (imagePicker.getTakeImageFile() == null) {
                showToast("请重新选择照片");
                return;
            }
            String path = imagePicker.getTakeImageFile().getAbsolutePath();
            ImageBean bean = new ImageBean();
            bean.setType(false);
            bean.setFile(new File(path));
            bean.setIndex(imageIndex);
            bean.setUri(Uri.fromFile(new File(path)).toString());
            bean.setFileName(new File(path).getName());
            uriList.add(bean.getUri());
            allImages.add(bean);
            imageIndex++;
            if (allImages.size() >= maxImageCount) {//大于，移除无效对象
                for (int j = 0; j < allImages.size(); j++) {
                    if (allImages.get(j).isType()) {
                        allImages.remove(allImages.get(j));
                    }
                }
            }
            ChooseImageUtils.collection(allImages);
            chooseFileAdapter.setNewData(allImages);
            uploadFile(bean, false);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_VIDEO) {
            // Prefers the path resolved from the returned data URI; without one, the recording is
            // expected in videoOutputFile. A null or empty path ends handling with nothing added.
            String filePath = data != null && data.getData() != null ? GetFilePathFromUri.getFileAbsolutePath(this, data.getData())
                    : (videoOutputFile != null ? videoOutputFile.getAbsolutePath() : null);
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            ImageBean bean = new ImageBean();
            bean.setType(false);
            bean.setFile(new File(filePath));
            bean.setIndex(imageIndex);
            bean.setUri(Uri.fromFile(new File(filePath)).toString());
            bean.setFileName(new File(filePath).getName());
            uriList.add(bean.getUri());
            allImages.add(bean);
            imageIndex++;
            if (allImages.size() >= maxImageCount) {//大于，移除无效对象
                for (int j = 0; j < allImages.size(); j++) {
                    if (allImages.get(j).isType()) {
                        allImages.remove(allImages.get(j));
                    }
                }
            }
            ChooseImageUtils.collection(allImages);
            chooseFileAdapter.setNewData(allImages);
            // Videos go through uploadVideo, which checks the size and compresses before
            // uploading.
            uploadVideo(bean, false);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FILE) {
            // An unresolvable URI gives an empty path, and the result is dropped.
            String filePath = GetFilePathFromUri.getFileAbsolutePath(this, data.getData());
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            ImageBean bean = new ImageBean();
            bean.setType(false);
            bean.setFile(new File(filePath));
            bean.setIndex(imageIndex);
            bean.setUri(Uri.fromFile(new File(filePath)).toString());
            bean.setFileName(new File(filePath).getName());
            uriList.add(bean.getUri());
            allImages.add(bean);
            imageIndex++;
            if (allImages.size() >= maxImageCount) {//大于，移除无效对象
                for (int j = 0; j < allImages.size(); j++) {
                    if (allImages.get(j).isType()) {
                        allImages.remove(allImages.get(j));
                    }
                }
            }
            ChooseImageUtils.collection(allImages);
            chooseFileAdapter.setNewData(allImages);
            String[] arry = filePath.split("\\.");
            // Chosen documents with a video extension take the compression path like recordings;
            // everything else goes straight to uploadFile.
            if (Arrays.asList(videoSuffixes).contains(arry[arry.length - 1])) {
                uploadVideo(bean, false);
            } else {
                uploadFile(bean, false);
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SIGN_CUSTOMER) {
            if (signBitmap != null) {
                // Clearing signatureUrl first means a failed upload of the new signature leaves it
                // empty, so commit uploads it again instead of posting the previous URL.
                signatureUrl = "";
                signImageView.setImageBitmap(signBitmap);
                saveBitmap(signBitmap, "customer_signature.jpeg");
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a queued compression message so the handler does not start an upload after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);

        // Deletes attachment files whose path contains the package name; other files are left
        // untouched.
        if (!ArrayUtil.isEmpty(allImages)) {
            for (ImageBean item : allImages) {
                if (item.getFile() != null && item.getFile().getPath().contains(FraCommUtil.getPackageName(this))) {
                    item.getFile().delete();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to PermissionsUtils, the helper that showChooseDialog's
        // permission check goes through.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 under FileAboutUtils.getImagesFilePath, replacing
     * any file of the same name, then uploads it; the reply lands in showPostUplodeImage. On an
     * I/O error the exception is printed and no upload starts.
     */
    public void saveBitmap(Bitmap bitmap, String picName) {
        try {
            File f = new File(FileAboutUtils.getImagesFilePath(this), picName);
            if (f.exists()) {
                f.delete();
            }
            FileOutputStream fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            String imagePath = FileAboutUtils.getImagesFilePath(this) + picName;
            mPresenter.postUplodeImage(new File(imagePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(ApiException e) {
        // Any request error re-enables commit and closes the loading dialog.
        showToast(e.errorInfo.error);
        canCommit = true;
        stopLoadDialog();
    }

    @Override
    public void showPostGovFinishOrder(BaseCommonBean baseCommonBean) {
        stopLoadDialog();
        // On success, TASK_ORDER_DETAIL and task_order_list actions are posted through
        // DataTransmissionProvider before this screen closes; on failure commit is re-enabled for
        // another try.
        if (baseCommonBean.isSuccess()) {
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("TASK_ORDER_DETAIL", ""));
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("task_order_list", null));
            finish();
        } else {
            canCommit = true;
            showToast(baseCommonBean.getErrorMsg());
        }
    }

    @Override
    public void showPostUplodeImage(BaseCommonStringBean baseCommonStringBean) {
        // Receives only the signature upload started by saveBitmap. On failure signatureUrl stays
        // empty, so the next commit uploads the signature again.
        if (baseCommonStringBean.isSuccess()) {
            signatureUrl = baseCommonStringBean.getData();
            stopLoadDialog();
        } else {
            stopLoadDialog();
            showToast(baseCommonStringBean.getErrorMsg());
        }
    }

    /**
     * 上传文件
     */
    public final void uploadFile(ImageBean bean, boolean uploadSuccess) {
        // Calls from commit pass true because the bean is already in pendingImages or
        // uploadedImages; new attachments pass false and are queued here until the success
        // callback removes them.
        if (!uploadSuccess) {
            pendingImages.add(bean);  // 进行添加到待上传，每次上传都需要添加进去，上传成功后，删除
        }
        File file = bean.getFile();
        // Only names ending in .png, .jpg, .jpeg or .gif, matched case-sensitively, are flagged
        // for image compression; "a.JPG" is not.
        boolean compressImage = file.getPath().endsWith(".png") || file.getPath().endsWith(".jpg") || file.getPath().endsWith(".jpeg") || file.getPath().endsWith(".gif");
        // Each upload gets its own thread; the task carries this activity and the bean so its
        // callbacks can update both the lists and the flags.
        Thread thread = new Thread(new StatementUploadTask(this, compressImage, file, bean, uploadSuccess));
        thread.start();
    }


    /**
     * 将文件输入流转换成字节数组
     */
    public byte[] convertToBytes(File file) {
        // Reads the whole file into memory in 1 KB chunks; any I/O failure is printed and null is
        // returned, so callers must handle null.
        try (FileInputStream fis = new FileInputStream(file);
             ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] buf = new byte[1024];
            int nbre = -1;
            while ((nbre = fis.read(buf)) != -1) {
                bos.write(buf, 0, nbre);
            }
            byte[] bytes = bos.toByteArray();
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Offers four sources, whose positions 0 to 3 map to gallery, camera photo, video recording
     * and document chooser in passPermissions.
     */
    public final void showChooseDialog() {
        BottomDialog dialog = new BottomDialog(this);
        ArrayList<TestBean> list = new ArrayList<>();
        TestBean bean1 = new TestBean();
        bean1.setContent("相册");
        list.add(bean1);
        TestBean bean2 = new TestBean();
        bean2.setContent("拍照");
        list.add(bean2);
        TestBean bean3 = new TestBean();
        bean3.setContent("录像");
        list.add(bean3);
        TestBean bean4 = new TestBean();
        bean4.setContent("文件库");
        list.add(bean4);
        dialog.setDialogData(list);
        dialog.show();
        dialog.setViewInItemOnClickListener(new BottomDialog.ViewInItemOnClickListener() {
            @Override
            public void viewOnClick(int position) {
                // Camera and storage permissions are checked for every option, including the
                // gallery and document chooser; if they are refused, forbidPermissions does
                // nothing and no source opens.
                String[] permissions = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                };
                PermissionsUtils.getInstance().checkPermissions(WorkOrderGovernStatementActivity.this, permissions, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissions() {
                        if (position == 0) {
                            choosePic();
                        } else if (position == 1) { //拍照
                            imagePicker.takePicture(WorkOrderGovernStatementActivity.this, REQUEST_CODE_CAMERA);
                        } else if (position == 2) { //录像
                            startVideoCapture();
                        } else if (position == 3) {  // 文件选择
                            Intent intent;
                            intent = new Intent(Intent.ACTION_GET_CONTENT);
                            // EXTRA_MIME_TYPES is set only on KitKat and later; setType receives
                            // the same types joined with "|".
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                String[] mimeTypes = {
                                        DOC, DOCX,
                                        PPT, PPTX,
                                        WPS,
                                        PDF,
                                        XLS, XLSX,
                                        TXT, IMAGE,
                                        ZIP, RAR, TGZ, VIDEO};
                                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                            }
                            intent.setType(DOC + "|" + DOCX + "|" + WPS + "|"
                                    + PPT + "|" + PPTX + "|" + PDF + "|" + XLS + "|" + XLSX + "|" + TXT + "|" + IMAGE +
                                    "|" + VIDEO + "|" +
                                    ZIP + "|" + RAR + "|" + TGZ);
                            // CATEGORY_OPENABLE limits the chooser to items that can be opened as
                            // a stream.
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            startActivityForResult(intent, REQUEST_CODE_FILE);
                        }
                    }

                    @Override
                    public void forbidPermissions() {

                    }
                });
                // The dialog closes as soon as the permission check starts, without waiting for
                // its result.
                dialog.dismissDialog();
            }
        });
    }

    /**
     * Records for at most 30 seconds into a timestamped .mp4 in the video cache folder.
     */
    public final void startVideoCapture() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
        File file = new File(ScreenShot.getCacheFileVideoPath(this), System.currentTimeMillis() + ".mp4");
        videoOutputFile = file;
        // From Android 7.0 a file URI passed to another app throws FileUriExposedException, so the
        // path is shared through the FileProvider instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//兼容7.0
            Uri mUri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        startActivityForResult(intent, REQUEST_CODE_VIDEO);
    }

    /**
     * Checks the size on a worker thread: files over 200 MiB (209,715,200 bytes) are removed from
     * the list on the UI thread, and smaller ones are compressed on the same worker thread.
     */
    public final void uploadVideo(ImageBean bean, boolean uploadSuccess) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (bean.getFile().length() > (200 * 1048576)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("视频文件过大无法上传");
                            allImages.remove(bean);
                            uriList.remove(bean.getUri());
                            chooseFileAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    compressVideo(bean, uploadSuccess);
                }
            }
        });
        thread.start();
    }

    /**
     * Runs on the caller's worker thread; only the flag and dialog updates are posted to the UI
     * thread, and canUpload stays false until an upload callback or the failure branch below
     * restores it.
     */
    public final void compressVideo(ImageBean bean, boolean uploadSuccess) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                canUpload = false;
                if (loadDialog == null) {
                    loadDialog = new LoadProgressDialog(WorkOrderGovernStatementActivity.this);
                    loadDialog.creataDialog();
                    loadDialog.setCancelable(true);
                    loadDialog.setTitle("正在压缩视频");
                } else {
                    loadDialog.setProgress(0);
                    loadDialog.show();
                }
            }
        });

        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(bean.getFile().getPath());
            Bitmap bitmap = mmr.getFrameAtTime();
            // Output goes to a new timestamped .mp4 in the video cache folder and is stored on the
            // bean as prefix once compression nears its end.
            String prefix = ScreenShot.getCacheFileVideoPath(this) + File.separator + System.currentTimeMillis() + ".mp4";
            // outWidth gets the frame's shorter side and outHeight the longer, and they are passed
            // to the opposite setters: a 1080 by 1920 portrait frame gives outHeight(1080) and
            // outWidth(1920).
            int outWidth = bitmap.getHeight() > bitmap.getWidth() ? bitmap.getWidth() : bitmap.getHeight();
            int outHeight = bitmap.getHeight() > bitmap.getWidth() ? bitmap.getHeight() : bitmap.getWidth();
            // Re-encodes at 3,000,000 bits per second and 10 frames per second.
            VideoProcessor.processor(this)
                    .input(bean.getFile().getPath())
                    .outHeight(outWidth)
                    .outWidth(outHeight)
                    .output(prefix)
                    .bitrate(3000000)
                    .frameRate(10)
                    .progressListener(new VideoProgressListener() {
                        @Override
                        public void onProgress(float v) {
                            if (loadDialog != null) {
                                loadDialog.setProgress((int) (v * 100.0f));
                                float progressValue = v * 100.0f;
                                // Each report above 90 percent removes the queued message 1 and
                                // posts a new one 3 seconds later, so the handler acts 3 seconds
                                // after the last such report.
                                if (progressValue > 90) {
                                    handler.removeMessages(1);
                                    Message msg = handler.obtainMessage();
                                    bean.setPrefix(prefix);
                                    msg.obj = bean;
                                    msg.arg1 = uploadSuccess ? 1 : 0;
                                    msg.what = 1;
                                    handler.sendMessageDelayed(msg, 3000);
                                } else if (v == 1.0f) {
                                    handler.removeMessages(1);
                                    if (bean.getFile().getPath().contains(getPackageName())) {
                                        bean.getFile().delete();
                                    }
                                    bean.setFile(new File(prefix));
                                    bean.setUri(Uri.fromFile(new File(prefix)).toString());
                                    loadDialog.dismissDialog();
                                    uploadFile(bean, uploadSuccess);

                                }
                            }
                        }
                    }).process();
        } catch (Exception e) {
            // Any exception closes the dialogs, restores both flags, removes the attachment
            // through onDelete and tells the user compression failed.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadDialog != null) {
                        loadDialog.dismissDialog();
                    }
                    stopLoadDialog();
                    canCommit = true;
                    canUpload = true;
                    onDelete(bean);
                    showToast("视频压缩失败");
                }
            });
        }
    }

    /**
     * Opens an attachment by its suffix: documents go to FileOpenActivity, .zip and .rar to an
     * ACTION_VIEW intent on the path, and images or videos to VideoImageActivity as one gallery.
     * The list parameter hides the field of the same name.
     */
    public final void openFile(List<String> allImages, int currentItem) {
        String currentFile = allImages.get(currentItem);
        if (currentFile.endsWith(".pdf")) {
            Intent intent = new Intent(this, FileOpenActivity.class);
            intent.putExtra("url", currentFile);
            startActivity(intent);
        } else if (currentFile.endsWith(".txt")) {
            Intent intent = new Intent(this, FileOpenActivity.class);
            intent.putExtra("url", currentFile);
            startActivity(intent);
        } else if (currentFile.endsWith(".doc") || currentFile.endsWith(".docx")) {
            Intent intent = new Intent(this, FileOpenActivity.class);
            intent.putExtra("url", currentFile);
            startActivity(intent);
        } else if (currentFile.endsWith(".zip") || currentFile.endsWith(".rar")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(currentFile);
            intent.setData(content_url);
            mContext.startActivity(intent);
        } else if (currentFile.endsWith(".ppt") || currentFile.endsWith(".pptx")) {
            Intent intent = new Intent(this, FileOpenActivity.class);
            intent.putExtra("url", currentFile);
            startActivity(intent);
        } else if (currentFile.endsWith(".xls") || currentFile.endsWith(".xlsx")) {
            Intent intent = new Intent(this, FileOpenActivity.class);
            intent.putExtra("url", currentFile);
            startActivity(intent);
        } else if (currentFile.endsWith(".png") || currentFile.endsWith(".jpg") || currentFile.endsWith(".jpeg") || currentFile.endsWith(".gif")) {
            //图片
            ArrayList<ResourcesEntity> resourcesList = new ArrayList<>();
            // viewerPosition is the number of gallery entries collected before the tapped path:
            // for a.pdf, b.jpg and c.mp4 with c.mp4 tapped, the gallery is b.jpg then c.mp4 and
            // the position is 1.
            int viewerPosition = 0;
            for (String url : allImages) {
                if (url.equals(currentFile)) {
                    viewerPosition = resourcesList.size();
                }
                if (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".gif")) {
                    ResourcesEntity entity = new ResourcesEntity();
                    entity.type = "IMAGE";
                    entity.url = url;
                    resourcesList.add(entity);
                } else {
                    String[] arry = url.split("\\.");
                    if (Arrays.asList(videoSuffixes).contains(arry[arry.length - 1])) {
                        ResourcesEntity entity = new ResourcesEntity();
                        entity.type = "VIDEO";
                        entity.url = url;
                        resourcesList.add(entity);
                    }
                }
            }
            Intent intent = new Intent(mContext, VideoImageActivity.class);
            intent.putExtra("VideoImageActivity", resourcesList);
            intent.putExtra("position", viewerPosition);
            startActivity(intent);
        } else {
            String[] arry = currentFile.split("\\.");
            if (Arrays.asList(videoSuffixes).contains(arry[arry.length - 1])) {
                //视频
                ArrayList<ResourcesEntity> resourcesList = new ArrayList<>();
                // Same gallery build as for images, so a tapped video opens in the same viewer
                // next to the other images and videos.
                int viewerPosition = 0;
                for (String url : allImages) {
                    if (url.equals(currentFile)) {
                        viewerPosition = resourcesList.size();
                    }
                    if (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".gif")) {
                        ResourcesEntity entity = new ResourcesEntity();
                        entity.type = "IMAGE";
                        entity.url = url;
                        resourcesList.add(entity);
                    } else {
                        String[] arry1 = url.split("\\.");
                        if (Arrays.asList(videoSuffixes).contains(arry1[arry1.length - 1])) {
                            ResourcesEntity entity = new ResourcesEntity();
                            entity.type = "VIDEO";
                            entity.url = url;
                            resourcesList.add(entity);
                        }
                    }
                }
                Intent intent = new Intent(mContext, VideoImageActivity.class);
                intent.putExtra("VideoImageActivity", resourcesList);
                intent.putExtra("position", viewerPosition);
                startActivity(intent);
            } else {
                //其他文本文件
                Intent intent = new Intent(this, FileOpenActivity.class);
                intent.putExtra("url", currentFile);
                startActivity(intent);
            }
        }
    }

    /**
     * Read by StatementUploadSuccessCallback, which appends a bean here after its upload succeeds.
     */
    public ArrayList<ImageBean> getUploadedImages() {
        return uploadedImages;
    }

    /**
     * Read by StatementUploadSuccessCallback to remove a bean after a successful upload and to add
     * one back after a failed one.
     */
    public ArrayList<ImageBean> getPendingImages() {
        return pendingImages;
    }

    /**
     * Used by the success callback and UploadFailureRunnable to re-enable commit after a failure.
     */
    public void setCanCommit(boolean canCommit) {
        this.canCommit = canCommit;
    }

    /**
     * Called by the success callback and UploadFailureRunnable once a request has finished.
     */
    public void setCanUpload(boolean canUpload) {
        this.canUpload = canUpload;
    }

    @Override
    public Context getContext() {
        return null;
    }
}
