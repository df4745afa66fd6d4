/*
 * Shows a centred column of buttons built in code, and each button sends the system camera an
 * intent whose output is a new file in this app's external files directory, shared through
 * FileProvider. The target file is kept in shot and saved across recreation. When the camera
 * returns OK, onActivityResult wraps the file path in an ImageItem and, depending on the request
 * code, appends it to BitmapUtils' static photo or video list. It then finishes, first opening
 * CreateTicketActivity when jumpOver is set.
 */
package com.meltavel.sc.ui.ticket.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.sc.entity.ImageItem;
import com.meltavel.sc.ui.ticket.create.CreateTicketActivity;
import com.meltavel.sc.utils.BitmapUtils;

import java.io.File;

/**
 * Takes a photo (or, with "video_tag", a video) with the camera for a ticket. The shot joins the
 * shared BitmapUtils lists (photos in pathList, videos in compssvideoList) that the ticket screens
 * read when they come back. With "jumpOver_tag" the new-ticket screen opens afterwards; without
 * it the screen just closes and its caller picks the shot up.
 */
@Route(path = "/app/JCameRaViewActivity")
public class JCameRaViewActivity extends AppCompatActivity {
    /**
     * The request code decides the result type: onActivityResult marks the item as a video only
     * for REQUEST_VIDEO.
     */
    static final int REQUEST_PHOTO = 1;
    static final int REQUEST_VIDEO = 2;

    protected boolean jumpOver;
    protected boolean video;
    private File shot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jumpOver = getIntent().getBooleanExtra("jumpOver_tag", false);
        video = getIntent().getBooleanExtra("video_tag", false);
        // Restores the pending file after recreation; otherwise a result arriving in a new
        // instance would find shot null and be dropped.
        String shotPath = savedInstanceState != null ? savedInstanceState.getString("shot") : null;
        if (shotPath != null) {
            shot = new File(shotPath);
        }
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        buttons.setGravity(Gravity.CENTER);
        // The first button is always added and starts a photo request; the second, for video,
        // appears only when the intent asked for it.
        addButton(buttons, "拍照", REQUEST_PHOTO);
        if (video) {
            addButton(buttons, "录像", REQUEST_VIDEO);
        }
        setContentView(buttons);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (shot != null) {
            outState.putString("shot", shot.getAbsolutePath());
        }
    }

    private void addButton(LinearLayout parent, String text, final int request) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture(request);
            }
        });
        parent.addView(button);
    }

    void capture(int request) {
        File dir = new File(getExternalFilesDir(null), "Pictures");
        // mkdirs returns false when the folder already exists, and the result is not needed.
        dir.mkdirs();
        // Named by millisecond time, so each press gets a new file unless two presses fall in the
        // same millisecond; the extension follows the request.
        shot = new File(dir, System.currentTimeMillis() + (request == REQUEST_VIDEO ? ".mp4" : ".jpg"));
        // The authority is the package name plus ".provider" and must match a provider declared
        // for this app, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", shot);
        Intent intent = new Intent(request == REQUEST_VIDEO ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write into the content URI that it receives.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a lost file leaves the lists untouched, and the screen stays open
        // for another try.
        if (resultCode != RESULT_OK || shot == null) {
            return;
        }
        ImageItem item = new ImageItem();
        item.path = shot.getAbsolutePath();
        item.isVideo = requestCode == REQUEST_VIDEO;
        if (item.isVideo) {
            BitmapUtils.compssvideoList.add(item);
        } else {
            BitmapUtils.pathList.add(item);
        }
        // With jumpOver the new-ticket screen opens and reads the shot from the shared lists;
        // either way this screen finishes.
        if (jumpOver) {
            startActivity(new Intent(this, CreateTicketActivity.class));
        }
        finish();
    }
}
