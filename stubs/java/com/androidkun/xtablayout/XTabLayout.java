// Stand-in for XTabLayout (com.androidkun.xtablayout) XTabLayout, written from the app's callers; the material TabLayout does the work.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/** Tabs kept in step with a ViewPager (setupWithViewPager). */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
