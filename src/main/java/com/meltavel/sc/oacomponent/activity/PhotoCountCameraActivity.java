/*
 * Captures or picks a single photo and hands its path on to the create screen. After the camera
 * and storage permissions pass, every button gets this activity as its click listener and the
 * Camera2View preview starts. A shot arrives through takePicOK and a gallery pick through
 * onActivityResult with request 300; both store the path in picUrl and switch the layout to
 * preview mode. Retake switches back to the live camera, and confirm sends picUrl plus the
 * incoming dataList extra to PhotoCountCreatActivity before finishing. Camera calls are made only
 * on API 21 and above, where the Camera2 API exists.
 */
package com.meltavel.sc.oacomponent.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.camera2.Camera2View;
import com.meltavel.sc.oacomponent.R;

import java.util.ArrayList;

@Route(path = "/oa/PhotoCountCameraActivity")
public class PhotoCountCameraActivity extends MvpBaseActivity implements View.OnClickListener {

    public View toolbar;
    public Camera2View camera;
    public ImageView imgPreview;
    public ImageView goToPhotoView;
    public ImageView takePhotoView;
    public View historyLayout;
    public View bottomLayout;
    public View bottomLayout02;
    public TextView againTakeView;
    public TextView confirmView;
    public ImagePicker imagePicker;
    /**
     * Path of the latest captured or picked image, set by takePicOK or onActivityResult and read
     * only when confirm is pressed.
     */
    public String picUrl;

    public ImageView flashButton;
    public ImageView turnButton;
    public View backButton;
    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_photo_count_camera;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        camera = findViewById(R.id.camera);
        imgPreview = findViewById(R.id.iv_img);
        goToPhotoView = findViewById(R.id.iv_go_to_photo);
        takePhotoView = findViewById(R.id.iv_take_photo);
        historyLayout = findViewById(R.id.ll_go_to_history);
        bottomLayout = findViewById(R.id.cl_bottom);
        bottomLayout02 = findViewById(R.id.cl_bottom_02);
        againTakeView = findViewById(R.id.tv_again_take);
        confirmView = findViewById(R.id.tv_confirm);
        flashButton = findViewById(R.id.flashBtn);
        turnButton = findViewById(R.id.ivTurn);
        backButton = findViewById(R.id.rlBack);
        // The gallery and camera-switch buttons start hidden, although their listeners are still
        // attached once permissions pass.
        goToPhotoView.setVisibility(View.GONE);
        turnButton.setVisibility(View.GONE);

