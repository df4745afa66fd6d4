/*
 * Supplies one TransactionFragment per title to a fragment ViewPager, using each title as both the
 * tab text and that fragment's contentType, with the same category for every page. The length of
 * titles fixes the page count.
 */
package com.meltavel.sc.transaction.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meltavel.sc.transaction.fragment.TransactionFragment;

public class TransactionRentingPageAdapter extends FragmentPagerAdapter {
    public String[] titles;
    public String category;

    public TransactionRentingPageAdapter(FragmentManager fm, Context mContext, String[] titles, String category) {
        super(fm);
        this.titles = titles;
        this.category = category;
    }

    @Override
    public int getCount() {
        return this.titles.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-add these fragments whenever
        // notifyDataSetChanged is called; any other object keeps its place.
        if (object instanceof TransactionFragment) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return TransactionFragment.newInstance(titles[position], category);
    }
}
