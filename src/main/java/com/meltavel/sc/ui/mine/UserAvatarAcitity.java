/*
 * Shows a camera screen for taking a profile photo. Capturing a picture makes saveBitmap write it
 * to original_head.png in the app's image directory, after which the activity returns RESULT_OK
 * and closes. The result carries no intent data, only the fact that a capture happened. Recording,
 * quitting and the album button go through the same listener; the album button opens
 * PhotoSelectActivity.
 */
package com.meltavel.sc.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.meltavel.sc.R;
import com.meltavel.sc.base.CommonActivity;
import com.meltavel.sc.componentservice.view.camera.JCameraView;
import com.meltavel.sc.componentservice.view.camera.listener.ErrorListener;
import com.meltavel.sc.componentservice.view.camera.listener.JCameraListener;
import com.meltavel.sc.manager.Constant;
import com.meltavel.sc.ui.ticket.photo.PhotoSelectActivity;
import com.meltavel.sc.utils.FileUtils;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 拍照 / 选择图片
 */
@ContentView(R.layout.activity_jcame_layout)
public class UserAvatarAcitity extends CommonActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, UserAvatarAcitity.class);
    }

    @ViewInject(R.id.jcameraview)
    public JCameraView cameraView;

    public Intent intent;

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void initViewData() {
        //获取启动本页面的Intent
        intent = getIntent();
        // Recorded videos are directed to the app's video path.
        cameraView.setSaveVideoPath(FileUtils.getSDVideoPath(this));
        cameraView.setFeatures(257);//设置按钮类型
        cameraView.setHintText("轻触拍照");
        cameraView.setJumpOverVisable(false);
        // Camera-open and audio-permission errors are only logged under the tag "CJT"; the screen
        // stays open.
        cameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听 //启动相机报错
                Log.i("CJT", "open camera error");
            }

            @Override
            public void AudioPermissionError() {
                //录音权限不足
                Log.i("CJT", "AudioPermissionError");
            }
        });
        //JCameraView监听(拍照、录制、退出、跳转相册回调)
        cameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                //保存图片
                saveBitmap(bitmap);
                // RESULT_OK is set whatever saveBitmap returns, including the empty string it
                // gives when the write fails.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // A finished recording closes the screen without setting a result.
                finish();
            }

            @Override
            public void quit() {
                //退出
                finish();
            }

            @Override
            public void jumpOver() {
            }

            @Override
            public void gotoAlbum() {
                //跳转到相册
                Intent intent = new Intent(UserAvatarAcitity.this, PhotoSelectActivity.class);
                // The album screen is started without waiting for a result, and this camera screen
                // stays open beneath it. The extras mark the request as an album pick and pass "0"
                // under "user_image.key".
                intent.putExtra(Constant.image_Album, Constant.image_Album);
                intent.putExtra("user_image.key","0");
                startActivity(intent);
            }
        });


    }

    /**
     * 保存图片到指定路径
     *
     * @return 保存路径，失败时为空字符串
     */
    public String saveBitmap(Bitmap bm) {
        String name = FileUtils.getImagesFilePath(this);
        String path = FileUtils.getImagesFilePath(this);
        // The file name is added directly after the image directory path string, so each capture
        // replaces the previous file.
        name = path + "original_head.png";
        try {
            FileOutputStream out = new FileOutputStream(name);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            // The bitmap is compressed as JPEG at quality 100 through a buffered stream, which is
            // then flushed and closed.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            // On an IOException the returned name becomes an empty string, which is the only sign
            // of failure the caller receives.
            name = "";
            e.printStackTrace();
        }
        return name;
    }
}
