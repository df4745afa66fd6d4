/*
 * Scales each page around its center. A centered page is full size, and the scale shrinks linearly
 * to MIN_SCALE at one page away and stays there beyond that.
 */
package com.dralavel.library.banner.magic;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 滑动时离开中间的页面缩小, 进入中间的页面放大.
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale;
        if (position < -1 || position > 1) {
            scale = MIN_SCALE;
        } else {
            // For example, position 0.5 gives 0.85 + 0.15 * 0.5 = 0.925.
            scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        }
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
