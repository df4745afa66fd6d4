/*
 * Feeds a pager from a replaceable list of fragments. getCount reports zero until setFragmentList
 * first creates the list, so the pager shows no pages before that call.
 */
package com.meltavel.sc.charge.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm){
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments == null?0:fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    /**
     * Copies the given entries into the adapter's own list, replacing any earlier ones, and then
     * tells the pager to refresh.
     */
    public void setFragmentList(List<Fragment> list){
        if (fragments == null){
            fragments = new ArrayList<>();
        }
        fragments.clear();
        fragments.addAll(list);
        notifyDataSetChanged();
    }
}
