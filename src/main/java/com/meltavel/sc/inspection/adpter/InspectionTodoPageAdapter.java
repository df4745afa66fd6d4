/*
 * Builds the fragments for a tabbed ViewPager: the first tab holds InspectionOffLineFragment and
 * every later tab holds InspectionTodoFragment. Each fragment is created with its tab title and a
 * shared tag.
 */
package com.meltavel.sc.inspection.adpter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meltavel.sc.inspection.fragment.InspectionOffLineFragment;
import com.meltavel.sc.inspection.fragment.InspectionTodoFragment;

public class InspectionTodoPageAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private String tag;
    public InspectionTodoPageAdapter(FragmentManager fm, Context mContext,String[] titles,String tag) {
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
        if(position==0)
        return InspectionOffLineFragment.newInstance(titles[position],tag);
        else
        return InspectionTodoFragment.newInstance(titles[position],tag);

    }

    @Override
    public int getItemPosition(Object object) {
        if(object instanceof InspectionTodoFragment){
            return POSITION_NONE;}
        return POSITION_UNCHANGED;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
