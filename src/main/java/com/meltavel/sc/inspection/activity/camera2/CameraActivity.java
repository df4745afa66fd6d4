/*
 * A camera screen built on MvpBaseActivity: getLayoutId supplies the layout and initView runs
 * init, which binds the watermark and control views, opens the back camera on Camera2View and
 * registers a picture listener. Pressing the take-photo button calls takePic, which asks the
 * camera view to capture. When the view reports a saved file path, the listener loads that file
 * with Glide on the UI thread into showPhotoView and reveals it along with the watermark layer.
 * onPause and onResume pass the activity lifecycle to the camera view on API 21 and above, so the
 * camera is paused and resumed with the screen.
 */
package com.meltavel.sc.inspection.activity.camera2;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.camera2.Camera2View;
import com.meltavel.sc.inspection.R;

public class CameraActivity extends MvpBaseActivity {

    public static final String PIC_PATH = "PIC_PATH";
    public static final String WATER_NAME = "WATER_NAME";
    public static final String WATER_TYPE = "WATER_TYPE";
    public static final String WATER_ADDRESS = "WATER_ADDRESS";
    public static final String WATER_PROJECT = "WATER_PROJECT";

    public Camera2View cameraView;

    public FrameLayout waterLayout;
    public View takePhotoPanel;
    public ImageView showPhotoView;

    public TextView waterNameView;
    public TextView waterTimeView;
    public TextView waterAddressView;
    public TextView waterTypeView;
    public TextView waterProjectView;

    public String waterNameText="";
    public String waterTimeText="";
    public String waterAddressText="";
    public String waterTypeText="";
    public String waterProjectText="";

    public Button takePhotoButton;

    public ImageView flashButton;
    public ImageView turnButton;
    public ImageView apertureView;
    public RelativeLayout waterMaskLayout;

    public RelativeLayout cameraTopLayout;

    public LinearLayout cameraTopContainer;

    public TextView cancelView;
    public TextView replayView;
    public TextView confirmView;

    public View focusIndexView;

    public View cameraViewContainer;

    public View locationView;


    private Handler mainHandler=new Handler();

    public static final int TAKINH_PICTURES=100;

    /**
     * Maps Surface rotation constants to degrees, for example Surface.ROTATION_90 to 90, filled
     * once in the static block below.
     */
    public static final SparseIntArray ORIENTATIONS = new SparseIntArray();
    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 0);
        ORIENTATIONS.append(Surface.ROTATION_90, 90);
        ORIENTATIONS.append(Surface.ROTATION_180, 180);
        ORIENTATIONS.append(Surface.ROTATION_270, 270);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
    }

    /**
     * Every lookup runs against the layout from getLayoutId, so this must run after that layout is
     * set. The click and picture listeners are attached only after the views they use have been
     * found.
     */
    public void init(){
        waterNameView = findViewById(com.meltavel.sc.componentservice.R.id.tvWaterName);
        waterTimeView = findViewById(com.meltavel.sc.componentservice.R.id.tvWaterTime);
        waterAddressView = findViewById(com.meltavel.sc.componentservice.R.id.tvWaterAddress);
        waterTypeView = findViewById(com.meltavel.sc.componentservice.R.id.tvWaterType);
        waterProjectView = findViewById(com.meltavel.sc.componentservice.R.id.tvWaterProject);
        waterMaskLayout = findViewById(com.meltavel.sc.componentservice.R.id.rlWaterMask);
        // The watermark mask starts hidden.
        waterMaskLayout.setVisibility(View.GONE);


        showPhotoView = findViewById(com.meltavel.sc.componentservice.R.id.ivShowPhoto);

        waterLayout=findViewById(com.meltavel.sc.componentservice.R.id.flWater);


        takePhotoPanel  = findViewById(com.meltavel.sc.componentservice.R.id.panel_take_photo);
        takePhotoButton = findViewById(com.meltavel.sc.componentservice.R.id.btTakePhoto);

        flashButton=findViewById(com.meltavel.sc.componentservice.R.id.flashBtn);
        turnButton=findViewById(com.meltavel.sc.componentservice.R.id.ivTurn);
        apertureView = findViewById(com.meltavel.sc.componentservice.R.id.activity_camera_aperture);


        cameraTopLayout=findViewById(com.meltavel.sc.componentservice.R.id.rlCameraTop);

        cameraTopContainer=findViewById(com.meltavel.sc.componentservice.R.id.llCameraTop);


        cancelView=findViewById(com.meltavel.sc.componentservice.R.id.tvCancle);
        cancelView.setVisibility(View.VISIBLE);

        replayView=findViewById(com.meltavel.sc.componentservice.R.id.tvReplay);

        confirmView=findViewById(com.meltavel.sc.componentservice.R.id.tvConfirm);

        focusIndexView=findViewById(com.meltavel.sc.componentservice.R.id.focus_index);

        cameraViewContainer=findViewById(com.meltavel.sc.componentservice.R.id.activity_camera_view);

        cameraView=findViewById(com.meltavel.sc.componentservice.R.id.camera2View);

        locationView=findViewById(com.meltavel.sc.componentservice.R.id.ivLocation);


        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePic();
            }
        });

        // Opens the back camera here, once per init. Later pauses and resumes are handled through
        // onPause and onResume.
        cameraView.openBackCamera();

        cameraView.setTakePicListener(new Camera2View.TakePicListener() {
            @Override
            public void takePicOK(final String path) {
                // takePicOK may be called off the main thread. Glide's into() and visibility
                // changes must run on the UI thread, and runOnUiThread runs the code at once if
                // already on that thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // asBitmap makes Glide decode the saved file as a single still bitmap.
                        Glide.with(CameraActivity.this).load(path)
                                .asBitmap()
                                .into(showPhotoView);
                        // The captured photo and the watermark layer are made visible over the
                        // camera preview only after a path arrives.
                        showPhotoView.setVisibility(View.VISIBLE);
                        waterLayout.setVisibility(View.VISIBLE);

                    }
                });
            }
        });

    }

    @Override
    public void onPause() {
        // Camera2 needs API 21 (LOLLIPOP). The camera view is paused before super.onPause so the
        // camera is released while the activity is still active. Below API 21 nothing is paused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the camera after super.onResume, mirroring the order used in onPause. The
        // activity is passed to the camera view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraView.onResume(this);
        }

    }

    /**
     * On devices below API 21 a button press does nothing. Otherwise the capture result comes back
     * asynchronously through takePicOK, not from this call.
     */
    public void takePic() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraView.takePicture();
        }
    }

}
