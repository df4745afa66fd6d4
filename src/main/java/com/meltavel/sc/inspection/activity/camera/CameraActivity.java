/*
 * Runs a full-screen photo capture flow on the legacy android.hardware.Camera API: a SurfaceView
 * preview, a shutter that decodes the JPEG into a rotated bitmap, a review screen that lays
 * caller-supplied watermark text over the photo, and a confirm step that renders that overlay into
 * a bitmap, saves it and returns its path. SurfaceCallback opens and configures the camera when
 * the surface is created and releases it when the surface is destroyed, while the switch button
 * releases the current camera and reopens the next index. Accelerometer and magnetometer events
 * keep pitch and roll current so the capture callback can pick a rotation, and a light sensor can
 * turn the torch on once when it is dark. The camera field, the cached preview and picture sizes,
 * and the lazily cached display metrics are shared by all of these paths.
 */
package com.meltavel.sc.inspection.activity.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.cameraview.CameraHelper;
import com.meltavel.sc.componentservice.view.cameraview.ScreenShot;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * @description: 照相
 */
public class CameraActivity extends MvpBaseActivity {


    //暴露key   供外部调用时进来赋值
    /**
     * WATER_NAME  水印上显示的名称
     */
    public static final String WATER_NAME = "WATER_NAME";
    /**
     * WATER_PROJECT     水印上显示的 项目名称
     */
    public static final String WATER_PROJECT = "WATER_PROJECT";
    /**
     * WATER_TYPE      水印上显示的 设备类型
     */
    public static final String WATER_TYPE = "WATER_TYPE";
    /**
     * WATER_ADDRESS      水印上显示的 设备位置
     */
    public static final String WATER_ADDRESS = "WATER_ADDRESS";


    /**
     * PIC_PATH     图片返回的  key    通过这个key  获取图片path
     *
     */
    public static final String PIC_PATH = "PIC_PATH";



    //水印上显示的文字
    private String WATERNAME ="";
    /**
     * These start as empty strings, but getIntentParms replaces them with getStringExtra results,
     * which are null for any extra the caller did not put in the Intent; showCapturedBitmap then
     * sends them to the watermark TextViews.
     */
    private String WATERADDRESS ="";
    private String WATERTYPE ="";
    private String WATERPROJECT ="";



    /**
     * Used as the result code passed to setResult in finishWithPath, so a caller checks for 100
     * instead of RESULT_OK.
     */
    public static final int TAKINH_PICTURES = 100;

    private Camera camera = null;
    /**
     * Chosen once by ensurePictureSize and reused on later configureCamera calls; releaseCamera
     * sets it back to null so a switched camera picks its own size.
     */
    private Camera.Size pictureSize = null;
    /**
     * Preview sizes whose pixel count is below 153600 are dropped in chooseBestPreviewSize; for
     * example 320x240 (76800) is removed, while 640x480 (307200) stays.
     */
    private static final int PREVIEW_MIN_AREA = 320 * 480;
    private Camera.Size previewSize = null;
    /**
     * Largest allowed gap between a size's width/height ratio (short side over long side) and the
     * screen's ratio. On a 1080x1920 screen the target is 0.5625: 1920x1080 becomes 1080/1920 =
     * 0.5625 and is kept, while 1600x1200 gives 0.75, a gap of 0.1875, and is removed.
     */
    private static final double ASPECT_RATIO_TOLERANCE = 0.15;

    //SurfaceView  预览界面
    SurfaceView surfaceView;
    //拍照面板
    View retakepanel;
    //聚焦框
    View focus_index;
    TextView result_cancel;
    TextView result_ok;
    TextView selfparent_retake;
    //闪光灯按钮
    ImageView flashBtn;
    //切换摄像头按钮
    ImageView ivTurn;
    //取景的那个长方形黑色框
    View view_ce;
    //拍照按钮
    Button btTakePhoto;
    //光圈动画
    ImageView aperture_image;
    //上方工具
    RelativeLayout rlCameraTop;
    LinearLayout llCameraTop;
    //位置标志
    View iv_location;

    //水印的位置
    FrameLayout flWater;
    //拍照后图片显示
    ImageView ivShowPhoto;
    //水印上面的TextView
    TextView tvWaterName;
    TextView tvWaterTime;
    TextView tvWaterAddress;
    TextView tvWaterType;
    TextView tvWaterProject;
    RelativeLayout rlWaterMask;



