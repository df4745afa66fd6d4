/*
 * Runs a photo screen: it shows a live camera preview, takes a still, stamps it with the user's
 * name, the capture date and time and a located address, and returns the path of the saved image.
 * After the permission check, the permission-granted path shows the surface, registers the surface
 * callback that opens and configures the camera, sets up orientation sensors and starts a location
 * lookup. A shot is decoded at half size and rotated by an angle taken from the latest sensor roll
 * and pitch. Confirming renders the watermark layout to a file and finishes with its path. Shared
 * state lives in fields: the open camera, cached picture and preview sizes that releaseCamera
 * clears, sensor buffers, and the last shot time.
 */
package com.meltavel.sc.oacomponent.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.location.IGetLocationCallBack;
import com.meltavel.sc.componentservice.utils.location.LocationBean;
import com.meltavel.sc.componentservice.utils.location.LocationUitl;
import com.meltavel.sc.componentservice.view.cameraview.CameraHelper;
import com.meltavel.sc.componentservice.view.cameraview.ScreenShot;
import com.meltavel.sc.oacomponent.R;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CameraActivity extends MvpBaseActivity {
    /**当前硬件id（前置，或者后置）**/
    public int currentCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Used as the result code passed to setResult, so the caller receives 100 in its result
     * callback, not RESULT_OK.
     */
    public static final int TAKINH_PICTURES = 100;
    /**
     * Intent extra key under which the saved image path is returned.
     */
    public static final String PIC_PATH = "PIC_PATH";
    /**相机参数**/
    public Camera.Parameters cameraParameters = null;
    /**相机对象**/
    public Camera camera = null;
    /**屏幕密度**/
    public DisplayMetrics displayMetrics = null;
    /**图片尺寸**/
    public Camera.Size pictureSize = null;
    /**预览尺寸**/
    public Camera.Size previewSize = null;
    public LocationUitl locationHelper;
    public SurfaceView previewSurface;
    public TextView cancelButton;
    public TextView replayButton;
    public TextView takePhotoButton;
    public TextView confirmButton;
    public TextView  waterNameView;
    public ImageView photoView;
    public TextView  waterDateView;
    public TextView  waterTimeView;
    public TextView  waterAddressView;
    public SurfaceHolder previewHolder;
    public ImageView turnButton;
    /**
     * Set right after takePicture returns without throwing; the confirm button rejects the photo
     * when more than three minutes have passed since this time.
     */
    public long lastShotTime;
    /** 相机帮助 */
    public CameraHelper cameraHelper;
    /**
     * The container drawn into the saved bitmap on confirm, so the saved file is this layout's
     * rendering, not the raw camera bytes.
     */
    public RelativeLayout waterLayout;
    

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_camera;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        cameraHelper = new CameraHelper(this);
        init();
        bindClickListeners();
    }

    /**
     * Draws the view onto a white ARGB_8888 bitmap of the view's current size; the view must
     * already be laid out, since Bitmap.createBitmap rejects a zero width or height.
     */
    public Bitmap createBitmap2(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Make a Bitmap from JPEG bytes
     * BitmapFactory.decodeByteArray(data, 0, data.length, Options opt)
     *
     * @param data Jpeg raw data
     * @param opt Options
     * @return Bitmap
     */
    public Bitmap getPicFromBytes1(byte[] data, BitmapFactory.Options opt) {
        // A null byte array leaves the bitmap null and skips decoding.
        Bitmap bitmap = null;
        if (data != null) {
            if (opt != null)
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opt);
            else
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }

        // The rotation reflects how the device was held when the JPEG was decoded, based on the
        // most recent roll and pitch from the sensors; 0 keeps the decoded bitmap as it is.
        int rotation = computeRotation();
        if (rotation > 0)
            bitmap = rotateBitmap(rotation,bitmap);

        return bitmap;
    }

    /**
     * Reads the resources' display metrics on first use and caches them; later calls reuse the
     * stored object.
     */
    public int getScreenHeight() {
        if (displayMetrics == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return displayMetrics.heightPixels;
    }

    public int getScreenWidth() {
        if (displayMetrics == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return displayMetrics.widthPixels;
    }


    /**
     * Must run before bindClickListeners, since the listeners dereference the view fields assigned
     * here.
     */
    public void init() {
        previewSurface = (SurfaceView) findViewById(R.id.surfaceView);
        cancelButton = (TextView) findViewById(R.id.tvCancle);
        replayButton = (TextView) findViewById(R.id.tvReplay);
        takePhotoButton = (TextView) findViewById(R.id.btTakePhoto);
        confirmButton = (TextView) findViewById(R.id.tvConfirm);
        turnButton = (ImageView) findViewById(R.id.ivTurn);
        waterDateView = (TextView) findViewById(R.id.tvWaterDate);
        waterTimeView = (TextView) findViewById(R.id.tvWaterTime);
        waterNameView = (TextView) findViewById(R.id.tvWaterName);
        photoView = (ImageView) findViewById(R.id.ivShowPhoto);
        waterAddressView = (TextView) findViewById(R.id.tvWaterAddress);
        waterLayout = (RelativeLayout) findViewById(R.id.rlWater);

        // The name watermark comes from the stored user info and is set once, before any photo is
        // taken.
        waterNameView.setText(SharedPreferenceHelper.getUserInfo().getRealName());

        previewHolder = previewSurface.getHolder();
        previewHolder.setType(3);
        previewHolder.setKeepScreenOn(true);
        previewSurface.setFocusable(true);
        previewSurface.setBackgroundColor(40);
        // Runs last so that every view field is assigned before the permission-granted path uses
        // the surface and the address view.
        checkPermissions2();
    }

    public SensorManager sensorManager;
    public SensorListener sensorListener;
    public Sensor magneticSensor;
    public Sensor accelerometerSensor;
    public Sensor lightSensor;
    /**
     * Filled by SensorManager.getOrientation with azimuth, pitch and roll in radians.
     */
    public float[] orientationAngles;
    /**加速度值**/
    public float[] accelerometerValues;
    /**
     * Holds the 3x3 rotation matrix as nine floats, as SensorManager.getRotationMatrix expects.
     */
    public float[] rotationMatrix;
    /**磁场值**/
    public float[] magneticValues;
    /**y方向的旋转角度**/
    public double pitch;
    /**z方向的旋转角度**/
    public double roll;

    public final void checkPermissions2() {
        // Below API 23 nothing is requested here. In that case the surface callback, sensors and
        // location are set up directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On grant, the same four setup steps as the pre-M branch run. On denial, only a toast
            // is shown, so no camera is opened and no location is requested.
            PermissionsUtils.getInstance().checkPermissions(CameraActivity.this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, new PermissionsUtils.IPermissionsResult() {
                @Override
                public void passPermissions() {
                    previewSurface.setVisibility(View.VISIBLE);
                    addSurfaceCallback();
                    initSensors();
                    requestLocation();
                }

                @Override
                public void forbidPermissions() {
                    ToastUtils.showCenterToast("获取权限不通过");
                }
            });


        } else {
            previewSurface.setVisibility(View.VISIBLE);
            addSurfaceCallback();
            initSensors();
            requestLocation();
        }
    }

    /**
     * Shows the loading dialog before the lookup; each of the three callbacks closes it.
     */
    public final void requestLocation() {
        showLoadDialog();
        locationHelper = new LocationUitl(CameraActivity.this, false);
        locationHelper.startGetLocation(new IGetLocationCallBack() {
            @Override
            public void permissionRefuse() {
                LogUtils.log("permissionRefuse");
                stopLoadDialog();
            }

            @Override
            public void getLocationFail(String errorTip) {
                LogUtils.log("getLocationGFail-->" + errorTip);
                stopLoadDialog();
            }

            @Override
            public void getLocationSuccess(LocationBean locationBean) {
                // The POI name becomes the address watermark; confirm refuses to save while this
                // text is empty, so a failed or refused lookup blocks saving.
                String address = locationBean.getPoiName();
                waterAddressView.setText(address);
                // The loading dialog closes on success, failure or refusal alike.
                stopLoadDialog();
            }
        });
    }

    /**
     * Only creates the listener and the value buffers; the sensors are registered in onResume,
     * which skips registration while sensorManager is still null.
     */
    public final void initSensors() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorListener = new SensorListener();
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        orientationAngles = new float[3];
        accelerometerValues = new float[3];
        rotationMatrix = new float[9];
        magneticValues = new float[3];

    }

    /**
     * Magnetic readings are only stored, while each accelerometer reading triggers getValue, so
     * pitch and roll refresh at the accelerometer's rate using the latest magnetic values.
     */
    public class SensorListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                // Keeps a reference to the event's array rather than copying it.
                magneticValues = event.values;
            }
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                accelerometerValues = event.values;
                getValue();
            }

            if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                if (camera==null||camera.getParameters() == null || camera.getParameters().getSupportedFlashModes() == null) {
                    return;
                }
                Camera.Parameters parameters = camera.getParameters();
                String flashMode = camera.getParameters().getFlashMode();
                List<String> supportedModes = camera.getParameters().getSupportedFlashModes();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }

    }

    /**
     * Builds a rotation matrix from gravity and magnetic values, derives the orientation angles in
     * radians and stores pitch and roll in degrees for computeRotation.
     */
    public void getValue() {
        SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magneticValues);
        SensorManager.getOrientation(rotationMatrix, orientationAngles);
        double rotationX = Math.toDegrees(orientationAngles[0]);
        pitch = Math.toDegrees(orientationAngles[1]);
        roll = Math.toDegrees(orientationAngles[2]);
    }

    /**
     * Maps roll and pitch in degrees to a bitmap rotation of 0, 90 or 180. Roll in [-90, -30]
     * gives 0; for example, roll -60 gives 0. Roll in (30, 90] gives 180 unless pitch is negative
     * and its magnitude exceeds roll; for example, roll 45 with pitch 10 gives 180, and roll 45
     * with pitch -60 gives 90. Every other roll, including the initial 0 before any sensor
     * reading, gives 90.
     */
    public final int computeRotation() {
        if ((roll >= -90 && roll <= 90)) {
            if (((roll >= -90) && (roll <= -30))) {
                return 0;
            } else if ((roll <= 90) && (roll > 30)) {
                if (!(pitch < 0) || !(Math.abs(pitch) > roll))
                    return 180;
                else
                    return 90;
            } else
                return 90;
        } else {
            return 90;
        }
    }

    /**
     * Each call registers a new PreviewSurfaceCallback instance; its surfaceCreated only opens a
     * camera when none is held.
     */
    public void addSurfaceCallback() {
        previewSurface.getHolder().addCallback(new PreviewSurfaceCallback());
    }

    public void setDisplayMetrics(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }

    /**
     * 开启和设置镜头参数
     */
    public final void applyCameraParameters() {
        cameraParameters = camera.getParameters();
        cameraParameters.setPictureFormat(PixelFormat.JPEG);
        initPictureSize(cameraParameters);
        initPreviewSize(cameraParameters);
        if (null != pictureSize)
            cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);
        if (null != previewSize)
            cameraParameters.setPreviewSize(previewSize.width, previewSize.height);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            List<String> focusModes = cameraParameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
                cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        setCameraOrientation(cameraParameters, camera);

        try {
            camera.setParameters(cameraParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }

        camera.startPreview();
        camera.cancelAutoFocus();
    }

    /**
     * Wires the five buttons. Replay and confirm lead back to preview or out of the activity,
     * while take-photo leads to PictureTakenCallback.
     */
    public final void bindClickListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPreviewState();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(waterAddressView.getText())) {
                    showToast("位置信息获取失败");
                    return;
                }
                // 3*60*1000 is 180000 ms; a confirm 200000 ms after the shot is rejected and sends
                // the user back to preview.
                if (System.currentTimeMillis()-lastShotTime>3*60*1000) {
                    showToast("页面停留时间过长，请重新拍照");
                    showPreviewState();
                    return;
                }
                Bitmap bitmap = createBitmap2(waterLayout);
                saveBitmap(bitmap);
            }

        });

        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // takePicture delivers the JPEG asynchronously to PictureTakenCallback. If the
                    // call throws, a toast is shown and preview is restarted, and any error from
                    // that restart is ignored.
                    camera.takePicture(null, null, new PictureTakenCallback());
                    lastShotTime = System.currentTimeMillis();
                } catch (Throwable t) {
                    t.printStackTrace();
                    ToastUtils.showNormalShortToast("拍照失败，请重试！");
                    try {
                        camera.startPreview();
                    } catch (Throwable thw) {
                    }
                }
            }
        });

        turnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from switching, including a zero camera count in the modulo,
                    // is caught and logged here.
                    switchCamera();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The path returned by ScreenShot.saveToFile is passed on as it is and finishes the activity.
     */
    public void saveBitmap(Bitmap bitmap) {
        String path = ScreenShot.saveToFile(this, bitmap);
        finishWithPicturePath(path);
    }

    /**
     * Returns the path under PIC_PATH with result code TAKINH_PICTURES and closes the screen.
     */
    public void finishWithPicturePath(String key) {
        Intent data = new Intent();
        data.putExtra(PIC_PATH, key);
        setResult(TAKINH_PICTURES, data);
        finish();
    }

    /**
     * Cycles through camera ids; with two cameras, front id 1 becomes (1+1)%2 = 0 and then 0
     * becomes 1. Releasing first clears the cached sizes, so the new camera chooses its own; if
     * opening fails, a toast is shown and camera stays null.
     */
    public final void switchCamera() {
        currentCameraId = (currentCameraId + 1) % cameraHelper.getNumberOfCameras();
        releaseCamera();
        LogUtils.log("mCurrentCameraId:" + currentCameraId);
        openAndStartCamera(currentCameraId);
    }

    /**
     * On API 8+ only the preview display is rotated 90 degrees, through reflection; older versions
     * set a 90 degree JPEG rotation in the parameters instead. Captured bitmaps are rotated
     * separately by rotateBitmap.
     */
    public final void setCameraOrientation(Camera.Parameters cpt, Camera cm) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            setDisplayOrientation(cm, 90);
        } else {
            cpt.setRotation(90);

        }
    }

    /**
     * Returns early when a size is already cached for the current camera.
     */
    public final void initPreviewSize(Camera.Parameters params) {
        if (null != previewSize) {
            return;
        }
        previewSize = chooseBestPreviewSize();
    }

    /**
     * Sorts supported preview sizes largest area first, drops those under 320*480 = 153600 pixels,
     * and drops those whose portrait ratio (short side over long side) differs from screen width
     * over height by more than 0.15. An exact screen-size match is returned at once; otherwise the
     * largest remaining size is returned, or the camera's current preview size if none is left.
     * Example on a 1080x1920 screen (ratio 0.5625): 1920x1080 swaps to 1080/1920 = 0.5625 and
     * matches exactly, while 640x480 gives 0.75, off by 0.1875, and is removed.
     */
    public final Camera.Size chooseBestPreviewSize() {
        Camera.Parameters cameraParams = camera.getParameters();
        Camera.Size bestSize = cameraParams.getPreviewSize();
        List<Camera.Size> sizeList = cameraParams.getSupportedPreviewSizes();

        if (null == sizeList) {
            return bestSize;
        }

        List<Camera.Size> picList = new ArrayList<Camera.Size>(sizeList);
        // Orders by descending pixel area, so index 0 of what survives filtering is the largest
        // size.
        Collections.sort(picList, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                int llen = lhs.height * lhs.width;
                int rlen = rhs.height * rhs.width;
                if (rlen < llen) {
                    return -1;
                } else if (rlen > llen) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        StringBuilder picListSB = new StringBuilder();
        for (Camera.Size aPicList : picList) {
            picListSB.append(aPicList.width)
                    .append('x')
                    .append(aPicList.height)
                    .append(' ');
        }
        Log.v("Camera", "Supported preview resolutions: " + picListSB);

        // filter less than 320x480
        Iterator itor = picList.iterator();
        int w, h;
        boolean land;
        double ratio = 0;

        ratio = (double) getScreenWidth() / (double) getScreenHeight();
        while (itor.hasNext()) {
            Camera.Size size = (Camera.Size) itor.next();
            w = size.width;
            h = size.height;

            if (w * h < 320 * 480) {
                itor.remove();
                continue;
            }

            // Swaps landscape sizes so w is the short side, matching a portrait screen ratio.
            land = (w > h);
            w = land ? size.height : size.width;
            h = land ? size.width : size.height;
            if (Math.abs((double) w / (double) h - ratio) > 0.15) {
                itor.remove();
                continue;
            }

            // Compares the swapped dimensions with the screen's width and height, so this only
            // matches when the screen metrics are portrait.
            if (w == getScreenWidth() && h == getScreenHeight()) {
                return size;
            }
        }

        if (!picList.isEmpty()) {
            bestSize = picList.get(0);
        }

        return bestSize;
    }


    /**
     * 初始化摄像头拍照的大小
     */
    public final void initPictureSize(Camera.Parameters cameraParameters) {
        // Returns early when a size is already cached for the current camera.
        if (null != pictureSize) {
            return;
        }
        pictureSize = choosePictureSize();
    }


    /**
     * Waits 100 ms on a background thread before requesting focus, and gives up if the camera was
     * released during the wait. A successful focus reapplies the parameters and restarts preview.
     */
    public final void startAutoFocus() {
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (camera == null)
                    return;

                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (success) {
                            applyCameraParameters();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * 删除相机实例
     */
    public final void releaseCamera() {
        if (null != camera) {
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }

        pictureSize = null;
        previewSize = null;
    }


    /**
     * Repeats the surfaceCreated open sequence for an explicit id; an IOException from attaching
     * the preview surface is logged, leaving the camera opened but not previewing.
     */
    public final void openAndStartCamera(int mCurrentCameraId) {
        camera = openCamera(mCurrentCameraId);
        if (camera != null) {
            try {
                camera.setPreviewDisplay(previewSurface.getHolder());
                applyCameraParameters();
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showNormalShortToast("切换失败，请重试！");
        }
    }

    /**
     * 选出与屏幕宽高比接近的最大拍照分辨率
     */
    public final Camera.Size choosePictureSize() {
        Camera.Parameters cameraParams = camera.getParameters();
        List<Camera.Size> picList = cameraParams.getSupportedPictureSizes();
        StringBuilder picListSB = new StringBuilder();
        for (Camera.Size aPicList : picList) {
            picListSB.append(aPicList.width)
                    .append('x')
                    .append(aPicList.height)
                    .append(" ");
        }
        Log.d("Camera", "Supported picture resolutions: " + picListSB);

        Camera.Size defaultSize = cameraParams.getPictureSize();
        Log.d("Camera", "default picture resolution "
                + defaultSize.width + "x" + defaultSize.height);

        List<Camera.Size> sizeList = new ArrayList<Camera.Size>(picList);


        Collections.sort(sizeList, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                int llen = lhs.height * lhs.width;
                int rlen = rhs.height * rhs.width;
                if (rlen < llen) {
                    return -1;
                } else if (rlen > llen) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        Camera.Size bestSize = null;
        Iterator<Camera.Size> itor = sizeList.iterator();
        boolean land;
        double ratio = 0;
        int w, h;

        ratio = (double) getScreenWidth() / (double) getScreenHeight();
        while (itor.hasNext()) {
            bestSize = itor.next();
            w = bestSize.width;
            h = bestSize.height;
            land = (w > h);
            w = land ? bestSize.height : bestSize.width;
            h = land ? bestSize.width : bestSize.height;
            if (Math.abs((double) w / (double) h - ratio) > 0.15) {
                // filter none fullscreen size
                itor.remove();
                continue;
            }
        }

        // The value assigned during the loop is discarded here; only the sorted survivors or the
        // default decide the result.
        if (!sizeList.isEmpty()) {
            bestSize = sizeList.get(0);
        } else {
            bestSize = defaultSize;
        }

        return bestSize;
    }

    /**
     * Calls Camera.setDisplayOrientation through reflection. Any lookup or invocation failure is
     * caught and only logged, leaving the preview unrotated.
     */
    public final void setDisplayOrientation(Camera cm, int degrees) {
        Method downPolymorphic;
        try {
            downPolymorphic = cm.getClass().getMethod("setDisplayOrientation", new Class[]{int.class});
            if (downPolymorphic != null) {
                downPolymorphic.invoke(cm, new Object[]{degrees});
            }

        } catch (Exception e1) {
            Log.e("Came_e", "图像出错");
        }
    }

    /**
     * 打开相机
     */
    public final Camera openCamera(int mCurrentCameraId) {
        Camera mCamera;
        try {
            mCamera = cameraHelper.openCamera(mCurrentCameraId);
        } catch (Exception e) {
            e.printStackTrace();
            mCamera = null;
        }
        return mCamera;
    }

    /**
     * Rotates about the bitmap centre; for the front camera, the result is also flipped
     * vertically. The input bitmap is recycled, so callers must use only the returned bitmap
     * afterwards.
     */
    public Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.setRotate(angle, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        if (currentCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postScale(1, -1);
        }
        Bitmap rotaBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // 创建新的图片
        bitmap.recycle();
        return rotaBitmap;
    }


    /**
     * Restores preview mode: retake and confirm are hidden, the date shows the placeholder and the
     * time is hidden. If a camera is still held, preview restarts directly; otherwise the surface
     * callback reopens one when the surface is created.
     */
    public void showPreviewState() {
        cancelButton.setVisibility(View.VISIBLE);
        turnButton.setVisibility(View.VISIBLE);
        replayButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);

        waterTimeView.setVisibility(View.GONE);
        waterDateView.setText("暂无");


        previewSurface.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.GONE);
        addSurfaceCallback();
        if (null != camera) {
            camera.startPreview();
        }

    }

    /**
     * Switches to review mode and stamps the current moment. The pattern yields one string with a
     * single space, so split gives the date part at index 0 and the time part at index 1.
     */
    public void showCapturedPicture(Bitmap photo) {
        cancelButton.setVisibility(View.GONE);
        turnButton.setVisibility(View.GONE);
        replayButton.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);

        waterTimeView.setVisibility(View.VISIBLE);
        String time = MyDateUtils.formatDateLongToString(System.currentTimeMillis(), "yyyy.MM.dd HH:mm");
        String[] split = time.split(" ");
        waterDateView.setText(split[0]);
        waterTimeView.setText(split[1]);

        previewSurface.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);
        photoView.setImageBitmap(photo);
    }

    /**
     * Ignores a null JPEG. Otherwise it decodes with inSampleSize 2, which divides each side by
     * two (4000x3000 becomes 2000x1500), rotates, and shows the result for review.
     */
    public final class PictureTakenCallback implements Camera.PictureCallback {

        @Override
        public void onPictureTaken(byte[] arg0, Camera arg1) {
            if (null != arg0) {
                Bitmap photo;
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inSampleSize = 2;//图片长宽变为原来的1/2
                photo = getPicFromBytes1(arg0, opt);
                showCapturedPicture(photo);

            }
        }
    }

    /**
     * Stops and tears down the location lookup before the base class is destroyed.
     */
    @Override
    public void onDestroy() {
        if (locationHelper != null) {
            locationHelper.cancelGetLoaction();
            locationHelper.destroyLocation();
        }
        super.onDestroy();
    }

    /**
     * Forwards results to PermissionsUtils so it can invoke the passPermissions or
     * forbidPermissions callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(CameraActivity.this,requestCode,permissions,grantResults);
    }

    /**
     * Registers all three sensors at normal rate once initSensors has run; readings before this
     * leave pitch and roll at their previous values.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sensorManager != null) {
            sensorManager.registerListener(sensorListener, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(sensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(sensorListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Unregisters the listener from every sensor so no readings arrive while paused.
     */
    @Override
    public void onPause() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        super.onPause();
    }

    /**
     * Opens the camera when the surface is created, starts delayed auto-focus on each surface
     * change, and releases the camera when the surface is destroyed. It does not clear the cached
     * sizes, so a camera reopened with the same id reuses them.
     */
    public final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
            startAutoFocus();
        }

        @Override
        public void surfaceCreated(SurfaceHolder arg0) {
            // Only opens a camera when none is held; any failure is logged and leaves camera null.
            if (null == camera) {
                try {
                    camera = openCamera(currentCameraId);
                    if (camera != null) {
                        try {
                            camera.setPreviewDisplay(previewSurface.getHolder());
                            applyCameraParameters();
                            camera.startPreview();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder arg0) {
            // Stops preview and releases the camera so another open can succeed later; errors
            // during release are ignored.
            try {
                if (null != camera) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            } catch (Exception e) {
            }
        }
    }
}
