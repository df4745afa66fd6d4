/*
 * Pages one ChargeTodoListFragment per entry in titles. Each title is passed to the fragment
 * factory and also used as the tab text, so the array's length and order fix the page count and
 * order.
 */
package com.meltavel.sc.charge.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meltavel.sc.charge.activity.ChargeTodoListFragment;

public class ChargeTodoFragmentPagerAdapter extends FragmentPagerAdapter {

    public String[] titles;


    public ChargeTodoFragmentPagerAdapter(FragmentManager fm, Context context, String[] titles, String targroupId) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return ChargeTodoListFragment.newInstance(titles[position]);
    }

    /**
     * On notifyDataSetChanged, POSITION_NONE tells the pager that each ChargeTodoListFragment
     * page's position is no longer valid, so it re-instantiates pages for the current positions.
     */
    @Override
    public int getItemPosition(Object object) {
        if (object instanceof ChargeTodoListFragment) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
