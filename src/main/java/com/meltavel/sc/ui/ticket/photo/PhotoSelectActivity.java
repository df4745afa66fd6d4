/*
 * Lets the user pick gallery images in a four-column grid, then writes resized copies of the paths
 * in BitmapUtils.directorList on a worker thread. initViewData reads the selection limit from the
 * intent, resets the static BitmapUtils state and loads images through PhotoListHelper into
 * imageItems. It then hands that list to PhotoSelectersAdapter, whose count callback updates the
 * counter text. Confirm starts updagteImageLoding, which walks directorList using the static
 * BitmapUtils.max as its cursor. That thread posts message 1 to messageHandler, which closes the
 * dialog and the page on the main thread.
 */
package com.meltavel.sc.ui.ticket.photo;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.R;
import com.meltavel.sc.base.CommonActivity;
import com.meltavel.sc.entity.ImageItem;
import com.meltavel.sc.ui.ticket.adapter.PhotoSelectersAdapter;
import com.meltavel.sc.utils.BitmapUtils;
import com.meltavel.sc.utils.FileUtils;
import com.dralavel.library.utils.PermissionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：图片多选模块的主入口
 * 使用示范：
 * Intent intent = new Intent(this, PhotoSelectActivity.class);
 * intent.putExtra("camera.key", true);
 * intent.putExtra(PhotoSelectActivity.MAX_CHECKED_PHOTO, 4);
 * startActivity(intent);
 */

@ContentView(R.layout.activity_photo_selecter)
public class PhotoSelectActivity extends CommonActivity{
    @ViewInject(R.id.tv_returnButton)
    public TextView returnButton;
    @ViewInject(R.id.tv_photo_numbers)
    public TextView photoNumbersText;
    @ViewInject(R.id.tv_rightNum)
    public TextView confirmButton;
    @ViewInject(R.id.tv_PopWindows)
    public TextView popWindowsView;
    @ViewInject(R.id.photo_recycleview)
    public RecyclerView photoRecycleView;

    /***
     * 是否显示第一个图片为相机的key
     */
    public final static String IS_FIRST_CAMERA = "camera.key";
    /***
     * 是否显示拍照的图标
     */
    public final static String IS_SHOW_CAMERA = "showCamera.key";

    /*** 最多选择图片的个数的key*/
    public final static String MAX_CHECKED_PHOTO = "max_photo_num";

    public final static String INTENT_EXTRA_VIDEO_PATH = "intent_extra_video_path";

   /**
    * Holds the limit as a string; when non-empty it overrides MAX_CHECKED_PHOTO in initViewData.
    */
   public static final String IS_USER_IMAGE = "user_image.key";

    /***
     * 照相机的code
     */
    public final static int TAKE_PHOTOS_RESULT = 2;
    /*** 选择的图片个数*/
    public static final int PHOTOS_CHECKED = 1;

    public PhotoSelectersAdapter adapter;
    public PhotoListHelper photoListHelper;
    /**
     * loadImages appends to this list, and initViewData passes this same list object to the
     * adapter.
     */
    public List<ImageItem> imageItems = new ArrayList<>();

    /*** 每次最多选择图片的个数*/
    public int maxPhotos = 4;


