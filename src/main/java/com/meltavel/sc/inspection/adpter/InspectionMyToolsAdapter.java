/*
 * Builds one InspectionMyToolsFragment per tab title for a ViewPager. Each fragment receives its
 * title and a shared tag, and the same array supplies the page count and the tab labels.
 */
package com.meltavel.sc.inspection.adpter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meltavel.sc.inspection.fragment.InspectionMyToolsFragment;

public class InspectionMyToolsAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private String tag;
    public InspectionMyToolsAdapter(FragmentManager fm, Context mContext,String[] titles,String tag) {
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
        // Each page's fragment is created from its title plus the tag that all pages share.
        return InspectionMyToolsFragment.newInstance(titles[position],tag);

    }

    @Override
    public int getItemPosition(Object object) {
        // Every InspectionMyToolsFragment reports POSITION_NONE. On notifyDataSetChanged, the
        // ViewPager therefore treats those pages as changed and destroys and re-instantiates them.
        if(object instanceof InspectionMyToolsFragment){
            return POSITION_NONE;}
        return POSITION_UNCHANGED;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
