/*
 * Serves ViewPager pages from views that are created in advance. Each view's title is taken from a
 * parallel list at the same index. Views are added to and removed from the container as pages come
 * and go, and each view also serves as its page key.
 */
package com.meltavel.sc.inspection.adpter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class InspectionRoomPagerAdapter extends PagerAdapter {

    private List<View> views;
    private List<String> titles;

    public InspectionRoomPagerAdapter(List<View> views,List<String> titles){
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from views, so titles needs at least as many entries for
        // getPageTitle to work on every page.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same view object is added and returned, which lets isViewFromObject match it by
        // identity.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
