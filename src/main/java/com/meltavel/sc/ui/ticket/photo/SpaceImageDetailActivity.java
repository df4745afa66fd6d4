/*
 * Pages through image paths or URLs from the intent in a black, full-screen ViewPager built in
 * code, without a layout file. The PagerAdapter creates each page as an ImageView on demand, loads
 * it with Glide, and uses the view itself as the page key. destroyItem removes pages that the
 * pager drops again.
 */
package com.meltavel.sc.ui.ticket.photo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures of a ticket: the "images" paths or urls, paged, opening at "position".
 * A tap on a picture closes the screen.
 */
public class SpaceImageDetailActivity extends AppCompatActivity {
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives an empty list, so the pager shows no pages instead of failing on
        // size().
        final List<String> images = getIntent().getStringArrayListExtra("images") == null
                ? new ArrayList<String>() : getIntent().getStringArrayListExtra("images");
        pager = new ViewPager(this);
        pager.setBackgroundColor(0xff000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so comparing
                // identity is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(SpaceImageDetailActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The request is tied to the activity, so Glide stops it when the activity is
                // destroyed.
                Glide.with(SpaceImageDetailActivity.this).load(images.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
        // Set after the adapter because ViewPager clamps the item to the adapter's count, so a
        // position past the end opens the last image.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
