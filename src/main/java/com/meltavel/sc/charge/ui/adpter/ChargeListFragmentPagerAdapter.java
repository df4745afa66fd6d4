/*
 * Pager adapter that builds one ChargeListFragment per title. The titles array gives the page
 * count, each page's tab label, and the argument passed to each fragment.
 */
package com.meltavel.sc.charge.ui.adpter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meltavel.sc.charge.ui.order.ChargeListFragment;

public class ChargeListFragmentPagerAdapter extends FragmentPagerAdapter {

    public String[] titles;

    public ChargeListFragmentPagerAdapter(FragmentManager fm, Context context, String[] titles) {
        super(fm);
        this.titles = titles;
    }


    @Override

    public int getCount() {
        return titles.length;
    }

    @Override

    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override

    public Fragment getItem(int position) {
        return ChargeListFragment.newInstance(titles[position]);
    }


    /**
     * Every ChargeListFragment reports POSITION_NONE, so notifyDataSetChanged destroys and
     * recreates those pages from the current titles instead of keeping them.
     */
    @Override
    public int getItemPosition(Object object) {
        return object instanceof ChargeListFragment ? POSITION_NONE : POSITION_UNCHANGED;
    }


}