    /**
     * Holds the parameters read and modified in the latest configureCamera call.
     */
    private Camera.Parameters parameters = null;
    private CameraHelper mCameraHelper;
    private Handler mHandler = new Handler();
    /**
     * Index handed to openCamera; starts at 0, switchCamera advances it, and rotateBitmap adds a
     * mirror flip only when it equals 1.
     */
    private int mCurrentCameraId = 0;
    /**
     * imageHeight and imageWidth are overwritten by the bounds-only decode in getPicFromBytes, so
     * the 2000 default applies only until that first runs.
     */
    private int imageHeight;
    private int imageWidth = 2000;
    /**
     * Filled lazily by the getScreen* methods and then kept, so later size choices reuse the first
     * metrics read.
     */
    private DisplayMetrics dm = null;

    /**
     * The latest decoded capture, which is shown on the review screen.
     */
    private Bitmap pictureBitmap = null;
    /**
     * Composite of the photo plus watermark overlay, built when the user confirms.
     */
    private Bitmap waterBimap;


    /*
         Call Back Methods
        */
    protected void onCameraReady() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The helper has to exist before init registers the surface callback, since surfaceCreated
        // opens the camera through it.
        mCameraHelper = new CameraHelper(this);
        getIntentParms();
        init();

        //调用
        onCameraReady();
        // Listeners are attached only after init has looked up every view; before that the button
        // and TextView fields are null.
        setClickListeners();
    }

    /**
     * @description 获取外部给进来的参数
     */
    public void getIntentParms() {
        // Extras are copied into fields once at start-up; they are read again only in
        // showCapturedBitmap.
        Intent intent=getIntent();
        if(intent!=null){
            WATERNAME=intent.getStringExtra(WATER_NAME);
            WATERADDRESS=intent.getStringExtra(WATER_ADDRESS);
            WATERTYPE=intent.getStringExtra(WATER_TYPE);
            WATERPROJECT=intent.getStringExtra(WATER_PROJECT);
        }
    }

    /**
     * @description init
     */
    public void init() {
        //时间
        tvWaterName = findViewById(R.id.tvWaterName);
        tvWaterTime = findViewById(R.id.tvWaterTime);
        tvWaterAddress = findViewById(R.id.tvWaterAddress);
        tvWaterType = findViewById(R.id.tvWaterType);
        tvWaterProject = findViewById(R.id.tvWaterProject);
        rlWaterMask = findViewById(R.id.rlWaterMask);
        // The watermark layer stays hidden during preview; showCapturedBitmap makes it visible and
        // resetToPreview hides it again.
        rlWaterMask.setVisibility(View.GONE);

        ivShowPhoto = findViewById(R.id.ivShowPhoto);
        flWater = findViewById(R.id.flWater);
        retakepanel = findViewById(R.id.panel_take_photo);
        btTakePhoto = findViewById(R.id.btTakePhoto);
        flashBtn = findViewById(R.id.flashBtn);
        ivTurn = findViewById(R.id.ivTurn);
        aperture_image = findViewById(R.id.activity_camera_aperture);
        rlCameraTop = findViewById(R.id.rlCameraTop);
        llCameraTop = findViewById(R.id.llCameraTop);
        result_cancel = findViewById(R.id.tvCancle);
        result_cancel.setVisibility(View.VISIBLE);
        selfparent_retake = findViewById(R.id.tvReplay);
        result_ok = findViewById(R.id.tvConfirm);
        focus_index = findViewById(R.id.focus_index);
        view_ce = findViewById(R.id.activity_camera_view);
        surfaceView = findViewById(R.id.surfaceView);

        iv_location = findViewById(R.id.ivLocation);




        // Kept in a field, but the callbacks and openAndStartPreview fetch the holder from
        // surfaceView again each time.
        surfaceHolder = surfaceView.getHolder();

        // The type setting is required prior to Android 3.0
        // 在Android 3.0之前，此行代码必须在。
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Keeps the display awake while this surface is shown, so the preview is not dimmed in the
        // middle of framing a shot.
        surfaceHolder.setKeepScreenOn(true);

        surfaceView.setFocusable(true);
        surfaceView.setBackgroundColor(40);

        // No camera is opened here; opening waits for SurfaceCallback.surfaceCreated, when the
        // surface can take a preview display.
        registerSurfaceCallback();

        /*
            Sensors
         */
        initSensors();

    }

    private void setClickListeners() {
        //取消
        result_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No result is set on this path, so the caller receives the default canceled
                // result with no path.
                finish();
            }
        });

        //重拍
        selfparent_retake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetToPreview();
            }
        });

        //保存
        result_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //创建bitmap 返回上级
                waterBimap = createBitmap2(flWater);
                saveBitmap(waterBimap);
            }
        });

        //拍照
        btTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only the JPEG callback is given; the legacy API stops the preview after a
                    // capture, and resetToPreview restarts it for a retake.
                    camera.takePicture(null, null, new TakePictureCallback());
                } catch (Throwable e) {
                    e.printStackTrace();
                    ToastUtils.showNormalShortToast("拍照失败，请重试！");
                    try {
                        // Restarting the preview after a failed capture keeps the live view
                        // usable; a second failure here is ignored.
                        camera.startPreview();
                    } catch (Throwable e1) {
                    }
                }
            }
        });

        //闪光灯
        flashBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    updateFlashMode(camera);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //旋转摄像头
        ivTurn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    switchCamera();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Setting a listener, even a null one, makes the panel clickable, so taps on it are
        // consumed and don't reach the views underneath.
        retakepanel.setOnClickListener(null);
    }

    private void switchCamera() {
        // Cycles through camera indexes: with two cameras the index goes 0, 1, 0. If the helper
        // reports zero cameras, the modulo throws ArithmeticException, which the click handler
        // catches.
        mCurrentCameraId = (mCurrentCameraId + 1) % mCameraHelper.getNumberOfCameras();
        // The old camera is released first, which also clears the chosen sizes so the next camera
        // picks sizes from its own supported lists.
        releaseCamera();

        LogUtils.log("mCurrentCameraId:" + mCurrentCameraId);
        openAndStartPreview(mCurrentCameraId);
    }




    @Override
    public void onPause() {
        // Sensors stop reporting while paused and are registered again in onResume; the camera
        // itself is released through surfaceDestroyed, not here.
        if (sm != null) {
            sm.unregisterListener(sensorListener);
        }
        super.onPause();
    }




    /*
        Load Picture From Bytes
    */
    public Bitmap getPicFromBytes1(byte[] bytes1, BitmapFactory.Options opts) {
        // Decodes the shutter JPEG (subsampled by the caller's options) and then rotates it to
        // match how the phone was held, using the pitch and roll kept by the sensor listener.
        Bitmap bm = null;
        if (bytes1 != null){
            if (opts != null) {
                bm = BitmapFactory.decodeByteArray(bytes1, 0, bytes1.length, opts);
            }
            else
                bm = BitmapFactory.decodeByteArray(bytes1, 0, bytes1.length);
        }
        // A result of 0 skips rotateBitmap entirely, so in that case the front-camera mirror flip
        // is not applied either.
        int degree = computeRotation();
        if (degree > 0) {
            bm = rotateBitmap(degree, bm);
        }
        return bm;
    }

    /*
        按区域解码图片并旋转90度
     */
    public Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; the region
        // decode below then uses those dimensions.
        opts.inJustDecodeBounds = true;

        if (bytes.length != 0) {

            if (opts == null)
                pictureBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            else
                pictureBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
        }

        imageWidth = opts.outWidth;
        imageHeight = opts.outHeight;
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        Rect rect = null;

        // Both branches build the same rectangle covering the whole image, so the region decode
        // returns the full picture for either camera.
        if (mCurrentCameraId == 1) {
            rect =new Rect(0, 0, imageWidth, imageHeight);
        }
        else {
            rect =new Rect(0, 0, imageWidth, imageHeight);
        }

        System.gc();
        ByteArrayInputStream bais = null;

        try {
            bais = new ByteArrayInputStream(bytes);
            // BitmapRegionDecoder decodes the rectangle with fresh default options, so any sample
            // size in opts does not affect this pass.
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(
                    bais, false);
            try {
                bitmap = decoder.decodeRegion(rect,
                        new BitmapFactory.Options());
            } catch (IllegalArgumentException e) {

            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        finally {
            // closeStream accepts null, which covers the case where the stream was never created.
            closeStream(bais);
        }

        // Unlike getPicFromBytes1, this always turns the picture 90 degrees, whatever the sensor
        // readings.
        pictureBitmap = rotateBitmap(90, bitmap);

        return pictureBitmap;

    }



    /*
        Save Picture and Feedback
   */
    public void saveBitmap( final Bitmap bitmap) {

        // The returned path is kept in savedPicPath and handed straight back to the caller.
        savedPicPath = ScreenShot.saveToFile(this,bitmap);
        finishWithPath(savedPicPath);

    }

    /*
     * 返回图片路径并关闭页面
     */
    public void finishWithPath(String path) {
        Intent returnIntent = new Intent();
        // This literal is the same string as the PIC_PATH constant that callers use to read the
        // path.
        returnIntent.putExtra("PIC_PATH", path);
        // Result code 100 (TAKINH_PICTURES) is sent instead of RESULT_OK, followed by finishing
        // the activity.
        setResult(TAKINH_PICTURES, returnIntent);
        finish();
    }



    public Bitmap createBitmap2(View v) {

        // ARGB_8888 uses 4 bytes per pixel, so a 1080x1920 view needs about 8 MB.
        Bitmap bitmap  = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // Filling with white first makes transparent parts of the view come out white in the saved
        // image instead of transparent.
        c.drawColor(Color.WHITE);
        v.draw(c);

        return bitmap;

    }
    /*
         Picture拍摄回调
    */
    private final class TakePictureCallback implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(final byte[] data, final Camera camera) {
            // inSampleSize 2 halves each side and quarters memory: a 4000x3000 JPEG decodes to
            // 2000x1500 before any rotation.
            if (data != null) {

                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = 2;
                pictureBitmap = getPicFromBytes1(data,opts);
                showCapturedBitmap(pictureBitmap);

            }
        }

    }


    /*
     *在onResume方法中，将传感器register；
    */
    @Override
    public void onResume() {
        super.onResume();
        if (sm != null) {
            // All three sensors are registered again on every resume, so the dark-scene torch
            // switch can fire again after the listener unregistered the light sensor.
            sm.registerListener(sensorListener, mg, SensorManager.SENSOR_DELAY_NORMAL);
            sm.registerListener(sensorListener, ag, SensorManager.SENSOR_DELAY_NORMAL);
            sm.registerListener(sensorListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

    }

    SensorManager sm;
    private SensorEventListener sensorListener;
    Sensor mg;
    Sensor ag;
    SurfaceHolder surfaceHolder;
    Sensor lightSensor;

    /**
     * The string to store the file path of picture that has been taken
     * 存储目前拍照所得图片路径
     */
    private String savedPicPath = "";


    /*
        Access Orientation Sensor Data
    */
    double roll, pitch;

    /**
     * registerSurfaceCallback adds a new instance each time it runs, so several instances can be
     * attached; the null check in surfaceCreated means only the first one to run opens a camera.
     */
    final class SurfaceCallback implements SurfaceHolder.Callback {


        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if(camera==null){
                try {
                    // Reopens whichever camera index was last selected, so a surface recreated
                    // after the review screen or a pause comes back to the same camera.
                    camera = openCamera(mCurrentCameraId);
                    if(camera ==null){
                        return;
                    }
                    try {
                        camera.setPreviewDisplay(surfaceView.getHolder());
                        // configureCamera also starts the preview, so the call just after it
                        // restarts a preview that is already running.
                        configureCamera();
                        camera.startPreview();

                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // A size or format change schedules a focus pass rather than focusing at once.
            autoFocusDelayed();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            try {
                if (camera != null) {
                    // The field is set to null so a later surfaceCreated opens a fresh camera; the
                    // chosen sizes are not cleared here, so reopening the same camera reuses them.
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Rotates about the bitmap centre and builds a new bitmap from the transformed bounds, so a
     * 90-degree turn of 2000x1500 yields 1500x2000.
     */
    public Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        //Initialize the matrix
        Matrix matrix = new Matrix();

        // Set the rotation angle
        matrix.setRotate(angle, bitmap.getWidth() / 2, bitmap.getHeight() / 2);

        // 前置摄像头需要镜像翻转
        if (mCurrentCameraId == 1) {
            // The vertical flip is applied after the rotation; for a 90-degree turn this reverses
            // the original left-right direction, giving a mirror image.
            matrix.postScale(1f, -1f);
        }
        // Create a new picture
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // The source bitmap is recycled, so callers must use only the returned bitmap afterwards.
        bitmap.recycle();

        return resizedBitmap;
    }

    /**
     * Keeps the latest magnetic and gravity arrays for getValue and watches ambient light to turn
     * the torch on in a dark scene.
     */
    public class SensorListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            if(event.sensor.getType()==Sensor.TYPE_MAGNETIC_FIELD){
                //点到地磁场传感器
                magneticValues=event.values;
            }
            if(event.sensor.getType()==Sensor.TYPE_ACCELEROMETER){
                //点到加速度传感器
                gravityValues=event.values;
                // Orientation is recomputed only on accelerometer events, combined with whatever
                // magnetic reading arrived last.
                getValue();
            }

            //如果是环境光传感器
            if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                if (camera != null && camera.getParameters() != null && camera.getParameters().getSupportedFlashModes() != null) {
                    Camera.Parameters parameters = camera.getParameters();
                    String flashMode = camera.getParameters().getFlashMode();
                    List<String> supportedModes = camera.getParameters().getSupportedFlashModes();
                    // Turns the torch on only when light reads 10 or below, the flash is currently
                    // off and the device supports torch mode; unregistering the light sensor right
                    // after makes this happen once per registration, so the user can switch it off
                    // again.
                    if (Float.compare(event.values[0], 10) <= 0 && Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)&& supportedModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(parameters);
                        flashBtn.setImageResource(R.drawable.camera_flash_on);
                        //关闭环境光传感器
                        sm.unregisterListener(sensorListener, lightSensor);
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    /**
     * Close failures are swallowed, because callers only need the stream closed and have nothing
     * else to do on error.
     */
    private static void closeStream(final Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (final IOException e) {
        }
    }

    /**
     * The percent argument is a size limit in kilobytes: the loop re-encodes at quality 90, 80 and
     * lower until the JPEG fits. For example, 300 KB at quality 100 with a limit of 200 might give
     * 220 KB at 90 and 180 KB at 80, where the loop stops.
     */
    public static Bitmap compressImage(Bitmap image, int percent) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 90;
        while (baos.toByteArray().length / 1024 > percent) { // 循环判断压缩后图片是否大于指定大小(KB),大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        // The decoded result is a new bitmap; the image passed in is left untouched.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }



    /*
      Manage Orientation
     */
    private float[] gravityValues;
    private float[] magneticValues;
    private float[] rotationMatrix;
    private float[] orientationAngles;
    /**
     * Builds the 3x3 rotation matrix from gravity and geomagnetic vectors, then getOrientation
     * yields azimuth, pitch and roll in radians, which are stored here in degrees for
     * computeRotation.
     */
    public void getValue(){
        //获取手机的旋转矩阵
        SensorManager.getRotationMatrix(rotationMatrix, null, gravityValues, magneticValues);
        //获取手机的俯仰值
        SensorManager.getOrientation(rotationMatrix, orientationAngles);

        float Azimuth = (float) Math.toDegrees(orientationAngles[0]);
        pitch = Math.toDegrees(orientationAngles[1]);
        roll = Math.toDegrees(orientationAngles[2]);

    }

    /**
     * 计算显示图片时图片的旋转度数
     * 即为了让图片总是正着的，需要根据重力感应器旋转图片一个角度
     * @return
     */
    private int computeRotation() {
        // Maps roll and pitch to a picture rotation. Traces: roll -60 gives 0; roll 60 with pitch
        // 10 gives 180; roll 60 with pitch -70 (abs 70 > 60) falls through to 90; roll 0 or roll
        // 120 also gives 90.
        double abspitch = Math.abs(pitch);

        if((roll>=-90&&roll<=90)){

            if(roll>=-90&&roll<=-30){//屏幕倾向左侧
                return 0;
            }
            else if(roll<=90&&roll>30){//屏幕倾向右侧
                if(!(pitch<0&&abspitch>roll))
                    return  180;
            }
        }
        return 90;
    }




    /*
     * 以下方法全部用于处理对焦Auto-Focus和拍照闪光灯FlashLight功能
     */

    /**
     * 延迟设置自动聚焦，以获得更好的效果
     */
    private void autoFocusDelayed() {
        // Focus runs on a plain background thread after a 100 ms sleep and reads the camera field
        // there, so a camera released in the meantime is caught by the null check.
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (camera == null) return;
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (success) {
                            // On success the full configuration is applied again, which restarts
                            // the preview and cancels autofocus.
                            configureCamera();
                        }

                    }
                });
            }
        }.start();
    }

    /**
     * 配置摄像头参数并开始预览
     */
    private void configureCamera() {
        // Sizes are chosen before they are applied, focus is set, then rotation, and the
        // parameters are sent to the camera in one setParameters call.
        parameters = camera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);
        // 设置　Picture 大小
        ensurePictureSize(parameters);
        ensurePreviewSize(parameters);
        if (null != pictureSize) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        // 设置　Preview 的大小
        if (null != previewSize) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        // Continuous-picture focus exists from API 14; on newer devices that lack it, the focus
        // mode is left at the camera default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        else {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }



        setCameraRotation(parameters, camera);

        /*
         Set Camera Position
         */
        try {
            // A rejected parameter set is only logged, and the preview still starts with the
            // camera's previous settings.
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        camera.startPreview();
        // Releases any focus lock from an earlier autoFocus, which matters when this runs from the
        // autoFocus success callback.
        camera.cancelAutoFocus();
    }

    private void setCameraRotation(Camera.Parameters parameters, Camera cameraInstance) {
        // From API 8 the preview is turned with setDisplayOrientation (called by reflection);
        // older devices instead get a JPEG rotation tag. The angle is a fixed 90 for every camera
        // and device rotation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            setDisplayOrientation(cameraInstance, 90);
        } else {
            parameters.setRotation(90);
        }
    }


    private void setDisplayOrientation(Camera cameraInstance, int oritation){
        Method downPolymorphic;
        try
        {
            // A missing method or a failed invoke is only logged, leaving the preview in its
            // default orientation.
            downPolymorphic =
                    cameraInstance.getClass().getMethod("setDisplayOrientation", new Class[] { int.class });
            if (downPolymorphic != null)
                downPolymorphic.invoke(cameraInstance, new Object[] { oritation });
        }
        catch (Exception e1)
        {
            Log.e("Came_e", "图像出错");
        }

    }

    /**
     * 获取屏幕真实高度（像素）
     *
     * @param activity
     * @return
     */
    public int getDpi(Activity activity) {
        // Returns the display's full height in pixels from getRealMetrics, which counts system
        // bars, or 0 when the reflective call fails.
        int dpi = 0;

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displaysMetrics = new DisplayMetrics();
        try {
            @SuppressWarnings({ "rawtypes", "unchecked" })
            Class displayClass = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method getRealMetrics = displayClass.getMethod("getRealMetrics", DisplayMetrics.class);
            getRealMetrics.invoke(display, displaysMetrics);
            dpi = displaysMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dpi;

    }



    /**
     * 初始化传感器
     */
    private void initSensors() {
        // getDefaultSensor returns null on devices without that sensor, so mg, ag or lightSensor
        // can be null.
        sm = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorListener = new SensorListener();
        mg = sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        ag = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        lightSensor = sm.getDefaultSensor(Sensor.TYPE_LIGHT);
        // getOrientation fills three angles and getRotationMatrix accepts a 9-element 3x3 matrix,
        // which is why the arrays have these sizes.
        orientationAngles = new float[3];
        gravityValues = new float[3];
        rotationMatrix = new float[9];
        magneticValues = new float[3];
    }

    void setDisplayMetrics(DisplayMetrics displayMetrics) {
        dm = displayMetrics;
    }



    /**
     * 切换闪光灯模式
     *
     * @param camera
     */
    private void updateFlashMode(Camera camera) {
        // Cycles flash off, torch, auto, off; from torch it goes straight to off when auto is
        // unsupported, and any other current mode is left unchanged. The button icon is updated
        // with each change.
        if (camera == null || camera.getParameters() == null || camera.getParameters().getSupportedFlashModes() == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        String flashMode = camera.getParameters().getFlashMode();
        List<String> supportedModes = camera.getParameters().getSupportedFlashModes();

        if (Camera.Parameters.FLASH_MODE_OFF.equals(flashMode) && supportedModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {   //闪光灯关闭 激活
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            flashBtn.setImageResource(R.drawable.camera_flash_on);
        } else if (Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {  //闪光模式

            if (supportedModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                flashBtn.setImageResource(R.drawable.camera_flash_auto);
                camera.setParameters(parameters);
            } else if (supportedModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                flashBtn.setImageResource(R.drawable.camera_flash_off);
                camera.setParameters(parameters);
            }
        } else if (Camera.Parameters.FLASH_MODE_AUTO.equals(flashMode)) {
            if (supportedModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                flashBtn.setImageResource(R.drawable.camera_flash_off);
            }
        }
    }


    /**
     * 选择最大的图片尺寸。 如果有合适的尺寸则优先使用。
     */
    private Camera.Size chooseBestPictureSize() {
        // Sorts the supported picture sizes by area, largest first, drops those whose portrait
        // ratio is more than 0.15 from the screen's, and returns the largest one left, or the
        // camera default if none remain.
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        StringBuilder supportedSize = new StringBuilder();
        for (Camera.Size size : sizes) {
            supportedSize.append(size.width).append('x').append(size.height).append(" ");
        }
        Log.d("Camera", "Supported picture resolutions: " + supportedSize);

        // 系统默认
        Camera.Size defaultSize = parameters.getPictureSize();
        Log.d("Camera", "default picture resolution " + defaultSize.width + "x" + defaultSize.height);

        List<Camera.Size> orderedSizes = new ArrayList<Camera.Size>(sizes);
        Collections.sort(orderedSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size size0, Camera.Size size1) {
                int area0 = size0.height * size0.width;
                int area1 = size1.height * size1.width;
                if (area1 < area0) {
                    return -1;
                } else if (area1 > area0) {
                    return 1;
                } else {
                    return 0;
                }

            }
        });

        // 尝试寻找合适的相机尺寸和纵横比。
        double targetRatio = (double) getScreenWidth() / getScreenHeight();
        Iterator<Camera.Size> it = orderedSizes.iterator();
        while (it.hasNext()) {
            Camera.Size size = it.next();
            int width = size.width;
            int height = size.height;
            // Sizes are swapped to short side over long side, so a landscape 1920x1080 compares as
            // 1080/1920 against a portrait screen ratio.
            boolean isWidthSmall = width > height;
            if (isWidthSmall) {
                width = size.height;
                height = size.width;
            }
            double ratio = (double) width / height;
            if (Math.abs(ratio - targetRatio) > ASPECT_RATIO_TOLERANCE) {
                it.remove();
                continue;
            }
        }

        // Camera supports sizes matching the aspect ratio, use the largest one.
        if (!orderedSizes.isEmpty()) {
            return orderedSizes.get(0);
        }

        // 否则使用系统默认的尺寸
        return defaultSize;
    }
    /**
     * 选择最大的预览尺寸。 如果有合适的尺寸则优先使用。
     */
    private Camera.Size chooseBestPreviewSize() {
        // Same area sort and ratio filter as for pictures, but it also drops sizes under
        // PREVIEW_MIN_AREA and returns at once on the first size whose swapped dimensions equal
        // the screen's pixel size.
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size defaultSize = parameters.getPreviewSize();

        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (null == sizes) {
            return defaultSize;
        }
        List<Camera.Size> orderedSizes = new ArrayList<Camera.Size>(sizes);
        Collections.sort(orderedSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size size0, Camera.Size size1) {
                int area0 = size0.height * size0.width;
                int area1 = size1.height * size1.width;
                if (area1 < area0) {
                    return -1;
                } else if (area1 > area0) {
                    return 1;
                }
                else {
                    return 0;
                }
            }
        });

        StringBuilder supportedSize = new StringBuilder();
        for (Camera.Size size : orderedSizes) {
            supportedSize.append(size.width).append('x').append(size.height).append(' ');
        }
        Log.v("Camera", "Supported preview resolutions: " + supportedSize);

        // 尝试寻找合适的相机尺寸和纵横比。
        double targetRatio = (double) getScreenWidth() / getScreenHeight();
        Iterator<Camera.Size> it = orderedSizes.iterator();
        while (it.hasNext()) {
            Camera.Size size = it.next();
            int width = size.width;
            int height = size.height;

            // Size too small?
            if (width * height < PREVIEW_MIN_AREA) {
                it.remove();
                continue;
            }

            boolean isWidthSmall = width > height;
            if (isWidthSmall) {
                width = size.height;
                height = size.width;
            }

            double ratio = (double) width / height;
            if (Math.abs(ratio - targetRatio) > ASPECT_RATIO_TOLERANCE) {
                it.remove();
                continue;
            }

            // An exact match wins even if a larger size with an acceptable ratio comes before it:
            // on a 1080x1920 screen, 1920x1080 is returned here.
            if (width == getScreenWidth() && height == getScreenHeight()) {
                return size;
            }
        }

        // No exact screen match, use the largest remaining size.
        if (!orderedSizes.isEmpty()) {
            return orderedSizes.get(0);
        }

        return defaultSize;
    }

    /**
     * 确保具有合适的尺寸。
     *
     * @param parms 摄像头参数
     */
    private void ensurePreviewSize(Camera.Parameters parms) {
        // 如果我们已选定，保证它有效
        if (null != previewSize) {
            return;
        }

        // 参数没有给我们选择权，所以选择一个尺寸
        previewSize = chooseBestPreviewSize();
    }

    /**
     * 确保摄像头选定一个合适的尺寸。
     *
     * @param parms 摄像头参数
     */
    private void ensurePictureSize(Camera.Parameters parms) {
        // 如果我们已选定，保证它有效
        if (null != pictureSize) {
            // Same once-per-camera rule as ensurePreviewSize, reset by releaseCamera.
            return;
        }

        // 参数没有给我们选择权，所以选择一个尺寸
        pictureSize = chooseBestPictureSize();
    }


    /**
     * 拍照后展示              展示拍照结果界面
     *
     * @param bitmap
     */
    @SuppressLint("SimpleDateFormat")
    protected void showCapturedBitmap(Bitmap bitmap) {
        // Switches from capture to review: camera controls are hidden and retake and confirm are
        // shown.
        llCameraTop.setVisibility(View.GONE);
        aperture_image.setVisibility(View.GONE);
        btTakePhoto.setVisibility(View.GONE);
        result_cancel.setVisibility(View.GONE);
        selfparent_retake.setVisibility(View.VISIBLE);
        result_ok.setVisibility(View.VISIBLE);
        // Hiding the SurfaceView destroys its surface, so SurfaceCallback.surfaceDestroyed stops
        // and releases the camera; making it visible again in resetToPreview lets surfaceCreated
        // reopen it.
        surfaceView.setVisibility(View.GONE);
        //图片显示位置
        flWater.setVisibility(View.VISIBLE);
        ivShowPhoto.setVisibility(View.VISIBLE);
        ivShowPhoto.setImageBitmap(bitmap);
        //水印layout 显示
        rlWaterMask.setVisibility(View.VISIBLE);

        //获取当前系统时间
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //获取当前时间对应的毫秒数
        long timeMillis = new Date().getTime();
        //格式化时间
        String format = sdf.format(timeMillis);
        TextUtils.filtNull(tvWaterTime,format);


        TextUtils.filtNull(tvWaterName,WATERNAME);
        TextUtils.filtNull(tvWaterType,WATERTYPE);
        // Without an address, the project text moves into the address row, and the project row and
        // location icon are hidden.
        if(android.text.TextUtils.isEmpty(WATERADDRESS)){
            TextUtils.filtNull(tvWaterAddress,WATERPROJECT);
            //没有定位需要gone掉
            iv_location.setVisibility(View.GONE);
            tvWaterProject.setVisibility(View.GONE);
        }else {
            TextUtils.filtNull(tvWaterAddress,WATERADDRESS);
            TextUtils.filtNull(tvWaterProject,WATERPROJECT);
        }


    }



    /**
     * surfaceView  照相后重新赋值
     */
    void resetToPreview() {
         /*
         Layout Control
        */
        llCameraTop.setVisibility(View.VISIBLE);
        aperture_image.setVisibility(View.VISIBLE);
        btTakePhoto.setVisibility(View.VISIBLE);
        result_cancel.setVisibility(View.VISIBLE);
        selfparent_retake.setVisibility(View.GONE);
        result_ok.setVisibility(View.GONE);
        surfaceView.setVisibility(View.VISIBLE);
        //图片显示隐藏
        flWater.setVisibility(View.GONE);
        //水印显示隐藏
        rlWaterMask.setVisibility(View.GONE);
        // Adds one more SurfaceCallback on each retake; the shared camera field keeps the extra
        // instances from opening a second camera.
        registerSurfaceCallback();
        // The camera is normally null here, since the surface was destroyed during review;
        // reopening then happens in surfaceCreated.
        if (camera != null) {
            camera.startPreview();
        }
    }




    /**
     * 注册surface回调
     */
    public void registerSurfaceCallback() {
        surfaceView.getHolder().addCallback(new SurfaceCallback());
    }


    /**
     * @description get ScreenWidth
     */
    public int getScreenWidth() {
        // Metrics are read once and cached; a later screen rotation does not refresh the width and
        // height used for size matching.
        if (dm == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return dm.widthPixels;
    }

    public int getScreenHeight() {
        if (dm == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return dm.heightPixels;
    }

    public float getScreenDensity() {
        if (dm == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return dm.density;
    }


    /**
     * 释放Camera资源
     */
    private void releaseCamera() {
        if (camera != null) {
            // The preview callback is cleared before release so no frame callback reaches a
            // released camera.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        // Clearing both sizes forces ensurePictureSize and ensurePreviewSize to choose again for
        // the next camera.
        pictureSize = null;
        previewSize = null;
    }

    private void openAndStartPreview(int cameraId) {
        // The field is assigned even when opening fails, so later code sees a null camera and its
        // null checks skip it.
        Camera camera = openCamera(cameraId);
        this.camera = camera;
        if (camera != null) {
            try {
                camera.setPreviewDisplay(surfaceView.getHolder());
                configureCamera();
                this.camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showNormalShortToast("切换失败，请重试！");
        }
    }

    /**
     * openCamera摄像机资源
     */
    private Camera openCamera(int cameraId) {
        // Any Exception from the helper, such as the camera being in use or an invalid index, is
        // logged and turned into a null return.
        Camera result = null;
        try {
            result = mCameraHelper.openCamera(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }



}
