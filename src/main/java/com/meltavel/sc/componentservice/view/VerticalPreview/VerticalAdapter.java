/*
 * Pages a list of prebuilt views inside a VerticalViewPager, one page per list entry, keeping the
 * caller's list rather than a copy.
 */
package com.meltavel.sc.componentservice.view.VerticalPreview;

import android.view.View;

import java.util.List;

public class VerticalAdapter extends VerticalPagerAdapter {

    public List<View> views;

    public VerticalAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((VerticalViewPager) container).removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * Adds the view at child index 0 and returns the view itself as the page key, which
     * isViewFromObject matches by identity and destroyItem removes by position.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((VerticalViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }
}
