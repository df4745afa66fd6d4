/*
 * Screen for accepting a work order with a remark and a capped number of attachments: album
 * photos, camera shots, recorded videos and picked documents. Each chosen item becomes an
 * ImageBean in imageList, the list the adapter shows, and is uploaded at once by a background
 * UploadTask, while videos are first size-checked and re-encoded by handleVideo and compressVideo.
 * A bean waits in pendingList until the server returns its URL, then moves to uploadedList. The
 * commit button, guarded by canCommit, uploadFinished and compressingCount, runs commit, which
 * first drains pendingList one upload at a time and then posts the order id, the remark and each
 * uploaded file's name, URL and order to the presenter.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.Manifest;
import android.app.Activity;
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
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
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
import com.meltavel.sc.workorder.dialog.ShowAlertDialog;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderGovernAcceptModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderGovernAcceptPresenterImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class WorkOrderGovernAcceptActivity extends MvpBaseActivity<WorkOrderGovernAcceptPresenterImpl, WorkOrderGovernAcceptModelImpl>
        implements WorkorderContract.WorkOrderGovernAcceptView, View.OnClickListener, ChooseFileAdapter.ChooseImageInterface {
    public FraToolBar toolBar;
    public Button commitButton;
    public EditText contentEditText;
    public RecyclerView recyclerView;
    public ChooseFileAdapter adapter;
    /**
     * Also holds the add-button placeholder bean, of type true and index 100, while there is room
     * for more items.
     */
    public ArrayList<ImageBean> imageList;  //显示的数据
    /**
     * uploadFile adds beans here when not committing, UploadSuccessCallback removes them once a
     * URL arrives, and commit uploads the first entry before it submits anything.
     */
    public ArrayList<ImageBean> pendingList; //等待上传的文件
    public ArrayList<ImageBean> uploadedList; //已经上传的文件
    public ImagePicker imagePicker = ImagePicker.getInstance();
    /**
     * Uri strings of the added beans; each add path appends one and each removal path removes the
     * same string.
     */
    public ArrayList uriList = new ArrayList();
    /**
     * Index given to the next real bean; it only grows, and the placeholder always uses the fixed
     * index 100 instead.
     */
    public int imageIndex;
    /**
     * Cleared when the user confirms a commit and set back to true on the failure paths; onClick
     * ignores taps while it is false.
     */
    public boolean canCommit = true;
    /**
     * Set false by UploadTask just before a request is sent and true again by either upload
     * callback.
     */
    public boolean uploadFinished = true;
    public int maxImageCount = 6;
    public LoadProgressDialog loadingDialog;
    /**
     * Where recordVideo asked the camera to write; onActivityResult falls back to it when the
     * camera returns no data uri.
     */
    private File videoOutputFile;
    /**
     * Raised by handleVideo and lowered when a video is rejected for size, fails to compress, or
     * is swapped in by uiHandler; the commit button waits for zero.
     */
    private int compressingCount;
    /**
     * Compared with the text after the last dot of a path, case-sensitively, so clip.MP4 is not
     * treated as a video.
     */
    public String[] videoSuffixes = {"mp4", "3gp", "asf", "avi", "m4u", "m4v", "mov",
            "mpe", "mpeg", "mpg", "mpg4"};
    //视频压缩完成后替换为压缩后的文件并上传
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message what 1 comes from compressVideo's progress listener, with the bean in obj
            // and the commit flag in arg1.
            if (msg.what == 1) {
                ImageBean bean1 = (ImageBean) msg.obj;
                // Only files whose path contains the package name are deleted, so originals
                // elsewhere on the device are left in place.
                if (bean1.getFile().getPath().contains(getPackageName())) {
                    bean1.getFile().delete();
                }
                // The bean's prefix field carries the compressed output path that the progress
                // listener stored before sending the message.
                bean1.setFile(new File(bean1.getPrefix()));
                bean1.setUri(Uri.fromFile(new File(bean1.getPrefix())).toString());
                loadingDialog.dismissDialog();
                // Compression is over, so the counter drops before the upload starts; arg1 of 1
                // makes the upload continue a commit.
                compressingCount--;
                uploadFile(bean1, (msg.arg1 == 0) ? false : true);
            }
        }
    };

    /**
     * The order id travels as the businessOrderId extra, which commit reads back and sends as
     * orderId.
     */
    public static Intent createIntent(Context context, String orderId) {
        Intent intent = new Intent(context, WorkOrderGovernAcceptActivity.class);
        intent.putExtra("businessOrderId", orderId);
        return intent;
    }

    /**
     * These static accessors let UploadTask and its callbacks reach the lists and flags; each
     * setter returns the value it stored.
     */
    public static ArrayList<ImageBean> getUploadedList(WorkOrderGovernAcceptActivity activity) {
        return activity.uploadedList;
    }

    public static ArrayList<ImageBean> getPendingList(WorkOrderGovernAcceptActivity activity) {
        return activity.pendingList;
    }

    public static boolean setUploadFinished(WorkOrderGovernAcceptActivity activity, boolean uploadFinished) {
        activity.uploadFinished = uploadFinished;
        return uploadFinished;
    }

    public static boolean setCanCommit(WorkOrderGovernAcceptActivity activity, boolean canCommit) {
        activity.canCommit = canCommit;
        return canCommit;
    }

    /**
     * Queued compression messages are dropped so no swap or upload starts after the screen is
     * gone, then files under a path containing the package name are deleted.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHandler.removeCallbacksAndMessages(null);
        if (!ArrayUtil.isEmpty(imageList)) {
            for (ImageBean imageBean : imageList) {
                if (null != imageBean.getFile() && imageBean.getFile().getPath().contains(FraCommUtil.getPackageName(this))) {
                    imageBean.getFile().delete();
                }
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_govern_accept;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        setCommitClickListener();
    }

    public void init() {
        this.toolBar = (FraToolBar) this.findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        commitButton = (Button) this.findViewById(R.id.btCommit);
        contentEditText = (EditText) this.findViewById(R.id.etDealWithContent);
        recyclerView = (RecyclerView) this.findViewById(R.id.dealWithRecycleView);
        choosePicInit();
    }

    /**
     * Creates the three lists and seeds imageList with the add placeholder before binding it to
     * the adapter.
     */
    public void choosePicInit() {
        imageList = new ArrayList<>();
        pendingList = new ArrayList<>();
        uploadedList = new ArrayList<>();
        adapter = new ChooseFileAdapter(this);

        initImagePicker(maxImageCount, adapter.getItemCount());
        // Click handling and ChooseImageUtils.isHasDefault tell the placeholder apart from real
        // items by its type flag.
        ImageBean bean = new ImageBean();
        bean.setType(true);
        bean.setIndex(100);
        imageList.add(bean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(imageList);
        adapter.setChoosePicInterface(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Below the cap the placeholder opens the picker and at the cap it only warns;
                    // a real item opens in both cases.
                    if (imageList.size() < maxImageCount) {
                        if (imageList.get(position).isType()) {
                            showPickerDialog();
                        } else {
                            // Paths of real beans are collected in list order, and openFile picks
                            // the tapped one by its adapter position.
                            ArrayList<String> imageListPath = new ArrayList<>();
                            for (int i = 0; i < imageList.size(); i++) {
                                if (!imageList.get(i).isType()) {
                                    imageListPath.add(imageList.get(i).getFile().getPath());
                                }
                            }
                            openFile(imageListPath, position);
                        }
                    } else {
                        if (imageList.get(position).isType()) {
                            ToastUtils.showNormalShortToast("最多只能选择" + maxImageCount + "张照片");
                        } else {
                            ArrayList<String> imageListPath = new ArrayList<>();
                            for (int i = 0; i < imageList.size(); i++) {
                                if (!imageList.get(i).isType()) {
                                    imageListPath.add(imageList.get(i).getFile().getPath());
                                }
                            }
                            openFile(imageListPath, position);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Configures the shared ImagePicker instance; the select limit is the cap minus the adapter's
     * current item count, and choosePic recomputes it before each pick.
     */
    public void initImagePicker(int maxCount, int adapterItemCount) {
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxCount - adapterItemCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Every branch turns the result into a bean, appends it to imageList, drops the placeholder
     * once the list reaches maxImageCount, passes the list through ChooseImageUtils.collection,
     * refreshes the adapter, then starts the upload or the video handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {// 返回ImagePicker.RESULT_CODE_ITEMS时为选择的图片
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                //添加图片返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    ImageBean bean = new ImageBean();
                    bean.setType(false);
                    bean.setFile(new File(images.get(i).path.toString()));
                    bean.setIndex(imageIndex);
                    bean.setUri(Uri.fromFile(new File(images.get(i).path.toString())).toString());
                    bean.setFileName(new File(images.get(i).path.toString()).getName());
                    uriList.add(bean.getUri());
                    imageList.add(bean);
                    imageIndex++;
                    // Example: the placeholder plus four items is 5 entries; adding one makes 6,
                    // which reaches the cap of 6 and removes the placeholder, leaving five real
                    // items.
                    if (imageList.size() >= maxImageCount) {
                        for (int j = 0; j < imageList.size(); j++) {
                            if (imageList.get(j).isType()) {
                                imageList.remove(imageList.get(j));
                            }
                        }
                    }
                    ChooseImageUtils.collection(imageList);
                    adapter.setNewData(imageList);
                    // Each picked image starts its own upload with isCommit false, which puts the
                    // bean in pendingList.
                    uploadFile(bean, false);
                }
            } else {
                ToastUtils.showNormalShortToast("图片选择失败");
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            // The camera result carries no data; the photo is the file ImagePicker created for
            // takePicture.
            if (imagePicker.getTakeImageFile() == null) {
                showToast("请重新选择照片");
                return;
            }
            String imagePath = imagePicker.getTakeImageFile().getAbsolutePath();
            ImageBean bean = new ImageBean();
            bean.setType(false);
            bean.setFile(new File(imagePath));
            bean.setIndex(imageIndex);
            bean.setUri(Uri.fromFile(new File(imagePath)).toString());
            bean.setFileName(new File(imagePath).getName());
            uriList.add(bean.getUri());
            imageList.add(bean);
            imageIndex++;
            if (imageList.size() >= maxImageCount) {
                for (int j = 0; j < imageList.size(); j++) {
                    if (imageList.get(j).isType()) {
                        imageList.remove(imageList.get(j));
                    }
                }
            }
            ChooseImageUtils.collection(imageList);
            adapter.setNewData(imageList);
            //上传当前选中的照片
            uploadFile(bean, false);
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_VIDEO) {
            //处理录像视频 上传
            String pathAbsolutePath = (data != null && data.getData() != null)
                    ? GetFilePathFromUri.getFileAbsolutePath(this, data.getData())
                    : ((videoOutputFile != null && videoOutputFile.exists()) ? videoOutputFile.getAbsolutePath() : null);
            // The path is empty when neither the returned uri nor the prepared output file gave
            // one, and then nothing is added.
            if (TextUtils.isEmpty(pathAbsolutePath)) return;
            ImageBean bean = new ImageBean();
            bean.setType(false);
            bean.setFile(new File(pathAbsolutePath));
            bean.setIndex(imageIndex);
            bean.setUri(Uri.fromFile(new File(pathAbsolutePath)).toString());
            bean.setFileName(new File(pathAbsolutePath).getName());
            uriList.add(bean.getUri());
            imageList.add(bean);
            imageIndex++;
            if (imageList.size() >= maxImageCount) {
                for (int j = 0; j < imageList.size(); j++) {
                    if (imageList.get(j).isType()) {
                        imageList.remove(imageList.get(j));
                    }
                }
            }
            ChooseImageUtils.collection(imageList);
            adapter.setNewData(imageList);
            //上传当前选中的视频
            handleVideo(bean, false);
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_FILE) {
            //处理附件上传
            String path = GetFilePathFromUri.getFileAbsolutePath(this, data.getData());
            // A document picker result with no resolvable path adds nothing.
            if (TextUtils.isEmpty(path)) return;
            ImageBean bean = new ImageBean();
            bean.setType(false);
            bean.setFile(new File(path));
            bean.setIndex(imageIndex);
            bean.setUri(Uri.fromFile(new File(path)).toString());
            bean.setFileName(new File(path).getName());
            uriList.add(bean.getUri());
            imageList.add(bean);
            imageIndex++;
            if (imageList.size() >= maxImageCount) {
                for (int j = 0; j < imageList.size(); j++) {
                    if (imageList.get(j).isType()) {
                        imageList.remove(imageList.get(j));
                    }
                }
            }
            ChooseImageUtils.collection(imageList);
            adapter.setNewData(imageList);
            //上传当前选中的文件
            if (Arrays.asList(videoSuffixes).contains(path.split("\\.")[path.split("\\.").length - 1])) {
                // A picked document whose extension is in videoSuffixes goes through the same size
                // check and compression as a recorded video.
                handleVideo(bean, false);
            } else {
                uploadFile(bean, false);
            }
        }
    }

    /**
     * Counts the video as compressing before any check, then on a new thread rejects files over
     * 209715200 bytes (200 MiB) and otherwise compresses on that same thread.
     */
    public final void handleVideo(ImageBean bean, boolean isCommit) {
        compressingCount++;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (bean.getFile().length() > 209715200) {
                    // The rejection runs on the main thread because it touches the list and the
                    // adapter; it undoes the counter and removes the bean.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("视频文件过大无法上传");
                            compressingCount--;
                            imageList.remove(bean);
                            uriList.remove(bean.getUri());
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    compressVideo(bean, isCommit);
                }
            }
        }).start();

    }

    /**
     * Runs on the worker thread started by handleVideo; the loading dialog is shown on the main
     * thread while the first frame is read here to size the output.
     */
    public final void compressVideo(ImageBean imageBean, boolean isCommit) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built once and reused, with its progress reset to 0 for each later
                // video.
                if (loadingDialog == null) {
                    loadingDialog = new LoadProgressDialog(WorkOrderGovernAcceptActivity.this);
                    loadingDialog.creataDialog();
                    loadingDialog.setCancelable(true);
                    loadingDialog.setTitle("正在压缩视频");
                } else {
                    loadingDialog.setProgress(0);
                    loadingDialog.show();
                }
            }
        });
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(imageBean.getFile().getPath());
            Bitmap bitmap = mmr.getFrameAtTime();
            // A file with no decodable frame cannot be sized, so it is treated as a failed
            // compression.
            if (bitmap == null) {
                onCompressFailed(imageBean, isCommit);
                return;
            }
            // The output goes into the app's video cache under a millisecond timestamp name.
            final String imgPath = ScreenShot.getCacheFileVideoPath(WorkOrderGovernAcceptActivity.this) + File.separator +
                    System.currentTimeMillis() + ".mp4";
            // width takes the shorter side and height the longer; a 1920x1080 frame gives width
            // 1080 and height 1920.
            int width = bitmap.getHeight() > bitmap.getWidth() ? bitmap.getWidth() : bitmap.getHeight();
            int height = bitmap.getHeight() > bitmap.getWidth() ? bitmap.getHeight() : bitmap.getWidth();
            // The two are passed crosswise, so the 1920x1080 frame is encoded 1920 wide and 1080
            // high, at 3000000 bit/s and 10 frames per second.
            VideoProcessor.processor(WorkOrderGovernAcceptActivity.this)
                    .input(imageBean.getFile().getPath())
                    .outHeight(width)
                    .outWidth(height)
                    .output(imgPath)
                    .bitrate(3000000)
                    .frameRate(10)
                    .progressListener(new VideoProgressListener() {
                        @Override
                        public void onProgress(float progress) {
                            if (loadingDialog != null) {
                                // progress is a fraction, so 0.5 is shown as 50.
                                loadingDialog.setProgress((int) (progress * 100));
                                // Every progress update above 90% cancels this video's previous
                                // message and re-arms a 3-second timer. The swap and upload happen
                                // 3 s after the last such update.
                                if (progress * 100 > 90) {
                                    uiHandler.removeMessages(1, imageBean);
                                    Message message = uiHandler.obtainMessage();
                                    imageBean.setPrefix(imgPath);
                                    message.obj = imageBean;
                                    // arg1 carries isCommit as 1 or 0 for the uploadFile call made
                                    // when the message fires.
                                    message.arg1 = isCommit ? 1 : 0;
                                    message.what = 1;
                                    uiHandler.sendMessageDelayed(message, 3 * 1000);
                                } else if (progress == 1.0f) {
                                    uiHandler.removeMessages(1);
                                    if (imageBean.getFile().getPath().contains(getPackageName())) {
                                        imageBean.getFile().delete();
                                    }
                                    imageBean.setFile(new File(imgPath));
                                    imageBean.setUri(Uri.fromFile(new File(imgPath)).toString());
                                    loadingDialog.dismissDialog();
                                    uploadFile(imageBean, isCommit);
                                }
                            }
                        }
                    }).process();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from reading the frame or from encoding ends in the same failure
            // handling.
            onCompressFailed(imageBean, isCommit);
        }
    }

    /**
     * Posts to the main thread: cancels this bean's queued swap, hides the dialog, undoes the
     * counter and removes the bean as onDelete would; during a commit it also stops the commit
     * loader and reopens the button.
     */
    private void onCompressFailed(final ImageBean bean, final boolean isCommit) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uiHandler.removeMessages(1, bean);
                if (loadingDialog != null) {
                    loadingDialog.dismissDialog();
                }
                compressingCount--;
                showToast("视频压缩失败");
                onDelete(bean);
                if (isCommit) {
                    stopLoadDialog();
                    canCommit = true;
                }
            }
        });
    }
    /**
     * Forwards the result to PermissionsUtils, which showPickerDialog uses for its permission
     * check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Taps are ignored while canCommit is false; with an upload or a compression still running the
     * user is told to wait, otherwise a confirm dialog leads to commit.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btCommit) {
            if (canCommit) {
                if (uploadFinished && compressingCount == 0) {
                    new ShowAlertDialog().showCommenDialog(this, "提示", "确定接单？", "", "取消", "确认", true, new ShowAlertDialog.CallInterface() {
                        @Override
                        public void execute() {
                            // canCommit drops before commit so further taps are ignored until a
                            // failure path sets it back.
                            canCommit = false;
                            commit();
                        }
                    });


                } else {
                    showToast("正在上传文件，请稍后");
                }
            }
        }
    }

    /**
     * Called from the confirm dialog and again by UploadSuccessCallback after each commit-time
     * upload, so it loops, uploading the first pending bean and returning until pendingList is
     * empty, and only then submits.
     */
    public void commit() {
        showLoadDialog();
        if (pendingList.size() > 0) {
            // The success callback removes this bean from pendingList and calls commit again;
            // canCommit is reopened here while that upload runs.
            uploadFile(pendingList.get(0), true);
            canCommit = true;
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        List<Object> list = new ArrayList<>();
        if (null != uploadedList && uploadedList.size() > 0) {
            for (int i = 0; i < uploadedList.size(); i++) {

                // An uploaded bean with no URL is sent again, after recompression if its uri has a
                // video suffix, and the loop stops until a callback re-enters commit.
                if (TextUtils.isEmpty(uploadedList.get(i).getUrl())) {
                    if (Arrays.asList(videoSuffixes).contains(uploadedList.get(i).getUri().split("\\.")[uploadedList.get(i).getUri().split("\\.").length - 1])) {
                        handleVideo(uploadedList.get(i), true);
                    } else {
                        uploadFile(uploadedList.get(i), true);
                    }
                    return;
                } else {
                    // Each entry records the file name, the returned URL and its position as
                    // fileSort; the third uploaded bean gets fileSort 2.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("fileName", uploadedList.get(i).getFile().getName());
                    map.put("ossUrl", uploadedList.get(i).getUrl());
                    map.put("fileSort", i);
                    list.add(map);
                }
            }


        }
        // fileVo and remark are left out, not sent empty, when there are no files or the remark is
        // blank.
        if (!ArrayUtil.isEmpty(list)) {
            param.put("fileVo", list);
        }
        param.put("orderId", WorkOrderGovernAcceptActivity.this.getIntent().getStringExtra("businessOrderId"));
        if (!TextUtils.isEmpty(contentEditText.getText().toString())) {
            param.put("remark", contentEditText.getText().toString());
        }
        // The reply comes back through showPostGovReceiveOrder, while showError resets the commit
        // state.
        mPresenter.postGovReceiveOrder(param);
    }

    @Override
    public void onDelete(ImageBean bean) {
        if (null != bean.getFile() && bean.getFile().getPath().contains(FraCommUtil.getPackageName(this))) {
            bean.getFile().delete();
        }
        imageList.remove(bean);
        uriList.remove(bean.getUri());
        ChooseImageUtils.removeListItem(pendingList, bean);
        ChooseImageUtils.removeListItem(uploadedList, bean);
        ChooseImageUtils.collection(imageList);

        // Example: deleting one of five real items leaves 4 entries, below the cap of 6 and with
        // no placeholder, so one is appended; a list emptied to size 0 gets none.
        if (imageList.size() > 0 && imageList.size() < maxImageCount && !ChooseImageUtils.isHasDefault(imageList)) {
            ImageBean bean1 = new ImageBean();
            bean1.setType(true);
            bean1.setIndex(100);
            imageList.add(bean1);
        }
        adapter.setNewData(imageList);
    }

    public void choosePic() {
        // The limit is recomputed from the adapter's current count so each album pick is capped by
        // the room left.
        imagePicker.setSelectLimit(maxImageCount - adapter.getItemCount());
        Intent intent1 = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent1, REQUEST_CODE_SELECT);
    }

    /**
     * Only non-commit uploads add the bean to pendingList, since a commit-time upload takes a bean
     * that is already in pendingList or uploadedList. The image test is on the uri suffix and is
     * case-sensitive, so a .PNG file is sent uncompressed.
     */
    public final void uploadFile(ImageBean bean, boolean isCommit) {
        if (!isCommit) {
            pendingList.add(bean);
        }
        File file = bean.getFile();
        boolean compress = false;
        if (bean.getUri().endsWith(".png") || bean.getUri().endsWith(".jpg") || bean.getUri().endsWith(".jpeg")
                || bean.getUri().endsWith(".gif")) {
            compress = true;
        } else {
            compress = false;
        }
        // Each upload gets its own thread; its result comes back on the main thread through the
        // two callbacks.
        new Thread(new UploadTask(this, compress, file, bean, isCommit)).start();


    }

    /**
     * The four entries map by position to album, camera, video recording and document picker.
     * Every choice first passes a camera and storage permission check, and a refusal does nothing.
     */
    public final void showPickerDialog() {

        final BottomDialog mDialog = new BottomDialog(this);
        ArrayList<TestBean> dialogList = new ArrayList<>();
        TestBean bean = new TestBean();
        bean.setContent("相册");
        dialogList.add(bean);
        TestBean bean2 = new TestBean();
        bean2.setContent("拍照");
        dialogList.add(bean2);
        TestBean bean3 = new TestBean();
        bean3.setContent("录像");
        dialogList.add(bean3);
        TestBean bean4 = new TestBean();
        bean4.setContent("文件库");
        dialogList.add(bean4);
        mDialog.setDialogData(dialogList);
        mDialog.show();
        mDialog.setViewInItemOnClickListener(new BottomDialog.ViewInItemOnClickListener() {
            @Override
            public void viewOnClick(final int position) {
                PermissionsUtils.getInstance().checkPermissions(WorkOrderGovernAcceptActivity.this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,/*读*/
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,/*写*/
                }, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissions() {
                        if (position == 0) {
                            choosePic();
                        } else if (position == 1) {
                            imagePicker.takePicture(WorkOrderGovernAcceptActivity.this, REQUEST_CODE_CAMERA);
                        } else if (position == 2) {
                            recordVideo();
                        } else if (position == 3) {
                            //start select document
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            // EXTRA_MIME_TYPES lists the accepted types from API 19 on, and
                            // setType also joins them with a bar separator.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{DOC, DOCX, PPT, PPTX, WPS, PDF, XLS, XLSX, TXT, IMAGE, ZIP, RAR, TGZ, VIDEO});
                            }
                            intent.setType(DOC + "|" + DOCX + "|" + WPS + "|" + PPT + "|" + PPTX + "|" + PDF + "|" + XLS + "|" + XLSX + "|" + TXT + "|" + IMAGE + "|" + VIDEO + "|" + ZIP + "|" + RAR + "|" + TGZ);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            startActivityForResult(intent, REQUEST_CODE_FILE);
                        }
                    }

                    @Override
                    public void forbidPermissions() {

                    }
                });
                // The sheet is dismissed right after the permission check is requested, without
                // waiting for its outcome.
                mDialog.dismissDialog();
            }
        });
    }

    /**
     * MIME types offered to the document picker; XLS holds two types in one space-separated
     * string.
     */
    public static final String DOC = "application/msword";
    public static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String PPT = "application/vnd.ms-powerpoint";
    public static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static final String WPS = "application/vnd.ms-works";
    public static final String PDF = "application/pdf";
    public static final String XLS = "application/vnd.ms-excel application/x-excel";
    public static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String TXT = "text/plain";
    public static final String IMAGE = "image/*";
    public static final String VIDEO = "video/*";
    public static final String ZIP = "application/zip";
    public static final String RAR = "application/x-rar-compressed";
    public static final String TGZ = "application/x-compressed";
    /**
     * 拍照 requestCode
     */
    public static final int REQUEST_CODE_CAMERA = 200;
    /**
     * 文件 requestCode
     */
    public static final int REQUEST_CODE_FILE = 400;

    /**
     * 从相册选择 requestCode
     */
    public final static int REQUEST_CODE_SELECT = 100;
    /**
     * 录制视频 requestCode
     */
    public final static int REQUEST_CODE_VIDEO = 300;


    /**
     * 录制视频
     */
    public final void recordVideo() {
        Intent intent = new Intent();
        // 指定动作
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        // 设置视频录制的最长时间 30秒
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
        // The intended output file goes into the app's video cache; the result path is taken
        // from the returned uri when there is one.
        File outputMediaFile = new File(ScreenShot.getCacheFileVideoPath(this), System.currentTimeMillis() + ".mp4");
        videoOutputFile = outputMediaFile;
        // From API 24 on, the path is shared with the camera through the FileProvider, since
        // handing a file uri to another app throws there.
        Uri outputMediaFileUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), outputMediaFile) : Uri.fromFile(outputMediaFile);// 设置视频文件输出的路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputMediaFileUri);
        startActivityForResult(intent, REQUEST_CODE_VIDEO);
    }


    @Override
    public void showError(ApiException exception) {
        DialogHelper.stopProgressMD();
        stopLoadDialog();
        canCommit = true;
    }

    @Override
    public void showPostGovReceiveOrder(BaseCommonBean baseCommonBean) {
        stopLoadDialog();
        if(baseCommonBean.isSuccess()) {
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("TASK_ORDER_DETAIL", ""));
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("task_order_list", null));
            finish();
        } else {
            canCommit = true;
            showToast(baseCommonBean.getErrorMsg());
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    public void setCommitClickListener() {
        commitButton.setOnClickListener(this);
    }

    /**
     * convert file to bytes array
     *
     * @param file
     * @return
     */
    public byte[] convertToBytes(File file) {
        // Both streams close on exit; the file is copied in 1024-byte chunks, and an IOException
        // yields null.
        try (FileInputStream is = new FileInputStream(file); ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            byte[] b = new byte[1024];
            int n;
            while ((n = is.read(b)) != -1) {
                outputStream.write(b, 0, n);
            }
            return outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Counts the images and videos before position, which is the tapped item's index in the viewer
     * list that openFile builds; for paths a.pdf, b.jpg, c.mp4 and position 2 it returns 1, since
     * only b.jpg comes before.
     */
    private int viewerPosition(List<String> imageListPath, int position) {
        int index = 0;
        for (int i = 0; i < position; i++) {
            String path = imageListPath.get(i);
            if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".gif")
                    || Arrays.asList(videoSuffixes).contains(path.split("\\.")[path.split("\\.").length - 1])) {
                index++;
            }
        }
        return index;
    }

    /**
     * Picks a viewer by the tapped path's suffix: document types go to FileOpenActivity, zip and
     * rar to a system view intent, and images or videos to VideoImageActivity with the whole media
     * list.
     */
    public final void openFile(List<String> imageListPath, int position) {
        String s = imageListPath.get(position);
        if (s.endsWith(".pdf")) {
            Intent intent = new Intent(this, FileOpenActivity.class);
            intent.putExtra("url", s);
            startActivity(intent);
        } else if (s.endsWith(".txt")) {
            Intent intent = new Intent(this, FileOpenActivity.class);
            intent.putExtra("url", s);
            startActivity(intent);
        } else if (s.endsWith(".doc") || s.endsWith(".docx")) {
            Intent intent = new Intent(this, FileOpenActivity.class);
            intent.putExtra("url", s);
            startActivity(intent);
        } else if (s.endsWith(".zip") || s.endsWith(".rar")) {
            Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				// The raw path string is parsed as the uri handed to the system viewer.
				Uri uri = Uri.parse(s);
				intent.setData(uri);
				mContext.startActivity(intent);

        } else if (s.endsWith(".ppt") || s.endsWith(".pptx")) {
            Intent intent = new Intent(this, FileOpenActivity.class);
            intent.putExtra("url", s);
            startActivity(intent);
        } else if (s.endsWith(".xls") || s.endsWith(".xlsx")) {
            Intent intent = new Intent(this, FileOpenActivity.class);
            intent.putExtra("url", s);
            startActivity(intent);
        } else if (s.endsWith(".png") || s.endsWith(".jpg") || s.endsWith(".jpeg") || s.endsWith(".gif")) {

            // The viewer list holds only images and videos, so position is mapped to its index
            // there.
            List<ResourcesEntity> mDatas = new ArrayList<>();

            // The viewer list keeps only images and videos, typed IMAGE or VIDEO, in the same
            // order as the paths.
            for (String s1 : imageListPath) {
                if (s1.endsWith(".png") || s1.endsWith(".jpg") || s1.endsWith(".jpeg") || s1.endsWith(".gif")) {
                    ResourcesEntity resourcesEntity = new ResourcesEntity();
                    resourcesEntity.type = "IMAGE";
                    resourcesEntity.url = s1;
                    mDatas.add(resourcesEntity);
                } else if (Arrays.asList(videoSuffixes).contains(s1.split("\\.")[s1.split("\\.").length - 1])) {
                    ResourcesEntity resourcesEntity = new ResourcesEntity();
                    resourcesEntity.type = "VIDEO";
                    resourcesEntity.url = s1;
                    mDatas.add(resourcesEntity);
                }
            }
            Intent intent = new Intent(mContext, VideoImageActivity.class);
            intent.putExtra("VideoImageActivity", (Serializable) mDatas);
            intent.putExtra("position", viewerPosition(imageListPath, position));
            startActivity(intent);

        } else if (Arrays.asList(videoSuffixes).contains(s.split("\\.")[s.split("\\.").length - 1])) {
            // A tapped video opens the same mixed viewer as an image, at its index among the media
            // paths.
            List<ResourcesEntity> mDatas = new ArrayList<>();

            for (String s1 : imageListPath) {
                if (s1.endsWith(".png") || s1.endsWith(".jpg") || s1.endsWith(".jpeg") || s1.endsWith(".gif")) {
                    ResourcesEntity resourcesEntity = new ResourcesEntity();
                    resourcesEntity.type = "IMAGE";
                    resourcesEntity.url = s1;
                    mDatas.add(resourcesEntity);
                } else if (Arrays.asList(videoSuffixes).contains(s1.split("\\.")[s1.split("\\.").length - 1])) {
                    ResourcesEntity resourcesEntity = new ResourcesEntity();
                    resourcesEntity.type = "VIDEO";
                    resourcesEntity.url = s1;
                    mDatas.add(resourcesEntity);
                }
            }
            Intent intent = new Intent(mContext, VideoImageActivity.class);
            intent.putExtra("VideoImageActivity", (Serializable) mDatas);
            intent.putExtra("position", viewerPosition(imageListPath, position));
            startActivity(intent);
        } else {
            //其余类型都交给文件打开页面
            Intent intent = new Intent(this, FileOpenActivity.class);
            intent.putExtra("url", s);
            startActivity(intent);
        }

    }
}
