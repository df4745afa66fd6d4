/*
 * Builds one MessageListFragment page per title, each created with its title and the shared extra
 * string; the same titles array labels the tabs, so page count and labels always match.
 */
package com.meltavel.sc.homecomponent.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meltavel.sc.homecomponent.fragment.MessageListFragment;

/**
 * @ClassName：MessageListFragmentPagerAdapter
 * @Description 消息页面的ViewPager适配器
 */
public class MessageListFragmentPagerAdapter extends FragmentPagerAdapter {

    public String[] titles;
    public String extra;

    public MessageListFragmentPagerAdapter(FragmentManager fm, Context context,String[] titles,String extra) {
        super(fm);
        this.titles = titles;
        this.extra = extra;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return MessageListFragment.newInstance(titles[position],extra);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for MessageListFragment pages makes the ViewPager treat them as
        // removed on notifyDataSetChanged and ask for them again.
        return object instanceof MessageListFragment ? POSITION_NONE : POSITION_UNCHANGED;
    }
}
