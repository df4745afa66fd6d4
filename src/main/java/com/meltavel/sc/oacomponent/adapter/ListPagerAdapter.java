/*
 * Shows months as ViewPager pages, each a seven-column grid of that month's days taken from
 * monthList. A tap on a day is forwarded as the day's index to the single OnChildClickListener. To
 * refresh, notifyChild tags the current primary page "change"; during notifyDataSetChanged,
 * getItemPosition then returns POSITION_NONE for that page, so the pager destroys and rebuilds it.
 * Untagged pages report POSITION_UNCHANGED and are kept. setNewList swaps the list and runs this
 * refresh.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.basenetworkframe.bean.CalendarBean;
import com.meltavel.sc.oacomponent.R;

import java.util.ArrayList;

public class ListPagerAdapter extends PagerAdapter {

    public Activity activity;
    public ArrayList<CalendarBean.MonthBean> monthList;
    /**
     * Holds the adapter of the page instantiated last, which need not be the visible page because
     * the pager also builds neighbouring pages.
     */
    public CalendarListItemAdapter calendarAdapter;
    /**
     * Updated in setPrimaryItem; notifyChild tags only this view.
     */
    public View currentView;
    public OnChildClickListener childClickListener;

    public ListPagerAdapter(Activity activity, ArrayList<CalendarBean.MonthBean> monthList) {
        this.activity = activity;
        this.monthList = monthList;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return monthList.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        View view = (View) object;
        // Rebuilt pages are freshly inflated and carry no tag, so each tag triggers a single
        // rebuild.
        if ("change".equals(view.getTag())) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(activity, R.layout.oa_list_page, null);
        RecyclerView itemRoom = view.findViewById(R.id.list);
        // Seven columns, so the day list lays out one week per row.
        itemRoom.setLayoutManager(new GridLayoutManager(activity, 7));
        calendarAdapter = new CalendarListItemAdapter(monthList.get(position).getDayList());
        itemRoom.setAdapter(calendarAdapter);
        itemRoom.setHasFixedSize(true);

        calendarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {// 点击选择日期
                if (null == childClickListener) {
                    return;
                }

                // pos is the index within this page's day list; the listener is not told which
                // month was tapped.
                childClickListener.childClick(pos);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentView = (View) object;
    }

    public void notifyChild() {
        if (currentView != null) {
            // Only the primary page is tagged, so the other live pages keep their old views after
            // the refresh.
            currentView.setTag("change");
        }
        notifyDataSetChanged();
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.childClickListener = listener;
    }

    public void setNewList(ArrayList<CalendarBean.MonthBean> list) {
        monthList = list;
        notifyChild();
    }

    public interface OnChildClickListener {
        void childClick(int position);
    }

    public ArrayList<CalendarBean.MonthBean> getList() {
        return monthList;
    }
}