        // Click listeners and the camera start only once both permissions are granted. On refusal
        // only a toast is shown and no on-screen button responds, including the back view.
        PermissionsUtils.getInstance().checkPermissions(PhotoCountCameraActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissions() {
                goToPhotoView.setOnClickListener(PhotoCountCameraActivity.this);
                takePhotoView.setOnClickListener(PhotoCountCameraActivity.this);
                historyLayout.setOnClickListener(PhotoCountCameraActivity.this);
                againTakeView.setOnClickListener(PhotoCountCameraActivity.this);
                confirmView.setOnClickListener(PhotoCountCameraActivity.this);
                flashButton.setOnClickListener(PhotoCountCameraActivity.this);
                turnButton.setOnClickListener(PhotoCountCameraActivity.this);
                backButton.setOnClickListener(PhotoCountCameraActivity.this);
                startCamera();
            }

            @Override
            public void forbidPermissions() {
                ToastUtils.showCenterToast("获取权限不通过");
            }
        });

    }

    /**
     * Shows the preview and registers the capture callback; the photo itself is taken later by
     * takePic.
     */
    public final void startCamera() {
        camera.setVisibility(View.VISIBLE);
        camera.setTakePicListener(new Camera2View.TakePicListener() {
            @Override
            public void takePicOK(final String path) {
                // View changes must run on the main thread, so the result is posted through
                // runOnUiThread whichever thread delivers it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        picUrl = path;
                        imgPreview.setVisibility(View.VISIBLE);
                        // Both Glide caches are bypassed, so the preview is decoded from the file
                        // at path each time rather than served from a cached image.
                        Glide.with(PhotoCountCameraActivity.this).load(path).
                                skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgPreview);
                        // Preview mode: the capture bar is made INVISIBLE, so it keeps its space,
                        // while the confirm/retake bar appears and the camera view is removed from
                        // layout.
                        bottomLayout.setVisibility(View.INVISIBLE);
                        bottomLayout02.setVisibility(View.VISIBLE);
                        camera.setVisibility(View.GONE);
                        toolbar.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair RESULT_CODE_ITEMS with requestCode 300 is handled. Any other result returns
        // here silently.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == 300) {
            //添加图片返回
            if (data != null) {
                // Because the select limit was set to 1 before launch, only the first item is
                // used. A null intent or an empty list ends in the failure toast.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (!ArrayUtil.isEmpty(images)) {
                    picUrl = images.get(0).path;
                    Glide.with(this).load(images.get(0).path).asBitmap().into(imgPreview);
                    imgPreview.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.INVISIBLE);
                    bottomLayout02.setVisibility(View.VISIBLE);
                    camera.setVisibility(View.GONE);
                    toolbar.setVisibility(View.INVISIBLE);
                } else {
                    ToastUtils.showNormalShortToast("图片选择失败");
                }
            } else {
                ToastUtils.showNormalShortToast("图片选择失败");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_go_to_photo) {
            //前往相册
            imagePicker = ImagePicker.getInstance();
            imagePicker.setSelectLimit(1);//允许选择图片最大数
            Intent intent = new Intent(this, ImageGridActivity.class);
            // Request code 300 is the one onActivityResult checks for.
            startActivityForResult(intent, 300);
        } else if (v.getId() == R.id.iv_take_photo) {
            //拍照
            takePic();
        } else if (v.getId() == R.id.ll_go_to_history) {
            //前往历史
            startActivity(new Intent(this, PhotoCountSubmitHistoryActivity.class));
        } else if (v.getId() == R.id.tv_again_take) {
            // Reverses the preview-mode switch. picUrl keeps the old path until the next shot or
            // pick replaces it.
            imgPreview.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout02.setVisibility(View.GONE);
            camera.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.tv_confirm) {
            Intent intent = new Intent(this, PhotoCountCreatActivity.class);
            intent.putExtra("picUrl", picUrl);
            // dataList is passed through unchanged from the intent that opened this screen. This
            // screen then finishes, so back does not return to it.
            intent.putExtra("dataList", getIntent().getStringExtra("dataList"));
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.rlBack) {
            finish();
        } else if (v.getId() == R.id.flashBtn) {//闪光灯按钮
            // Cycles the flash flag 0 to 1 to 2 and back to 0, showing the on, auto and off icons
            // in turn. For example, flag 1 becomes 2 with the auto icon. A value outside 0 to 2 is
            // left as it is.
            if (camera.getAutoFlashFlag() == 0) {
                camera.setAutoFlashFlag(1);
                flashButton.setImageResource(com.meltavel.sc.componentservice.R.drawable.camera_flash_on);
            } else if (camera.getAutoFlashFlag() == 1) {
                camera.setAutoFlashFlag(2);
                flashButton.setImageResource(com.meltavel.sc.componentservice.R.drawable.camera_flash_auto);
            } else if (camera.getAutoFlashFlag() == 2) {
                camera.setAutoFlashFlag(0);
                flashButton.setImageResource(com.meltavel.sc.componentservice.R.drawable.camera_flash_off);
            }
        } else if (v.getId() == R.id.ivTurn) {//切换摄像头按钮
            camera.switchCamera();
        }
    }

    @Override
    public void onPause() {
        // The camera is paused before super.onPause and resumed after super.onResume, and only
        // where the Camera2 API exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            camera.onPause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is forwarded to the same singleton that began the check in initView.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //处理回调的权限结果
        PermissionsUtils.getInstance().onRequestPermissionsResult(PhotoCountCameraActivity.this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            camera.onResume(this);
        }
    }

    public void takePic() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Below API 21 a press does nothing, so takePicOK never fires.
            camera.takePicture();
        }
    }

}
