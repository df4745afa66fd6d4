package com.meltavel.sc.homecomponent.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * The type Fragment adapter.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
	
	/*
	 * The fragments.
	 */
	public List<Fragment> fragments;

	/**
	 * Instantiates a new Fragment adapter.
	 *
	 * @param fragmentManager the fragment manager
	 */
	public FragmentAdapter(FragmentManager fragmentManager) {
		// The fragment list stays null until setFragmentList is first called, so a new adapter
		// reports zero pages.
		super(fragmentManager);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	/**
	 * Replaces the fragment list.
	 *
	 * @param fragment the fragments
	 */
	public void setFragmentList(List<Fragment> fragment){
		// The list is created on first use, then cleared and refilled on later calls, so earlier
		// fragments are replaced, not appended.
		if(fragments == null)
			fragments = new ArrayList<>();
		fragments.clear();
		fragments.addAll(fragment);
		notifyDataSetChanged();
	}
}
