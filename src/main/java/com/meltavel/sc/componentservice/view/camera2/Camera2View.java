package com.meltavel.sc.componentservice.view.camera2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Camera preview for the photo screens (Android 5 and later), on the camera2 API. onResume opens
 * the back camera (or the one switchCamera chose) into the view, onPause releases it.
 * takePicture saves a JPEG in the app's picture folder and hands its path to the TakePicListener
 * on a background thread. The flash follows setAutoFlashFlag: 0 off, 1 on, 2 automatic.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2View extends TextureView {

    private static final String TAG = "Camera2View";

    public interface TakePicListener {
        void takePicOK(String path);
    }

    private TakePicListener takePicListener;
    private int autoFlashFlag;
    private boolean useFront;
    private CameraDevice cameraDevice;
    private CameraCaptureSession session;
    private ImageReader imageReader;
    private HandlerThread thread;
    private Handler handler;

    public Camera2View(Context context) {
        this(context, null);
    }

    public Camera2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTakePicListener(TakePicListener listener) {
        this.takePicListener = listener;
    }

    public int getAutoFlashFlag() {
        return autoFlashFlag;
    }

    public void setAutoFlashFlag(int flag) {
        this.autoFlashFlag = flag;
    }

    public void openBackCamera() {
        useFront = false;
        restart();
    }

    public void switchCamera() {
        useFront = !useFront;
        restart();
    }

    public void onResume(Activity activity) {
        thread = new HandlerThread("camera2");
        thread.start();
        handler = new Handler(thread.getLooper());
        if (isAvailable()) {
            open();
        } else {
            setSurfaceTextureListener(new SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    open();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }
    }

    public void onPause() {
        close();
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }

    private void restart() {
        if (handler == null) {
            return;
        }
        close();
        open();
    }

    @SuppressLint("MissingPermission")
    private void open() {
        CameraManager manager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            String chosen = null;
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                boolean front = facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
                if (front == useFront) {
                    chosen = id;
                    break;
                }
            }
            if (chosen == null) {
                return;
            }
            final ImageReader reader = ImageReader.newInstance(1920, 1080, ImageFormat.JPEG, 1);
            imageReader = reader;
            imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    savePicture(reader.acquireNextImage());
                }
            }, handler);
            manager.openCamera(chosen, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    if (imageReader != reader) {
                        camera.close();
                        return;
                    }
                    cameraDevice = camera;
                    startPreview();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    cameraDevice = null;
                }
            }, handler);
        } catch (CameraAccessException | SecurityException e) {
            Log.e(TAG, "camera cannot be opened", e);
        }
    }

    private void startPreview() {
        try {
            SurfaceTexture texture = getSurfaceTexture();
            texture.setDefaultBufferSize(getWidth(), getHeight());
            final Surface surface = new Surface(texture);
            final CaptureRequest.Builder preview = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            preview.addTarget(surface);
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession captureSession) {
                            session = captureSession;
                            try {
                                preview.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                session.setRepeatingRequest(preview.build(), null, handler);
                            } catch (CameraAccessException | IllegalStateException e) {
                                Log.e(TAG, "preview failed", e);
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession captureSession) {
                            Log.e(TAG, "preview session not configured");
                        }
                    }, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "preview failed", e);
        }
    }

    public void takePicture() {
        if (cameraDevice == null || session == null) {
            return;
        }
        try {
            CaptureRequest.Builder capture = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            capture.addTarget(imageReader.getSurface());
            capture.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            switch (autoFlashFlag) {
                case 1:
                    capture.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
                    break;
                case 2:
                    capture.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                    break;
                default:
                    capture.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                    capture.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                    break;
            }
            session.capture(capture.build(), null, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "capture failed", e);
        }
    }

    private void savePicture(Image image) {
        File dir = getContext().getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = getContext().getFilesDir();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "picture not saved", e);
            return;
        } finally {
            image.close();
        }
        if (takePicListener != null) {
            takePicListener.takePicOK(file.getAbsolutePath());
        }
    }

    private void close() {
        if (session != null) {
            session.close();
            session = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }
}
