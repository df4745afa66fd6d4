package com.meltavel.sc.inspection.activity.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meltavel.sc.basenetworkframe.bean.PhotoModel;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.inspection.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of photos, one PhotoPreview page each. Extras: "photos" (a list of
 * PhotoModel), "position" (the first page), "isSave" (shows the save button) and "loadType" (one
 * of the PhotoPreview TYPE_ constants). A tap on a photo closes the preview.
 */
public class BasePhotoPreviewActivity extends MvpBaseActivity {

    public List<PhotoModel> photos = new ArrayList<>();
    public boolean isSave;
    public String loadType;
    public TextView indexText;

    public static void launchActivity(Activity activity, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_photo_preview;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        int position = 0;
        if (extras != null) {
            if (extras.getSerializable("photos") != null) {
                photos = (List<PhotoModel>) extras.getSerializable("photos");
            }
            position = extras.getInt("position", 0);
            isSave = extras.getBoolean("isSave", false);
            loadType = extras.getString("loadType", PhotoPreview.TYPE_UNKNOW);
        }
        indexText = findViewById(R.id.tv_photo_index);
        ViewPager viewPager = findViewById(R.id.vp_photo_preview);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                PhotoPreview preview = new PhotoPreview(BasePhotoPreviewActivity.this);
                preview.loadImage(photos.get(index), isSave, loadType);
                preview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(preview);
                return preview;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showIndex(index);
            }
        });
        viewPager.setCurrentItem(position);
        showIndex(position);
    }

    public final void showIndex(int index) {
        indexText.setText((index + 1) + "/" + photos.size());
    }
}
