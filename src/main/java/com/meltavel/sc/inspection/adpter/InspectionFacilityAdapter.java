/*
 * Supplies ViewPager pages from a list of views that are built in advance and paired with lists of
 * DeviceRunDataBean. Each view is added to the container when its page is created, removed when
 * its page is destroyed, and returned as its own page key.
 */
package com.meltavel.sc.inspection.adpter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRunDataBean;

import java.util.List;

public class InspectionFacilityAdapter extends PagerAdapter {

    private List<List<DeviceRunDataBean>> dataLists;
    private List<View> views;

    public InspectionFacilityAdapter(List<List<DeviceRunDataBean>> dataLists,List<View> views) {
        this.dataLists = dataLists;
        this.views = views;
    }

    @Override
    public int getCount() {
        // The page count comes from dataLists, not from views. Views therefore needs at least as
        // many entries, or views.get fails for the higher positions.
        return dataLists.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the view itself, because instantiateItem returns that view.
        return view==object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }
}
