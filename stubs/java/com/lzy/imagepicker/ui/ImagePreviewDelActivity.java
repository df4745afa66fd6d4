// Stand-in for lzy imagepicker (com.lzy.imagepicker) ui.ImagePreviewDelActivity, written from the app's callers.
package com.lzy.imagepicker.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Preview where the image shown can be deleted (unless it is marked goneDelete). Leaving gives
 * RESULT_CODE_BACK with the images that are left in EXTRA_IMAGE_ITEMS.
 */
public class ImagePreviewDelActivity extends ImagePreviewActivity {

    private TextView delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delete = barText("删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDelete();
            }
        });
        topBar.addView(delete);
        showCurrent();
    }

    @Override
    protected void showCurrent() {
        super.showCurrent();
        if (delete != null) {
            boolean deletable = !images.isEmpty() && !images.get(current).goneDelete;
            delete.setVisibility(deletable ? View.VISIBLE : View.GONE);
        }
    }

    private void askDelete() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("要删除这张照片吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCurrent();
                    }
                })
                .show();
    }

    private void deleteCurrent() {
        images.remove(current);
        if (images.isEmpty()) {
            onBackPressed();
            return;
        }
        current = Math.min(current, images.size() - 1);
        adapter.setData(images);
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(current, false);
        showCurrent();
    }
}
