/*
 * Lets the user write a handling record for a government work order, choose a process node, attach
 * files and submit them. Each picked file becomes an ImageBean in imageBeans, the adapter's list,
 * which may also hold a placeholder tile whose type is true, and its upload starts at once.
 * pendingBeans holds beans not yet uploaded, and uploadedBeans holds those with a server URL.
 * Videos pass through prepareVideoUpload and compressVideo before uploadFile. commit() uploads one
 * outstanding file per call, and UploadSuccessHandler calls it again, so the form is posted only
 * after every file has a URL.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.VideoProgressListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.util.ProviderUtil;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.ImageBean;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentDetailBean;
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
import com.meltavel.sc.workorder.mvp.model.WorkOrderGovernDisposeModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderGovernDisposePresenterImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class WorkOrderGovernDisposeActivity extends MvpBaseActivity<WorkOrderGovernDisposePresenterImpl, WorkOrderGovernDisposeModelImpl> implements ChooseFileAdapter.ChooseImageInterface, View.OnClickListener, WorkorderContract.WorkOrderGovernDisposeView {
	
    
    /**
     * Shows imageBeans as a horizontal strip. Every change to the list is followed by
     * setNewData(imageBeans).
     */
    public ChooseFileAdapter adapter;
    /**
     * Holds the picked files (type false) and, while there is room, one placeholder (type true)
     * that opens the media chooser.
     */
    public ArrayList<ImageBean> imageBeans;
    /**
     * Progress dialog for video compression, created lazily in compressVideo and then reused. It
     * is separate from showLoadDialog and stopLoadDialog.
     */
    public LoadProgressDialog loadDialog;
    public ImagePicker imagePicker = ImagePicker.getInstance();
    public RecyclerView recyclerView;
    /**
     * These request codes choose the branch in onActivityResult. The gallery branch also needs the
     * picker's RESULT_CODE_ITEMS.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_CAMERA = 200;
    public FraToolBar toolbar;
    public Button commitButton;
    public EditText dealWithContent;
    /**
     * Beans added by a pick whose upload has not yet succeeded. commit() drains it from index 0,
     * and the success handler removes each bean once it has a URL.
     */
    public ArrayList<ImageBean> pendingBeans;
    /**
     * Beans that have a server URL, in the order their uploads succeeded. Each bean's index here
     * becomes its fileSort in the posted list.
     */
    public ArrayList<ImageBean> uploadedBeans;
    /**
     * Holds the URI strings, added and removed together with imageBeans on each pick, delete and
     * oversize rejection.
     */
    public ArrayList uriList = new ArrayList();
    /**
     * canCommit blocks double taps on the commit button, and uploadDone is false while a video is
     * compressed or an upload request is in flight. Every response or failure path must set them
     * back, or the button stays dead.
     */
    public boolean canCommit = true;
    public boolean uploadDone = true;
    public TextView nodeNameView;
    public TextView nodeDateView;
    public TextView nodeDateDesView;
    /**
     * This count includes the placeholder, which is dropped when imageBeans reaches this size.
     * With 6, the placeholder plus four files is 5 items; a fifth file makes 6, and removing the
     * placeholder leaves 5 files.
     */
    public int maxImageCount = 6;
    public static final int REQUEST_CODE_VIDEO = 300;
    public static final int REQUEST_CODE_FILE = 400;
    /**
     * MIME types for the file-library option of showMediaChooser. They are passed both as
     * EXTRA_MIME_TYPES and as one pipe-joined setType string.
     */
    public static final String PDF = "application/pdf";
    public static final String DOC = "application/msword";
    public static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String ZIP = "application/zip";
    public static final String RAR = "application/x-rar-compressed";
    public static final String TGZ = "application/x-compressed";
    public static final String XLS = "application/vnd.ms-excel application/x-excel";
    public static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String PPT = "application/vnd.ms-powerpoint";
    public static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static final String IMAGE = "image/*";
    public static final String VIDEO = "video/*";
    public static final String WPS = "application/vnd.ms-works";
    public static final String TXT = "text/plain";
    /**
     * Matched against the text after the last dot, case-sensitively. A path without a dot is
     * compared as a whole and so never matches.
     */
    public String[] videoExtensions = {"mp4", "3gp", "asf", "avi", "m4u", "m4v", "mov", "mpe", "mpeg", "mpg",
            "mpg4"};


    /**
     * Order id from the launching intent, sent as orderId on commit.
     */
    public String businessOrderId;
    /**
     * Nodes for showNodeChooser, parsed from the JSON extra that createIntent writes.
     */
    public List<WorkOrderGovernmentDetailBean.DataBean.ProcessNodeVoListBean> processNodes;
    /**
     * Set only when the user picks a node. While it is empty, commit() leaves processNodeId out of
     * the request.
     */
    public String processNodeId;
    /**
     * Output file handed to the camera app by recordVideo(). onActivityResult uses it when the
     * video result carries no data URI.
     */
    private File videoOutputFile;
    /**
     * Index for the next picked bean. It only increases, so deleting a tile leaves a gap, and the
     * placeholder takes a fixed index of its own.
     */
    public int nextIndex = 0;

    /**
     * The node list is stored as a JSON string extra, and initView parses it back with a TypeToken
     * for the generic list type.
     */
    public static Intent createIntent(Context context, String businessOrderId, List<WorkOrderGovernmentDetailBean.DataBean.ProcessNodeVoListBean> processNodes) {
        Intent intent = new Intent(context, WorkOrderGovernDisposeActivity.class);
        intent.putExtra("businessOrderId", businessOrderId);
        intent.putExtra("nodeList", new Gson().toJson(processNodes));
        return intent;
    }

    /**
     * Presenter failure path: shows the server error, reopens the commit button and closes the
     * loading dialog.
     */
    @Override
    public void showError(ApiException error) {
        showToast(error.errorInfo.error);
        canCommit = true;
        stopLoadDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_govern_dispose;
    }

    /**
     * Binds views and click listeners, builds the attachment strip, then reads the order id and
     * node list from the intent. choosePicInit creates the lists that onActivityResult and the
     * upload handlers later change.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        View ll_choose_node = findViewById(R.id.ll_choose_node);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commitButton = findViewById(R.id.btCommit);
        dealWithContent = findViewById(R.id.etDealWithContent);
        recyclerView = findViewById(R.id.dealWithRecycleView);
        nodeNameView = findViewById(R.id.tv_nodeName);
        nodeDateView = findViewById(R.id.tv_node_date);
        nodeDateDesView = findViewById(R.id.tv_node_date_des);
        recyclerView.setVisibility(View.VISIBLE);
        ll_choose_node.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        choosePicInit();
        businessOrderId = getIntent().getStringExtra("businessOrderId");
        String nodeListStr = getIntent().getStringExtra("nodeList");
        // Gson returns null for a null string, so a missing extra leaves processNodes null;
        // showNodeChooser and its click handler check for that.
        processNodes = new Gson().fromJson(nodeListStr, new TypeToken<List<WorkOrderGovernmentDetailBean.DataBean.ProcessNodeVoListBean>>() {
        }.getType());
    }

    /**
     * The gallery limit is the strip's free room. With maxImageCount 6 and the placeholder plus
     * two files (3 items), up to 3 more can be picked.
     */
    public void choosePic() {
        int selectLimit = maxImageCount - adapter.getItemCount();
        imagePicker.setSelectLimit(selectLimit);
        Intent intent = new Intent(WorkOrderGovernDisposeActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }


    /**
     * Creates the three bean lists and starts the strip with only the placeholder tile.
     */
    public void choosePicInit() {
        imageBeans = new ArrayList<>();
        pendingBeans = new ArrayList<>();
        uploadedBeans = new ArrayList<>();
        adapter = new ChooseFileAdapter(this);
        initImagePicker(maxImageCount, adapter.getItemCount());
        ImageBean defaultImage = new ImageBean();
        defaultImage.setType(true);
        defaultImage.setIndex(100);
        imageBeans.add(defaultImage);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // The adapter gets the same list object that the result and delete handlers change.
        adapter.setNewData(imageBeans);
        adapter.setChoosePicInterface(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception on this path, such as a file tile without a file, is printed and
                // the click is ignored.
                try {
                    int currentImageCount = imageBeans.size();
                    // Below the limit the placeholder opens the media chooser; at the limit it
                    // only shows a toast. A file tile opens the viewer in both cases.
                    if (currentImageCount < maxImageCount) {
                        if (imageBeans.get(position).isType()) {
                            showMediaChooser();
                        } else {
                            // Collects the paths of file tiles in strip order and skips the
                            // placeholder.
                            List<String> imgs = new ArrayList<>();
                            for (int i = 0; i < imageBeans.size(); i++) {
                                if (!imageBeans.get(i).isType()) {
                                    imgs.add(imageBeans.get(i).getFile().getPath());
                                }
                            }
                            openAttachment(imgs, position);
                        }
                    } else {
                        if (imageBeans.get(position).isType()) {
                            ToastUtils.showNormalShortToast("最多只能选择" + maxImageCount + "张照片");
                        } else {
                            List<String> imgs = new ArrayList<>();
                            for (int i = 0; i < imageBeans.size(); i++) {
                                if (!imageBeans.get(i).isType()) {
                                    imgs.add(imageBeans.get(i).getFile().getPath());
                                }
                            }
                            openAttachment(imgs, position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Runs on the main thread from onClick, with canCommit already false, or from
     * UploadSuccessHandler. It refuses an empty record, starts at most one upload per call and
     * returns; each successful upload calls it again. The request is posted only once no bean
     * lacks a URL.
     */
    public void commit() {
        // An empty record reopens the button and returns before any dialog or upload starts.
        if (TextUtils.isEmpty(dealWithContent.getText().toString())) {
            ToastUtils.showNormalShortToast("请完善处理信息");
            canCommit = true;
            return;
        }
        showLoadDialog();
        // Takes one file per call. With three pending beans that all upload, the first three calls
        // each start one upload, and the fourth call posts the form.
        if (pendingBeans.size() > 0) {
            uploadFile(pendingBeans.get(0), true);
            // The button is reopened because this commit continues in UploadSuccessHandler. On an
            // upload error the bean stays in pendingBeans, and the next commit retries it.
            canCommit = true;
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        List<HashMap<String, Object>> list = new ArrayList<>();
        // A bean in uploadedBeans without a URL is uploaded again, with videos compressed first.
        // The method then returns and leaves the post to the next commit() call.
        if (uploadedBeans != null && uploadedBeans.size() > 0) {
            for (int i = 0; i < uploadedBeans.size(); i++) {
                if (!TextUtils.isEmpty(uploadedBeans.get(i).getUrl())) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("fileName", uploadedBeans.get(i).getFile().getName());
                    map.put("ossUrl", uploadedBeans.get(i).getUrl());
                    // fileSort follows the order in uploadedBeans, which is the order the uploads
                    // succeeded, not the order in the strip.
                    map.put("fileSort", i);
                    list.add(map);
                } else {
                    // The extension is the text after the last dot of the URI; see
                    // videoExtensions.
                    String[] extensions = uploadedBeans.get(i).getUri().split("\\.");
                    if (Arrays.asList(videoExtensions).contains(extensions[extensions.length - 1])) {
                        ImageBean videoBean = uploadedBeans.get(i);
                        // compressVideo posts its UI work through runOnUiThread and the handler,
                        // so it is started on its own thread here.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                compressVideo(videoBean, true);
                            }
                        }).start();
                    } else {
                        uploadFile(uploadedBeans.get(i), true);
                    }

                    // Returns after starting one upload, whose success drives the next commit()
                    // call.
                    return;
                }

            }
        }
        // fileVo is left out when no file has a URL; it is not sent as an empty list.
        if (!ArrayUtil.isEmpty(list)) {
            params.put("fileVo", list);
        }
        if (!TextUtils.isEmpty(processNodeId)) {
            params.put("processNodeId", processNodeId);
        }
        params.put("orderId", businessOrderId);
        params.put("handleRecord", dealWithContent.getText().toString());
        // The response is handled by showPostGovHandleOrder.
        mPresenter.postGovHandleOrder(params);
    }


    /**
     * Reads the file in 1024-byte chunks and returns all of its bytes. On an IOException it prints
     * the trace and returns null. Both streams close through try-with-resources. ImageUploadTask
     * calls it on its worker thread.
     */
    public byte[] convertToBytes(File file) {
        try (FileInputStream stream = new FileInputStream(file);
             ByteArrayOutputStream outStream = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = stream.read(buffer)) != -1) {
                outStream.write(buffer, 0, length);
            }
            return outStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Sets up the shared picker for multi-select with no camera button and no cropping.
     */
    public void initImagePicker(int maxImgCount, int itemCount) {
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setCrop(false);                           //不裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        // choosePic() sets this limit again before each gallery launch.
        imagePicker.setSelectLimit(maxImgCount - itemCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度
        imagePicker.setFocusHeight(800);                      //裁剪框的高度
        imagePicker.setOutPutX(1000);                         //保存文件的宽度
        imagePicker.setOutPutY(1000);
    }

    /**
     * Turns each returned file into an ImageBean and appends it to imageBeans. It drops the
     * placeholder when the strip is full, refreshes the adapter and starts the upload. Images and
     * non-video files go to uploadFile with commitAfterUpload false, which queues them in
     * pendingBeans. Videos go to prepareVideoUpload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery branch keys on RESULT_CODE_ITEMS instead of RESULT_OK. The picked items
        // arrive in the "extra_result_items" extra.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < images.size(); i++) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.setType(false);
                    imageBean.setFile(new File(images.get(i).path.toString()));
                    // Each bean takes the next index, so three images picked into a new screen get
                    // 0, 1 and 2.
                    imageBean.setIndex(nextIndex);
                    imageBean.setUri(Uri.fromFile(new File(images.get(i).path.toString())).toString());
                    imageBean.setFileName(new File(images.get(i).path.toString()).getName());
                    uriList.add(imageBean.getUri());
                    imageBeans.add(imageBean);
                    nextIndex = nextIndex + 1;
                    // The placeholder counts toward the size, so it is removed when the last free
                    // slot is taken.
                    if (imageBeans.size() >= maxImageCount) {
                        for (int j = 0; j < imageBeans.size(); j++) {
                            if (imageBeans.get(j).isType()) {
                                imageBeans.remove(imageBeans.get(j));
                            }
                        }
                    }
                    ChooseImageUtils.collection(imageBeans);
                    adapter.setNewData(imageBeans);
                    // The upload starts inside the loop, so picking N images starts N upload
                    // threads.
                    uploadFile(imageBean, false);

                }
            } else {
                ToastUtils.showNormalShortToast("图片选择失败");
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            // The picker keeps the camera's target file, and without it there is no path for the
            // photo.
            if (imagePicker.getTakeImageFile() == null) {
                showToast("请重新选择照片");
                return;
            }

            String imagePath = imagePicker.getTakeImageFile().getAbsolutePath();
            ImageBean imageBean = new ImageBean();
            imageBean.setType(false);
            imageBean.setFile(new File(imagePath));
            imageBean.setIndex(nextIndex);
            imageBean.setUri(Uri.fromFile(new File(imagePath)).toString());
            imageBean.setFileName(new File(imagePath).getName());
            uriList.add(imageBean.getUri());
            imageBeans.add(imageBean);
            nextIndex = nextIndex + 1;
            if (imageBeans.size() >= maxImageCount) {
                for (int i = 0; i < imageBeans.size(); i++) {
                    if (imageBeans.get(i).isType()) {
                        imageBeans.remove(imageBeans.get(i));
                    }
                }
            }
            ChooseImageUtils.collection(imageBeans);
            adapter.setNewData(imageBeans);
            uploadFile(imageBean, false);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_VIDEO) {
            // Prefers the data URI of the result. When the result has no data URI, it uses the
            // file that recordVideo passed as EXTRA_OUTPUT.
            String filePath = data != null && data.getData() != null
                    ? GetFilePathFromUri.getFileAbsolutePath(WorkOrderGovernDisposeActivity.this, data.getData())
                    : (videoOutputFile != null ? videoOutputFile.getAbsolutePath() : null);
            // If no path resolves, no tile is added and no upload starts.
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            ImageBean imageBean = new ImageBean();
            imageBean.setType(false);
            imageBean.setFile(new File(filePath));
            imageBean.setIndex(nextIndex);
            imageBean.setUri(Uri.fromFile(new File(filePath)).toString());
            imageBean.setFileName(new File(filePath).getName());
            uriList.add(imageBean.getUri());
            imageBeans.add(imageBean);
            nextIndex = nextIndex + 1;
            if (imageBeans.size() >= maxImageCount) {
                for (int i = 0; i < imageBeans.size(); i++) {
                    if (imageBeans.get(i).isType()) {
                        imageBeans.remove(imageBeans.get(i));
                    }
                }
            }
            ChooseImageUtils.collection(imageBeans);
            adapter.setNewData(imageBeans);
            // The size check and compression come first, so this bean joins pendingBeans only when
            // compression passes it to uploadFile.
            prepareVideoUpload(imageBean, false);

        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FILE) {
            String filePath = GetFilePathFromUri.getFileAbsolutePath(WorkOrderGovernDisposeActivity.this, data.getData());
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            ImageBean imageBean = new ImageBean();
            imageBean.setType(false);
            imageBean.setFile(new File(filePath));
            imageBean.setIndex(nextIndex);
            imageBean.setUri(Uri.fromFile(new File(filePath)).toString());
            imageBean.setFileName(new File(filePath).getName());
            uriList.add(imageBean.getUri());
            imageBeans.add(imageBean);
            nextIndex = nextIndex + 1;
            if (imageBeans.size() >= maxImageCount) {
                for (int i = 0; i < imageBeans.size(); i++) {
                    if (imageBeans.get(i).isType()) {
                        imageBeans.remove(imageBeans.get(i));
                    }
                }
            }
            ChooseImageUtils.collection(imageBeans);
            adapter.setNewData(imageBeans);
            // A video from the file library is compressed like a recorded one. Any other file
            // uploads directly, and ImageUploadTask compresses only png, jpg, jpeg and gif.
            String[] extensions = filePath.split("\\.");
            if (Arrays.asList(videoExtensions).contains(extensions[extensions.length - 1])) {
                prepareVideoUpload(imageBean, false);
            } else {
                uploadFile(imageBean, false);
            }

        }
    }

    /**
     * Clearing canCommit before commit() makes repeat taps do nothing until a later path sets it
     * back. While uploadDone is false, a tap only shows a wait toast, and canCommit stays true.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btCommit) {
            if (canCommit) {
                if (uploadDone) {
                    canCommit = false;
                    commit();
                } else {
                    showToast("正在上传文件，请稍后");
                }
            }

        } else if (i == R.id.ll_choose_node) {
            showNodeChooser();
        }

    }

    /**
     * Removes the tile from every list it may be in, and deletes the file only when its path
     * contains the package name. It then brings the placeholder back if there is room.
     */
    @Override
    public void onDelete(ImageBean imageBean) {
        if (imageBean.getFile() != null && imageBean.getFile().getPath().contains(FraCommUtil.getPackageName(this))) {
            imageBean.getFile().delete();
        }
        imageBeans.remove(imageBean);
        uriList.remove(imageBean.getUri());
        ChooseImageUtils.removeListItem(pendingBeans, imageBean);
        ChooseImageUtils.removeListItem(uploadedBeans, imageBean);
        ChooseImageUtils.collection(imageBeans);
        // Deleting one of five files leaves 4 items, which is below 6, so the placeholder returns
        // (5 items). isHasDefault prevents a second placeholder.
        if (imageBeans.size() > 0 && imageBeans.size() < maxImageCount) {
            if (!ChooseImageUtils.isHasDefault(imageBeans)) {
                ImageBean defaultImage = new ImageBean();
                defaultImage.setType(true);
                defaultImage.setIndex(100);
                imageBeans.add(defaultImage);
            }
        }
        adapter.setNewData(imageBeans);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending delayed compression messages are dropped first, so none can start an upload
        // after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (!ArrayUtil.isEmpty(imageBeans)) {
            for (ImageBean imageBean : imageBeans) {
                if (imageBean.getFile() != null && imageBean.getFile().getPath().contains(FraCommUtil.getPackageName(this))) {
                    imageBean.getFile().delete();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results to the PermissionsUtils singleton so that the checkPermissions callback
        // in showMediaChooser can run.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    public Context getContext() {
        return null;
    }


    /**
     * On success it sends two CommonAction messages through DataTransmissionProvider and closes
     * the screen. On failure it reopens the button and shows the server message. The loading
     * dialog closes in both cases.
     */
    @Override
    public void showPostGovHandleOrder(BaseCommonBean commonResponse) {
        stopLoadDialog();
        if (commonResponse.isSuccess()) {
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("TASK_ORDER_DETAIL", ""));
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("task_order_list", null));
            finish();
        } else {
            canCommit = true;
            showToast(commonResponse.getErrorMsg());
        }
    }

    /**
     * Starts the camera app in video mode, limited to 30 seconds, writing to a timestamp-named
     * .mp4 in the app's video cache directory. The file is kept in videoOutputFile for
     * onActivityResult.
     */
    public final void recordVideo() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
        File file = new File(ScreenShot.getCacheFileVideoPath(this), System.currentTimeMillis() + ".mp4");
        videoOutputFile = file;
        Uri uri = null;
        // From Android N on, a file URI cannot be passed to another app, so a FileProvider content
        // URI is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CODE_VIDEO);
    }

    /**
     * Offers four sources in a bottom sheet: album, take photo, record video and file library. The
     * row position chooses the branch in passPermissions, so the list order and the branches must
     * stay aligned. Every option first asks for camera and storage permissions, and a refusal does
     * nothing.
     */
    public final void showMediaChooser() {
        BottomDialog dialog = new BottomDialog(this);
        ArrayList<TestBean> list = new ArrayList<>();
        TestBean testBean = new TestBean();
        testBean.setContent("相册");
        list.add(testBean);

        TestBean testBean2 = new TestBean();
        testBean2.setContent("拍照");
        list.add(testBean2);

        TestBean testBean3 = new TestBean();
        testBean3.setContent("录像");
        list.add(testBean3);

        TestBean testBean4 = new TestBean();
        testBean4.setContent("文件库");
        list.add(testBean4);


        dialog.setDialogData(list);
        dialog.show();

        dialog.setViewInItemOnClickListener(new BottomDialog.ViewInItemOnClickListener() {
            @Override
            public void viewOnClick(int position) {
                PermissionsUtils.getInstance()
                        .checkPermissions(WorkOrderGovernDisposeActivity.this, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
                            @Override
                            public void passPermissions() {
                                if (position == 0) {
                                    choosePic();
                                } else if (position == 1) {
                                    imagePicker.takePicture(WorkOrderGovernDisposeActivity.this, REQUEST_CODE_CAMERA);
                                } else if (position == 2) {
                                    recordVideo();
                                } else if (position == 3) {
                                    Intent intent;
                                    intent = new Intent(Intent.ACTION_GET_CONTENT);

                                    // EXTRA_MIME_TYPES is added only on KitKat and later, while
                                    // the pipe-joined setType string is set on all versions.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        intent.putExtra(Intent.EXTRA_MIME_TYPES,
                                                new String[]{DOC, DOCX, PPT, PPTX, WPS, PDF,
                                                        XLS, XLSX, TXT, IMAGE, ZIP, RAR, TGZ,
                                                        VIDEO});
                                    }
                                    intent.setType(DOC + "|" + DOCX + "|" + WPS + "|" + PPT + "|" + PPTX
                                            + "|" + PDF + "|" + XLS + "|" + XLSX + "|" + TXT + "|" + IMAGE + "|" + VIDEO + "|" + ZIP + "|" + RAR + "|" + TGZ);
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    startActivityForResult(intent, REQUEST_CODE_FILE);
                                }
                            }

                            @Override
                            public void forbidPermissions() {

                            }
                        });
                // The sheet closes as soon as the permission check is requested, without waiting
                // for the result.
                dialog.dismissDialog();
            }
        });

    }

    /**
     * Lists each node's name, id and suggested handling time, and shows an empty sheet when
     * processNodes is null. A pick displays the node's name, time and work item and stores its id
     * for commit().
     */
    public final void showNodeChooser() {
        BottomDialog dialog = new BottomDialog(this);
        ArrayList<TestBean> list = new ArrayList<>();
        for (WorkOrderGovernmentDetailBean.DataBean.ProcessNodeVoListBean node : processNodes != null ? processNodes : new ArrayList<WorkOrderGovernmentDetailBean.DataBean.ProcessNodeVoListBean>()) {
            TestBean testBean = new TestBean();
            testBean.setContent(node.getNodeName());
            testBean.setId(node.getProcessNodeId());
            testBean.setDate(node.getSuggestHandleTime());
            list.add(testBean);
        }


        dialog.setDialogData(list);
        dialog.show();

        dialog.setViewInItemOnClickListener(new BottomDialog.ViewInItemOnClickListener() {
            @Override
            public void viewOnClick(int position) {
                // Rows were built from processNodes in order, so the position indexes it directly.
                if (!ArrayUtil.isEmpty(processNodes)) {
                    WorkOrderGovernmentDetailBean.DataBean.ProcessNodeVoListBean node = processNodes.get(position);
                    nodeNameView.setText(node.getNodeName());
                    nodeDateView.setText("建议处理时间：" + node.getSuggestHandleTime());
                    nodeDateDesView.setText(node.getNodeWorkItem());
                    processNodeId = node.getProcessNodeId();
                    nodeDateView.setVisibility(View.VISIBLE);
                    nodeDateDesView.setVisibility(View.VISIBLE);
                }
                dialog.dismissDialog();
            }
        });

    }

    /**
     * Adds the bean to pendingBeans unless commit() or a commit-driven compression started the
     * upload, since the bean is then already queued or already in uploadedBeans. It then runs an
     * ImageUploadTask on a new thread.
     */
    public final void uploadFile(ImageBean imageBean, boolean commitAfterUpload) {

        if (!commitAfterUpload) {
            pendingBeans.add(imageBean);
        }
        File file = imageBean.getFile();
        // The match is case-sensitive, so a .JPG file is sent without compression.
        boolean compress = imageBean.getUri().endsWith(".png") || imageBean.getUri().endsWith(".jpg") || imageBean.getUri().endsWith(".jpeg") || imageBean.getUri().endsWith(".gif");
        new Thread(new ImageUploadTask(this, compress, file, imageBean, commitAfterUpload)).start();

    }

    /**
     * Routes a tile's file by its extension. pdf, txt, doc, ppt, xls, their x forms and unknown
     * types open in FileOpenActivity, and zip and rar go out as ACTION_VIEW. Images and videos
     * open in VideoImageActivity together with every image and video in imgs.
     */
    public final void openAttachment(List<String> imgs, int position) {
        // position indexes imgs directly. The media viewer's list drops entries that are neither
        // image nor video, so its position is recounted over that list.
        String url = imgs.get(position);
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
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            mContext.startActivity(intent);
        } else if (url.endsWith(".ppt") || url.endsWith(".pptx")) {
            Intent intent = new Intent(this, FileOpenActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } else if (url.endsWith(".xls") || url.endsWith(".xlsx")) {
            Intent intent = new Intent(this, FileOpenActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } else if (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg") ||
                url.endsWith(".gif")) {
            ArrayList<ResourcesEntity> imgs1 = new ArrayList<>();
            for (String s : imgs) {
                if (s.endsWith(".png") || s.endsWith(".jpg") || s.endsWith(".jpeg") || s.endsWith(".gif")) {
                    ResourcesEntity resourcesEntity = new ResourcesEntity();
                    resourcesEntity.type = "IMAGE";
                    resourcesEntity.url = s;
                    imgs1.add(resourcesEntity);
                } else {
                    String[] extensions = s.split("\\.");
                    if (Arrays.asList(videoExtensions).contains(extensions[extensions.length - 1])) {
                        ResourcesEntity resourcesEntity = new ResourcesEntity();
                        resourcesEntity.type = "VIDEO";
                        resourcesEntity.url = s;
                        imgs1.add(resourcesEntity);
                    }
                }

            }
            Intent intent = new Intent(mContext, VideoImageActivity.class);
            intent.putExtra(VideoImageActivity.class.getSimpleName(), imgs1);
            intent.putExtra("position", viewerPosition(imgs, position));
            startActivity(intent);
        } else {
            String[] extensions = url.split("\\.");
            if (Arrays.asList(videoExtensions).contains(extensions[extensions.length - 1])) {
                ArrayList<ResourcesEntity> imgs1 = new ArrayList<>();
                for (String s : imgs) {
                    if (s.endsWith(".png") || s.endsWith(".jpg") || s.endsWith(".jpeg") || s.endsWith(".gif")) {
                        ResourcesEntity resourcesEntity = new ResourcesEntity();
                        resourcesEntity.type = "IMAGE";
                        resourcesEntity.url = s;
                        imgs1.add(resourcesEntity);
                    } else {
                        String[] extensions1 = s.split("\\.");
                        if (Arrays.asList(videoExtensions).contains(extensions1[extensions1.length - 1])) {
                            ResourcesEntity resourcesEntity = new ResourcesEntity();
                            resourcesEntity.type = "VIDEO";
                            resourcesEntity.url = s;
                            imgs1.add(resourcesEntity);
                        }
                    }

                }
                Intent intent = new Intent(mContext, VideoImageActivity.class);
                intent.putExtra(VideoImageActivity.class.getSimpleName(), imgs1);
                intent.putExtra("position", viewerPosition(imgs, position));
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, FileOpenActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }

        }

    }

    /**
     * Counts the images and videos before position in imgs; the result is the tapped item's index
     * in the viewer list. For imgs [a.pdf, b.jpg, c.mp4] and position 2, a.pdf is skipped and the
     * result is 1.
     */
    private int viewerPosition(List<String> imgs, int position) {
        int count = 0;
        for (int i = 0; i < position; i++) {
            String s = imgs.get(i);
            String[] extensions = s.split("\\.");
            if (s.endsWith(".png") || s.endsWith(".jpg") || s.endsWith(".jpeg") || s.endsWith(".gif")
                    || Arrays.asList(videoExtensions).contains(extensions[extensions.length - 1])) {
                count++;
            }
        }
        return count;
    }

    /**
     * Runs on the caller's thread: a worker from prepareVideoUpload() or from commit(). UI work
     * goes through runOnUiThread.
     */
    public final void compressVideo(ImageBean image, boolean commit) {
        // Shows the progress dialog and clears uploadDone before transcoding starts. On later runs
        // the existing dialog is shown again with its progress reset to 0.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uploadDone = false;
                if (loadDialog == null) {
                    loadDialog = new LoadProgressDialog(WorkOrderGovernDisposeActivity.this);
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
            // The size of a frame read from the source file decides the output's orientation.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            //设置视频文件
            retriever.setDataSource(image.getFile().getPath());
            //取得视频的一帧的bitmap对象
            Bitmap bitmap = retriever.getFrameAtTime();
            String vbrPath = ScreenShot.getCacheFileVideoPath(WorkOrderGovernDisposeActivity.this) + File.separator + System.currentTimeMillis() + ".mp4";
            int outWidth;
            int outHeight;
            // Traced through the builder below, a 1080x1920 portrait frame gives output width 1920
            // and height 1080. A 1920x1080 landscape frame also gives width 1920 and height 1080,
            // so the longer side always becomes the output width.
            if (bitmap.getHeight() > bitmap.getWidth()) {
                outWidth = bitmap.getWidth();
                outHeight = bitmap.getHeight();
            } else {
                outWidth = bitmap.getHeight();
                outHeight = bitmap.getWidth();
            }
            // Re-encodes at 3,000,000 bits per second and 10 frames per second into a
            // timestamp-named .mp4 in the video cache directory.
            VideoProcessor.processor(WorkOrderGovernDisposeActivity.this)
                    .input(image.getFile().getPath())
                    .outHeight(outWidth)
                    .outWidth(outHeight)
                    .output(vbrPath)
                    .bitrate(3 * 1000 * 1000)
                    .frameRate(10)
                    .progressListener(new VideoProgressListener() {

                        @Override
                        public void onProgress(float progress) {
                            if (loadDialog != null) {
                                loadDialog.setProgress((int) (100 * progress));
                                // Progress runs from 0 to 1. Above 90%, the switch to the new file
                                // is scheduled on handler 3 seconds later, and each update
                                // replaces the earlier message, so only the last one fires. The
                                // message carries the output path in prefix and the commit flag in
                                // arg1.
                                if ((100 * progress) > 90) {
                                    handler.removeMessages(1);
                                    Message message = handler.obtainMessage();
                                    image.setPrefix(vbrPath);
                                    message.obj = image;
                                    message.arg1 = commit ? 1 : 0;
                                    message.what = 1;
                                    handler.sendMessageDelayed(message, 3000);
                                } else {
                                    if (progress == 1) {
                                        handler.removeMessages(1);
                                        if (image.getFile().getPath().contains(getPackageName())) {
                                            image.getFile().delete();
                                        }
                                        image.setFile(new File(vbrPath));
                                        image.setUri(Uri.fromFile(new File(vbrPath)).toString());
                                        loadDialog.dismissDialog();
                                        uploadFile(image, commit);
                                    }
                                }
                            }
                        }
                    }).process();
        } catch (Exception e) {
            // Any failure, such as an unreadable file or a missing frame, closes both dialogs and
            // reopens commit. It also removes the tile through onDelete so the video does not stay
            // in the lists.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadDialog != null) {
                        loadDialog.dismissDialog();
                    }
                    stopLoadDialog();
                    canCommit = true;
                    uploadDone = true;
                    onDelete(image);
                    showToast("视频压缩失败");
                }
            });
        }
    }

    /**
     * Finishes a compression on the main thread, since it is created with the activity. It deletes
     * the original if its path contains the package name, points the bean at the compressed
     * output, closes the dialog and uploads. arg1 restores the commit flag.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                ImageBean image = (ImageBean) msg.obj;
                // Only paths containing the package name are deleted; files whose paths lack it
                // stay where they are.
                if (image.getFile().getPath().contains(getPackageName())) {
                    image.getFile().delete();
                }
                image.setFile(new File(image.getPrefix()));
                image.setUri(Uri.fromFile(new File(image.getPrefix())).toString());
                loadDialog.dismissDialog();
                uploadFile(image, msg.arg1 != 0);
            }
        }
    };

    /**
     * Checks the size on a new worker thread. A file over 200 MiB (209,715,200 bytes) is dropped
     * with a toast and nothing is uploaded. Otherwise compressVideo runs on that same worker
     * thread.
     */
    public final void prepareVideoUpload(ImageBean imageBean, boolean commit) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (imageBean.getFile().length() > 200 * 1024 * 1024) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("视频文件过大无法上传");
                            // Only imageBeans and uriList are changed, because the bean never
                            // reached pendingBeans.
                            imageBeans.remove(imageBean);
                            uriList.remove(imageBean.getUri());
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    compressVideo(imageBean, commit);
                }
            }
        }).start();
    }



}
