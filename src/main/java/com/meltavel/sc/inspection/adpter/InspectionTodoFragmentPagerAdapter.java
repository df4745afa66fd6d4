package com.meltavel.sc.inspection.adpter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meltavel.sc.inspection.fragment.InspectionTodoFragment;

/**
 * Pages of the older patrol task screens: one InspectionTodoFragment per title. The tag tells the
 * fragment which screen opened it; without one, the opening screen's class name is used.
 */
public class InspectionTodoFragmentPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final String tag;

    public InspectionTodoFragmentPagerAdapter(FragmentManager fm, Context context, String[] titles) {
        this(fm, context, titles, context.getClass().getSimpleName());
    }

    public InspectionTodoFragmentPagerAdapter(FragmentManager fm, Context context, String[] titles, String tag) {
        super(fm);
        this.titles = titles;
        this.tag = tag;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return InspectionTodoFragment.newInstance(titles[position], tag);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
