/*
 * Supplies ViewPager pages from a list of fragments. setFragmentList copies the given list into
 * the adapter's own list and notifies the pager.
 */
package com.meltavel.sc.inspection.adpter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 以固定的Fragment列表提供页面的FragmentPagerAdapter。
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Reports zero pages until setFragmentList has been called, so the pager asks for no item
        // before the list exists.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    public void setFragmentList(List<Fragment> list){
        if (fragments == null){
            fragments = new ArrayList<>();
        }
        // Clearing and then adding keeps the same list object, so later changes to the caller's
        // list do not reach the adapter.
        fragments.clear();
        fragments.addAll(list);
        notifyDataSetChanged();
    }
}