    /**
     * What 0 shows the selection limit toast with the current maxPhotos. What 1 comes from the save
     * thread once every path is processed; it closes the loading dialog and the page.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(PhotoSelectActivity.this, "最多选择"+maxPhotos+"张图片", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    disMissLoadDialog();
                    finish();
                    break;
            }
        }
    };

    @Override
    public void initViewData() {
        boolean isHaveCamera = getIntent().getBooleanExtra(IS_FIRST_CAMERA, false);
        // Falls back to 4 when the caller sets no MAX_CHECKED_PHOTO extra.
        maxPhotos = getIntent().getIntExtra(MAX_CHECKED_PHOTO, 4);
        boolean isShowCamera = getIntent().getBooleanExtra(IS_SHOW_CAMERA, false);
        if(!TextUtils.isEmpty(getIntent().getStringExtra(IS_USER_IMAGE))){
            // A non-empty value such as "6" replaces the limit read above, and a non-numeric
            // string throws NumberFormatException here.
            maxPhotos = Integer.valueOf(getIntent().getStringExtra(IS_USER_IMAGE));
        }
        BitmapUtils.map.clear();
        photoRecycleView.setLayoutManager(new GridLayoutManager(this, 4));
        photoRecycleView.setItemAnimator(new DefaultItemAnimator());
        // The two sizes are added as ints before the empty string turns the sum into text, so 2
        // paths and 1 video show "3".
        photoNumbersText.setText(BitmapUtils.pathList.size()+ BitmapUtils.compssvideoList.size()+"");
        // directorList and max are the save thread's work list and cursor, so both start empty and
        // at 0 for this screen.
        BitmapUtils.directorList.clear();
        BitmapUtils.max = 0;
            loadImages();
            adapter = new PhotoSelectersAdapter(this, imageItems, maxPhotos);
            adapter.setTextCallback(new PhotoSelectersAdapter.TextCallback() {
                public void onListen(int count) {
                    // Shows the adapter's count as it is, while the callback built in
                    // permissionGrant shows the remaining slots.
                    photoNumbersText.setText(count + "");
                }
            });
            photoRecycleView.setAdapter(adapter);
        adapter.setDataList(imageItems);
        returnButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        popWindowsView.setOnClickListener(this);
        photoRecycleView.setOnClickListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageItems.size() > 0 && imageItems != null) {
            imageItems.clear();
        }
    }

    public PermissionUtils.PermissionGrant permissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                // Request code 7 reloads the gallery, and a new adapter is built only when
                // initViewData has not already made one.
                case 7:
                    loadImages();
                    imageItems = photoListHelper.getAllImagesList();
                    if (adapter == null) {
                        adapter = new PhotoSelectersAdapter(PhotoSelectActivity.this, imageItems, maxPhotos);
                        adapter.setTextCallback(new PhotoSelectersAdapter.TextCallback() {
                            public void onListen(int count) {
                                // Shows the slots left, so a limit of 4 with 1 checked displays
                                // "3".
                                photoNumbersText.setText((maxPhotos - count) + "");
                            }
                        });
                    }
                    photoRecycleView.setAdapter(adapter);
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to PermissionUtils together with permissionGrant, whose case 7 reloads
        // the images.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, permissionGrant);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_returnButton:
                finish();
                break;
            case R.id.tv_rightNum:
                getLoadingDialog().setMessage("请稍后....");
                // Disabling confirm keeps a second tap from starting another save thread over the
                // same static cursor.
                confirmButton.setEnabled(false);
                updagteImageLoding();
                break;

        }
    }


    public final void loadImages() {
        photoListHelper = PhotoListHelper.getHelper();
        photoListHelper.init(PhotoSelectActivity.this.getApplicationContext());
        // addAll appends, so each call adds the helper's full list on top of the items already
        // held.
        imageItems.addAll(photoListHelper.getAllImagesList());
    }

    public void updagteImageLoding() {
        new Thread(new Runnable() {
            public void run() {
                while (true) {
                    try {
                        // The loop ends once the cursor equals the list size, so an empty
                        // directorList breaks at once and the message after the loop closes the
                        // page.
                        if (BitmapUtils.max == BitmapUtils.directorList.size()){
                            break;
                        }else {
                            if (BitmapUtils.max<0){
                                BitmapUtils.max = 0;
                            }
                            // A cursor already past the list size ends the thread here without
                            // posting any message.
                            if (BitmapUtils.max>=BitmapUtils.directorList.size()){
                                return;
                            }
                            String cacheDir = FileUtils.getImagesFilePath(PhotoSelectActivity.this);
                            String pathFile = BitmapUtils.directorList.get(BitmapUtils.max);
                            Bitmap bitmap = BitmapUtils.revitionImageSize(pathFile);
                            // The name is the current time in milliseconds followed by the text
                            // after the last '/', so "/x/a.jpg" at time 123 becomes "123a.jpg".
                            String imageName = System.currentTimeMillis()+ pathFile.substring(pathFile.lastIndexOf("/")+1, pathFile.length());
                            if(bitmap!=null){
                               FileUtils.saveBitmap(bitmap,imageName);
                            }
                            if(bitmap!=null){
                                // Recycling frees the bitmap's pixel memory before the next path
                                // is decoded.
                                bitmap.recycle();
                                bitmap = null;
                                System.gc();
                            }
                            BitmapUtils.max= BitmapUtils.max + 1;
                            Message msg = new Message();
                            msg.what = 1;
                            // Message 1 is posted as soon as the cursor reaches the list size
                            // after a successful step.
                            if (BitmapUtils.max == BitmapUtils.directorList.size()) {
                                messageHandler.sendMessage(msg);
                            }
                        }
                    } catch (IOException e) {
                        // An IOException still advances max, so the failing path is skipped
                        // and not tried again.
                        e.printStackTrace();
                        BitmapUtils.max = BitmapUtils.max + 1;
                    }
                }
                Message msg = new Message();
                msg.what = 1;
                messageHandler.sendMessage(msg);
            }
        }).start();
    }
}
